/*
 * A user's red summary plus one page of entries, extending BaseModel. It holds an image URL, nick
 * name, total amount, counts of bonuses and goods, a page count and an ArrayList of
 * MyRedItemModel. Every member is a plain getter or setter.
 */
package com.soltano.quickshake.model.http;

import com.soltano.quickshake.model.BaseModel;

import java.util.ArrayList;

public class MyRedModel extends BaseModel {

    private String img_url;
    private String nick_name;
    /**
     * total_amount is a String, while bonus_num and good_num are ints. None of the three is
     * derived from bonus_arrays, so each stays as set even when the list changes.
     */
    private String total_amount;
    private int bonus_num;
    private int good_num;
    private int page_count;
    private ArrayList<MyRedItemModel> bonus_arrays;

    /**
     * Returns the stored list rather than a copy, or null if it was never set.
     */
    public ArrayList<MyRedItemModel> getBonus_arrays() {
        return bonus_arrays;
    }

    public int getBonus_num() {
        return bonus_num;
    }

    public int getGood_num() {
        return good_num;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getPage_count() {
        return page_count;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setBonus_arrays(ArrayList<MyRedItemModel> bonus_arrays) {
        this.bonus_arrays = bonus_arrays;
    }

    public void setBonus_num(int bonus_num) {
        this.bonus_num = bonus_num;
    }

    public void setGood_num(int good_num) {
        this.good_num = good_num;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }
}
