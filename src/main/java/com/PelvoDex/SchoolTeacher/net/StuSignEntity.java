/*
 * Carries one student's sign-in data for a class period, holding both one-to-one and group-class
 * fields in one Serializable object. Most fields are public and also have getters and setters, so
 * they can be set either way with the same effect, except for whichKindofSignDate. Most ints start
 * at -1 and most strings at an empty string as an unset marker. Only getWhichKindofSignDate
 * interprets that marker, turning -1 into SIGNDATE_NOMAL. The constants supply string codes for
 * course type and attendance, and int codes for sign-date kind, gender and charging.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.io.Serializable;

/**
 * 学生签到实体 用于处理
 * 班级上课时段实体
 */
public class StuSignEntity implements Serializable {
	
	/**
	 * 一对一的string 之 学生课程上课类型
	 */
	public static final  String TYPE_VIP = "vip";
	/**
	 * Course-type codes are Strings, so compare them with equals, not ==.
	 */
	public static final  String TYPE_VIP_CLASS = "vipClass";
	public static final  String TYPE_CLASS = "class";
	
	/**
	 * 在老师的时间轴上 还是收节活动板块上 为了适配的常量
	 */
	public static final int SIGNDATE_NOMAL = 2;
	/**
	 * SIGNDATE_NOMAL, which is 2, is also what getWhichKindofSignDate returns while the field is
	 * still -1.
	 */
	public static final int SIGNDATE_HISTORYRECORDER = 1;
	
	 //性别
	public static final  int MALE = 1;
	/**
	 * FEMALE is 0, so the gender default of -1 matches neither MALE nor FEMALE until it is set.
	 */
	public static final  int FEMALE = 0;
	
	 //扣费
	public static final  int IS_KOUFEI_YES = 1;
	public static final  int IS_KOUFEI_NO = 0;
	
	/**
	 * The attendance codes are the strings "1" to "4", held in attendClassStatus. That field
	 * starts empty, so it equals none of them until set.
	 */
	public static final  String VIP_ARRIVE = "1"; //到课
	public static final  String VIP_NOT_ARRIVE = "2";//未到
	public static final  String VIP_ASKFORLEAVE = "3"; //请假
	public static final  String VIP_ARRIVE_SIGNIN = "4";//刚刚签到
	
	/**
	 * A fixed serialVersionUID keeps older serialized copies loadable after compatible edits, such
	 * as adding fields.
	 */
	private static final long serialVersionUID = -4655536034038340732L;
	/**
	 * 一对一 专用
	 */
	public String vipClassName;
	/**
	 * vipClassName, reason, vipTuitionFeeTypeId and studentAskForLeaveId have no initializer and
	 * start as null, unlike the String fields below that start empty, so they need a null check
	 * before use. vipClassId likewise starts at 0, not -1 like the other ints.
	 */
	public int vipClassId;
	public String reason;//逃课原因
	/**
	 * vipTuitionFeeTypeId is a String here but an int in StuSignArriveAndNotArrive.
	 */
	public String vipTuitionFeeTypeId;//学生课程id
	public String studentAskForLeaveId;//学生请假id	
	public String askForLeaveReason = ""; //假期原因
	public String attendClassStatus = ""; //学生是否已到课 1为已到 2为未签到 3为请假  4 刚刚签到
	public String attendclassrecordId = ""; // vip 学生课程id 给老师避免不了的拼接
	public String attendClassCount = "";//到课节数
	public String attendClassId = "";//到课ID  非点击事件传送的id
	
	/**
	 * vip 学生取名
	 */	
	public int askNum = -1; //请假
	/**
	 * askNum and arriveNum start at -1, so an unset count can be told apart from a real count of
	 * 0.
	 */
	public int arriveNum = -1; //签到 已签到节数
	public String className = ""; 
	public String contactMobile = ""; //家长手机
	public String courseName = ""; //课程名
	public String courseNum = ""; //从属的课包名
	public String courseType = ""; //课程的位置  团队课 还是一对一课
	
	/*公用字段几乎
	 * 服务器字段取名
	 **/
	public int studentId = -1;
	/**
	 * studentCourseNum is an int while courseNum above is a String, and nothing in this class
	 * links the two.
	 */
	public int studentCourseNum = -1; //加入到课程中    一对一学生的总节数课时的id
	public String schoolName = ""; //起始学校
	public String signingStartTime = ""; //签到开始时间
	public String signingEndTime = ""; //签到结束时间
	
	public String startTime = ""; //上课开始时间
	public String studentName = ""; 
	public int studentClassTimeTableId = -1;   //学生在班上课时学时id
	
	public int gender = -1; //1男 0女
	public String endTime = ""; 
	
	public int vipStudentCourseId = -1;    
	public int weidaoNum = -1; //这节课是第几节课
	public int classPeriodId = -1; //上课时段id
	public String classPeriodName = "";
	public int classTypeId = -1;//上课方式id
	/**
	 * personalProgress is a float, so its default is -1.0f. In SearchsBean.ContentBean the same
	 * name is an int.
	 */
	public float personalProgress = -1;//课程进度
	public int periodNum = -1;//课程总节数
	public int periodStatus = -1;// 1为签到 2为开始上课 3为 课结束 4为取消 5为去签到
	public int teacherId = -1; // 老师id
	
	/**
	 * isKouFei defaults to -1, which matches neither IS_KOUFEI_YES 1 nor IS_KOUFEI_NO 0.
	 * chargeType, onceCount and kouFeiCount also start at -1.
	 */
	public int chargeType = -1; //是老生还是新生
	public int isKouFei = -1;  //是否扣费
	public int onceCount = -1; //已购课时
	public int kouFeiCount = -1;//点完名后可扣的课时
	public String manager = ""; //事务 根据他拿到总课时数
	
	
	/**
	 * 其他专用的自定义字段
	 */
	public String signDate = "";  // 对应哪天的history,注意与这个方法年月日不同的history
	/**
	 * This stays -1 until setWhichKindofSignDate is called. Read it through the getter: the public
	 * field still shows -1 where the getter reports SIGNDATE_NOMAL.
	 */
	public int whichKindofSignDate = -1; //为了区分按照前段主动请求的时间还是服务器的时间,默认给-1,配置接口以后再赋值
	
	
	

	/**
	 * Each getter returns its field unchanged and each setter stores its argument without checks,
	 * so String setters accept null.
	 */
	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getVipTuitionFeeTypeId() {
		return vipTuitionFeeTypeId;
	}

	public void setVipTuitionFeeTypeId(String vipTuitionFeeTypeId) {
		this.vipTuitionFeeTypeId = vipTuitionFeeTypeId;
	}

	public String getVipClassName() {
		return vipClassName;
	}
	
	public void setVipClassName(String vipClassName) {
		this.vipClassName = vipClassName;
	}
	
	public int getVipClassId() {
		return vipClassId;
	}
	
	public void setVipClassId(int vipClassId) {
		this.vipClassId = vipClassId;
	}

	public int getWhichKindofSignDate() {
		// Maps only the -1 marker to SIGNDATE_NOMAL and passes every other value through. Unset,
		// it returns 2; after setWhichKindofSignDate(1) it returns 1; after
		// setWhichKindofSignDate(0) it returns 0, not 2.
		return whichKindofSignDate == -1 ? SIGNDATE_NOMAL : whichKindofSignDate;
	}

	public void setWhichKindofSignDate(int whichKindofSignDate) {
		this.whichKindofSignDate = whichKindofSignDate;
	}

	public String getSignDate() {
		return signDate;
	}

	public void setSignDate(String signDate) {
		this.signDate = signDate;
	}

	public int getOnceCount() {
		return onceCount;
	}
	
	public void setOnceCount(int onceCount) {
		this.onceCount = onceCount;
	}
	
	public int getIsKouFei() {
		return isKouFei;
	}
	
	public void setIsKouFei(int isKouFei) {
		this.isKouFei = isKouFei;
	}
	
	public int getKouFeiCount() {
		return kouFeiCount;
	}
	
	public void setKouFeiCount(int kouFeiCount) {
		this.kouFeiCount = kouFeiCount;
	}
	
	public String getManager() {
		return manager;
	}
	
	public void setManager(String manager) {
		this.manager = manager;
	}
	
	public int getChargeType() {
		return chargeType;
	}

	public void setChargeType(int chargeType) {
		this.chargeType = chargeType;
	}

	public String getAttendClassStatus() {
		return attendClassStatus;
	}

	public void setAttendClassStatus(String attendClassStatus) {
		this.attendClassStatus = attendClassStatus;
	}

	public String getAttendclassrecordId() {
		return attendclassrecordId;
	}

	public void setAttendclassrecordId(String attendclassrecordId) {
		this.attendclassrecordId = attendclassrecordId;
	}

	public String getClassName() {
		return className;
	}
	
	public void setClassName(String className) {
		this.className = className;
	}

	public String getContactMobile() {
		return contactMobile;
	}

	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public int getStudentId() {
		return studentId;
	}

	public void setStudentId(int studentId) {
		this.studentId = studentId;
	}

	public String getCourseNum() {
		return courseNum;
	}

	public void setCourseNum(String courseNum) {
		this.courseNum = courseNum;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}
	
	public float getPersonalProgress() {
		return personalProgress;
	}
	
	public void setPersonalProgress(float personalProgress) {
		this.personalProgress = personalProgress;
	}

	public int getStudentCourseNum() {
		return studentCourseNum;
	}

	public void setStudentCourseNum(int studentCourseNum) {
		this.studentCourseNum = studentCourseNum;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getSigningStartTime() {
		return signingStartTime;
	}

	public void setSigningStartTime(String signingStartTime) {
		this.signingStartTime = signingStartTime;
	}

	public String getSigningEndTime() {
		return signingEndTime;
	}

	public void setSigningEndTime(String signingEndTime) {
		this.signingEndTime = signingEndTime;
	}
	
	public String getStudentAskForLeaveId() {
		return studentAskForLeaveId;
	}

	public void setAskForLeaveReason(String askForLeaveReason) {
		this.askForLeaveReason = askForLeaveReason;
	}
	
	public String getAskForLeaveReason() {
		return askForLeaveReason;
	}

	public void setStudentAskForLeaveId(String studentAskForLeaveId) {
		this.studentAskForLeaveId = studentAskForLeaveId;
	}

	public int getVipStudentCourseId() {
		return vipStudentCourseId;
	}

	public void setVipStudentCourseId(int vipStudentCourseId) {
		this.vipStudentCourseId = vipStudentCourseId;
	}

	public int getAskNum() {
		return askNum;
	}

	public void setAskNum(int askNum) {
		this.askNum = askNum;
	}
	
	
	
	public int getWeidaoNum() {
		return weidaoNum;
	}

	public void setWeidaoNum(int weidaoNum) {
		this.weidaoNum = weidaoNum;
	}

	public int getArriveNum() {
		return arriveNum;
	}

	public void setArriveNum(int arriveNum) {
		this.arriveNum = arriveNum;
	}

	public String getAttendClassCount() {
		return attendClassCount;
	}

	public void setAttendClassCount(String attendClassCount) {
		this.attendClassCount = attendClassCount;
	}

	public String getAttendClassId() {
		return attendClassId;
	}

	public void setAttendClassId(String attendClassId) {
		this.attendClassId = attendClassId;
	}

	public int getClassPeriodId() {
		return classPeriodId;
	}

	public void setClassPeriodId(int classPeriodId) {
		this.classPeriodId = classPeriodId;
	}

	public String getClassPeriodName() {
		return classPeriodName;
	}

	public void setClassPeriodName(String classPeriodName) {
		this.classPeriodName = classPeriodName;
	}

	public int getClassTypeId() {
		return classTypeId;
	}

	public void setClassTypeId(int classTypeId) {
		this.classTypeId = classTypeId;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	public int getPeriodNum() {
		return periodNum;
	}

	public void setPeriodNum(int periodNum) {
		this.periodNum = periodNum;
	}

	public int getPeriodStatus() {
		return periodStatus;
	}

	public void setPeriodStatus(int periodStatus) {
		this.periodStatus = periodStatus;
	}

	public int getStudentClassTimeTableId() {
		return studentClassTimeTableId;
	}

	public void setStudentClassTimeTableId(int studentClassTimeTableId) {
		this.studentClassTimeTableId = studentClassTimeTableId;
	}

	public int getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(int teacherId) {
		this.teacherId = teacherId;
	}

	/**
	 * courseType is not checked, so a value other than TYPE_VIP, TYPE_VIP_CLASS or TYPE_CLASS is
	 * stored and returned as given.
	 */
	public String getCourseType() {
		return courseType;
	}

	public void setCourseType(String courseType) {
		this.courseType = courseType;
	}

}
