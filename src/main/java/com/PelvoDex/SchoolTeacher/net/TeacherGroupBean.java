/*
 * Holds one response as plain mutable data: a code and description string at the top, and a
 * ContentBean carrying seven int counters plus a list of DataBean entries. None of the types
 * validates or computes anything, so each getter returns exactly what the matching setter last
 * stored. Reference fields stay null and int and long fields stay 0 until set. The list is stored
 * by reference, so changes a caller makes to it after setData show through getData.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.util.List;

public class TeacherGroupBean {

    private String code;
    /**
     * Null until setContent is called, so code reading the counters or the entry list has to check
     * it first.
     */
    private ContentBean content;
    private String description;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Groups the counters with the entry list; a counter that was never set reads as 0, which
     * looks the same as a real zero.
     */
    public static class ContentBean {

        private int angryNum;
        private int checkMsg;
        private int goodNum;
        private int likeNum;
        private int niceNum;
        private int nolikeNum;
        private int teachStudy;
        /**
         * Null when never set, which is a different state from an empty list, so loops over
         * getData need a null check.
         */
        private List<DataBean> data;

        public int getAngryNum() {
            return angryNum;
        }

        public void setAngryNum(int angryNum) {
            this.angryNum = angryNum;
        }

        public int getCheckMsg() {
            return checkMsg;
        }

        public void setCheckMsg(int checkMsg) {
            this.checkMsg = checkMsg;
        }

        public int getGoodNum() {
            return goodNum;
        }

        public void setGoodNum(int goodNum) {
            this.goodNum = goodNum;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getNiceNum() {
            return niceNum;
        }

        public void setNiceNum(int niceNum) {
            this.niceNum = niceNum;
        }

        public int getNolikeNum() {
            return nolikeNum;
        }

        public void setNolikeNum(int nolikeNum) {
            this.nolikeNum = nolikeNum;
        }

        public int getTeachStudy() {
            return teachStudy;
        }

        public void setTeachStudy(int teachStudy) {
            this.teachStudy = teachStudy;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String content;
            private int growupType;
            /**
             * A long rather than an int, so values above 2147483647 fit without overflowing.
             */
            private long insertTime;
            private String personName;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getGrowupType() {
                return growupType;
            }

            public void setGrowupType(int growupType) {
                this.growupType = growupType;
            }

            public long getInsertTime() {
                return insertTime;
            }

            public void setInsertTime(long insertTime) {
                this.insertTime = insertTime;
            }

            public String getPersonName() {
                return personName;
            }

            public void setPersonName(String personName) {
                this.personName = personName;
            }
        }
    }
}
