// Stand-in for the phone's MascotCapsule Micro3D v3 engine (not served by any registry): where a
// model stands in view space, not kept, as the stand-in renderer draws nothing.
package com.mascotcapsule.micro3d.v3;

public class FigureLayout {
    public final void setAffineTrans(AffineTrans trans) {
    }

    public final void setScale(int scaleX, int scaleY) {
    }
}
