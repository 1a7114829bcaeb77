/*
 * One page of coupons that extends BaseModel. It holds page_count and an ArrayList of
 * CouponsModel, each with a getter and setter. getArrays returns the stored list itself, which is
 * null until set.
 */
package com.soltano.quickshake.model.http;

import com.soltano.quickshake.model.BaseModel;

import java.util.ArrayList;

public class MyCouponsModel extends BaseModel {
    private int page_count;
    private ArrayList<CouponsModel> arrays;

    public ArrayList<CouponsModel> getArrays() {
        return arrays;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setArrays(ArrayList<CouponsModel> arrays) {
        this.arrays = arrays;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }
}
