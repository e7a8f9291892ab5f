package edu.prinenex.a1.artificialintelligence;

import edu.prinenex.a1.eDirection;

import java.awt.Point;
import java.util.Comparator;
import java.util.LinkedList;

/**
 * Orders nodes by path cost so far plus a heuristic estimate, so a priority queue hands out the
 * cheapest node first.
 */
public class NodeHeuristic implements Comparator<Node> {

    public enum Type {
        DISTANCE,
        DIRECTION,
        MANHATTAN,
        DISTANCEDIRECTION,
        DISTANCEMANHATTAN,
        DIRECTIONMANHATTAN,
    }

    public Type type;

    /**
     * Cost per move for non initial moves.
     */
    public final int COST_PER_MOVE = 10;

    public NodeHeuristic(Type type) {
        this.type = type;
    }


    /**
     * Whether a goal is in the same direction being traveled.
     * @param start
     * @param end
     * @param dir
     * @return
     */
    public boolean inSameDirection(Point start, Point end, eDirection dir) {
        switch (dir) {
            // The >= and <= comparisons count food on the head's own cell as ahead.
            case UP: return start.x == end.x && start.y >= end.y;
            case RIGHT: return start.y == end.y && start.x <= end.x;
            case LEFT: return start.y == end.y && start.x >= end.x;
            case DOWN: return start.x == end.x && start.y <= end.y;
        }
        return false;
    }

    /**
     * Whether a goal is in the opposite direction being traveled.
     * @param start
     * @param end
     * @param dir
     * @return
     */
    public boolean inOppositeDirection(Point start, Point end, eDirection dir) {
        switch (dir) {
            case UP: return start.x == end.x && start.y < end.y;
            case RIGHT: return start.y == end.y && start.x > end.x;
            case LEFT: return start.y == end.y && start.x < end.x;
            case DOWN: return start.x == end.x && start.y > end.y;
        }
        return false;
    }

    /**
     * Whether a goal is in a diagonal direction of the direction being traveled.
     * @param start
     * @param end
     * @param dir
     * @return
     */
    public boolean inDiagonalDirection(Point start, Point end, eDirection dir) {
        // Only the coordinate along the travel axis is checked, so food straight ahead or level
        // with the head also passes here.
        switch (dir) {
            case UP: return start.y >= end.y;
            case RIGHT: return start.x <= end.x;
            case LEFT: return start.x >= end.x;
            case DOWN: return start.y <= end.y;
        }
        return false;
    }

    /**
     * Whether a goal is in a perpendicular direction of the direction being traveled.
     * @param start
     * @param end
     * @param dir
     * @return
     */
    public boolean inPerpendicularDirection(Point start, Point end, eDirection dir) {
        switch (dir) {
            case UP: case DOWN: return start.y == end.y;
            case LEFT: case RIGHT: return start.x == end.x;
        }
        return false;
    }

    /**
     * Gets the associated rank of a node given the direction associated with that node.
     * @param n
     * @return
     */
    public int directionRank(Node n) {

        LinkedList<Point> foodLocations = n.state.foodLocations;
        Point snakeHead = n.state.snakeHead;
        eDirection dir = n.action;

        // Checks run in this order over all food, so a later category counts only if no food
        // matched an earlier one; a lower rank is better.
        for (Point loc : foodLocations)
            if (inSameDirection(snakeHead, loc, dir)) return 1;

        for (Point loc : foodLocations)
            if (inOppositeDirection(snakeHead, loc, dir)) return 5;

        for (Point loc : foodLocations)
            if (inDiagonalDirection(snakeHead, loc, dir)) return 2;

        for (Point loc : foodLocations)
            if (inPerpendicularDirection(snakeHead, loc, dir)) return 3;

        return 4;
    }

    /**
     * Estimates the total distance to goal cost given a node.
     * @param n
     * @return
     */
    public int distanceToGoal(Node n) {

        // With no food the minimum stays at Integer.MAX_VALUE, and multiplying it by COST_PER_MOVE
        // overflows int.
        int minDistance = Integer.MAX_VALUE;
        LinkedList<Point> goals = n.state.foodLocations;
        Point snakeHead = n.state.snakeHead;

        for (Point goal : goals) {
            // Straight-line distance truncated to int: offsets (3,4) give 5, so 50; offsets (1,1)
            // give 1.41, so 10.
            int distanceToGoal = (int)snakeHead.distance(goal.x, goal.y);
            if (distanceToGoal < minDistance)
                minDistance = distanceToGoal;
        }

        return minDistance * COST_PER_MOVE;
    }

    /**
     * Gets the manhattan distance, which said another way is the total distance if the snake is only allowed to move up, down, left, or right, so never diagonally.
     * @param n
     * @return
     */
    public int manhattanDistance(Node n) {

        int minDistance = Integer.MAX_VALUE;
        LinkedList<Point> goals = n.state.foodLocations;
        Point snakeHead = n.state.snakeHead;

        for (Point goal : goals) {
            // Offsets (3,4) give 7, so 70.
            int distanceToGoal = Math.abs(goal.x - snakeHead.x) + Math.abs(goal.y - snakeHead.y);
            if (distanceToGoal < minDistance)
                minDistance = distanceToGoal;
        }

        return minDistance * COST_PER_MOVE;
    }

    /**
     * Gets the heuristic scored given a type.
     * @param node
     * @return
     */
    public int getHeuristic(Node node) {
        switch (type) {
            case DISTANCE: return distanceToGoal(node);
            case DIRECTION: return directionRank(node);
            case MANHATTAN: return manhattanDistance(node);
            // Direction ranks 1 to 5 are small next to scaled distances: (50 + 1) / 2.0 = 25.5,
            // truncated to 25.
            case DISTANCEDIRECTION: return (int) ((distanceToGoal(node) + directionRank(node))/2.0);
            case DISTANCEMANHATTAN: return (int)((distanceToGoal(node) + manhattanDistance(node))/2.0);
            case DIRECTIONMANHATTAN: return (int)((directionRank(node) + manhattanDistance(node))/2.0);
        }
        return 0;
    }


    /**
     * Compares the cost of two heuristics.
     * Place into a Priority Queue so it will order by this.
     */

    @Override
    public int compare(Node o1, Node o2) {

        int BEFORE = -1;
        int EQUAL = 0;
        int AFTER = 1;

        // The same node compares equal without computing any heuristic.
        if (o1 == o2) return EQUAL;

        // The heuristic is recomputed on every comparison; equal totals return 0, leaving their
        // order in a priority queue unspecified.
        int valueOne = o1.totalCostToGoal + getHeuristic(o1);
        int valueTwo = o2.totalCostToGoal + getHeuristic(o2);

        if (valueOne < valueTwo) return BEFORE;
        if (valueOne > valueTwo) return AFTER;
        return EQUAL;
   }
}
