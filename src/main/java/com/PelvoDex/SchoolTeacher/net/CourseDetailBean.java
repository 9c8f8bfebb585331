/*
 * Holds a course listing: a date string, a course count, a request status and message, and a list
 * of entries. Each entry describes a course time, room, type, student, and leave or change
 * details. The count is stored separately from the list and never computed from it, so it can
 * differ from data.size(). Only accessors exist; nothing here filters or checks entries.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.io.Serializable;
import java.util.List;

public class CourseDetailBean implements Serializable {
	/**
	 * A fixed serialVersionUID keeps stored forms readable across compatible class changes.
	 */
	private static final long serialVersionUID = 1592277466660827933L;

    private int courseCount;
    /**
     * TYPE_VIP and TYPE_CLASS hold "vip" and "class"; nothing in this class compares
     * DataEntity.type to them, so type may hold any string.
     */
    public static final String TYPE_VIP = "vip";
    public static final String TYPE_CLASS = "class";
    private String date;
    private int requestStatus;
    private String requstStatusMsg;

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }


    /**
     * Declared after the other accessors, which has no effect; null until setData is called.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Entry fields default to null for strings and 0 for the two int flags when absent.
     */
    public static class DataEntity implements Serializable {

        private String courseTime;
        private String classRoomName;
        private String type;
        private String course;
        private String studentName;
        /**
         * Held as a String, not a number, so arithmetic on it needs parsing first.
         */
        private String askForLeavePersonNums;
        private int isStop;// 是否停课
        private int isAdjustLesson;// 是否调课
        /**
         * changeTo is a free string kept alongside isAdjustLesson; nothing here requires it to be
         * set when that flag is nonzero.
         */
        private String changeTo;

        public String getCourseTime() {
            return courseTime;
        }

        public void setCourseTime(String courseTime) {
            this.courseTime = courseTime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCourse() {
            return course;
        }

        public void setCourse(String course) {
            this.course = course;
        }

        /**
         * 停课
         */
        public int getIsStop() {
            return isStop;
        }

        /**
         * 是否停课
         */
        public void setIsStop(int isStop) {
            this.isStop = isStop;
        }

        public String getAskForLeavePersonNums() {
            return askForLeavePersonNums;
        }

        /**
         * 请假
         */
        public void setAskForLeavePersonNums(String askForLeavePersonNums) {
            this.askForLeavePersonNums = askForLeavePersonNums;
        }

        /**
         * 调课
         */
        public int getIsAdjustLesson() {
            return isAdjustLesson;
        }

        /**
         * 是否调课
         */
        public void setIsAdjustLesson(int isAdjustLesson) {
            this.isAdjustLesson = isAdjustLesson;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getClassRoomName() {
            return classRoomName;
        }

        public void setClassRoomName(String classRoomName) {
            this.classRoomName = classRoomName;
        }

        public String getChangeTo() {
            return changeTo;
        }

        public void setChangeTo(String changeTo) {
            this.changeTo = changeTo;
        }
    }
}
