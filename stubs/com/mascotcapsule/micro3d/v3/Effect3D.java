// Stand-in for the phone's MascotCapsule Micro3D v3 engine (not served by any registry): the
// rendering effects, not kept, as the stand-in renderer draws nothing.
package com.mascotcapsule.micro3d.v3;

public class Effect3D {
    public final void setShadingType(int shading) {
    }

    public final void setLight(Light light) {
    }
}
