/*
 * Holds one page of BonusListModel results together with the total page count all_page. It carries
 * the same list and page fields as BonusInfoModel but none of that class's banner or share data.
 */
package com.soltano.quickshake.model.http;

import com.soltano.quickshake.model.BaseModel;

import java.util.ArrayList;

public class FindBonusModel extends BaseModel {
    private ArrayList<BonusListModel> arrays;
    private int all_page;

    public int getAll_page() {
        return all_page;
    }

    public ArrayList<BonusListModel> getArrays() {
        return arrays;
    }

    public void setAll_page(int all_page) {
        this.all_page = all_page;
    }

    public void setArrays(ArrayList<BonusListModel> arrays) {
        this.arrays = arrays;
    }
}
