/*
 * A serializable record of one income or expense line: its date, order number, amount and usage.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import java.io.Serializable;

/**
 * 动态获取支出和收入，这是一条条支出收入的（目前这个类没有用）
 *
 */

@Deprecated
public class FundEntity implements Serializable{
    public String date; 
    public String orderNumber;
    public float  money;
    public String usage;
    
}
