// Stand-in for the phone's MascotCapsule Micro3D v3 engine (not served by any registry): a model
// (.mbac). It checks that its resource is there and keeps its textures and pose; it is not parsed.
package com.mascotcapsule.micro3d.v3;

import java.io.IOException;
import java.io.InputStream;

public class Figure {
    private Texture[] textures;
    private ActionTable actionTable;
    private int action;
    private int frame;

    public Figure(String name) throws IOException {
        InputStream stream = Figure.class.getResourceAsStream(name);
        if (stream == null) {
            throw new IOException("no resource " + name);
        }
        stream.close();
    }

    public final void setTexture(Texture[] textures) {
        this.textures = textures;
    }

    public final void setPosture(ActionTable actionTable, int action, int frame) {
        this.actionTable = actionTable;
        this.action = action;
        this.frame = frame;
    }
}
