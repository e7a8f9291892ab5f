/*
 * Stand-in for the controlP5 GUI library, which no registry these machines reach serves: only the
 * members this project calls, written from its callers.
 */
package controlP5;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;

import processing.core.PApplet;
import processing.event.MouseEvent;

/**
 * Holds the controls of a sketch, draws them after the sketch's draw() and hands them its mouse.
 */
public class ControlP5 {

    private final PApplet sketch;
    /**
     * Drop-down lists stand last: drawn over the rest and offered a press first. The other
     * controls don't overlap, so their order doesn't matter.
     */
    private final LinkedList<Controller<?>> controllers = new LinkedList<Controller<?>>();
    private Controller<?> pressed;
    private int lastY;

    public ControlP5(PApplet sketch) {
        this.sketch = sketch;
        sketch.registerMethod("draw", this);
        sketch.registerMethod("mouseEvent", this);
    }

    public CheckBox addCheckBox(String name) {
        return add(new CheckBox(this, name));
    }

    public Numberbox addNumberbox(String name) {
        return add(new Numberbox(this, name));
    }

    public Button addButton(String name) {
        return add(new Button(this, name));
    }

    public DropdownList addDropdownList(String name) {
        DropdownList list = new DropdownList(this, name);
        controllers.addLast(list);
        return list;
    }

    private <C extends Controller<?>> C add(C controller) {
        controllers.addFirst(controller);
        return controller;
    }

    public void draw() {
        sketch.pushStyle();
        sketch.noStroke();
        sketch.textAlign(PApplet.LEFT, PApplet.TOP);
        for (Controller<?> c : controllers)
            c.draw(sketch);
        sketch.popStyle();
    }

    public void mouseEvent(MouseEvent e) {
        if (e.getAction() == MouseEvent.PRESS) {
            pressed = null;
            for (Iterator<Controller<?>> it = controllers.descendingIterator(); it.hasNext() && pressed == null; ) {
                Controller<?> c = it.next();
                if (c.press(e.getX(), e.getY()))
                    pressed = c;
            }
        } else if (e.getAction() == MouseEvent.DRAG && pressed != null) {
            pressed.drag(lastY - e.getY());
        }
        lastY = e.getY();
    }

    /**
     * Calls the sketch's method named after the control (with no argument when argument is null),
     * then the sketch's controlEvent.
     */
    void broadcast(Controller<?> controller, Object argument) {
        try {
            for (Method m : sketch.getClass().getMethods()) {
                Class<?>[] types = m.getParameterTypes();
                if (m.getName().equals(controller.name) && types.length == (argument == null ? 0 : 1))
                    m.invoke(sketch, argument == null ? new Object[0]
                            : new Object[] { types[0] == int.class ? (int) controller.getValue() : argument });
            }
            sketch.getClass().getMethod("controlEvent", ControlEvent.class).invoke(sketch, new ControlEvent(controller));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
