/*
 * Serializable bean holding a message's content and time as plain strings, with no parsing or
 * checks.
 */
package com.PelvoDex.SchoolTeacherl.business;

import java.io.Serializable;

/**
 * 消息实体基类：内容和时间
 */
public class MessageEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String content;
	private String time;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
