/*
 * School notice type declaring no members beyond those inherited from MessageEntity.
 */
package com.PelvoDex.SchoolTeacher.business.schoolnotify;

import com.PelvoDex.SchoolTeacherl.business.MessageEntity;

/**
 * 学校通知实体类
 * 
 */

public class SchoolNotifyEntity extends MessageEntity {

	private static final long serialVersionUID = 1L;

}
