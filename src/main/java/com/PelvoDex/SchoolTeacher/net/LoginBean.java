/*
 * Carries the result of a login request: a status code and message, the user's identity,
 * employment and gender codes, school data, lesson, VIP, class and message counts, and a list of
 * school areas. Constants at the top give the meaning of the error, employment and gender codes,
 * and getEmployeeStr turns the employment code into display text. Each field starts with a
 * default: -1 or 0 for numbers, and an empty string or empty list for objects. Getters therefore
 * return non-null values until a setter passes null.
 */
package com.PelvoDex.SchoolTeacher.net;

import com.PelvoDex.SchoolTeacher.login.SchoolArea;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoginBean implements Serializable {
    /**
     * Error codes 1 to 5 are plain ints; nothing here links them to requestStatus, whose default
     * -1 equals none of them.
     */
    public static final int ERROR_ACCOUNT_DONT_EXIST = 1;
    public static final int ERROR_ACCOUNT_WAS_DELETED = 2;
    public static final int ERROR_ACCOUNT_WAS_STOP = 3;
    public static final int ERROR_ACCOUNT_NOT_ON_THE_CORRECT_TIME = 4;
    public static final int ERROR_ACCOUNT_PASSWORD_ERROR = 5;
    public static final int NOMAL_EMPLOYEE = 0;// 普通员工
    public static final int ALL_TIME_JOB = 1;// 全职
    public static final int PART_TIME_JOB = 2;// 兼职
    /**
     * userGender defaults to -1, which is neither 1 nor 0, so an unset gender matches neither male
     * nor female.
     */
    public static final int male = 1;// 男

    public static final int female = 0;// 女

    private static final long serialVersionUID = -5544986424787635168L;

    /**
     * -1 here and in the id and code fields below marks a value not yet set, distinct from the
     * codes defined above and from 0.
     */
    private int requestStatus = -1;
    private String requstStatusMsg = "";

    private String userName = "";
    private int userID = -1;
    private int employment = -1;
    private int userGender = -1;
    private int version = -1;
    private int schoolID = -1;
    private String schoolName = "";
    private int haveLessson = -1;
    /**
     * vipNums, classNums and the two message counts start at 0 rather than -1, so an unfilled
     * count reads as zero.
     */
    private int vipNums = 0;
    private int classNums = 0;
    private String teachLesson = "";
    /**
     * The list elements must themselves be Serializable, or serializing this bean throws
     * NotSerializableException.
     */
    private List<SchoolArea> schoolA = new ArrayList<SchoolArea>();
    private String headImageUrl = "";
    private int schoolNotifyMsgNums = 0;
    private int adminManageMsgNums = 0;
    private int personId = -1;
    private String schoolLogo="";
    
	public String getSchoolLogo() {
		return schoolLogo;
	}

	public void setSchoolLogo(String schoolLogo) {
		this.schoolLogo = schoolLogo;
	}

	public List<SchoolArea> getSchoolA() {
        return schoolA;
    }

    public void setSchoolA(List<SchoolArea> schoolA) {
        this.schoolA = schoolA;
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
    }

    public String getRequstStatusMsg() {
        return requstStatusMsg;
    }

    public void setRequstStatusMsg(String requstStatusMsg) {
        this.requstStatusMsg = requstStatusMsg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getEmployment() {
        return employment;
    }

    public void setEmployment(int employment) {
        this.employment = employment;
    }

    public int getUserGender() {
        return userGender;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getSchoolID() {
        return schoolID;
    }

    public void setSchoolID(int schoolID) {
        this.schoolID = schoolID;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getHaveLessson() {
        return haveLessson;
    }

    public void setHaveLessson(int haveLessson) {
        this.haveLessson = haveLessson;
    }

    public int getVipNums() {
        return vipNums;
    }

    public void setVipNums(int vipNums) {
        this.vipNums = vipNums;
    }

    public int getClassNums() {
        return classNums;
    }

    public void setClassNums(int classNums) {
        this.classNums = classNums;
    }

    public String getTeachLesson() {
        return teachLesson;
    }

    public void setTeachLesson(String teachLesson) {
        this.teachLesson = teachLesson;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public int getSchoolNotifyMsgNums() {
        return schoolNotifyMsgNums;
    }

    public void setSchoolNotifyMsgNums(int schoolNotifyMsgNums) {
        this.schoolNotifyMsgNums = schoolNotifyMsgNums;
    }

    public int getAdminManageMsgNums() {
        return adminManageMsgNums;
    }

    public void setAdminManageMsgNums(int adminManageMsgNums) {
        this.adminManageMsgNums = adminManageMsgNums;
    }

    public int getPersonId() {
        return personId;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    /**
     * Switches on getEmployment() against the three employment constants: 0 gives 普通员工, 1 gives 全职
     * and 2 gives 兼职. There is no default branch, so the unset value -1 or any other number leaves
     * str as the empty string, never null.
     */
    public String getEmployeeStr() {
        String str = "";
        switch (getEmployment()) {
        case NOMAL_EMPLOYEE:
            str = "普通员工";
            break;
        case ALL_TIME_JOB:
            str = "全职";
            break;
        case PART_TIME_JOB:
            str = "兼职";
            break;
        }
        return str;
    }
}
