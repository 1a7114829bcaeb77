/*
 * Everything shown for one shop, extending BaseModel. It has text fields for title, image, bonus,
 * site, address, phone and detail, a longitude and latitude pair, a praise count with a list of
 * ImageUrlModel, and a page count with a list of CommentSimpleModel in talk_arrays. The talk list
 * is reachable through two getter and setter pairs, Comment_arrays and Talk_arrays, which read and
 * write the same field.
 */
package com.soltano.quickshake.model.http;

import com.soltano.quickshake.model.BaseModel;

import java.util.ArrayList;

public class ShopDetailModel extends BaseModel {

    private String shop_title;
    private String img_url;
    private String bonus_title;
    private String bonus_intro;
    private String shop_site;
    private String shop_address;
    private String shop_phone;
    private String shop_detail;
    /**
     * The coordinates are doubles that default to 0.0, so an unset location reads as 0.0, 0.0
     * rather than as missing.
     */
    private double longitude;
    private double latitude;
    /**
     * praise_num is separate from praise_arrays, and neither setter updates the other, so the
     * count can differ from praise_arrays.size().
     */
    private int praise_num;
    private int page_count;
    private ArrayList<ImageUrlModel> praise_arrays;
    private ArrayList<CommentSimpleModel> talk_arrays;

    public String getBonus_intro() {
        return bonus_intro;
    }

    public String getBonus_title() {
        return bonus_title;
    }

    // Same list as talk_arrays.
    public ArrayList<CommentSimpleModel> getComment_arrays() {
        return talk_arrays;
    }

    public String getImg_url() {
        return img_url;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getPage_count() {
        return page_count;
    }

    /**
     * Returns the stored list itself, so adding to the returned list changes this model.
     */
    public ArrayList<ImageUrlModel> getPraise_arrays() {
        return praise_arrays;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public String getShop_address() {
        return shop_address;
    }

    public String getShop_detail() {
        return shop_detail;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public String getShop_site() {
        return shop_site;
    }

    public String getShop_title() {
        return shop_title;
    }

    public ArrayList<CommentSimpleModel> getTalk_arrays() {
        return talk_arrays;
    }

    public void setBonus_intro(String bonus_intro) {
        this.bonus_intro = bonus_intro;
    }

    public void setBonus_title(String bonus_title) {
        this.bonus_title = bonus_title;
    }

    /**
     * Writes talk_arrays, the same field that setTalk_arrays writes, so whichever runs last wins.
     * After setComment_arrays(a) then setTalk_arrays(b), both getters return b.
     */
    public void setComment_arrays(ArrayList<CommentSimpleModel> talk_arrays) {
        this.talk_arrays = talk_arrays;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public void setPraise_arrays(ArrayList<ImageUrlModel> praise_arrays) {
        this.praise_arrays = praise_arrays;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public void setShop_detail(String shop_detail) {
        this.shop_detail = shop_detail;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public void setShop_site(String shop_site) {
        this.shop_site = shop_site;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public void setTalk_arrays(ArrayList<CommentSimpleModel> talk_arrays) {
        this.talk_arrays = talk_arrays;
    }

}
