/*
 * Holds a list of students, each with a name, an avatar string, gender, student and manager ids,
 * and a nested list of that student's courses with progress and count numbers. ContentBean and its
 * CourseListBean both implement Serializable with fixed version ids, so one student entry can be
 * serialized together with its whole course list. The outer holder does not implement
 * Serializable, so only the entries can be written that way.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.io.Serializable;
import java.util.List;

public class MyAllVipStudentBean {

    /**
     * Null until setContent is called, because nothing here creates a default list, so callers
     * must check before iterating.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        /**
         * Fixed so that data serialized by this class reads back into it. Retyping or removing
         * fields without changing this id can make old serialized data fail to load or come back
         * with default values.
         */
        private static final long serialVersionUID = 1L;

        private String studentName;
        private String headImg;
        private int gender;
        private int studentId;
        private int managerId;
        /**
         * Null unless it has been set. The getter returns this same list, so changes made through
         * it show up in the entry.
         */
        private List<CourseListBean> courseList;

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getStudentId() {
            return studentId;
        }

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

        public int getManagerId() {
            return managerId;
        }

        public void setManagerId(int managerId) {
            this.managerId = managerId;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        /**
         * One course of a student. It must be Serializable because serializing a ContentBean also
         * writes this list, and a non-serializable element would throw NotSerializableException.
         */
        public static class CourseListBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private int teacherId;
            private int vipStudentCourseId;
            /**
             * No range is checked here, so whatever value is set is returned unchanged.
             */
            private int personalProgress;
            private int studentCourseNum;
            private int balanceCourseNum;
            private String courseName;

            public int getTeacherId() {
                return teacherId;
            }

            public void setTeacherId(int teacherId) {
                this.teacherId = teacherId;
            }

            public int getVipStudentCourseId() {
                return vipStudentCourseId;
            }

            public void setVipStudentCourseId(int vipStudentCourseId) {
                this.vipStudentCourseId = vipStudentCourseId;
            }

            public int getPersonalProgress() {
                return personalProgress;
            }

            public void setPersonalProgress(int personalProgress) {
                this.personalProgress = personalProgress;
            }

            public int getStudentCourseNum() {
                return studentCourseNum;
            }

            public void setStudentCourseNum(int studentCourseNum) {
                this.studentCourseNum = studentCourseNum;
            }

            public int getBalanceCourseNum() {
                return balanceCourseNum;
            }

            public void setBalanceCourseNum(int balanceCourseNum) {
                this.balanceCourseNum = balanceCourseNum;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }
        }
    }
}
