/*
 * Stand-in for the controlP5 GUI library: a row-wise grid of toggles whose states, 1 or 0, go to
 * the sketch's method of its name as a float[].
 */
package controlP5;

import java.util.ArrayList;
import java.util.Arrays;

import processing.core.PApplet;

public class CheckBox extends Controller<CheckBox> {

    private final ArrayList<String> names = new ArrayList<String>();
    private float[] states = new float[0];
    private int itemsPerRow = 1, spacingColumn, spacingRow;

    CheckBox(ControlP5 cp5, String name) {
        super(cp5, name);
    }

    public CheckBox setItemsPerRow(int itemsPerRow) {
        this.itemsPerRow = itemsPerRow;
        return this;
    }

    public CheckBox setSpacingColumn(int spacingColumn) {
        this.spacingColumn = spacingColumn;
        return this;
    }

    public CheckBox setSpacingRow(int spacingRow) {
        this.spacingRow = spacingRow;
        return this;
    }

    /**
     * The value argument is ignored in this stub; in controlP5 it becomes the new toggle's own
     * value.
     */
    public CheckBox addItem(String name, float value) {
        names.add(name);
        states = Arrays.copyOf(states, names.size());
        return this;
    }

    public boolean getState(int index) {
        return states[index] == 1;
    }

    public CheckBox toggle(int index) {
        states[index] = 1 - states[index];
        return this;
    }

    private int itemX(int index) {
        return x + index % itemsPerRow * (width + spacingColumn);
    }

    private int itemY(int index) {
        return y + index / itemsPerRow * (height + spacingRow);
    }

    boolean press(int px, int py) {
        for (int i = 0; i < states.length; ++i)
            if (inside(px, py, itemX(i), itemY(i), width, height)) {
                toggle(i);
                cp5.broadcast(this, states.clone());
                return true;
            }
        return false;
    }

    void draw(PApplet g) {
        for (int i = 0; i < states.length; ++i) {
            g.fill(partColor(g, getState(i), itemX(i), itemY(i), width, height));
            g.rect(itemX(i), itemY(i), width, height);
            g.fill(colorLabel);
            g.text(names.get(i), itemX(i) + width + 4, itemY(i) + 3);
        }
    }
}
