// Stand-in for the phone's MascotCapsule Micro3D v3 engine (not served by any registry): an
// animation (.mtra). It checks that its resource is there; the data is not parsed, and every
// action of the stand-in lasts FRAMES frames.
package com.mascotcapsule.micro3d.v3;

import java.io.IOException;

public class ActionTable {
    private static final int FRAMES = 64;

    public ActionTable(String name) throws IOException {
        Resources.require(name);
    }

    public final int getNumFrames(int action) {
        return FRAMES;
    }
}
