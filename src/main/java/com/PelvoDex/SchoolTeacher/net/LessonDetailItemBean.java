package com.PelvoDex.SchoolTeacher.net;

/**
 * One lesson of LessonDetailBean: the same item as CourseDetailBean.DataEntity, with the setter
 * name JsonUtil.parseLessonDetailBean uses for askForLeavePersonNums.
 */
public class LessonDetailItemBean extends CourseDetailBean.DataEntity {

    public void setAskForLeaveNums(String askForLeaveNums) {
        setAskForLeavePersonNums(askForLeaveNums);
    }
}
