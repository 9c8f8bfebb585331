/*
 * Holds one date's lesson details on top of BaseBean: the date string, a course count and the list
 * of LessonDetailItemBean entries.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.util.ArrayList;
import java.util.List;

public class LessonDetailBean extends BaseBean {
    private String date = "";
    /**
     * Set on its own and never updated from lessonS.size(), so the two can differ.
     */
    private int courseCount = 0;
    private List<LessonDetailItemBean> lessonS = new ArrayList<LessonDetailItemBean>();

    public String getDate() {
        return date;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<LessonDetailItemBean> getLessonS() {
        return lessonS;
    }

    public void setLessonS(List<LessonDetailItemBean> lessonS) {
        this.lessonS = lessonS;
    }

}
