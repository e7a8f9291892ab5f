package edu.prinenex.a1;

import java.util.Random;

/**
 * Mutable static settings shared by the whole program; the window width 800 is BOARD_SIZE 600 plus
 * OPTIONS_PANEL_WIDTH 200.
 */
public class Globals {

    /*
     * Random generator for placing objects on the board.
     */
    public static Random random = new Random();

    /*
     * Board Size is the width and height of the game board.
     */
    public static final int BOARD_SIZE = 600;

    /*
     * Options panel width is the width of the option panel which is placed next to the game board.
     */
    public static final int OPTIONS_PANEL_WIDTH = 200;

    /*
     * The total number of pieces that can fit in the width and height of the board.
     */
    public static int BOARD_DIMENSIONS = 20;

    /*
     * Whether we are in debug mode or not.
     */
    public static boolean DEBUG = false;

    /*
     * Whether snake should be able to grow.
     */
    public static boolean CAN_SNAKE_GROW = false;

    /*
     * The start size of the snake.
     */
    public static final int SNAKE_INITIAL_SIZE = 5;

    /*
     * Whether snake auto moves.
     */
    public static boolean IS_AUTO_MOVE = false;

    /*
     * Whether the snake can move backwards.
     */
    public static boolean CAN_SNAKE_MOVE_BACKWARDS = true;

    /*
     * The number of food pellets to initially create.
     */
    public static int INITIAL_NUM_FOOD = 1;

    /*
     * Whether the game board has walls.
     */
    public static boolean HAS_WALLS = true;

    /*
     * The number of walls to automatically create.
     */
    public static int NUM_WALLS_TO_CREATE = 1;

}
