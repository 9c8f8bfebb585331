/*
 * Holds a reply made of three parallel lists: approval steps, item-change records and executive
 * task entries. Each list entry is a static nested class with plain fields and accessors. Nothing
 * here fills, checks or links the lists, and each getter returns whatever list was last set, or
 * null before any set. The only logic is getApprovalStatusMsg, which turns an approval code into a
 * short label. Every type implements Serializable, so serializing the outer bean walks into all
 * three lists and their entries.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this bean writes the three list objects themselves, so the List implementations
 * assigned must also be Serializable, or writing fails with NotSerializableException.
 */
public class BdrcBean implements Serializable {
	/**
	 * Each entry carries an executiveId, as does each ExecInfoEntity; this class keeps the lists
	 * apart and never matches entries across them.
	 */
	private List<ApproInfoEntity> approInfo;
	private List<DataEntity> data;
	private List<ExecInfoEntity> execInfo;

	/**
	 * Stores the caller's list reference, not a copy, so later changes to that list show through
	 * getApproInfo; null is accepted and simply stored.
	 */
	public void setApproInfo(List<ApproInfoEntity> approInfo) {
		this.approInfo = approInfo;
	}

	public void setData(List<DataEntity> data) {
		this.data = data;
	}

	public void setExecInfo(List<ExecInfoEntity> execInfo) {
		this.execInfo = execInfo;
	}

	/**
	 * Returns null until setApproInfo has been called, so code iterating the result needs a null
	 * check.
	 */
	public List<ApproInfoEntity> getApproInfo() {
		return approInfo;
	}

	public List<DataEntity> getData() {
		return data;
	}

	public List<ExecInfoEntity> getExecInfo() {
		return execInfo;
	}

	/**
	 * Being a static nested class, it holds no reference to an enclosing BdrcBean, so an entry can
	 * be created, kept and serialized on its own.
	 */
	public static class ApproInfoEntity implements Serializable {
		private int approvalId;
		private String approvalOpinion;
		/**
		 * Raw approval code; getApprovalStatusMsg maps 1, 2 and 3 to labels and gives no label for
		 * any other value, including the int default 0.
		 */
		private int approvalStatus;
		/**
		 * Kept as the string supplied; nothing here parses or validates it as a time.
		 */
		private String approvalTime;
		private int approvalUserId;
		private String approvalUserName;
		private int executiveId;
		private String positionName;
		private String schoolName;
		private String sendPersonName;

		public void setApprovalId(int approvalId) {
			this.approvalId = approvalId;
		}

		public void setApprovalOpinion(String approvalOpinion) {
			this.approvalOpinion = approvalOpinion;
		}

		public void setApprovalStatus(int approvalStatus) {
			this.approvalStatus = approvalStatus;
		}

		public void setApprovalTime(String approvalTime) {
			this.approvalTime = approvalTime;
		}

		public void setApprovalUserId(int approvalUserId) {
			this.approvalUserId = approvalUserId;
		}

		public void setApprovalUserName(String approvalUserName) {
			this.approvalUserName = approvalUserName;
		}

		public void setExecutiveId(int executiveId) {
			this.executiveId = executiveId;
		}

		public void setPositionName(String positionName) {
			this.positionName = positionName;
		}

		public void setSchoolName(String schoolName) {
			this.schoolName = schoolName;
		}

		public void setSendPersonName(String sendPersonName) {
			this.sendPersonName = sendPersonName;
		}

		public int getApprovalId() {
			return approvalId;
		}

		public String getApprovalOpinion() {
			return approvalOpinion;
		}

		public int getApprovalStatus() {
			return approvalStatus;
		}

		public String getApprovalTime() {
			return approvalTime;
		}

		public int getApprovalUserId() {
			return approvalUserId;
		}

		public String getApprovalUserName() {
			return approvalUserName;
		}

		public int getExecutiveId() {
			return executiveId;
		}

		public String getPositionName() {
			return positionName;
		}

		public String getSchoolName() {
			return schoolName;
		}

		public String getSendPersonName() {
			return sendPersonName;
		}

		/**
		 * Looks up a label for the code passed in, not for this entry's approvalStatus field, so
		 * to label this entry pass getApprovalStatus(). Codes 1, 2 and 3 give the forward, agree
		 * and disagree labels. Any other value falls through the switch, which has no default, and
		 * returns the empty string. Example: getApprovalStatusMsg(3) returns the disagree label,
		 * while getApprovalStatusMsg(0) returns an empty string.
		 */
		public String getApprovalStatusMsg(int approval) {
			// Starting with the empty string rather than null means an unmatched code yields an
			// empty, printable result.
			String msg = "";
			switch (approval) {
			case 1:
				msg = "转发";
				// Each break stops fall-through; without it, code 1 would continue into case 2 and
				// end with the agree label.
				break;
			case 2:
				msg = "同意";
				break;
			case 3:
				msg = "不同意";
				break;
			}
			return msg;
		}
	}

	/**
	 * One item-change record with int ids and counts, string names and times, and double prices.
	 * The reason accessors sit between field declarations, which changes nothing, since member
	 * order has no effect.
	 */
	public static class DataEntity implements Serializable {
		private int approvalPersonId;
		/**
		 * changeNum and realiaNum are separate ints; nothing here derives one from the other or
		 * checks them against each other.
		 */
		private int changeNum;
		private String changeTime;
		private int fromSchoolId;
		private String fromSchoolName;
		private int handlePersonId;
		private String handlePersonName;
		/**
		 * Prices are stored as given; no total such as price times quantity is computed in this
		 * class.
		 */
		private double purchasingPrice;
		private int realiaId;
		private int realiaInfoId;
		private String realiaName;
		private int realiaNum;
		private int realiaOrderId;
		private String realiaRemark;
		private String realiaTypeName;
		private String realiaUnit;
		private String reason;

		public String getReason() {
			return reason;
		}

		public void setReason(String reason) {
			this.reason = reason;
		}

		private String receiptorPersonName;
		/**
		 * No constants or checks for reportType exist in this class; an unset value reads as 0.
		 */
		private int reportType;
		private double sellingPrice;

		public void setApprovalPersonId(int approvalPersonId) {
			this.approvalPersonId = approvalPersonId;
		}

		public void setChangeNum(int changeNum) {
			this.changeNum = changeNum;
		}

		public void setChangeTime(String changeTime) {
			this.changeTime = changeTime;
		}

		public void setFromSchoolId(int fromSchoolId) {
			this.fromSchoolId = fromSchoolId;
		}

		public void setFromSchoolName(String fromSchoolName) {
			this.fromSchoolName = fromSchoolName;
		}

		public void setHandlePersonId(int handlePersonId) {
			this.handlePersonId = handlePersonId;
		}

		public void setHandlePersonName(String handlePersonName) {
			this.handlePersonName = handlePersonName;
		}

		public void setPurchasingPrice(double purchasingPrice) {
			this.purchasingPrice = purchasingPrice;
		}

		public void setRealiaId(int realiaId) {
			this.realiaId = realiaId;
		}

		public void setRealiaInfoId(int realiaInfoId) {
			this.realiaInfoId = realiaInfoId;
		}

		public void setRealiaName(String realiaName) {
			this.realiaName = realiaName;
		}

		public void setRealiaNum(int realiaNum) {
			this.realiaNum = realiaNum;
		}

		public void setRealiaOrderId(int realiaOrderId) {
			this.realiaOrderId = realiaOrderId;
		}

		public void setRealiaRemark(String realiaRemark) {
			this.realiaRemark = realiaRemark;
		}

		public void setRealiaTypeName(String realiaTypeName) {
			this.realiaTypeName = realiaTypeName;
		}

		public void setRealiaUnit(String realiaUnit) {
			this.realiaUnit = realiaUnit;
		}

		public void setReceiptorPersonName(String receiptorPersonName) {
			this.receiptorPersonName = receiptorPersonName;
		}

		public void setReportType(int reportType) {
			this.reportType = reportType;
		}

		public void setSellingPrice(double sellingPrice) {
			this.sellingPrice = sellingPrice;
		}

		public int getApprovalPersonId() {
			return approvalPersonId;
		}

		public int getChangeNum() {
			return changeNum;
		}

		public String getChangeTime() {
			return changeTime;
		}

		public int getFromSchoolId() {
			return fromSchoolId;
		}

		public String getFromSchoolName() {
			return fromSchoolName;
		}

		public int getHandlePersonId() {
			return handlePersonId;
		}

		public String getHandlePersonName() {
			return handlePersonName;
		}

		public double getPurchasingPrice() {
			return purchasingPrice;
		}

		public int getRealiaId() {
			return realiaId;
		}

		public int getRealiaInfoId() {
			return realiaInfoId;
		}

		public String getRealiaName() {
			return realiaName;
		}

		public int getRealiaNum() {
			return realiaNum;
		}

		public int getRealiaOrderId() {
			return realiaOrderId;
		}

		public String getRealiaRemark() {
			return realiaRemark;
		}

		public String getRealiaTypeName() {
			return realiaTypeName;
		}

		public String getRealiaUnit() {
			return realiaUnit;
		}

		public String getReceiptorPersonName() {
			return receiptorPersonName;
		}

		public int getReportType() {
			return reportType;
		}

		public double getSellingPrice() {
			return sellingPrice;
		}
	}

	/**
	 * One executive task entry; it shares the names approvalUserId, executiveId, positionName and
	 * schoolName with ApproInfoEntity, but the two classes are independent and copy nothing
	 * between them.
	 */
	public static class ExecInfoEntity implements Serializable {
		private int approvalUserId;
		private String executiveDescribe;
		private int executiveId;
		/**
		 * URL-like strings are held as text; nothing here joins them with a base address or checks
		 * their form.
		 */
		private String executiveJspUrl;
		/**
		 * executivePriority is kept as an int, and nothing here sorts the list by it.
		 */
		private int executivePriority;
		private int executiveStatus;
		private String executiveTitle;
		private String executiveTypeName;
		private String executiveTypeUrl;
		/**
		 * finsertTime and insertTime are two separate string fields with separate accessors;
		 * setting one leaves the other unchanged.
		 */
		private String finsertTime;
		private int infoId;
		private String insertTime;
		/**
		 * An int used as a flag; no values are checked, so any int is kept, and an unset field
		 * reads 0.
		 */
		private int isDispose;
		private int personId;
		private String personName;
		private String positionName;
		private int schoolId;
		private String schoolName;
		private int userId;

		public void setApprovalUserId(int approvalUserId) {
			this.approvalUserId = approvalUserId;
		}

		public void setExecutiveDescribe(String executiveDescribe) {
			this.executiveDescribe = executiveDescribe;
		}

		public void setExecutiveId(int executiveId) {
			this.executiveId = executiveId;
		}

		public void setExecutiveJspUrl(String executiveJspUrl) {
			this.executiveJspUrl = executiveJspUrl;
		}

		public void setExecutivePriority(int executivePriority) {
			this.executivePriority = executivePriority;
		}

		public void setExecutiveStatus(int executiveStatus) {
			this.executiveStatus = executiveStatus;
		}

		public void setExecutiveTitle(String executiveTitle) {
			this.executiveTitle = executiveTitle;
		}

		public void setExecutiveTypeName(String executiveTypeName) {
			this.executiveTypeName = executiveTypeName;
		}

		public void setExecutiveTypeUrl(String executiveTypeUrl) {
			this.executiveTypeUrl = executiveTypeUrl;
		}

		public void setFinsertTime(String finsertTime) {
			this.finsertTime = finsertTime;
		}

		public void setInfoId(int infoId) {
			this.infoId = infoId;
		}

		public void setInsertTime(String insertTime) {
			this.insertTime = insertTime;
		}

		public void setIsDispose(int isDispose) {
			this.isDispose = isDispose;
		}

		public void setPersonId(int personId) {
			this.personId = personId;
		}

		public void setPersonName(String personName) {
			this.personName = personName;
		}

		public void setPositionName(String positionName) {
			this.positionName = positionName;
		}

		public void setSchoolId(int schoolId) {
			this.schoolId = schoolId;
		}

		public void setSchoolName(String schoolName) {
			this.schoolName = schoolName;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public int getApprovalUserId() {
			return approvalUserId;
		}

		public String getExecutiveDescribe() {
			return executiveDescribe;
		}

		public int getExecutiveId() {
			return executiveId;
		}

		public String getExecutiveJspUrl() {
			return executiveJspUrl;
		}

		public int getExecutivePriority() {
			return executivePriority;
		}

		public int getExecutiveStatus() {
			return executiveStatus;
		}

		public String getExecutiveTitle() {
			return executiveTitle;
		}

		public String getExecutiveTypeName() {
			return executiveTypeName;
		}

		public String getExecutiveTypeUrl() {
			return executiveTypeUrl;
		}

		public String getFinsertTime() {
			return finsertTime;
		}

		public int getInfoId() {
			return infoId;
		}

		public String getInsertTime() {
			return insertTime;
		}

		public int getIsDispose() {
			return isDispose;
		}

		public int getPersonId() {
			return personId;
		}

		public String getPersonName() {
			return personName;
		}

		public String getPositionName() {
			return positionName;
		}

		public int getSchoolId() {
			return schoolId;
		}

		public String getSchoolName() {
			return schoolName;
		}

		public int getUserId() {
			return userId;
		}

	}
}
