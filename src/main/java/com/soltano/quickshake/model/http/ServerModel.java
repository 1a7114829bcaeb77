/*
 * Server response data that extends BaseModel. It holds lowest_version and appversion Strings, an
 * int phone_code, an apk_url and a long timestamp, each with a getter and setter and no comparison
 * logic.
 */
package com.soltano.quickshake.model.http;

import com.soltano.quickshake.model.BaseModel;

public class ServerModel extends BaseModel {

    /**
     * Versions are kept as Strings, and nothing here parses them, so comparing lowest_version with
     * appversion is left to callers.
     */
    private String lowest_version;
    private int phone_code;
    private String apk_url;
    /**
     * The server's time in seconds.
     */
    private long timestamp;
    private String appversion;

    public String getApk_url() {
        return apk_url;
    }

    public String getAppversion() {
        return appversion;
    }

    public String getLowest_version() {
        return lowest_version;
    }

    public int getPhone_code() {
        return phone_code;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public void setLowest_version(String lowest_version) {
        this.lowest_version = lowest_version;
    }

    public void setPhone_code(int phone_code) {
        this.phone_code = phone_code;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
