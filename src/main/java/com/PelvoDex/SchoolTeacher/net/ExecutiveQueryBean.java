/*
 * Holds the result of an approval query in three parts: a detail record (student, course, contact
 * and pause fields), a record describing the approval item itself, and a list of approval steps.
 * The outer bean only stores and returns these parts through plain setters and getters, with no
 * checks, copying or defaults, so each part is null until its setter is called. All three entity
 * types are inner (non-static) classes, so each entity instance is tied to one enclosing bean.
 * Step status codes and a set of type strings are published as constants. The only logic is a
 * method that turns a step status number into a display label.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable is declared here and on each entity type; Java serialization writes every
 * non-transient field, so if an entity type stopped being Serializable, writing a bean with that
 * part set would fail with NotSerializableException.
 */
public class ExecutiveQueryBean extends BaseBean implements Serializable {

    /**
     * Fixed so Java serialization still accepts streams written before a compatible field change;
     * changing the number makes those streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 3559493015175991156L;

    /**
     * =======流程状态=========
     * 0：待审批
     * 1：转发
     * 2：同意
     * 3：不同意
     * ***********************
     * 待审批 = 0;
     * 转发 = 1;
     * 同意 = 2;
     * 不同意 = 3;
     */
    public static final int APPROVALSTATUS_WATING = 0;
    /**
     * These numbers match the literals 1, 2 and 3 in ApproInfoEntity.getApprovalStatus(int), but
     * that switch does not refer to these constants, so renumbering one here leaves the label
     * mapping unchanged; the waiting value 0 has no label there and yields an empty string.
     */
    public static final int APPROVALSTATUS_TRANSMIT = 1;
    public static final int APPROVALSTATUS_AGREE = 2;
    public static final int APPROVALSTATUS_DENY = 3;

    /**
     * ========流程类型=======
     * KCJX
     * KCZT
     * KCTF
     * KCTK
     * KCYH
     * ***********************
     */
    public static final String KTJX_FLAG = "KCJX";
    /**
     * The constant names do not spell their values, so code that selects a flow by type string
     * should compare against these constants rather than against a literal built from a constant's
     * name.
     */
    public static final String KTZT_FLAG = "KCZT";
    public static final String KTTF_FLAG = "KCTF";
    public static final String KTYH_FLAG = "KCYH";
    /**
     * Named XSTK_FLAG, but its value is the fifth code in the list above, not one built from its
     * name.
     */
    public static final String XSTK_FLAG = "KCTK";

    /**
     * The three parts start as null and are replaced wholesale by their setters; nothing fills
     * them in automatically.
     */
    private DetailEntity detail;
    private ExecInfoEntity execInfo;
    /**
     * Stored and returned as the same reference with no copy, so changes a caller makes to the
     * list after setting or getting it show up in this bean; null until set, so callers that
     * iterate must check first.
     */
    private List<ApproInfoEntity> approInfo;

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
     * As a non-static inner class, an instance can only be created through an existing bean
     * (bean.new DetailEntity()) and holds a hidden reference to it, so serializing a DetailEntity
     * on its own also writes the enclosing bean.
     */
    public class DetailEntity implements Serializable {
        private static final long serialVersionUID = 8266494275411582017L;
        /**
         * The counts and money below are plain ints with no range check; negative values or zero
         * are stored as given.
         */
        private int studentCourseNum;
        private int vipStudentCourseId;
        private int personalProgress;
        private int classModel;
        private int contactId;
        private String contactName;
        private String contactName_1;
        private int userId;
        /**
         * An int here, while ExecutiveXSTKBean.DetailEntity stores the same-named field as a
         * double, so a fractional balance such as 2.5 fits only in the other bean.
         */
        private int balanceCourseNum;
        private int studentCourseMoney;
        private String contactMobile_1;
        private int studentId;
        private String courseName;
        private String studentGrade;
        /**
         * Times are kept as strings with no parsing or format check, so sorting them compares
         * text, not moments.
         */
        private String pauseTime;
        private int studentGender;
        private String studentClassName;
        private String studentSchoolName;
        private String pauseReason;
        private String studentName;
        private String approvalPersonName;
        private String startTime;
        /**
         * A String here but an int in ExecutiveXSTKBean.DetailEntity, so moving the value between
         * the two beans needs a conversion.
         */
        private String approvalPersonId;

        public void setStudentCourseNum(int studentCourseNum) {
            this.studentCourseNum = studentCourseNum;
        }

        public void setVipStudentCourseId(int vipStudentCourseId) {
            this.vipStudentCourseId = vipStudentCourseId;
        }

        public void setPersonalProgress(int personalProgress) {
            this.personalProgress = personalProgress;
        }

        public void setClassModel(int classModel) {
            this.classModel = classModel;
        }

        public void setContactId(int contactId) {
            this.contactId = contactId;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public void setContactName_1(String contactName_1) {
            this.contactName_1 = contactName_1;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setBalanceCourseNum(int balanceCourseNum) {
            this.balanceCourseNum = balanceCourseNum;
        }

        public void setStudentCourseMoney(int studentCourseMoney) {
            this.studentCourseMoney = studentCourseMoney;
        }

        public void setContactMobile_1(String contactMobile_1) {
            this.contactMobile_1 = contactMobile_1;
        }

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setStudentGrade(String studentGrade) {
            this.studentGrade = studentGrade;
        }

        public void setPauseTime(String pauseTime) {
            this.pauseTime = pauseTime;
        }

        public void setStudentGender(int studentGender) {
            this.studentGender = studentGender;
        }

        /**
         * Writes studentClassName, but the accessor pair is named ClassName, so anything that
         * matches by JavaBean property name sees className, not studentClassName.
         */
        public void setClassName(String studentClassName) {
            this.studentClassName = studentClassName;
        }

        public void setStudentSchoolName(String studentSchoolName) {
            this.studentSchoolName = studentSchoolName;
        }

        public void setPauseReason(String pauseReason) {
            this.pauseReason = pauseReason;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public void setApprovalPersonName(String approvalPersonName) {
            this.approvalPersonName = approvalPersonName;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setApprovalPersonId(String approvalPersonId) {
            this.approvalPersonId = approvalPersonId;
        }

        public int getStudentCourseNum() {
            return studentCourseNum;
        }

        public int getVipStudentCourseId() {
            return vipStudentCourseId;
        }

        public int getPersonalProgress() {
            return personalProgress;
        }

        public int getClassModel() {
            return classModel;
        }

        public int getContactId() {
            return contactId;
        }

        public String getContactName() {
            return contactName;
        }

        public String getContactName_1() {
            return contactName_1;
        }

        public int getUserId() {
            return userId;
        }

        public int getBalanceCourseNum() {
            return balanceCourseNum;
        }

        public int getStudentCourseMoney() {
            return studentCourseMoney;
        }

        public String getContactMobile_1() {
            return contactMobile_1;
        }

        public int getStudentId() {
            return studentId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getStudentGrade() {
            return studentGrade;
        }

        public String getPauseTime() {
            return pauseTime;
        }

        public int getStudentGender() {
            return studentGender;
        }

        /**
         * Pairs with setClassName; this class has no getStudentClassName, unlike
         * ExecutiveXSTKBean.DetailEntity.
         */
        public String getClassName() {
            return studentClassName;
        }

        public String getStudentSchoolName() {
            return studentSchoolName;
        }

        public String getPauseReason() {
            return pauseReason;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getApprovalPersonName() {
            return approvalPersonName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getApprovalPersonId() {
            return approvalPersonId;
        }
    }

    /**
     * Holds the same fields as ExecutiveXSTKBean.ExecInfoEntity plus schoolId and schoolName; the
     * two are separate types, so neither can be assigned to the other.
     */
    public class ExecInfoEntity implements Serializable {
        private static final long serialVersionUID = -4737796323716388398L;
        private int approvalUserId;
        private String executiveDescribe;
        private int executiveId;
        private String executiveJspUrl;
        private int executivePriority;
        /**
         * Stored as any int; nothing here ties it to the APPROVALSTATUS constants or checks its
         * range.
         */
        private int executiveStatus;
        private String executiveTitle;
        private String executiveTypeName;
        private String executiveTypeUrl;
        /**
         * finsertTime and insertTime are two independent strings; setting one never changes the
         * other.
         */
        private String finsertTime;
        private int infoId;
        private String insertTime;
        private int isDispose;
        private int personId;
        private String personName;
        private String positionName;
        private int schoolId;
        private String schoolName;
        /**
         * userId, personId and approvalUserId are separate ints set one by one; nothing here
         * checks that they agree or refer to the same record.
         */
        private int userId;

        public void setInfoId(int infoId) {
            this.infoId = infoId;
        }

        public void setIsDispose(int isDispose) {
            this.isDispose = isDispose;
        }

        public void setExecutiveId(int executiveId) {
            this.executiveId = executiveId;
        }

        public void setExecutiveStatus(int executiveStatus) {
            this.executiveStatus = executiveStatus;
        }

        public void setExecutiveTypeName(String executiveTypeName) {
            this.executiveTypeName = executiveTypeName;
        }

        public void setExecutiveJspUrl(String executiveJspUrl) {
            this.executiveJspUrl = executiveJspUrl;
        }

        public void setExecutivePriority(int executivePriority) {
            this.executivePriority = executivePriority;
        }

        public void setExecutiveTypeUrl(String executiveTypeUrl) {
            this.executiveTypeUrl = executiveTypeUrl;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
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

        public void setFinsertTime(String finsertTime) {
            this.finsertTime = finsertTime;
        }

        public void setPersonId(int personId) {
            this.personId = personId;
        }

        public void setApprovalUserId(int approvalUserId) {
            this.approvalUserId = approvalUserId;
        }

        public void setExecutiveTitle(String executiveTitle) {
            this.executiveTitle = executiveTitle;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public void setExecutiveDescribe(String executiveDescribe) {
            this.executiveDescribe = executiveDescribe;
        }

        public int getInfoId() {
            return infoId;
        }

        public int getIsDispose() {
            return isDispose;
        }

        public int getExecutiveId() {
            return executiveId;
        }

        public int getExecutiveStatus() {
            return executiveStatus;
        }

        public String getExecutiveTypeName() {
            return executiveTypeName;
        }

        public String getExecutiveJspUrl() {
            return executiveJspUrl;
        }

        public int getExecutivePriority() {
            return executivePriority;
        }

        public String getExecutiveTypeUrl() {
            return executiveTypeUrl;
        }

        public int getUserId() {
            return userId;
        }

        public String getInsertTime() {
            return insertTime;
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

        public String getFinsertTime() {
            return finsertTime;
        }

        public int getPersonId() {
            return personId;
        }

        public int getApprovalUserId() {
            return approvalUserId;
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
    }

    /**
     * One element of the bean's approInfo list; each step carries its own executiveId, and nothing
     * here checks that it matches execInfo's executiveId.
     */
    public class ApproInfoEntity implements Serializable {
        private static final long serialVersionUID = -1242567273363324423L;
        private int approvalId;
        private String approvalOpinion;
        private int approvalSchoolId;
        /**
         * Read back raw by getApprovalStatus(); the overload that takes an int does not read this
         * field at all.
         */
        private int approvalStatus;
        private String approvalTime;
        private int approvalUserId;
        private String approvalUserName;
        private int executiveId;
        private String positionName;
        private String schoolName;
        private String sendPersonName;

        /**
         * 审批状态转文字：1：转发  2：同意  3：不同意，其他返回空串
         *
         * @param approval 审批状态
         * @return 状态文字
         */
        public String getApprovalStatus(int approval) {
            // Starting from an empty string means any input other than 1, 2 or 3 returns "" rather
            // than null. To label this step, pass its own status: a stored value of 2 gives the
            // agree label, while a stored 0 gives "".
            String msg = "";
            // Every case ends in break, so exactly one label is assigned; without them, an input
            // of 1 would fall through and end with the label for 3.
            switch (approval) {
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

        public void setApprovalStatus(int approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public void setApprovalUserName(String approvalUserName) {
            this.approvalUserName = approvalUserName;
        }

        public void setExecutiveId(int executiveId) {
            this.executiveId = executiveId;
        }

        public void setSendPersonName(String sendPersonName) {
            this.sendPersonName = sendPersonName;
        }

        public void setApprovalSchoolId(int approvalSchoolId) {
            this.approvalSchoolId = approvalSchoolId;
        }

        public void setApprovalId(int approvalId) {
            this.approvalId = approvalId;
        }

        public void setApprovalTime(String approvalTime) {
            this.approvalTime = approvalTime;
        }

        public void setApprovalUserId(int approvalUserId) {
            this.approvalUserId = approvalUserId;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public void setApprovalOpinion(String approvalOpinion) {
            this.approvalOpinion = approvalOpinion;
        }

        /**
         * Returns the stored number unchanged; turn it into text by passing it to
         * getApprovalStatus(int).
         */
        public int getApprovalStatus() {
            return approvalStatus;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getApprovalUserName() {
            return approvalUserName;
        }

        public int getExecutiveId() {
            return executiveId;
        }

        public String getSendPersonName() {
            return sendPersonName;
        }

        public int getApprovalSchoolId() {
            return approvalSchoolId;
        }

        public int getApprovalId() {
            return approvalId;
        }

        public String getApprovalTime() {
            return approvalTime;
        }

        public int getApprovalUserId() {
            return approvalUserId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getApprovalOpinion() {
            return approvalOpinion;
        }
    }
}
