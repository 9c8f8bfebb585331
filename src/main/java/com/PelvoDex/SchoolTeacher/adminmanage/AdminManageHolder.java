/*
 * Plain holder of six package-visible strings for one approval-flow row, with no behavior.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

/**
 * 审批流中一行的显示内容（日期、时间、姓名、校区、职务、状态）
 */
public class AdminManageHolder {
	String date;
	String time;
	String name;
	String school;
	String adminName;
	String state;
}
