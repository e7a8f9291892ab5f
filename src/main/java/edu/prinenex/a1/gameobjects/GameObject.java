package edu.prinenex.a1.gameobjects;

import processing.core.PApplet;

/*
 * Interface to be implemented by all gameobjects
 * Is here to update and draw all GameObjects
 * 
 */
public interface GameObject
{
	/**
	 * update changes state only; draw renders onto the given applet.
	 */
	void update();
	void draw(PApplet g);
}
