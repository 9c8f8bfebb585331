/*
 * Holds one student search result: number, name, head image, school id, attend-class status and a
 * numeric id. It is Serializable, and each getter returns exactly what its setter stored, with no
 * checks.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.io.Serializable;

public class SearchStudent implements Serializable{

	private static final long serialVersionUID = -4302789132307101627L;
	/**
	 * Number and name start as empty strings rather than null, while headImg, schoolId and the
	 * status stay null until their setters run.
	 */
	private String studentNum = "";
	private String studentName = "";
	private String headImg;
	private String schoolId;
	private String studentAttendClassStatus;
	private int studentId;
	public String getStudentNum() {
		return studentNum;
	}
	public void setStudentNum(String studentNum) {
		this.studentNum = studentNum;
	}
	
	
	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}
	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}
	public void setStudentAttendClassStatus(String studentAttendClassStatus) {
		this.studentAttendClassStatus = studentAttendClassStatus;
	}
	public void setStudentId(int studentId) {
		this.studentId = studentId;
	}
	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}
	public String getHeadImg() {
		return headImg;
	}
	public String getSchoolId() {
		return schoolId;
	}
	public String getStudentAttendClassStatus() {
		return studentAttendClassStatus;
	}
	public int getStudentId() {
		return studentId;
	}
	public String getStudentName() {
		return studentName;
	}
	
	
}
