// Stand-in for the phone's MascotCapsule Micro3D v3 engine (not served by any registry): a texture
// (.bmp). It checks that its resource is there; the stand-in renderer never reads the pixels.
package com.mascotcapsule.micro3d.v3;

import java.io.IOException;

public class Texture {
    public Texture(String name, boolean forModel) throws IOException {
        Resources.require(name);
    }
}
