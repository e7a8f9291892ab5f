package edu.prinenex.a1.gameobjects;

import edu.prinenex.a1.eDirection;

import java.awt.Point;

import processing.core.PApplet;

/*
 * Debug arrow showing which way one snake segment moves
 * 
 */
public class Arrow
{
	public eDirection dir;
	public int width, height, x, y;
	
	// (x, y) is the top-left corner of the cell, width by height its size
	public Arrow(eDirection dir_, int width_, int height_, int x_, int y_)
	{
		dir = dir_;
		width = width_;
		height = height_;
		x = x_;
		y = y_;
	}
	
	// Draws a shaft and a head in the fill already set
	public void draw(PApplet g)
	{
		// One step in dir gives the unit vector of the arrow, (-d.y, d.x) is across it
		Point d = new Point();
		eDirection.movePoint(d, dir);
		float cx = x + width / 2f, cy = y + height / 2f;
		float rx = width / 3f, ry = height / 3f;
		g.line(cx - d.x * rx, cy - d.y * ry, cx, cy);
		g.triangle(cx + d.x * rx, cy + d.y * ry,
				   cx - d.y * rx / 2, cy + d.x * ry / 2,
				   cx + d.y * rx / 2, cy - d.x * ry / 2);
	}
}
