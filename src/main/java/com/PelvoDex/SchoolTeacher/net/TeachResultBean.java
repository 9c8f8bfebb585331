/*
 * Holds a list of teaching posts, each with an id, text, a notice time, like and collect flags
 * kept as ints, like and collection counts, a comment list and a photo path list. Each entry and
 * its nested comment and photo types implement Serializable with fixed version ids, so a post can
 * be serialized with its comments and photos. The outer holder does not implement Serializable.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeachResultBean {

    private List<ContentEntity> content;

    public List<ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    public static class ContentEntity implements Serializable {
        private static final long serialVersionUID = 1L;

        private int teachingShowId;
        private String text;
        private long noticeTime;
        /**
         * An int rather than a boolean. Nothing here limits it to 0 or 1, so the values that mean
         * liked are decided by the code that sets and reads it.
         */
        private int isLike;
        private int isCollect;
        /**
         * Not tied to isLike. Changing a flag here leaves goodNum and collectionNum unchanged, so
         * a flag and its count must be updated together.
         */
        private int goodNum;
        private int collectionNum;
        /**
         * Unlike photopath this starts null, so getComment returns null until a list is set.
         */
        private List<CommentEntity> comment;
        /**
         * Starts as an empty list, so getPhotopath is non-null unless setPhotopath is given null.
         * The setter swaps in the given list instead of copying it.
         */
        private List<PhotopathEntity> photopath = new ArrayList<PhotopathEntity>();

        public int getTeachingShowId() {
            return teachingShowId;
        }

        public void setTeachingShowId(int teachingShowId) {
            this.teachingShowId = teachingShowId;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public long getNoticeTime() {
            return noticeTime;
        }

        public void setNoticeTime(long noticeTime) {
            this.noticeTime = noticeTime;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public int getGoodNum() {
            return goodNum;
        }

        public void setGoodNum(int goodNum) {
            this.goodNum = goodNum;
        }

        public int getCollectionNum() {
            return collectionNum;
        }

        public void setCollectionNum(int collectionNum) {
            this.collectionNum = collectionNum;
        }

        public List<CommentEntity> getComment() {
            return comment;
        }

        public void setComment(List<CommentEntity> comment) {
            this.comment = comment;
        }

        public List<PhotopathEntity> getPhotopath() {
            return photopath;
        }

        public void setPhotopath(List<PhotopathEntity> photopath) {
            this.photopath = photopath;
        }

        /**
         * One comment with a commenter name, a dictName string and the text. It is Serializable
         * because serializing a post writes its comment list.
         */
        public static class CommentEntity implements Serializable {
            private static final long serialVersionUID = 1L;

            private String personName;
            private String dictName;
            private String commentsText;

            public String getPersonName() {
                return personName;
            }

            public void setPersonName(String personName) {
                this.personName = personName;
            }

            public String getDictName() {
                return dictName;
            }

            public void setDictName(String dictName) {
                this.dictName = dictName;
            }

            public String getCommentsText() {
                return commentsText;
            }

            public void setCommentsText(String commentsText) {
                this.commentsText = commentsText;
            }
        }

        /**
         * One photo of a post, held as a single img string.
         */
        public static class PhotopathEntity implements Serializable {
            private static final long serialVersionUID = 1L;

            private String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
