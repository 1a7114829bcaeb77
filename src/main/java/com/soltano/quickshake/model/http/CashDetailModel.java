/*
 * Holds one cash record as five strings: creation time, action, name, amount and account id, each
 * with a plain getter and setter. The amount is kept as text, so any arithmetic or formatting
 * requires parsing it first. The class is not Parcelable and performs no validation.
 */
package com.soltano.quickshake.model.http;

public class CashDetailModel {
    private String createtime;
    private String action;
    private String name;
    private String amount;
    private String accid;

    public String getAccid() {
        return accid;
    }

    public String getAction() {
        return action;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getName() {
        return name;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setName(String name) {
        this.name = name;
    }
}
