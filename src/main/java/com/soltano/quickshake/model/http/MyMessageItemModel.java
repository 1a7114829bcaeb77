/*
 * A message list item filled by Gson. The server may name the id either message_id or messageid,
 * and both getters return the same field.
 */
package com.soltano.quickshake.model.http;

import com.google.gson.annotations.SerializedName;

/**
 * One message of the user's message list; type 2 system, 3 withdrawal, 4 red packet, 5 task.
 */
public class MyMessageItemModel {

    /**
     * Gson reads either JSON name into this one field.
     */
    @SerializedName(value = "message_id", alternate = {"messageid"})
    private String message_id;
    private int type;
    private String content;
    private String time;

    public String getMessage_id() {
        return message_id;
    }

    public String getMessageid() {
        return message_id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
