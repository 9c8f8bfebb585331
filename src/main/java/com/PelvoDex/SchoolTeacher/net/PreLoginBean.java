/*
 * Holds a list of pre-login entries on top of BaseBean, plus a public isSaved flag that starts
 * false and is read and written directly.
 */
package com.PelvoDex.SchoolTeacher.net;

import java.util.ArrayList;
import java.util.List;

public class PreLoginBean extends BaseBean {
    private static final long serialVersionUID = -685392972749893307L;
    public boolean isSaved = false;
    private List<PreLoginItemBean> preList = new ArrayList<PreLoginItemBean>();

    public List<PreLoginItemBean> getPreList() {
        return preList;
    }

    public void setPreList(List<PreLoginItemBean> preList) {
        this.preList = preList;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
