/*
 * One entry in a bonus detail list, made of a nick name, face URL, money and time, all Strings. It
 * is Serializable, like the MyBonusDetailModel whose bonus_arrays holds these entries, and it
 * offers both a no-argument constructor and an all-field constructor.
 */
package com.soltano.quickshake.model.http;

import java.io.Serializable;

public class MyBonusDetailItemModel implements Serializable {

    private String nick_name;
    private String face_url;
    private String money;
    private String time;

    public MyBonusDetailItemModel() {
    }

    /**
     * Arguments are taken in the order nick_name, face_url, money, time, and because all four are
     * Strings a swapped pair still compiles.
     */
    public MyBonusDetailItemModel(String nick_name, String face_url, String money, String time) {
        this.nick_name = nick_name;
        this.face_url = face_url;
        this.money = money;
        this.time = time;
    }

    public String getFace_url() {
        return face_url;
    }

    public String getMoney() {
        return money;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getTime() {
        return time;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
