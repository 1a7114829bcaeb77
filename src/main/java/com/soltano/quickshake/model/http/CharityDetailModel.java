/*
 * One charity ledger entry filled from JSON. The time and amount are kept as the strings the
 * server sends.
 */
package com.soltano.quickshake.model.http;

/**
 * One entry of the charity ledger.
 */
public class CharityDetailModel {

    private String name;
    private String time;
    private String amount;

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getAmount() {
        return amount;
    }
}
