/*
 * A read message: the shared code and msg envelope plus the message content.
 */
package com.soltano.quickshake.model.http;

import com.soltano.quickshake.model.BaseModel;

/**
 * One message, read.
 */
public class MyMessageDetailModel extends BaseModel {

    private String content;

    public String getContent() {
        return content;
    }
}
