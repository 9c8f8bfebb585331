/*
 * Holds a list of collected school shares, each with a collection id, title, content, person name,
 * sex, an insert time, school name, a photos string and a list of photo entries. Each entry and
 * each photo item is Serializable with a fixed version id, so one entry can be serialized together
 * with its photos.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyCollectionBean {

    private List<ContentEntity> content;

    public List<ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    public static class ContentEntity implements Serializable {
        private static final long serialVersionUID = 1L;

        private int collectionId;
        private String schoolShareTitle;
        private String schoolShareContent;
        private String personName;
        /**
         * Kept as a long and returned as given, with no conversion, so its unit is whatever the
         * data source supplies.
         */
        private long inserttime;
        private String schoolName;
        /**
         * A single string kept apart from photolist. Nothing here splits it into photolist or
         * keeps the two in step.
         */
        private String photos;
        private int sex;
        /**
         * Starts as an empty list, so getPhotolist is non-null unless setPhotolist is given null.
         * The setter replaces the list instead of copying items into it.
         */
        private List<PhotolistEntity> photolist = new ArrayList<PhotolistEntity>();

        public int getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(int collectionId) {
            this.collectionId = collectionId;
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

        public long getInserttime() {
            return inserttime;
        }

        public void setInserttime(long inserttime) {
            this.inserttime = inserttime;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getPhotos() {
            return photos;
        }

        public void setPhotos(String photos) {
            this.photos = photos;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public List<PhotolistEntity> getPhotolist() {
            return photolist;
        }

        public void setPhotolist(List<PhotolistEntity> photolist) {
            this.photolist = photolist;
        }

        /**
         * One image of photolist. It is Serializable because serializing a ContentEntity writes
         * this list too.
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
