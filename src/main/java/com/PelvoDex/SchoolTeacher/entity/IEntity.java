/*
 * Base class that makes server-exchanged entities Serializable, with SHOW and HIDEN constants for
 * flagging whether a property is displayed.
 */
package com.PelvoDex.SchoolTeacher.entity;

import java.io.Serializable;

/**
 * 与服务器交互实体类的基类
 * 
 */
public class IEntity implements Serializable
{
	
	private static final long serialVersionUID = 8418460413696393828L;

	/** 标记对象属性的显示与隐藏 **/
	public static final boolean SHOW = true;
	public static final boolean HIDEN = false;

}
