/*
 * Serializable comment record that links a Buser and a Puser to the comment content, with an id, a
 * status and a creation time. It has getters, setters and a toString.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

/**
 * 评论
 */
public class Comments implements Serializable {
	
	private Buser buser;
	private Puser puser;
	private String content;
	private long dmId;
	private int status;
	private long crtime;
	
	public Buser getBuser() {
		return buser;
	}
	
	public void setBuser(Buser buser) {
		this.buser = buser;
	}
	
	public Puser getPuser() {
		return puser;
	}
	
	public void setPuser(Puser puser) {
		this.puser = puser;
	}
	
	public String getContent() {
		return content;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public long getDmId() {
		return dmId;
	}
	
	public void setDmId(long dmId) {
		this.dmId = dmId;
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public long getCrtime() {
		return crtime;
	}
	
	public void setCrtime(long crtime) {
		this.crtime = crtime;
	}
	
	@Override
	public String toString() {
		// The dump is labelled Data rather than with the class name. Both users appear through
		// their own toString, or as null.
		return "Data{" +
				"buser=" + buser +
				", puser=" + puser +
				", content='" + content + '\'' +
				", dmId=" + dmId +
				", status=" + status +
				", crtime=" + crtime +
				'}';
	}
}
