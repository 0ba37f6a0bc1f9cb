// Stand-in for the phone's MascotCapsule Micro3D v3 engine (not served by any registry): a light.
package com.mascotcapsule.micro3d.v3;

public class Light {
    private final Vector3D direction;
    private int dirIntensity;
    private final int ambientIntensity;

    public Light(Vector3D direction, int dirIntensity, int ambientIntensity) {
        this.direction = direction;
        this.dirIntensity = dirIntensity;
        this.ambientIntensity = ambientIntensity;
    }

    public final void setDirIntensity(int intensity) {
        dirIntensity = intensity;
    }
}
