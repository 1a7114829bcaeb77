/*
 * One row of withdrawal history, as carried in WithdrawalsRecordAllModel: time, status, ticket
 * description, order id, pay type, amount and ticket id. Every field, status included, is a
 * string, unlike TaskModel whose status is an int. Any check against a status code must therefore
 * compare strings.
 */
package com.soltano.quickshake.model.http;

public class WithdrawalsRecordModel {
	
	private String createtime;
	
	private String status;
	
	private String ticket_des;
	
	private String orderid;
	
	private String paytype;
	
	private String amount;
	
	private String ticketid;

	public String getAmount() {
		return amount;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getPaytype() {
		return paytype;
	}

	public String getStatus() {
		return status;
	}

	public String getTicket_des() {
		return ticket_des;
	}

	public String getTicketid() {
		return ticketid;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTicket_des(String ticket_des) {
		this.ticket_des = ticket_des;
	}

	public void setTicketid(String ticketid) {
		this.ticketid = ticketid;
	}
	
}
