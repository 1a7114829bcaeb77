/*
 * Plain data holder for one task received over HTTP: a name, a message, an image URL, a string id
 * and an int status, each read and written through a matching getter and setter without checks.
 * The string fields stay null and status stays 0 until set.
 */
package com.soltano.quickshake.model.http;

public class TaskModel {
	
	private String task_name;
	
	private String task_msg;
	
	private String img_url;
	
	private String taskid;
	
	private int status;

	public String getImg_url() {
		return img_url;
	}

	public int getStatus() {
		return status;
	}

	public String getTask_msg() {
		return task_msg;
	}

	public String getTask_name() {
		return task_name;
	}

	public String getTaskid() {
		return taskid;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTask_msg(String task_msg) {
		this.task_msg = task_msg;
	}

	public void setTask_name(String task_name) {
		this.task_name = task_name;
	}

	public void setTaskid(String taskid) {
		this.taskid = taskid;
	}

}
