/*
 * Serializable holder for one student's attendance entry in a class session. It carries linking
 * ids (student, class period, timetable entry, attendance record, vipStudentCourseId), contact
 * details, counts and several status codes. Every field has a plain getter and setter with no
 * checks or derived values. Two sets of int constants describe status with different numbering, so
 * a value must be read against the set it was written with.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.io.Serializable;

/** 上课考勤状态信息 */
public class AttendClassStudentBean implements Serializable {
	/**
	 * Here leave is 1 and arrival is 3, the reverse of the ATTENDCLASSSTATUS_ codes, where arrival
	 * is 1 and leave is 3. So 3 means arrived in one set and on leave in the other.
	 */
	public static final int TYPE_ASKFORLEAVE = 1;
	public static final int TYPE_CUTSCHOOL = 2;
	public static final int TYPE_ARRIVE = 3;
	public static final int TYPE_NOT_ARRIVE = 4;

	public static final int ATTENDCLASSSTATUS_ARRIVE = 1;
	/* 缺席 */
	public static final int ATTENDCLASSSTATUS_NOT_ARRIVE = 2;

	public static final int ATTENDCLASSSTATUS_ASKFORLEAVE = 3;

	/**
	 * Int fields start at 0, which matches none of the constants above, since they all begin at 1.
	 */
	private int kouFeiCount;
	private int askNum;
	private String relation;
	private String contactMobile;
	private String concatName;
	private int studentAttendClassStatus;
	private int attendClassStatus;
	private String studentNum;
	private int isKouFei;
	private int vipStudentCourseId;
	/**
	 * isKouFei is held as an int, not a boolean, so callers compare it with a number; this class
	 * defines no constant for its values.
	 */
	public int getIsKouFei() {
		return isKouFei;
	}

	public void setIsKouFei(int isKouFei) {
		this.isKouFei = isKouFei;
	}

	public int getVipStudentCourseId() {
		return vipStudentCourseId;
	}

	public void setVipStudentCourseId(int vipStudentCourseId) {
		this.vipStudentCourseId = vipStudentCourseId;
	}

	private String studentName;
	private int studentId;
	private int classStudentNum;
	private int studentClassTimeTableId;
	private int classPeriodId;
	private int attendclassrecordId;
	private int attendClassId;
	private int arriveOrNotArrive;
	/** 1请假 2旷课 */
	private int CutOrLeave;
	/**
	 * Only reason starts as an empty string; relation, contactMobile, concatName, studentNum,
	 * studentName and headImage stay null until set.
	 */
	private String reason = "";
	private int gender;
	private String headImage;
	private int weidaoNum;

	public int getCutOrLeave() {
		return CutOrLeave;
	}

	public void setCutOrLeave(int cutOrLeave) {
		// The field's capital C keeps it distinct from the lowercase parameter, so this assignment
		// writes the field without needing this.
		CutOrLeave = cutOrLeave;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public int getArriveOrNotArrive() {
		return arriveOrNotArrive;
	}

	public void setArriveOrNotArrive(int arriveOrNotArrive) {
		this.arriveOrNotArrive = arriveOrNotArrive;
	}

	public void setAskNum(int askNum) {
		this.askNum = askNum;
	}

	public void setAttendClassId(int attendClassId) {
		this.attendClassId = attendClassId;
	}

	public void setAttendClassStatus(int attendClassStatus) {
		this.attendClassStatus = attendClassStatus;
	}

	public void setAttendclassrecordId(int attendclassrecordId) {
		this.attendclassrecordId = attendclassrecordId;
	}

	public void setClassPeriodId(int classPeriodId) {
		this.classPeriodId = classPeriodId;
	}

	public void setClassStudentNum(int classStudentNum) {
		this.classStudentNum = classStudentNum;
	}

	public void setConcatName(String concatName) {
		this.concatName = concatName;
	}

	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setKouFeiCount(int kouFeiCount) {
		this.kouFeiCount = kouFeiCount;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public void setStudentAttendClassStatus(int studentAttendClassStatus) {
		this.studentAttendClassStatus = studentAttendClassStatus;
	}

	public void setStudentClassTimeTableId(int studentClassTimeTableId) {
		this.studentClassTimeTableId = studentClassTimeTableId;
	}

	public void setStudentId(int studentId) {
		this.studentId = studentId;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public void setStudentNum(String studentNum) {
		this.studentNum = studentNum;
	}

	public void setWeidaoNum(int weidaoNum) {
		this.weidaoNum = weidaoNum;
	}

	public int getAskNum() {
		return askNum;
	}

	public int getAttendClassId() {
		return attendClassId;
	}

	public int getAttendClassStatus() {
		return attendClassStatus;
	}

	public int getAttendclassrecordId() {
		return attendclassrecordId;
	}

	public int getClassPeriodId() {
		return classPeriodId;
	}

	public int getClassStudentNum() {
		return classStudentNum;
	}

	public String getConcatName() {
		return concatName;
	}

	public String getContactMobile() {
		return contactMobile;
	}

	public int getGender() {
		return gender;
	}

	public int getKouFeiCount() {
		return kouFeiCount;
	}

	public String getRelation() {
		return relation;
	}

	public int getStudentAttendClassStatus() {
		return studentAttendClassStatus;
	}

	public int getStudentClassTimeTableId() {
		return studentClassTimeTableId;
	}

	public int getStudentId() {
		return studentId;
	}

	public String getStudentName() {
		return studentName;
	}

	public String getStudentNum() {
		return studentNum;
	}

	public int getWeidaoNum() {
		return weidaoNum;
	}

}
