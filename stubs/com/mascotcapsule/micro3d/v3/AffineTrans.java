// Stand-in for the phone's MascotCapsule Micro3D v3 engine (not served by any registry): a turn
// about the vertical axis and a move, in view space. The turn is not kept, as the stand-in
// renderer draws nothing.
package com.mascotcapsule.micro3d.v3;

public class AffineTrans {
    public int m03;
    public int m13;
    public int m23;

    public final void setRotationY(int angle) {
    }
}
