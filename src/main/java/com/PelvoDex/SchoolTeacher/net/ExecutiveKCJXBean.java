/*
 * Holds one record as plain data: an ExecInfoEntity header, a DetailEntity and a list of
 * ApproInfoEntity entries, each set and read through bean-style accessors. Only
 * getApprovalStatus(int) does any work, turning a numeric status into a display label. The
 * APPROVALSTATUS constants name the codes 0 to 3, and the switch gives labels for 1 to 3. The
 * outer class and every nested class implement Serializable with their own serialVersionUID, so
 * the whole graph can be written with Java serialization as long as the list put in approInfo is
 * serializable too.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.io.Serializable;
import java.util.List;

/**
 * Setters store references exactly as given and getters return those same references, so an object
 * field reads null until its setter runs. No setter validates or copies its argument.
 */
public class ExecutiveKCJXBean extends BaseBean implements Serializable {

	/**
	 * Status codes for an approval entry; 1, 2 and 3 map to the labels in
	 * ApproInfoEntity.getApprovalStatus(int), while 0 has no case and maps to the empty string.
	 */
	public final static int APPROVALSTATUS_WATING = 0;
	public final static int APPROVALSTATUS_TRANSMIT = 1;
	public final static int APPROVALSTATUS_AGREE = 2;
	public final static int APPROVALSTATUS_DENY = 3;

	/**
	 * Java serialization compares this value when reading a stream, so changing it makes
	 * previously serialized instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -3818722627215812382L;
	private ExecInfoEntity execInfo;
	private DetailEntity detail;
	/**
	 * The list is kept by reference, so changes the caller makes to it afterwards show through
	 * getApproInfo(). Its order is whatever the caller supplied, and it may be null or empty.
	 */
	private List<ApproInfoEntity> approInfo;

	public void setExecInfo(ExecInfoEntity execInfo) {
		this.execInfo = execInfo;
	}

	public void setDetail(DetailEntity detail) {
		this.detail = detail;
	}

	public void setApproInfo(List<ApproInfoEntity> approInfo) {
		this.approInfo = approInfo;
	}

	public ExecInfoEntity getExecInfo() {
		return execInfo;
	}

	public DetailEntity getDetail() {
		return detail;
	}

	public List<ApproInfoEntity> getApproInfo() {
		return approInfo;
	}

	/**
	 * One entry in the approInfo list. Unset int fields read 0 and unset String fields read null.
	 */
	public static class ApproInfoEntity implements Serializable {
		private static final long serialVersionUID = 4256012985180087758L;
		private int approvalId;
		private int approvalSchoolId;
		/**
		 * Raw numeric code; pass it to getApprovalStatus(int) to get the text shown for it.
		 */
		private int approvalStatus;
		/**
		 * Kept as the string it was set with; nothing here parses or formats it.
		 */
		private String approvalTime;
		private int approvalUserId;
		private String approvalUserName;
		private int executiveId;
		private String positionName;
		private String schoolName;
		private String approvalOpinion;

		public void setApprovalOpinion(String approvalOpinion) {
			this.approvalOpinion = approvalOpinion;
		}

		public String getApprovalOpinion() {
			return approvalOpinion;
		}

		public void setApprovalId(int approvalId) {
			this.approvalId = approvalId;
		}

		public void setApprovalSchoolId(int approvalSchoolId) {
			this.approvalSchoolId = approvalSchoolId;
		}

		public void setApprovalStatus(int approvalStatus) {
			this.approvalStatus = approvalStatus;
		}

		public void setApprovalTime(String approvalTime) {
			this.approvalTime = approvalTime;
		}

		public void setApprovalUserId(int approvalUserId) {
			this.approvalUserId = approvalUserId;
		}

		public void setApprovalUserName(String approvalUserName) {
			this.approvalUserName = approvalUserName;
		}

		public void setExecutiveId(int executiveId) {
			this.executiveId = executiveId;
		}

		public void setPositionName(String positionName) {
			this.positionName = positionName;
		}

		public void setSchoolName(String schoolName) {
			this.schoolName = schoolName;
		}

		public int getApprovalId() {
			return approvalId;
		}

		public int getApprovalSchoolId() {
			return approvalSchoolId;
		}

		public int getApprovalStatus() {
			return approvalStatus;
		}

		public String getApprovalTime() {
			return approvalTime;
		}

		public int getApprovalUserId() {
			return approvalUserId;
		}

		public String getApprovalUserName() {
			return approvalUserName;
		}

		public int getExecutiveId() {
			return executiveId;
		}

		public String getPositionName() {
			return positionName;
		}

		public String getSchoolName() {
			return schoolName;
		}

		/**
		 * Overloads the int getter by its parameter and ignores the instance's own fields, so a
		 * caller must pass the code in, e.g. getApprovalStatus(getApprovalStatus()). With a stored
		 * status of 2 this returns "同意" (agree); 1 gives "转发" (forward) and 3 gives "不同意"
		 * (disagree).
		 */
		public String getApprovalStatus(int approval) {
			// Starting from "" means 0, negative numbers and any code above 3 all return the empty
			// string, never null.
			String msg = "";
			switch (approval) {
			case 1:
				msg = "转发";
				break;
			case 2:
				msg = "同意";
				break;
			// With no break here, control falls into the default branch, which only breaks, so msg
			// still ends as this label for 3.
			case 3:
				msg = "不同意";
			default:
				break;
			}
			return msg;
		}
	}

	/**
	 * Flat holder for the detail part of the record. Every int field defaults to 0 when unset, so
	 * a 0 cannot be told apart from a value that was never supplied.
	 */
	public static class DetailEntity implements Serializable {
		private static final long serialVersionUID = -7750518569832970408L;
		private int approvalPersonId;
		private String approvalPersonName;
		private int balanceCourseNum;
		private int classModel;
		private int contactId;
		/**
		 * The suffixed names are separate fields from contactName and are stored and returned
		 * independently of it.
		 */
		private String contactMobile_1;
		private String contactName;
		private String contactName_1;
		private String continueReason;
		/**
		 * Like startTime, this time is held as an unparsed String.
		 */
		private String continueTime;
		private String courseName;
		private int personalProgress;
		private String startTime;
		private String studentClassName;
		/**
		 * Stored as an int, so this field holds only whole numbers and nothing here limits the
		 * range or sign.
		 */
		private int studentCourseMoney;
		/**
		 * Set independently of balanceCourseNum; nothing here keeps the two consistent or checks
		 * that the balance stays within this number.
		 */
		private int studentCourseNum;
		private int studentGender;
		private String studentGrade;
		private int studentId;
		private String studentName;
		private String studentSchoolName;
		private int userId;
		/**
		 * Like the other ids here, this is a plain int with no lookup or check that it refers to
		 * anything.
		 */
		private int vipStudentCourseId;

		public void setApprovalPersonId(int approvalPersonId) {
			this.approvalPersonId = approvalPersonId;
		}

		public void setApprovalPersonName(String approvalPersonName) {
			this.approvalPersonName = approvalPersonName;
		}

		public void setBalanceCourseNum(int balanceCourseNum) {
			this.balanceCourseNum = balanceCourseNum;
		}

		public void setClassModel(int classModel) {
			this.classModel = classModel;
		}

		public void setContactId(int contactId) {
			this.contactId = contactId;
		}

		public void setContactMobile_1(String contactMobile_1) {
			this.contactMobile_1 = contactMobile_1;
		}

		public void setContactName(String contactName) {
			this.contactName = contactName;
		}

		public void setContactName_1(String contactName_1) {
			this.contactName_1 = contactName_1;
		}

		public void setContinueReason(String continueReason) {
			this.continueReason = continueReason;
		}

		public void setContinueTime(String continueTime) {
			this.continueTime = continueTime;
		}

		public void setCourseName(String courseName) {
			this.courseName = courseName;
		}

		public void setPersonalProgress(int personalProgress) {
			this.personalProgress = personalProgress;
		}

		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}

		public void setStudentClassName(String studentClassName) {
			this.studentClassName = studentClassName;
		}

		public void setStudentCourseMoney(int studentCourseMoney) {
			this.studentCourseMoney = studentCourseMoney;
		}

		public void setStudentCourseNum(int studentCourseNum) {
			this.studentCourseNum = studentCourseNum;
		}

		public void setStudentGender(int studentGender) {
			this.studentGender = studentGender;
		}

		public void setStudentGrade(String studentGrade) {
			this.studentGrade = studentGrade;
		}

		public void setStudentId(int studentId) {
			this.studentId = studentId;
		}

		public void setStudentName(String studentName) {
			this.studentName = studentName;
		}

		public void setStudentSchoolName(String studentSchoolName) {
			this.studentSchoolName = studentSchoolName;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public void setVipStudentCourseId(int vipStudentCourseId) {
			this.vipStudentCourseId = vipStudentCourseId;
		}

		public int getApprovalPersonId() {
			return approvalPersonId;
		}

		public String getApprovalPersonName() {
			return approvalPersonName;
		}

		public int getBalanceCourseNum() {
			return balanceCourseNum;
		}

		public int getClassModel() {
			return classModel;
		}

		public int getContactId() {
			return contactId;
		}

		public String getContactMobile_1() {
			return contactMobile_1;
		}

		public String getContactName() {
			return contactName;
		}

		public String getContactName_1() {
			return contactName_1;
		}

		public String getContinueReason() {
			return continueReason;
		}

		public String getContinueTime() {
			return continueTime;
		}

		public String getCourseName() {
			return courseName;
		}

		public int getPersonalProgress() {
			return personalProgress;
		}

		public String getStartTime() {
			return startTime;
		}

		public String getStudentClassName() {
			return studentClassName;
		}

		public int getStudentCourseMoney() {
			return studentCourseMoney;
		}

		public int getStudentCourseNum() {
			return studentCourseNum;
		}

		public int getStudentGender() {
			return studentGender;
		}

		public String getStudentGrade() {
			return studentGrade;
		}

		public int getStudentId() {
			return studentId;
		}

		public String getStudentName() {
			return studentName;
		}

		public String getStudentSchoolName() {
			return studentSchoolName;
		}

		public int getUserId() {
			return userId;
		}

		public int getVipStudentCourseId() {
			return vipStudentCourseId;
		}
	}

	/**
	 * Header part of the record. Its fields are filled only through the setters below and read
	 * back unchanged.
	 */
	public static class ExecInfoEntity implements Serializable {
		private static final long serialVersionUID = 7442849420091229741L;
		private int approvalUserId;
		private String executiveDescribe;
		/**
		 * ApproInfoEntity has a field with the same name and type; nothing in this class compares
		 * or links the two values.
		 */
		private int executiveId;
		/**
		 * URL-like fields are stored as plain strings, with no parsing or validation of their
		 * format.
		 */
		private String executiveJspUrl;
		private int executivePriority;
		private int executiveStatus;
		private String executiveTitle;
		private String executiveTypeName;
		private String executiveTypeUrl;
		/**
		 * finsertTime and insertTime are separate strings; neither is derived from the other.
		 */
		private String finsertTime;
		private String insertTime;
		/**
		 * An int rather than a boolean, so any integer is accepted and kept as is.
		 */
		private int isDispose;
		private int personId;
		private String personName;
		private String positionName;
		private int schoolId;
		private String schoolName;
		/**
		 * Same name as ApproInfoEntity.approvalUserId's neighbour userId in DetailEntity, but each
		 * class stores its own copy with no syncing between them.
		 */
		private int userId;

		public void setApprovalUserId(int approvalUserId) {
			this.approvalUserId = approvalUserId;
		}

		public void setExecutiveDescribe(String executiveDescribe) {
			this.executiveDescribe = executiveDescribe;
		}

		public void setExecutiveId(int executiveId) {
			this.executiveId = executiveId;
		}

		public void setExecutiveJspUrl(String executiveJspUrl) {
			this.executiveJspUrl = executiveJspUrl;
		}

		public void setExecutivePriority(int executivePriority) {
			this.executivePriority = executivePriority;
		}

		public void setExecutiveStatus(int executiveStatus) {
			this.executiveStatus = executiveStatus;
		}

		public void setExecutiveTitle(String executiveTitle) {
			this.executiveTitle = executiveTitle;
		}

		public void setExecutiveTypeName(String executiveTypeName) {
			this.executiveTypeName = executiveTypeName;
		}

		public void setExecutiveTypeUrl(String executiveTypeUrl) {
			this.executiveTypeUrl = executiveTypeUrl;
		}

		public void setFinsertTime(String finsertTime) {
			this.finsertTime = finsertTime;
		}

		public void setInsertTime(String insertTime) {
			this.insertTime = insertTime;
		}

		public void setIsDispose(int isDispose) {
			this.isDispose = isDispose;
		}

		public void setPersonId(int personId) {
			this.personId = personId;
		}

		public void setPersonName(String personName) {
			this.personName = personName;
		}

		public void setPositionName(String positionName) {
			this.positionName = positionName;
		}

		public void setSchoolId(int schoolId) {
			this.schoolId = schoolId;
		}

		public void setSchoolName(String schoolName) {
			this.schoolName = schoolName;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public int getApprovalUserId() {
			return approvalUserId;
		}

		public String getExecutiveDescribe() {
			return executiveDescribe;
		}

		public int getExecutiveId() {
			return executiveId;
		}

		public String getExecutiveJspUrl() {
			return executiveJspUrl;
		}

		public int getExecutivePriority() {
			return executivePriority;
		}

		public int getExecutiveStatus() {
			return executiveStatus;
		}

		public String getExecutiveTitle() {
			return executiveTitle;
		}

		public String getExecutiveTypeName() {
			return executiveTypeName;
		}

		public String getExecutiveTypeUrl() {
			return executiveTypeUrl;
		}

		public String getFinsertTime() {
			return finsertTime;
		}

		public String getInsertTime() {
			return insertTime;
		}

		public int getIsDispose() {
			return isDispose;
		}

		public int getPersonId() {
			return personId;
		}

		public String getPersonName() {
			return personName;
		}

		public String getPositionName() {
			return positionName;
		}

		public int getSchoolId() {
			return schoolId;
		}

		public String getSchoolName() {
			return schoolName;
		}

		public int getUserId() {
			return userId;
		}
	}
}
