package com.soltano.quickshake.model;

import java.io.Serializable;

/**
 * A province, city or district of the bundled area lists; pid is the id of the area it lies in.
 */
public class AreaModel implements Serializable {

    /**
     * There are no setters or constructor, so the fields come from deserialization or stay null.
     */
    private String id;
    private String name;
    private String pid;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }
}
