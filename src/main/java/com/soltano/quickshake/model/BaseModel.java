package com.soltano.quickshake.model;

import java.io.Serializable;

/**
 * The envelope every server reply shares: code 1 is success, msg says why not.
 */
public class BaseModel implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
