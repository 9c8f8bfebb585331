/*
 * Serializable record of one class period with int ids and number, string names, and plain
 * accessors that store and return values without checks.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.io.Serializable;

public class ClassPeriodEntity implements Serializable {
	/**
	 * classPeriodId, courseId and schoolId are ints that default to 0 when unset, so 0 can't be
	 * told apart from a missing value.
	 */
	private int classPeriodId;
	private String classPeriodName;
	private int courseId;
	/**
	 * periodNum is not checked against any range.
	 */
	private int periodNum;
	private int schoolId;
	private String schoolShortName;

	public void setClassPeriodId(int classPeriodId) {
		this.classPeriodId = classPeriodId;
	}

	public void setClassPeriodName(String classPeriodName) {
		this.classPeriodName = classPeriodName;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public void setPeriodNum(int periodNum) {
		this.periodNum = periodNum;
	}

	public void setSchoolId(int schoolId) {
		this.schoolId = schoolId;
	}

	public void setSchoolShortName(String schoolShortName) {
		this.schoolShortName = schoolShortName;
	}

	public int getClassPeriodId() {
		return classPeriodId;
	}

	public String getClassPeriodName() {
		return classPeriodName;
	}

	public int getCourseId() {
		return courseId;
	}

	public int getPeriodNum() {
		return periodNum;
	}

	public int getSchoolId() {
		return schoolId;
	}

	public String getSchoolShortName() {
		return schoolShortName;
	}
}
