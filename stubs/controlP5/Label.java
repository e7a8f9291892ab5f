/*
 * Stand-in for the controlP5 GUI library: the style of a control's label, of which this project
 * sets only the top margin.
 */
package controlP5;

public class Label {

    public int marginTop;

    public Label style() {
        return this;
    }
}
