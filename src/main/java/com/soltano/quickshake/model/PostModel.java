package com.soltano.quickshake.model;

/**
 * A new community post as it is sent to the server; images are the image URLs joined by "_".
 */
public class PostModel {

    private String userid;
    private String title;
    private String content;
    private String agent;
    private String images;

    /**
     * No getters. Serialized by field name, as Gson does, these names become the keys sent.
     */
    public PostModel(String userid, String title, String content, String agent, String images) {
        this.userid = userid;
        this.title = title;
        this.content = content;
        this.agent = agent;
        this.images = images;
    }
}
