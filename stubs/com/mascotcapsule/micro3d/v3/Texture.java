// Stand-in for the phone's MascotCapsule Micro3D v3 engine (not served by any registry): a texture
// (.bmp). It checks that its resource is there; the stand-in renderer never reads the pixels.
package com.mascotcapsule.micro3d.v3;

import java.io.IOException;
import java.io.InputStream;

public class Texture {
    public Texture(String name, boolean forModel) throws IOException {
        InputStream stream = Texture.class.getResourceAsStream(name);
        if (stream == null) {
            throw new IOException("no resource " + name);
        }
        stream.close();
    }
}
