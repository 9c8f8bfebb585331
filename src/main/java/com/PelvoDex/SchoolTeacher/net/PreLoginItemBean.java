/*
 * Holds one pre-login entry as public mutable fields with no accessors; the two flags start false,
 * the strings null and the gender 0.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.io.Serializable;

public class PreLoginItemBean implements Serializable {

    public boolean isChecked = false;
    public boolean isCb = false;
    public String customerId;
    public int teacherGender;
    public String teacherImageUrl;
    public String teacherName;
    public String userName;
    public String password;
    public String customerName ;
}
