package edu.prinenex.a1.artificialintelligence;

import edu.prinenex.a1.eDirection;

/**
 * A state reached by a search, with the move that led to it and the node it was reached from.
 */
public class Node {

    public State state;
    public Node parent;
    public eDirection action;

    /**
     * Path cost so far; NodeHeuristic adds its estimate to it.
     */
    public int totalCostToGoal;

    public Node(State state, Node parent, eDirection action, int totalCostToGoal) {
        this.state = state;
        this.parent = parent;
        this.action = action;
        this.totalCostToGoal = totalCostToGoal;
    }
}
