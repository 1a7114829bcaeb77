/*
 * Plain holder pairing an integer id with a Bitmap and a PuzzlePointModel. It is not Parcelable,
 * and the constructor and setters store the given Bitmap reference as is.
 */
package com.soltano.quickshake.model;

import android.graphics.Bitmap;

public class PuzzleModel {
    private int id;
    private Bitmap bitmap;
    private PuzzlePointModel point;

    public PuzzleModel(int id, Bitmap bitmap, PuzzlePointModel point) {
        this.id = id;
        this.bitmap = bitmap;
        this.point = point;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getId() {
        return id;
    }

    public PuzzlePointModel getPoint() {
        return point;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPoint(PuzzlePointModel point) {
        this.point = point;
    }
}
