/*
 * Serializable value holder pairing a school area's numeric ID with its name, read and written
 * through plain getters and setters with no validation; the fixed serialVersionUID keeps
 * serialized forms compatible across class changes.
 */
package com.PelvoDex.SchoolTeacher.login;

import java.io.Serializable;

public class SchoolArea implements Serializable {
	private static final long serialVersionUID = -4520864318767486041L;
	private int schoolAreaID;
	private String schoolAreaName;
	public int getSchoolAreaID() {
		return schoolAreaID;
	}
	public void setSchoolAreaID(int schoolAreaID) {
		this.schoolAreaID = schoolAreaID;
	}
	public String getSchoolAreaName() {
		return schoolAreaName;
	}
	public void setSchoolAreaName(String schoolAreaName) {
		this.schoolAreaName = schoolAreaName;
	}
	
}
