package com.soltano.quickshake.model.http;

/**
 * Id and tag name pair, both strings, so the id is compared as text, not as a number.
 */
public class InterestModel {

    private String id;
    private String tagname;

    public String getId() {
        return id;
    }

    public String getTagname() {
        return tagname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }
}
