/*
 * Holds one sign-in row for StuSignAdapterTwo: student and class names, time, two count strings,
 * sign times, three show flags and gender. It is Serializable and extends IEntity. The show flags
 * start true and gender starts as MALE, so an entity with no flags set shows the leave label and
 * the sign-out line.
 */
package com.PelvoDex.SchoolTeacher.business.stusign;

import com.PelvoDex.SchoolTeacher.entity.IEntity;

import java.io.Serializable;

public class StuSignEntityOld extends IEntity implements Serializable {
	/**
	 * BOY, GIRL, MALE and FEMALE are gender codes. StuSignAdapterTwo compares gender only with
	 * FEMALE.
	 */
	public static final int BOY = 1;
	public static final int GIRL = 2;
	public static final int MALE = 3;
	public static final int FEMALE = 4;
	/**
	 * STUDENT and CLASS are values for type. CLASS has the same number as FEMALE, so type and
	 * gender values must be read only against their own field.
	 */
	public static final  int STUDENT = 5;
	public static final  int CLASS = 4;
	private int type;

	private String stuName;
	private String clsNama;
	private String time;

	/**
	 * Kept as Strings because StuSignAdapterTwo passes them straight to setText.
	 */
	private String bigNum;
	private String smallNum;

	private int noArriveNumber;
	private int arriveNumber;

	private String signBeginTime;
	private String signEndTime;

	/**
	 * All three flags default to true. A caller must clear them to hide the leave label or the
	 * sign lines.
	 */
	private boolean isShowAskForLeave = true;
	private boolean isShowSignBegin = true;
	private boolean isShowSignEnd = true;
	private int gender = MALE;

	private String CourseName;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getClsNama() {
		return clsNama;
	}

	public void setClsNama(String clsNama) {
		this.clsNama = clsNama;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getBigNum() {
		return bigNum;
	}

	public void setBigNum(String bigNum) {
		this.bigNum = bigNum;
	}

	public String getSmallNum() {
		return smallNum;
	}

	public void setSmallNum(String smallNum) {
		this.smallNum = smallNum;
	}

	public int getNoArriveNumber() {
		return noArriveNumber;
	}

	public void setNoArriveNumber(int noArriveNumber) {
		this.noArriveNumber = noArriveNumber;
	}

	public int getArriveNumber() {
		return arriveNumber;
	}

	public void setArriveNumber(int arriveNumber) {
		this.arriveNumber = arriveNumber;
	}

	public String getSignBeginTime() {
		return signBeginTime;
	}

	public void setSignBeginTime(String signBeginTime) {
		this.signBeginTime = signBeginTime;
	}

	public String getSignEndTime() {
		return signEndTime;
	}

	public void setSignEndTime(String signEndTime) {
		this.signEndTime = signEndTime;
	}

	public String getStuName() {
		return stuName;
	}

	public void setStuName(String stuName) {
		this.stuName = stuName;
	}

	public String getCourseName() {
		return CourseName;
	}

	public void setCourseName(String CourseName) {
		this.CourseName = CourseName;
	}

	/**
	 * Returns the same leave label every time and reads no field. Whether it appears is decided
	 * only by isShowAskForLeave.
	 */
	public String getAskForLeave() {
		return "请假";
	}

	public boolean isShowAskForLeave() {
		return isShowAskForLeave;
	}

	public void setShowAskForLeave(boolean isShowAskForLeave) {
		this.isShowAskForLeave = isShowAskForLeave;
	}

	public boolean isShowSignBegin() {
		return isShowSignBegin;
	}

	public void setShowSignBegin(boolean isShowSignBegin) {
		this.isShowSignBegin = isShowSignBegin;
	}

	public boolean isShowSignEnd() {
		return isShowSignEnd;
	}
	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setShowSignEnd(boolean isShowSignEnd) {
		this.isShowSignEnd = isShowSignEnd;
	}

}
