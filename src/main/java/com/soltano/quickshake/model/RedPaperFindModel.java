/*
 * Mutable holder for a title, a message and five integer counters, filled by the constructor and
 * then read or changed through getters and setters.
 */
package com.soltano.quickshake.model;

public class RedPaperFindModel {
    private String title;
    private String message;
    private int comment;
    private int share;
    private int parise;
    private int send_count;
    private int all_count;

    /**
     * Parameter order differs from field order: send_count and all_count come third and fourth,
     * before comment, share and parise. A call such as new RedPaperFindModel(t, m, 3, 10, 0, 1, 2)
     * sets send_count to 3 and all_count to 10. Because all five counters are ints, passing them
     * in the wrong positions compiles and silently misassigns them.
     */
    public RedPaperFindModel(String title, String message, int send_count, int all_count, int comment, int share, int parise) {
        this.title = title;
        this.message = message;
        this.comment = comment;
        this.share = share;
        this.parise = parise;
        this.send_count = send_count;
        this.all_count = all_count;
    }

    public int getAll_count() {
        return all_count;
    }

    public int getComment() {
        return comment;
    }

    public String getMessage() {
        return message;
    }

    public int getParise() {
        return parise;
    }

    public int getSend_count() {
        return send_count;
    }

    public int getShare() {
        return share;
    }

    public String getTitle() {
        return title;
    }

    public void setAll_count(int all_count) {
        this.all_count = all_count;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setParise(int parise) {
        this.parise = parise;
    }

    public void setSend_count(int send_count) {
        this.send_count = send_count;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
