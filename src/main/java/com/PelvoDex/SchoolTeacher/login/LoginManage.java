package com.PelvoDex.SchoolTeacher.login;

import android.content.Context;

import com.PelvoDex.SchoolTeacher.util.SchoolShare;

import java.util.Set;

/**
 * 登陆管理类
 */
public class LoginManage {
	
	/**
	 * Set only by the private constructor, so getInstance must run once before any static method
	 * here, or share is still null and every call throws NullPointerException.
	 */
	private static SchoolShare share;
	
	private static LoginManage instance;
	
  private static final String USERACCOUNT_SET = "useraccount_set";//设置账号集合    
  private static final String ACCOUNTNUMBER = "accNum"; // 账号保存的数量
  private static final String CUSTOMERID = "customerId"; // 学校ID
  public static final String PWD = "pwd"; // 密码  
  public static final String USER_NAME = "name";  // 用户名
  private static final String CUSTOMERNAME = "customerName";
  public static final String BGRESID = "backgroundResourceId";// 默认的背景id
  
  public static final String CUR_SELECT_USERANME = "CUR_SELECT_USERNAME";// 当前选中了
  public static final String AUTOLOGIN= "autoLogin"; // 自动登陆
  
  public static final String ISFIRSTLOGIN= "isFirstLogin"; // 首次登陆
  
  /** 保存被选中的学校区域ID */
  public static final String THE_SELECED_SCHOOLAREA_ID = "selected_schoolareaid";
  
  private static final String WELCOME = "welcome";
  
  private static final String TEACHERINFO="teacherinfo";
  
  private static final String ALLCONTACT = "AllContact"; // 联系人信息
  
  private static final String SELECTED_ACCOUNT = "selectAccount";
  
  public static final String MSG_NOTIFY = "msgNotify"; // 接收新消息提示
  public static final String MSG_VIBRATE = "msgVibrate"; // 振动
  public static final String MSG_RING = "msgRing"; // 铃声
  
  private static final String SIGNWAY = "signWay"; // 签到方式
	
	
	/**
	 * 初始化
	 */
	private LoginManage(Context context){
		share = new SchoolShare(context,SchoolShare.LOGIN);
	}
	
	/**
	 * Only the first call's context builds the store; later calls return the same instance and
	 * ignore their context.
	 */
	public static LoginManage getInstance(Context context){
		if(instance == null){
			instance = new LoginManage(context);
		}
		return instance;
	}
	
	
	
	/**
	 * 获取保存的密码和账号 的 个数
	 * @return
	 */
	public static int getAccountNumber(){
		return share.fetchInt(ACCOUNTNUMBER);
	}
	
	/**
	 * 保存 密码和 账号的 个数
	 * @param  num 账号的 个数
	 */
	public static void storeAccountNumber(int num){
		share.storeInt(ACCOUNTNUMBER, num);
	}
	
	/**
	 * 保存 密码和  账号 老师信息的 集合
	 * @param  i 账号序号
	 * @param  customerid 用户ID
	 * @param  userName 用户名
	 * @param  pwd 密码
	 * @param  strId 老师图片的ID
	 * @param  teacherName 老师名字
	 * @param  gender 老师的性别
	 * @param  schoolName 学校名
	 * @param  hasChild 是否选中
	 * 
	 * */
	 public static void storeAccountId(int i, String customerid, String userName,
				String pwd, String strId, String teacherName, int gender,
				String schoolName, boolean hasChild) {
		 	// Key is "customerId_" plus the index (i = 2 gives "customerId_2"); the value is the
		 	// eight arguments joined with "_" in parameter order, so a field that itself contains
		 	// "_" changes how many pieces the value splits into.
		 	share.storeString(CUSTOMERID+"_"+i, customerid+"_"+userName+"_"+pwd+"_"+strId+"_"+teacherName+"_"+gender+"_"+schoolName+"_"+hasChild);
		}
	 
 	/**
	 * 获取指定序号保存的账号信息
	 * @return
	 */
	public static String getAccountId(int num){
		return share.fetchString(CUSTOMERID+"_"+num);
	}
	
	/**
	 * 保存用户选中的账号信息
	 * @param customerid 选中的customerid
	 */
	public static void setSelectAccount(String customerid){
		share.storeString(SELECTED_ACCOUNT, customerid);
	}
	
	/**
	 * 获取选中的账号信息
	 */
	public static String getSelectAccount(){
		return share.fetchString(SELECTED_ACCOUNT);
	}
	
	
	/**
	 * 获取用户名
	 * @return
	 */
	public static String getUserName(){
		// The key is suffixed with the selected index (index 1 reads "name_1"), so storeUserName
		// must have used the same index that storeSelectedUserIndex saved.
		return share.fetchString(USER_NAME+"_"+getSelectedUserIndex());
	}
	
	/**
	 * 获取保存的密码
	 * @return
	 */
	public static String getPWD(){
		// Same index rule as getUserName: index 1 reads "pwd_1".
		return share.fetchString(PWD+"_"+getSelectedUserIndex());
	}
	
	/**
	 * 保存用户名
	 * @param name 用户名
	 */
	public static void storeUserName(int i,String name){
		share.storeString(USER_NAME+"_"+i, name);
	}
	
	/**
	 * 保存 密码
	 * @param pwd 密码
	 */
	public static void storePWD(int i, String pwd){
		share.storeString(PWD+"_"+i, pwd);
	}
	
	
	
	/**
	 * 保存用户的性别
	 * @param sex 
	 */
	public static void storeGender(int sex){
		// One key for all accounts, not suffixed by the account index, so storing for one account
		// replaces the value for every account.
		share.storeInt("USERSEX", sex);
	}
	
	/**
	 * 获取用户的性别
	 */
	public static int getGender(){
		return share.fetchInt("USERSEX");
	}

	/**
	 * 保存当前选中了
	 * @param id
	 */
	public static void storeSelectedUserIndex(int id){
		share.storeInt(CUR_SELECT_USERANME, id);
	}
	
	/**
	 * 获取当前选中了
	 * @return
	 */
	public static int getSelectedUserIndex(){
		return share.fetchInt(CUR_SELECT_USERANME);
	}
	
	/**
	 * 保存自动登陆
	 * @param b 是否自动登陆
	 */
	public static void storeAutoLogin(boolean b){
		share.storeBoolean(AUTOLOGIN,b);
	}
	
	/**
	 * 获取自动登陆
	 * @return
	 */
	public static boolean getAutoLogin(){
		return share.fetchBoolean(AUTOLOGIN);
	}
	
	/**
	 * 保存消息提示设置
	 * @param key MSG_NOTIFY、MSG_VIBRATE 或 MSG_RING
	 * @param on 是否打开
	 */
	public static void storeMsgSetting(String key, boolean on){
		share.storeInt(key, on ? 1 : 0);
	}
	
	/**
	 * 获取消息提示设置，未保存过时为打开
	 */
	public static boolean getMsgSetting(String key){
		return share.fetchInt(key) != 0;
	}
	
	/**
	 * 保存签到方式
	 * @param way 1 只签到，2 只签未到，0 都不选
	 */
	public static void storeSignWay(int way){
		share.storeInt(SIGNWAY, way);
	}
	
	/**
	 * 获取签到方式
	 */
	public static int getSignWay(){
		return share.fetchInt(SIGNWAY);
	}
	
	/**
	 * 保存是否首次登陆
	 * @param isFirstLogin
	 */
	public static void storeIsFirstLogin(boolean isFirstLogin){
		share.storeBoolean(ISFIRSTLOGIN, isFirstLogin);
	}
	
	public static boolean getIsFirstLogin(){
		return share.fetchBoolean(ISFIRSTLOGIN);
	}
	
	
	/** 保存选中的校区ID */
	public static void storeSelectSchoolArea(int schoolareaid){
		share.storeInt(THE_SELECED_SCHOOLAREA_ID, schoolareaid);
	}
	
	/** 获取选中的校区ID */
	public static int getSelectedSchoolAreaID(){
		return share.fetchInt(THE_SELECED_SCHOOLAREA_ID);
	}

	/**
	 * 获取是否看过welcome界面
	 * @return
	 */
	public static int getWelcome(){
		return share.fetchInt(WELCOME);
	}
	
	
	/**
	 * 保存看了welcome界面
	 */
	public static void saveWelcom(){
		// The value 1 marks the welcome screen as seen; nothing else in this class writes WELCOME.
		share.storeInt(WELCOME, 1);
	}	
	
	/**
	 * 保存皮肤id
	 * @param bgResId
	 */
	public static void setBackGroundResId(int bgResId) {
        share.storeInt(BGRESID, bgResId);
    }
	
	/**
	 * 获取皮肤id
	 */
	public static int getBackGroundResId() {
		return share.fetchInt(BGRESID);
    }
	
	/**
	 * 保存教师信息集合
	 * @param teacherName
	 * @param set
	 */
	public static void setTeacherInfo(String teacherName,Set<String> set){
		share.storeSetString(TEACHERINFO, set);
	}
	
	/**
	 * 获取教师信息集合
	 * @param set
	 */
	public static Set<String> getTeacherInfo(String set){
		return share.fetSetString(TEACHERINFO);
	}
		
	/**
	 * 保存账号信息集合
	 * @param accountName
	 * @param set
	 */
	public static void setAccountInfo(String accountName,Set<String> set){
		// Every account shares the one USERACCOUNT_SET key, so each call replaces the whole stored
		// set.
		share.storeSetString(USERACCOUNT_SET, set);
	}
	
	/**
	 * 获取账号信息集合
	 * @param accountName
	 */
	public static Set<String> getAccountInfo(String accountName){
		return share.fetSetString(USERACCOUNT_SET);
	}
	
	
	/**
	 * 保存所有联系人信息
	 * @param allcontacts
	 */
	public static void storeAllContact(String allcontacts){
		share.storeString(ALLCONTACT, allcontacts);
	}
	
	/**
	 * 获取所有联系人信息
	 * @return
	 */
	public static String getAllContact(){
		return share.fetchString(ALLCONTACT);
	}
	
	
	/**
	 * 保存消息数
	 * @param msgNum
	 */
	public static void storeEaseMsgNum(int msgNum){
		share.storeInt("MSGNUM", msgNum);
	}
	
	/**
	 * 获取消息数
	 * @return
	 */
	public static int getEaseMsgNum(){
		return share.fetchInt("MSGNUM");
	}
	
	
	/** 保存学生信息 */
	public static void setStudentName(String username,int id){
		// The username itself is the key, so a username equal to another key in this store, such
		// as "MSGNUM" or "pwd_0", overwrites that entry.
		share.storeInt(username, id);
	}
	
	/** 获取学生信息 */
	public static int getStudentId(String username){
		return share.fetchInt(username);
	}
}
