/*
 * Models a search response made of a code, a description and a list of per-student course records
 * held in the nested ContentBean. A caller fills it through the setters, then reads getContent()
 * and walks the list. Both the outer class and ContentBean are Serializable, so the whole result
 * can be passed on as one object. No method checks or changes a value, and each getter returns
 * what its setter stored.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.io.Serializable;
import java.util.List;

public class SearchsBean implements Serializable {

	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable across builds.
	 * Changing it makes those instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -717837120523309803L;
	
	private String code;
	private String description;
	/**
	 * content is null until setContent is called. getContent returns the same list instance, not a
	 * copy, so changes a caller makes to it show up here too.
	 */
	private List<ContentBean> content;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<ContentBean> getContent() {
		return content;
	}

	public void setContent(List<ContentBean> content) {
		this.content = content;
	}

	/**
	 * This is a static nested class, so it can be built without an outer SearchsBean. It holds
	 * ids, names and counters for a student, a course and a teacher as plain fields. It declares
	 * no serialVersionUID, so Java computes one from the class shape, and any change to its fields
	 * breaks reading older serialized copies.
	 */
	public static class ContentBean implements Serializable{

		/**
		 * Every int field defaults to 0 and every String to null until set. Because of that, 0 can
		 * be a real value or a missing one.
		 */
		private int averageMonthUsedNum;
		private int balanceCourseNum;
		private int balanceHour;
		private int chageStatus;
		private int courseId;
		private String courseName;
		private int expenditures;
		private String headImg;
		/**
		 * insertTime and studentCourseFirstTime are longs, wide enough for millisecond timestamps.
		 * studentCourseFirstTimeStr is a separate string and is never derived from the long here,
		 * so both must be set to stay in step.
		 */
		private long insertTime;
		private int managerId;
		private int personalProgress;
		private long studentCourseFirstTime;
		private String studentCourseFirstTimeStr;
		private int studentCourseNum;
		private int studentCourseStatus;
		private int studentGender;
		private int studentId;
		private String studentName;
		private int teacherEmployment;
		private int teacherGender;
		private int teacherId;
		private String teacherName;
		private int vipStudentCourseId;
		private int vipStudentId;
		private int vipTuitionFeeItemId;

		public int getAverageMonthUsedNum() {
			return averageMonthUsedNum;
		}

		public void setAverageMonthUsedNum(int averageMonthUsedNum) {
			this.averageMonthUsedNum = averageMonthUsedNum;
		}

		public int getBalanceCourseNum() {
			return balanceCourseNum;
		}

		public void setBalanceCourseNum(int balanceCourseNum) {
			this.balanceCourseNum = balanceCourseNum;
		}

		public int getBalanceHour() {
			return balanceHour;
		}

		public void setBalanceHour(int balanceHour) {
			this.balanceHour = balanceHour;
		}

		/**
		 * The getter and setter keep the field's spelling chageStatus, so any mapping by property
		 * name must use that exact spelling.
		 */
		public int getChageStatus() {
			return chageStatus;
		}

		public void setChageStatus(int chageStatus) {
			this.chageStatus = chageStatus;
		}

		public int getCourseId() {
			return courseId;
		}

		public void setCourseId(int courseId) {
			this.courseId = courseId;
		}

		public String getCourseName() {
			return courseName;
		}

		public void setCourseName(String courseName) {
			this.courseName = courseName;
		}

		public int getExpenditures() {
			return expenditures;
		}

		public void setExpenditures(int expenditures) {
			this.expenditures = expenditures;
		}

		public String getHeadImg() {
			return headImg;
		}

		public void setHeadImg(String headImg) {
			this.headImg = headImg;
		}

		public long getInsertTime() {
			return insertTime;
		}

		public void setInsertTime(long insertTime) {
			this.insertTime = insertTime;
		}

		public int getManagerId() {
			return managerId;
		}

		public void setManagerId(int managerId) {
			this.managerId = managerId;
		}

		public int getPersonalProgress() {
			return personalProgress;
		}

		public void setPersonalProgress(int personalProgress) {
			this.personalProgress = personalProgress;
		}

		public long getStudentCourseFirstTime() {
			return studentCourseFirstTime;
		}

		public void setStudentCourseFirstTime(long studentCourseFirstTime) {
			this.studentCourseFirstTime = studentCourseFirstTime;
		}

		public String getStudentCourseFirstTimeStr() {
			return studentCourseFirstTimeStr;
		}

		public void setStudentCourseFirstTimeStr(
				String studentCourseFirstTimeStr) {
			this.studentCourseFirstTimeStr = studentCourseFirstTimeStr;
		}

		public int getStudentCourseNum() {
			return studentCourseNum;
		}

		public void setStudentCourseNum(int studentCourseNum) {
			this.studentCourseNum = studentCourseNum;
		}

		public int getStudentCourseStatus() {
			return studentCourseStatus;
		}

		public void setStudentCourseStatus(int studentCourseStatus) {
			this.studentCourseStatus = studentCourseStatus;
		}

		public int getStudentGender() {
			return studentGender;
		}

		public void setStudentGender(int studentGender) {
			this.studentGender = studentGender;
		}

		public int getStudentId() {
			return studentId;
		}

		public void setStudentId(int studentId) {
			this.studentId = studentId;
		}

		public String getStudentName() {
			return studentName;
		}

		public void setStudentName(String studentName) {
			this.studentName = studentName;
		}

		public int getTeacherEmployment() {
			return teacherEmployment;
		}

		public void setTeacherEmployment(int teacherEmployment) {
			this.teacherEmployment = teacherEmployment;
		}

		public int getTeacherGender() {
			return teacherGender;
		}

		public void setTeacherGender(int teacherGender) {
			this.teacherGender = teacherGender;
		}

		public int getTeacherId() {
			return teacherId;
		}

		public void setTeacherId(int teacherId) {
			this.teacherId = teacherId;
		}

		public String getTeacherName() {
			return teacherName;
		}

		public void setTeacherName(String teacherName) {
			this.teacherName = teacherName;
		}

		public int getVipStudentCourseId() {
			return vipStudentCourseId;
		}

		public void setVipStudentCourseId(int vipStudentCourseId) {
			this.vipStudentCourseId = vipStudentCourseId;
		}

		public int getVipStudentId() {
			return vipStudentId;
		}

		public void setVipStudentId(int vipStudentId) {
			this.vipStudentId = vipStudentId;
		}

		public int getVipTuitionFeeItemId() {
			return vipTuitionFeeItemId;
		}

		public void setVipTuitionFeeItemId(int vipTuitionFeeItemId) {
			this.vipTuitionFeeItemId = vipTuitionFeeItemId;
		}

	}
}
