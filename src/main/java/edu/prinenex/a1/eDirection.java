/*
 * Defines the four moves, with helpers that reverse a move and step a grid point by one cell.
 */
package edu.prinenex.a1;

import java.awt.Point;

/**
 * Direction Enum
 * Defines the different directions that the game can go.
 */
public enum eDirection {
    UP,
    RIGHT,
    LEFT,
    DOWN;

    /**
     * RIGHT falls to the final else and returns LEFT.
     */
    public static eDirection opposite(eDirection dir) {
        if (dir == UP)
            return DOWN;
        else if (dir == DOWN)
            return UP;
        else if (dir == LEFT)
            return RIGHT;
        else
            return LEFT;
    }

    /**
     * This changes p in place. y grows downward, so UP decrements it.
     */
    public static void movePoint(Point p, eDirection direction) {
        if (direction == UP)
            p.y--;
        else if (direction == DOWN)
            p.y++;
        else if (direction == RIGHT)
            p.x++;
        else if (direction == LEFT)
            p.x--;
    }
}
