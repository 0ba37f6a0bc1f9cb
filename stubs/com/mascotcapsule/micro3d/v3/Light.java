// Stand-in for the phone's MascotCapsule Micro3D v3 engine (not served by any registry): a light,
// not kept, as the stand-in renderer draws nothing.
package com.mascotcapsule.micro3d.v3;

public class Light {
    public Light(Vector3D direction, int dirIntensity, int ambientIntensity) {
    }

    public final void setDirIntensity(int intensity) {
    }
}
