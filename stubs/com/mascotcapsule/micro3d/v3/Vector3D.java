// Stand-in for the phone's MascotCapsule Micro3D v3 engine (not served by any registry): a vector.
package com.mascotcapsule.micro3d.v3;

public class Vector3D {
    public int x;
    public int y;
    public int z;

    public Vector3D(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final int getX() {
        return x;
    }

    public final int getZ() {
        return z;
    }
}
