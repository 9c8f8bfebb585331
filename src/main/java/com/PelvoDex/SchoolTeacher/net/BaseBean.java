/*
 * Base response bean, extended by AdminMagBean, that carries a status code and message plus a
 * separate request status and message, each with its own accessors.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.io.Serializable;

/**
 * 接口返回的基本数据格式
 * 
 * 
 */
public class BaseBean implements Serializable {
	/**
	 * 接口请求成功
	 */
	public static final int HTTP_OK = 0;
	
	
	
	private static final long serialVersionUID = -1764130481494229270L;
	/**
	 * Starts at -1 so a bean that was never filled in does not equal HTTP_OK; the public field and
	 * getStatue/setStatue reach the same value.
	 */
	public int statue = -1;
	/**
	 * 部分接口会返回msg
	 */
	public String msg = "";

	/**
	 * 获取接口请求状态 有错误并且有提示的错误，会在requstStatusMsg中写明
	 * 
	 */
	private int requestStatus;
	private String requstStatusMsg = "";

	public BaseBean() {
		statue = -1;
	}

	public int getRequestStatus() {
		return requestStatus;
	}

	public void setRequestStatus(int requestStatus) {
		this.requestStatus = requestStatus;
	}

	public String getRequstStatusMsg() {
		return requstStatusMsg;
	}

	public void setRequstStatusMsg(String requstStatusMsg) {
		this.requstStatusMsg = requstStatusMsg;
	}

	public int getStatue() {
		return statue;
	}

	public void setStatue(int statue) {
		this.statue = statue;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
