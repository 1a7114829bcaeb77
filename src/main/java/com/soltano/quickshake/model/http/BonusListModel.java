/*
 * Describes one bonus entry in a list, with five string fields (ids, title, message and image URL)
 * and six int fields for totals and status. Both BonusInfoModel and FindBonusModel hold lists of
 * it. With no constructor declared, Java supplies a no-argument one, so every int starts at 0 and
 * every string at null until set.
 */
package com.soltano.quickshake.model.http;

public class BonusListModel {
    private String bonusid;
    private String title;
    private String msg;
    private String img_url;
    private String shopid;
    /**
     * Nothing here ties all_count to send_count or validates any counter, and the setters store
     * whatever value they are given, including negative values.
     */
    private int all_count;
    /**
     * status is a bare int, and this class defines no range check or named constants for it.
     */
    private int status;
    private int send_count;
    private int comment_count;
    private int share_count;
    private int praise_count;

    public int getAll_count() {
        return all_count;
    }

    public String getBonusid() {
        return bonusid;
    }

    public int getComment_count() {
        return comment_count;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getMsg() {
        return msg;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public int getSend_count() {
        return send_count;
    }

    public int getShare_count() {
        return share_count;
    }

    public String getShopid() {
        return shopid;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setAll_count(int all_count) {
        this.all_count = all_count;
    }

    public void setBonusid(String bonusid) {
        this.bonusid = bonusid;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public void setSend_count(int send_count) {
        this.send_count = send_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
