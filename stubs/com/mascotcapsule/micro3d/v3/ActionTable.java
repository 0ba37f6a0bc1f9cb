// Stand-in for the phone's MascotCapsule Micro3D v3 engine (not served by any registry): an
// animation (.mtra). It checks that its resource is there; the data is not parsed, and every
// action of the stand-in lasts FRAMES frames.
package com.mascotcapsule.micro3d.v3;

import java.io.IOException;
import java.io.InputStream;

public class ActionTable {
    private static final int FRAMES = 64;

    public ActionTable(String name) throws IOException {
        InputStream stream = ActionTable.class.getResourceAsStream(name);
        if (stream == null) {
            throw new IOException("no resource " + name);
        }
        stream.close();
    }

    public final int getNumFrames(int action) {
        return FRAMES;
    }
}
