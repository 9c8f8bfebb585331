/*
 * Adds three int error codes, 1 to 3, to whatever it inherits from BaseBean.
 */
package com.PelvoDex.SchoolTeacher.net;

public class UploadBean extends BaseBean {
	public static final int ERROR_CHANGE_FAUILE_NETWORK_ERROR = 3;
	public static final int ERROR_USERNAME_NOT_EXITS = 2;
	public static final int ERROR_USERNAME_PASSWORD_NOT_CORRECT = 1;
}
