/*
 * Stand-in for the controlP5 GUI library: a number changed by dragging up or down on it, kept
 * within its minimum and maximum.
 */
package controlP5;

import processing.core.PApplet;

public class Numberbox extends Controller<Numberbox> {

    private float min = -Float.MAX_VALUE, max = Float.MAX_VALUE;

    Numberbox(ControlP5 cp5, String name) {
        super(cp5, name);
    }

    public Numberbox setValue(float value) {
        this.value = value;
        return this;
    }

    public Numberbox setMin(float min) {
        this.min = min;
        return change(value);
    }

    public Numberbox setMax(float max) {
        this.max = max;
        return change(value);
    }

    /**
     * Brings the value within range; a value that changes goes to the sketch's method of this name.
     */
    private Numberbox change(float newValue) {
        newValue = Math.max(min, Math.min(max, newValue));
        if (newValue != value) {
            value = newValue;
            cp5.broadcast(this, value);
        }
        return this;
    }

    boolean press(int px, int py) {
        return inside(px, py, x, y, width, height);
    }

    void drag(int dy) {
        change(value + dy);
    }

    void draw(PApplet g) {
        g.fill(partColor(g, false, x, y, width, height));
        g.rect(x, y, width, height);
        g.fill(colorLabel);
        g.text((int) value, x + 4, y);
        g.fill(colorCaptionLabel);
        g.text(name, x, y + height + 2);
    }
}
