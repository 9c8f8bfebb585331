/*
 * Holds a contact list in two groups: courseGrade, a list of ClassEntity with id, name and head
 * image, and oto, a list of OtoEntity students with id, mobile, group id, head image and gender.
 * Unlike ClassListBean it is not Serializable. OtoEntity also keeps studentId and gender as
 * strings where ClassListBean.StudentsEntity uses ints.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.util.List;

public class ContactListBean {

    /**
     * Neither list has an initializer; each stays null until set, so an unset group reads as null,
     * not as empty.
     */
    private List<ClassEntity> courseGrade;
    private List<OtoEntity> oto;

    public List<ClassEntity> getCourseGrade() {
        return courseGrade;
    }

    public void setCourseGrade(List<ClassEntity> courseGrade) {
        this.courseGrade = courseGrade;
    }

    public List<OtoEntity> getOto() {
        return oto;
    }

    public void setOto(List<OtoEntity> oto) {
        this.oto = oto;
    }

    /**
     * Carries a class period's numeric id, its name and a head image string.
     */
    public static class ClassEntity {

        private int classPeriodId;
        private String classPeriodName;
        private String headImg;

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

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }

    public static class OtoEntity {

        private String studentName;
        /**
         * A String here, so comparing it with ClassListBean's int studentId needs a conversion.
         */
        private String studentId;
        private String contactMobile;
        private String groupId;
        private String headImg;
        /**
         * Also a String, unlike ClassListBean's int gender.
         */
        private String gender;

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public String getContactMobile() {
            return contactMobile;
        }

        public void setContactMobile(String contactMobile) {
            this.contactMobile = contactMobile;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }
    }
}
