/*
 * Adds three distinct int error codes, 1, 2 and 3, to BaseBean.
 */
package com.PelvoDex.SchoolTeacher.net;

/**
 * 修改密码
 */
public class ChangePwdBean extends BaseBean {
	public static final int ERROR_PASSWORD_TOO_SHORT = 1;
	public static final int ERROR_PASSWORD_INCORRECT = 2;
	public static final int ERROR_CHANGE_FAUILE_NETWORK_ERROR = 3;
	
}
