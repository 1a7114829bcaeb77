/*
 * Groups the data for one bonus page: two BannerModel lists (media and timing), a list of
 * BonusListModel entries, a share message, an int named greener, a long stamp and the total page
 * count all_page. It has only getters and setters and is not Parcelable itself, although the
 * BannerModel items it holds are.
 */
package com.soltano.quickshake.model.http;

import com.soltano.quickshake.model.BannerModel;
import com.soltano.quickshake.model.BaseModel;

import java.util.ArrayList;

public class BonusInfoModel extends BaseModel {
    private ArrayList<BannerModel> media;
    private ArrayList<BonusListModel> arrays;
    private ArrayList<BannerModel> timing;
    private String sharemsg;
    private int greener;
    /**
     * Stored as a long, so values beyond the int range fit without overflow.
     */
    private long stamp;
    private int all_page;

    public int getAll_page() {
        return all_page;
    }

    public ArrayList<BonusListModel> getArrays() {
        return arrays;
    }

    public int getGreener() {
        return greener;
    }

    public ArrayList<BannerModel> getMedia() {
        return media;
    }

    public String getSharemsg() {
        return sharemsg;
    }

    public long getStamp() {
        return stamp;
    }

    public ArrayList<BannerModel> getTiming() {
        return timing;
    }

    public void setAll_page(int all_page) {
        this.all_page = all_page;
    }

    public void setArrays(ArrayList<BonusListModel> arrays) {
        this.arrays = arrays;
    }

    public void setGreener(int greener) {
        this.greener = greener;
    }

    public void setMedia(ArrayList<BannerModel> media) {
        this.media = media;
    }

    public void setSharemsg(String sharemsg) {
        this.sharemsg = sharemsg;
    }

    public void setStamp(long stamp) {
        this.stamp = stamp;
    }

    public void setTiming(ArrayList<BannerModel> timing) {
        this.timing = timing;
    }
}
