/*
 * Holds five string fields for one entry and makes them Parcelable, so lists of it can travel
 * inside BonusModel's parcel through writeTypedList and createTypedArrayList. The no-argument
 * constructor leaves every field null for setter-based filling. The Parcel constructor rebuilds an
 * instance in the order writeToParcel wrote it.
 */
package com.soltano.quickshake.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RedPaperHolderModel implements Parcelable {
    private String face_url;
    private String nick_name;
    private String time;
    private String money;
    private String top;

    /**
     * Order must mirror writeToParcel: face_url, nick_name, time, money, top. A mismatch would
     * shift every later value into the wrong field without raising any error.
     */
    protected RedPaperHolderModel(Parcel in) {
        face_url = in.readString();
        nick_name = in.readString();
        time = in.readString();
        money = in.readString();
        top = in.readString();
    }

    public RedPaperHolderModel(){}

    public static final Creator<RedPaperHolderModel> CREATOR = new Creator<RedPaperHolderModel>() {
        @Override
        public RedPaperHolderModel createFromParcel(Parcel in) {
            return new RedPaperHolderModel(in);
        }

        @Override
        public RedPaperHolderModel[] newArray(int size) {
            return new RedPaperHolderModel[size];
        }
    };

    public String getFace_url() {
        return face_url;
    }

    public String getMoney() {
        return money;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getTime() {
        return time;
    }

    public String getTop() {
        return top;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTop(String top) {
        this.top = top;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts null, so a field left unset before parceling comes back as null rather
     * than as an empty string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(face_url);
        dest.writeString(nick_name);
        dest.writeString(time);
        dest.writeString(money);
        dest.writeString(top);
    }
}
