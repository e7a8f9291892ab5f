package edu.prinenex.a1.gameobjects;

import edu.prinenex.a1.Globals;
import edu.prinenex.a1.artificialintelligence.State;
import edu.prinenex.a1.eDirection;
import edu.prinenex.a1.listeners.CollisionListener;

import java.awt.Point;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Stack;

import processing.core.PApplet;

/*
 * Class handles the board, information and operations
 * 
 */
public class Board implements GameObject
{
	public enum eBoardObject { EMPTY, SNAKE, SNAKEHEAD, WALL, FOOD };
	
	/* Board information */
	public eBoardObject [][] boardData;
	/**
	 * Each entry is the direction one segment travels, head first. Body cells are found by
	 * stepping opposite to each entry from the head.
	 */
	public LinkedList<eDirection> snake;
	public Point snakeHead;
	public Point snakeTail;
	public Stack<eDirection> previousDirections;
	/**
	 * Food still on the board. When it reaches zero a full new batch is placed.
	 */
	public int currentNumFood = Globals.INITIAL_NUM_FOOD;
	public LinkedList<Point> foodLocations;
	public LinkedList<Point> wallLocations;
	public boolean growing = false;
	public CollisionListener collisionListener;
	public boolean simulation = false;
	public boolean deadState = false;
	
	public Board()
	{
		boardData = new eBoardObject[Globals.BOARD_DIMENSIONS][Globals.BOARD_DIMENSIONS];
		snake = new LinkedList<eDirection>();
		previousDirections = new Stack<eDirection>();
		foodLocations = new LinkedList<Point>();
		wallLocations = new LinkedList<Point>();
		
		// Fill in the walls
		for(int i = 0; i < Globals.BOARD_DIMENSIONS; ++i)
			for(int j = 0; j < Globals.BOARD_DIMENSIONS; ++j)
			{
				if(i == 0 || i == Globals.BOARD_DIMENSIONS - 1 ||
				   j == 0 || j == Globals.BOARD_DIMENSIONS - 1)
				{
					boardData[i][j] = eBoardObject.WALL;
				}
				else
					boardData[i][j] = eBoardObject.EMPTY; 
			}	
		
		createSnake();
		createFood();
		
		if(Globals.HAS_WALLS)
			createWalls();
	}
	
	// Constructor to create the board for the simulation
	public Board(LinkedList<eDirection> snake_, Point snakeHead_, Point snakeTail_, LinkedList<Point> foodLocations_, LinkedList<Point> wallLocations_)
	{
		simulation = true;
		snake = snake_;
		snakeHead = snakeHead_;
		snakeTail = snakeTail_;
		foodLocations = foodLocations_;
		wallLocations = wallLocations_;
		previousDirections = new Stack<eDirection>();
	}
	
	public void setCollisionListener(CollisionListener collisionListener_)
	{
		if(collisionListener != collisionListener_)
			collisionListener = collisionListener_;
	}
	
	// Set the snake up in the middle of the board
	public void createSnake()
	{
		// Snake begins facing left
		snakeHead = new Point(Globals.BOARD_DIMENSIONS / 2 - 1, Globals.BOARD_DIMENSIONS / 2 - 1);
		
		// Starts five segments long, all heading LEFT, so the body trails opposite from the head.
		// With 20 cells the head sits at (9,9).
		for(int i = 0; i < Globals.SNAKE_INITIAL_SIZE; ++i)
			snake.add(eDirection.LEFT);
		
		positionSnake();
	}
	
	// Walls will be placed randomly around the board
	public void createWalls()
	{
		// Setting minimum 2 units from edge of board
		createFoodOrBlocks(eBoardObject.WALL, Globals.NUM_WALLS_TO_CREATE, 2, wallLocations);
	}
	
	public void createFood()
	{
		createFoodOrBlocks(eBoardObject.FOOD, currentNumFood, 1, foodLocations);
	}

	
	/*
	 * Randomly place food or blocks on empty squares of the board
	 * @param objToCreate - The object to be randomly placed on the board
	 * @param numToCreate - The amount of objects to be placed on the board
	 * @param distanceFromEdge - The distance from the edge of the board the objects can be placed
	 * @param pointList - The list that contains the location of the objects
	 */ 
	public void createFoodOrBlocks(eBoardObject objToCreate, int numToCreate, int distanceFromEdge, LinkedList<Point> pointList)
	{
		for(int i = 0; i < numToCreate; ++i)
		{
			int x, y;
			eBoardObject obj;
			do
			{
				// Gives coordinates from distanceFromEdge to BOARD_DIMENSIONS - 1 - distanceFromEdge.
				// With 20 cells and distance 1 that is 1..18. If no empty cell is left in that range,
				// the loop never ends.
				x = Globals.random.nextInt(Globals.BOARD_DIMENSIONS - 2 * distanceFromEdge) + distanceFromEdge;
				y = Globals.random.nextInt(Globals.BOARD_DIMENSIONS - 2 * distanceFromEdge) + distanceFromEdge;
				obj = boardData[x][y];
			}while(obj == eBoardObject.SNAKE ||
				   obj == eBoardObject.SNAKEHEAD ||
				   obj == eBoardObject.FOOD ||
				   obj == eBoardObject.WALL);
			
			boardData[x][y] = objToCreate;
			pointList.add(new Point(x, y));
		}
	}
	
	// Check whether a move is valid or not
	public boolean testMove(Point p, eDirection direction)
	{     
	  boolean movePoint = false;
	  Point nextMove = new Point(p);
	  eDirection.movePoint(nextMove, direction);
	      
	  // With no board array, every move is accepted. A losing move is only flagged in deadState so
	  // the search can drop it.
	  if(simulation)
	  {
	    // Test to see if the snake is in a dead state, set the state to true if it is
	    if(testDeadState(nextMove))
	      deadState = true;
	    
	    movePoint = true;
	  }
	  else
	  {  
	    // The tail cell is marked SNAKE, so moving onto it counts as a collision even though the
	    // tail would move away.
	    eBoardObject obj = boardData[nextMove.x][nextMove.y];
	    if(obj != eBoardObject.WALL && obj != eBoardObject.SNAKE)
	      movePoint = true;
	  }
	  
	  if(movePoint)
	  {
	    p.x = nextMove.x;
	    p.y = nextMove.y;
	    return true;
	  }
	  else
	  {
	    // A failing live move needs collisionListener to be set first. In simulation this line is
	    // never reached.
	    collisionListener.onCollision();
	    return false;
	  }
	}
	
	public void positionSnake()
	{
		Point currentPoint = new Point(snakeHead);
		int i = 0;
		int length = snake.size();
		for(eDirection s : snake)
		{
			// Walk from the head to the tail, marking the body
			eDirection direction = eDirection.opposite(s);
			boardData[currentPoint.x][currentPoint.y] = eBoardObject.SNAKE; 
			if(++i == length)
				snakeTail = currentPoint;
			else
				eDirection.movePoint(currentPoint, direction);
		}
		boardData[snakeHead.x][snakeHead.y] = eBoardObject.SNAKEHEAD;
	}
	
	public void changeSnakeDirection(eDirection direction)
	{
		// If the snake's orientation is the same as the current
		// input there is nothing to do
		eDirection currentDirection = snake.getFirst();
		// A reversal is handled apart from a turn, since the head cannot turn straight back into
		// its own neck.
		boolean isOppositeDirection = currentDirection == eDirection.opposite(direction);
		if(currentDirection != direction)
		{
			if(!isOppositeDirection)
				snake.set(0, direction);
			else
			{				
				if(Globals.CAN_SNAKE_MOVE_BACKWARDS)
				{
					// Flipping makes the tail the head, so one move then backs the snake up a
					// cell. Flipping again restores the original orientation.
					flipSnake();
					moveSnake();
					flipSnake();
					// A straight snake has no earlier turn to undo.
					if(isSnakeStraight())
						previousDirections.clear();
					if(previousDirections.size() > 0)
						snake.set(0, previousDirections.pop());
				}
			}
		}
		
		// Only a non-reverse manual input steps forward. It records the old head direction so a
		// later backward step can restore it.
		if(!Globals.IS_AUTO_MOVE && !isOppositeDirection)
		{
			if(Globals.CAN_SNAKE_MOVE_BACKWARDS)
				previousDirections.push(currentDirection);
			moveSnake();
		}
	}
	
	public void flipSnake()
	{
		LinkedList<eDirection> newSnake = new LinkedList<eDirection>();
		
		int size = snake.size();
		Point oldHead = snakeHead;
		Point oldTail = snakeTail;
		for(int i = 0; i < size; ++i)
		{
			// Popping from the front and pushing to the front reverses the order. Each direction
			// is also inverted, so segments point toward the new head.
			eDirection dir = snake.pop();
			newSnake.push(eDirection.opposite(dir));
		}
		snake = newSnake;
		snakeHead = oldTail;
		snakeTail = oldHead;
		
		if(!simulation)
		{
			// Only the two end cells change marking; the body cells stay the same.
			boardData[snakeHead.x][snakeHead.y] = eBoardObject.SNAKEHEAD;
			boardData[snakeTail.x][snakeTail.y] = eBoardObject.SNAKE;
		}
	}
	
	public boolean isSnakeStraight()
	{
		eDirection dir, current;
		current = snake.getFirst();
		for(Iterator<eDirection> iterator = snake.iterator(); iterator.hasNext(); )
		{
			dir = iterator.next();
			if(dir != current)
				return false;
		}
		return true;
	}
	
	// Handles automatic movement and movement from player
	public void moveSnake()
	{
		// Get the next move for the head and move it
		// Continue for the body
		eDirection nextMove = snake.getFirst();
		// Copied first because testMove moves snakeHead in place.
		Point oldHead = new Point(snakeHead.x, snakeHead.y);
		
		// If this snake can't move there is nothing to do
		if(!testMove(snakeHead, nextMove))
			return;
		
		// Move the snake head and set the current location as the snake body
		if(!simulation)
		{
			// Food is checked before the cell is overwritten with SNAKEHEAD.
			if(boardData[snakeHead.x][snakeHead.y] == eBoardObject.FOOD)
				ateFood();
			
			boardData[oldHead.x][oldHead.y] = eBoardObject.SNAKE;
			boardData[snakeHead.x][snakeHead.y] = eBoardObject.SNAKEHEAD;
		}		
		// The new head segment keeps the current heading. Removing the last entry keeps the length
		// unless the snake is growing.
		snake.addFirst(snake.getFirst());
		
		if(!growing)
		{
			// Set current tail position as empty and then move the tail
			if(!simulation)
				boardData[snakeTail.x][snakeTail.y] = eBoardObject.EMPTY;
			// The tail steps along its own direction before that entry is dropped.
			eDirection.movePoint(snakeTail, snake.getLast());
			snake.removeLast();
		}		
		else
			growing = false;
	}
	
	public void ateFood()
	{
		// Removal matches by coordinates, because Point.equals compares x and y.
		foodLocations.remove(snakeHead);
		if(--currentNumFood == 0)
		{
			currentNumFood = Globals.INITIAL_NUM_FOOD;
			createFood();
		}			
		if(Globals.CAN_SNAKE_GROW)
			growing = true;
	}
	
	public void update()
	{
		if(Globals.IS_AUTO_MOVE)
			moveSnake();
	}
	
	public void draw(PApplet g)
	{
		// The board is drawn in 600 pixels using integer division. For example, 20 cells gives 30
		// px each.
		int gridWidth = Globals.BOARD_SIZE / Globals.BOARD_DIMENSIONS;
		int gridHeight = Globals.BOARD_SIZE / Globals.BOARD_DIMENSIONS;
		for(int i = 0; i < Globals.BOARD_DIMENSIONS; ++i)
			for(int j = 0; j < Globals.BOARD_DIMENSIONS; ++j)
			{
				eBoardObject obj = boardData[i][j];
				if(obj == eBoardObject.EMPTY)
					g.fill(g.color(255));
				else if(obj == eBoardObject.WALL)
					g.fill(g.color(50));
				else if(obj == eBoardObject.FOOD)
					g.fill(g.color(255, 255, 0));
				else if(obj == eBoardObject.SNAKEHEAD)
					g.fill(g.color(0, 100, 0));
				else if(obj == eBoardObject.SNAKE)
					g.fill(g.color(0, 255, 0));
				
				g.rect(i * gridWidth, j * gridHeight, gridWidth, gridHeight);
			}
		
		if(Globals.DEBUG)
		{
			g.fill(255);
			// Arrows are drawn from tail to head, stepping along each segment's direction.
			Point currentPoint = new Point(snakeTail);
			ListIterator<eDirection> iter = snake.listIterator(snake.size());
			while(iter.hasPrevious())
			{
				eDirection dir = iter.previous();
				Arrow arr = new Arrow(dir, gridWidth, gridHeight, 
								      currentPoint.x * gridWidth, currentPoint.y * gridHeight);
				arr.draw(g);
				eDirection.movePoint(currentPoint, dir);
			}
		}
	}
	
  public State getCurrentState()
  {
    // Copies are taken so later live moves don't change the returned state.
    State currentState = new State(new Point(snakeHead), new LinkedList<eDirection>(snake), new LinkedList<Point>(foodLocations), new LinkedList<Point>(wallLocations));
    currentState.isDeadState = deadState;
    return currentState;
  }
	
  // Test to see if this move will put the snake in a position where it cannot win
  public boolean testDeadState(Point newSnakeHead)
  {  
    // Test 1: Move will put the snake into a wall
    if(newSnakeHead.x <= 0 || newSnakeHead.y <= 0
        || newSnakeHead.x >= Globals.BOARD_DIMENSIONS - 1
        || newSnakeHead.y >= Globals.BOARD_DIMENSIONS - 1)
      return true;
     
    for(Point wall : wallLocations)
      if(newSnakeHead.equals(wall))
      {
        return true;
      }     
    
    // Test 2: Move will put the snake into itself
    Point currentPoint = new Point(snakeHead);
    // The head's own entry is skipped. Each later entry steps back one cell, so every body cell
    // after the head is tested, including the tail.
    boolean skippedFirst = false;
    for(eDirection s : snake)
    {
      if(!skippedFirst)
      {
        skippedFirst = true;
        continue;
      }
      
      eDirection.movePoint(currentPoint, eDirection.opposite(s));
      if(newSnakeHead.equals(currentPoint))
      {
        return true;
      }
    }
    
    return false;
  }
  
	public static State simulateMove(State theState, eDirection direction)
	{
	  LinkedList<eDirection> snake = theState.snakeOrientation;
	  // Create the snake tail 
	  Point snakeTail = new Point(theState.snakeHead);
	  // Snake tail is calculated from orientation of snake
	  boolean skippedFirst = false;
	  for(eDirection s : snake)
    {
      if(!skippedFirst)
      {
        skippedFirst = true;
        continue;
      }
      
      eDirection.movePoint(snakeTail, eDirection.opposite(s));
    }
	  
		// The board moves copies of the snake and its head, so the given state stays as it was. With
		// IS_AUTO_MOVE the heading changes first and the forward move follows, as in a frame of the
		// live game (Board.update).
		Board newBoard = new Board(new LinkedList<eDirection>(snake), new Point(theState.snakeHead), snakeTail, theState.foodLocations, theState.wallLocations);		
		
		// Simulate the snakes move
		newBoard.changeSnakeDirection(direction);
		if(Globals.IS_AUTO_MOVE)
			newBoard.moveSnake();
	   
	  // Get the new state
	  return newBoard.getCurrentState();
	}
}
