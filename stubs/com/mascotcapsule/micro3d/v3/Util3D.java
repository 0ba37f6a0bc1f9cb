// Stand-in for the phone's MascotCapsule Micro3D v3 engine (not served by any registry): its
// fixed-point trigonometry, 4096 units to a turn, results scaled by 4096.
package com.mascotcapsule.micro3d.v3;

public class Util3D {
    public static final int sin(int angle) {
        return (int) Math.round(Math.sin(angle * Math.PI / 2048) * 4096);
    }

    public static final int cos(int angle) {
        return (int) Math.round(Math.cos(angle * Math.PI / 2048) * 4096);
    }
}
