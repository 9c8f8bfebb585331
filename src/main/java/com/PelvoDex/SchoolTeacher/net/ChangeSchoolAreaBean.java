/*
 * Reuses LoginBean unchanged, adding only its own serialVersionUID.
 */
package com.PelvoDex.SchoolTeacher.net;

/**
 * 修改管辖面
 */

public class ChangeSchoolAreaBean extends LoginBean {

	private static final long serialVersionUID = -4554888595232598662L;
}
