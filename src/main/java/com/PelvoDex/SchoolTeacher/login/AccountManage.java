/*
 * Persists the logged-in account's profile in a SchoolShare store named "account" and exposes it
 * through static getters and setters. getInstance must run once first, because it sets the static
 * context and store that every other static method reads. After a login, storeAccountInfo copies a
 * LoginBean into the store. It flattens the bean's school-area list into numbered keys plus a
 * stored count. Update-flag, apk download and image-uri values are written separately by their own
 * setters.
 */
package com.PelvoDex.SchoolTeacher.login;

import android.content.Context;
import android.text.TextUtils;

import com.PelvoDex.SchoolTeacher.net.LoginBean;
import com.PelvoDex.SchoolTeacher.util.SchoolShare;

public class AccountManage {
    public final static int HAVE_NEW_VERSION = 0;
    public final static int DONT_HAVE_NEW_VERSION = 1;
    /**
     * Shared instance, created lazily by getInstance and never replaced, so a Context passed in a
     * later call is ignored.
     */
    public static AccountManage am;
    public final static String USERID = "userid";// 用户ID
    public final static String EMPLOYMENT = "employment";
    public final static String VERSION = "version";// 版本
    public final static String USERNAME = "username";// 用户名
    public final static String SCHOOLID = "schoolid";// 学校ID
    public final static String PERSONID = "personid";// 人员ID
    public final static String GENDER = "gender";// 性别
    public final static String SCHOOLNAME = "schoolname";// 学校名称
    public final static String SCHOOLAREANAME = "schoolarea";
    public final static String SCHOOLAREANUM = "schoolAreaNum";
    public final static String SCHOOLLOGO = "schoolLogo";// 学校图标
    public final static String STR_HASNEWVERSION = "hasNewVersion";
    /**
     * Static store shared by the static methods; it stays null until the constructor runs.
     */
    private static SchoolShare pre;
    public final static String PWD = "pwd";
    private static Context context;
    public final static String APPURL = "appURL";// apk下载地址
    public final static String APPNAME = "appName";// apk名称
    public final static String IMAGEURI = "imageuri";

    /**
     * Not synchronized; the Context from the first call is kept in a static field until the
     * process ends.
     */
    public static AccountManage getInstance(Context c) {
        if (am == null) {
            am = new AccountManage(c);
        }

        return am;
    }

    private AccountManage(Context c) {
        context = c;
        pre = new SchoolShare(context, "account");
    }

    // 存储登陆请求完全部信息的方法
    public void storeAccountInfo(LoginBean bean) {
        pre.storeString(USERNAME, bean.getUserName());
        pre.storeInt(USERID, bean.getUserID());
        pre.storeInt(EMPLOYMENT, bean.getEmployment());
        pre.storeInt(VERSION, bean.getVersion());
        pre.storeString(SCHOOLNAME, bean.getSchoolName());
        // The logo key receives the bean's head-image URL, which getSchoolLogo later returns.
        pre.storeString(SCHOOLLOGO, bean.getHeadImageUrl());
        pre.storeInt(SCHOOLID, bean.getSchoolID());
        pre.storeInt(GENDER, bean.getUserGender());
        storePersonId(bean.getPersonId());
        // The count is stored with the areas so readers can loop over keys schoolarea_0 up to
        // count-1. For example, two areas with IDs 5 and 7 give schoolAreaNum = 2, schoolarea_0 =
        // "5$$name" and schoolarea_1 = "7$$name". Readers must split each value on "$$".
        int listSize = bean.getSchoolA().size();
        setSchoolAreaNum(listSize);

        SchoolArea item;

        // 每个校区按 "ID$$名称" 的格式存储
        for (int i = 0; i < listSize; i++) {
            item = bean.getSchoolA().get(i);
            pre.storeString(SCHOOLAREANAME + "_" + i, item.getSchoolAreaID()
                    + "$$" + item.getSchoolAreaName());
        }
    }// storeAccountInfo

    public static void setSchoolAreaNum(int nums) {
        pre.storeInt(SCHOOLAREANUM, nums);
    }// setSchoolAreaNum

    public static int getSchoolAreaNums() {
        return pre.fetchInt(SCHOOLAREANUM);
    }// getSchoolAreaNums

    public static void storePersonId(int personid) {
        pre.storeInt(PERSONID, personid);
    }// storePersonId

    public static int getPersonId() {
        // When pre is null, this getter rebuilds the store from the saved context before reading,
        // instead of dereferencing null like the other getters.
        if (pre!=null){
            return pre.fetchInt(PERSONID);
        }else {
            pre = new SchoolShare(context, "account");
            return pre.fetchInt(PERSONID);
        }

    }// getPersonId

    public static String getSchoolLogo() {
        // Default asset image, returned when the stored logo is empty or missing.
        String schoolLogoImageUrl = "file:///android_asset/ico_system.png";
        if (!TextUtils.isEmpty(pre.fetchString(SCHOOLLOGO))) {
            schoolLogoImageUrl = pre.fetchString(SCHOOLLOGO);
        }
        return schoolLogoImageUrl;
    }// getSchoolLogo

    public static int getUserId() {
        return pre.fetchInt(USERID);
    }// getUserid

    public static int getSchoolId(){
        return pre.fetchInt(SCHOOLID);
    }//getSchoolId

    public static void setUpdateVer(int n) {
        pre.storeInt(STR_HASNEWVERSION, n);
    }

    public static int getUpdateVer() {
        return pre.fetchInt(STR_HASNEWVERSION);
    }

    public static void setAppName(String str) {
        pre.storeString(APPNAME, str);
    }//setAppName

    public static String getAppName() {
        return pre.fetchString(APPNAME);
    }//getAppName

    public static void setApkDownloadUrl(String str) {
        pre.storeString(APPURL, str);
    }//setApkDownloadUrl

    public static String getApkDownloadUrl() {
        return pre.fetchString(APPURL);
    }//getApkDownloadUrl

    public static void saveImageUri(String uri) {
        pre.storeString(IMAGEURI, uri);
    }//saveImageUri

    public static String getImageUri() {
        return pre.fetchString(IMAGEURI);
    }//getImageUri

}
