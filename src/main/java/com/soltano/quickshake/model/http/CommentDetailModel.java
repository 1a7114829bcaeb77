/*
 * Pairs a page count with one page of ReplySimpleModel replies. The fields start as 0 and null
 * until assigned, and nothing keeps page_count consistent with the list size.
 */
package com.soltano.quickshake.model.http;

import java.util.ArrayList;

public class CommentDetailModel {
    private int page_count;
    private ArrayList<ReplySimpleModel> comment_arrays;

    public ArrayList<ReplySimpleModel> getComment_arrays() {
        return comment_arrays;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setComment_arrays(ArrayList<ReplySimpleModel> comment_arrays) {
        this.comment_arrays = comment_arrays;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }
}
