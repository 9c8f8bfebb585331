/*
 * Holds the display data for one timetable entry on top of MessageEntity. It has three show flags
 * that start as SHOW, plus text for the stop state, leave days, change-to and class name. The
 * constants give the texts that the timetable code puts on screen. STOP_LESSION is the label
 * ClassTableAdapter shows for stopped lessons. ASK_FOR_LEAVE is a format pattern that takes one
 * integer count.
 */
package com.PelvoDex.SchoolTeacher.classtable;

import com.PelvoDex.SchoolTeacherl.business.MessageEntity;

public class ClassTableEntity extends MessageEntity {
    /**
     * SHOW and HIDEN are the values the three isShow flags take.
     */
    public static final boolean SHOW = true;
    public static final boolean HIDEN = false;
    public static final String STOP_LESSION = "停课";
    public static final String ASK_FOR_LEAVE = "%d人请假";

    /**
     * Each flag stays SHOW until its setter is called with another value.
     */
    private boolean isShowStop = SHOW;
    private boolean isShowLeave = SHOW;
    private boolean isShowChange = SHOW;

    /**
     * 停课
     */
    private String stop;
    /**
     * 请假天数
     */
    private int leaveDays;

    /**
     * 冲突/切换
     */
    private String changeTo;
    
    private String className;

    public boolean getIsShowStop() {
		return isShowStop;
	}

	public void setIsShowStop(boolean isShowStop) {
		this.isShowStop = isShowStop;
	}

	public boolean getIsShowLeave() {
		return isShowLeave;
	}

	public void setIsShowLeave(boolean isShowLeave) {
		this.isShowLeave = isShowLeave;
	}

	public boolean getIsShowChange() {
		return isShowChange;
	}

	public void setIsShowChange(boolean isShowChange) {
		this.isShowChange = isShowChange;
	}

	public String getStop() {
        return stop;
    }

    public void setStop(String stop) {
        this.stop = stop;
    }

    public int getLeaveDays() {
        return leaveDays;
    }

    /**
     * The parameter named leave is stored in leaveDays.
     */
    public void setLeaveDays(int leave) {
        this.leaveDays = leave;
    }

    public String getChangeTo() {
        return changeTo;
    }

    public void setChangeTo(String changeTo) {
        this.changeTo = changeTo;
    }

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
}
