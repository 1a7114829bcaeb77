/*
 * One ranking row of avatar, usrname and amount, all Strings kept as set. This class has no
 * compare or sort logic, so rank order comes only from the list that holds these rows.
 */
package com.soltano.quickshake.model.http;

public class RankingModel {

    private String avatar;
    private String usrname;
    private String amount;

    public String getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUsrname() {
        return usrname;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUsrname(String usrname) {
        this.usrname = usrname;
    }
}
