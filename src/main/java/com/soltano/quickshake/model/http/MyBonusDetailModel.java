/*
 * Describes a shop's bonus together with one page of its receivers. It carries shop identity
 * Strings, a bonus id, total and sent counts, a page count and a list of MyBonusDetailItemModel
 * entries. It extends BaseModel and implements Serializable, and serializing it also walks into
 * bonus_arrays and each item, all of which are Serializable types.
 */
package com.soltano.quickshake.model.http;

import com.soltano.quickshake.model.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class MyBonusDetailModel extends BaseModel implements Serializable {

    private String shopid;
    private String shop_name;
    private String shop_avatar;
    private String shop_site;

    private String bonusid;
    /**
     * bonus_total and bonus_send are independent ints, and nothing in this class keeps bonus_send
     * at or below bonus_total.
     */
    private int bonus_total;
    private int bonus_send;
    /**
     * page_count is stored exactly as given and is never computed from the size of bonus_arrays.
     */
    private int page_count;
    private ArrayList<MyBonusDetailItemModel> bonus_arrays;

    public MyBonusDetailModel() {
    }

    /**
     * Takes nine arguments in declaration order. The five leading Strings and the three ints share
     * types, so a misordered call still compiles. The list is stored by reference, so later
     * changes to the caller's list show up in this model.
     */
    public MyBonusDetailModel(String shopid, String shop_name, String shop_avatar, String shop_site, String bonusid, int bonus_total, int bonus_send, int page_count, ArrayList<MyBonusDetailItemModel> bonus_arrays) {
        this.shopid = shopid;
        this.shop_name = shop_name;
        this.shop_avatar = shop_avatar;
        this.shop_site = shop_site;
        this.bonusid = bonusid;
        this.bonus_total = bonus_total;
        this.bonus_send = bonus_send;
        this.page_count = page_count;
        this.bonus_arrays = bonus_arrays;
    }

    /**
     * Returns the held list itself rather than a copy, or null if it was never set.
     */
    public ArrayList<MyBonusDetailItemModel> getBonus_arrays() {
        return bonus_arrays;
    }

    public int getBonus_send() {
        return bonus_send;
    }

    public int getBonus_total() {
        return bonus_total;
    }

    public String getBonusid() {
        return bonusid;
    }

    public int getPage_count() {
        return page_count;
    }

    public String getShop_avatar() {
        return shop_avatar;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_site() {
        return shop_site;
    }

    public String getShopid() {
        return shopid;
    }

    public void setBonus_arrays(ArrayList<MyBonusDetailItemModel> bonus_arrays) {
        this.bonus_arrays = bonus_arrays;
    }

    public void setBonus_send(int bonus_send) {
        this.bonus_send = bonus_send;
    }

    public void setBonus_total(int bonus_total) {
        this.bonus_total = bonus_total;
    }

    public void setBonusid(String bonusid) {
        this.bonusid = bonusid;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public void setShop_avatar(String shop_avatar) {
        this.shop_avatar = shop_avatar;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_site(String shop_site) {
        this.shop_site = shop_site;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }
}
