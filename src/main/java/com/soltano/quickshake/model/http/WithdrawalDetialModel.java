/*
 * Holds one withdrawal record as nine string fields and lets it travel between Android components
 * as a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The no-argument constructor and the
 * setters leave fields null until they are filled.
 */
package com.soltano.quickshake.model.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.soltano.quickshake.model.BaseModel;

public class WithdrawalDetialModel extends BaseModel implements Parcelable{
	
	private String recordid;
	
	private String paytype;
	
	private String alipay;
	
	private String realname;
	
	private String amount;
	
	private String fee;
	
	private String use;
	
	private String money;
	
	private String createtime;
	
	public WithdrawalDetialModel(){}
	
	/**
	 * The argument order differs from the parcel order, with money and use second and third, so
	 * callers must follow this signature rather than the field list.
	 */
	public WithdrawalDetialModel(String recordid, String money, String use,String paytype, String alipay, String realname, String amount, String fee, String createtime) {
		super();
		this.recordid = recordid;
		this.money = money;
		this.use = use;
		this.paytype = paytype;
		this.alipay = alipay;
		this.realname = realname;
		this.amount = amount;
		this.fee = fee;
		this.createtime = createtime;
	}
	
	/**
	 * Reads in exactly the order writeToParcel writes. Adding, removing or reordering a field on
	 * one side only shifts every later value into the wrong field.
	 */
	protected WithdrawalDetialModel(Parcel in) {
		recordid = in.readString();
		paytype = in.readString();
		alipay = in.readString();
		realname = in.readString();
		amount = in.readString();
		fee = in.readString();
		use = in.readString();
		money = in.readString();
		createtime = in.readString();
	}

	/**
	 * Zero means the parcel carries no file descriptors, which holds because only strings are
	 * written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(recordid);
		dest.writeString(paytype);
		dest.writeString(alipay);
		dest.writeString(realname);
		dest.writeString(amount);
		dest.writeString(fee);
		dest.writeString(use);
		dest.writeString(money);
	    dest.writeString(createtime);
	}

	/**
	 * Parcel code looks up this static field by name to rebuild instances, and newArray lets it
	 * build typed arrays.
	 */
	public static final Parcelable.Creator<WithdrawalDetialModel> CREATOR = new Parcelable.Creator<WithdrawalDetialModel>() {
		public WithdrawalDetialModel createFromParcel(Parcel in) {
			return new WithdrawalDetialModel(in);
		}
		
		public WithdrawalDetialModel[] newArray(int size) {
			return new WithdrawalDetialModel[size];
		}
	};

	public String getAlipay() {
		return alipay;
	}

	public String getAmount() {
		return amount;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getFee() {
		return fee;
	}

	public String getMoney() {
		return money;
	}

	public String getPaytype() {
		return paytype;
	}

	public String getRealname() {
		return realname;
	}

	public String getRecordid() {
		return recordid;
	}

	public String getUse() {
		return use;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setRecordid(String recordid) {
		this.recordid = recordid;
	}

	public void setUse(String use) {
		this.use = use;
	}

}
