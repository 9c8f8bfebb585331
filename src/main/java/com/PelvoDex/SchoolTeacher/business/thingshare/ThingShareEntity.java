/*
 * Data holders for shared items: a top-level wrapper holds a content list. Each ContentEntity
 * carries the share's title and text, author, school, counters, like and collect flags, comments
 * and photo entries. The nested types are Serializable, so one entry with its comments and photos
 * can be written whole as an extra; the wrapper itself is not Serializable.
 */
package com.PelvoDex.SchoolTeacher.business.thingshare;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ThingShareEntity {

    /**
     * Unlike the lists inside ContentEntity, this field has no initializer and stays null until
     * setContent runs.
     */
    private List<ContentEntity> content;

    public List<ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    public static class ContentEntity implements Serializable {
        /**
         * A fixed serialVersionUID keeps a serialized entry readable after compatible field
         * changes; without it Java derives one from the class shape, and any change would break
         * reading.
         */
        private static final long serialVersionUID = 1L;

        private int schoolShareId;
        private String schoolShareTitle;
        private String schoolShareContent;
        private String personName;
        private String photos;
        private String sex;
        /**
         * A long holds values beyond int range, such as millisecond counts.
         */
        private long insertTime;
        private String schoolName;
        /**
         * zanNum and collectNum are plain counters; their setters overwrite them and nothing here
         * increments them.
         */
        private int zanNum;
        private int collectNum;
        private int isLike;
        private int isCollect;
        private String shareType;
        /**
         * Both lists start empty rather than null, so callers can iterate them at once; passing
         * null to a setter removes that guarantee.
         */
        private List<CommentsEntity> comments = new ArrayList<CommentsEntity>();
        private List<PhotolistEntity> photolist = new ArrayList<PhotolistEntity>();

        public int getSchoolShareId() {
            return schoolShareId;
        }

        public void setSchoolShareId(int schoolShareId) {
            this.schoolShareId = schoolShareId;
        }

        public String getSchoolShareTitle() {
            return schoolShareTitle;
        }

        public void setSchoolShareTitle(String schoolShareTitle) {
            this.schoolShareTitle = schoolShareTitle;
        }

        public String getSchoolShareContent() {
            return schoolShareContent;
        }

        public void setSchoolShareContent(String schoolShareContent) {
            this.schoolShareContent = schoolShareContent;
        }

        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getPhotos() {
            return photos;
        }

        public void setPhotos(String photos) {
            this.photos = photos;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public int getZanNum() {
            return zanNum;
        }

        public void setZanNum(int zanNum) {
            this.zanNum = zanNum;
        }

        public int getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(int collectNum) {
            this.collectNum = collectNum;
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

        public String getShareType() {
            return shareType;
        }

        public void setShareType(String shareType) {
            this.shareType = shareType;
        }

        public List<CommentsEntity> getComments() {
            return comments;
        }

        public void setComments(List<CommentsEntity> comments) {
            this.comments = comments;
        }

        public List<PhotolistEntity> getPhotolist() {
            return photolist;
        }

        public void setPhotolist(List<PhotolistEntity> photolist) {
            this.photolist = photolist;
        }

        /**
         * Must stay Serializable: serializing a ContentEntity writes every element of comments,
         * and a single non-serializable element would make it throw NotSerializableException.
         */
        public static class CommentsEntity implements Serializable {
            private static final long serialVersionUID = 1L;

            private String studentName;
            private String dictName;
            private String content;

            public String getStudentName() {
                return studentName;
            }

            public void setStudentName(String studentName) {
                this.studentName = studentName;
            }

            public String getDictName() {
                return dictName;
            }

            public void setDictName(String dictName) {
                this.dictName = dictName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * The same rule holds here for the photolist elements; each element holds just one image
         * string.
         */
        public static class PhotolistEntity implements Serializable {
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
