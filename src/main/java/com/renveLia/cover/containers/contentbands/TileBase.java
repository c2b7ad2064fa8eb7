/*
 * Holds an integer id, a position (x, y and a z value) and a size for a tile, all starting at
 * zero. Each value can be set from an int or from text, which is parsed as a decimal integer.
 */
package com.renveLia.cover.containers.contentbands;

public class TileBase {

	private int id;
	private int x;
	private int y;
	private int z;
	private int width;
	private int height;

	public int getX() {
		return x;
	}

	/**
	 * The right edge is x plus width: x 10 and width 40 give 50. The int sum can overflow for very
	 * large values.
	 */
	public int getXRight() {
		return getX() + getWidth();
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getId() {
		return id;
	}

	/**
	 * Throws NumberFormatException on null or non-numeric text and leaves the old id unchanged.
	 */
	public void setId(String id) {
		this.id = Integer.parseInt(id);
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setX(String x) {
		this.x = Integer.parseInt(x);
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(String y) {
		this.y = Integer.parseInt(y);
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setZ(String z) {
		this.z = Integer.parseInt(z);
	}

	public void setZ(int z) {
		this.z = z;
	}

	public void setWidth(String width) {
		this.width = Integer.parseInt(width);
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(String height) {
		this.height = Integer.parseInt(height);
	}

	public void setHeight(int height) {
		this.height = height;
	}

}
