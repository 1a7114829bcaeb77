/*
 * A mutable login result record that extends BaseModel. It has eight fields with getters and
 * setters, plus a toString that prints all eight.
 */
package com.soltano.quickshake.model.http;

import com.soltano.quickshake.model.BaseModel;

public class LoginModel extends BaseModel {

    private String userid;
    private String username;
    private String nick_name;
    private String face_url;
    /**
     * money and level are kept as Strings, while point and news are ints that read 0 when they
     * were never set.
     */
    private String money;
    private String level;
    private int point;
    private int news;

    public String getFace_url() {
        return face_url;
    }

    public String getLevel() {
        return level;
    }

    public String getMoney() {
        return money;
    }

    public int getNews() {
        return news;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getPoint() {
        return point;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNews(int news) {
        this.news = news;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Builds text such as LoginModel{userid='7', username='a', nick_name='null', ...}. String
        // fields are wrapped in single quotes, so a null prints as 'null' inside the quotes, while
        // point and news appear bare, for example point=0.
        return "LoginModel{" +
                "userid='" + userid + '\'' +
                ", username='" + username + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", face_url='" + face_url + '\'' +
                ", money='" + money + '\'' +
                ", level='" + level + '\'' +
                ", point=" + point +
                ", news=" + news +
                '}';
    }
}
