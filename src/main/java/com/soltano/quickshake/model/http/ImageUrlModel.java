/*
 * Holds one image address string and lets Android carry it between components as a Parcelable.
 * writeToParcel flattens the single field, and CREATOR rebuilds the object through the Parcel
 * constructor. ShopDetailModel and TaskDetailModel keep lists of these in their praise_arrays.
 */
package com.soltano.quickshake.model.http;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageUrlModel implements Parcelable {
    private String img_url;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads back exactly this one string, so any added field must be
        // written here and read there in the same position.
        dest.writeString(this.img_url);
    }

    public ImageUrlModel() {
    }

    protected ImageUrlModel(Parcel in) {
        this.img_url = in.readString();
    }

    public static final Creator<ImageUrlModel> CREATOR = new Creator<ImageUrlModel>() {
        @Override
        public ImageUrlModel createFromParcel(Parcel source) {
            return new ImageUrlModel(source);
        }

        @Override
        public ImageUrlModel[] newArray(int size) {
            return new ImageUrlModel[size];
        }
    };
}
