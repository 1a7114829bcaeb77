/*
 * Sign data that extends BaseModel, holding an int score and an ArrayList of Integer, both kept as
 * set.
 */
package com.soltano.quickshake.model.http;

import com.soltano.quickshake.model.BaseModel;

import java.util.ArrayList;

public class SignModel extends BaseModel {

    /**
     * The list holds boxed Integers, so an element may be null, and unboxing a null element to int
     * throws NullPointerException.
     */
    private ArrayList<Integer> sign_arrays;
    private int score;

    public int getScore() {
        return score;
    }

    public ArrayList<Integer> getSign_arrays() {
        return sign_arrays;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSign_arrays(ArrayList<Integer> sign_arrays) {
        this.sign_arrays = sign_arrays;
    }


}
