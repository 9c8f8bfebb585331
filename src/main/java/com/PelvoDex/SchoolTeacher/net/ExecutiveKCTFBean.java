/*
 * Holds one record as plain serializable data: top-level scalar fields, one ExecInfoEntity, and
 * four lists of nested static entity types. Each nested type is a set of private fields, each
 * exposed only through a getter and setter pair, with no validation. The only logic is
 * ApproInfoEntity.getApprovalStatus(int), which maps the APPROVALSTATUS_* codes declared on the
 * outer class to display labels. Values are stored and returned exactly as given, so nulls, empty
 * lists and out-of-range codes pass through unchanged. Java serialization can write the whole
 * graph only if the List instances handed to the setters are themselves serializable.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level container. It has no constructor, so every reference field starts as null and every
 * int as 0 until a setter runs. A caller must therefore check getExecInfo() and each list getter
 * for null before using the result.
 */
public class ExecutiveKCTFBean implements Serializable {
	/**
	 * Status codes 0 to 3 that ApproInfoEntity's switch compares against. Its case labels can use
	 * these names only because they are compile-time constant static final ints, so changing a
	 * value changes which label a stored code maps to.
	 */
	public static final int APPROVALSTATUS_WATING = 0;
	public static final int APPROVALSTATUS_TRANSMIT = 1;
	public static final int APPROVALSTATUS_AGREE = 2;
	public static final int APPROVALSTATUS_DENY = 3;

	/**
	 * Changing this value makes instances written with the old value fail to deserialize with
	 * InvalidClassException. The same applies to each nested class's own serialVersionUID.
	 */
	private static final long serialVersionUID = 7034446788377950238L;

	private String contactName;
	private ExecInfoEntity execInfo;
	private String remark;
	private int schoolId;
	/**
	 * Declared int here, while StudentInforEntity.studentAccount is a double. Copying the nested
	 * value into this field needs an explicit cast that truncates toward zero: 12.75 becomes 12
	 * and -3.9 becomes -3.
	 */
	private int studentAccount;
	private int studentId;
	private String tuiFeiReason;
	/**
	 * The four list fields hold whatever List reference the setter received, with no copying. A
	 * caller that later adds to or clears its own list changes what the getters return here.
	 */
	private List<ApproInfoEntity> approInfo;
	private List<ConditionEntity> condition;
	private List<StudentInforEntity> studentInfor;
	private List<TuiFeiItemEntity> tuiFeiItem;

	/**
	 * One entry in approInfo. Its approvalStatus field holds one of the outer APPROVALSTATUS_*
	 * codes, though the setter accepts any int.
	 */
	public static class ApproInfoEntity implements Serializable {
		private static final long serialVersionUID = -729180821109766646L;
		private int approvalId;
		private String approvalOpinion;
		/**
		 * Raw status code. It is read by getApprovalStatus() and is not checked against the four
		 * defined constants.
		 */
		private int approvalStatus;
		private String approvalTime;
		private int approvalUserId;
		private String approvalUserName;
		/**
		 * Kept beside ExecInfoEntity.executiveId. Nothing in these classes links the two values,
		 * so any matching between them is up to the caller.
		 */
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
		 * Overload that ignores the instance field and labels only the code passed in, so the
		 * usual call is getApprovalStatus(getApprovalStatus()). Trace: status 2 matches
		 * APPROVALSTATUS_AGREE, assigns its label and breaks. Status 0, or an undefined code such
		 * as 7, assigns nothing and returns the initial empty string. Because the method uses no
		 * instance state, it gives the same answer on any entry.
		 */
		public String getApprovalStatus(int status) {
			String msg = "";
			switch (status) {
			// Each case ends in break. Removing one would fall through and overwrite msg with the
			// next case's label; for example, code 1 would come back with the label for 2.
			case APPROVALSTATUS_TRANSMIT:
				msg = "转发";
				break;
			case APPROVALSTATUS_AGREE:
				msg = "同意";
				break;
			case APPROVALSTATUS_DENY:
				msg = "不同意";
				break;
			// This case has an empty body, so code 0 leaves msg at its initial value. That is the
			// same result an undefined code gets with no case at all, but listing it keeps all
			// four constants visible in the switch.
			case APPROVALSTATUS_WATING:

				break;
			}
			return msg;
		}

	}

	/**
	 * One entry in the condition list. It carries its own text, id, insert time and person
	 * details, and has no reference back to the outer object or to ExecInfoEntity.
	 */
	public static class ConditionEntity implements Serializable {
		private static final long serialVersionUID = 9055943976215606519L;
		private String conditionContent;
		private int conditionId;
		private String insertTime;
		private int personId;
		private String personName;
		/**
		 * Sex is held as an int code. These classes define no constants for it, so its meaning
		 * comes from whatever produces the data.
		 */
		private int personSex;
		private String positionName;
		private int userId;

		public void setConditionContent(String conditionContent) {
			this.conditionContent = conditionContent;
		}

		public void setConditionId(int conditionId) {
			this.conditionId = conditionId;
		}

		public void setInsertTime(String insertTime) {
			this.insertTime = insertTime;
		}

		public void setPersonId(int personId) {
			this.personId = personId;
		}

		public void setPersonName(String personName) {
			this.personName = personName;
		}

		public void setPersonSex(int personSex) {
			this.personSex = personSex;
		}

		public void setPositionName(String positionName) {
			this.positionName = positionName;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public String getConditionContent() {
			return conditionContent;
		}

		public int getConditionId() {
			return conditionId;
		}

		public String getInsertTime() {
			return insertTime;
		}

		public int getPersonId() {
			return personId;
		}

		public String getPersonName() {
			return personName;
		}

		public int getPersonSex() {
			return personSex;
		}

		public String getPositionName() {
			return positionName;
		}

		public int getUserId() {
			return userId;
		}

	}

	/**
	 * The single object in execInfo. Like the lists, it is held by reference, and getExecInfo()
	 * returns null until setExecInfo has been called.
	 */
	public static class ExecInfoEntity implements Serializable {
		private static final long serialVersionUID = 8071221514023949908L;
		private int approvalUserId;
		private String executiveDescribe;
		private int executiveId;
		private String executiveJspUrl;
		/**
		 * Priority, status and isDispose are bare ints with no defined constants or range checks.
		 * Every value, including negatives, is stored as given.
		 */
		private int executivePriority;
		private int executiveStatus;
		private String executiveTitle;
		private String executiveTypeName;
		private String executiveTypeUrl;
		/**
		 * finsertTime and insertTime are two independent strings, and none of the times in these
		 * classes is parsed. Ordering or comparing them as dates needs parsing by the caller,
		 * because string order matches time order only for uniform zero-padded formats.
		 */
		private String finsertTime;
		private int infoId;
		private String insertTime;
		private int isDispose;
		private int personId;
		private String personName;
		private String positionName;
		/**
		 * schoolId repeats the outer class's schoolId field. The two are set separately and
		 * nothing keeps them equal.
		 */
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

	/**
	 * One entry in studentInfor. Although the outer class also has a studentId, the list can hold
	 * any number of these entries, and nothing ties an entry's studentId to the outer one.
	 */
	public static class StudentInforEntity implements Serializable {
		private static final long serialVersionUID = 7987510292612334126L;
		private String attentionReason;
		private String className;
		private int collectorPersonId;
		private String collectorPersonName;
		private int collectorPersonSex;
		private String contactMobile;
		private String contactName;
		private int followPersonId;
		private String followPersonName;
		private int gender;
		private String insertTime;
		/**
		 * These is-prefixed flags are ints rather than booleans, so any nonzero value is accepted.
		 * A caller that tests them with != 0 and one that tests == 1 disagree on values such as 2.
		 */
		private int isAttention;
		private int isBdClass;
		private int isBdVip;
		private int isMaster;
		/**
		 * The underscore is part of the field name and carries into the accessor names
		 * setLearn_schoolName and getLearn_schoolName. Any mapping that derives names from fields
		 * or accessors sees learn_schoolName as written, so renaming either side changes that
		 * name.
		 */
		private String learn_schoolName;
		private int parentStudentContactId;
		private int relation;
		private String relationName;
		private String remark;
		private String schoolName;
		private int signingPersonId;
		private String signingPersonName;
		private int signingPersonSex;
		private int sourcesId;
		private String sourcesName;
		private String startTime;
		/**
		 * A double, unlike the outer int field of the same name. A value such as 0.1 cannot be
		 * held exactly in a double, so summing many accounts can drift slightly.
		 */
		private double studentAccount;
		private int studentContactId;
		private int studentGradeId;
		private String studentGradeName;
		private int studentId;
		private int studentIntegral;
		private String studentName;
		private String studentNum;
		private int studentTypeId;
		private String studentTypeName;

		public void setAttentionReason(String attentionReason) {
			this.attentionReason = attentionReason;
		}

		public void setClassName(String className) {
			this.className = className;
		}

		public void setCollectorPersonId(int collectorPersonId) {
			this.collectorPersonId = collectorPersonId;
		}

		public void setCollectorPersonName(String collectorPersonName) {
			this.collectorPersonName = collectorPersonName;
		}

		public void setCollectorPersonSex(int collectorPersonSex) {
			this.collectorPersonSex = collectorPersonSex;
		}

		public void setContactMobile(String contactMobile) {
			this.contactMobile = contactMobile;
		}

		public void setContactName(String contactName) {
			this.contactName = contactName;
		}

		public void setFollowPersonId(int followPersonId) {
			this.followPersonId = followPersonId;
		}

		public void setFollowPersonName(String followPersonName) {
			this.followPersonName = followPersonName;
		}

		public void setGender(int gender) {
			this.gender = gender;
		}

		public void setInsertTime(String insertTime) {
			this.insertTime = insertTime;
		}

		public void setIsAttention(int isAttention) {
			this.isAttention = isAttention;
		}

		public void setIsBdClass(int isBdClass) {
			this.isBdClass = isBdClass;
		}

		public void setIsBdVip(int isBdVip) {
			this.isBdVip = isBdVip;
		}

		public void setIsMaster(int isMaster) {
			this.isMaster = isMaster;
		}

		public void setLearn_schoolName(String learn_schoolName) {
			this.learn_schoolName = learn_schoolName;
		}

		public void setParentStudentContactId(int parentStudentContactId) {
			this.parentStudentContactId = parentStudentContactId;
		}

		public void setRelation(int relation) {
			this.relation = relation;
		}

		public void setRelationName(String relationName) {
			this.relationName = relationName;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public void setSchoolName(String schoolName) {
			this.schoolName = schoolName;
		}

		public void setSigningPersonId(int signingPersonId) {
			this.signingPersonId = signingPersonId;
		}

		public void setSigningPersonName(String signingPersonName) {
			this.signingPersonName = signingPersonName;
		}

		public void setSigningPersonSex(int signingPersonSex) {
			this.signingPersonSex = signingPersonSex;
		}

		public void setSourcesId(int sourcesId) {
			this.sourcesId = sourcesId;
		}

		public void setSourcesName(String sourcesName) {
			this.sourcesName = sourcesName;
		}

		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}

		/**
		 * Takes a double. Passing an int widens it automatically, but the outer
		 * setStudentAccount(int) would need a cast to accept this getter's result.
		 */
		public void setStudentAccount(double studentAccount) {
			this.studentAccount = studentAccount;
		}

		public void setStudentContactId(int studentContactId) {
			this.studentContactId = studentContactId;
		}

		public void setStudentGradeId(int studentGradeId) {
			this.studentGradeId = studentGradeId;
		}

		public void setStudentGradeName(String studentGradeName) {
			this.studentGradeName = studentGradeName;
		}

		public void setStudentId(int studentId) {
			this.studentId = studentId;
		}

		public void setStudentIntegral(int studentIntegral) {
			this.studentIntegral = studentIntegral;
		}

		public void setStudentName(String studentName) {
			this.studentName = studentName;
		}

		public void setStudentNum(String studentNum) {
			this.studentNum = studentNum;
		}

		public void setStudentTypeId(int studentTypeId) {
			this.studentTypeId = studentTypeId;
		}

		public void setStudentTypeName(String studentTypeName) {
			this.studentTypeName = studentTypeName;
		}

		public String getAttentionReason() {
			return attentionReason;
		}

		public String getClassName() {
			return className;
		}

		public int getCollectorPersonId() {
			return collectorPersonId;
		}

		public String getCollectorPersonName() {
			return collectorPersonName;
		}

		public int getCollectorPersonSex() {
			return collectorPersonSex;
		}

		public String getContactMobile() {
			return contactMobile;
		}

		public String getContactName() {
			return contactName;
		}

		public int getFollowPersonId() {
			return followPersonId;
		}

		public String getFollowPersonName() {
			return followPersonName;
		}

		public int getGender() {
			return gender;
		}

		public String getInsertTime() {
			return insertTime;
		}

		public int getIsAttention() {
			return isAttention;
		}

		public int getIsBdClass() {
			return isBdClass;
		}

		public int getIsBdVip() {
			return isBdVip;
		}

		public int getIsMaster() {
			return isMaster;
		}

		public String getLearn_schoolName() {
			return learn_schoolName;
		}

		public int getParentStudentContactId() {
			return parentStudentContactId;
		}

		public int getRelation() {
			return relation;
		}

		public String getRelationName() {
			return relationName;
		}

		public String getRemark() {
			return remark;
		}

		public String getSchoolName() {
			return schoolName;
		}

		public int getSigningPersonId() {
			return signingPersonId;
		}

		public String getSigningPersonName() {
			return signingPersonName;
		}

		public int getSigningPersonSex() {
			return signingPersonSex;
		}

		public int getSourcesId() {
			return sourcesId;
		}

		public String getSourcesName() {
			return sourcesName;
		}

		public String getStartTime() {
			return startTime;
		}

		public double getStudentAccount() {
			return studentAccount;
		}

		public int getStudentContactId() {
			return studentContactId;
		}

		public int getStudentGradeId() {
			return studentGradeId;
		}

		public String getStudentGradeName() {
			return studentGradeName;
		}

		public int getStudentId() {
			return studentId;
		}

		public int getStudentIntegral() {
			return studentIntegral;
		}

		public String getStudentName() {
			return studentName;
		}

		public String getStudentNum() {
			return studentNum;
		}

		public int getStudentTypeId() {
			return studentTypeId;
		}

		public String getStudentTypeName() {
			return studentTypeName;
		}

	}

	/**
	 * One entry in tuiFeiItem. Every amount and count here is a String, so the caller must parse
	 * before doing arithmetic. Parsing throws NumberFormatException on null, empty or non-numeric
	 * text.
	 */
	public static class TuiFeiItemEntity implements Serializable {
		private static final long serialVersionUID = -149793530582346650L;
		/**
		 * Text in the same string form as the amounts below. Nothing relates it to money or
		 * tuiFeiMoney inside this class.
		 */
		private String balanceNum;
		// 收费类型
		private String chargeType;
		private String itemName;
		// 原金额
		private String money;
		private String periodNum;
		private String periodStatus;
		// 退费金额
		private String tuiFeiMoney;
		private String tuiFeiNum;
		/**
		 * tuiFeiType is the only int field in this entity. Like the other codes, it has no
		 * constants or checks.
		 */
		private int tuiFeiType;

		public void setBalanceNum(String balanceNum) {
			this.balanceNum = balanceNum;
		}

		public void setChargeType(String chargeType) {
			this.chargeType = chargeType;
		}

		public void setItemName(String itemName) {
			this.itemName = itemName;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public void setPeriodNum(String periodNum) {
			this.periodNum = periodNum;
		}

		public void setPeriodStatus(String periodStatus) {
			this.periodStatus = periodStatus;
		}

		public void setTuiFeiMoney(String tuiFeiMoney) {
			this.tuiFeiMoney = tuiFeiMoney;
		}

		public void setTuiFeiNum(String tuiFeiNum) {
			this.tuiFeiNum = tuiFeiNum;
		}

		public void setTuiFeiType(int tuiFeiType) {
			this.tuiFeiType = tuiFeiType;
		}

		public String getBalanceNum() {
			return balanceNum;
		}

		public String getChargeType() {
			return chargeType;
		}

		public String getItemName() {
			return itemName;
		}

		public String getMoney() {
			return money;
		}

		public String getPeriodNum() {
			return periodNum;
		}

		public String getPeriodStatus() {
			return periodStatus;
		}

		public String getTuiFeiMoney() {
			return tuiFeiMoney;
		}

		public String getTuiFeiNum() {
			return tuiFeiNum;
		}

		public int getTuiFeiType() {
			return tuiFeiType;
		}

	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public void setExecInfo(ExecInfoEntity execInfo) {
		this.execInfo = execInfo;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSchoolId(int schoolId) {
		this.schoolId = schoolId;
	}

	/**
	 * Accepts only an int, so fractional amounts cannot be stored at this level. See the double
	 * field of the same name in StudentInforEntity.
	 */
	public void setStudentAccount(int studentAccount) {
		this.studentAccount = studentAccount;
	}

	public void setStudentId(int studentId) {
		this.studentId = studentId;
	}

	public void setTuiFeiReason(String tuiFeiReason) {
		this.tuiFeiReason = tuiFeiReason;
	}

	/**
	 * Stores the given reference directly, so passing null leaves getApproInfo() returning null.
	 * Callers that loop over the result must guard for that.
	 */
	public void setApproInfo(List<ApproInfoEntity> approInfo) {
		this.approInfo = approInfo;
	}

	public void setCondition(List<ConditionEntity> condition) {
		this.condition = condition;
	}

	/**
	 * Same reference semantics as the other list setters. An empty list and a null list are both
	 * stored as given and remain distinguishable afterward.
	 */
	public void setStudentInfor(List<StudentInforEntity> studentInfor) {
		this.studentInfor = studentInfor;
	}

	public void setTuiFeiItem(List<TuiFeiItemEntity> tuiFeiItem) {
		this.tuiFeiItem = tuiFeiItem;
	}

	public String getContactName() {
		return contactName;
	}

	/**
	 * Returns the stored reference itself, so changes a caller makes through it are visible to
	 * every other holder of this object.
	 */
	public ExecInfoEntity getExecInfo() {
		return execInfo;
	}

	public String getRemark() {
		return remark;
	}

	public int getSchoolId() {
		return schoolId;
	}

	/**
	 * Returns the int form. Reading the per-student value requires going through getStudentInfor()
	 * to a StudentInforEntity, where it is a double.
	 */
	public int getStudentAccount() {
		return studentAccount;
	}

	public int getStudentId() {
		return studentId;
	}

	public String getTuiFeiReason() {
		return tuiFeiReason;
	}

	/**
	 * Returns the live list passed to setApproInfo, or null if none was set. Entries are in the
	 * order the caller supplied, since nothing here sorts them.
	 */
	public List<ApproInfoEntity> getApproInfo() {
		return approInfo;
	}

	public List<ConditionEntity> getCondition() {
		return condition;
	}

	public List<StudentInforEntity> getStudentInfor() {
		return studentInfor;
	}

	/**
	 * Same contract as the other list getters: the live list as supplied, null until set, with no
	 * copy and no ordering applied.
	 */
	public List<TuiFeiItemEntity> getTuiFeiItem() {
		return tuiFeiItem;
	}

}
