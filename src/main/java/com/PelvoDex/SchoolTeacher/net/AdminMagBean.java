/*
 * Administrative approval record that adds to BaseBean's response status the request's name,
 * contents, status codes, template type, urgency and direction. Integer constants give the codes
 * for templates, urgency, read state and processing state. getStateTxt turns a processing-state
 * code into its display label.
 */
package com.PelvoDex.SchoolTeacher.net;

/**
 * 行政管理bean
 * 
 * 
 */
public class AdminMagBean extends BaseBean {
	private static final long serialVersionUID = -8955250226509895384L;

	public static final String BEAN = "AdminMagBean";

	public static final int SEND = 0;
	public static final int RECEIVER = 1;

	/**
	 * Template codes are sparse, so 3 to 6 and 8 to 12 have no constant; -1 also equals the
	 * starting value of the template field.
	 */
	public static final int TEMPLATE_INT_NOTFUND = -1;
	public static final int TEMPLATE_INT_BAOXIAO = 0;
	public static final int TEMPLATE_INT_TUIKE = 1;
	public static final int TEMPLATE_INT_ZHICHU = 2;
	public static final int TEMPLATE_INT_GENERAL_RNE_WU = 7;
	public static final int TEMPLATE_INT_DIAOBO = 13;
	public static final int TEMPLATE_INT_RUKU = 14;
	public static final int TEMPLATE_INT_CHUKU = 15;
	public static final int TEMPLATE_INT_BAOSUN = 16;
	public static final int TEMPLATE_INT_KE_CHENG_ZAN_TING = 17;
	public static final int TEMPLATE_INT_KE_CHENG_TUI_FEI = 18;
	public static final int TEMPLATE_INT_KE_CHENG_JI_XU = 20;
	public static final int TEMPLATE_INT_KE_CHENG_YOU_HUI = 21;

	public static final String PERSONID = "personId";
	public static final String PERSONNAME = "personName";

	public static final int URGENTSTATUS_NORMAL = 1;
	public static final int URGENTSTATUS_URGENT = 2;
	public static final int URGENTSTATUS_EXTRAURGENT = 3;

	public static final int STATU_NO_READ = 0;
	public static final int STATU_READ = 1;


	/** 状态： 0.审批中 */
	public static final int DEALING = 0;
	/** 状态： 1.转交其他老师 */
	public static final int MOVETOOTHER = 1;
	/** 状态： 2.完成 */
	public static final int COMPLETE = 2;
	/** 状态： 3.未通过 */
	public static final int NOTPASS = 3;
	/** 状态： 4.已终结 */
	public static final int END = 4;


	/**
	 * Fields start at -1 or an empty string, so an unset value reads as -1 or "" rather than 0 or
	 * null.
	 */
	private String name = "";
	private String contents = "";
	private int appliyStatus = -1;
	private int dealStatus = -1;
	private int isRead = -1;
	private int template = -1;
	private String executiveTypeName = "";
	private int executiveId = -1;
	private String insertTime = "";
	private int urgentStatus = -1;
	
	
	private int sendOrReceive = -1;

	public int getSendOrReceive() {
		return sendOrReceive;
	}

	public void setSendOrReceive(int sendOrReceive) {
		this.sendOrReceive = sendOrReceive;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public int getAppliyStatus() {
		return appliyStatus;
	}

	public void setAppliyStatus(int appliyStatus) {
		this.appliyStatus = appliyStatus;
	}

	public int getDealStatus() {
		return dealStatus;
	}

	public void setDealStatus(int dealStatus) {
		this.dealStatus = dealStatus;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public int getTemplate() {
		return template;
	}

	public void setTemplate(int template) {
		this.template = template;
	}

	public String getExecutiveTypeName() {
		return executiveTypeName;
	}

	public void setExecutiveTypeName(String executiveTypeName) {
		this.executiveTypeName = executiveTypeName;
	}

	public int getExecutiveId() {
		return executiveId;
	}

	public void setExecutiveId(int executiveId) {
		this.executiveId = executiveId;
	}

	public String getInsertTime() {
		return insertTime;
	}

	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}

	public int getUrgentStatus() {
		return urgentStatus;
	}

	public void setUrgentStatus(int urgentStatus) {
		this.urgentStatus = urgentStatus;
	}

	/**
	 * The result depends only on the argument, not on this bean's fields. The label starts as the
	 * in-approval text and is replaced only for COMPLETE, NOTPASS, END and MOVETOOTHER.
	 */
	public String getStateTxt(int state) {
		String statusText = "审批中";
		switch (state) {
		case COMPLETE:
			statusText = "已通过";
			break;
		case NOTPASS:
			statusText = "未通过";
			break;
		case END:
			statusText = "已终结";
			break;
		// MOVETOOTHER gets the same approved label as COMPLETE, so getStateTxt(1) and
		// getStateTxt(2) both return "已通过".
		case MOVETOOTHER:
			statusText = "已通过";
			break;
		case DEALING:
			break;
		// Codes with no case, such as -1 or 7, fall through here and keep the in-approval label.
		default:
			break;
		}
		return statusText;
	}
}
