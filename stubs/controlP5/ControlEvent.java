/*
 * Stand-in for the controlP5 GUI library: what the sketch's controlEvent is told of a change.
 */
package controlP5;

public class ControlEvent {

    private final Controller<?> controller;

    ControlEvent(Controller<?> controller) {
        this.controller = controller;
    }

    /**
     * Check boxes and drop-down lists are groups of items.
     */
    public boolean isGroup() {
        return controller instanceof CheckBox || controller instanceof DropdownList;
    }

    public Controller<?> getGroup() {
        return controller;
    }
}
