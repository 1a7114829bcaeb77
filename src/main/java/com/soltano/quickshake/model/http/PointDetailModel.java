/*
 * One point record holding a name, createtime, score and accid, each a String with a getter and
 * setter.
 */
package com.soltano.quickshake.model.http;

public class PointDetailModel {

    private String name;
    private String createtime;
    /**
     * score is a String, so any arithmetic needs parsing by the caller, and a null or non-numeric
     * value reaches the caller unchanged.
     */
    private String score;
    private String accid;

    public String getAccid() {
        return accid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
