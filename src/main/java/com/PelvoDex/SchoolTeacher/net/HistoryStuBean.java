/*
 * Carries one past class session for a teacher: dates and times as strings, attendance counts as
 * ints, and a sign-in state in isAttend. Fields are filled through setters and read back
 * unchanged; no method derives one value from another.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.io.Serializable;

public class HistoryStuBean implements Serializable {
    private static final long serialVersionUID = -5205934893382047309L;

    /**
     * These codes are strings to match the String isAttend field, so compare them with equals
     * rather than ==, for example SIGN_NOT.equals(bean.getIsAttend()).
     */
    public static final String SIGN_NOT = "0";
    public static final String ASK_FOR_LEAVE = "3";

    /**
     * The capitalized name is used as is. Its setter assigns it without this. because the
     * parameter vipClassId differs in case and so does not shadow it.
     */
    private int VipClassId;
    /**
     * arriveNum, currentNum and weidaoNum are stored independently, and the bean never checks that
     * they add up, so any total must be computed by the caller.
     */
    private int arriveNum;// 应到人数
    /**
     * attendClassCount and attendClassId are strings while the other ids are ints, so an unset
     * value reads back as null here but as 0 for the int fields.
     */
    private String attendClassCount;// 消耗课程数
    private String attendClassId;// 出席课id
    private int chargeType;// 课程类型
    private String classDate;// 上课日期

    private int classPeriodId;// 上同几节课
    private int classTypeId;// 教室类型
    private int currentNum;// 实到人数
    private String endTime;// 下课时间
    private String isAttend;// 是否签到
    private String startTime;// 上课时间
    private int studentClassTimeTableId;// 课程ID
    private int teacherId;// 老师id
    private int weidaoNum; // 未到
    
    public int getVipClassId() {
		return VipClassId;
	}

	public void setVipClassId(int vipClassId) {
		VipClassId = vipClassId;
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

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public int getClassPeriodId() {
        return classPeriodId;
    }

    public void setClassPeriodId(int classPeriodId) {
        this.classPeriodId = classPeriodId;
    }

    public int getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(int classTypeId) {
        this.classTypeId = classTypeId;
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

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public void setArriveNum(int arriveNum) {
        this.arriveNum = arriveNum;
    }

    public void setClassDate(String classDate) {
        this.classDate = classDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsAttend(String isAttend) {
        this.isAttend = isAttend;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setWeidaoNum(int weidaoNum) {
        this.weidaoNum = weidaoNum;
    }

    public int getArriveNum() {
        return arriveNum;
    }

    public String getClassDate() {
        return classDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIsAttend() {
        return isAttend;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getWeidaoNum() {
        return weidaoNum;
    }

}
