/*
 * Holds one approval item of the same shape as ExecutiveQueryBean: a detail record, an item record
 * and a list of approval steps, each stored and returned as given and null until set. Its three
 * entity types are static nested classes, so they can be created and serialized without an outer
 * bean. The detail record carries drop fields where ExecutiveQueryBean's carries pause fields.
 * Several same-named fields have different types in the two beans, so values cannot be copied
 * across field for field without conversion. The only logic is the step-status label method, which
 * matches ExecutiveQueryBean's.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.io.Serializable;
import java.util.List;

/**
 * 学生退课
 */
public class ExecutiveXSTKBean implements Serializable {

    /**
     * Fixed so Java serialization keeps reading earlier compatible streams; changing it makes
     * those streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -4120655497538880044L;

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
     * These duplicate ExecutiveQueryBean's values but are independent constants; changing one set
     * leaves the other set, and both label switches, as they are.
     */
    public static final int APPROVALSTATUS_TRANSMIT = 1;
    public static final int APPROVALSTATUS_AGREE = 2;
    public static final int APPROVALSTATUS_DENY = 3;

    private ExecInfoEntity execInfo;
    private DetailEntity detail;
    /**
     * Stored and returned by reference with no copy, so a caller's later edits to the list are
     * visible through this bean; null until setApproInfo is called.
     */
    private List<ApproInfoEntity> approInfo;

    public void setExecInfo(ExecInfoEntity execInfo) {
        this.execInfo = execInfo;
    }

    /**
     * Replaces the whole detail record; passing null clears it.
     */
    public void setDetail(DetailEntity task) {
        this.detail = task;
    }

    public void setApproInfo(List<ApproInfoEntity> approInfo) {
        this.approInfo = approInfo;
    }

    public ExecInfoEntity getExecInfo() {
        return execInfo;
    }

    public DetailEntity getDetail() {
        return detail;
    }

    public List<ApproInfoEntity> getApproInfo() {
        return approInfo;
    }

    /**
     * Static, so it can be built with new ExecutiveXSTKBean.ApproInfoEntity() alone and serialized
     * without an outer bean. Its fields match ExecutiveQueryBean.ApproInfoEntity, but the two
     * types are unrelated, so copying between them goes field by field.
     */
    public static class ApproInfoEntity implements Serializable {

        private static final long serialVersionUID = -1014967672554619915L;

        private int approvalId;
        private String approvalOpinion;
        private int approvalSchoolId;
        /**
         * Raw step status read by getApprovalStatus(); the label overload below ignores it.
         */
        private int approvalStatus;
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

        public void setApprovalSchoolId(int approvalSchoolId) {
            this.approvalSchoolId = approvalSchoolId;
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

        public int getApprovalSchoolId() {
            return approvalSchoolId;
        }

        /**
         * Returns the stored int as is; pass it to getApprovalStatus(int) to get the display text.
         */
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
         * Maps only its argument, never this step's field: getApprovalStatus(getApprovalStatus())
         * with a stored 3 gives the disagree label, and with a stored 0 it gives "".
         */
        public String getApprovalStatus(int approval) {
            // The empty default is what every input outside 1 to 3 returns, including
            // APPROVALSTATUS_WATING.
            String msg = "";
            // The breaks keep each case to a single label; removing them would let 1 and 2 fall
            // through to the label for 3.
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

    }

    /**
     * Static, so it can be created without an outer bean. Its class name is reached through
     * getStudentClassName, not getClassName as in ExecutiveQueryBean.DetailEntity, and drop fields
     * take the place of the pause fields there.
     */
    public static class DetailEntity implements Serializable {

        private static final long serialVersionUID = 780561436670813279L;

        private String studentName;
        private String studentGrade;
        private String studentSchoolName;
        private String studentClassName;
        private int studentGender;
        private int studentCourseMoney;
        private String approvalPersonName;
        private String contactMobile_1;
        private String contactName_1;
        private int userId;
        private int vipStudentCourseId;
        /**
         * A double here, so a fractional balance such as 2.5 is kept exactly as set, while
         * ExecutiveQueryBean.DetailEntity stores this field as an int.
         */
        private double balanceCourseNum;
        private String startTime;
        private int classModel;
        private int studentCourseNum;
        /**
         * The reason and date are plain strings with no parsing, so any text, including null, is
         * accepted.
         */
        private String dropCourseReason;
        private String dropDate;
        /**
         * An int here but a String in ExecutiveQueryBean.DetailEntity.
         */
        private int approvalPersonId;
        /**
         * Declared only in this detail record; it is stored as any int with no range check.
         */
        private int studentCourseStatus;
        private String courseName;
        private int studentId;
        private int personalProgress;

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public void setStudentGrade(String studentGrade) {
            this.studentGrade = studentGrade;
        }

        public void setStudentSchoolName(String studentSchoolName) {
            this.studentSchoolName = studentSchoolName;
        }

        public void setStudentClassName(String studentClassName) {
            this.studentClassName = studentClassName;
        }

        public void setStudentGender(int studentGender) {
            this.studentGender = studentGender;
        }

        public void setStudentCourseMoney(int studentCourseMoney) {
            this.studentCourseMoney = studentCourseMoney;
        }

        public void setApprovalPersonName(String approvalPersonName) {
            this.approvalPersonName = approvalPersonName;
        }

        public void setContactMobile_1(String contactMobile_1) {
            this.contactMobile_1 = contactMobile_1;
        }

        public void setContactName_1(String contactName_1) {
            this.contactName_1 = contactName_1;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setVipStudentCourseId(int vipStudentCourseId) {
            this.vipStudentCourseId = vipStudentCourseId;
        }

        /**
         * Takes a double, so whole-number input widens without loss.
         */
        public void setBalanceCourseNum(double balanceCourseNum) {
            this.balanceCourseNum = balanceCourseNum;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setClassModel(int classModel) {
            this.classModel = classModel;
        }

        public void setStudentCourseNum(int studentCourseNum) {
            this.studentCourseNum = studentCourseNum;
        }

        public void setDropCourseReason(String dropCourseReason) {
            this.dropCourseReason = dropCourseReason;
        }

        public void setDropDate(String dropDate) {
            this.dropDate = dropDate;
        }

        public void setApprovalPersonId(int approvalPersonId) {
            this.approvalPersonId = approvalPersonId;
        }

        public void setStudentCourseStatus(int studentCourseStatus) {
            this.studentCourseStatus = studentCourseStatus;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

        public void setPersonalProgress(int personalProgress) {
            this.personalProgress = personalProgress;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getStudentGrade() {
            return studentGrade;
        }

        public String getStudentSchoolName() {
            return studentSchoolName;
        }

        public String getStudentClassName() {
            return studentClassName;
        }

        public int getStudentGender() {
            return studentGender;
        }

        public int getStudentCourseMoney() {
            return studentCourseMoney;
        }

        public String getApprovalPersonName() {
            return approvalPersonName;
        }

        public String getContactMobile_1() {
            return contactMobile_1;
        }

        public String getContactName_1() {
            return contactName_1;
        }

        public int getUserId() {
            return userId;
        }

        public int getVipStudentCourseId() {
            return vipStudentCourseId;
        }

        public double getBalanceCourseNum() {
            return balanceCourseNum;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getClassModel() {
            return classModel;
        }

        public int getStudentCourseNum() {
            return studentCourseNum;
        }

        public String getDropCourseReason() {
            return dropCourseReason;
        }

        public String getDropDate() {
            return dropDate;
        }

        public int getApprovalPersonId() {
            return approvalPersonId;
        }

        public int getStudentCourseStatus() {
            return studentCourseStatus;
        }

        public String getCourseName() {
            return courseName;
        }

        public int getStudentId() {
            return studentId;
        }

        public int getPersonalProgress() {
            return personalProgress;
        }
    }

    /**
     * Same fields as ExecutiveQueryBean.ExecInfoEntity minus schoolId and schoolName; a static
     * class, so it stands alone when created or serialized.
     */
    public static class ExecInfoEntity implements Serializable {

        private static final long serialVersionUID = -4830303791038210762L;

        private int approvalUserId;
        private String executiveDescribe;
        private int executiveId;
        private String executiveJspUrl;
        private int executivePriority;
        private int executiveStatus;
        private String executiveTitle;
        private String executiveTypeName;
        private String executiveTypeUrl;
        /**
         * finsertTime and insertTime are independent strings, and neither is derived from the
         * other.
         */
        private String finsertTime;
        private int infoId;
        private String insertTime;
        /**
         * Kept as an int, not a boolean; any value is stored with no check.
         */
        private int isDispose;
        private int personId;
        private String personName;
        private String positionName;
        /**
         * userId, personId and approvalUserId are set separately, and nothing here checks that
         * they agree.
         */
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

        public int getUserId() {
            return userId;
        }
    }
}
