/*
 * Holds one response made of three parallel lists: approval records, detail entries and execution
 * items. Each list element is a static nested Serializable class of plain fields with getters and
 * setters. Because the nested classes are static, each entry serializes without an outer instance,
 * so the whole graph can go through Java serialization. The outer lists start null and stay null
 * until their setters run, so callers must check before iterating. The only logic is the mapping
 * from approval code to text in ApproInfoEntity.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.io.Serializable;
import java.util.List;

public class GeneralExecBean implements Serializable{
	/**
	 * A fixed version id keeps the serialized form stable; changing it makes instances written
	 * earlier fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -2938025000661662318L;
	/**
	 * All three lists default to null, so a list absent from the source data reads back as null
	 * rather than empty.
	 */
	private List<ApproInfoEntity> approInfo;
	private List<Detail> detail;
	private List<ExecInfoEntity> execInfo;
	/**
	 * One approval record. Its executiveId has the same name and type as the one in
	 * ExecInfoEntity, but no code here joins the two lists.
	 */
	public static class ApproInfoEntity implements Serializable {
		private static final long serialVersionUID = -4071812705128351297L;
		private int approvalId;
		private String approvalOpinion;
		/**
		 * Raw numeric approval code; the plain getter returns the number, and the int-argument
		 * overload below turns a code into display text.
		 */
		private int approvalStatus;
		/**
		 * The time is kept as the string it was set with, so no parsing or time-zone handling
		 * happens in this class.
		 */
		private String approvalTime;
		private int approvalUserId;
		private String approvalUserName;
		private int executiveId;
		private String positionName;
		private String schoolName;
		private String sendPersonName;
		public void setApprovalId(int approvalId){
			this.approvalId = approvalId;
		}
		public int getApprovalId(){
			return this.approvalId;
		}
		public void setApprovalOpinion(String approvalOpinion){
			this.approvalOpinion = approvalOpinion;
		}
		public String getApprovalOpinion(){
			return this.approvalOpinion;
		}
		public void setApprovalStatus(int approvalStatus){
			this.approvalStatus = approvalStatus;
		}
		public int getApprovalStatus(){
			return this.approvalStatus;
		}
		public void setApprovalTime(String approvalTime){
			this.approvalTime = approvalTime;
		}
		public String getApprovalTime(){
			return this.approvalTime;
		}
		public void setApprovalUserId(int approvalUserId){
			this.approvalUserId = approvalUserId;
		}
		public int getApprovalUserId(){
			return this.approvalUserId;
		}
		public void setApprovalUserName(String approvalUserName){
			this.approvalUserName = approvalUserName;
		}
		public String getApprovalUserName(){
			return this.approvalUserName;
		}
		public void setExecutiveId(int executiveId){
			this.executiveId = executiveId;
		}
		public int getExecutiveId(){
			return this.executiveId;
		}
		public void setPositionName(String positionName){
			this.positionName = positionName;
		}
		public String getPositionName(){
			return this.positionName;
		}
		public void setSchoolName(String schoolName){
			this.schoolName = schoolName;
		}
		public String getSchoolName(){
			return this.schoolName;
		}
		public void setSendPersonName(String sendPersonName){
			this.sendPersonName = sendPersonName;
		}
		public String getSendPersonName(){
			return this.sendPersonName;
		}
		/**
		 * Maps a code passed as an argument, not the stored field, so a caller labels this record
		 * with getApprovalStatus(getApprovalStatus()). Codes 0 to 3 map to awaiting approval,
		 * forwarded, agreed and disagreed; for example 2 returns 同意. Any other value, including
		 * negative ones, falls to default and returns the empty string, never null.
		 */
		public String getApprovalStatus(int approval){
			String msg="";
			switch (approval) {
			case 0:msg="等待审批";break;
			case 1:msg="转发";break;
			case 2:msg="同意";break;
			case 3:msg="不同意";break;
			default:
				break;
			}
			return msg;
		}
	}
	/**
	 * One detail entry. It declares no serialVersionUID, so Java derives one from the class
	 * structure, and adding or changing members changes that id.
	 */
	public static class Detail implements Serializable {
		private String conditionContent;
		private int conditionId;
		private String insertTime;
		private int personId;
		private String personName;
		private int personSex;
		private String positionName;
		private int userId;
		public void setConditionContent(String conditionContent){
			this.conditionContent = conditionContent;
		}
		public String getConditionContent(){
			return this.conditionContent;
		}
		public void setConditionId(int conditionId){
			this.conditionId = conditionId;
		}
		public int getConditionId(){
			return this.conditionId;
		}
		public void setInsertTime(String insertTime){
			this.insertTime = insertTime;
		}
		public String getInsertTime(){
			return this.insertTime;
		}
		public void setPersonId(int personId){
			this.personId = personId;
		}
		public int getPersonId(){
			return this.personId;
		}
		public void setPersonName(String personName){
			this.personName = personName;
		}
		public String getPersonName(){
			return this.personName;
		}
		public void setPersonSex(int personSex){
			this.personSex = personSex;
		}
		public int getPersonSex(){
			return this.personSex;
		}
		public void setPositionName(String positionName){
			this.positionName = positionName;
		}
		public String getPositionName(){
			return this.positionName;
		}
		public void setUserId(int userId){
			this.userId = userId;
		}
		public int getUserId(){
			return this.userId;
		}
	}
	/**
	 * One execution item. insertTime and finsertTime are two separate string fields, each stored
	 * exactly as set and never compared or converted.
	 */
	public static class ExecInfoEntity implements Serializable {
		private static final long serialVersionUID = 2070751648346724672L;
		private int approvalUserId;
		private String executiveContent;
		private String executiveDescribe;
		private int executiveId;
		private String executiveJspUrl;
		/**
		 * Priority, status and isDispose are raw int codes; this class defines no names or mapping
		 * for them, so their meaning comes from whoever fills the bean.
		 */
		private int executivePriority;
		private int executiveStatus;
		private String executiveTitle;
		private String executiveTypeName;
		private String executiveTypeUrl;
		private String finsertTime;
		private String insertTime;
		private int isDispose;
		private int personId;
		private String personName;
		private String positionName;
		private int schoolId;
		private String schoolName;
		private int userId;
		public void setApprovalUserId(int approvalUserId){
			this.approvalUserId = approvalUserId;
		}
		public int getApprovalUserId(){
			return this.approvalUserId;
		}
		public void setExecutiveContent(String executiveContent){
			this.executiveContent = executiveContent;
		}
		public String getExecutiveContent(){
			return this.executiveContent;
		}
		public void setExecutiveDescribe(String executiveDescribe){
			this.executiveDescribe = executiveDescribe;
		}
		public String getExecutiveDescribe(){
			return this.executiveDescribe;
		}
		public void setExecutiveId(int executiveId){
			this.executiveId = executiveId;
		}
		public int getExecutiveId(){
			return this.executiveId;
		}
		public void setExecutiveJspUrl(String executiveJspUrl){
			this.executiveJspUrl = executiveJspUrl;
		}
		public String getExecutiveJspUrl(){
			return this.executiveJspUrl;
		}
		public void setExecutivePriority(int executivePriority){
			this.executivePriority = executivePriority;
		}
		public int getExecutivePriority(){
			return this.executivePriority;
		}
		public void setExecutiveStatus(int executiveStatus){
			this.executiveStatus = executiveStatus;
		}
		public int getExecutiveStatus(){
			return this.executiveStatus;
		}
		public void setExecutiveTitle(String executiveTitle){
			this.executiveTitle = executiveTitle;
		}
		public String getExecutiveTitle(){
			return this.executiveTitle;
		}
		public void setExecutiveTypeName(String executiveTypeName){
			this.executiveTypeName = executiveTypeName;
		}
		public String getExecutiveTypeName(){
			return this.executiveTypeName;
		}
		public void setExecutiveTypeUrl(String executiveTypeUrl){
			this.executiveTypeUrl = executiveTypeUrl;
		}
		public String getExecutiveTypeUrl(){
			return this.executiveTypeUrl;
		}
		public void setFinsertTime(String finsertTime){
			this.finsertTime = finsertTime;
		}
		public String getFinsertTime(){
			return this.finsertTime;
		}
		public void setInsertTime(String insertTime){
			this.insertTime = insertTime;
		}
		public String getInsertTime(){
			return this.insertTime;
		}
		public void setIsDispose(int isDispose){
			this.isDispose = isDispose;
		}
		public int getIsDispose(){
			return this.isDispose;
		}
		public void setPersonId(int personId){
			this.personId = personId;
		}
		public int getPersonId(){
			return this.personId;
		}
		public void setPersonName(String personName){
			this.personName = personName;
		}
		public String getPersonName(){
			return this.personName;
		}
		public void setPositionName(String positionName){
			this.positionName = positionName;
		}
		public String getPositionName(){
			return this.positionName;
		}
		public void setSchoolId(int schoolId){
			this.schoolId = schoolId;
		}
		public int getSchoolId(){
			return this.schoolId;
		}
		public void setSchoolName(String schoolName){
			this.schoolName = schoolName;
		}
		public String getSchoolName(){
			return this.schoolName;
		}
		public void setUserId(int userId){
			this.userId = userId;
		}
		public int getUserId(){
			return this.userId;
		}
	}
	/**
	 * Setters store the caller's list reference directly and getters return that same list, so
	 * changes made to a returned list are seen by this bean and by anyone else holding it.
	 */
	public void setApproInfo(List<ApproInfoEntity> approInfo) {
		this.approInfo = approInfo;
	}
	public void setExecInfo(List<ExecInfoEntity> execInfo) {
		this.execInfo = execInfo;
	}
	public List<ApproInfoEntity> getApproInfo() {
		return this.approInfo;
	}
	public List<ExecInfoEntity> getExecInfo() {
		return this.execInfo;
	}
	public List<Detail> getDetail() {
		return detail;
	}
	public void setDetail(List<Detail> detail) {
		this.detail = detail;
	}
	
}
