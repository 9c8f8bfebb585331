package com.PelvoDex.SchoolTeacher.net;

import java.util.List;

public class SearchStudentBean {

    private List<StudentBean> student;

    public List<StudentBean> getStudent() {
        return student;
    }

    public void setStudent(List<StudentBean> student) {
        this.student = student;
    }

    /**
     * The "student" items of the search reply are the same records parseSearchStudentJson maps
     * onto StuSignArriveAndNotArrive, so they are listed together with the loaded rows.
     */
    public static class StudentBean extends StuSignArriveAndNotArrive {
    }
}
