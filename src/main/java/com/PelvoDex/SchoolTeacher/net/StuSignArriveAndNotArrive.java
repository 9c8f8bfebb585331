/*
 * Describes one student on a class sign-in list, together with the int codes used to group and
 * mark that list. The static constants supply the codes. Instances carry per-student values such
 * as attendance status, leave reason and way, counters and ids, all set and read through plain
 * accessors. Nothing in the class ties a field to its constants, so callers must compare each
 * field against the right group themselves. Unlike the other beans in this package, it is not
 * Serializable.
 */
package com.PelvoDex.SchoolTeacher.net;

/**
 * 班级学生签到
 * 
 * 按照学生出勤状况 而不是考勤记录 来分类现实学生
 */
public class StuSignArriveAndNotArrive {
	/**
	 * 请假 逃课
	 */
	public static final int ASKFORLEAVE = 1;
	public static final int CUTSCHOOL = 2;
	
	/**
	 * 是否搜索点击  0否1是
	 */
	public static final int ISSEARCH_NO = 0;
	
	/**
	 * isSearch holds one of these two values. A new object starts at 0, which equals ISSEARCH_NO.
	 */
	public static final int ISSEARCH_YES = 1;
	
	
	
	
	/**
	 * Unlike the final constants around them, these reason codes and the TYPE_ICONRIGHT and
	 * TYPE_ATTENDCLASSSTATUS fields below are plain static ints. They can be reassigned at runtime
	 * and are not compile-time constants, so a switch cannot use them as case labels.
	 */
	public static int TYPE_REASON_CUTSCHOOL = 18;
	public static int TYPE_REASON_ASKFORLEAVE = 35;
	

	/**
	 * 暂无等等
	 */
	public static int TYPE_ICONRIGHT_CUT = 3;
	public static int TYPE_ICONRIGHT_LEAVE = 4;
	
	
	/**
	 * 学生考勤状态 attendclassstatus
	 */
	public static int TYPE_ATTENDCLASSSTATUS_ARRIVE = 1; //到课
	public static int TYPE_ATTENDCLASSSTATUS_NOTARRIVE = 2; //未到课
	/**
	 * The attendance codes 1, 2 and 3 have the same values as TYPE_ARRIVE, TYPE_NOTARRIVE and
	 * TYPE_NOTARRIVE_ASKFORLEAVE below, so a status from either set compares equal to its
	 * counterpart in the other.
	 */
	public static int TYPE_ATTENDCLASSSTATUS_ASKFORLEAVE = 3; //请假签
	
	/**
	 * 1到课 2未到 3请假 (合到一起是为TYPE_ALL)
	 */
	public static final int TYPE_ALL = -1;
	/**
	 * TYPE_ALL is -1, outside the 1 to 3 range, so it never collides with a real status. A fresh
	 * object's int fields are 0, which matches none of these four values.
	 */
	public static final int TYPE_ARRIVE = 1;
	public static final int TYPE_NOTARRIVE = 2;
	public static final int TYPE_NOTARRIVE_ASKFORLEAVE = 3;
	
	
	
	/**
	 * 老生还是新生
	 */
	public static final int TYPE_STUDENTSTATUS_NEWSTU = 1;
	/**
	 * studentStatus defaults to 0, which is neither NEWSTU 1 nor OLDSTU 2, until it is set.
	 */
	public static final int TYPE_STUDENTSTATUS_OLDSTU = 2;
	
	/**
	 * 当日无假 学习中 
	 */
	public static final int ICON_SHI = 2;
	/**
	 * The ICON codes run from 2 to 7, and no field in this class is checked against them.
	 */
	public static final int ICON_ZAN = 4;
	public static final int ICON_BU_KUAXIAO = 3;
	public static final int ICON_BU_LOCALSCHOOL = 4;
	public static final int ICON_SHEN = 5;
	public static final int ICON_LIU = 6;
	public static final int ICON_CUI = 7;
	
	/**
	 * 一对多专属 可拓展接口
	 */
	private int kouFeiCount;
	/**
	 * attendClassStatus and studentAttendClassStatus are separate ints with separate accessors, so
	 * setting one does not change the other.
	 */
	private int attendClassStatus;
	private String headImg;
	private long id;
	private String fromSchool;
	private String signingEndTime;
	private String signingStartTime;
	private String reason;
	private int vipTuitionFeeTypeId;
	private int vipClassId;
	private int studentStatus; //1新生2老生 考勤状态 attendclassstatus 234
	private int studentAttendClassStatus; //考勤状态
	/**
	 * askForLeaveReason and askForLeaveWay are Strings, not int codes, so they are not compared
	 * with the int constants above.
	 */
	private String askForLeaveReason; //请假理由{Enum:'AskForLeaveReasonEnum:ICON_DESC'}
	//请假途径{Enum:'AttendClassAskForLeaveWayReason:ASK_FOR_LEAVE_WAY_REASON_SHOW_STR'}
	private String askForLeaveWay; 
	private int classStudentNum; // 班级人数
	private String concatName; //反馈班主任
	/**
	 * cutOrLeave and arriveOrNotarrive default to 0, so a fresh object matches none of the 1-based
	 * codes above until they are set.
	 */
	private int cutOrLeave; //存服务器的是什么状态 请假还是逃课
	private int arriveOrNotarrive;// 存服务器的是什么状态 到课还是没到
	private int gender;
	private int isSearch;
 	/**
 	 * classPeriodId is a String here, while StuSignEntity keeps it as an int, so moving it between
 	 * the two needs a conversion.
 	 */
 	private String classPeriodId; //上课时段
	private String studentName;
	private int studentClassStatus; //学生课时状态
	private int studentCourseStatus; //学生课程状态
	private int askNum; //请假
	private int vipStudentCourseId; //个人课时规划
	private int studentId;
	private int weidaoNum; //未到课次
	
	/**
	 * Builds a one-line debug string of most fields, and null strings print as null.
	 * signingStartTime, signingEndTime and studentCourseStatus are left out, so they do not show
	 * in this output.
	 */
	@Override
	public String toString() {
		return "StuSignArriveAndNotArrive [classPeriodId=" + classPeriodId
				+ ", vipStudentCourseId=" + vipStudentCourseId + ", vipClassId="
				+ vipClassId + ", vipTuitionFeeTypeId=" + vipTuitionFeeTypeId
				+ ", reason=" + reason + ", arriveOrNotarrive="
				+ arriveOrNotarrive + ", askNum=" + askNum + ", gender="
				+ gender + ", studentAttendClassStatus="
				+ studentAttendClassStatus + ", studentClassStatus="
				+ studentClassStatus + ", studentId=" + studentId
				+ ", studentName=" + studentName + ", studentStatus="
				+ studentStatus + ", weidaoNum=" + weidaoNum
				+ ", askForLeaveReason=" + askForLeaveReason
				+ ", askForLeaveWay=" + askForLeaveWay + ", classStudentNum="
				+ classStudentNum + ", concatName=" + concatName
				+ ", kouFeiCount=" + kouFeiCount + ", attendClassStatus="
				+ attendClassStatus + ", headImg=" + headImg + ", id=" + id
				+ ", fromSchool=" + fromSchool + ", isSearch=" + isSearch
				+ ", cutOrLeave=" + cutOrLeave + "]";
	}

	public int getIsSearch() {
		return isSearch;
	}

	public void setIsSearch(int isSearch) {
		this.isSearch = isSearch;
	}

	public int getVipTuitionFeeTypeId() {
		return vipTuitionFeeTypeId;
	}
	
	public void setVipTuitionFeeTypeId(int vipTuitionFeeTypeId) {
		this.vipTuitionFeeTypeId = vipTuitionFeeTypeId;
	}
	
	public int getVipClassId() {
		return vipClassId;
	}

	public void setVipClassId(int vipClassId) {
		this.vipClassId = vipClassId;
	}

	public String getFromSchool() {
		return fromSchool;
	}
	
	public String getClassPeriodId() {
		return classPeriodId;
	}
	
	public void setClassPeriodId(String classPeriodId) {
		this.classPeriodId = classPeriodId;
	}

	public void setFromSchool(String fromSchool) {
		this.fromSchool = fromSchool;
	}
	
	public String getHeadImg() {
		return headImg;
	}
	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}
	public int getCutOrLeave() {
		return cutOrLeave;
	}
	public void setCutOrLeave(int cutOrLeave) {
		this.cutOrLeave = cutOrLeave;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public int getArriveOrNotarrive() {
		return arriveOrNotarrive;
	}
	public void setArriveOrNotarrive(int arriveOrNotarrive) {
		this.arriveOrNotarrive = arriveOrNotarrive;
	}
	public String getSigningEndTime() {
		return signingEndTime;
	}
	public void setSigningEndTime(String signingEndTime) {
		this.signingEndTime = signingEndTime;
	}
	public String getSigningStartTime() {
		return signingStartTime;
	}
	public void setSigningStartTime(String signingStartTime) {
		this.signingStartTime = signingStartTime;
	}
	public int getStudentCourseStatus() {
		return studentCourseStatus;
	}
	public void setStudentCourseStatus(int studentCourseStatus) {
		this.studentCourseStatus = studentCourseStatus;
	}
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public int getAttendClassStatus() {
		return attendClassStatus;
	}
	public void setAttendClassStatus(int attendClassStatus) {
		this.attendClassStatus = attendClassStatus;
	}
	public int getAskNum() {
		return askNum;
	}
	public void setAskNum(int askNum) {
		this.askNum = askNum;
	}
	public int getGender() {
		return gender;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	
	
	public int getStudentAttendClassStatus() {
		return studentAttendClassStatus;
	}

	public void setStudentAttendClassStatus(int studentAttendClassStatus) {
		this.studentAttendClassStatus = studentAttendClassStatus;
	}

	public int getStudentClassStatus() {
		return studentClassStatus;
	}
	public void setStudentClassStatus(int studentClassStatus) {
		this.studentClassStatus = studentClassStatus;
	}
	public int getVipStudentCourseId() {
		return vipStudentCourseId;
	}
	public void setVipStudentCourseId(int vipStudentCourseId) {
		this.vipStudentCourseId = vipStudentCourseId;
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
	public int getStudentStatus() {
		return studentStatus;
	}
	public void setStudentStatus(int studentStatus) {
		this.studentStatus = studentStatus;
	}
	public int getWeidaoNum() {
		return weidaoNum;
	}
	public void setWeidaoNum(int weidaoNum) {
		this.weidaoNum = weidaoNum;
	}

	public String getAskForLeaveReason() {
		return askForLeaveReason;
	}

	public void setAskForLeaveReason(String askForLeaveReason) {
		this.askForLeaveReason = askForLeaveReason;
	}

	public String getAskForLeaveWay() {
		return askForLeaveWay;
	}

	public void setAskForLeaveWay(String askForLeaveWay) {
		this.askForLeaveWay = askForLeaveWay;
	}

	public int getClassStudentNum() {
		return classStudentNum;
	}

	public void setClassStudentNum(int classStudentNum) {
		this.classStudentNum = classStudentNum;
	}

	public String getConcatName() {
		return concatName;
	}

	public void setConcatName(String concatName) {
		this.concatName = concatName;
	}

	public int getKouFeiCount() {
		return kouFeiCount;
	}

	public void setKouFeiCount(int kouFeiCount) {
		this.kouFeiCount = kouFeiCount;
	}

}
