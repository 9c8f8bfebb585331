/*
 * Holds the content of a reply as a list of courses, each with a numeric id and a name. The list
 * stays null until setContent is called.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.util.List;

public class GetVipCourseBean {

    private List<ContentEntity> content;

    public List<ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    /**
     * One course of the content list, with no validation of its id or name.
     */
    public static class ContentEntity {

        private int courseId;
        private String courseName;

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }
    }
}
