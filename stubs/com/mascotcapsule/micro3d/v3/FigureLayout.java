// Stand-in for the phone's MascotCapsule Micro3D v3 engine (not served by any registry): where a
// model stands in view space.
package com.mascotcapsule.micro3d.v3;

public class FigureLayout {
    private AffineTrans affineTrans;
    private int scaleX;
    private int scaleY;

    public final void setAffineTrans(AffineTrans trans) {
        affineTrans = trans;
    }

    public final void setScale(int scaleX, int scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
