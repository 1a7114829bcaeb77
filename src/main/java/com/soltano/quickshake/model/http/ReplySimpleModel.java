/*
 * A reply holding the replier's nick name, the nick name and user id of the person replied to, and
 * the content, made Parcelable so Android can pass it between components. writeToParcel writes
 * four Strings in a fixed order. The Parcel constructor, reached through CREATOR, reads them back
 * in that same order.
 */
package com.soltano.quickshake.model.http;

import android.os.Parcel;
import android.os.Parcelable;

public class ReplySimpleModel implements Parcelable {
    private String nick_name;
    private String comment_nick_name;
    private String content;
    private String comment_user_id;
    private String comment_mobile_num;

    public String getComment_mobile_num() {
        return comment_mobile_num;
    }

    public String getComment_nick_name() {
        return comment_nick_name;
    }

    public String getComment_user_id() {
        return comment_user_id;
    }

    public String getContent() {
        return content;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setComment_nick_name(String comment_nick_name) {
        this.comment_nick_name = comment_nick_name;
    }

    public void setComment_user_id(String comment_user_id) {
        this.comment_user_id = comment_user_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is nick_name, comment_nick_name, content, comment_user_id. The Parcel
        // constructor must read in exactly this sequence, because all four values are Strings and
        // nothing checks them, so a reordering would silently put values into the wrong fields.
        dest.writeString(this.nick_name);
        dest.writeString(this.comment_nick_name);
        dest.writeString(this.content);
        dest.writeString(this.comment_user_id);
    }

    public ReplySimpleModel() {
    }

    /**
     * Takes four Strings in the same order that writeToParcel uses, and a swapped pair still
     * compiles because the types match.
     */
    public ReplySimpleModel(String nick_name, String comment_nick_name, String content, String comment_user_id) {
        this.nick_name = nick_name;
        this.comment_nick_name = comment_nick_name;
        this.content = content;
        this.comment_user_id = comment_user_id;
    }

    protected ReplySimpleModel(Parcel in) {
        this.nick_name = in.readString();
        this.comment_nick_name = in.readString();
        this.content = in.readString();
        this.comment_user_id = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild one instance and newArray to allocate an array
     * whose slots are all null until filled.
     */
    public static final Creator<ReplySimpleModel> CREATOR = new Creator<ReplySimpleModel>() {
        @Override
        public ReplySimpleModel createFromParcel(Parcel source) {
            return new ReplySimpleModel(source);
        }

        @Override
        public ReplySimpleModel[] newArray(int size) {
            return new ReplySimpleModel[size];
        }
    };
}
