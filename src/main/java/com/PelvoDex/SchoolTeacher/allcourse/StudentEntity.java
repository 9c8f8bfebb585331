/*
 * Holds the display data for one student row in a whole-class course list: name, time, attendance
 * counts, leave reason, payment note and flags that decide which icons appear. The leave and
 * absence counts come in through int setters but are stored as formatted text, so their getters
 * return display strings, not numbers. Both show flags start at HIDEN (false), and name and time
 * start empty rather than null.
 */
package com.PelvoDex.SchoolTeacher.allcourse;

/**
 * 全班课程学生实体
 * */
public class StudentEntity extends AllCourseEntity{
	/**
	 * Values meant for whichKindIcon; because an int field defaults to 0, an entity whose icon
	 * kind is never set reads as ICON_CUI.
	 */
	public static int ICON_CUI=0;
	public static int ICON_SHEN=1;
	public static int ICON_BU=2;
	public static int ICON_XUE=3;
	public static int ICON_SHI=4;
	
	private String askForLeave;
	private String cutSchool;
	private String publicSchoolInfo;
	//需要支付的说明
	private String needPayFor;
	private  int whichKindIcon;
	
	
	//区别是请假还是旷课的情况
	public static int TYPE_REASON_CUTSCHOOL=18;
	public static int TYPE_REASON_ASKFORLEAVE=35;
	
	//区别右上图标显示的是旷课还是请假
	public static int TYPE_ICONRIGHT_CUT=3;
	public static int TYPE_ICONRIGHT_LEAVE=4;
	
	/**
	 * Patterns for setCutSchool and setAskForLeave, where %d takes the count, so a count of 3
	 * becomes "旷3".
	 */
	private String scs="旷%d";//旷课次数
	private String safl="假%d";//请假次数
	
	/**
	 * HIDEN is declared further down, but static fields are set before any instance exists, so
	 * this still starts as false.
	 */
	private boolean isShowHeart=HIDEN;//是否显示红心
	private boolean isShowRightIcon=HIDEN;
	private String name="";//姓名
	private String time="";//时间
	
	private String askFLReaseon="";//请假理由
	private boolean hasNewMsg=false;
	
	public static boolean SHOW=true;//显示
	public static boolean HIDEN=false;//隐藏
	private boolean connection=false;
	private boolean isNewStudent=false;//是否是新同学加入
	/**
	 * Starts at -1, which matches none of the TYPE_REASON or TYPE_ICONRIGHT values, so "not set"
	 * can be told apart from either case.
	 */
	private int cutOrLeave=-1;
	private String reason="";
	

	
	public int getCutOrLeave() {
		return cutOrLeave;
	}


	public void setCutOrLeave(int cutOrLeave) {
		this.cutOrLeave = cutOrLeave;
	}


	public String getReason() {
		return reason;
	}


	public void setReason(String reason) {
		this.reason = reason;
	}


	public boolean hasNewMsg() {
		return hasNewMsg;
	}


	public void setHasNewMsg(boolean hasNewMsg) {
		this.hasNewMsg = hasNewMsg;
	}


	public boolean isConnection() {
		return connection;
	}


	public void setConnection(boolean connection) {
		this.connection = connection;
	}


	public boolean isNewStudent() {
		return isNewStudent;
	}


	public void setNewStudent(boolean isNewStudent) {
		this.isNewStudent = isNewStudent;
	}


	public String getAskForLeaveReaseon() {
		return askFLReaseon;
	}


	public void setAskForLeaveReaseon(String askForLeaveReaseon) {
		this.askFLReaseon = askForLeaveReaseon;
	}


    public String getAskForLeave() {
        return askForLeave;
    }

    /**
     * Keeps only the formatted text, so a value of 2 is stored as "假2"; until this is called,
     * getAskForLeave returns null.
     */
    public void setAskForLeave(int askForLeave) {
        this.askForLeave =String.format(safl, askForLeave);
    }

    public String getCutSchool() {
        return cutSchool;
    }


    public void setCutSchool(int cutSchool) {
        this.cutSchool =String.format(scs, cutSchool);
    }


    public int getWhichKindIcon() {
        return whichKindIcon;
    }


    public void setWhichKindIcon(int whichKindIcon) {
        this.whichKindIcon = whichKindIcon;
    }


	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public boolean getIsShowHeart() {
		return isShowHeart;
	}

	public void setIsShowHeart(boolean isShowHeart) {
		this.isShowHeart = isShowHeart;
	}

	public boolean isShowRightIcon() {
		return isShowRightIcon;
	}

	public void setShowRightIcon(boolean isShowRightIcon) {
		this.isShowRightIcon = isShowRightIcon;
	}

	public String getPublicSchoolInfo() {
		return publicSchoolInfo;
	}
	public void setPublicSchoolInfo(String publicSchoolInfo) {
		this.publicSchoolInfo = publicSchoolInfo;
	}
	public String getNeedPayFor() {
		return needPayFor;
	}
	public void setNeedPayFor(String needPayFor) {
		this.needPayFor = needPayFor;
	}

	
}
