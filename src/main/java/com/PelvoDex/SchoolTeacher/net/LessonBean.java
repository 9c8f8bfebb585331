/*
 * Holds one month's lesson markers as two integer lists on top of BaseBean, plus the index of the
 * month that was requested.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.util.ArrayList;
import java.util.List;

public class LessonBean extends BaseBean {
    /**
     * -1 marks that no month has been requested, which keeps it apart from index 0.
     */
    private int requsetMonthIndex = -1;
    /**
     * Both lists start empty, so their getters return non-null unless a setter passes null; each
     * getter hands out the live list.
     */
    private List<Integer> haveLesson = new ArrayList<Integer>();
    private List<Integer> stopLesson = new ArrayList<Integer>();

    public int getRequsetMonthIndex() {
        return requsetMonthIndex;
    }

    public void setRequsetMonthIndex(int requsetMonthIndex) {
        this.requsetMonthIndex = requsetMonthIndex;
    }

    public List<Integer> getHaveLesson() {
        return haveLesson;
    }

    public void setHaveLesson(List<Integer> haveLesson) {
        this.haveLesson = haveLesson;
    }

    public List<Integer> getStopLesson() {
        return stopLesson;
    }

    public void setStopLesson(List<Integer> stopLesson) {
        this.stopLesson = stopLesson;
    }

}
