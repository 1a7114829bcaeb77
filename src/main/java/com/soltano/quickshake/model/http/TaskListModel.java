/*
 * One page of tasks that extends BaseModel, holding all_page as an int and an ArrayList of
 * TaskModel. Each has a getter and setter, and the list is returned as stored.
 */
package com.soltano.quickshake.model.http;

import com.soltano.quickshake.model.BaseModel;

import java.util.ArrayList;

public class TaskListModel extends BaseModel {

    private int all_page;
    private ArrayList<TaskModel> arrays;

    public int getAll_page() {
        return all_page;
    }

    public ArrayList<TaskModel> getArrays() {
        return arrays;
    }

    public void setAll_page(int all_page) {
        this.all_page = all_page;
    }

    public void setArrays(ArrayList<TaskModel> arrays) {
        this.arrays = arrays;
    }
}
