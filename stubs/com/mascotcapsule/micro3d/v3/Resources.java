// Part of the stand-in for the phone's MascotCapsule Micro3D v3 engine (not served by any
// registry): the check that its loaders share.
package com.mascotcapsule.micro3d.v3;

import java.io.IOException;
import java.io.InputStream;

final class Resources {
    // Throws IOException, as the engine's loaders do, when the resource is not there.
    static void require(String name) throws IOException {
        InputStream stream = Resources.class.getResourceAsStream(name);
        if (stream == null) {
            throw new IOException("no resource " + name);
        }
        stream.close();
    }

    private Resources() {}
}
