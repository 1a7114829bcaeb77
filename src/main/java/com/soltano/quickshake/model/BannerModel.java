/*
 * Holds three strings, id, val and href, and carries them across Android Parcel boundaries.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because a
 * Parcel stores values by position with no names.
 */
package com.soltano.quickshake.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerModel implements Parcelable {
    private String id;
    private String val;
    private String href;

    /**
     * Reads back in the exact order writeToParcel wrote them: id, val, href. A new field has to be
     * added at the same position in both methods.
     */
    protected BannerModel(Parcel in) {
        id = in.readString();
        val = in.readString();
        href = in.readString();
    }

    public static final Creator<BannerModel> CREATOR = new Creator<BannerModel>() {
        @Override
        public BannerModel createFromParcel(Parcel in) {
            return new BannerModel(in);
        }

        @Override
        public BannerModel[] newArray(int size) {
            return new BannerModel[size];
        }
    };

    public String getHref() {
        return href;
    }

    public String getId() {
        return id;
    }

    public String getVal() {
        return val;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVal(String val) {
        this.val = val;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(val);
        dest.writeString(href);
    }
}
