/*
 * Serializable holder for a class's student list, so the whole list can be written as one extra.
 * Each StudentsEntity carries a name, id, mobile, group id, head image, numeric gender and a
 * checked flag.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.io.Serializable;
import java.util.List;

public class ClassListBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable after compatible changes; Java
     * would otherwise derive one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * No initializer, so this field is null until setStudents runs.
     */
    private List<StudentsEntity> students;

    public List<StudentsEntity> getStudents() {
        return students;
    }

    public void setStudents(List<StudentsEntity> students) {
        this.students = students;
    }

    /**
     * Must be Serializable too: writing the outer bean writes each list element, and a
     * non-serializable element throws NotSerializableException.
     */
    public static class StudentsEntity implements Serializable {
        private static final long serialVersionUID = 1L;

        private String studentName;
        private int studentId;
        private String contactMobile;
        private String groupId;
        private String headImg;
        private int gender;
        /**
         * Defaults to false; only setChecked changes it, and the flag travels with the entry when
         * serialized.
         */
        private boolean checked;

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public int getStudentId() {
            return studentId;
        }

        public void setStudentId(int studentId) {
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

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
