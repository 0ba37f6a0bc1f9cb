// Stand-in for the phone's MascotCapsule Micro3D v3 renderer (not served by any registry): it takes
// the Graphics and the models, but draws nothing.
package com.mascotcapsule.micro3d.v3;

import javax.microedition.lcdui.Graphics;

public class Graphics3D {
    public final void bind(Graphics g) {
    }

    public final void renderFigure(Figure figure, int x, int y, FigureLayout layout, Effect3D effect) {
    }

    public final void flush() {
    }

    public final void release(Graphics g) {
    }
}
