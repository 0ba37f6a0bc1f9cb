// Stand-in for the phone's MascotCapsule Micro3D v3 engine (not served by any registry): the
// rendering effects, kept only as settings since the stand-in renderer draws nothing.
package com.mascotcapsule.micro3d.v3;

public class Effect3D {
    private int shadingType;
    private Light light;

    public final void setShadingType(int shading) {
        shadingType = shading;
    }

    public final void setLight(Light light) {
        this.light = light;
    }
}
