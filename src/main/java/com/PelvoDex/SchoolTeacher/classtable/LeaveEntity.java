/*
 * Holds one student's leave as a name and a reason, both strings that stay null until set.
 */
package com.PelvoDex.SchoolTeacher.classtable;

/**
 * 请假学生
 */
public class LeaveEntity {
	private String name;
	private String reason;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
