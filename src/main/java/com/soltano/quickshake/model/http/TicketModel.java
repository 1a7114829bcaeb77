/*
 * Data holder for one ticket: creation time, lowest value, amount and id. All four are kept as
 * strings exactly as set, so callers do any parsing of the numbers or the time.
 */
package com.soltano.quickshake.model.http;

public class TicketModel {
	
	private String createtime;
	
	private String lowest;
	
	private String amount;
	
	private String ticketid;

	public String getAmount() {
		return amount;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getLowest() {
		return lowest;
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

	public void setLowest(String lowest) {
		this.lowest = lowest;
	}

	public void setTicketid(String ticketid) {
		this.ticketid = ticketid;
	}

}
