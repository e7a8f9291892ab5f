/*
 * Runs the Processing sketch for a snake game. Each frame it draws and then updates the board and
 * the options panel, and it can steer the snake from a queue of moves that a search produced.
 * setup builds the window and GUI, and then startGame resets all per-game state. A search runs
 * only when the move queue is empty. When the queue runs dry, a flag makes draw rerun the last
 * search if auto-solve is on. A collision freezes the loop until a mouse click restarts the game.
 */
package edu.prinenex.a1;

import controlP5.ControlEvent;

import edu.prinenex.a1.artificialintelligence.Node;
import edu.prinenex.a1.artificialintelligence.Search;
import edu.prinenex.a1.gameobjects.Board;
import edu.prinenex.a1.gameobjects.GameObject;
import edu.prinenex.a1.gameobjects.GameOptions;
import edu.prinenex.a1.listeners.CollisionListener;

import java.util.ArrayList;
import java.util.LinkedList;

import processing.core.PApplet;

public class Drawer extends PApplet implements CollisionListener {

    public ArrayList<GameObject> gameObjects;

    public Board gameBoard;
    public LinkedList<Node> solution;
    public GameOptions options;
    public boolean autoSolve = false;
    public boolean noSolution;
    public boolean solveAgain;

    public Search.SearchType previousSearchType;

    public boolean gameOver = false;
    public int currentFrame = 0;
    public static final int autoFrameRate = 24;
    public static final int normalFrameRate = 60;

    public int currentFrameRate = normalFrameRate;

    @Override
    public void setup() {

        // Creates the size of the window
        size(Globals.BOARD_SIZE + Globals.OPTIONS_PANEL_WIDTH, Globals.BOARD_SIZE);

        //Setup options
        options = new GameOptions();

        // Setup GUI controls
        options.createGUI(this);

        // Start game
        startGame();

    }

    public void startGame() {
        options.startGame();
        noSolution = false;
        solveAgain = false;

        solution =  new LinkedList<Node>();
        // In auto-move mode the sketch runs at 240 fps, but draw acts only on every 24th frame, so
        // the snake takes 10 steps per second.
        currentFrameRate = Globals.IS_AUTO_MOVE ? normalFrameRate*4 : normalFrameRate;
        frameRate(currentFrameRate);

        gameBoard = new Board();
        gameBoard.setCollisionListener(this);

        gameObjects = new ArrayList<GameObject>();
        gameObjects.add(gameBoard);
        gameObjects.add(options);
    }

    /**
     * Uses the draw method update the game graphics.
     */
    @Override
    public void draw() {

        if (Globals.IS_AUTO_MOVE) {
            // The pre-increment skips 23 of every 24 frames, so slow moves still get smooth frame
            // pacing.
            if (++currentFrame % autoFrameRate != 0)
                return;
        }

        // The new search runs before the next pop, so its path starts from the state after the
        // last queued move.
        if (solveAgain && autoSolve) {
            solveAgain = false;
            autoSolve();
        }

        if (solution.size() > 0) {
            // Takes one search step per frame and applies its action as a steering change.
            gameBoard.changeSnakeDirection(solution.pop().action);

            // When the last move has just been used, this flags the next frame to search again.
            if (solution.size() == 0)
                solveAgain = true;
        }

        if (!gameOver) {
            for (GameObject g : gameObjects)
                g.draw(this);
                
            // Drawing happens before updating, so each frame shows the state from before this
            // step's move.
            for (GameObject g : gameObjects)
                g.update();
        }
    }

    @Override
    public void onCollision() {
        gameOver = true;
        // A black overlay at alpha 170 dims the board but leaves it visible. noLoop then stops
        // further draw calls until mouseClicked calls loop().
        fill(0,170);
        rect(0, 0, width, height);
        fill(255);
        text("Game Over", 280, height/2);
        noLoop();
    }

    /**
     * Used to restart the game.
     */
    @Override
    public void mouseClicked() {
        // Clicks only restart the game after a collision or a failed search. They are ignored
        // during normal play.
        if (gameOver || noSolution){
            gameOver = noSolution = false;
            startGame();
            loop();
        }
    }

    @Override
    public void keyReleased() {
        if (keyCode == LEFT)
            gameBoard.changeSnakeDirection(eDirection.LEFT);
        else if (keyCode == RIGHT)
            gameBoard.changeSnakeDirection(eDirection.RIGHT);
        else if (keyCode == UP)
            gameBoard.changeSnakeDirection(eDirection.UP);
        else if (keyCode == DOWN)
            gameBoard.changeSnakeDirection(eDirection.DOWN);
    }

    /**
     * Used when the game is being solved automatically, when the snake completes its AI path it will run again.
     */
    public void autoSolve() {
        // Reruns whichever search type was last chosen.
        switch (previousSearchType) {
            case BreadthFirst: breadthFirstSearch(); break;
            case DepthFirst: depthFirstSearch(); break;
            case AStar: aStarSearch(); break;
            default: break;
        }
    }

    /**
     * Called when searches are completed.
     */
    public void finishedSearch() {
        System.out.println("---------------------------------------------");

        // A null result means no path was found. It is replaced by an empty list so that the
        // size() checks in draw and the search methods don't fail.
        if (solution != null) {
            noSolution = false;
        } else {
            solution = new LinkedList<Node>();
            noSolution = true;
        }
    }

    /**
     * The following methods handle GUI updates in relation to the settings, they are all methods needed by controlP5.
     */

    public void checkBoxes(float[] a) {
        options.toggledCheckboxes();
    }

    public void autoSolve(float[] a) {
        autoSolve = options.getAutoSolve();
    }

    public void boardDimensions(float n) {
        options.setBoardDimensions((int)n);
    }

    public void numWalls(int n) {
        options.numWalls = n;
    }

    public void numFood(float n) {
        options.numFood = (int)n;
    }

    public void breadthFirstSearch() {
        previousSearchType = Search.SearchType.BreadthFirst;
        // If a path is still pending, only the search type is recorded, and it is used by the next
        // auto-solve.
        if (solution.size() == 0) {
            solution = Search.bfsSearch(gameBoard.getCurrentState());
            finishedSearch();
        }
    }

    public void depthFirstSearch() {
        previousSearchType = Search.SearchType.DepthFirst;
        if (solution.size() == 0) {
            solution = Search.dfsSearch(gameBoard.getCurrentState());
            finishedSearch();
        }
    }

    public void aStarSearch() {
        previousSearchType = Search.SearchType.AStar;
        if (solution.size() == 0) {
            solution = Search.aStarSearch(gameBoard.getCurrentState());
            finishedSearch();
        }
    }

    public void controlEvent(ControlEvent theEvent) {
        options.handleEvent(theEvent);
    }

    public void speedUp() {
        // Each press adds 10 fps.
        currentFrameRate += normalFrameRate/6;
        frameRate(currentFrameRate);
    }

    public void slowDown() {
        // Each press removes 10 fps, with a floor of 4. For example, 10 becomes max(4, 0) = 4.
        currentFrameRate = Math.max(normalFrameRate/15, currentFrameRate-normalFrameRate/6);
        frameRate(currentFrameRate);
    }
}
