package edu.prinenex.a1.listeners;

/**
 * Told by the live board when the snake would move into a wall or its own body.
 */
public interface CollisionListener {
    void onCollision();
}
