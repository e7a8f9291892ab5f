package edu.prinenex.a1;

/**
 * Main Class
 * Allows us to start the game
 */
public class Main {
    public static void main(String[] args) {
        // PApplet.main launches the sketch whose class name is given as the first argument.
        Drawer.main(new String[]{"edu.prinenex.a1.Drawer"});
    }
}
