/*
 * Carries a response split into two lists: arrive, whose elements are ArriveBean records, and
 * notArrive, whose element type is left open. ArriveBean is a flat set of fourteen fields with
 * plain getters and setters and no logic, so every value comes from whoever populates it. String
 * fields that were never set stay null and int fields stay 0, so a zero id or status reads the
 * same whether it was sent as 0 or never set.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.util.List;

public class VipClassBean {

    private List<ArriveBean> arrive;
    /**
     * The wildcard element type means elements come back as Object, so a caller has to check and
     * cast each one, and nothing but null can be added through this type.
     */
    private List<?> notArrive;

    public List<ArriveBean> getArrive() {
        return arrive;
    }

    public void setArrive(List<ArriveBean> arrive) {
        this.arrive = arrive;
    }

    public List<?> getNotArrive() {
        return notArrive;
    }

    public void setNotArrive(List<?> notArrive) {
        this.notArrive = notArrive;
    }

    /**
     * The status fields are bare ints with no named constants in this class, so their meanings
     * have to be agreed with whoever produces the data.
     */
    public static class ArriveBean {

        private int askNum;
        private int attendClassStatus;
        /**
         * Held as a String while the other ids are ints, so comparing it with studentId or
         * vipClassId needs an explicit conversion first.
         */
        private String formSchoolId;
        private int gender;
        private String headImg;
        private int kouFeiCount;
        private int studentAttendClassStatus;
        private int studentCourseStatus;
        /**
         * A record whose id was never set reads as studentId 0 rather than failing.
         */
        private int studentId;
        private String studentName;
        private int studentStatus;
        private int vipClassId;
        private int vipTuitionFeeTypeId;
        private int weidaoNum;

        public int getAskNum() {
            return askNum;
        }

        public void setAskNum(int askNum) {
            this.askNum = askNum;
        }

        public int getAttendClassStatus() {
            return attendClassStatus;
        }

        public void setAttendClassStatus(int attendClassStatus) {
            this.attendClassStatus = attendClassStatus;
        }

        public String getFormSchoolId() {
            return formSchoolId;
        }

        public void setFormSchoolId(String formSchoolId) {
            this.formSchoolId = formSchoolId;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public int getKouFeiCount() {
            return kouFeiCount;
        }

        public void setKouFeiCount(int kouFeiCount) {
            this.kouFeiCount = kouFeiCount;
        }

        public int getStudentAttendClassStatus() {
            return studentAttendClassStatus;
        }

        public void setStudentAttendClassStatus(int studentAttendClassStatus) {
            this.studentAttendClassStatus = studentAttendClassStatus;
        }

        public int getStudentCourseStatus() {
            return studentCourseStatus;
        }

        public void setStudentCourseStatus(int studentCourseStatus) {
            this.studentCourseStatus = studentCourseStatus;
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

        public int getVipClassId() {
            return vipClassId;
        }

        public void setVipClassId(int vipClassId) {
            this.vipClassId = vipClassId;
        }

        public int getVipTuitionFeeTypeId() {
            return vipTuitionFeeTypeId;
        }

        public void setVipTuitionFeeTypeId(int vipTuitionFeeTypeId) {
            this.vipTuitionFeeTypeId = vipTuitionFeeTypeId;
        }

        public int getWeidaoNum() {
            return weidaoNum;
        }

        public void setWeidaoNum(int weidaoNum) {
            this.weidaoNum = weidaoNum;
        }
    }
}
