/*
 * Builds a ControlP5 options panel to the right of the board and turns its settings into the
 * game's global configuration. createGUI must run first, because update, draw and the other
 * methods read the controls it stores. On the first update the Custom Game box is ticked and
 * enabled becomes true, and toggledCheckboxes then keeps enabled in step with that box. startGame
 * copies either the panel's values or a fixed preset into Globals, and handleEvent sets the search
 * heuristic from the dropdown.
 */
package edu.prinenex.a1.gameobjects;

import controlP5.Button;
import controlP5.CheckBox;
import controlP5.ControlEvent;
import controlP5.ControlP5;
import controlP5.DropdownList;
import controlP5.Numberbox;

import edu.prinenex.a1.Globals;
import edu.prinenex.a1.artificialintelligence.NodeHeuristic;
import edu.prinenex.a1.artificialintelligence.Search;

import processing.core.PApplet;

/*
 * GameOptions class controls the options before the game begins
 * 
 */
public class GameOptions implements GameObject
{
	/**
	 * The constants are in the same order as the items added to checkBoxes in createGUI, so each
	 * ordinal is that item's index for getState; a new constant needs its item added at the same
	 * position.
	 */
	public enum CheckBoxes
	{
		CUSTOMGAME,
		DEBUG,
		SNAKEGROW		
	}
	
	public ControlP5 cp5;
	public CheckBox checkBoxes;
	public CheckBox autoSolve;
	public DropdownList heuristics;
	
	// Offsets
	public final int xOrigin = Globals.BOARD_SIZE;
	public final int yOrigin = 0;
	public final int margin = 15;
	
	// Numberbox controls
	public boolean enabled;
	/**
	 * Stays false until the first update, and startGame changes nothing in Globals while it is
	 * false.
	 */
	public boolean setInitialValues = false;
	public int boardDimensions = Globals.BOARD_DIMENSIONS;	
	public int numFood = Globals.INITIAL_NUM_FOOD;
	public int numWalls = Globals.NUM_WALLS_TO_CREATE;
	public Numberbox numFoodBox;
	public Numberbox numWallsBox;
	
	
	// Build all option controls; g is needed for colours
	public void createGUI(PApplet g)
	{
		cp5 = new ControlP5(g);
		
		// Set color variables
		int textColour = g.color(0);
		int uncheckedColour = g.color(255, 0, 0);
		
		// Starting points of buttons
		int currentX = xOrigin + margin;
		// Each control is placed at currentY, which then grows by that control's height plus a
		// gap, so the controls stack from top to bottom.
		int currentY = yOrigin + margin;
		
		// Checkbox controlling all game setup
    checkBoxes = cp5.addCheckBox("checkBoxes")
                    .setPosition(currentX, currentY)
                    .setColorForeground(g.color(255))
                    .setColorActive(uncheckedColour)
                    .setColorLabel(textColour)
                    .setSize(20, 20)
                    .setItemsPerRow(1)
                    .setSpacingColumn(30)
                    .setSpacingRow(20)
                    .addItem("Custom Game", 0)
                    .addItem("Debug", 0)
                    .addItem("Can Snake Grow", 0);
    
    // Update current Y value from checkbox
    currentY += (checkBoxes.getHeight() + 120);
    
    // Board Dimensions number controls
    Numberbox num = cp5.addNumberbox("boardDimensions")
        .setPosition(currentX, currentY)
        .setColorCaptionLabel(textColour)
        .setSize(100, 14)
        .setValue(boardDimensions)
        .setMax(100)
        .setMin(10);

    currentY += (num.getHeight() + 30);

    // Number of food
    num = cp5.addNumberbox("numFood")
        .setPosition(currentX, currentY)
        .setColorCaptionLabel(textColour)
        .setSize(100, 14)
        .setValue(numFood)
        .setMax(getMax())
        .setMin(1);

    numFoodBox = num;
    currentY += (num.getHeight() + 30);

    // Number of walls
    num = cp5.addNumberbox("numWalls")
        .setPosition(currentX, currentY)
        .setColorCaptionLabel(textColour)
        .setSize(100, 14)
        .setValue(numWalls)
        .setMax(getMax())
        .setMin(0);

    numWallsBox = num;
    currentY += (num.getHeight() + 30);

    // Button to start the game
    Button but = cp5.addButton("startGame").setPosition(currentX, currentY)
                         .setSize(175, 19);
    currentY += (but.getHeight() + 30);
    
    // Check box for enabling AI
    autoSolve = cp5.addCheckBox("autoSolve")
                    .setPosition(currentX, currentY)
                    .setColorForeground(g.color(255))
                    .setColorActive(uncheckedColour)
                    .setColorLabel(textColour)
                    .setSize(20, 20)
                    .setItemsPerRow(1)
                    .setSpacingColumn(30)
                    .setSpacingRow(20)
                    .addItem("Auto Solve", 0);
    currentY += (autoSolve.getHeight() + 15);
    
    // Button to start depth first search
    but = cp5.addButton("depthFirstSearch").setPosition(currentX, currentY)
                       .setSize(175, 19);
    currentY += (but.getHeight() + 15);

    // Button to start breadth first search
    but = cp5.addButton("breadthFirstSearch")
                       .setPosition(currentX, currentY).setSize(175, 19);
    currentY += (but.getHeight() + 15);
    
    but = cp5.addButton("aStarSearch")
        .setPosition(currentX, currentY).setSize(175, 19);
    currentY += (but.getHeight() + 30);
    
    // Dropdown list
    heuristics = cp5.addDropdownList("aStarHeuristic")
                       .setPosition(currentX, currentY)
                       .setItemHeight(19)
                       .setCaptionLabel("aStarHeuristic")
                       .setBarHeight(19)
                       .setColorActive(g.color(255, 128));

    heuristics.captionLabel().style().marginTop = 4;
    heuristics.valueLabel().style().marginTop = 3;

    // Each dropdown item's value is its position in NodeHeuristic.Type.values(), which handleEvent
    // uses to index that array back.
    int i = 0;
    
    for (NodeHeuristic.Type type : NodeHeuristic.Type.values()) 
    {
      heuristics.addItem(type.toString(), i);
      ++i;
    }
    currentY += (heuristics.getHeight() + 30);
    
    but = cp5.addButton("speedUp")
      .setPosition(currentX, currentY).setSize(175, 19);
    currentY += (but.getHeight() + 15);
    
    but = cp5.addButton("slowDown")
        .setPosition(currentX, currentY).setSize(175, 19);
  }
	
	public void setBoardDimensions(int value)
	{
		boardDimensions = value;
		// While enabled is false, the limits of the food and wall boxes keep whatever maximum they
		// had before.
		if(enabled)
		{
			numFoodBox.setMax(getMax());
			numWallsBox.setMax(getMax());
		}
	}
	
	// Max percentage of board to cover with obstacles
	public int getMax()
	{
		// Small boards allow as many items as the side length, larger ones 20% of the cells: 10
		// gives 10, 15 gives 225 * 0.2 = 45, and 20 gives 400 * 0.2 = 80.
		if(boardDimensions < 15)
			return boardDimensions;
		else return (int)((boardDimensions * boardDimensions) * 0.2f);
	}
		
	public void update()
	{
		if(!setInitialValues)
		{
		  // Ticks item 0, Custom Game, so the panel starts in custom mode; the flag makes this
		  // happen only on the first frame after createGUI.
		  checkBoxes.toggle(0);
			enabled = true;
			setInitialValues = true;
		}
	}
	
	public void draw(PApplet g)
	{
		g.fill(240);
		g.rect(xOrigin, yOrigin, Globals.OPTIONS_PANEL_WIDTH, Globals.BOARD_SIZE);
		
		// Greys out the controls below the checkboxes while Custom Game is off, as their values
		// are then ignored by startGame.
		if(!enabled)
		{
      // Offset to end of checkboxes
      int offset = 45;

      g.fill(80);
      g.rect(xOrigin, offset, Globals.OPTIONS_PANEL_WIDTH, 555);
		}
	}

	public void startGame()
	{
	  // Set the variables related to the game that were altered
    if(setInitialValues)
    {
      // Board size is applied in both modes; in the preset branch NUM_WALLS_TO_CREATE keeps its
      // old value, but HAS_WALLS is false, so no walls are placed.
      Globals.BOARD_DIMENSIONS = boardDimensions;
      if(enabled)
      {
        // Custom games use player-driven steps with reversing allowed, while the preset below uses
        // automatic movement, no reversing, always growth and one food item.
        Globals.DEBUG = checkBoxes.getState(CheckBoxes.DEBUG.ordinal());
        Globals.CAN_SNAKE_GROW = checkBoxes.getState(CheckBoxes.SNAKEGROW.ordinal());
        Globals.CAN_SNAKE_MOVE_BACKWARDS = true;
        Globals.IS_AUTO_MOVE = false;      
        Globals.INITIAL_NUM_FOOD = numFood;
        Globals.HAS_WALLS = numWalls > 0;
        Globals.NUM_WALLS_TO_CREATE = numWalls;
      }
      else
      {
        Globals.DEBUG = false;
        Globals.CAN_SNAKE_GROW = true;
        Globals.CAN_SNAKE_MOVE_BACKWARDS = false;
        Globals.IS_AUTO_MOVE = true;
        Globals.INITIAL_NUM_FOOD = 1;        
        Globals.HAS_WALLS = false;
      }
    }
	}
	
	public void toggledCheckboxes()
	{
		boolean customGame = checkBoxes.getState(CheckBoxes.CUSTOMGAME.ordinal());	
		
		// enabled only flips when it disagrees with the Custom Game box, so after this call the
		// two always match.
		if(enabled && !customGame)
			enabled = !enabled;
		else if(!enabled && customGame)
			enabled = !enabled;
	}
	
	public boolean getAutoSolve()
	{
	  return autoSolve.getState(0);
	}
	
  public void handleEvent(ControlEvent theEvent)
  {
    if(theEvent.isGroup())
    {
      // A dropdown list was changed
      if(theEvent.getGroup() == heuristics)
      {
        // The dropdown value is the item value set in createGUI, so picking the third item gives
        // 2.0, which is cast to 2 and selects values()[2].
        Search.HEURISTIC_TYPE = NodeHeuristic.Type.values()[(int)heuristics.getValue()];
      }
    }
      
  }
}
