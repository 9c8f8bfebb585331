/*
 * Turns the server's JSON responses into the app's bean objects, and builds the JSON request
 * bodies that upload attendance sign-ins. Every public parse method except parseVersion throws
 * NullPointerException on a null or empty string, so callers must check the response text first.
 * The hand-written parsers walk org.json objects key by key, usually read the data only when
 * requestStatus is 0, and catch JSONException by printing it and returning whatever was filled so
 * far. The other parsers hand the whole string to fastjson. The sign-in parsers fill
 * StuSignEntity, StuSignArriveAndNotArrive and AttendClassStudentBean objects, which the pack
 * methods later turn back into upload strings by concatenation. All members are static and share
 * no mutable state.
 */
package com.PelvoDex.SchoolTeacher.util;

import android.text.TextUtils;
import android.util.Log;

import com.PelvoDex.SchoolTeacher.business.thingshare.ThingShareEntity;
import com.PelvoDex.SchoolTeacher.login.SchoolArea;
import com.PelvoDex.SchoolTeacher.net.AdminMagBean;
import com.PelvoDex.SchoolTeacher.net.AppVersion;
import com.PelvoDex.SchoolTeacher.net.AttendClassStudentBean;
import com.PelvoDex.SchoolTeacher.net.BdrcBean;
import com.PelvoDex.SchoolTeacher.net.BillListBean;
import com.PelvoDex.SchoolTeacher.net.BuDianStudentBean;
import com.PelvoDex.SchoolTeacher.net.ChangeLoginBean;
import com.PelvoDex.SchoolTeacher.net.ChangePwdBean;
import com.PelvoDex.SchoolTeacher.net.ChangeSchoolAreaBean;
import com.PelvoDex.SchoolTeacher.net.CheckMessage;
import com.PelvoDex.SchoolTeacher.net.ClassHistoryWorkBean;
import com.PelvoDex.SchoolTeacher.net.ClassListBean;
import com.PelvoDex.SchoolTeacher.net.ClassPeriodEntity;
import com.PelvoDex.SchoolTeacher.net.ClassSourceHistory;
import com.PelvoDex.SchoolTeacher.net.ContactListBean;
import com.PelvoDex.SchoolTeacher.net.CourseDetailBean;
import com.PelvoDex.SchoolTeacher.net.DictBean;
import com.PelvoDex.SchoolTeacher.net.ExecutiveKCJXBean;
import com.PelvoDex.SchoolTeacher.net.ExecutiveKCTFBean;
import com.PelvoDex.SchoolTeacher.net.ExecutiveKCYHBean;
import com.PelvoDex.SchoolTeacher.net.ExecutiveQueryBean;
import com.PelvoDex.SchoolTeacher.net.ExecutiveXSTKBean;
import com.PelvoDex.SchoolTeacher.net.GeneralExecBean;
import com.PelvoDex.SchoolTeacher.net.GetAllContactBean;
import com.PelvoDex.SchoolTeacher.net.GetVipCourseBean;
import com.PelvoDex.SchoolTeacher.net.GroupsBean;
import com.PelvoDex.SchoolTeacher.net.HistoryStuBean;
import com.PelvoDex.SchoolTeacher.net.HistoryVipStudentBean;
import com.PelvoDex.SchoolTeacher.net.LessonBean;
import com.PelvoDex.SchoolTeacher.net.LessonDetailBean;
import com.PelvoDex.SchoolTeacher.net.LessonDetailItemBean;
import com.PelvoDex.SchoolTeacher.net.LoginBean;
import com.PelvoDex.SchoolTeacher.net.MyAllVipStudentBean;
import com.PelvoDex.SchoolTeacher.net.MyCollectionBean;
import com.PelvoDex.SchoolTeacher.net.PermissionClass;
import com.PelvoDex.SchoolTeacher.net.PersonBean;
import com.PelvoDex.SchoolTeacher.net.PreLoginBean;
import com.PelvoDex.SchoolTeacher.net.PreLoginItemBean;
import com.PelvoDex.SchoolTeacher.net.RegisterHuanXinBean;
import com.PelvoDex.SchoolTeacher.net.SchoolNotifyBean;
import com.PelvoDex.SchoolTeacher.net.SearchStudentBean;
import com.PelvoDex.SchoolTeacher.net.SearchsBean;
import com.PelvoDex.SchoolTeacher.net.SourceHistoryBean;
import com.PelvoDex.SchoolTeacher.net.StuSignArriveAndNotArrive;
import com.PelvoDex.SchoolTeacher.net.StuSignEntity;
import com.PelvoDex.SchoolTeacher.net.TeachResultBean;
import com.PelvoDex.SchoolTeacher.net.TeacherAssess;
import com.PelvoDex.SchoolTeacher.net.TeacherGroupBean;
import com.PelvoDex.SchoolTeacher.net.UploadBean;
import com.PelvoDex.SchoolTeacher.net.VipClassBean;
import com.PelvoDex.SchoolTeacher.net.VipSourceHistory;
import com.PelvoDex.SchoolTeacher.net.ZCBean;
import com.PelvoDex.SchoolTeacher.net.ZCBean.DataEntity.ApproInfoEntity;
import com.PelvoDex.SchoolTeacher.net.ZCBean.DataEntity.DetailEntity;
import com.PelvoDex.SchoolTeacher.net.ZCBean.DataEntity.ExecInfoEntity;
import com.PelvoDex.SchoolTeacher.net.ZCBean.DataEntity.PayEntity;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 有关json数据解析
 * 
 */
public class JsonUtil {

	/**
	 * Quote and colon fragments for hand-built JSON text. packageUpdateJson and
	 * packageVipClassUpdateJson declare locals with the same names and values, which hide these
	 * inside those methods.
	 */
	private static final String COLON = ":";
	private static final String MARK = "\"";

	/**
	 * 解析账号登陆后预加载
	 * 
	 * @param jsonstr
	 * @return
	 */
	public static PreLoginBean parsepreLogin(String jsonstr) {
		// TextUtils.isEmpty is true for both null and "", so either input throws here rather than
		// producing an empty bean.
		if (TextUtils.isEmpty(jsonstr)) {
			throw new NullPointerException("jsonstr 不能是空");
		}
		PreLoginBean bean = new PreLoginBean();
		try {
			JSONObject jo = new JSONObject(jsonstr);
			// The status and message are read before any branch, so both keys must exist even in
			// failure responses. If one is missing, the catch below returns the bean with only the
			// fields set so far.
			int requestStatus = jo.getInt("requestStatus");
			bean.setRequestStatus(requestStatus);
			String requstStatusMsg = jo.getString("requstStatusMsg");
			bean.setRequstStatusMsg(requstStatusMsg);
			// Only status 0 carries a data object. Any other status returns the bean with just the
			// status and message filled.
			if (requestStatus == 0) {
				JSONObject jd = jo.getJSONObject("data");
				JSONArray ja = jd.getJSONArray("customer");
				int size = ja.length();
				// Customers are appended in server order. If an entry lacks customerId or
				// customerName, the loop stops at that entry and the earlier items stay in the
				// list.
				for (int i = 0; i < size; i++) {
					PreLoginItemBean item = new PreLoginItemBean();
					JSONObject jdata_a = ja.getJSONObject(i);
					item.customerId = jdata_a.getString("customerId");
					item.customerName = jdata_a.getString("customerName");
					bean.getPreList().add(item);
				}
			}
		} catch (JSONException e) {
			// Parse errors are only printed. The caller gets a normal return and must inspect
			// requestStatus and the list to tell success from failure.
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * 解析登陆后的json响应数据
	 * 
	 * @param jsonstr
	 * @return
	 */
	public static LoginBean parseLoginJson(String jsonstr) {
		if (TextUtils.isEmpty(jsonstr)) {
			throw new NullPointerException("jsonstr 不能是空");
		}
		LoginBean bean = new LoginBean();
		try {
			JSONObject jo = new JSONObject(jsonstr);
			// Same status handling as parsepreLogin: the status is stored first, so it survives
			// even if a later key is missing.
			int requestStatus = jo.getInt("requestStatus");
			bean.setRequestStatus(requestStatus);
			String requstStatusMsg = jo.getString("requstStatusMsg");
			bean.setRequstStatusMsg(requstStatusMsg);
			if (requestStatus == 0) {
				JSONObject jodata = jo.getJSONObject("data");
				bean.setUserName(jodata.getString("userName"));
				bean.setUserID(jodata.getInt("userID"));
				bean.setEmployment(jodata.getInt("employment"));
				bean.setUserGender(jodata.getInt("userGender"));
				bean.setVersion(jodata.getInt("version"));
				bean.setSchoolID(jodata.getInt("schoolID"));
				bean.setSchoolName(jodata.getString("schoolName"));
				// The server key here is lowercase "personid", unlike the camel-case keys around
				// it.
				bean.setPersonId(jodata.getInt("personid"));
				bean.setSchoolLogo(jodata.getString("schoolLogo"));
				JSONArray ja = jodata.getJSONArray("schoolArea");
				int length = ja.length();
				// The area list is attached to the bean before it is filled, so an empty
				// schoolArea array still leaves an empty list on the bean.
				ArrayList<SchoolArea> sa = new ArrayList<SchoolArea>();
				bean.setSchoolA(sa);
				if (length >= 1) {
					for (int i = 0; i < length; i++) {
						SchoolArea area = new SchoolArea();
						// Each area needs both schoolAreaID and schoolAreaName. A missing key ends
						// parsing here and skips every field read after the loop.
						JSONObject joa = ja.getJSONObject(i);
						area.setSchoolAreaID(joa.getInt("schoolAreaID"));
						area.setSchoolAreaName(joa.getString("schoolAreaName"));
						bean.getSchoolA().add(area);
					}
				}
				// These counters and strings are read only after the area loop succeeds. A
				// malformed area entry leaves them at the bean's defaults.
				bean.setHaveLessson(jodata.getInt("haveLesson"));
				bean.setVipNums(jodata.getInt("vipNums"));
				bean.setClassNums(jodata.getInt("classNums"));
				bean.setTeachLesson(jodata.getString("teachLesson"));
				bean.setHeadImageUrl(jodata.getString("headImageUrl"));
				bean.setSchoolNotifyMsgNums(jodata.getInt("schoolNotifyMsgNums"));
				bean.setAdminManageMsgNums(jodata.getInt("adminManageMsgNums"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * 解析修改登陆后的json，用于封装数据
	 * 
	 * @param json
	 * @return
	 */
	public static ChangeLoginBean pareChangeLogin(String json) {
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		// fastjson maps keys to ChangeLoginBean properties by name. Its own parse exceptions are
		// not caught here and propagate to the caller.
		ChangeLoginBean clb = JSON.parseObject(json, ChangeLoginBean.class);
		return clb;
	}

	/**
	 * 解析上传图片返回的json
	 * 
	 * @param jsonstr
	 * @return
	 */
	public static UploadBean parseUploadImage(String jsonstr) {
		if (TextUtils.isEmpty(jsonstr)) {
			throw new NullPointerException("jsonstr 不能是空");
		}
		UploadBean bean = new UploadBean();
		try {
			JSONObject jo = new JSONObject(jsonstr);
			// Only the status and message are read, and they go straight into the bean's public
			// fields rather than through setters.
			int requestStatus = jo.getInt("requestStatus");
			bean.statue = requestStatus;
			String requstStatusMsg = jo.getString("requstStatusMsg");
			bean.msg = requstStatusMsg;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * 解析修改密码返回的json
	 * 
	 * @param jsonstr
	 * @return
	 */
	public static ChangePwdBean parseChangePwd(String jsonstr) {
		if (TextUtils.isEmpty(jsonstr)) {
			throw new NullPointerException("jsonstr 不能是空");
		}
		ChangePwdBean bean = new ChangePwdBean();
		try {
			JSONObject jo = new JSONObject(jsonstr);
			// Same two-field shape as parseUploadImage. The status is kept even if the message key
			// is absent.
			int requestStatus = jo.getInt("requestStatus");
			bean.statue = requestStatus;
			String requstStatusMsg = jo.getString("requstStatusMsg");
			bean.msg = requstStatusMsg;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * 解析切换校区返回的json
	 * 
	 * @param jsonstr
	 * @return
	 */
	public static ChangeSchoolAreaBean parseChangeSchool(String jsonstr) {
		if (TextUtils.isEmpty(jsonstr)) {
			throw new NullPointerException("jsonstr 不能是空");
		}
		ChangeSchoolAreaBean bean = new ChangeSchoolAreaBean();
		try {
			JSONObject jo = new JSONObject(jsonstr);
			int requestStatus = jo.getInt("requestStatus");
			bean.setRequestStatus(requestStatus);
			String requstStatusMsg = jo.getString("requstStatusMsg");
			bean.setRequstStatusMsg(requstStatusMsg);
			// The data mapping matches parseLoginJson except that neither personid nor schoolLogo
			// is read.
			if (requestStatus == 0) {
				JSONObject jodata = jo.getJSONObject("data");
				bean.setUserName(jodata.getString("userName"));
				bean.setUserID(jodata.getInt("userID"));
				bean.setEmployment(jodata.getInt("employment"));
				bean.setUserGender(jodata.getInt("userGender"));
				bean.setVersion(jodata.getInt("version"));
				bean.setSchoolID(jodata.getInt("schoolID"));
				bean.setSchoolName(jodata.getString("schoolName"));
				JSONArray ja = jodata.getJSONArray("schoolArea");
				int length = ja.length();
				ArrayList<SchoolArea> sa = new ArrayList<SchoolArea>();
				bean.setSchoolA(sa);
				// As in parseLoginJson, the area list is set before filling, so zero areas give an
				// empty list rather than none.
				if (length >= 1) {
					for (int i = 0; i < length; i++) {
						SchoolArea area = new SchoolArea();
						JSONObject joa = ja.getJSONObject(i);
						area.setSchoolAreaID(joa.getInt("schoolAreaID"));
						area.setSchoolAreaName(joa.getString("schoolAreaName"));
						bean.getSchoolA().add(area);
					}
				}
				bean.setHaveLessson(jodata.getInt("haveLesson"));
				bean.setVipNums(jodata.getInt("vipNums"));
				bean.setClassNums(jodata.getInt("classNums"));
				bean.setTeachLesson(jodata.getString("teachLesson"));
				bean.setHeadImageUrl(jodata.getString("headImageUrl"));
				bean.setSchoolNotifyMsgNums(jodata.getInt("schoolNotifyMsgNums"));
				bean.setAdminManageMsgNums(jodata.getInt("adminManageMsgNums"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * 解析课程表json响应
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static LessonBean parseLessonBean(String jsonStr) {
		if (TextUtils.isEmpty(jsonStr)) {
			throw new NullPointerException("jsonstr 不能是空");
		}
		LessonBean bean = new LessonBean();
		try {
			JSONObject jo = new JSONObject(jsonStr);
			int requestStatus = jo.getInt("requestStatus");
			bean.setRequestStatus(requestStatus);
			String requstStatusMsg = jo.getString("requstStatusMsg");
			bean.setRequstStatusMsg(requstStatusMsg);
			if (requestStatus == 0) {
				// The key is spelled "requsetMonthIndex" exactly as the server sends it, and the
				// method reads it only on success.
				bean.setRequsetMonthIndex(jo.getInt("requsetMonthIndex"));
				// haveLesson and stopLesson are plain integer arrays copied element by element.
				// Each list is set on the bean right after its own loop, so a bad stopLesson array
				// still leaves haveLesson stored.
				JSONArray jha = jo.getJSONArray("haveLesson");
				int HaveLen = jha.length();
				List<Integer> hl = new ArrayList<Integer>();
				for (int jhai = 0; jhai < HaveLen; jhai++) {
					hl.add(jha.getInt(jhai));
				}
				bean.setHaveLesson(hl);
				JSONArray jsa = jo.getJSONArray("stopLesson");
				List<Integer> sl = new ArrayList<Integer>();
				int stopLen = jsa.length();
				for (int jhai = 0; jhai < stopLen; jhai++) {
					sl.add(jsa.getInt(jhai));
				}
				bean.setStopLesson(sl);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * 解析课程表详情
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static LessonDetailBean parseLessonDetailBean(String jsonStr) {
		if (TextUtils.isEmpty(jsonStr)) {
			throw new NullPointerException("jsonstr 不能是空");
		}
		LessonDetailBean bean = new LessonDetailBean();
		try {
			JSONObject jo = new JSONObject(jsonStr);
			int requestStatus = jo.getInt("requestStatus");
			bean.setRequestStatus(requestStatus);
			String requstStatusMsg = jo.getString("requstStatusMsg");
			bean.setRequstStatusMsg(requstStatusMsg);
			// date and courseCount are read before the status check. A failure response without
			// them therefore throws and keeps only the status and message.
			String date = jo.getString("date");
			bean.setDate(date);
			int courseCount = jo.getInt("courseCount");
			bean.setCourseCount(courseCount);
			if (requestStatus == 0) {
				// The lesson list is given to the bean only after every item parses. One bad item
				// leaves lessonS unset and drops the items read before it.
				List<LessonDetailItemBean> lesson = new ArrayList<LessonDetailItemBean>();
				JSONArray ja = jo.getJSONArray("data");
				int lenght = ja.length();
				for (int i = 0; i < lenght; i++) {
					JSONObject jsonItem = ja.getJSONObject(i);
					LessonDetailItemBean item = new LessonDetailItemBean();
					item.setCourseTime(jsonItem.getString("courseTime"));
					item.setCourse(jsonItem.getString("course"));
					item.setIsStop(jsonItem.getInt("isStop"));
					// The server key is askForLeavePersonNums, and the method stores it as a
					// string through setAskForLeaveNums.
					item.setAskForLeaveNums(jsonItem.getString("askForLeavePersonNums"));
					item.setIsAdjustLesson(jsonItem.getInt("isAdjustLesson"));
					item.setChangeTo(jsonItem.getString("changeTo"));
					item.setStudentName(jsonItem.getString("studentName"));
					item.setType(jsonItem.getString("type"));
					item.setClassRoomName(jsonItem.getString("classRoomName"));
					lesson.add(item);
				}
				bean.setLessonS(lesson);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * 解析课程表
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static CourseDetailBean parseLessonDetailBeanGSON(String jsonStr) {
		if (TextUtils.isEmpty(jsonStr)) {
			throw new NullPointerException("json 不能是空");
		}
		// Parses the whole response with fastjson. Keys without a matching CourseDetailBean
		// property are ignored, and fastjson exceptions reach the caller.
		CourseDetailBean cdb = JSON.parseObject(jsonStr, CourseDetailBean.class);
		return cdb;
	}

	/**
	 * 解析注册环信的json
	 * 
	 * @param json
	 * @return
	 */
	public static RegisterHuanXinBean parseRegisterHuanXinBean(String json) {
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		// Same fastjson pattern: the NullPointerException guard above, then a direct parseObject
		// with no catch.
		RegisterHuanXinBean rb = JSON.parseObject(json, RegisterHuanXinBean.class);
		return rb;
	}

	public static AppVersion parseVersion(String jsonstr) {
		// Unlike the other parsers, empty input returns this blank AppVersion instead of throwing.
		AppVersion bean = new AppVersion();
		if (!TextUtils.isEmpty(jsonstr)) {
			try {
				JSONObject jo = new JSONObject(jsonstr);
				bean.setAppName(jo.getString("fileName"));
				bean.setAppSize(jo.getInt("filesize"));
				// The download location is path and fileName joined with no separator added, so
				// path must end with its own slash: "files/" plus "app.apk" gives "files/app.apk".
				bean.setDownloadUrl(jo.getString("path") + jo.getString("fileName"));
				bean.setCurrentVersion(jo.getInt("verNum"));
				bean.setPhoneType(jo.getInt("type"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return bean;
	}

	/**
	 * 解析签到的接口返回的json，最多三个共用同一个数据实例化的类(除去缺勤列表的数据)。
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static List<StuSignEntity> parseStuSignFirstPage(String jsonStr) {
		// Each entry of the data array becomes one StuSignEntity, filled by the helper that
		// matches its courseType. No requestStatus is checked in this method.
		List<StuSignEntity> list = new ArrayList<StuSignEntity>();
		if (TextUtils.isEmpty(jsonStr)) {
			throw new NullPointerException("jsonstr 不能是空");
		}
		try {
			JSONObject jo = new JSONObject(jsonStr);
			JSONArray ja = jo.getJSONArray("data");
			int size = ja.length();
			// A zero-length array skips the loop and returns the empty list.
			if (size != 0) {
				for (int i = 0; i < size; i++) {
					StuSignEntity bean = new StuSignEntity();
					JSONObject jao = ja.getJSONObject(i);
					// courseType picks the helper. An unknown type still adds an unfilled bean,
					// which keeps list positions aligned with the data array.
					String type = jao.getString("courseType");

					if (type.equals("class")) {
						// The helpers catch their own JSONException, so a bad field leaves this
						// bean partly filled and the loop moves on. Only a missing courseType ends
						// the loop, keeping the beans already added.
						parseSignClass(jao, bean);
					} else if (type.equals("vip")) {
						parseSignStudent(jao, bean);
					} else if (type.equals("vipClass")) {
						parseVipClass(jao, bean);
					}
					list.add(bean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 解析班级的课程，type为class
	 * 
	 * @param jo
	 * @param sc
	 */
	private static void parseSignClass(JSONObject jo, StuSignEntity sc) {
		// Fields are set in order, and the first missing required key skips the rest of this bean.
		// courseNum, classPeriodId and chargeType are read only when present.
		try {
			sc.setAskNum(jo.getInt("askNum"));
			sc.setWeidaoNum(jo.getInt("weidaoNum"));
			sc.setArriveNum(jo.getInt("arriveNum"));
			sc.setAttendClassCount(jo.getString("attendClassCount"));
			if (jo.has("courseNum")) {
				sc.setCourseNum(jo.getString("courseNum"));
			}
			sc.setAttendClassId(jo.getString("attendClassId"));
			sc.setClassPeriodName(jo.getString("classPeriodName"));
			if (jo.has("classPeriodId")) {
				sc.setClassPeriodId(jo.getInt("classPeriodId"));
			}
			sc.setClassTypeId(jo.getInt("classTypeId"));
			sc.setStartTime(jo.getString("startTime"));
			sc.setEndTime(jo.getString("endTime"));
			sc.setPeriodNum(jo.getInt("periodNum"));
			sc.setPeriodStatus(jo.getInt("periodStatus"));
			sc.setStudentClassTimeTableId(jo.getInt("studentClassTimeTableId"));
			sc.setTeacherId(jo.getInt("teacherId"));
			sc.setCourseType(jo.getString("courseType"));
			// onceCount is required here. chargeType, read next, is optional, so an absent
			// chargeType leaves the bean's default in place.
			sc.setOnceCount(jo.getInt("onceCount"));
			if (jo.has("chargeType")) {
				sc.setChargeType(jo.getInt("chargeType"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析班级VIP,type为vipClass
	 * 
	 * @param jo
	 * @param sc
	 */
	private static void parseVipClass(JSONObject jo, StuSignEntity sc) {
		// vipClass entries carry vipClassName and vipTuitionFeeTypeId instead of the class period
		// and class type fields. The signing times, vipClassId, reason and chargeType are
		// optional.
		try {
			sc.setAskNum(jo.getInt("askNum"));
			sc.setWeidaoNum(jo.getInt("weidaoNum"));
			sc.setArriveNum(jo.getInt("arriveNum"));
			sc.setAttendClassCount(jo.getString("attendClassCount"));
			if (jo.has("courseNum")) {
				sc.setCourseNum(jo.getString("courseNum"));
			}
			if (jo.has("signingEndTime")) {
				sc.setSigningEndTime(jo.getString("signingEndTime"));
			}
			if (jo.has("signingStartTime")) {
				sc.setSigningStartTime(jo.getString("signingStartTime"));
			}
			sc.setAttendClassId(jo.getString("attendClassId"));
			sc.setVipClassName(jo.getString("vipClassName"));
			if (jo.has("vipClassId")) {
				sc.setVipClassId(jo.getInt("vipClassId"));
			}
			sc.setStartTime(jo.getString("startTime"));
			sc.setEndTime(jo.getString("endTime"));
			sc.setStudentClassTimeTableId(jo.getInt("studentClassTimeTableId"));
			sc.setTeacherId(jo.getInt("teacherId"));
			sc.setCourseType(jo.getString("courseType"));
			sc.setOnceCount(jo.getInt("onceCount"));
			// vipTuitionFeeTypeId is read as a string here, while parseClassStudentItem reads the
			// same key as an int.
			sc.setVipTuitionFeeTypeId(jo.getString("vipTuitionFeeTypeId"));
			if (jo.has("reason")) {
				sc.setReason(jo.getString("reason"));
			}
			if (jo.has("chargeType")) {
				sc.setChargeType(jo.getInt("chargeType"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析学生vip课程，type为vip
	 * 
	 * @param jo
	 * @param ss
	 */
	private static void parseSignStudent(JSONObject jo, StuSignEntity ss) {
		// vip entries describe one student rather than a class. They carry contact, progress,
		// leave and fee details instead of attendance counts.
		try {
			ss.setAttendClassCount(jo.getString("attendClassCount"));
			ss.setAttendClassStatus(jo.getString("attendClassStatus"));
			ss.setAttendClassId(jo.getString("attendClassId"));
			ss.setClassName(jo.getString("className"));
			ss.setContactMobile(jo.getString("contactMobile"));
			ss.setCourseName(jo.getString("courseName"));
			ss.setStudentId(jo.getInt("studentId"));
			ss.setStudentName(jo.getString("studentName"));
			ss.setGender(jo.getInt("gender"));
			// Empty text is replaced by "0.0" before Float.parseFloat, so it gives 0.0f, and
			// "35.5" gives 35.5f. Other values must be numeric, since this catch handles only
			// JSONException.
			String pp = jo.getString("personalProgress");
			if (TextUtils.isEmpty(pp)) {
				pp = "0.0";
			}
			ss.setPersonalProgress(Float.parseFloat(pp));
			ss.setStudentCourseNum(jo.getInt("studentCourseNum"));
			ss.setSchoolName(jo.getString("schoolName"));
			ss.setSigningStartTime(jo.getString("signingStartTime"));
			ss.setSigningEndTime(jo.getString("signingEndTime"));
			ss.setStartTime(jo.getString("startTime"));
			ss.setEndTime(jo.getString("endTime"));
			ss.setStudentAskForLeaveId(jo.getString("studentAskForLeaveId"));
			ss.setStudentClassTimeTableId(jo.getInt("studentClassTimeTableId"));
			ss.setTeacherId(jo.getInt("teacherId"));
			ss.setVipStudentCourseId(jo.getInt("vipStudentCourseId"));
			ss.setCourseType(jo.getString("courseType"));
			// The leave reason is required only when a non-empty leave id was read. For students
			// with no leave, the key is not touched.
			if (!TextUtils.isEmpty(ss.getStudentAskForLeaveId())) {
				ss.setAskForLeaveReason(jo.getString("askForLeaveReason"));
			}
			if (jo.has("classPeriodId")) {
				ss.setClassPeriodId(jo.getInt("classPeriodId"));
			}
			if (jo.has("attendclassrecordId")) {
				// The numeric record id is stored as text by concatenation, for example 1024
				// becomes "1024".
				ss.setAttendclassrecordId(jo.getInt("attendclassrecordId") + "");
			}
			if (jo.has("isKouFei")) {
				ss.setIsKouFei(jo.getInt("isKouFei"));
			}
			if (jo.has("kouFeiCount")) {
				ss.setKouFeiCount(jo.getInt("kouFeiCount"));
			}
			if (jo.has("managerId")) {
				ss.setManager(jo.getString("managerId"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析班级签到的接口，是个数组
	 * 
	 * @param jsonStr
	 *            arrive
	 * @return
	 */
	public static List<StuSignArriveAndNotArrive> parseClassStudent(String jsonStr) {
		// Arrive and notArrive entries are merged into one list, each tagged with which array it
		// came from.
		List<StuSignArriveAndNotArrive> list = new ArrayList<StuSignArriveAndNotArrive>();
		if (TextUtils.isEmpty(jsonStr)) {
			throw new NullPointerException("jsonstr 不能是空");
		}
		try {
			JSONObject jo = new JSONObject(jsonStr);
			// Both arrays are fetched before any item is read. A missing notArrive key therefore
			// returns an empty list even when arrive has entries.
			JSONArray jarr = jo.getJSONArray("arrive");// 已到
			JSONArray jnar = jo.getJSONArray("notArrive");// 未到

			// 获取的数组长度，可能是0
			int jasize = jarr.length();
			int jnsize = jnar.length();
			if (jasize < 0 || jnsize < 0) {
				return list;
			}
			// Arrive entries come first and are tagged 1, then notArrive entries tagged 2. The tag
			// is set after the item helper runs, so a partly parsed item still carries it.
			for (int i = 0; i < jasize; i++) {// arrive
				StuSignArriveAndNotArrive bean = new StuSignArriveAndNotArrive();
				JSONObject jao = jarr.getJSONObject(i);
				parseClassStudentItem(jao, bean);
				bean.setArriveOrNotarrive(1);// 到
				list.add(bean);
			}

			for (int i = 0; i < jnsize; i++) {// notarrive
				StuSignArriveAndNotArrive bean = new StuSignArriveAndNotArrive();
				JSONObject jao = jnar.getJSONObject(i);
				parseClassStudentItem(jao, bean);
				bean.setArriveOrNotarrive(2);// 未到
				list.add(bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 这个请参照{@link #parseClassStudent(String)}类似
	 * 
	 * @param jsonStr
	 */
	public static void parseClassStudent(String jsonStr, List<StuSignArriveAndNotArrive> al, List<StuSignArriveAndNotArrive> nal) {
		// Items are appended to the two lists the caller supplies; existing contents are kept.
		// Clear both lists before calling if they should hold only this response.
		if (TextUtils.isEmpty(jsonStr)) {
			throw new NullPointerException("jsonstr 不能是空");
		}
		try {
			JSONObject jo = new JSONObject(jsonStr);
			JSONArray jarr = jo.getJSONArray("arrive");// 已到
			JSONArray jnar = jo.getJSONArray("notArrive");// 未到

			// 获取的数组长度，可能是0
			int jasize = jarr.length();
			int jnsize = jnar.length();
			// When both arrays are empty, the method returns at once and the lists stay unchanged.
			if (jasize <= 0 && jnsize <= 0) {// 两个都是空，对应界面应该是没有要签到的学生
				return;
			}
			// Arrive entries go into al tagged 1, and notArrive entries go into nal tagged 2.
			for (int i = 0; i < jasize; i++) {// arrive
				StuSignArriveAndNotArrive bean = new StuSignArriveAndNotArrive();
				JSONObject jao = jarr.getJSONObject(i);
				parseClassStudentItem(jao, bean);
				bean.setArriveOrNotarrive(1);// 到
				al.add(bean);
			}

			for (int i = 0; i < jnsize; i++) {// notarrive
				StuSignArriveAndNotArrive bean = new StuSignArriveAndNotArrive();
				JSONObject jao = jnar.getJSONObject(i);
				parseClassStudentItem(jao, bean);
				bean.setArriveOrNotarrive(2);// 未到
				nal.add(bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 因为班级签到里面的数组格式，已到和未到是一样的，所以我们写一个一样的，避免代码冗余。
	 * 
	 * @param jo
	 * @param ss
	 */
	private static void parseClassStudentItem(JSONObject jo, StuSignArriveAndNotArrive ss) {
		// The required keys are askNum, gender, studentAttendClassStatus, studentId, studentName,
		// studentStatus, weidaoNum and kouFeiCount. The others are set only when present, and the
		// first missing required key stops the rest.
		try {
			ss.setAskNum(jo.getInt("askNum"));
			ss.setGender(jo.getInt("gender"));
			if (jo.has("headImg")) {
				ss.setHeadImg(jo.getString("headImg"));
			}
			if (jo.has("attendClassStatus")) {
				ss.setAttendClassStatus(jo.getInt("attendClassStatus"));
			}
			ss.setStudentAttendClassStatus(jo.getInt("studentAttendClassStatus"));
			if (jo.has("studentClassStatus")) {
				ss.setStudentClassStatus(jo.getInt("studentClassStatus"));
			}
			if (jo.has("studentCourseStatus")) {
				ss.setStudentCourseStatus(jo.getInt("studentCourseStatus"));
			}
			if (jo.has("vipClassId")) {
				ss.setVipClassId(jo.getInt("vipClassId"));
			}
			if (jo.has("classPeriodId")) {
				// classPeriodId is read as a string here, while the class-level parsers read it as
				// an int.
				ss.setClassPeriodId(jo.getString("classPeriodId"));
			}
			if (jo.has("vipTuitionFeeTypeId")) {
				ss.setVipTuitionFeeTypeId(jo.getInt("vipTuitionFeeTypeId"));
			}
			if (jo.has("vipStudentCourseId")) {
				ss.setVipStudentCourseId(jo.getInt("vipStudentCourseId"));
			}
			ss.setStudentId(jo.getInt("studentId"));
			ss.setStudentName(jo.getString("studentName"));
			ss.setStudentStatus(jo.getInt("studentStatus"));
			ss.setWeidaoNum(jo.getInt("weidaoNum"));
			if (jo.has("askForLeaveReason")) {// 如果有请假理由
				ss.setAskForLeaveReason(jo.getString("askForLeaveReason"));
			}
			if (jo.has("askForLeaveWay")) {// 如果有请假方式
				ss.setAskForLeaveWay(jo.getString("askForLeaveWay"));
			}
			if (jo.has("classStudentNum")) {
				ss.setClassStudentNum(jo.getInt("classStudentNum"));
			}
			if (jo.has("concatName")) {
				ss.setConcatName(jo.getString("concatName"));
			}
			if (jo.has("fromSchoolId")) {
				ss.setFromSchool(jo.getString("fromSchoolId"));
			}
			if (jo.has("signingEndTime")) {
				ss.setSigningEndTime(jo.getString("signingEndTime"));
			}
			if (jo.has("signingStartTime")) {
				ss.setSigningStartTime(jo.getString("signingStartTime"));
			}
			// kouFeiCount is required and is read just before the search flag. If it is missing,
			// setIsSearch(0) is skipped too.
			ss.setKouFeiCount(jo.getInt("kouFeiCount"));
			// Items that come from a sign-in response, rather than a search, are marked with
			// isSearch 0.
			ss.setIsSearch(0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析班级VIP课程中，班级签到返回的json集合。
	 * 
	 * @param strJson
	 * @return
	 */
	public static VipClassBean parseVipClassBean(String strJson) {
		if (TextUtils.isEmpty(strJson)) {
			throw new NullPointerException("json 不能是空");
		}
		// If fastjson throws, the blank bean created above is returned instead of propagating the
		// error.
		VipClassBean vcb = new VipClassBean();
		try {
			vcb = JSON.parseObject(strJson, VipClassBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vcb;
	}

	/**
	 * 封装传参的json
	 * 
	 * @param list
	 * @param bean
	 * @return
	 */
	public static String packUpdateDataToJson(List<StuSignArriveAndNotArrive> list, StuSignEntity bean) {
		// Builds the class sign-in upload body by string concatenation, in the shape sketched
		// below. One classAttr object comes from the session bean, and the studentAttr array holds
		// one object per list entry.
		StringBuilder builder = new StringBuilder();

		// {
		// "classAttr": {
		// "studentClassTimeTableId": "",
		// "classPeriodId": "",
		// "teacherId": "",
		// "attendClassCount": "",
		// "signingStartTime": "",
		// "signingEndTime": "",
		// "chargeType": "",
		// "signingDate": "",
		// "classTypeId": ""
		// },
		// "studentAttr": [{
		// "studentId": "",
		// "classPeriodId": "",
		// "fromSchoolId": "",
		// "reason": "",
		// "attendClassStatus": "",
		// "studentAttendClassStatus": ""
		// }]
		//
		// }
		builder.append("{");

		// classAttr
		builder.append("\"classAttr\":");
		builder.append("{");

		// Each value is wrapped in quotes without escaping, so every field becomes a JSON string,
		// and a null getter result is written as the text null inside quotes. signingStartTime and
		// signingEndTime take the bean's startTime and endTime.
		builder.append("\"studentClassTimeTableId\":" + "\"" + bean.getStudentClassTimeTableId() + "\"" + ",")
				.append("\"classPeriodId\":" + "\"" + bean.getClassPeriodId() + "\"" + ",").append("\"teacherId\":" + "\"" + bean.getTeacherId() + "\"" + ",")
				.append("\"attendClassCount\":" + "\"" + bean.getAttendClassCount() + "\"" + ",").append("\"signingStartTime\":" + "\"" + bean.getStartTime() + "\"" + ",")
				.append("\"signingEndTime\":" + "\"" + bean.getEndTime() + "\"" + ",").append("\"chargeType\":" + "\"" + bean.getChargeType() + "\"" + ",");

		// whichKindofSignDate 2 signs for today's date from TimeUtil, 1 uses the date stored on
		// the bean, and any other value sends an empty signingDate.
		String signDate = "";
		if (bean.getWhichKindofSignDate() == 2) {// 当日签到
			signDate = TimeUtil.getCurrentDate();
		} else if (bean.getWhichKindofSignDate() == 1) {// 其他
			signDate = bean.getSignDate();
		}

		// classTypeId is the last classAttr key, so it has no trailing comma before the closing
		// brace appended next.
		builder.append("\"signingDate\":" + "\"" + signDate + "\"" + ",")
				.append("\"classTypeId\":" + "\"" + bean.getClassTypeId() + "\"");
		builder.append("},");
		// studentAttr
		builder.append("\"studentAttr\":");
		builder.append("[");

		// An empty list writes the array as []. The list itself must not be null, because size()
		// is called on it.
		int size = list.size();
		for (int i = 0; i < size; i++) {
			// Only reason goes through JSONObject.quote, which adds the quotes and escapes quote
			// marks and backslashes in free text. A null reason is sent as an empty string.
			StuSignArriveAndNotArrive ssan = list.get(i);
			// 对每执行相关的数据
			builder.append("{")
					.append("\"studentId\":" + "\"" + ssan.getStudentId() + "\"" + ",")
					// 学生id
					.append("\"classPeriodId\":" + "\"" + ssan.getClassPeriodId() + "\"" + ",")
					// 学生课程表id
					.append("\"fromSchoolId\":" + "\"" + ssan.getFromSchool() + "\"" + ",").append("\"reason\":" + JSONObject.quote(ssan.getReason() == null ? "" : ssan.getReason()) + ",")
					// 家长意见
					.append("\"attendClassStatus\":" + "\"" + ssan.getAttendClassStatus() + "\"" + ",")
					// 签到状态
					.append("\"studentAttendClassStatus\":" + "\"" + ssan.getStudentAttendClassStatus() + "\"") // 处于请假中
					.append("}");
			// 判断添加逗号
			if (i != size - 1) {
				// A comma follows every entry except the last, so three students give
				// [{...},{...},{...}].
				builder.append(",");
			}
		}
		builder.append("]");
		builder.append("}");
		// For one student the result looks like
		// {"classAttr":{...,"classTypeId":"5"},"studentAttr":[{"studentId":"12",...}]}.
		return builder.toString();
	}

	/**
	 * 封装vipClass班级的json根
	 * 
	 * @param list
	 * @param bean
	 * @return
	 */
	public static String packUpdateDataToVipClassJson(List<StuSignArriveAndNotArrive> list, StuSignEntity bean) {
		// Uses the same layout as packUpdateDataToJson. classAttr drops classPeriodId and adds
		// vipClassId, vipClassName, onceCount and vipTuitionFeeTypeId, and each student carries
		// vipStudentCourseId in place of classPeriodId.
		StringBuilder builder = new StringBuilder();

		builder.append("{");

		// classAttr
		builder.append("\"classAttr\":");
		builder.append("{");

		// As in the class version, values are quoted but not escaped. Only the student reason is
		// escaped, through JSONObject.quote.
		builder.append("\"studentClassTimeTableId\":" + "\"" + bean.getStudentClassTimeTableId() + "\"" + ",")
				.append("\"vipClassId\":" + "\"" + bean.getVipClassId() + "\"" + ",").append("\"vipClassName\":" + "\"" + bean.getVipClassName() + "\"" + ",")
				.append("\"teacherId\":" + "\"" + bean.getTeacherId() + "\"" + ",").append("\"attendClassCount\":" + "\"" + bean.getAttendClassCount() + "\"" + ",")
				.append("\"signingStartTime\":" + "\"" + bean.getStartTime() + "\"" + ",").append("\"signingEndTime\":" + "\"" + bean.getEndTime() + "\"" + ",")
				.append("\"onceCount\":" + "\"" + bean.getOnceCount() + "\"" + ",").append("\"chargeType\":" + "\"" + bean.getChargeType() + "\"" + ",")
				.append("\"vipTuitionFeeTypeId\":" + "\"" + bean.getVipTuitionFeeTypeId() + "\"" + ",");

		// Same date rule: 2 means today from TimeUtil, 1 the bean's stored date, anything else an
		// empty string.
		String signDate = "";
		if (bean.getWhichKindofSignDate() == 2) {// 当日签到
			signDate = TimeUtil.getCurrentDate();
		} else if (bean.getWhichKindofSignDate() == 1) {// 其他
			signDate = bean.getSignDate();
		}

		builder.append("\"signingDate\":" + "\"" + signDate + "\"" + ",")
				.append("\"classTypeId\":" + "\"" + bean.getClassTypeId() + "\"");
		builder.append("},");
		// studentAttr
		builder.append("\"studentAttr\":");
		builder.append("[");

		// A size of 0 yields "studentAttr":[] and a still-valid object.
		int size = list.size();

		for (int i = 0; i < size; i++) {
			StuSignArriveAndNotArrive ssan = list.get(i);
			// 对每执行相关的数据
			builder.append("{")
					.append("\"studentId\":" + "\"" + ssan.getStudentId() + "\"" + ",")
					// 学生id
					.append("\"vipStudentCourseId\":" + "\"" + ssan.getVipStudentCourseId() + "\"" + ",")
					// vip学生课程表id
					.append("\"fromSchoolId\":" + "\"" + ssan.getFromSchool() + "\"" + ",").append("\"reason\":" + JSONObject.quote(ssan.getReason() == null ? "" : ssan.getReason()) + ",")
					// 家长意见
					.append("\"attendClassStatus\":" + "\"" + ssan.getAttendClassStatus() + "\"" + ",")
					// 签到状态
					.append("\"studentAttendClassStatus\":" + "\"" + ssan.getStudentAttendClassStatus() + "\"") // 处于请假中
					.append("}");
			// 判断添加逗号
			if (i != size - 1) {
				// Comma between entries only. The last entry closes without one, so the array ends
				// with ]}.
				builder.append(",");
			}
		}
		builder.append("]");
		builder.append("}");
		return builder.toString();
	}

	/**
	 * 解析管理员未处理和已处理的json
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static List<AdminMagBean> parseAdminDealOrNotDealJson(String jsonStr) {
		// The list is created before the guard and returned empty on any status other than 0 or on
		// a parse failure.
		List<AdminMagBean> list = new ArrayList<AdminMagBean>();
		if (TextUtils.isEmpty(jsonStr)) {
			throw new NullPointerException("jsonstr 不能是空");
		}
		try {
			JSONObject jo = new JSONObject(jsonStr);
			int requestStatus = jo.getInt("requestStatus");
			// The message value is discarded, but getString still throws when the key is absent,
			// which ends parsing with an empty list.
			jo.getString("requstStatusMsg");
			if (requestStatus == 0) {
				JSONArray ja = jo.getJSONArray("data");
				int length = ja.length();
				for (int i = 0; i < length; i++) {
					JSONObject job = ja.getJSONObject(i);
					AdminMagBean bean = new AdminMagBean();
					bean.setName(job.getString("name"));
					bean.setContents(job.getString("contents"));
					// The applyStatus key is stored through setAppliyStatus. sendOrReceive is the
					// only optional field in each item.
					bean.setAppliyStatus(job.getInt("applyStatus"));
					bean.setDealStatus(job.getInt("dealStatus"));
					bean.setIsRead(job.getInt("isRead"));
					bean.setTemplate(job.getInt("template"));
					bean.setExecutiveTypeName(job.getString("executiveTypeName"));
					bean.setExecutiveId(job.getInt("executiveId"));
					bean.setInsertTime(job.getString("insertTime"));
					bean.setUrgentStatus(job.getInt("urgentStatus"));
					if (job.has("sendOrReceive")) {
						bean.setSendOrReceive(job.getInt("sendOrReceive"));
					}
					list.add(bean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 解析专程项目中返回的json串
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static ZCBean parseZCJson(String jsonStr) {
		if (TextUtils.isEmpty(jsonStr)) {
			throw new NullPointerException("jsonstr 不能是空");
		}
		// The DataEntity is attached before parsing, so getData() is set even when parsing fails.
		// Its four lists are assigned only after every loop succeeds.
		ZCBean zc = new ZCBean();
		ZCBean.DataEntity bean = new ZCBean.DataEntity();
		zc.setData(bean);
		try {
			JSONObject jo = new JSONObject(jsonStr);
			int requestStatus = jo.getInt("requestStatus");
			jo.getString("requstStatusMsg");
			if (requestStatus == 0) {
				JSONObject ja = jo.getJSONObject("data");
				// execInfo, approInfo and detail are required arrays, and a missing one ends
				// parsing with no lists stored.
				JSONArray jexec = ja.getJSONArray("execInfo");
				JSONArray jappro = ja.getJSONArray("approInfo");
				JSONArray jdetail = ja.getJSONArray("detail");
				// pay is optional. When it is absent, jpayL stays 0, the pay loop never runs and
				// jpay is never read, so pay becomes an empty list.
				JSONArray jpay = null;
				int jpayL = 0;
				if (ja.has("pay")) {
					jpay = ja.getJSONArray("pay");
					jpayL = jpay.length();
				}

				int jexecL = jexec.length();
				int japproL = jappro.length();
				int jdetailL = jdetail.length();

				List<ExecInfoEntity> exel = new ArrayList<ZCBean.DataEntity.ExecInfoEntity>();
				for (int i = 0; i < jexecL; i++) {
					JSONObject jsonObj = jexec.getJSONObject(i);
					ExecInfoEntity execb = new ExecInfoEntity();
					execb.setExecutiveTitle(jsonObj.getString("executiveTitle"));
					execb.setSchoolName(jsonObj.getString("schoolName"));
					execb.setPersonName(jsonObj.getString("personName"));
					if (jsonObj.has("positionName")) {
						execb.setPositionName(jsonObj.getString("positionName"));
					}
					execb.setInsertTime(jsonObj.getString("insertTime"));
					// finsertTime uses optString, which gives an empty string when the key is
					// absent instead of throwing.
					execb.setFinsertTime(jsonObj.optString("finsertTime"));
					execb.setInfoId(jsonObj.getString("infoId"));
					execb.setExecutiveId(jsonObj.getString("executiveId"));
					execb.setUserId(jsonObj.getString("userId"));
					execb.setExecutiveTypeUrl(jsonObj.getString("executiveTypeUrl"));
					execb.setExecutiveDescribe(jsonObj.getString("executiveDescribe"));
					execb.setPersonId(jsonObj.getString("personId"));
					execb.setIsDispose(jsonObj.getInt("isDispose"));
					exel.add(execb);
				}

				List<ApproInfoEntity> approl = new ArrayList<ZCBean.DataEntity.ApproInfoEntity>();
				for (int i = 0; i < japproL; i++) {
					JSONObject jsonObj = jappro.getJSONObject(i);
					ApproInfoEntity item = new ApproInfoEntity();
					// Every approval field is guarded by a has check, and approvalOpinion falls
					// back to an empty string. An approval entry can therefore be an empty object
					// without stopping the parse.
					if (jsonObj.has("approvalTime")) {
						item.setApprovalTime(jsonObj.getString("approvalTime"));
					}
					if (jsonObj.has("schoolName")) {
						item.setSchoolName(jsonObj.getString("schoolName"));
					}
					if (jsonObj.has("executiveId")) {
						item.setExecutiveId(jsonObj.getString("executiveId"));
					}
					if (jsonObj.has("approvalUserName")) {
						item.setApprovalUserName(jsonObj.getString("approvalUserName"));
					}
					if (jsonObj.has("approvalStatus")) {
						item.setApprovalStatus(jsonObj.getString("approvalStatus"));
					}
					if (jsonObj.has("approvalUserId")) {
						item.setApprovalUserId(jsonObj.getString("approvalUserId"));
					}
					if (jsonObj.has("approvalId")) {
						item.setApprovalId(jsonObj.getString("approvalId"));
					}
					if (jsonObj.has("positionName")) {
						item.setPositionName(jsonObj.getString("positionName"));
					}
					if (jsonObj.has("approvalUserName")) {
						item.setApprovalUserName(jsonObj.getString("approvalUserName"));
					}
					item.setApprovalOpinion(jsonObj.optString("approvalOpinion"));
					approl.add(item);
				}

				List<DetailEntity> dl = new ArrayList<ZCBean.DataEntity.DetailEntity>();
				for (int i = 0; i < jdetailL; i++) {
					JSONObject jsonObj = jdetail.getJSONObject(i);
					DetailEntity item = new DetailEntity();
					if (jsonObj.has("applicationId")) {
						item.setApplicationId(jsonObj.getString("applicationId"));
					}
					if (jsonObj.has("applicationTime")) {
						item.setApplicationTime(jsonObj.getString("applicationTime"));
					}
					// applicationNum, costAmount, costContent, isPay, personId and schoolId are
					// required. A missing one ends the whole parse, and none of the four lists is
					// stored.
					item.setApplicationNum(jsonObj.getString("applicationNum"));
					item.setCostAmount(jsonObj.getString("costAmount"));
					item.setCostContent(jsonObj.getString("costContent"));
					if (jsonObj.has("costTypeId")) {
						item.setCostTypeId(jsonObj.getString("costTypeId"));
					}
					item.setIsPay(jsonObj.getString("isPay"));
					item.setPersonId(jsonObj.getString("personId"));
					item.setSchoolId(jsonObj.getString("schoolId"));
					if (jsonObj.has("costTypeName")) {
						item.setCostTypeName(jsonObj.getString("costTypeName"));
					}
					if (jsonObj.has("useTime")) {
						item.setUseTime(jsonObj.getString("useTime"));
					}
					if (jsonObj.has("expenseContent")) {
						item.setExpenseContent(jsonObj.getString("expenseContent"));
					}
					if (jsonObj.has("expenseAmount")) {
						item.setExpenseAmount(jsonObj.getString("expenseAmount"));
					}
					if (jsonObj.has("agentPersionName")) {
						item.setAgentPersionName(jsonObj.getString("agentPersionName"));
					}
					if (jsonObj.has("reimburseId")) {
						item.setReimburseId(jsonObj.getString("reimburseId"));
					}
					if (jsonObj.has("reimburseBalance")) {
						item.setReimburseBalance(jsonObj.getString("reimburseBalance"));
					}
					if (jsonObj.has("reimburseTime")) {
						item.setReimburseTime(jsonObj.getString("reimburseTime"));
					}
					if (jsonObj.has("voucherNum")) {
						item.setVoucherNum(jsonObj.getString("voucherNum"));
					}
					if (jsonObj.has("agentPersionId")) {
						item.setAgentPersionId(jsonObj.getString("agentPersionId"));
					}
					if (jsonObj.has("reimburseNum")) {
						item.setReimburseNum(jsonObj.getString("reimburseNum"));
					}
					dl.add(item);
				}

				List<PayEntity> pl = new ArrayList<ZCBean.DataEntity.PayEntity>();
				for (int i = 0; i < jpayL; i++) {
					JSONObject jsonObj = jpay.getJSONObject(i);
					PayEntity item = new PayEntity();
					// Every pay field except payTypeName is required.
					item.setPayAmount(jsonObj.getString("payAmount"));
					item.setSchoolName(jsonObj.getString("schoolName"));
					item.setCostType(jsonObj.getString("costType"));
					item.setInsertTime(jsonObj.getString("insertTime"));
					item.setPayPersonId(jsonObj.getString("payPersonId"));
					item.setPayTypeId(jsonObj.getString("payTypeId"));
					item.setCostInfoId(jsonObj.getString("costInfoId"));
					if (jsonObj.has("payTypeName")) {
						item.setPayTypeName(jsonObj.getString("payTypeName"));
					}
					item.setPersonName(jsonObj.getString("personName"));
					pl.add(item);
				}

				// All four lists are assigned together, so callers see either every list from this
				// response or none of them.
				bean.setApproInfo(approl);
				bean.setDetail(dl);
				bean.setExecInfo(exel);
				bean.setPay(pl);
				// Returns the same object as the fall-through return below. Either way, zc carries
				// the DataEntity.
				return zc;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return zc;
	}

	/**
	 * 解析字典表{@link DictBean}
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static List<DictBean> parseDictJson(String jsonStr) {
		List<DictBean> list = new ArrayList<DictBean>();
		if (TextUtils.isEmpty(jsonStr)) {
			throw new NullPointerException("jsonstr 不能是空");
		}
		try {
			// This response is a bare array rather than an object with requestStatus, so there is
			// no status check.
			JSONArray jarry = new JSONArray(jsonStr);
			int length = jarry.length();
			for (int i = 0; i < length; i++) {
				JSONObject job = jarry.getJSONObject(i);
				DictBean bean = new DictBean();
				// dictId, dictTypeId and dictName are all required. A missing one stops the loop
				// and keeps the earlier entries.
				bean.setDictId(job.getInt("dictId"));
				bean.setDictTypeId(job.getInt("dictTypeId"));
				bean.setDictName(job.getString("dictName"));
				list.add(bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 解析只含requestStatus的响应
	 * 
	 * @param jsonStr
	 * @return requestStatus，解析失败时为-1
	 */
	public static int parseUploadResponeJson(String jsonStr) {
		if (TextUtils.isEmpty(jsonStr)) {
			throw new NullPointerException("jsonstr 不能是空");
		}
		// -1 is returned when the text is not valid JSON or lacks requestStatus.
		int requestStatus = -1;
		try {
			JSONObject jo = new JSONObject(jsonStr);
			requestStatus = jo.getInt("requestStatus");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStatus;
	}

	/**
	 * 解析分组的数据
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static List<GroupsBean> parseGroupsJson(String jsonStr) {
		List<GroupsBean> list = new ArrayList<GroupsBean>();
		if (TextUtils.isEmpty(jsonStr)) {
			throw new NullPointerException("jsonstr 不能是空");
		}
		try {
			JSONObject jo = new JSONObject(jsonStr);
			int requestStatus = jo.getInt("requestStatus");
			// Any status other than 0 returns the empty list.
			if (requestStatus == 0) {
				JSONArray ja = jo.getJSONArray("data");
				int length = ja.length();
				for (int i = 0; i < length; i++) {
					JSONObject job = ja.getJSONObject(i);
					GroupsBean bean = new GroupsBean();
					// Every group field is optional, so an empty object still adds a bean.
					// insertTime is read as an int.
					if (job.has("customGroupId")) {
						bean.setCustomGroupId(job.getInt("customGroupId"));
					}
					if (job.has("groupName")) {
						bean.setGroupName(job.getString("groupName"));
					}
					if (job.has("insertTime")) {
						bean.setInsertTime(job.getInt("insertTime"));
					}
					if (job.has("operateDelete")) {
						bean.setOperateDelete(job.getInt("operateDelete"));
					}
					if (job.has("userId")) {
						bean.setUserId(job.getInt("userId"));
					}
					list.add(bean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 解析联系人json中data里面的数据
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static List<PersonBean> parsePersonsJson(String jsonStr) {
		List<PersonBean> list = new ArrayList<PersonBean>();
		if (TextUtils.isEmpty(jsonStr)) {
			throw new NullPointerException("jsonstr 不能是空");
		}
		try {
			JSONObject jo = new JSONObject(jsonStr);
			int requestStatus = jo.getInt("requestStatus");
			if (requestStatus == 0) {
				JSONArray ja = jo.getJSONArray("data");
				int length = ja.length();
				for (int i = 0; i < length; i++) {
					JSONObject job = ja.getJSONObject(i);
					PersonBean bean = new PersonBean();
					// Every person field is optional, so an entry with none of these keys still
					// adds a bean.
					if (job.has("employment")) {
						bean.setEmployment(job.getInt("employment"));
					}
					if (job.has("personId")) {
						bean.setPersonId(job.getInt("personId"));
					}
					if (job.has("personName")) {
						bean.setPersonName(job.getString("personName"));
					}
					if (job.has("sex")) {
						bean.setSex(job.getInt("sex"));
					}
					if (job.has("positionName")) {
						bean.setPositionName(job.getString("positionName"));
					}
					// Each parsed person starts unchecked.
					bean.setChecked(false);
					list.add(bean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 解析二次接口返回的json中的STATUS
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static boolean parseSecondResponseJson(String jsonStr) {
		if (TextUtils.isEmpty(jsonStr)) {
			throw new NullPointerException("jsonstr 不能是空");
		}
		// false is returned both for a STATUS of false and for any parse failure, so the two
		// cannot be told apart here.
		boolean STATUS = false;
		try {
			JSONObject jo = new JSONObject(jsonStr);
			STATUS = jo.getBoolean("STATUS");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return STATUS;
	}

	/**
	 * 解析{@link GeneralExecBean}
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static GeneralExecBean parseGeneralMsgJson(String jsonStr) {
		if (TextUtils.isEmpty(jsonStr)) {
			throw new NullPointerException("json 不能是空");
		}
		// Maps the whole response with fastjson and lets its exceptions reach the caller.
		GeneralExecBean general = JSON.parseObject(jsonStr, GeneralExecBean.class);
		return general;
	}

	/**
	 * 解析班级课程表学生签到接口，只解析已到和未到这两部分。
	 * 
	 * @param jsonStr
	 * @param arrive
	 * @param notArrive
	 */
	public static void parseAttendClassStudent(String jsonStr, List<AttendClassStudentBean> arrive, List<AttendClassStudentBean> notArrive) {
		// Items are appended to the caller's lists. Arrive entries are tagged 3 and notArrive
		// entries 4 before their fields are read.
		if (TextUtils.isEmpty(jsonStr)) {
			throw new NullPointerException("jsonstr 不能是空");
		}
		try {
			JSONObject jo = new JSONObject(jsonStr);
			// Both arrays must exist. A missing notArrive throws before any arrive item is added.
			JSONArray jarrive = jo.getJSONArray("arrive");
			JSONArray jnotarrive = jo.getJSONArray("notArrive");
			int al = jarrive.length();
			int jnl = jnotarrive.length();

			for (int i = 0; i < al; i++) {
				JSONObject jsonObj = jarrive.getJSONObject(i);
				AttendClassStudentBean arr = new AttendClassStudentBean();
				arr.setArriveOrNotArrive(3);
				// The helper fills and returns the same bean, so it can be added inline.
				arrive.add(parseAttendClassStudentItem(jsonObj, arr));
			}

			for (int i = 0; i < jnl; i++) {
				JSONObject jsonObj = jnotarrive.getJSONObject(i);
				AttendClassStudentBean notarr = new AttendClassStudentBean();
				notarr.setArriveOrNotArrive(4);
				notArrive.add(parseAttendClassStudentItem(jsonObj, notarr));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The required keys are askNum, attendClassId, attendClassStatus, attendclassrecordId,
	 * concatName, gender, studentAttendClassStatus, studentClassTimeTableId, studentId,
	 * studentName and weidaoNum. The first missing one stops filling, but the partly filled bean
	 * is still returned and added.
	 */
	private static AttendClassStudentBean parseAttendClassStudentItem(JSONObject jsonObj, AttendClassStudentBean arr) {
		try {
			arr.setAskNum(jsonObj.getInt("askNum"));
			arr.setAttendClassId(jsonObj.getInt("attendClassId"));
			arr.setAttendClassStatus(jsonObj.getInt("attendClassStatus"));
			arr.setAttendclassrecordId(jsonObj.getInt("attendclassrecordId"));
			if (jsonObj.has("classPeriodId")) {
				arr.setClassPeriodId(jsonObj.getInt("classPeriodId"));
			}
			if (jsonObj.has("classStudentNum")) {
				arr.setClassStudentNum(jsonObj.getInt("classStudentNum"));
			}
			if (jsonObj.has("studentNum")) {
				arr.setStudentNum(jsonObj.getString("studentNum"));
			}
			arr.setConcatName(jsonObj.getString("concatName"));
			arr.setGender(jsonObj.getInt("gender"));
			if (jsonObj.has("kouFeiCount")) {
				arr.setKouFeiCount(jsonObj.getInt("kouFeiCount"));
			}
			if (jsonObj.has("relation")) {
				arr.setRelation(jsonObj.getString("relation"));
			}
			if (jsonObj.has("reason")) {
				arr.setReason(jsonObj.getString("reason"));
			}
			if (jsonObj.has("isKouFei")) {
				arr.setIsKouFei(jsonObj.getInt("isKouFei"));
			}
			if (jsonObj.has("vipStudentCourseId")) {
				arr.setVipStudentCourseId(jsonObj.getInt("vipStudentCourseId"));
			}
			arr.setStudentAttendClassStatus(jsonObj.getInt("studentAttendClassStatus"));
			arr.setStudentClassTimeTableId(jsonObj.getInt("studentClassTimeTableId"));
			arr.setStudentId(jsonObj.getInt("studentId"));
			arr.setStudentName(jsonObj.getString("studentName"));
			arr.setWeidaoNum(jsonObj.getInt("weidaoNum"));
			if (jsonObj.has("headImg")) {
				// headImg is stored through setHeadImage.
				arr.setHeadImage(jsonObj.getString("headImg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return arr;
	}

	/**
	 * 解析历史签到{@link HistoryStuBean}
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static List<HistoryStuBean> parseHistoryStudentJson(String jsonStr) {
		if (TextUtils.isEmpty(jsonStr)) {
			throw new NullPointerException("jsonstr 不能是空");
		}
		// A response without a content key returns this empty list rather than failing.
		List<HistoryStuBean> list = new ArrayList<HistoryStuBean>();
		try {
			JSONObject jo = new JSONObject(jsonStr);
			if (jo.has("content")) {
				JSONArray ja = jo.getJSONArray("content");
				int length = ja.length();
				for (int i = 0; i < length; i++) {
					JSONObject jsonObj = ja.getJSONObject(i);
					HistoryStuBean hisStu = new HistoryStuBean();
					// arriveNum, classDate, isAttend and weidaoNum are required for each item. A
					// missing one ends the loop and keeps the items already added.
					hisStu.setArriveNum(jsonObj.getInt("arriveNum"));
					hisStu.setClassDate(jsonObj.getString("classDate"));
					if (jsonObj.has("endTime")) {
						hisStu.setEndTime(jsonObj.getString("endTime"));
					}
					hisStu.setIsAttend(jsonObj.getString("isAttend"));
					if (jsonObj.has("startTime")) {
						hisStu.setStartTime(jsonObj.getString("startTime"));
					}
					hisStu.setWeidaoNum(jsonObj.getInt("weidaoNum"));
					if (jsonObj.has("currentNum")) {
						hisStu.setCurrentNum(jsonObj.getInt("currentNum"));
					}
					if (jsonObj.has("studentClassTimeTableId")) {
						hisStu.setStudentClassTimeTableId(jsonObj.getInt("studentClassTimeTableId"));
					}
					if (jsonObj.has("attendClassId")) {
						hisStu.setAttendClassId(jsonObj.getString("attendClassId"));
					}
					if (jsonObj.has("teacherId")) {
						hisStu.setTeacherId(jsonObj.getInt("teacherId"));
					}
					if (jsonObj.has("chargeType")) {
						hisStu.setChargeType(jsonObj.getInt("chargeType"));
					}
					if (jsonObj.has("classTypeId")) {
						hisStu.setClassTypeId(jsonObj.getInt("classTypeId"));
					}
					if (jsonObj.has("classPeriodId")) {
						hisStu.setClassPeriodId(jsonObj.getInt("classPeriodId"));
					}
					if (jsonObj.has("attendClassCount")) {
						hisStu.setAttendClassCount(jsonObj.getString("attendClassCount"));
					}
					if (jsonObj.has("vipClassId")) {
						hisStu.setVipClassId(jsonObj.getInt("vipClassId"));
					}
					list.add(hisStu);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 解析{@link BdrcBean}的json
	 * 
	 * @param json
	 * @return
	 */
	public static BdrcBean parseDbrcJson(String json) {
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		// Parses the whole response with fastjson. Exceptions from malformed text are not caught.
		BdrcBean b = JSON.parseObject(json, BdrcBean.class);
		return b;
	}

	/**
	 * 封装上传触发的上传签到上传表单
	 * 
	 * @param arriveList
	 * @param notArriveList
	 * @return
	 */
	public static String packageUpdateJson(List<AttendClassStudentBean> arriveList, List<AttendClassStudentBean> notArriveList) {
		// These locals hide the class constants of the same values. COMMA exists only in this
		// method.
		String MARK = "\"";
		String COLON = ":";
		String COMMA = ",";
		StringBuilder builder = new StringBuilder();
		int arriveSize = arriveList.size();
		int notArriveSize = notArriveList.size();
		// The body is a bare array holding arrive entries followed by notArrive entries, with no
		// class-level object.
		builder.append("[");
		for (int i = 0; i < arriveSize; i++) {

			// Arrive entries always send attendClassStatus "1", whatever the bean holds.
			// kouFeiCount and classPeriodId are written unquoted, unlike the quoted ids.
			AttendClassStudentBean bean = arriveList.get(i);
			// 对每执行相关的数据
			builder.append("{")
					.append(MARK + "attendclassrecordId" + MARK).append(COLON)
					.append(MARK + bean.getAttendclassrecordId() + MARK + COMMA)
					// 结果id
					.append(MARK + "studentId" + MARK).append(COLON)
					.append(MARK + bean.getStudentId() + MARK + COMMA)
					// 学生id
					.append(MARK + "attendClassStatus" + MARK).append(COLON)
					.append(MARK + 1 + MARK + COMMA)
					// 签到状态
					.append(MARK + "studentAttendClassStatus" + MARK).append(COLON)
					.append(MARK + bean.getStudentAttendClassStatus() + MARK + COMMA)
					// 处于请假中
					.append(MARK + "kouFeiCount" + MARK).append(COLON).append(bean.getKouFeiCount() + COMMA)
					// 扣费
					.append(MARK + "classPeriodId" + MARK).append(COLON).append(bean.getClassPeriodId() + COMMA)
					// 课程表Id
					.append(MARK + "reason" + MARK).append(COLON).append(JSONObject.quote(bean.getReason())) // 家长意见
					.append("}");
			// 判断添加逗号
			if (i != arriveSize - 1) {
				// The comma goes only between entries of the same group. The join between groups
				// is handled below.
				builder.append(COMMA);
			}
		}
		// 两个json不为空的时候，需要在插入一次逗号
		if (arriveSize != 0 && notArriveSize != 0) {
			// Joins the two groups, so 2 arrive and 1 notArrive give [{a},{a},{n}]. If either
			// group is empty, no joining comma is added, and [] or a single group stays valid.
			builder.append(COMMA);
		}

		for (int i = 0; i < notArriveSize; i++) {
			// notArrive entries send the bean's own attendClassStatus instead of the fixed "1".
			AttendClassStudentBean bean = notArriveList.get(i);
			// 对每执行相关的数据
			builder.append("{").append(MARK + "attendclassrecordId" + MARK).append(COLON).append(MARK + bean.getAttendclassrecordId() + MARK + COMMA)
					// 结果id
					.append(MARK + "studentId" + MARK).append(COLON).append(MARK + bean.getStudentId() + MARK + COMMA)
					// 学生id
					.append(MARK + "attendClassStatus" + MARK).append(COLON).append(MARK + bean.getAttendClassStatus() + MARK + COMMA)
					// 签到状态
					.append(MARK + "studentAttendClassStatus" + MARK).append(COLON).append(MARK + bean.getStudentAttendClassStatus() + MARK + COMMA)
					// 处于请假中
					.append(MARK + "classPeriodId" + MARK).append(COLON).append(bean.getClassPeriodId() + COMMA)
					// 课程表Id
					.append(MARK + "kouFeiCount" + MARK).append(COLON).append(bean.getKouFeiCount() + COMMA).append(MARK + "reason" + MARK).append(COLON)
					.append(JSONObject.quote(bean.getReason())) // 家长意见
					.append("}");
			// 判断添加逗号
			if (i != notArriveSize - 1) {
				builder.append(COMMA);
			}
		}
		// Both lists empty gives "[]".
		builder.append("]");
		return builder.toString();
	}

	/**
	 * 封装上传触发的VIP签到上传表单
	 * 
	 * @param arriveList
	 * @param notArriveList
	 * @return
	 */
	public static String packageVipClassUpdateJson(List<AttendClassStudentBean> arriveList, List<AttendClassStudentBean> notArriveList) {

		// Same structure as packageUpdateJson, with vipStudentCourseId, written unquoted, in place
		// of classPeriodId.
		String MARK = "\"";
		String COLON = ":";
		String COMMA = ",";
		StringBuilder builder = new StringBuilder();

		int arriveSize = arriveList.size();
		int notArriveSize = notArriveList.size();
		builder.append("[");
		for (int i = 0; i < arriveSize; i++) {

			// As in the class version, arrive entries hard-code attendClassStatus "1".
			AttendClassStudentBean bean = arriveList.get(i);
			// 对每执行相关的数据
			builder.append("{")
					.append(MARK + "attendclassrecordId" + MARK).append(COLON)
					.append(MARK + bean.getAttendclassrecordId() + MARK + COMMA)
					// 结果id
					.append(MARK + "studentId" + MARK).append(COLON)
					.append(MARK + bean.getStudentId() + MARK + COMMA)
					// 学生id
					.append(MARK + "attendClassStatus" + MARK).append(COLON)
					.append(MARK + 1 + MARK + COMMA)
					// 签到状态
					.append(MARK + "kouFeiCount" + MARK).append(COLON).append(bean.getKouFeiCount() + COMMA)
					// 扣费
					.append(MARK + "studentAttendClassStatus" + MARK).append(COLON)
					.append(MARK + bean.getStudentAttendClassStatus() + MARK + COMMA)
					// 处于请假中
					.append(MARK + "vipStudentCourseId" + MARK).append(COLON).append(bean.getVipStudentCourseId() + COMMA)
					// vip类课程表Id
					.append(MARK + "reason" + MARK).append(COLON).append(JSONObject.quote(bean.getReason())) // 家长意见
					.append("}");
			// 判断添加逗号
			if (i != arriveSize - 1) {
				builder.append(COMMA);
			}
		}
		// 两个json不为空的时候，需要在插入一次逗号
		if (arriveSize != 0 && notArriveSize != 0) {
			// Same joining rule: a comma between the groups only when both have entries.
			builder.append(COMMA);
		}

		for (int i = 0; i < notArriveSize; i++) {
			// notArrive entries also send isKouFei as a quoted string, which arrive entries leave
			// out.
			AttendClassStudentBean bean = notArriveList.get(i);
			// 对每执行相关的数据
			builder.append("{").append(MARK + "attendclassrecordId" + MARK).append(COLON).append(MARK + bean.getAttendclassrecordId() + MARK + COMMA)
					// 结果id
					.append(MARK + "studentId" + MARK).append(COLON).append(MARK + bean.getStudentId() + MARK + COMMA)
					// 学生id
					.append(MARK + "attendClassStatus" + MARK).append(COLON).append(MARK + bean.getAttendClassStatus() + MARK + COMMA)
					// 签到状态
					.append(MARK + "isKouFei" + MARK).append(COLON).append(MARK + bean.getIsKouFei() + MARK + COMMA)
					// 是否扣费
					.append(MARK + "studentAttendClassStatus" + MARK).append(COLON).append(MARK + bean.getStudentAttendClassStatus() + MARK + COMMA)
					// 处于请假中
					.append(MARK + "vipStudentCourseId" + MARK).append(COLON).append(bean.getVipStudentCourseId() + COMMA)
					// vip类课程表id
					.append(MARK + "kouFeiCount" + MARK).append(COLON).append(bean.getKouFeiCount() + COMMA).append(MARK + "reason" + MARK).append(COLON)
					.append(JSONObject.quote(bean.getReason())) // 家长意见
					.append("}");
			// 判断添加逗号
			if (i != notArriveSize - 1) {
				builder.append(COMMA);
			}
		}
		builder.append("]");
		return builder.toString();
	}

	/**
	 * 解析查询学生list
	 * 
	 * @param json
	 * @return
	 */
	public static List<StuSignArriveAndNotArrive> parseSearchStudentJson(String json) {
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		// The list starts as null and stays null when the response lacks the student array, so
		// callers must handle a null result.
		List<StuSignArriveAndNotArrive> list = null;
		try {
			JSONObject jo = new JSONObject(json);
			JSONArray jar = jo.getJSONArray("student");
			// The org.json array is turned back into text so fastjson can map each element to
			// StuSignArriveAndNotArrive by property name.
			list = JSON.parseArray(jar.toString(), StuSignArriveAndNotArrive.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 解析班级的时间段
	 * 
	 * @param json
	 * @return
	 */
	public static List<ClassPeriodEntity> parseClassPeriodJson(String json) {
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		// As in parseSearchStudentJson, null is returned when classPeriod is missing or the text
		// is not valid JSON.
		List<ClassPeriodEntity> list = null;
		try {
			JSONObject jo = new JSONObject(json);
			JSONArray jar = jo.getJSONArray("classPeriod");
			list = JSON.parseArray(jar.toString(), ClassPeriodEntity.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static List<HistoryVipStudentBean> parseHistoryVipStu(String json) {
		// Starts as an empty list, so a missing content array still returns a non-null list. On
		// success, fastjson's list replaces it.
		List<HistoryVipStudentBean> list = new ArrayList<HistoryVipStudentBean>();
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		try {
			JSONObject jo = new JSONObject(json);
			JSONArray jar = jo.getJSONArray("content");
			list = JSON.parseArray(jar.toString(), HistoryVipStudentBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Logs the number of parsed entries under the tag AAA before returning.
		Log.d("AAA", list.size() + "");
		return list;
	}

	public static ExecutiveQueryBean parseCourse(String json) {
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		// Maps the whole response with fastjson, with no catch.
		ExecutiveQueryBean eqb = JSON.parseObject(json, ExecutiveQueryBean.class);
		return eqb;
	}

	public static ExecutiveKCJXBean parseKCJX(String json) {
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		// Same fastjson pattern: guard, then a direct parse whose exceptions propagate.
		ExecutiveKCJXBean ekcjxb = JSON.parseObject(json, ExecutiveKCJXBean.class);
		return ekcjxb;
	}

	/**
	 * 解析专程申报表单的接口
	 * 
	 * @param json
	 * @return
	 */
	public static List<BillListBean> parseZCBillListJson(String json) {
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		// Starts empty, so a missing data array returns an empty list rather than null.
		List<BillListBean> list = new ArrayList<BillListBean>();
		try {
			JSONObject jo = new JSONObject(json);
			JSONArray jar = jo.getJSONArray("data");
			// fastjson builds the list from the data array's text. Its exceptions are not covered
			// by this JSONException catch.
			list = JSON.parseArray(jar.toString(), BillListBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static ExecutiveXSTKBean parseXSTK(String json) {
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		// Direct fastjson mapping of the whole response.
		ExecutiveXSTKBean exstkb = JSON.parseObject(json, ExecutiveXSTKBean.class);
		return exstkb;
	}

	public static ExecutiveKCTFBean parseKCTF(String json) {
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		// Direct fastjson mapping. Unknown keys are ignored and absent ones leave property
		// defaults.
		ExecutiveKCTFBean ekctfb = JSON.parseObject(json, ExecutiveKCTFBean.class);
		return ekctfb;
	}

	public static ExecutiveKCYHBean parseKCYH(String json) {
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		// Direct fastjson mapping with no catch.
		ExecutiveKCYHBean ekcyhb = JSON.parseObject(json, ExecutiveKCYHBean.class);
		return ekcyhb;
	}

	public static SchoolNotifyBean parseSchoolNotify(String json) {
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		// Direct fastjson mapping of the notification response.
		SchoolNotifyBean sn = JSON.parseObject(json, SchoolNotifyBean.class);
		return sn;
	}

	public static ClassHistoryWorkBean parsechwb(String json) {
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		// Direct fastjson mapping. fastjson exceptions reach the caller.
		ClassHistoryWorkBean chwb = JSON.parseObject(json, ClassHistoryWorkBean.class);
		return chwb;
	}

	public static SourceHistoryBean parseSourceHistory(String json) {
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		// Direct fastjson mapping with no catch.
		SourceHistoryBean shb = JSON.parseObject(json, SourceHistoryBean.class);
		return shb;
	}

	public static ClassSourceHistory parseClassSourceHistory(String json) {
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		// Direct fastjson mapping with no catch.
		ClassSourceHistory csh = JSON.parseObject(json, ClassSourceHistory.class);
		return csh;
	}

	public static VipSourceHistory parseVipSourceHistory(String json) {
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		// Direct fastjson mapping with no catch.
		VipSourceHistory vsh = JSON.parseObject(json, VipSourceHistory.class);
		return vsh;
	}

	public static TeachResultBean parseTeachResultBean(String json) {
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		// Direct fastjson mapping with no catch.
		TeachResultBean trb = JSON.parseObject(json, TeachResultBean.class);
		return trb;
	}

	public static ContactListBean parseContactListBean(String json) {
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		// Direct fastjson mapping with no catch.
		ContactListBean clb = JSON.parseObject(json, ContactListBean.class);
		return clb;
	}

	public static ClassListBean parseClassListBean(String json) {
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		// Direct fastjson mapping with no catch.
		ClassListBean clb = JSON.parseObject(json, ClassListBean.class);
		return clb;
	}

	public static SearchsBean parseCourseBean(String json) {
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		// Maps the response into SearchsBean with fastjson.
		SearchsBean clb = JSON.parseObject(json, SearchsBean.class);
		return clb;
	}

	public static PermissionClass parsePermissionClass(String json) {
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		// Direct fastjson mapping with no catch.
		PermissionClass clb = JSON.parseObject(json, PermissionClass.class);
		return clb;
	}

	public static GetVipCourseBean parseGetVipCourseBean(String json) {
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		// Direct fastjson mapping with no catch.
		GetVipCourseBean gcb = JSON.parseObject(json, GetVipCourseBean.class);
		return gcb;
	}

	public static GetAllContactBean parseGetAllContactBean(String json) {
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		// Direct fastjson mapping with no catch.
		GetAllContactBean gcb = JSON.parseObject(json, GetAllContactBean.class);
		return gcb;
	}

	public static TeacherGroupBean parseTeacherGroupBean(String json) {
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		// Direct fastjson mapping with no catch.
		TeacherGroupBean tgb = JSON.parseObject(json, TeacherGroupBean.class);
		return tgb;
	}

	public static TeacherAssess parseTeacherAssess(String json) {
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		// Direct fastjson mapping with no catch.
		TeacherAssess ta = JSON.parseObject(json, TeacherAssess.class);
		return ta;
	}

	public static CheckMessage parseCheckMessage(String json) {
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		// Direct fastjson mapping with no catch.
		CheckMessage cm = JSON.parseObject(json, CheckMessage.class);
		return cm;
	}

	/**
	 * 解析搜索学生实体类{@link SearchStudentBean}
	 * 
	 * @param json
	 * @return
	 */
	public static SearchStudentBean parseSearchStudentBean(String json) {
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		// Maps the whole response into SearchStudentBean. Unlike parseSearchStudentJson, it does
		// not extract a student array first.
		SearchStudentBean cm = JSON.parseObject(json, SearchStudentBean.class);
		return cm;
	}

	public static BuDianStudentBean parseBuDianStudentBean(String json) {
		if (TextUtils.isEmpty(json)) {
			throw new NullPointerException("json 不能是空");
		}
		// Direct fastjson mapping with no catch.
		BuDianStudentBean cm = JSON.parseObject(json, BuDianStudentBean.class);
		return cm;
	}

	public static MyCollectionBean parseMyCollectionBean(String strJson) {
		if (TextUtils.isEmpty(strJson)) {
			throw new NullPointerException("json 不能是空");
		}
		// If fastjson throws, this blank bean is returned instead, as in parseVipClassBean.
		MyCollectionBean mcb = new MyCollectionBean();
		try {
			mcb = JSON.parseObject(strJson, MyCollectionBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mcb;
	}

	public static ThingShareEntity parseThingShareEntity(String strJson) {
		if (TextUtils.isEmpty(strJson)) {
			throw new NullPointerException("json 不能是空");
		}
		// Same fallback: a fastjson failure returns the blank entity created here.
		ThingShareEntity tse = new ThingShareEntity();
		try {
			tse = JSON.parseObject(strJson, ThingShareEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tse;
	}

	public static MyAllVipStudentBean parseMyAllVipStudentBean(String strJson) {
		if (TextUtils.isEmpty(strJson)) {
			throw new NullPointerException("json 不能是空");
		}
		// Same fallback: a fastjson failure returns this blank bean rather than throwing.
		MyAllVipStudentBean msb = new MyAllVipStudentBean();
		try {
			msb = JSON.parseObject(strJson, MyAllVipStudentBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return msb;
	}

}
