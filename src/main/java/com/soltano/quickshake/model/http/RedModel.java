/*
 * A banner entry that extends BaseModel, holding bannerid, shop_name, img_url and keyword. Each is
 * a String with a plain getter and setter and no validation.
 */
package com.soltano.quickshake.model.http;

import com.soltano.quickshake.model.BaseModel;

public class RedModel extends BaseModel {

    private String bannerid;
    private String shop_name;
    private String img_url;
    /**
     * keyword is stored verbatim, so a null or empty keyword is kept as is.
     */
    private String keyword;

    public String getBannerid() {
        return bannerid;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
}
