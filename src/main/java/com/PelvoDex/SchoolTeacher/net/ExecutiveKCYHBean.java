/*
 * Holds one approval item as a serializable tree of plain value objects. A detail section covers a
 * school and student: an order record, lists of discount entries, lists whose names end in Wjf,
 * and rows of student profile and contact data. An info section describes the item itself, and a
 * list of approval records sits alongside it. Every class here only stores what its setters
 * receive and returns it from its getters, with nothing computed, validated or copied on the way.
 * The one piece of logic is ApproInfoEntity.getApprovalStatus(int), which turns a numeric code
 * into a display label using the status constants declared on the outer class.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level container for the three sections. Each reference starts null and stays null until its
 * setter is called, so code reading getDetail, getExecInfo or getApproInfo must handle null when a
 * section was never filled.
 */
public class ExecutiveKCYHBean implements Serializable {

	/**
	 * Fixed so that a serialized instance can still be read back after this class is recompiled.
	 * Changing the value makes earlier serialized forms fail with InvalidClassException. The same
	 * holds for each nested class's own serialVersionUID.
	 */
	private static final long serialVersionUID = -1579681105684595385L;
	/**
	 * Status codes that ApproInfoEntity.getApprovalStatus(int) switches on. Being static final
	 * ints with literal initializers makes them compile-time constants, which Java requires for
	 * case labels. WATING (0) has no case in that switch, so it gets the same empty label as any
	 * unknown code.
	 */
	public final static int APPROVALSTATUS_WATING = 0;
	public final static int APPROVALSTATUS_TRANSMIT = 1;
	public final static int APPROVALSTATUS_AGREE = 2;
	public final static int APPROVALSTATUS_DENY = 3;

	private DetailEntity detail;
	private ExecInfoEntity execInfo;
	/**
	 * Stored exactly as passed in, and getApproInfo hands back that same list object. An element
	 * added or removed through any reference is therefore seen by every holder of this bean.
	 */
	private List<ApproInfoEntity> approInfo;

	/**
	 * Setters throughout this file assign the argument directly, with no copy and no null check.
	 * Passing null clears a section, and any int or double is accepted unchanged.
	 */
	public void setDetail(DetailEntity detail) {
		this.detail = detail;
	}

	public void setExecInfo(ExecInfoEntity execInfo) {
		this.execInfo = execInfo;
	}

	public void setApproInfo(List<ApproInfoEntity> approInfo) {
		this.approInfo = approInfo;
	}

	public DetailEntity getDetail() {
		return detail;
	}

	public ExecInfoEntity getExecInfo() {
		return execInfo;
	}

	public List<ApproInfoEntity> getApproInfo() {
		return approInfo;
	}

	/**
	 * Groups the order-related data for one school and student. Its lists are independent fields:
	 * nothing links an entry in one list to an entry in another except the id values the entries
	 * themselves carry.
	 */
	public static class DetailEntity implements Serializable {
		private static final long serialVersionUID = 1392579227625863467L;
		/**
		 * studentId here is stored separately from the studentId inside studentOrderRecord and the
		 * ones in the student and Wjf lists. Nothing keeps them equal, so whatever fills the bean
		 * decides whether they agree.
		 */
		private int schoolId;
		private int studentId;
		/**
		 * Single nested record rather than a list; it is null until setStudentOrderRecord is
		 * called.
		 */
		private StudentOrderRecordEntity studentOrderRecord;
		private List<ClassPreEntity> classPre;
		/**
		 * Wildcard element type, so reads give Object and a caller must cast to whatever type was
		 * put in. When the bean is serialized, this list and every element in it must be
		 * Serializable, or writeObject throws NotSerializableException. The same applies to
		 * realiaWjf and commonFeeWjf.
		 */
		private List<?> cashValence;
		private List<ClassStudentWjfEntity> classStudentWjf;
		private List<StudentListEntity> studentList;
		/**
		 * Same wildcard rules as cashValence: the elements are untyped and must be Serializable
		 * for the bean to serialize.
		 */
		private List<?> realiaWjf;
		private List<VipStudentWjfEntity> vipStudentWjf;
		/**
		 * Same wildcard rules as cashValence: the elements are untyped and must be Serializable
		 * for the bean to serialize.
		 */
		private List<?> commonFeeWjf;
		private List<VipPreEntity> vipPre;

		public void setSchoolId(int schoolId) {
			this.schoolId = schoolId;
		}

		public void setStudentId(int studentId) {
			this.studentId = studentId;
		}

		public void setStudentOrderRecord(
				StudentOrderRecordEntity studentOrderRecord) {
			this.studentOrderRecord = studentOrderRecord;
		}

		public void setCashValence(List<?> cashValence) {
			this.cashValence = cashValence;
		}

		public void setClassPre(List<ClassPreEntity> classPre) {
			this.classPre = classPre;
		}

		public void setClassStudentWjf(
				List<ClassStudentWjfEntity> classStudentWjf) {
			this.classStudentWjf = classStudentWjf;
		}

		public void setCommonFeeWjf(List<?> commonFeeWjf) {
			this.commonFeeWjf = commonFeeWjf;
		}

		public void setRealiaWjf(List<?> realiaWjf) {
			this.realiaWjf = realiaWjf;
		}

		public void setStudentList(List<StudentListEntity> studentList) {
			this.studentList = studentList;
		}

		public void setVipPre(List<VipPreEntity> vipPre) {
			this.vipPre = vipPre;
		}

		public void setVipStudentWjf(List<VipStudentWjfEntity> vipStudentWjf) {
			this.vipStudentWjf = vipStudentWjf;
		}

		public int getSchoolId() {
			return schoolId;
		}

		public int getStudentId() {
			return studentId;
		}

		public StudentOrderRecordEntity getStudentOrderRecord() {
			return studentOrderRecord;
		}

		public List<?> getCashValence() {
			return cashValence;
		}

		public List<ClassPreEntity> getClassPre() {
			return classPre;
		}

		public List<ClassStudentWjfEntity> getClassStudentWjf() {
			return classStudentWjf;
		}

		public List<?> getCommonFeeWjf() {
			return commonFeeWjf;
		}

		public List<?> getRealiaWjf() {
			return realiaWjf;
		}

		public List<StudentListEntity> getStudentList() {
			return studentList;
		}

		public List<VipPreEntity> getVipPre() {
			return vipPre;
		}

		public List<VipStudentWjfEntity> getVipStudentWjf() {
			return vipStudentWjf;
		}

		/**
		 * Order record held by DetailEntity. isAgree, isDelete, orderStatu and payTypeId are plain
		 * ints with no constants or range checks here, so any value set is kept as is.
		 */
		public static class StudentOrderRecordEntity implements Serializable {
			private static final long serialVersionUID = 5047952549919713149L;
			private int approvalPersonId;
			/**
			 * Money is a double, so combining amounts can carry binary rounding error; for example
			 * 0.1 + 0.2 evaluates to 0.30000000000000004. Round before displaying or comparing for
			 * equality.
			 */
			private double discountMoney;
			private int fromSchoolId;
			/**
			 * A long here, while StudentListEntity and ExecInfoEntity keep insertTime as a String.
			 * Moving a value between them needs an explicit conversion.
			 */
			private long insertTime;
			private int isAgree;
			private int isDelete;
			private int orderStatu;
			private int payTypeId;
			private int studentId;
			private int studentOrderRecordId;
			/**
			 * fromSchoolId and toSchoolId are kept apart from DetailEntity.schoolId, and nothing
			 * here relates the three.
			 */
			private int toSchoolId;
			private int userId;
			private String userName;

			public void setApprovalPersonId(int approvalPersonId) {
				this.approvalPersonId = approvalPersonId;
			}

			public void setDiscountMoney(double discountMoney) {
				this.discountMoney = discountMoney;
			}

			public void setFromSchoolId(int fromSchoolId) {
				this.fromSchoolId = fromSchoolId;
			}

			public void setInsertTime(long insertTime) {
				this.insertTime = insertTime;
			}

			public void setIsAgree(int isAgree) {
				this.isAgree = isAgree;
			}

			public void setIsDelete(int isDelete) {
				this.isDelete = isDelete;
			}

			public void setOrderStatu(int orderStatu) {
				this.orderStatu = orderStatu;
			}

			public void setPayTypeId(int payTypeId) {
				this.payTypeId = payTypeId;
			}

			public void setStudentId(int studentId) {
				this.studentId = studentId;
			}

			public void setStudentOrderRecordId(int studentOrderRecordId) {
				this.studentOrderRecordId = studentOrderRecordId;
			}

			public void setToSchoolId(int toSchoolId) {
				this.toSchoolId = toSchoolId;
			}

			public void setUserId(int userId) {
				this.userId = userId;
			}

			public void setUserName(String userName) {
				this.userName = userName;
			}

			public int getApprovalPersonId() {
				return approvalPersonId;
			}

			public double getDiscountMoney() {
				return discountMoney;
			}

			public int getFromSchoolId() {
				return fromSchoolId;
			}

			public long getInsertTime() {
				return insertTime;
			}

			public int getIsAgree() {
				return isAgree;
			}

			public int getIsDelete() {
				return isDelete;
			}

			public int getOrderStatu() {
				return orderStatu;
			}

			public int getPayTypeId() {
				return payTypeId;
			}

			public int getStudentId() {
				return studentId;
			}

			public int getStudentOrderRecordId() {
				return studentOrderRecordId;
			}

			public int getToSchoolId() {
				return toSchoolId;
			}

			public int getUserId() {
				return userId;
			}

			public String getUserName() {
				return userName;
			}

		}

		/**
		 * Entry in DetailEntity.classPre. VipPreEntity declares the same fields and accessors but
		 * is an unrelated class, so a List of one cannot be passed to the setter expecting the
		 * other without building new objects.
		 */
		public static class ClassPreEntity implements Serializable {
			private static final long serialVersionUID = -1299554862755934433L;
			private String contactName;
			private int discountId;
			private double discountMoney;
			private String discountReason;
			/**
			 * discountType is an unchecked int; discountMoney is stored as given, whatever sign or
			 * size it has.
			 */
			private int discountType;
			private String preferentialName;

			public void setContactName(String contactName) {
				this.contactName = contactName;
			}

			public void setDiscountId(int discountId) {
				this.discountId = discountId;
			}

			public void setDiscountMoney(double discountMoney) {
				this.discountMoney = discountMoney;
			}

			public void setDiscountReason(String discountReason) {
				this.discountReason = discountReason;
			}

			public void setDiscountType(int discountType) {
				this.discountType = discountType;
			}

			public void setPreferentialName(String preferentialName) {
				this.preferentialName = preferentialName;
			}

			public String getContactName() {
				return contactName;
			}

			public int getDiscountId() {
				return discountId;
			}

			public double getDiscountMoney() {
				return discountMoney;
			}

			public String getDiscountReason() {
				return discountReason;
			}

			public int getDiscountType() {
				return discountType;
			}

			public String getPreferentialName() {
				return preferentialName;
			}

		}

		/**
		 * Entry in DetailEntity.classStudentWjf. It mixes int and double amounts: totalPrice and
		 * expenditures are ints, while discountMoney and yingShouMoney are doubles. Arithmetic
		 * mixing them widens the int to double; for example, totalPrice 300 minus discountMoney
		 * 50.5 gives 249.5.
		 */
		public static class ClassStudentWjfEntity implements Serializable {
			private static final long serialVersionUID = -8886586793227326170L;
			/**
			 * capacity, classStudentNum and studentClassAttendCount are plain ints with no
			 * relation enforced between them.
			 */
			private int capacity;
			private int chargeType;
			private int classId;
			private int classPeriodId;
			private String classPeriodName;
			private int classStudentId;
			private int classStudentNum;
			private int classTypeId;
			private int courseNum;
			private double discountMoney;
			private int expenditures;
			/**
			 * orderDetailRecordId and studentOrderRecordId are stored per entry. They are not
			 * checked against DetailEntity.studentOrderRecord, so an entry can reference a
			 * different order.
			 */
			private int orderDetailRecordId;
			private int orderStatu;
			private int payTypeId;
			private int periodNum;
			private int periodType;
			/**
			 * Kept as an unparsed String; no date format is checked here, so parsing belongs to
			 * whoever reads it.
			 */
			private String startTime;
			private int studentClassAttendCount;
			private int studentOrderRecordId;
			private int totalPrice;
			private String unit;
			private double yingShouMoney;

			public void setCapacity(int capacity) {
				this.capacity = capacity;
			}

			public void setChargeType(int chargeType) {
				this.chargeType = chargeType;
			}

			public void setClassId(int classId) {
				this.classId = classId;
			}

			public void setClassPeriodId(int classPeriodId) {
				this.classPeriodId = classPeriodId;
			}

			public void setClassPeriodName(String classPeriodName) {
				this.classPeriodName = classPeriodName;
			}

			public void setClassStudentId(int classStudentId) {
				this.classStudentId = classStudentId;
			}

			public void setClassStudentNum(int classStudentNum) {
				this.classStudentNum = classStudentNum;
			}

			public void setClassTypeId(int classTypeId) {
				this.classTypeId = classTypeId;
			}

			public void setCourseNum(int courseNum) {
				this.courseNum = courseNum;
			}

			public void setDiscountMoney(double discountMoney) {
				this.discountMoney = discountMoney;
			}

			public void setExpenditures(int expenditures) {
				this.expenditures = expenditures;
			}

			public void setOrderDetailRecordId(int orderDetailRecordId) {
				this.orderDetailRecordId = orderDetailRecordId;
			}

			public void setOrderStatu(int orderStatu) {
				this.orderStatu = orderStatu;
			}

			public void setPayTypeId(int payTypeId) {
				this.payTypeId = payTypeId;
			}

			public void setPeriodNum(int periodNum) {
				this.periodNum = periodNum;
			}

			public void setPeriodType(int periodType) {
				this.periodType = periodType;
			}

			public void setStartTime(String startTime) {
				this.startTime = startTime;
			}

			public void setStudentClassAttendCount(int studentClassAttendCount) {
				this.studentClassAttendCount = studentClassAttendCount;
			}

			public void setStudentOrderRecordId(int studentOrderRecordId) {
				this.studentOrderRecordId = studentOrderRecordId;
			}

			public void setTotalPrice(int totalPrice) {
				this.totalPrice = totalPrice;
			}

			public void setUnit(String unit) {
				this.unit = unit;
			}

			public void setYingShouMoney(double yingShouMoney) {
				this.yingShouMoney = yingShouMoney;
			}

			public int getCapacity() {
				return capacity;
			}

			public int getChargeType() {
				return chargeType;
			}

			public int getClassId() {
				return classId;
			}

			public int getClassPeriodId() {
				return classPeriodId;
			}

			public String getClassPeriodName() {
				return classPeriodName;
			}

			public int getClassStudentId() {
				return classStudentId;
			}

			public int getClassStudentNum() {
				return classStudentNum;
			}

			public int getClassTypeId() {
				return classTypeId;
			}

			public int getCourseNum() {
				return courseNum;
			}

			public double getDiscountMoney() {
				return discountMoney;
			}

			public int getExpenditures() {
				return expenditures;
			}

			public int getOrderDetailRecordId() {
				return orderDetailRecordId;
			}

			public int getOrderStatu() {
				return orderStatu;
			}

			public int getPayTypeId() {
				return payTypeId;
			}

			public int getPeriodNum() {
				return periodNum;
			}

			public int getPeriodType() {
				return periodType;
			}

			public String getStartTime() {
				return startTime;
			}

			public int getStudentClassAttendCount() {
				return studentClassAttendCount;
			}

			public int getStudentOrderRecordId() {
				return studentOrderRecordId;
			}

			public int getTotalPrice() {
				return totalPrice;
			}

			public String getUnit() {
				return unit;
			}

			public double getYingShouMoney() {
				return yingShouMoney;
			}

		}

		/**
		 * Entry in DetailEntity.studentList, combining a student's profile with one contact's
		 * name, mobile and relation. isAttention, isBdClass, isBdVip and isMaster are int flags
		 * that accept any value.
		 */
		public static class StudentListEntity implements Serializable {
			private static final long serialVersionUID = 6643757706439510815L;
			private String attentionReason;
			private String className;
			/**
			 * collectorPerson, followPerson and signingPerson each have their own id, name and sex
			 * fields. Setting an id does not update the matching name, so both must be set
			 * together.
			 */
			private int collectorPersonId;
			private String collectorPersonName;
			private int collectorPersonSex;
			private String contactMobile;
			private String contactName;
			private int followPersonId;
			private String followPersonName;
			private int gender;
			/**
			 * A String here, unlike the long insertTime on StudentOrderRecordEntity.
			 */
			private String insertTime;
			private int isAttention;
			private int isBdClass;
			private int isBdVip;
			private int isMaster;
			/**
			 * The underscore is part of the field and accessor names, so under JavaBean naming the
			 * property is learn_schoolName. Renaming the field or accessors changes the property
			 * name that bean-based readers see.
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
			 * Balance held as a double, with the same rounding caveat as the other money fields.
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
		 * Entry in DetailEntity.vipStudentWjf. It carries its own studentId and
		 * studentOrderRecordId, and neither is checked against DetailEntity or the order record.
		 */
		public static class VipStudentWjfEntity implements Serializable {
			private static final long serialVersionUID = -9147451678932842005L;
			private double discountMoney;
			private int expenditures;
			private String incomeName;
			private int manager;
			private int orderDetailRecordId;
			private int orderStatu;
			private int payTypeId;
			private String stageName;
			private String standardScope;
			/**
			 * The spelling stardMoney is used by both accessors, so the bean property is
			 * stardMoney. Renaming only one side would split it into two properties.
			 */
			private double stardMoney;
			private double studentCourseMoney;
			/**
			 * studentCourseNum is an int count and studentCourseMoney a double; no per-unit price
			 * is derived from them here.
			 */
			private int studentCourseNum;
			private int studentId;
			private int studentOrderRecordId;
			private int vipStudentId;
			private int vipTuitionFeeItemId;
			private String vipTuitionFeeName;
			private double yingShouMoney;

			public void setDiscountMoney(double discountMoney) {
				this.discountMoney = discountMoney;
			}

			public void setExpenditures(int expenditures) {
				this.expenditures = expenditures;
			}

			public void setIncomeName(String incomeName) {
				this.incomeName = incomeName;
			}

			public void setManager(int manager) {
				this.manager = manager;
			}

			public void setOrderDetailRecordId(int orderDetailRecordId) {
				this.orderDetailRecordId = orderDetailRecordId;
			}

			public void setOrderStatu(int orderStatu) {
				this.orderStatu = orderStatu;
			}

			public void setPayTypeId(int payTypeId) {
				this.payTypeId = payTypeId;
			}

			public void setStageName(String stageName) {
				this.stageName = stageName;
			}

			public void setStandardScope(String standardScope) {
				this.standardScope = standardScope;
			}

			public void setStardMoney(double stardMoney) {
				this.stardMoney = stardMoney;
			}

			public void setStudentCourseMoney(double studentCourseMoney) {
				this.studentCourseMoney = studentCourseMoney;
			}

			public void setStudentCourseNum(int studentCourseNum) {
				this.studentCourseNum = studentCourseNum;
			}

			public void setStudentId(int studentId) {
				this.studentId = studentId;
			}

			public void setStudentOrderRecordId(int studentOrderRecordId) {
				this.studentOrderRecordId = studentOrderRecordId;
			}

			public void setVipStudentId(int vipStudentId) {
				this.vipStudentId = vipStudentId;
			}

			public void setVipTuitionFeeItemId(int vipTuitionFeeItemId) {
				this.vipTuitionFeeItemId = vipTuitionFeeItemId;
			}

			public void setVipTuitionFeeName(String vipTuitionFeeName) {
				this.vipTuitionFeeName = vipTuitionFeeName;
			}

			public void setYingShouMoney(double yingShouMoney) {
				this.yingShouMoney = yingShouMoney;
			}

			public double getDiscountMoney() {
				return discountMoney;
			}

			public int getExpenditures() {
				return expenditures;
			}

			public String getIncomeName() {
				return incomeName;
			}

			public int getManager() {
				return manager;
			}

			public int getOrderDetailRecordId() {
				return orderDetailRecordId;
			}

			public int getOrderStatu() {
				return orderStatu;
			}

			public int getPayTypeId() {
				return payTypeId;
			}

			public String getStageName() {
				return stageName;
			}

			public String getStandardScope() {
				return standardScope;
			}

			public double getStardMoney() {
				return stardMoney;
			}

			public double getStudentCourseMoney() {
				return studentCourseMoney;
			}

			public int getStudentCourseNum() {
				return studentCourseNum;
			}

			public int getStudentId() {
				return studentId;
			}

			public int getStudentOrderRecordId() {
				return studentOrderRecordId;
			}

			public int getVipStudentId() {
				return vipStudentId;
			}

			public int getVipTuitionFeeItemId() {
				return vipTuitionFeeItemId;
			}

			public String getVipTuitionFeeName() {
				return vipTuitionFeeName;
			}

			public double getYingShouMoney() {
				return yingShouMoney;
			}

		}

		/**
		 * Entry in DetailEntity.vipPre. It has the same shape as ClassPreEntity but is a distinct
		 * type, with its own serialVersionUID.
		 */
		public static class VipPreEntity implements Serializable {
			private static final long serialVersionUID = -511693214937002143L;
			private String contactName;
			private int discountId;
			private double discountMoney;
			private String discountReason;
			private int discountType;
			private String preferentialName;

			public void setContactName(String contactName) {
				this.contactName = contactName;
			}

			public void setDiscountId(int discountId) {
				this.discountId = discountId;
			}

			public void setDiscountMoney(double discountMoney) {
				this.discountMoney = discountMoney;
			}

			public void setDiscountReason(String discountReason) {
				this.discountReason = discountReason;
			}

			public void setDiscountType(int discountType) {
				this.discountType = discountType;
			}

			public void setPreferentialName(String preferentialName) {
				this.preferentialName = preferentialName;
			}

			public String getContactName() {
				return contactName;
			}

			public int getDiscountId() {
				return discountId;
			}

			public double getDiscountMoney() {
				return discountMoney;
			}

			public String getDiscountReason() {
				return discountReason;
			}

			public int getDiscountType() {
				return discountType;
			}

			public String getPreferentialName() {
				return preferentialName;
			}

		}

	}

	/**
	 * Describes the item under approval. Its URL fields are plain Strings stored without
	 * validation, and the two timestamp fields finsertTime and insertTime are independent Strings
	 * with no format enforced.
	 */
	public static class ExecInfoEntity implements Serializable {
		private static final long serialVersionUID = -8959783452450808938L;
		/**
		 * Separate from approvalUserId on each ApproInfoEntity; no code here relates this value to
		 * those records.
		 */
		private int approvalUserId;
		private String executiveDescribe;
		/**
		 * ApproInfoEntity also carries an executiveId. The bean does not check that each approval
		 * record's executiveId equals this one.
		 */
		private int executiveId;
		private String executiveJspUrl;
		private int executivePriority;
		/**
		 * executiveStatus is its own int. It is not routed through getApprovalStatus(int) anywhere
		 * in this file.
		 */
		private int executiveStatus;
		private String executiveTitle;
		private String executiveTypeName;
		private String executiveTypeUrl;
		private String finsertTime;
		private int infoId;
		private String insertTime;
		/**
		 * int flag accepting any value; no constants are defined for it.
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

	/**
	 * One approval record. The outer approInfo list holds these in whatever order it was given,
	 * and no sorting by time or id happens here.
	 */
	public static class ApproInfoEntity implements Serializable {
		private static final long serialVersionUID = 1840670102075193128L;
		/**
		 * Backs the approvalTime property: setApprovalTime and getApprovalTime write and read this
		 * field. Under JavaBean naming there is no property called appro, only approvalTime.
		 */
		private String appro;
		private int approvalId;
		private String approvalOpinion;
		/**
		 * Meant for the APPROVALSTATUS codes on the outer class, but setApprovalStatus stores any
		 * int. A code outside 0 to 3 is kept and later labelled blank.
		 */
		private int approvalStatus;
		private int approvalUserId;
		private String approvalUserName;
		private int executiveId;
		private String positionName;
		private String schoolName;

		public String getApprovalOpinion() {
			return approvalOpinion;
		}

		public void setApprovalOpinion(String approvalOpinion) {
			this.approvalOpinion = approvalOpinion;
		}

		public void setApprovalId(int approvalId) {
			this.approvalId = approvalId;
		}

		public void setApprovalStatus(int approvalStatus) {
			this.approvalStatus = approvalStatus;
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

		/**
		 * Writes the appro field. A bean-based reader matching "approvalTime" will therefore fill
		 * appro.
		 */
		public void setApprovalTime(String appro) {
			this.appro = appro;
		}

		public int getApprovalId() {
			return approvalId;
		}

		public int getApprovalStatus() {
			return approvalStatus;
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

		public String getApprovalTime() {
			return appro;
		}

		/**
		 * Maps a status code to its display label without reading any field of this object, so the
		 * caller supplies the code, for example
		 * record.getApprovalStatus(record.getApprovalStatus()). Traced: 1 gives 转发 (forward), 2
		 * gives 同意 (agree) and 3 gives 不同意 (disagree). Because it takes a parameter, it is not a
		 * JavaBean getter and does not clash with the no-argument getApprovalStatus.
		 */
		public String getApprovalStatus(int status) {
			// Starting from the empty string means every path returns a non-null String, so
			// callers can display the result directly.
			String string = "";
			switch (status) {
			// Cases refer to the outer class's static constants by simple name, which a static
			// nested class can do. Changing a constant's value changes which code maps to each
			// label.
			case APPROVALSTATUS_TRANSMIT:
				string = "转发";
				break;
			case APPROVALSTATUS_AGREE:
				string = "同意";
				break;
			case APPROVALSTATUS_DENY:
				string = "不同意";
				break;

			// Reached for APPROVALSTATUS_WATING (0) and for any code outside 1 to 3, including
			// negatives. Both leave the label empty, so a new status needs its own case here or it
			// shows blank.
			default:
				break;
			}

			return string;
		}
	}
}
