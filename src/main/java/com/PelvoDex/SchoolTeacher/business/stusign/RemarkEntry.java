/*
 * Holds one remark as two strings, its time and its content, both null until their setters run.
 */
package com.PelvoDex.SchoolTeacher.business.stusign;

/**
 * 一条历史备注：时间和内容
 */
public class RemarkEntry {
	private String time;
	private String content;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
