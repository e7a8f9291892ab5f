/*
 * Runs the snake sketch in-process and checks its board, globals and fields after scripted input.
 * Each test gets a fresh Drawer whose globals startSketch resets first. The tests drive it with
 * posted mouse events at the panel's control centres, direct key calls and explicit handleDraw
 * frames. onlyFoodAt and wallAt rewrite the live board's grid and lists together, so moves and
 * searches meet a chosen layout.
 */
package edu.prinenex.a1;

import static org.junit.Assert.*;

import edu.prinenex.a1.artificialintelligence.NodeHeuristic;
import edu.prinenex.a1.artificialintelligence.Search;
import edu.prinenex.a1.artificialintelligence.State;
import edu.prinenex.a1.gameobjects.Board;
import edu.prinenex.a1.gameobjects.Board.eBoardObject;

import java.awt.Point;

import org.junit.Before;
import org.junit.Test;

import processing.core.PApplet;
import processing.core.PGraphicsJava2D;
import processing.event.MouseEvent;

/**
 * Drives the sketch frame by frame, as its animation thread would, with mouse events through the
 * controlP5 stand-in. Needs a display (xvfb-run on a machine without one).
 */
public class DrawerTest {

    // Centres of the panel's controls, as GameOptions.createGUI lays them out
    static final int ITEMS_X = 625, CUSTOM_GAME_Y = 25, DEBUG_Y = 65, GROW_Y = 105, BUTTON_X = 700;
    static final int BOARD_DIMENSIONS_Y = 162, NUM_FOOD_Y = 206, START_GAME_Y = 296, AUTO_SOLVE_Y = 346;
    static final int A_STAR_Y = 448, HEURISTICS_Y = 497, SPEED_UP_Y = 546;

    Drawer sketch;

    @Before
    public void startSketch() {
        // Globals are static and outlive a test, so each setting the panel can change is reset
        // before a new Drawer is made.
        Globals.BOARD_DIMENSIONS = 20;
        Globals.DEBUG = Globals.CAN_SNAKE_GROW = Globals.IS_AUTO_MOVE = false;
        Globals.CAN_SNAKE_MOVE_BACKWARDS = Globals.HAS_WALLS = true;
        Globals.INITIAL_NUM_FOOD = Globals.NUM_WALLS_TO_CREATE = 1;
        sketch = new Drawer();
        sketch.g = new PGraphicsJava2D();
        sketch.g.setParent(sketch);
        sketch.g.setPrimary(true);
        sketch.g.setSize(800, 600);
        // While the sketch loops, posted mouse events wait until the next handleDraw, so click and
        // drag each end with a frame.
        sketch.loop();
        frames(2); // setup, then the first frame
    }

    void frames(int n) {
        for (int i = 0; i < n; ++i)
            sketch.handleDraw();
    }

    void mouse(int action, int x, int y) {
        sketch.postEvent(new MouseEvent(null, 0, action, 0, x, y, PApplet.LEFT, 1));
    }

    void click(int x, int y) {
        mouse(MouseEvent.PRESS, x, y);
        mouse(MouseEvent.RELEASE, x, y);
        mouse(MouseEvent.CLICK, x, y);
        frames(1);
    }

    /**
     * The controls read a drag as the press y minus the new y, so dy is upward: dy = -8 moves the
     * mouse 8 pixels down and lowers a number box by 8.
     */
    void drag(int x, int y, int dy) {
        mouse(MouseEvent.PRESS, x, y);
        mouse(MouseEvent.DRAG, x, y - dy);
        mouse(MouseEvent.RELEASE, x, y - dy);
        frames(1);
    }

    /**
     * Calls keyReleased directly rather than posting an event, so the move happens at once with no
     * frame.
     */
    void key(int keyCode) {
        sketch.keyCode = keyCode;
        sketch.keyReleased();
    }

    Point head() {
        return sketch.gameBoard.snakeHead;
    }

    /**
     * Takes the walls and food off the inner board, then puts food on (x, y).
     */
    void onlyFoodAt(int x, int y) {
        Board board = sketch.gameBoard;
        // Grid cells are cleared before the lists, since the lists name the cells to clear.
        for (Point p : board.foodLocations)
            board.boardData[p.x][p.y] = eBoardObject.EMPTY;
        for (Point p : board.wallLocations)
            board.boardData[p.x][p.y] = eBoardObject.EMPTY;
        board.foodLocations.clear();
        board.wallLocations.clear();
        board.foodLocations.add(new Point(x, y));
        board.boardData[x][y] = eBoardObject.FOOD;
    }

    void wallAt(int x, int y) {
        sketch.gameBoard.wallLocations.add(new Point(x, y));
        sketch.gameBoard.boardData[x][y] = eBoardObject.WALL;
    }

    @Test
    public void startShowsBoardAndTicksCustomGame() {
        Board board = sketch.gameBoard;
        assertEquals(20, board.boardData.length);
        assertEquals(eBoardObject.WALL, board.boardData[0][7]);
        assertEquals(new Point(9, 9), head());
        // Five segments heading LEFT, head first: from the head at (9,9) the body runs right to
        // (13,9).
        assertEquals("[LEFT, LEFT, LEFT, LEFT, LEFT]", board.snake.toString());
        assertEquals(1, board.foodLocations.size());
        assertEquals(1, board.wallLocations.size());
        assertTrue(sketch.options.checkBoxes.getState(0));
        assertTrue(sketch.options.enabled);
    }

    @Test
    public void arrowKeysMoveAndTheReverseKeyBacksUp() {
        onlyFoodAt(15, 15);
        key(PApplet.UP);
        assertEquals(new Point(9, 8), head());
        // DOWN reverses UP; with backward moves allowed the snake backs along its body, restoring
        // the head, the tail and the first direction.
        key(PApplet.DOWN);
        assertEquals(new Point(9, 9), head());
        assertEquals(new Point(13, 9), sketch.gameBoard.snakeTail);
        assertEquals(eDirection.LEFT, sketch.gameBoard.snake.getFirst());
    }

    @Test
    public void eatingTheLastFoodPlacesANewBatchAndGrowsTheSnake() {
        click(ITEMS_X, GROW_Y);
        click(BUTTON_X, START_GAME_Y);
        onlyFoodAt(8, 9);
        key(PApplet.LEFT);
        assertEquals(6, sketch.gameBoard.snake.size());
        assertEquals(1, sketch.gameBoard.foodLocations.size());
        assertNotEquals(new Point(8, 9), sketch.gameBoard.foodLocations.getFirst());
    }

    @Test
    public void hittingTheWallEndsTheGameAndAClickRestarts() {
        onlyFoodAt(15, 15);
        // Eight moves left take x from 9 to 1; the ninth would enter column 0, where the test
        // expects the wall that ends the game, leaving the head at (1,9).
        for (int i = 0; i < 8; ++i)
            key(PApplet.LEFT);
        assertFalse(sketch.gameOver);
        key(PApplet.LEFT);
        assertTrue(sketch.gameOver);
        assertEquals(new Point(1, 9), head());
        Board old = sketch.gameBoard;
        click(400, 300);
        assertFalse(sketch.gameOver);
        assertNotSame(old, sketch.gameBoard);
        assertEquals(new Point(9, 9), head());
    }

    @Test
    public void startGameAppliesCustomSettingsCappedByTheMaximum() {
        // Board size 20 - 8 = 12; the food box goes up by 50, yet the test expects only 12 foods.
        drag(BUTTON_X, BOARD_DIMENSIONS_Y, -8);
        drag(BUTTON_X, NUM_FOOD_Y, 50);
        click(BUTTON_X, START_GAME_Y);
        assertEquals(12, Globals.BOARD_DIMENSIONS);
        assertEquals(12, sketch.gameBoard.boardData.length);
        assertEquals(12, sketch.gameBoard.foodLocations.size());
    }

    @Test
    public void classicGameMovesByItselfAndTurnsWithoutReversing() {
        click(ITEMS_X, CUSTOM_GAME_Y);
        assertFalse(sketch.options.enabled);
        click(BUTTON_X, START_GAME_Y);
        assertTrue(Globals.IS_AUTO_MOVE && Globals.CAN_SNAKE_GROW);
        assertEquals(0, sketch.gameBoard.wallLocations.size());
        // 24 frames are expected to move the snake one cell, (9,9) to (8,9); RIGHT reverses LEFT
        // and is ignored, so the next cell is still (7,9).
        frames(24);
        assertEquals(new Point(8, 9), head());
        key(PApplet.RIGHT);
        frames(24);
        assertEquals(new Point(7, 9), head());
        key(PApplet.UP);
        frames(24);
        assertEquals(new Point(7, 8), head());
    }

    @Test
    public void speedUpAndSlowDownChangeTheFrameRate() {
        // Speed up raises 60 to 70; two clicks on the button 34 pixels lower bring it to 50, 10 a
        // click.
        click(BUTTON_X, SPEED_UP_Y);
        assertEquals(70, sketch.currentFrameRate);
        click(BUTTON_X, SPEED_UP_Y + 34);
        click(BUTTON_X, SPEED_UP_Y + 34);
        assertEquals(50, sketch.currentFrameRate);
    }

    @Test
    public void debugDrawsArrowsOnTheSnake() {
        // A pixel in the head's cell: snake green before debug, then the white that the test
        // expects from the arrow drawn over it.
        int headCell = sketch.get(280, 285);
        click(ITEMS_X, DEBUG_Y);
        click(BUTTON_X, START_GAME_Y);
        frames(1);
        assertEquals(sketch.color(0, 100, 0), headCell);
        assertEquals(sketch.color(255), sketch.get(280, 285));
    }

    /**
     * Follows the path that a search left, a step a frame, and returns its length.
     */
    int followPath() {
        int steps = sketch.solution.size();
        while (sketch.solution.size() > 0)
            frames(1);
        return steps;
    }

    @Test
    public void eachSearchTakesTheSnakeOntoTheFood() {
        State start = sketch.gameBoard.getCurrentState();
        // Search expands one state with several actions, so simulateMove must leave its argument's
        // head and first direction as they were.
        Board.simulateMove(start, eDirection.UP);
        assertEquals(new Point(9, 9), start.snakeHead);
        assertEquals(eDirection.LEFT, start.snakeOrientation.getFirst());
        onlyFoodAt(9, 4);
        sketch.breadthFirstSearch();
        // Breadth first gives the shortest path, straight up from (9,9) to (9,4): 5 moves.
        assertEquals(5, followPath());
        assertEquals(new Point(9, 4), head());

        onlyFoodAt(3, 14);
        sketch.depthFirstSearch();
        // (3,14) is 6 + 10 = 16 cells from (9,4), where the last search left the head, so any path
        // meets 11; depth first need not be shortest.
        assertTrue(followPath() >= 11);
        assertEquals(new Point(3, 14), head());

        onlyFoodAt(15, 3);
        // Opens the heuristic list; the next click, four item heights lower, picks an item that
        // sets Search.HEURISTIC_TYPE.
        click(BUTTON_X, HEURISTICS_Y);
        // The open list covers slowDown: the click picks an item and presses no button
        click(BUTTON_X, HEURISTICS_Y + 19 * 4);
        assertEquals(NodeHeuristic.Type.DISTANCEDIRECTION, Search.HEURISTIC_TYPE);
        assertEquals(60, sketch.currentFrameRate);
        click(BUTTON_X, A_STAR_Y);
        assertTrue(followPath() >= 12);
        assertEquals(new Point(15, 3), head());
    }

    @Test
    public void unreachableFoodSetsNoSolutionAndAClickRestarts() {
        onlyFoodAt(1, 1);
        wallAt(2, 1);
        wallAt(1, 2);
        // The walls at (2,1) and (1,2) are expected to shut (1,1) off, so Search returns null and
        // the sketch sets noSolution.
        sketch.aStarSearch();
        assertTrue(sketch.noSolution);
        assertEquals(0, sketch.solution.size());
        click(400, 300);
        assertFalse(sketch.noSolution);
        assertEquals(new Point(9, 9), head());
    }

    @Test
    public void autoSolveSearchesAgainWhenThePathIsUsedUp() {
        click(ITEMS_X, AUTO_SOLVE_Y);
        assertTrue(sketch.autoSolve);
        onlyFoodAt(9, 4);
        sketch.breadthFirstSearch();
        followPath();
        // Eating the first food placed a new one; the next frame, with the path used up and auto
        // solve on, searches for it.
        Point next = sketch.gameBoard.foodLocations.getFirst();
        frames(1);
        followPath();
        assertEquals(next, head());
    }

    @Test
    public void searchInAClassicGameReachesTheFood() {
        click(ITEMS_X, CUSTOM_GAME_Y);
        click(BUTTON_X, START_GAME_Y);
        onlyFoodAt(9, 4);
        // The classic game's own moves are not expected to disturb the 5-move path.
        sketch.breadthFirstSearch();
        assertEquals(5, followPath());
        assertEquals(new Point(9, 4), head());
    }
}
