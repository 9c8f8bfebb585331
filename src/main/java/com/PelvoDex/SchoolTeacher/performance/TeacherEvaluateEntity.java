/*
 * Adds no members to MessageEntity; it only makes the subclass Serializable with a fixed
 * serialVersionUID.
 */
package com.PelvoDex.SchoolTeacher.performance;

import com.PelvoDex.SchoolTeacherl.business.MessageEntity;

import java.io.Serializable;

/**
 * 教师评价、家长评价实体
 */
public class TeacherEvaluateEntity extends MessageEntity implements Serializable {
	private static final long serialVersionUID = -2629359511486739240L;

}
