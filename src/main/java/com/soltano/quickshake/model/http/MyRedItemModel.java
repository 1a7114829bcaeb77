/*
 * One row of a red list, with bonusid, bonusname, createtime, amount and recordid, all Strings
 * with plain getters and setters. MyRedModel holds these rows in its bonus_arrays.
 */
package com.soltano.quickshake.model.http;

public class MyRedItemModel {

    private String bonusid;
    private String bonusname;
    private String createtime;
    /**
     * amount and createtime are Strings, so no number or date parsing happens here, and both are
     * returned exactly as set.
     */
    private String amount;

    private String recordid;

    public String getRecordid() {
        return recordid;
    }

    public void setRecordid(String recordid) {
        this.recordid = recordid;
    }

    public String getAmount() {
        return amount;
    }

    public String getBonusid() {
        return bonusid;
    }

    public String getBonusname() {
        return bonusname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBonusid(String bonusid) {
        this.bonusid = bonusid;
    }

    public void setBonusname(String bonusname) {
        this.bonusname = bonusname;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
