/*
 * Stand-in for the controlP5 GUI library: a button that calls the sketch's method of its name.
 */
package controlP5;

import processing.core.PApplet;

public class Button extends Controller<Button> {

    Button(ControlP5 cp5, String name) {
        super(cp5, name);
    }

    boolean press(int px, int py) {
        if (!inside(px, py, x, y, width, height))
            return false;
        cp5.broadcast(this, null);
        return true;
    }

    void draw(PApplet g) {
        g.fill(partColor(g, false, x, y, width, height));
        g.rect(x, y, width, height);
        g.fill(colorLabel);
        g.text(name, x + 4, y + 2);
    }
}
