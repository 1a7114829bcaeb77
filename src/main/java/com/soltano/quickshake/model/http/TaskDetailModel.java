/*
 * Everything shown for one task, extending BaseModel. It holds title, intro and image Strings, a
 * praise count with a list of ImageUrlModel, and a page count with a list of CommentSimpleModel.
 * It mirrors the praise and talk fields of ShopDetailModel but has no shop text, no coordinates
 * and no extra comment accessor pair.
 */
package com.soltano.quickshake.model.http;

import com.soltano.quickshake.model.BaseModel;

import java.util.ArrayList;

public class TaskDetailModel extends BaseModel {

    private String task_title;
    private String task_intro;
    private String img_url;
    /**
     * praise_num and praise_arrays are set independently, and nothing here keeps the count equal
     * to the list size.
     */
    private int praise_num;
    private int page_count;
    private ArrayList<ImageUrlModel> praise_arrays;
    private ArrayList<CommentSimpleModel> talk_arrays;

    public String getImg_url() {
        return img_url;
    }

    public int getPage_count() {
        return page_count;
    }

    public ArrayList<ImageUrlModel> getPraise_arrays() {
        return praise_arrays;
    }

    public int getPraise_num() {
        return praise_num;
    }

    /**
     * Returns the stored list rather than a copy, or null if it was never set.
     */
    public ArrayList<CommentSimpleModel> getTalk_arrays() {
        return talk_arrays;
    }

    public String getTask_intro() {
        return task_intro;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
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

    public void setTalk_arrays(ArrayList<CommentSimpleModel> talk_arrays) {
        this.talk_arrays = talk_arrays;
    }

    public void setTask_intro(String task_intro) {
        this.task_intro = task_intro;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }
}
