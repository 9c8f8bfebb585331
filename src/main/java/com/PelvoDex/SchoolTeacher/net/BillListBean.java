/*
 * Flat serializable record of thirteen fields with plain get/set pairs that store and return
 * values unchanged; no field is computed or validated.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.io.Serializable;

public class BillListBean implements Serializable {
	/**
	 * A fixed serialVersionUID keeps Java deserialization from rejecting stored instances after
	 * compatible class changes, as it would if the runtime computed the ID.
	 */
	private static final long serialVersionUID = 2237630832963474402L;

	private String applicationNum;
	private String applicationTime;
	/**
	 * Amounts are ints, so fractional values can't be held; costAmount and reimburseBalance are
	 * independent, and nothing here subtracts one from the other.
	 */
	private int costAmount;
	private String costContent;
	private int costTypeId;
	private String dictName;
	/**
	 * An int flag with no checked range; unset, it reads 0.
	 */
	private int isPay;
	/**
	 * personId is a String while schoolId and reimburseId are ints, so comparing it with numeric
	 * ids needs a conversion.
	 */
	private String personId;
	private int reimburseBalance;
	private int reimburseId;
	private int schoolId;
	private String useTime;
	private int voucherNum;

	public String getApplicationNum() {
		return applicationNum;
	}

	public void setApplicationNum(String applicationNum) {
		this.applicationNum = applicationNum;
	}

	public String getApplicationTime() {
		return applicationTime;
	}

	public void setApplicationTime(String applicationTime) {
		this.applicationTime = applicationTime;
	}

	public int getCostAmount() {
		return costAmount;
	}

	public void setCostAmount(int costAmount) {
		this.costAmount = costAmount;
	}

	public String getCostContent() {
		return costContent;
	}

	public void setCostContent(String costContent) {
		this.costContent = costContent;
	}

	public int getCostTypeId() {
		return costTypeId;
	}

	public void setCostTypeId(int costTypeId) {
		this.costTypeId = costTypeId;
	}

	public String getDictName() {
		return dictName;
	}

	public void setDictName(String dictName) {
		this.dictName = dictName;
	}

	public int getIsPay() {
		return isPay;
	}

	public void setIsPay(int isPay) {
		this.isPay = isPay;
	}

	public String getPersonId() {
		return personId;
	}

	public void setPersonId(String personId) {
		this.personId = personId;
	}

	public int getReimburseBalance() {
		return reimburseBalance;
	}

	public void setReimburseBalance(int reimburseBalance) {
		this.reimburseBalance = reimburseBalance;
	}

	public int getReimburseId() {
		return reimburseId;
	}

	public void setReimburseId(int reimburseId) {
		this.reimburseId = reimburseId;
	}

	public int getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(int schoolId) {
		this.schoolId = schoolId;
	}

	public String getUseTime() {
		return useTime;
	}

	public void setUseTime(String useTime) {
		this.useTime = useTime;
	}

	public int getVoucherNum() {
		return voucherNum;
	}

	public void setVoucherNum(int voucherNum) {
		this.voucherNum = voucherNum;
	}
}
