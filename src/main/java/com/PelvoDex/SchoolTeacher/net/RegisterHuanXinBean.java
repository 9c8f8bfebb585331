/*
 * Holds a single status code, kept as a String exactly as it was set.
 */
package com.PelvoDex.SchoolTeacher.net;

public class RegisterHuanXinBean {

    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
