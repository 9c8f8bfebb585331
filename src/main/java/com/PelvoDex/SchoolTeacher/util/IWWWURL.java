/*
 * Constants for building request URLs, the scheme, port and project path, plus request parameter
 * names, some kept in two letter-case spellings.
 */
package com.PelvoDex.SchoolTeacher.util;

public interface IWWWURL {
	public static String PROJECT = "";
	public static String SCHEMA = "http://";
	public static int PORT = 80;
	//登录URL中的参数
	public static String paramter_loginURL_customerId = "customerid";
	public static String paramter_loginURL_customerID = "customerId";
	//公共的参数
	public static String paramter_schoolid = "schoolid";
	public static String paramter_useid = "userid";
	public static String paramter_useId = "userId";
}
