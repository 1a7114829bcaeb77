/*
 * Pairs a page count with one page of CommentSimpleModel entries under talk_arrays. The list is
 * null until set, and page_count is stored as given with no check.
 */
package com.soltano.quickshake.model.http;

import java.util.ArrayList;

public class CommentListModel {
    private int page_count;
    private ArrayList<CommentSimpleModel> talk_arrays;

    public int getPage_count() {
        return page_count;
    }

    public ArrayList<CommentSimpleModel> getTalk_arrays() {
        return talk_arrays;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public void setTalk_arrays(ArrayList<CommentSimpleModel> talk_arrays) {
        this.talk_arrays = talk_arrays;
    }
}
