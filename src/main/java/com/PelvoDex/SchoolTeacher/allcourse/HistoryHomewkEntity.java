/*
 * Serializable value object for one message record with four string fields, so it can be passed in
 * an Intent or Bundle.
 */
package com.PelvoDex.SchoolTeacher.allcourse;

import java.io.Serializable;

/**
 * 一条留言记录：章节、班级、时间和内容
 */
public class HistoryHomewkEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Fields start as empty strings, so getters return non-null unless a setter was given null.
	 */
	private String chapter = "";
	private String clsName = "";
	private String time = "";
	private String content = "";

	public String getChapter() {
		return chapter;
	}

	public void setChapter(String chapter) {
		this.chapter = chapter;
	}

	public String getClsName() {
		return clsName;
	}

	public void setClsName(String clsName) {
		this.clsName = clsName;
	}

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
