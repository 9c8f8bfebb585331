/*
 * Wraps one list of class-period entries, each extending StuSignArriveAndNotArrive with period
 * name, number, status and school fields. The list getter returns null until the list is set.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.util.List;

public class BuDianStudentBean {

    private List<ClassPeriodBean> classPeriod;

    public List<ClassPeriodBean> getClassPeriod() {
        return classPeriod;
    }

    public void setClassPeriod(List<ClassPeriodBean> classPeriod) {
        this.classPeriod = classPeriod;
    }

    public static class ClassPeriodBean extends StuSignArriveAndNotArrive {
        /**
         * Unlike ClassPeriodEntity, whose classPeriodId is an int, the id here is a String, so
         * values move between the two only with a conversion.
         */
        private String classPeriodId;

        @Override
        public String getClassPeriodId() {
            return classPeriodId;
        }

        @Override
        public void setClassPeriodId(String classPeriodId) {
            this.classPeriodId = classPeriodId;
        }

        private String classPeriodName;
        private int periodNum;
        private int periodStatus;
        private int schoolId;
        private String schoolShortName;

        public String getClassPeriodName() {
            return classPeriodName;
        }

        public void setClassPeriodName(String classPeriodName) {
            this.classPeriodName = classPeriodName;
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

        public int getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public String getSchoolShortName() {
            return schoolShortName;
        }

        public void setSchoolShortName(String schoolShortName) {
            this.schoolShortName = schoolShortName;
        }
    }
}
