/*
 * Stand-in for the controlP5 GUI library: a bar that opens a list of items; picking one sets the
 * list's value to that item's and closes it.
 */
package controlP5;

import java.util.ArrayList;

import processing.core.PApplet;

public class DropdownList extends Controller<DropdownList> {

    private final ArrayList<String> names = new ArrayList<String>();
    private final ArrayList<Float> values = new ArrayList<Float>();
    private final Label captionLabel = new Label(), valueLabel = new Label();
    private String caption;
    private int itemHeight = 19, picked = -1;
    private boolean open;

    DropdownList(ControlP5 cp5, String name) {
        super(cp5, name);
        caption = name;
    }

    public DropdownList setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        return this;
    }

    public DropdownList setBarHeight(int barHeight) {
        height = barHeight;
        return this;
    }

    public DropdownList setCaptionLabel(String caption) {
        this.caption = caption;
        return this;
    }

    public Label captionLabel() {
        return captionLabel;
    }

    public Label valueLabel() {
        return valueLabel;
    }

    public DropdownList addItem(String name, float value) {
        names.add(name);
        values.add(value);
        return this;
    }

    private int itemY(int index) {
        return y + height + index * itemHeight;
    }

    boolean press(int px, int py) {
        if (inside(px, py, x, y, width, height)) {
            open = !open;
            return true;
        }
        for (int i = 0; open && i < names.size(); ++i)
            if (inside(px, py, x, itemY(i), width, itemHeight)) {
                picked = i;
                value = values.get(i);
                open = false;
                cp5.broadcast(this, value);
                return true;
            }
        return false;
    }

    void draw(PApplet g) {
        g.fill(partColor(g, false, x, y, width, height));
        g.rect(x, y, width, height);
        g.fill(colorLabel);
        if (picked < 0)
            g.text(caption, x + 4, y + captionLabel.marginTop);
        else
            g.text(names.get(picked), x + 4, y + valueLabel.marginTop);
        // When open, this stub draws every item below the bar with no scrolling or height limit,
        // unlike controlP5, whose list shows only the items that fit its height and scrolls the
        // rest.
        for (int i = 0; open && i < names.size(); ++i) {
            g.fill(colorBackground);
            g.rect(x, itemY(i), width, itemHeight);
            g.fill(partColor(g, i == picked, x, itemY(i), width, itemHeight));
            g.rect(x, itemY(i) + 1, width, itemHeight - 1);
            g.fill(colorLabel);
            g.text(names.get(i), x + 4, itemY(i) + 2);
        }
    }
}
