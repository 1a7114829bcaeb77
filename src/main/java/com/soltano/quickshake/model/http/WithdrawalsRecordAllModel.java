/*
 * One page of withdrawal history: all_page is an int page-count field and arrays holds the
 * WithdrawalsRecordModel rows. The list reference is stored and returned as is.
 */
package com.soltano.quickshake.model.http;

import com.soltano.quickshake.model.BaseModel;

import java.util.ArrayList;

public class WithdrawalsRecordAllModel extends BaseModel {

	private int all_page;
	
	private ArrayList<WithdrawalsRecordModel> arrays;
	
	public int getAll_page() {
		return all_page;
	}

	public ArrayList<WithdrawalsRecordModel> getArrays() {
		return arrays;
	}

	public void setAll_page(int all_page) {
		this.all_page = all_page;
	}

	public void setArrays(ArrayList<WithdrawalsRecordModel> arrays) {
		this.arrays = arrays;
	}
	
	
}
