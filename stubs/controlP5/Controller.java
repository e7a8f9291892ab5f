/*
 * Stand-in for the controlP5 GUI library: the base of every control, with the chained setters
 * that this project calls.
 */
package controlP5;

import processing.core.PApplet;

public abstract class Controller<T extends Controller<T>> {

    protected final ControlP5 cp5;
    protected final String name;
    protected int x, y, width = 175, height = 19;
    protected int colorBackground = 0xff003a5c, colorForeground = 0xff2c7aa8, colorActive = 0xff14a5dc;
    protected int colorLabel = 0xffffffff, colorCaptionLabel = 0xffffffff;
    protected float value;

    Controller(ControlP5 cp5, String name) {
        this.cp5 = cp5;
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    private T me() {
        return (T) this;
    }

    public T setPosition(int x, int y) {
        this.x = x;
        this.y = y;
        return me();
    }

    public T setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return me();
    }

    public T setColorForeground(int color) {
        colorForeground = color;
        return me();
    }

    public T setColorActive(int color) {
        colorActive = color;
        return me();
    }

    public T setColorLabel(int color) {
        colorLabel = color;
        return me();
    }

    public T setColorCaptionLabel(int color) {
        colorCaptionLabel = color;
        return me();
    }

    public int getHeight() {
        return height;
    }

    public float getValue() {
        return value;
    }

    static boolean inside(int px, int py, int left, int top, int w, int h) {
        return px >= left && px < left + w && py >= top && py < top + h;
    }

    /**
     * The fill of a part: active, else the foreground while the mouse is over it, else the
     * background.
     */
    int partColor(PApplet g, boolean active, int left, int top, int w, int h) {
        return active ? colorActive : inside(g.mouseX, g.mouseY, left, top, w, h) ? colorForeground : colorBackground;
    }

    /**
     * Takes a press at (px, py) and returns true when it falls on this control.
     */
    abstract boolean press(int px, int py);

    /**
     * A drag that began on this control, dy pixels upward.
     */
    void drag(int dy) {
    }

    abstract void draw(PApplet g);
}
