/*
 * Holds a request status code and message plus a data object whose only content is a list of
 * customers. Each customer is an id and name pair, and all types are serializable and have only
 * accessors.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.io.Serializable;
import java.util.List;

public class ChangeLoginBean implements Serializable {

	private static final long serialVersionUID = -3246467332811163076L;
	/**
	 * An int status with no defined values here; unset, it reads 0.
	 */
	private int requestStatus;
	/**
	 * The field and its accessors use the spelling requstStatusMsg, so any name-based mapping must
	 * match that spelling.
	 */
	private String requstStatusMsg;
	private DataEntity data;

	public void setRequestStatus(int requestStatus) {
		this.requestStatus = requestStatus;
	}

	public void setRequstStatusMsg(String requstStatusMsg) {
		this.requstStatusMsg = requstStatusMsg;
	}

	public void setData(DataEntity data) {
		this.data = data;
	}

	public int getRequestStatus() {
		return requestStatus;
	}

	public String getRequstStatusMsg() {
		return requstStatusMsg;
	}

	public DataEntity getData() {
		return data;
	}

	public static class DataEntity implements Serializable {

		private static final long serialVersionUID = 5487727367290383482L;
		/**
		 * Null until setCustomer is called; the list reference is stored as given, not copied.
		 */
		private List<CustomerEntity> customer;

		public void setCustomer(List<CustomerEntity> customer) {
			this.customer = customer;
		}

		public List<CustomerEntity> getCustomer() {
			return customer;
		}

		public static class CustomerEntity implements Serializable {
			private String customerId;
			private String customerName;

			public void setCustomerId(String customerId) {
				this.customerId = customerId;
			}

			public void setCustomerName(String customerName) {
				this.customerName = customerName;
			}

			public String getCustomerId() {
				return customerId;
			}

			public String getCustomerName() {
				return customerName;
			}
		}
	}
}
