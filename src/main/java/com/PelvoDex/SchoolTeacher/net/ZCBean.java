/*
 * Models an approval case as a serializable tree: a ZCBean holds one DataEntity, which holds four
 * lists of execution records, approval steps, detail lines and payments. Every class in the tree
 * implements Serializable with a fixed serialVersionUID, so a whole ZCBean can be written to and
 * read back from a Java object stream, provided each list implementation is serializable too.
 * Apart from the status label lookup in ApproInfoEntity, the classes only store values. Most
 * amounts, times, ids and statuses are kept as Strings, so callers must parse them before
 * comparing or doing arithmetic.
 */
package com.PelvoDex.SchoolTeacher.net;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ZCBean implements Serializable {

	/**
	 * Fixed so that instances serialized earlier still deserialize; changing it makes reading old
	 * data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 439964642885481536L;

	/**
	 * ApproInfoEntity.approvalStatus is a String, so it must be parsed to int before it can be
	 * compared with these codes; getApprovalStatus(String) gives labels only for 1, 2 and 3, and
	 * returns an empty string for 0 and 4.
	 */
	public static final int APPROVALSTATUS_WATING = 0;

	public static final int APPROVALSTATUS_TRANSMIT = 1;

	public static final int APPROVALSTATUS_AGREE = 2;

	public static final int APPROVALSTATUS_DENY = 3;

	public static final int APPROVALSTATUS_TERMINATION = 4;

	/**
	 * Null until setData is called; a ZCBean with no data still serializes, with the field written
	 * as null.
	 */
	private DataEntity data;

	public void setData(DataEntity data) {
		this.data = data;
	}

	public DataEntity getData() {
		return data;
	}

	/**
	 * Serializing a ZCBean walks into this object and every element of its four lists, so each
	 * element type must stay Serializable or writing throws NotSerializableException.
	 */
	public static class DataEntity implements Serializable {

		private static final long serialVersionUID = 5048543629209565029L;

		/**
		 * Each list stays null until its setter runs, so code that iterates over one must check
		 * for null before looping.
		 */
		private List<ExecInfoEntity> execInfo;
		private List<ApproInfoEntity> approInfo;
		private List<DetailEntity> detail;
		private List<PayEntity> pay;

		public void setExecInfo(List<ExecInfoEntity> execInfo) {
			this.execInfo = execInfo;
		}

		public void setApproInfo(List<ApproInfoEntity> approInfo) {
			this.approInfo = approInfo;
		}

		public void setDetail(List<DetailEntity> detail) {
			this.detail = detail;
		}

		public void setPay(List<PayEntity> pay) {
			this.pay = pay;
		}

		public List<ExecInfoEntity> getExecInfo() {
			return execInfo;
		}

		public List<ApproInfoEntity> getApproInfo() {
			return approInfo;
		}

		public List<DetailEntity> getDetail() {
			return detail;
		}

		public List<PayEntity> getPay() {
			return pay;
		}

		/**
		 * Every field is a String, including the status and the time, so the status has to go
		 * through getApprovalStatus(String) or Integer.parseInt before any numeric use.
		 */
		public static class ApproInfoEntity implements Serializable {

			private static final long serialVersionUID = -690567493847968478L;

			/**
			 * approvalId and approvalUserId are Strings, so equality checks must use equals,
			 * because == compares references.
			 */
			private String approvalId;

			private String approvalOpinion;

			private String approvalStatus;

			private String approvalTime;

			private String approvalUserId;

			private String approvalUserName;

			/** 审批通过候，显示签字的 职位名称 */
			private String positionName;
			private String sendPersonName;

			/**
			 * ExecInfoEntity has a field with the same name; matching the two needs String.equals
			 * for the same reason.
			 */
			private String executiveId;

			private String schoolName;

			public void setApprovalTime(String approvalTime) {
				this.approvalTime = approvalTime;
			}

			public void setSchoolName(String schoolName) {
				this.schoolName = schoolName;
			}

			public void setExecutiveId(String executiveId) {
				this.executiveId = executiveId;
			}

			public void setApprovalUserName(String approvalUserName) {
				this.approvalUserName = approvalUserName;
			}

			public void setApprovalStatus(String approvalStatus) {
				this.approvalStatus = approvalStatus;
			}

			public void setApprovalUserId(String approvalUserId) {
				this.approvalUserId = approvalUserId;
			}

			public void setApprovalOpinion(String approvalOpinion) {
				this.approvalOpinion = approvalOpinion;
			}

			public void setSendPersonName(String sendPersonName) {
				this.sendPersonName = sendPersonName;
			}

			public void setApprovalId(String approvalId) {
				this.approvalId = approvalId;
			}

			public void setPositionName(String positionName) {
				this.positionName = positionName;
			}

			public String getApprovalTime() {
				return approvalTime;
			}

			public String getSchoolName() {
				return schoolName;
			}

			public String getExecutiveId() {
				return executiveId;
			}

			public String getApprovalUserName() {
				return approvalUserName;
			}

			public String getApprovalStatus() {
				return approvalStatus;
			}

			public String getApprovalUserId() {
				return approvalUserId;
			}

			public String getApprovalOpinion() {
				return approvalOpinion;
			}

			public String getSendPersonName() {
				return sendPersonName;
			}

			public String getApprovalId() {
				return approvalId;
			}

			public String getPositionName() {
				return positionName;
			}

			/**
			 * 根据类型返回审批状态
			 * 
			 * @param approval
			 */
			public String getApprovalStatus(String approval) {
				// TextUtils.isEmpty is true for both null and an empty string, so either input
				// throws NullPointerException with a message before any parsing happens.
				if (TextUtils.isEmpty(approval)) {
					throw new NullPointerException("approval 不能为空");
				}
				// Works only on the argument and ignores this object's approvalStatus field, so a
				// caller who wants this step's label passes getApprovalStatus() in.
				// Integer.parseInt throws NumberFormatException for text such as "abc" or " 2"
				// with a leading space, and that exception is not caught here.
				int status = Integer.parseInt(approval);
				// Starts empty, so any code without a case, such as 0 or 4, returns an empty
				// string rather than null.
				String msg = "";
				// The cases use the literal values 1, 2 and 3, the same values as
				// APPROVALSTATUS_TRANSMIT, APPROVALSTATUS_AGREE and APPROVALSTATUS_DENY, so
				// editing those constants would not change this switch. For example, "2" parses to
				// 2 and returns 同意, while "4" matches no case and returns the empty string.
				switch (status) {
					case 1:
						msg = "转发";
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
		 * isDispose is the only int field here, so when it is unset it reads 0, whereas the String
		 * fields read null.
		 */
		public static class ExecInfoEntity implements Serializable {

			private static final long serialVersionUID = 8816532607219050083L;

			private String executiveStatus;

			private String executiveId;

			private String insertTime;

			private String personId;

			private String schoolName;

			private String executiveTitle;

			private String userId;

			private String approvalUserId;

			private String executiveDescribe;

			/**
			 * Held as text, so sorting by it compares characters, and "10" sorts before "9" unless
			 * the values are parsed first.
			 */
			private String executivePriority;

			private String executiveJspUrl;

			private String executiveTypeUrl;

			private String infoId;

			private String schoolId;

			private int isDispose;

			private String positionName;

			/** 发起人 */
			private String personName;

			private String executiveTypeName;

			/** 流转人的时间 */
			private String finsertTime;

			public void setExecutiveTitle(String executiveTitle) {
				this.executiveTitle = executiveTitle;
			}

			public void setSchoolName(String schoolName) {
				this.schoolName = schoolName;
			}

			public void setExecutiveDescribe(String executiveDescribe) {
				this.executiveDescribe = executiveDescribe;
			}

			public void setExecutivePriority(String executivePriority) {
				this.executivePriority = executivePriority;
			}

			public void setExecutiveTypeUrl(String executiveTypeUrl) {
				this.executiveTypeUrl = executiveTypeUrl;
			}

			public void setInfoId(String infoId) {
				this.infoId = infoId;
			}

			public void setExecutiveTypeName(String executiveTypeName) {
				this.executiveTypeName = executiveTypeName;
			}

			public void setPersonName(String personName) {
				this.personName = personName;
			}

			public void setExecutiveStatus(String executiveStatus) {
				this.executiveStatus = executiveStatus;
			}

			public void setExecutiveId(String executiveId) {
				this.executiveId = executiveId;
			}

			public void setInsertTime(String insertTime) {
				this.insertTime = insertTime;
			}

			public void setExecutiveJspUrl(String executiveJspUrl) {
				this.executiveJspUrl = executiveJspUrl;
			}

			public void setUserId(String userId) {
				this.userId = userId;
			}

			public void setApprovalUserId(String approvalUserId) {
				this.approvalUserId = approvalUserId;
			}

			public void setPersonId(String personId) {
				this.personId = personId;
			}

			public void setSchoolId(String schoolId) {
				this.schoolId = schoolId;
			}

			public void setIsDispose(int isDispose) {
				this.isDispose = isDispose;
			}

			public void setPositionName(String positionName) {
				this.positionName = positionName;
			}

			public void setFinsertTime(String finsertTime) {
				this.finsertTime = finsertTime;
			}

			public String getExecutiveTitle() {
				return executiveTitle;
			}

			public String getSchoolName() {
				return schoolName;
			}

			public String getExecutiveDescribe() {
				return executiveDescribe;
			}

			public String getExecutivePriority() {
				return executivePriority;
			}

			public String getExecutiveTypeUrl() {
				return executiveTypeUrl;
			}

			public String getInfoId() {
				return infoId;
			}

			public String getExecutiveTypeName() {
				return executiveTypeName;
			}

			public String getPersonName() {
				return personName;
			}

			public String getExecutiveStatus() {
				return executiveStatus;
			}

			public String getExecutiveId() {
				return executiveId;
			}

			public String getInsertTime() {
				return insertTime;
			}

			public String getExecutiveJspUrl() {
				return executiveJspUrl;
			}

			public String getUserId() {
				return userId;
			}

			public String getApprovalUserId() {
				return approvalUserId;
			}

			public String getPersonId() {
				return personId;
			}

			public String getSchoolId() {
				return schoolId;
			}

			public int getIsDispose() {
				return isDispose;
			}

			public String getPositionName() {
				return positionName;
			}

			public String getFinsertTime() {
				return finsertTime;
			}

		}

		/**
		 * One payment line whose amount, ids and time are all Strings; nothing in the class checks
		 * their format.
		 */
		public static class PayEntity implements Serializable {

			private static final long serialVersionUID = -6502084077460819142L;

			/**
			 * An amount such as "12.50" has to be converted, for example with new BigDecimal or
			 * Double.parseDouble, before it can be added up; a null amount makes either call
			 * throw.
			 */
			private String payAmount;

			private String schoolName;

			private String costType;

			private String insertTime;

			private String payPersonId;

			private String userId;

			private String payTypeId;

			private String costInfoId;

			private String payTypeName;

			private String personName;

			private String costId;

			public void setPayAmount(String payAmount) {
				this.payAmount = payAmount;
			}

			public void setSchoolName(String schoolName) {
				this.schoolName = schoolName;
			}

			public void setCostType(String costType) {
				this.costType = costType;
			}

			public void setInsertTime(String insertTime) {
				this.insertTime = insertTime;
			}

			public void setPayPersonId(String payPersonId) {
				this.payPersonId = payPersonId;
			}

			public void setUserId(String userId) {
				this.userId = userId;
			}

			public void setPayTypeId(String payTypeId) {
				this.payTypeId = payTypeId;
			}

			public void setCostInfoId(String costInfoId) {
				this.costInfoId = costInfoId;
			}

			public void setPayTypeName(String payTypeName) {
				this.payTypeName = payTypeName;
			}

			public void setPersonName(String personName) {
				this.personName = personName;
			}

			public void setCostId(String costId) {
				this.costId = costId;
			}

			public String getPayAmount() {
				return payAmount;
			}

			public String getSchoolName() {
				return schoolName;
			}

			public String getCostType() {
				return costType;
			}

			public String getInsertTime() {
				return insertTime;
			}

			public String getPayPersonId() {
				return payPersonId;
			}

			public String getUserId() {
				return userId;
			}

			public String getPayTypeId() {
				return payTypeId;
			}

			public String getCostInfoId() {
				return costInfoId;
			}

			public String getPayTypeName() {
				return payTypeName;
			}

			public String getPersonName() {
				return personName;
			}

			public String getCostId() {
				return costId;
			}

		}

		/**
		 * One cost or reimbursement detail line; its amounts costAmount, expenseAmount and
		 * reimburseBalance are all Strings and need parsing before arithmetic.
		 */
		public static class DetailEntity implements Serializable {

			private static final long serialVersionUID = -4310457106647597021L;

			private String applicationId;

			private String applicationNum;

			private String personId;

			private String agentPersionId;

			private String agentPersionName;

			private String applicationTime;

			private String useTime;

			private String costTypeId;

			private String costTypeName;

			private String voucherNum;

			/**
			 * costAmount and expenseAmount are separate text values, and nothing here keeps them
			 * consistent with each other or with reimburseBalance.
			 */
			private String costAmount;

			private String expenseAmount;

			private String costContent;

			/**
			 * A String rather than a boolean, so it holds whatever text the producer sends, and
			 * nothing here limits it to fixed values.
			 */
			private String isPay;

			/** 所属学校ID */
			private String schoolId;

			/** 报销表ID */
			private String reimburseId;

			private String reimburseNum;

			/** 报销时间 */
			private String reimburseTime;

			/** 报销金额 */
			private String reimburseBalance;

			private String expenseId;

			private String expenseContent;

			public String getExpenseAmount() {
				return expenseAmount;
			}

			public void setExpenseAmount(String expenseAmount) {
				this.expenseAmount = expenseAmount;
			}

			public String getAgentPersionName() {
				return agentPersionName;
			}

			public void setAgentPersionName(String agentPersionName) {
				this.agentPersionName = agentPersionName;
			}

			public String getReimburseId() {
				return reimburseId;
			}

			public void setReimburseId(String reimburseId) {
				this.reimburseId = reimburseId;
			}

			public String getReimburseBalance() {
				return reimburseBalance;
			}

			public void setReimburseBalance(String reimburseBalance) {
				this.reimburseBalance = reimburseBalance;
			}

			public String getReimburseTime() {
				return reimburseTime;
			}

			public void setReimburseTime(String reimburseTime) {
				this.reimburseTime = reimburseTime;
			}

			public String getVoucherNum() {
				return voucherNum;
			}

			public void setVoucherNum(String voucherNum) {
				this.voucherNum = voucherNum;
			}

			public String getAgentPersionId() {
				return agentPersionId;
			}

			public void setAgentPersionId(String agentPersionId) {
				this.agentPersionId = agentPersionId;
			}

			public String getReimburseNum() {
				return reimburseNum;
			}

			public void setReimburseNum(String reimburseNum) {
				this.reimburseNum = reimburseNum;
			}

			public String getExpenseId() {
				return expenseId;
			}

			public void setExpenseId(String expenseId) {
				this.expenseId = expenseId;
			}

			public String getExpenseContent() {
				return expenseContent;
			}

			public void setExpenseContent(String expenseContent) {
				this.expenseContent = expenseContent;
			}

			/**
			 * Static accessor for this class's own serialVersionUID only; the other nested classes
			 * each declare their own value, and this method does not return those.
			 */
			public static long getSerialversionuid() {
				return serialVersionUID;
			}

			public void setCostAmount(String costAmount) {
				this.costAmount = costAmount;
			}

			public void setCostTypeName(String costTypeName) {
				this.costTypeName = costTypeName;
			}

			public void setIsPay(String isPay) {
				this.isPay = isPay;
			}

			public void setApplicationNum(String applicationNum) {
				this.applicationNum = applicationNum;
			}

			public void setCostTypeId(String costTypeId) {
				this.costTypeId = costTypeId;
			}

			public void setApplicationTime(String applicationTime) {
				this.applicationTime = applicationTime;
			}

			public void setApplicationId(String applicationId) {
				this.applicationId = applicationId;
			}

			public void setCostContent(String costContent) {
				this.costContent = costContent;
			}

			public void setPersonId(String personId) {
				this.personId = personId;
			}

			public void setSchoolId(String schoolId) {
				this.schoolId = schoolId;
			}

			public void setUseTime(String useTime) {
				this.useTime = useTime;
			}

			public String getCostAmount() {
				return costAmount;
			}

			public String getCostTypeName() {
				return costTypeName;
			}

			public String getIsPay() {
				return isPay;
			}

			public String getApplicationNum() {
				return applicationNum;
			}

			public String getCostTypeId() {
				return costTypeId;
			}

			public String getApplicationTime() {
				return applicationTime;
			}

			public String getApplicationId() {
				return applicationId;
			}

			public String getCostContent() {
				return costContent;
			}

			public String getPersonId() {
				return personId;
			}

			public String getSchoolId() {
				return schoolId;
			}

			public String getUseTime() {
				return useTime;
			}

		}
	}
}
