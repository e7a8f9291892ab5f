package edu.prinenex.a1.artificialintelligence;

import edu.prinenex.a1.eDirection;
import edu.prinenex.a1.gameobjects.Board;

import java.awt.Point;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.PriorityQueue;
import java.util.Queue;

/**
 * Searches from the snake's head to food through Board.simulateMove; each search returns the path
 * from the first move to the goal, or null when no food can be reached.
 */
public class Search {

    public enum SearchType {
        BreadthFirst,
        DepthFirst,
        AStar
    }

    /**
     * Set from the aStarHeuristic drop-down.
     */
    public static NodeHeuristic.Type HEURISTIC_TYPE = NodeHeuristic.Type.MANHATTAN;

    public static LinkedList<Node> bfsSearch(State start) {
        return search("Breadth first search", start, new LinkedList<Node>());
    }

    public static LinkedList<Node> dfsSearch(State start) {
        return search("Depth first search", start, Collections.asLifoQueue(new LinkedList<Node>()));
    }

    public static LinkedList<Node> aStarSearch(State start) {
        return search("A* search (" + HEURISTIC_TYPE + ")", start, new PriorityQueue<Node>(11, new NodeHeuristic(HEURISTIC_TYPE)));
    }

    /**
     * The frontier decides the order: a queue is breadth first, a stack depth first. The start
     * node, whose action is null, is expanded but never put in the frontier.
     */
    private static LinkedList<Node> search(String name, State start, Queue<Node> frontier) {
        int costPerMove = new NodeHeuristic(HEURISTIC_TYPE).COST_PER_MOVE;
        // Head positions already reached; a later way to the same cell is not kept.
        HashSet<Point> reached = new HashSet<Point>();
        reached.add(start.snakeHead);

        for (Node node = new Node(start, null, null, 0); node != null; node = frontier.poll()) {
            State state = node.state;
            // A reverse step can't be followed as planned, so it is not expanded.
            eDirection reverse = eDirection.opposite(state.snakeOrientation.getFirst());
            for (eDirection action : eDirection.values()) {
                if (action == reverse)
                    continue;
                State child = Board.simulateMove(state, action);
                if (child.isDeadState || !reached.add(child.snakeHead))
                    continue;
                Node next = new Node(child, node, action, node.totalCostToGoal + costPerMove);
                if (child.foodLocations.contains(child.snakeHead)) {
                    LinkedList<Node> path = new LinkedList<Node>();
                    for (; next.parent != null; next = next.parent)
                        path.addFirst(next);
                    System.out.println(name + " found a path of " + path.size() + " moves");
                    return path;
                }
                frontier.add(next);
            }
        }
        System.out.println(name + " found no path");
        return null;
    }
}
