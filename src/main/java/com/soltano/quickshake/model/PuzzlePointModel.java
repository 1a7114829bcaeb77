/*
 * A mutable pixel position on the puzzle grid. Both coordinates can be changed after construction.
 */
package com.soltano.quickshake.model;

/**
 * A point of the puzzle grid, in pixels.
 */
public class PuzzlePointModel {

    private int x;
    private int y;

    public PuzzlePointModel(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
