package com.PelvoDex.SchoolTeacher.net;

import java.util.List;

/**
 * Holds a list of evaluation entries, each with the evaluator's name, an insert time and the text.
 * TeacherEvaluateAdapter turns each entry into one row.
 */
public class TeacherAssess {

    private List<ContentEntity> content;

    public List<ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    public static class ContentEntity {

        private String personName;
        private long insertTime;
        /**
         * The text of one entry. It shares the name content with the outer list field, so
         * getContent returns a list on TeacherAssess but a String on ContentEntity.
         */
        private String content;

        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
