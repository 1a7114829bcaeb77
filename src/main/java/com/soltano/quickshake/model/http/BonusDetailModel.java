/*
 * Carries the details of one bonus, eight strings and an int type, and makes them Parcelable so
 * the object can be passed between Android components. The protected Parcel constructor and
 * writeToParcel form a pair that must stay in step field by field. The Creator is the entry point
 * the platform uses to rebuild instances.
 */
package com.soltano.quickshake.model.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.soltano.quickshake.model.BaseModel;

public class BonusDetailModel extends BaseModel implements Parcelable{
    private String bonusid;// 大红包id(字符串)
    private String shopid;// 商家id(字符串)
    private String bannerid;// 广告id(字符串)
    private String title;// 大红包的标题
    private String keyword;// 关键字
    /**
     * Unlike the other fields, this is a primitive int, so it is parceled with writeInt and
     * readInt and defaults to 0 rather than null.
     */
    private int type;
    private String url;// 广告跳转页面
    private String background;// 背景图片
    private String color;// 文本颜色
    /**
     * Reads the strings and the int in the exact sequence writeToParcel uses. Because type sits
     * sixth, inserting a field before it in only one of the two methods would shift every
     * following read onto the wrong value.
     */
    protected BonusDetailModel(Parcel in) {
        bonusid = in.readString();
        shopid = in.readString();
        bannerid = in.readString();
        title = in.readString();
        keyword = in.readString();
        type = in.readInt();
        url = in.readString();
        background = in.readString();
        color = in.readString();
    }

    /**
     * A Parcelable must expose a public static field with exactly this name, because unmarshalling
     * looks it up by that name.
     */
    public static final Creator<BonusDetailModel> CREATOR = new Creator<BonusDetailModel>() {
        @Override
        public BonusDetailModel createFromParcel(Parcel in) {
            return new BonusDetailModel(in);
        }

        @Override
        public BonusDetailModel[] newArray(int size) {
            return new BonusDetailModel[size];
        }
    };

    public String getBackground() {
        return background;
    }

    public String getBannerid() {
        return bannerid;
    }

    public String getBonusid() {
        return bonusid;
    }

    public String getColor() {
        return color;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getShopid() {
        return shopid;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public void setBonusid(String bonusid) {
        this.bonusid = bonusid;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here defines the parcel layout: five strings, one int, then three strings. The
     * Parcel constructor reads back the same layout.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bonusid);
        dest.writeString(shopid);
        dest.writeString(bannerid);
        dest.writeString(title);
        dest.writeString(keyword);
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeString(background);
        dest.writeString(color);
    }
}
