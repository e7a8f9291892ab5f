package edu.prinenex.a1.artificialintelligence;

import edu.prinenex.a1.eDirection;

import java.awt.Point;
import java.util.LinkedList;

/**
 * A snapshot of the board that a search expands: the snake as its head and the direction of each
 * segment, head first, with the food and walls.
 */
public class State {

    public Point snakeHead;
    public LinkedList<eDirection> snakeOrientation;
    public LinkedList<Point> foodLocations;
    public LinkedList<Point> wallLocations;

    /**
     * Set when the move that led here ran into a wall or the snake's body.
     */
    public boolean isDeadState = false;

    public State(Point snakeHead, LinkedList<eDirection> snakeOrientation, LinkedList<Point> foodLocations, LinkedList<Point> wallLocations) {
        this.snakeHead = snakeHead;
        this.snakeOrientation = snakeOrientation;
        this.foodLocations = foodLocations;
        this.wallLocations = wallLocations;
    }
}
