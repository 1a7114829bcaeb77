package com.soltano.quickshake.model;

/**
 * The envelope every server reply shares: code 1 is success, msg says why not.
 */
public class BaseModel {

    /**
     * Stays 0 when the reply has no code, which is not success.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
