package com.soltano.quickshake.model.http;

/**
 * One level of the server's level table: points up to max belong to it.
 */
public class LevelModel {

    private String id;
    /**
     * An int, so a reply without max parses as 0.
     */
    private int max;

    public String getId() {
        return id;
    }

    public int getMax() {
        return max;
    }
}
