/*
 * Holds one coupon as four strings, amount, expiry, lowest value and creation time, plus an int
 * status, with plain accessors only. Amounts and times are kept as text exactly as assigned, so
 * comparisons such as checking the expiry require parsing them first. status starts at 0.
 */
package com.soltano.quickshake.model.http;

public class CouponsModel {
    private String amount;
    private String expired;
    private String lowest;
    private String createtime;
    private int status;

    public String getAmount() {
        return amount;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getExpired() {
        return expired;
    }

    public String getLowest() {
        return lowest;
    }

    public int getStatus() {
        return status;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public void setLowest(String lowest) {
        this.lowest = lowest;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
