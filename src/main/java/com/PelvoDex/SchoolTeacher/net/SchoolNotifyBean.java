/*
 * Holds a list of school notices, each with a notice time, school name, parent school name, notice
 * text and a school logo string. The list is null until set, and nothing here sorts or filters the
 * entries.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.util.List;

public class SchoolNotifyBean {

    private List<ContentEntity> content;

    public List<ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    /**
     * One notice. Unlike the entries of TeachResultBean or MyCollectionBean it does not implement
     * Serializable, so it cannot be written with Java serialization as it stands.
     */
    public static class ContentEntity {

        /**
         * A long that is stored and returned with no unit conversion.
         */
        private long noticeTime;
        private String schoolName;
        private String parentSchoolName;
        private String noticeContent;
        /**
         * A plain string. Nothing here loads or checks it.
         */
        private String schoolLogo;

        public long getNoticeTime() {
            return noticeTime;
        }

        public void setNoticeTime(long noticeTime) {
            this.noticeTime = noticeTime;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getParentSchoolName() {
            return parentSchoolName;
        }

        public void setParentSchoolName(String parentSchoolName) {
            this.parentSchoolName = parentSchoolName;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public void setNoticeContent(String noticeContent) {
            this.noticeContent = noticeContent;
        }

        public String getSchoolLogo() {
            return schoolLogo;
        }

        public void setSchoolLogo(String schoolLogo) {
            this.schoolLogo = schoolLogo;
        }
    }
}
