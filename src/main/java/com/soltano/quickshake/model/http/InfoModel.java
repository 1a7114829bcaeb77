/*
 * A plain mutable profile record that extends BaseModel. It has nineteen private fields, each with
 * a getter that returns it and a setter that replaces it, with no checks and no derived values.
 * String fields stay null and int fields stay 0 until set, so callers cannot tell an unset sex,
 * age, industry or weixin from one that was set to 0.
 */
package com.soltano.quickshake.model.http;

import com.soltano.quickshake.model.BaseModel;

public class InfoModel extends BaseModel {

    /**
     * avatar, like every other String field here, is kept exactly as given, including null or
     * empty.
     */
    private String avatar;
    private String usrname;
    /**
     * sex, age and industry are plain ints with no range check, so any int passed to their setters
     * is stored unchanged.
     */
    private int sex;
    private int age;
    private int industry;
    private String savour;
    private String intro;
    private String phone;
    private String email;
    private String realname;
    private String place;
    /**
     * weixin is an int, while alipay and the other contact fields around it are Strings, and
     * setWeixin and getWeixin carry that int type.
     */
    private int weixin;
    private String alipay;
    private String companyname;
    private String address;
    private String area;
    private String contactuser;
    private String contactphone;
    /**
     * coordinate is a single String rather than a pair of numbers, and nothing in this class
     * splits or parses it.
     */
    private String coordinate;

    public String getAddress() {
        return address;
    }

    public int getAge() {
        return age;
    }

    public String getAlipay() {
        return alipay;
    }

    public String getArea() {
        return area;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getContactphone() {
        return contactphone;
    }

    public String getContactuser() {
        return contactuser;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public String getEmail() {
        return email;
    }

    public int getIndustry() {
        return industry;
    }

    public String getIntro() {
        return intro;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlace() {
        return place;
    }

    public String getRealname() {
        return realname;
    }

    public String getSavour() {
        return savour;
    }

    public int getSex() {
        return sex;
    }

    /**
     * getUsrname and the other getters return the stored reference or value directly, and nothing
     * is computed on read.
     */
    public String getUsrname() {
        return usrname;
    }

    public int getWeixin() {
        return weixin;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setContactphone(String contactphone) {
        this.contactphone = contactphone;
    }

    public void setContactuser(String contactuser) {
        this.contactuser = contactuser;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIndustry(int industry) {
        this.industry = industry;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSavour(String savour) {
        this.savour = savour;
    }

    /**
     * Setters take no defensive step, so calling one twice keeps only the second value.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUsrname(String usrname) {
        this.usrname = usrname;
    }

    public void setWeixin(int weixin) {
        this.weixin = weixin;
    }
}
