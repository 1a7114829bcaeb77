/*
 * Data holder for a withdrawal response: a page count, a ticket count, a cash string, an account
 * string and a list of TicketModel entries. The setter stores the list reference and the getter
 * returns that same reference, so changes made through getTicket_arrays show up in the model.
 */
package com.soltano.quickshake.model.http;

import com.soltano.quickshake.model.BaseModel;

import java.util.ArrayList;

public class WithdrawalsModel extends BaseModel {
	
	private int all_page;
	
	private int ticket_num;
	
	private String cash;
	
	private String alipay;
	
	private ArrayList<TicketModel> ticket_arrays;

	public String getAlipay() {
		return alipay;
	}

	public int getAll_page() {
		return all_page;
	}

	public String getCash() {
		return cash;
	}

	public ArrayList<TicketModel> getTicket_arrays() {
		return ticket_arrays;
	}

	public int getTicket_num() {
		return ticket_num;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}

	public void setAll_page(int all_page) {
		this.all_page = all_page;
	}

	public void setCash(String cash) {
		this.cash = cash;
	}

	public void setTicket_arrays(ArrayList<TicketModel> ticket_arrays) {
		this.ticket_arrays = ticket_arrays;
	}

	public void setTicket_num(int ticket_num) {
		this.ticket_num = ticket_num;
	}


}
