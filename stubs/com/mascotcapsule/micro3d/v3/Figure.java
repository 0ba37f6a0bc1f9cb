// Stand-in for the phone's MascotCapsule Micro3D v3 engine (not served by any registry): a model
// (.mbac). It checks that its resource is there; it is not parsed, and as the stand-in renderer
// draws nothing, its textures and pose are not kept.
package com.mascotcapsule.micro3d.v3;

import java.io.IOException;

public class Figure {
    public Figure(String name) throws IOException {
        Resources.require(name);
    }

    public final void setTexture(Texture[] textures) {
    }

    public final void setPosture(ActionTable actionTable, int action, int frame) {
    }
}
