package com.soltano.quickshake.model.http;

/**
 * One newbie task: its title, what it asks for, its status and icon URL.
 */
public class NewTaskModel {

    private String title;
    private String remark;
    /**
     * An int, so a reply without status parses as 0.
     */
    private int status;
    private String icon;

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public String getIcon() {
        return icon;
    }
}
