/*
 * Carries one past session record for a single VIP student: the class and school, the student,
 * attendance counts, sign-in and leave markers, and a pair of fee-related fields. Every field goes
 * through a plain setter and getter with no checks or conversions, so values come back exactly as
 * stored. Unset objects read as null and unset numbers as 0 or 0.0.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.io.Serializable;

public class HistoryVipStudentBean implements Serializable {

    /**
     * A fixed serialized version id; even with it fixed, changing a field's type breaks reading
     * instances that were serialized before.
     */
    private static final long serialVersionUID = 6273245618364486441L;
    /**
     * arriveNum, currentNum and weidaoNum are three independent counts; nothing here keeps them
     * consistent with each other.
     */
    private int arriveNum;
    private String attendClassCount;
    private String attendClassId;
    /**
     * Identifier types are mixed. attendClassId, attendclassrecordId, managerId and
     * studentAskForLeaveId are strings, while studentId, teacherId and the course ids are ints, so
     * a missing value shows as null for the first group and 0 for the second.
     */
    private String attendclassrecordId;
    private String classDate;
    private String className;
    private int currentNum;
    private String endTime;
    private String headImg;
    /**
     * isAttend is kept as a string, so any comparison against code values must use equals.
     */
    private String isAttend;
    /**
     * isKouFei is an int while kouFeiCount is a double, so the count can hold fractional amounts;
     * the two are set separately and never cross-checked.
     */
    private int isKouFei;
    private double kouFeiCount;
    private String managerId;
    /**
     * Stored as given; no range such as 0 to 1 or 0 to 100 is enforced.
     */
    private double personalProgress;
    private String schoolName;
    private String startTime;
    /**
     * Stays null when never set, which lets a caller tell an absent value apart from an empty
     * string.
     */
    private String studentAskForLeaveId;
    private int studentClassTimeTableId;
    /**
     * A plain int count, kept with no relation to attendClassCount, which is a string.
     */
    private int studentCourseNum;
    private int studentId;
    private String studentName;
    private int teacherId;
    private int vipStudentCourseId;
    private int weidaoNum;
    
    

    public void setArriveNum(int arriveNum) {
        this.arriveNum = arriveNum;
    }

    public int getArriveNum() {
        return arriveNum;
    }

    public void setAttendClassCount(String attendClassCount) {
        this.attendClassCount = attendClassCount;
    }

    public String getAttendClassCount() {
        return attendClassCount;
    }

    public void setAttendClassId(String attendClassId) {
        this.attendClassId = attendClassId;
    }

    public String getAttendClassId() {
        return attendClassId;
    }

    public void setAttendclassrecordId(String attendclassrecordId) {
        this.attendclassrecordId = attendclassrecordId;
    }

    public String getAttendclassrecordId() {
        return attendclassrecordId;
    }

    public void setClassDate(String classDate) {
        this.classDate = classDate;
    }

    public String getClassDate() {
        return classDate;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setIsAttend(String isAttend) {
        this.isAttend = isAttend;
    }

    public String getIsAttend() {
        return isAttend;
    }

    public void setIsKouFei(int isKouFei) {
        this.isKouFei = isKouFei;
    }

    public int getIsKouFei() {
        return isKouFei;
    }

    public void setKouFeiCount(double kouFeiCount) {
        this.kouFeiCount = kouFeiCount;
    }

    public double getKouFeiCount() {
        return kouFeiCount;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public String getManagerId() {
        return managerId;
    }

    public void setPersonalProgress(double personalProgress) {
        this.personalProgress = personalProgress;
    }

    public double getPersonalProgress() {
        return personalProgress;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStudentAskForLeaveId(String studentAskForLeaveId) {
        this.studentAskForLeaveId = studentAskForLeaveId;
    }

    public String getStudentAskForLeaveId() {
        return studentAskForLeaveId;
    }

    public void setStudentClassTimeTableId(int studentClassTimeTableId) {
        this.studentClassTimeTableId = studentClassTimeTableId;
    }

    public int getStudentClassTimeTableId() {
        return studentClassTimeTableId;
    }

    public void setStudentCourseNum(int studentCourseNum) {
        this.studentCourseNum = studentCourseNum;
    }

    public int getStudentCourseNum() {
        return studentCourseNum;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setVipStudentCourseId(int vipStudentCourseId) {
        this.vipStudentCourseId = vipStudentCourseId;
    }

    public int getVipStudentCourseId() {
        return vipStudentCourseId;
    }

    public void setWeidaoNum(int weidaoNum) {
        this.weidaoNum = weidaoNum;
    }

    public int getWeidaoNum() {
        return weidaoNum;
    }

}
