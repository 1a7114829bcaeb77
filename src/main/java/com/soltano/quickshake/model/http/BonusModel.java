/*
 * Holds the result of one bonus, eight string fields plus a list of RedPaperHolderModel entries,
 * and makes the whole object Parcelable. writeToParcel writes the strings and then the list with
 * writeTypedList. The Parcel constructor reads them back and rebuilds the list through
 * RedPaperHolderModel.CREATOR, so both classes must keep their own read and write orders in step.
 * toString renders every field, including the list, into one line.
 */
package com.soltano.quickshake.model.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.soltano.quickshake.model.BaseModel;
import com.soltano.quickshake.model.RedPaperHolderModel;

import java.util.ArrayList;

public class BonusModel extends BaseModel implements Parcelable {
    private String shop_name;
    private String money;
    private String count;
    private String img_url;
    private String shop_site;
    private String send_time;
    private String result;
    private String bonus_txt;
    private ArrayList<RedPaperHolderModel> arrays;

    /**
     * Leaves every field null, including arrays, so the list must be set before anything iterates
     * over it.
     */
    public BonusModel(){}

    /**
     * The read order differs from the declaration order: result is read fifth, before shop_site
     * and send_time, matching writeToParcel exactly. Reordering only one of the two methods would
     * swap those three strings. The typed list comes last and is rebuilt with
     * RedPaperHolderModel.CREATOR.
     */
    protected BonusModel(Parcel in) {
        shop_name = in.readString();
        money = in.readString();
        count = in.readString();
        img_url = in.readString();
        result = in.readString();
        shop_site = in.readString();
        send_time = in.readString();
        bonus_txt = in.readString();
        arrays = in.createTypedArrayList(RedPaperHolderModel.CREATOR);
    }

    public static final Creator<BonusModel> CREATOR = new Creator<BonusModel>() {
        @Override
        public BonusModel createFromParcel(Parcel in) {
            return new BonusModel(in);
        }

        @Override
        public BonusModel[] newArray(int size) {
            return new BonusModel[size];
        }
    };

    public ArrayList<RedPaperHolderModel> getArrays() {
        return arrays;
    }

    public String getBonus_txt() {
        return bonus_txt;
    }

    public String getCount() {
        return count;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getMoney() {
        return money;
    }

    public String getResult() {
        return result;
    }

    public String getSend_time() {
        return send_time;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_site() {
        return shop_site;
    }

    public void setArrays(ArrayList<RedPaperHolderModel> arrays) {
        this.arrays = arrays;
    }

    public void setBonus_txt(String bonus_txt) {
        this.bonus_txt = bonus_txt;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_site(String shop_site) {
        this.shop_site = shop_site;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList writes a null list as a length of -1, and createTypedArrayList turns that
     * back into null. An empty list comes back as an empty list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shop_name);
        dest.writeString(money);
        dest.writeString(count);
        dest.writeString(img_url);
        dest.writeString(result);
        dest.writeString(shop_site);
        dest.writeString(send_time);
        dest.writeString(bonus_txt);
        dest.writeTypedList(arrays);
    }

    /**
     * Lists the fields in declaration order, which is not the parcel order, and prints arrays
     * through ArrayList.toString, which calls toString on each element.
     */
    @Override
    public String toString() {
        return "BonusModel{" +
                "shop_name='" + shop_name + '\'' +
                ", money='" + money + '\'' +
                ", count='" + count + '\'' +
                ", img_url='" + img_url + '\'' +
                ", shop_site='" + shop_site + '\'' +
                ", send_time='" + send_time + '\'' +
                ", result='" + result + '\'' +
                ", bonus_txt='" + bonus_txt + '\'' +
                ", arrays=" + arrays +
                '}';
    }
}
