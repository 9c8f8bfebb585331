package com.PelvoDex.SchoolTeacher.util;

public class WWWURL implements IWWWURL {
	/**
	 * 请求的服务器地址
	 */
	public static String HOST =WWWURLPRO.getHost();
	public static final int PORT=80;
	public static final String loginURL="http://"+HOST+":"+PORT+"/mobile/login";
	// 注册环信账号的地址
	public static final String registerHuanXinUrl = "http://"+HOST+":"+PORT+"/mobile/createEasemobUser";
	
	// 上传头像URL
	public final static String uploadHeadImage = "http://"+HOST+":"+PORT+"/mobile/uploadheadimg";
	
	
	// 修改密码URL
	public final static String changePwd = "http://"+HOST+":"+PORT+"/mobile/changepwd";

	//切换校区
	public final static String changeSchoolArea = "http://"+HOST+":"+PORT+"/mobile/changeschool";
	
	//获取月份课表
	public static final String MONTH_LESSON = "http://"+HOST+":"+PORT+"/mobile/classtable/monthlesson";
	
	//获取某天课表详细
	public static final String MONTH_LESSON_DETAIL = "http://"+HOST+":"+PORT+"/mobile/classtable/lessondetail";
	
	// 获取服务器版本信息
	public static final String VERSION_UPDATE =  "http://"+HOST+":"+PORT+"/mobile/version/v";
	
	//学生签到首页 , 自动生成数据签到
	public static final String STUDENT_SIGN_FIRST_PAGE = "http://"+HOST+":"+PORT+"/callRoll/todayAttendClassTime";
	
	//获取普通班级签到学生数据
	public static final String CLASS_STUDENT = "http://"+HOST+":"+PORT+"/callRoll/classStudent";
	
	//获取1对N班级签到学生数据
	public static final String VIPCLASS_STUDENT = "http://"+HOST+":"+PORT+"/callRoll/oneToN/vipClassStudent";
	
	//搜素学生数据
	public static final String SEARCH_STUDENT = "http://"+HOST+":"+PORT+"/callRoll/searchStudent";
	
	//搜素点名册仪器分类
	public static final String SEARCH_STUDENT_URL = "http://"+HOST+":"+PORT+"/classDianm/courseName";
	
	//获取校长秘书未处理的事项
	public static final String ADMIN_NOTDEAL = "http://"+HOST+":"+PORT+"/mobile/executive/notdeal";

	//获取校长秘书已处理的事项
	public static final String ADMIN_DEAL = "http://"+HOST+":"+PORT+"/mobile/executive/deal";

	//查询走查申请类型
	public static final String EXECUTIVE_ZC = "http://"+HOST+":"+PORT+"/mobile/executive/zc";

	//查询报销类型
	public static final String EXECUTIVE_BX = "http://"+HOST+":"+PORT+"/mobile/executive/bx";

	//走查申请、报销的审批
	public static final String EXECUTIVE_ZC_APPROVAL = "http://"+HOST+":"+PORT+"/mobile/executive/bxzcappro";

	//获取校长秘书字典表
	public static final String EXECUTIVE_DICT = "http://"+HOST+":"+PORT+"/mobile/executive/dict";

	//支付流程
	public static final String EXECUTIVE_ZC_BX_PAYFOR = "http://"+HOST+":"+PORT+"/mobile/executive/savepay";

	//获取相关群组名称
	public static final String EXECUTIVE_GROUPNAMES = "http://"+HOST+":"+PORT+"/mobile/executive/groupnames";

	//获取相关人员名称
	public static final String EXECUTIVE_PERSONS = "http://"+HOST+":"+PORT+"/mobile/executive/persons";

	//获取普通消息详情
	public static final String EXECUTIVE_GENERAL_MSG = "http://"+HOST+":"+PORT+"/mobile/executive/msgdetail";

	//普通消息审批流程
	public static final String EXECUTIVE_GENERAL_APPROAL = "http://"+HOST+":"+PORT+"/mobile/executive/approvalmsg";

	//设置已处理
	public static final String EXECUTIVE_GENERAL_SETDISPOSE = "http://"+HOST+":"+PORT+"/mobile/executive/setDispose";

	//班级调动申请查询
	public static final String EXECUTIVE_BDRC = "http://"+HOST+":"+PORT+"/mobile/executive/bdrc";

	//班级调动申请审批处理
	public static final String EXECUTIVE_APPROVALBDRCMSG = "http://"+HOST+":"+PORT+"/mobile/executive/approvalbdrcmsg";

	//应签到继续签到
	public static final String EXECUTIVE_SAVEATTENDCLASSRECORD = "http://"+HOST+":"+PORT+"/callRoll/saveAttendClassRecord";

	
	//VIP班级签到
	public static final String VIPCLASS_SIGN = "http://"+HOST+":"+PORT+"/callRoll/oneToN/saveAttendClassRecord";

	//VIP班级区域选择搜索接口
	public static final String VIPCLASS_AREADSIGN = "http://"+HOST+":"+PORT+"/callRoll/oneToN/getVipClassStudentRecord";

	//应到学生数据
	public static final String EXECUTIVE_ATTENDCLASSSTUDENT = "http://"+HOST+":"+PORT+"/callRoll/attendClassStudent";

	//获取上一次签到找到考勤数据
	public static final String EXECUTIVE_CLASSATTENDRECORD = "http://"+HOST+":"+PORT+"/callRoll/classAttendRecord";
	
	//获取上一次签到找到考勤数据 VIP班级
	public static final String VIPCLASS_CLASSATTENDRECORD = "http://"+HOST+":"+PORT+"/callRoll/classAttendRecord";

	
	
	//普通消息发送
	public static final String EXECUTIVE_ADDEXECMSG = "http://"+HOST+":"+PORT+"/mobile/executive/addexecmsg";

	//签到测试
	public static final String SIGNIN_PHONE = "http://"+HOST+":"+PORT+"/callRoll/signIn/phone";

	//签退测试
	public static final String SIGNOUT_PHONE = "http://"+HOST+":"+PORT+"/callRoll/signOut/phone";

	//请假测试
	public static final String SIGN_ASKFORLEAVE = "http://"+HOST+":"+PORT+"/callRoll/askForLeave/phone";

	//VIP班级签到4个状态全部提交
	public static final String VIPCLASSSIGN_UPDATE = "http://"+HOST+":"+PORT+"/callRoll/oneToN/updateVipClass";

	//普通班级签到
	public static final String SIGN_UPDATE = "http://"+HOST+":"+PORT+"/callRoll/update";

	//搜索学生（点名册）
	public static final String SIGN_SEARCHSTUDENT = "http://"+HOST+":"+PORT+"/callRoll/searchStudent";

	//再次签到的课程名称
	public static final String SIGN_COURSENAME = "http://"+HOST+":"+PORT+"/classDianm/courseName";
	
	//查询2.0
	public static final String EXECUTIVE_QUERY = "http://"+HOST+":"+PORT+"/mobile/executive/query";

	//审批2.0
	public static final String EXECUTIVE_APPROVAL = "http://"+HOST+":"+PORT+"/mobile/executive/approval";

	//发送抄送列表
	public static final String EXECUTIVE_SEND_CONDIGTION = "http://"+HOST+":"+PORT+"/mobile/executive/addcondition";

	//走查申请发送
	public static final String EXECUTIVE_ADD_ZCBILL = "http://"+HOST+":"+PORT+"/mobile/executive/addbill";

	//走查-费用类型
	public static final String EXECUTIVE_QUERY_COSTTYPE = "http://"+HOST+":"+PORT+"/mobile/executive/dictzc";

	//报销申请发送
	public static final String EXECUTIVE_ADD_BXBILL = "http://"+HOST+":"+PORT+"/mobile/executive/addbx";

	//申请流程列表查询
	public static final String EXECUTIVE_BILLLIST_QUERY = "http://"+HOST+":"+PORT+"/mobile/executive/billlist";
	
	//普通消息相关（已处理或未）
	public static final String EXECUTIVE_GENERAL_MSG_TO  = "http://"+HOST+":"+PORT+"/mobile/executive/setIsRead";
	
	
	
	
	/**
	 * 收件箱接口
	 */
	//教师通知-测试版
	public static final String SCHOOL_NOTIFY_TEST = "http://"+HOST+":"+PORT+"/mobileNotice/getTeacherNoticeMessage";

	//老师教学成果上传
	public static final String SCHOOL_TEACH_ACHIEVE_URL  = "http://"+HOST+":"+PORT+"/mobileNotice/getTeachingShow";

	//获取学生对老师成果进行评论
	public static final String SEND_TEACH_ACHIEVE = "http://"+HOST+":"+PORT+"/mobileNotice/saveTeachingShow";
	/**
	 * 信息汇总
	 */
	//获取点名册学生通讯录
	public static final String CONTACTLIST_URL = "http://"+HOST+":"+PORT+"/imUserManage/getClsStuInfo";
	//获取班级成员
	public static final String CLASSLIST_URL = "http://"+HOST+":"+PORT+"/imUserManage/getStudents";
	/**
	 * 前台发送请求的服务器地址
	 */
	//群发消息
	public static final String GROUP_SENDMSG = "http://"+HOST+":"+PORT+"/imUserManage/chatSingle";
	//群发作业
	public static final String GROUP_SENDHOMEWORK = "http://"+HOST+":"+PORT+"/teachingSend/addSendInfo";
	
	//发送单个成绩
	public static final String SEND_SINGLESCORE = "http://"+HOST+":"+PORT+"/teachingSend/addSendInfo";
	//发送单个作业
	public static final String SEND_SINGLEHOMEWORK = "http://"+HOST+":"+PORT+"/teachingSend/addSendInfo";
	//发送点赞
	public static final String SEND_PRAISE = "http://"+HOST+":"+PORT+"/teachingSend/addSendInfo";
	//发送评论
	public static final String SEND_COMMENT = "http://"+HOST+":"+PORT+"/teachingSend/addSendInfo";
	//群发成绩
	public static final String SEND_CLASSSCORE = "http://"+HOST+":"+PORT+"/teachingSend/addSendInfo";
	//发送给VIP学生
	public static final String GETVIPCOURSE_URL = "http://"+HOST+":"+PORT+"/teachingSend/addSendInfo";
	//获取所有学生通讯录
	public static final String GETALLCONTACT_URL = "http://"+HOST+":"+PORT+"/imUserManage/getAllStudents";
	//获取老师成长记录
	public static final String TEACHERGROUP_URL = "http://"+HOST+":"+PORT+"/mobileNotice/getRecordInfoByPersonId?";
	//获取老师评估意见
	public static final String TEACHERASSESS_URL = "http://"+HOST+":"+PORT+"/mobileNotice/getCommentsInfoByPersonId?";
	//获取教师成果
	public static final String TEACHEROFCLASS_URL = "http://"+HOST+":"+PORT+"/teachingSend/addSendInfo?";
	//点赞接口
	public static final String CLICKZAN_URL = "http://"+HOST+":"+PORT+"/teachingSend/addSendInfo?";
	//获取我的收藏以及最新上传资源
	public static final String MYCOLLECTION_URL = "http://"+HOST+":"+PORT+"/studentInfo/queryStudentInfo?";
	//获取我的收藏列表
	public static final String MYCOLLECTIONLIST_URL = "http://"+HOST+":"+PORT+"/studentInfo/queryStudentInfo";
	//获取资源共享列表
	public static final String THINGSHARE_URL = "http://"+HOST+":"+PORT+"/teachingSend/addSendInfo";
	//删除收藏
	public static final String DELMYCOLLECTION_URL = "http://"+HOST+":"+PORT+"/studentInfo/queryStudentInfo";
	
	//获取教师教学成果
	public static final String TEACHING_ACHIEVEMENTS_URL = "http://"+HOST+":"+PORT+"/teachingSend/addSendInfo";
	
	/**
	 * 内部群组 ,对号入座
	 */
	//查询所有vip学生
	public static final String ALLVIPSTUDENT_URL = "http://"+HOST+":"+PORT+"/mobileNotice/getVipStudentCourseByTeacherId";
	//根据不同的类型搜索学生
	public static final String SEARCH_URL = "http://"+HOST+":"+PORT+"/mobileNotice/getVipStudentCourse";
	
	//查询作业和上课通知
	public static final String SIGNAGAIN_URL = "http://"+HOST+":"+PORT+"/mobileNotice/callVipStudentCourse";
	
	/**
	 *  参数name
	 */
	//ALLVIPSTUDENT_URL 参数
	public static final String ALLVIPCUSTOMERID = "customerId";
	public static final String ALLVIPSTUDENT_URL_SCHOOLID = "schoolId";
	public static final String ALLVIPSTUDENT_URL_TEACHERID = "teacherId";
	
	//SEARCH_URL 参数
	public static final String STUDENTNAME = "studentName";
	public static final String SEARCH_STUDENT_URL_STUDENTID = "studentId";

	public static final String TEACHERID = "teacherId";
	
	//SIGNAGAIN_URL 参数
	public static final String SIGNAGAIN_URL_VIPSTUDENTCOURSEID = "vipStudentCourseId";
	public static final String SIGNAGAIN_URL_STUDENTID = "studentId";
	public static final String SIGNAGAIN_URL_SCHOOLID = "schoolId";
	public static final String SIGNAGAIN_URL_TEACHERID = "teacherId";
	public static final String SIGNAGAIN_URL_KOUFEICOUNT = "kouFeiCount";
	public static final String SIGNAGAIN_URL_SIGNINGDATE = "signingDate";
	public static final String SIGNAGAIN_URL_SIGNINGSTARTTIME = "signingStartTime";
	public static final String SIGNAGAIN_URL_USERID = "userId";
	public static final String SIGNAGAIN_URL_SIGNINGENDTIME = "signingEndTime";
	public static final String SIGNAGAIN_URL_MANAGERID = "managerId";
	public static final String SIGNAGAIN_URL_PERSONALPROGRESS = "personalProgress";
	public static final String SIGNAGAIN_URL_STUDENTCOURSENUM = "studentCourseNum";
	
	//获取老师成长记录
	public static final String TEACHERGROUP_URL_TEACHERID = "teacherId";
	public static final String TEACHERGROUP_URL_PAGEINDEX = "pageIndex";
	public static final String TEACHERGROUP_URL_PAGESIZE = "pageSize";
	public static final String TEACHERGROUP_URL_GROWUPTYPE = "growupType";
	//获取老师评估意见
	public static final String TEACHERASSESS_URL_TEACHERID = "teacherId";
	public static final String TEACHERASSESS_URL_PAGEINDEX = "pageIndex";
	public static final String TEACHERASSESS_URL_PAGESIZE = "pageSize";
	public static final String TEACHERASSESS_URL_OPINIONTYPE = "opinionType";
	//获取教师教学成果
	public static final String TEACHEROFCLASS_URL_PERSONID = "personId";
	public static final String TEACHEROFCLASS_URL_TYPE = "type";
	//点赞接口
	public static final String CLICKZAN_URL_PEOPLEID = "peopleId"; //获赞人（即当前登录人）
	public static final String CLICKZAN_URL_CONTENTTYPE = "contentType";//教师成长记录:5,教学成果:6
	public static final String CLICKZAN_URL_CONTENTID = "contentId";//记录id
	public static final String CLICKZAN_URL_TYPE = "type";//点过赞未点赞
	public static final String CLICKZAN_URL_PEOPLETYPE = "peopleType";
	//获取我的收藏以及最新上传资源
	public static final String MYCOLLECTION_URL_PEOPLEID = "peopleId";
	public static final String MYCOLLECTION_URL_PEOPLETYPE = "peopleType";
	public static final String MYCOLLECTION_URL_SCHOOLSHAREID = "schoolShareId";
	public static final String MYCOLLECTION_URL_SCHOOLSHARETYPE = "schoolShareType";
	public static final String MYCOLLECTION_URL_TYPE = "type";
	//获取我的收藏列表
	public static final String MYCOLLECTIONLIST_URL_STUDENTCONTACTID = "peopleId";
	public static final String MYCOLLECTIONLIST_URL_PEOPLETYPEE = "peopleType";
	public static final String MYCOLLECTIONLIST_URL_PAGEINDEX = "pageIndex";
	public static final String MYCOLLECTIONLIST_URL_PAGENUM = "pageNum";
	public static final String MYCOLLECTIONLIST_URL_TYPE = "type";
	//获取资源共享列表
	public static final String THINGSHARE_URL_PEOPLEID = "peopleId";
	public static final String THINGSHARE_URL_PEOPLETYPE = "peopleType";
	public static final String THINGSHARE_URL_PAGEINDEX = "pageIndex";
	public static final String THINGSHARE_URL_PAGENUM = "pageNum";
	public static final String THINGSHARE_URL_TYPE = "type";
	//删除收藏
	public static final String DELMYCOLLECTION_URL_COLLECTIONID = "collectionId";
	public static final String DELMYCOLLECTION_URL_TYPE = "type";
	//获取教师教学成果
	public static final String TEACHING_ACHIEVEMENTS_CUSTOMERID = "customerId";
	public static final String TEACHING_ACHIEVEMENTS_SCHOOLID = "schoolId";
	public static final String TEACHING_ACHIEVEMENTS_PERSONID = "personId";//当前登录人id
	public static final String TEACHING_ACHIEVEMENTS_PARENTSTYPE = "parentsType";//父id
	public static final String TEACHING_ACHIEVEMENTS_SHARETYPE = "shareType";//分享类型
	public static final String TEACHING_ACHIEVEMENTS_TYPE = "type";//类型
	public static final String TEACHING_ACHIEVEMENTS_COMMENTCONTENT = "commentContent";//评论内容
	public static final String TEACHING_ACHIEVEMENTS_SCHOOLSHAREID = "schoolShareId";//记录id
	
	
	
	//收件箱
	//获取学生成果中的评论
	public static final String PARAMTER_SCHOOL_TEACH_ACHIEVE_URL_SCHOOLID = "schoolId";
	public static final String PARAMTER_SCHOOL_TEACH_ACHIEVE_URL_TEACHERID = "teacherId";
	public static final String PARAMTER_SCHOOL_TEACH_ACHIEVE_URL_PAGEINDEX = "pageIndex";
	public static final String PARAMTER_SCHOOL_TEACH_ACHIEVE_URL_PAGESIZE = "pageSize";
	public static final String PARAMTER_SCHOOL_TEACH_ACHIEVE_URL_PEOPLEID = "peopleId";
	public static final String PARAMTER_SCHOOL_TEACH_ACHIEVE_URL_PEOPLETYPE = "peopleType";
	
	//发送老师教学成果
	public static final String SEND_TEACH_ACHIEVE_CLASSPERIODID = "classPeriodId";
	public static final String SEND_TEACH_ACHIEVE_CUSTOMERID = "customerId";
	public static final String SEND_TEACH_ACHIEVE_SCHOOLID = "schoolId";
	public static final String SEND_TEACH_ACHIEVE_STUDENTID = "studentId";
	public static final String SEND_TEACH_ACHIEVE_TEACHERID = "teacherId";
	public static final String SEND_TEACH_ACHIEVE_CONTENT = "content";
	public static final String SEND_TEACH_ACHIEVE_IMGARRAY = "imgArray";
	
	
	//获取点名册学生通讯录
	public static final String CONTACTLIST_URL_SCHOOLID = "schoolId";
	public static final String CONTACTLIST_URL_PERSONID = "personId";
	//获取班级成员
	public static final String CLASSLIST_URL_CLASSPERIOID = "classPeriodId";
	//获取所有学生通讯录
	public static final String GETALLCONTACT_URL_SCHOOLID = "schoolId";
	public static final String GETALLCONTACT_URL_PERSONID = "personId";
	//群发作业
	public static final String GROUP_SENDHOMEWORK_CLASSPERIODID = "classPeriodId";
	public static final String GROUP_SENDHOMEWORK_CUSTOMERID = "customerId";
	public static final String GROUP_SENDHOMEWORK_SCHOOLID = "schoolId";
	public static final String GROUP_SENDHOMEWORK_TEACHINGTITLE = "teachingTitle";
	public static final String GROUP_SENDHOMEWORK_TEACHINGCONTENT = "teachingContent";
	public static final String GROUP_SENDHOMEWORK_TYPE = "type";
	public static final String GROUP_SENDHOMEWORK_JOBCONTENT = "jobContent";
	
	//群发消息
	public static final String GROUP_SENDMSG_CHATFROM = "chatFrom";
	public static final String GROUP_SENDMSG_CHATGET = "chatGet";
	public static final String GROUP_SENDMSG_CHATTYPE = "chatType";
	public static final String GROUP_SENDMSG_CONTENT = "content";
	public static final String GROUP_SENDMSG_CONTENTTYPE = "contentType";
	
	//发送单个成绩
	public static final String SEND_SINGLESCORE_CLASSPERIODID = "classPeriodId";
	public static final String SEND_SINGLESCORE_COURSEID = "courseId";
	public static final String SEND_SINGLESCORE_CUSTOMERID = "customerId";
	public static final String SEND_SINGLESCORE_PAPERANALYSIS = "paperAnalysis";
	public static final String SEND_SINGLESCORE_SCHOOLID = "schoolId";
	public static final String SEND_SINGLESCORE_STUDENTID = "studentId";
	public static final String SEND_SINGLESCORE_STUDENTSCORE = "studentScore";
	public static final String SEND_SINGLESCORE_TESTCONTENT = "testContent";
	public static final String SEND_SINGLESCORE_TESTTIME = "testTime";
	public static final String SEND_SINGLESCORE_TYPE = "type";
	public static final String SEND_SINGLESCORE_commentContent = "commentContent";
	//发送单个作业
	public static final String SEND_SINGLEHOMEWORK_CLASSPERIODID = "classPeriodId";
	public static final String SEND_SINGLEHOMEWORK_COURSEID = "courseId";
	public static final String SEND_SINGLEHOMEWORK_CUSTOMERID = "customerId";
	public static final String SEND_SINGLEHOMEWORK_JOBCONTENT = "jobContent";
	public static final String SEND_SINGLEHOMEWORK_SCHOOLID = "schoolId";
	public static final String SEND_SINGLEHOMEWORK_STUDENTID= "studentId";
	public static final String SEND_SINGLEHOMEWORK_STUDENTANALYSIS = "studentAnalysis";
	public static final String SEND_SINGLEHOMEWORK_TEACHINGCONTENT = "teachingContent";
	public static final String SEND_SINGLEHOMEWORK_TEACHINGTITLE = "teachingTitle";
	public static final String SEND_SINGLEHOMEWORK_TYPE = "type";
	//发送点赞
	public static final String SEND_PRAISE_CUSTOMERID = "customerId";
	public static final String SEND_PRAISE_PRAISECONTENT = "praiseContent";
	public static final String SEND_PRAISE_SCHOOLID = "schoolId";
	public static final String SEND_PRAISE_STUDENTID = "studentId";
	public static final String SEND_PRAISE_TYPE = "type";
	public static final String SEND_PRAISE_USERID = "userId";
	//发送评论
	public static final String SEND_COMMENT_COMMENTCONTENT = "commentContent";
	public static final String SEND_COMMENT_CUSTOMERID = "customerId";
	public static final String SEND_COMMENT_PERSONID = "personId";
	public static final String SEND_COMMENT_SCHOOLID = "schoolId";
	public static final String SEND_COMMENT_STUDENTID = "studentId";
	public static final String SEND_COMMENT_TYPE = "type";
	//群发成绩
	public static final String SEND_CLASSSCORE_CLASSPERIODID = "classPeriodId";
	public static final String SEND_CLASSSCORE_COMMENTCONTENT = "commentContent";
	public static final String SEND_CLASSSCORE_CUSTOMERID = "customerId";
	public static final String SEND_CLASSSCORE_PAPERANALYSIS = "paperAnalysis";
	public static final String SEND_CLASSSCORE_SCHOOLID = "schoolId";
	public static final String SEND_CLASSSCORE_STUDENTID = "studentId";
	public static final String SEND_CLASSSCORE_STUDENTSCORE = "studentScore";
	public static final String SEND_CLASSSCORE_TESTCONTENTE = "testContent";
	public static final String SEND_CLASSSCORE_TESTTIME = "testTime";
	public static final String SEND_CLASSSCORE_TYPE = "type";
	//发送给VIP学生
	public static final String GETVIPCOURSE_URL_PERSONID = "personId";
	public static final String GETVIPCOURSE_URL_STUDENTID = "studentId";
	public static final String GETVIPCOURSE_URL_TYPR = "type";
	
	/**
	 * 前台接口名称：搜索学生
	 * 地址：/callRoll/searchStudent
	 */
	public static final String SEARCH_STUDENT_SCHOOLID = "schoolId";//	schoolId	true	long	校区id
	public static final String SEARCH_STUDENT_KEYCODE = "keyCode";//	keyCode	true	String	关键字
	public static final String SEARCH_STUDENT_CLASSPERIODID = "classPeriodId";//	classPeriodId	true	long	班级期次id
	
	
	//学生签到首页
	public static final String PARMATER_STUDENT_SIGN_FIRST_PAGE_SCHOOLID = "schoolId";//	schoolId	true	long	校区id
	public static final String PARMATER_STUDENT_SIGN_FIRST_PAGE_TEACHERID = "teacherId";//	teacherId	true	long	教师id
	public static final String PARMATER_STUDENT_SIGN_FIRST_PAGE_CLASSDATE = "classDate";//	classDate	true	long	签到日期（毫秒）
	
	
	
	
	/**
	 * 前台接口：应签到学生接口
	 */
	public static final String PARMATER_CLASS_STUDENT_CLASSPERIODID = "classPeriodId";//	classPeriodId	true	long	班级期次id
	public static final String PARMATER_CLASS_STUDENT_SIGNINGDATE = "signingDate";//	signingDate	true	long	签到日期
	public static final String PARMATER_CLASS_STUDENT_SCTTI = "studentClassTimeTableId";//	studentClassTimeTableId	true	long	学生上课时间id
	
	
	
	
	/**
	 * VIP班级学生申请
	 */
	public static final String VIPCLASS_STUDENT_STUDENT_SCTTI = "studentClassTimeTableId";
	
	
	/**
	 * 应签到学生：
	 */
	public static final String PARAMTER_ATTENDCLASSSTUDENT_ATTENDCLASSSTATUS = "attendClassStatus";//签到状态
	public static final String PARAMTER_ATTENDCLASSSTUDENT_ATTENDCLASSID = "attendClassId";//上课id（盯课老师）
	
	/**
	 * 保存签到记录 json 数据
	 */
	public static final String PARAMTER_SAVEATTENDCLASSRECORD_JSON = "json";//json数据	true	String	学生签到json数据
	public static final String PARAMTER_SAVEATTENDCLASSRECORD_CLASSPERIODNAME = "classPeriodName";//	classPeriodName	true	String	期次名称
	public static final String PARAMTER_SAVEATTENDCLASSRECORD_KOUFEICOUNT = "kouFeiCount";//	kouFeiCount	true	String	扣费数量
	public static final String PARAMTER_SAVEATTENDCLASSRECORD_ISPUSH = "isPush";//	isPush	true	String	是否推送；Y推送，N不推送
	public static final String PARAMTER_SAVEATTENDCLASSRECORD_USERID = "userId";//	userId	true	long	教师id
	public static final String PARAMTER_SAVEATTENDCLASSRECORD_SCHOOLID = "schoolId";//	schoolId	true	long	校区id
	
	/**
	 * 查询上一次上课记录接口：
	 */
	public static final String PARAMTER_CLASSATTENDRECORD_CLASSPERIODID = "classPeriodId";//	classPeriodId	true	long	期次id
	public static final String PARAMTER_CLASSATTENDRECORD_VIPSTUDENTCOURSEID = "vipStudentCourseId";//	vipStudentCourseId	true	long	VIP学生id
	public static final String PARAMTER_CLASSATTENDRECORD_PAGESIZE = "pageSize";//	pageSize	true	long	分页大小
	public static final String PARAMTER_CLASSATTENDRECORD_CURPAGE = "curPage";//	curPage	true	long	当前页数
	/**
	 * 请假
	 */
	public static final String PARAMTER_SIGN_ASKFORLEAVE_ATTENDCLASSRECORDID = "attendclassrecordId";//	attendclassrecordId	false	long	签到id
	public static final String PARAMTER_SIGN_ASKFORLEAVE_ATTENDCLASSSTATUS = "attendClassStatus";//	attendClassStatus	true	int	签到状态(5请假)
	public static final String PARAMTER_SIGN_ASKFORLEAVE_ATTENDCLASSID = "attendClassId";//	attendClassId	true	long	上课id
	public static final String PARAMTER_SIGN_ASKFORLEAVE_ASKFORLEAVEREASON = "askForLeaveReason";//	askForLeaveReason	true	String	请假原因
	public static final String PARAMTER_SIGN_ASKFORLEAVE_ATTENDCLASSCOUNT = "attendClassCount";//	attendClassCount	true	int	上课节次
	public static final String PARAMTER_SIGN_ASKFORLEAVE_CLASSPERIODNAME = "classPeriodName";//	classPeriodName	true	String	期次名
	public static final String PARAMTER_SIGN_ASKFORLEAVE_ISKOUFEI = "isKouFei";//	isKouFei	true	String	是否扣费(Yes扣费NO不扣费)
	public static final String PARAMTER_SIGN_ASKFORLEAVE_ISPUSH  = "isPush";//	isPush	true	String	是否推送
	public static final String PARAMTER_SIGN_ASKFORLEAVE_KOUFEICOUNT = "kouFeiCount";//	kouFeiCount	true	int	扣费节次
	public static final String PARAMTER_SIGN_ASKFORLEAVE_SCHOOOLID = "schoolId";//	schoolId	true	long	校区id
	public static final String PARAMTER_SIGN_ASKFORLEAVE_SIGNINGDATE = "signingDate";//	signingDate	true	long	签到时间
	public static final String PARAMTER_SIGN_ASKFORLEAVE_STUDENTCLASSTIMETABLEID = "studentClassTimeTableId";//	studentClassTimeTableId	true	long	确定节次id
	public static final String PARAMTER_SIGN_ASKFORLEAVE_STUDENTID = "studentId";//	studentId	true	long	学生id
	public static final String PARAMTER_SIGN_ASKFORLEAVE_VIPSTUDENTCOURSEID = "vipStudentCourseId";//	vipStudentCourseId	false	long	vip班级的id（如果不是VIP班级传0）
	public static final String PARAMTER_SIGN_ASKFORLEAVE_TEACHERID = "teacherId";//	teacherId	true	long	教师id
	public static final String PARAMTER_SIGN_ASKFORLEAVE_MANAGER = "manager";//	manager	true	String	主任
	public static final String PARAMTER_SIGN_ASKFORLEAVE_USERID = "userId";//	userId	true	long	按登录人id
	
	/**
	 * 搜索学生：（即点名册）
	 */
	public static final String PARAMTER_SIGN_SEARCHSTUDENT_KEYCODE = "keyCode";//	keyCode	true	String	学生姓名
	public static final String PARAMTER_SIGN_SEARCHSTUDENT_SCHOOLID = "schoolId";//	schoolId	true	long	校区id
	public static final String PARAMTER_SIGN_SEARCHSTUDENT_CLASSPERIODID = "classPeriodId";//	classPeriodId	true	long	班级id
	
	
	/**
	 * 再次签到
	 */
	public static final String PARAMTER_SIGN_COURSENAME_STUDENTID = "studentId";//学生id
	
	
	/**
	 * 签退更新
	 */
	public static final String PARAMTER_SIGN_UPDATE_ATTENDCLASSID = "attendClassId";//	attendClassId	true	String	上课id（判断是那个老师上的课）
	public static final String PARAMTER_SIGN_UPDATE_CHARGETYPE = "chargeType";//	chargeType	true	String	收费类型：按次、按天、按学期(第1节，1上课，2按天)
	public static final String PARAMTER_SIGN_UPDATE_CLASSPERIODID = "classPeriodId";//	classPeriodId	true	long	班级ID
	public static final String PARAMTER_SIGN_UPDATE_CLASSPERIODNAME = "classPeriodName";//	classPeriodName	true	String	期次名称
	public static final String PARAMTER_SIGN_UPDATE_CLASSTYPEID = "classTypeId";//	classTypeId	true	long	班级类型(VIP,1系列，2系列)
	public static final String PARAMTER_SIGN_UPDATE_ISPUSH = "isPush";//	isPush	true	String	是否推送;Y推送，N不推送
	public static final String PARAMTER_SIGN_UPDATE_SCHOOLID = "schoolId";//	schoolId	true	long	校区id
	public static final String PARAMTER_SIGN_UPDATE_STUDENT = "student";//	student	true	String	学生信息(json数据)
	public static final String PARAMTER_SIGN_UPDATE_STUDENTCLASSTIMETABLEID = "studentClassTimeTableId";//	studentClassTimeTableId	true	long	上课表id
	public static final String PARAMTER_SIGN_UPDATE_USERID = "userId";//	userId	true	long	教师id
	
	
	/**
	 * 签到
	 */
	public static final String SIGNIN_PHONE_ATTENDCLASSRECORDID = "attendclassrecordId";//签到记录id
	public static final String SIGNIN_PHONE_ATTENDCLASSSTATUS = "attendClassStatus";//	签到状态
	public static final String SIGNIN_PHONE_ATTENDCLASSID = "attendClassId";//	上课id（老师）
	public static final String SIGNIN_PHONE_REASON = "reason";//	早退或迟到原因
	public static final String SIGNIN_PHONE_ATTENDCLASSCOUNT = "attendClassCount";//	签到节次
	public static final String SIGNIN_PHONE_COURSENAME = "courseName";//	课程名称
	public static final String SIGNIN_PHONE_ISKOUFEI = "isKouFei";//	"是否扣费
	public static final String SIGNIN_PHONE_ISPUSH = "isPush";//	是否推送
	public static final String SIGNIN_PHONE_KOUFEICOUNT = "kouFeiCount";//	扣费节次
	public static final String SIGNIN_PHONE_MANAGER = "manager";//	管家老师
	public static final String SIGNIN_PHONE_SCHOOLID = "schoolId";//	学校id
	public static final String SIGNIN_PHONE_SIGNINGDATE = "signingDate";//	签到时间
	public static final String SIGNIN_PHONE_SIGNINGENDTIME = "signingEndTime";//	签到下课时间
	public static final String SIGNIN_PHONE_STUDENTASKFORLEAVEID = "studentAskForLeaveId";//	学生请假id
	public static final String SIGNIN_PHONE_STUDENTCLASSTIMETABLEID = "studentClassTimeTableId";//	学生上课表id
	public static final String SIGNIN_PHONE_SIGNINGSTARTTIME = "signingStartTime";////	"签到开始上课时间
	public static final String SIGNIN_PHONE_STUDENTID = "studentId";////	学生id
	public static final String SIGNIN_PHONE_TEACHERID = "teacherId";////	老师id
	public static final String SIGNIN_PHONE_USERID = "userId";////	按登录人id
	public static final String SIGNIN_PHONE_VIPSTUDENTCOURSEID = "vipStudentCourseId";//VIPid
	public static final String SIGNIN_PHONE_ASKKOUFEICOUNT = "askKouFeiCount";//	假规定扣费节次
	
	public static final String SIGNOUT_PHONE_ASKKOUFEICOUNT = "askKouFeiCount";//	假规定扣费节次
	public static final String SIGNOUT_PHONE_ATTENDCLASSCOUNT = "attendClassCount";//	"签到节次
	public static final String SIGNOUT_PHONE_ATTENDCLASSID = "attendClassId";//	上课id（老师）
	public static final String SIGNOUT_PHONE_ATTENDCLASSRECORDID = "attendclassrecordId";//	"签到记录id
	public static final String SIGNOUT_PHONE_ATTENDCLASSSTATUS = "attendClassStatus";//	"签到状态
	public static final String SIGNOUT_PHONE_COURSENAME = "courseName";//	"课程名称
	public static final String SIGNOUT_PHONE_ISKOUFEI = "isKouFei";//	"是否扣费
	public static final String SIGNOUT_PHONE_ISPUSH = "isPush";//	"是否推送
	public static final String SIGNOUT_PHONE_KOUFEICOUNT = "kouFeiCount";//	"扣费节次
	public static final String SIGNOUT_PHONE_MANAGER = "manager";//	"管家老师
	public static final String SIGNOUT_PHONE_REASON = "reason";//	"早退或迟到原因
	public static final String SIGNOUT_PHONE_SCHOOLID = "schoolId";//	"学校id
	public static final String SIGNOUT_PHONE_SIGNINGDATE = "signingDate";//	"签到时间
	public static final String SIGNOUT_PHONE_SIGNINGENDTIME = "signingEndTime";//	"签到下课时间
	public static final String SIGNOUT_PHONE_SIGNINGSTARTTIME = "signingStartTime";//	"签到开始上课时间
	public static final String SIGNOUT_PHONE_STUDENTASKFORLEAVEID = "studentAskForLeaveId";//	"学生请假id
	public static final String SIGNOUT_PHONE_STUDENTCLASSTIMETABLEID = "studentClassTimeTableId";//	"学生上课表id
	public static final String SIGNOUT_PHONE_STUDENTID = "studentId";//	"学生id
	public static final String SIGNOUT_PHONE_TEACHERID = "teacherId";//	"老师id
	public static final String SIGNOUT_PHONE_USERID = "userId";//	"按登录人id
	public static final String SIGNOUT_PHONE_VIPSTUDENTCOURSEID = "vipStudentCourseId";//	"VIPid
	
	
	/**
	 * 申请流程列表
	 */
	public static final String PARAMTER_BILLLIST_PAGEINDEX = "pageindex";//	pageindex	是	string	页码
	public static final String PARAMTER_BILLLIST_PERSONID = "personid";//	personid	是	string	个人id(即点击的人)
	public static final String PARAMTER_BILLLIST_SCHOOLID = "schoolid";//	schoolid	是	string	校区id
	
	/**
	 * 报销申请流程
	 */
	public static final String PARAMTER_BXBILL_AGENTPERSIONID = "agentpersionid";//	agentpersionid	是	string	代办人ID
	public static final String PARAMTER_BXBILL_AGENTPERSIONNAME = "agentpersionname";//	agentpersionname	是	string	代办人名称
	public static final String PARAMTER_BXBILL_APPLICATIONNUM = "applicationnum";//	applicationnum	是	string	申请单编号
	public static final String PARAMTER_BXBILL_APPROVALSCHOOLID = "approvalschoolid";//	approvalschoolid	是	string	受益人校区ID
	public static final String PARAMTER_BXBILL_BXAPPROVALUSERID = "bxapprovaluserid";//	bxapprovaluserid	是	string	报销审批人ID
	public static final String PARAMTER_BXBILL_BXAPPROVALUSERNAME = "bxapprovalusername";//	bxapprovalusername	是	string	报销审批人名称
	public static final String PARAMTER_BXBILL_COSTAMOUNT = "costamount";//	costamount	是	string	费用金额(读取明细中的费用金额的值)
	public static final String PARAMTER_BXBILL_COSTCONTENT = "costcontent";//	costcontent	是	string	费用内容(读取明细中的费用内容的值)
	public static final String PARAMTER_BXBILL_EXPENSEAMOUNT = "expenseamount";//	expenseamount	是	string	报销人花费金额（读取明细中的发票单价）
	public static final String PARAMTER_BXBILL_EXPENSECONTENT = "expensecontent";//	expensecontent	是	string	报销人花费内容（读取明细中的发票内容）
	public static final String PARAMTER_BXBILL_KZJSON = "kzjson";//	kzjson	是	string	延长数据
	public static final String PARAMTER_BXBILL_PERSONID = "personid";//	personid	是	string	受益人ID
	public static final String PARAMTER_BXBILL_PERSONNAME = "personname";//	personname	是	string	受益人名称
	public static final String PARAMTER_BXBILL_REIMBURSEBALANCE = "reimbursebalance";//	reimbursebalance	是	string	"余款（读取明细中的"余款"）"
	public static final String PARAMTER_BXBILL_REIMBURSENUM = "reimbursenum";//	reimbursenum	是	string	报销人ID
	public static final String PARAMTER_BXBILL_SHCOOLID = "schoolid";//	schoolid	是	string	校区ID
	public static final String PARAMTER_BXBILL_USERID = "userid";//	userid	是	string	用户ID
	public static final String PARAMTER_BXBILL_VOUCHERNUM = "vouchernum";//	vouchernum	是	string	发票数量（读取明细中的发票数量）
	
	
	/**
	 * 获取校长秘书未处理的事项
	 */
	public static final String PARAMTER_ADMIN_NOTDEAL_USERID = "userid";//	userid	是	string	用户ID
	public static final String PARAMTER_ADMIN_NOTDEAL_SCHOOLID = "schoolid";//	schoolid	是	string	校区ID
	public static final String PARAMTER_ADMIN_NOTDEAL_BEGINDATE = "begindate";//	begindate	否	string	起始时间
	public static final String PARAMTER_ADMIN_NOTDEAL_ENDDATE = "enddate";//	enddate	否	string	截止时间
	public static final String PARAMTER_ADMIN_NOTDEAL_PAGEINDEX = "pageindex";//	pageindex	是	string	页码
	
	
	/**
	 * 教师通知
	 */
	public static final String PARAMTER_SCHOOL_NOTIFY_SCHOOLID = "schoolId";//	schoolId	true	long	校区ID
	public static final String PARAMTER_SCHOOL_NOTIFY_TEACHERID = "teacherId";//	teacherId	true	long	老师ID
	public static final String PARAMTER_SCHOOL_NOTIFY_PAGE_INDEX = "pageIndex";//	pageIndex	true	int	获取第几页
	public static final String PARAMTER_SCHOOL_NOTIFY_PAGE_SIZE = "pageSize";//	pageSize	true	int	每页记录数
	
	
	/**
	 * 申请抄送
	 */
	public static final String PARAMTER_SEND_CONDIGTION_USERID = "userid";//	userid	是	string	发送人ID
	public static final String PARAMTER_SEND_CONDIGTION_TYPE = "type";//	type	是	string	类型（role：角色，company：公司，dana：大区，changwei：岗位，group：群组）
	public static final String PARAMTER_SEND_CONDIGTION_CUSTOMERID = "customerid";//	customerid	否	string	客户ID
	public static final String PARAMTER_SEND_CONDIGTION_CONDITIONCONTENT = "conditioncontent";//	conditioncontent	是	string	表单数据
	public static final String PARAMTER_SEND_CONDIGTION_EXECTIVEID = "exectiveid";//	exectiveid	否	string	申请类型（走查申请，报销申请类型等）
	
	
	
	/**
	 * 申请走查流程发送
	 */
	public static final String PARAMTER_ADD_ZCBILL_USERID = "userid";//	userid	是	string	用户ID
	public static final String PARAMTER_ADD_ZCBILL_SQAPPROVALUSERID = "sqapprovaluserid";//	sqapprovaluserid	是	string	申请审批人ID
	public static final String PARAMTER_ADD_ZCBILL_SQAPPROVALUSERNAME = "sqapprovalusername";//	sqapprovalusername	是	string	申请审批人名称
	public static final String PARAMTER_ADD_ZCBILL_APPLICATIONNUM = "applicationnum";//	applicationnum	是	string	申请单号
	public static final String PARAMTER_ADD_ZCBILL_PERSONID = "personid";//	personid	是	string	受益人ID
	public static final String PARAMTER_ADD_ZCBILL_PERSONNAME = "personname";//	personname	是	string	受益人名称
	public static final String PARAMTER_ADD_ZCBILL_SCHOOLID = "schoolId";//	schoolId	是	string	校区ID
	public static final String PARAMTER_ADD_ZCBILL_COSTTYPEID = "costtypeid";//	costtypeid	是	string	费用类型ID
	public static final String PARAMTER_ADD_ZCBILL_COSTAMOUNT = "costamount";//	costamount	是	string	费用金额(每次走查申请平均分配给每个学生字段)
	public static final String PARAMTER_ADD_ZCBILL_COSTCONTENT = "costcontent";//	costcontent	是	string	费用内容
	public static final String PARAMTER_ADD_ZCBILL_USETIME = "usetime";//	usetime	是	string	费用使用时间
	
	
	/**
	 * 添加课程消息
	 */
	public static final String PARAMTER_ADDEXECMSG_USERID = "userid";//	userid	是	string	发送人ID
	public static final String PARAMTER_ADDEXECMSG_RECEIVEUSERID = "receiveuserid";//	receiveuserid	否	string	指定接受群组对象
	public static final String PARAMTER_ADDEXECMSG_EXECUTIVETITLE = "executivetitle";//	executivetitle	是	string	消息标题
	public static final String PARAMTER_ADDEXECMSG_EXECUTIVECONTENT = "executivecontent";//	executivecontent	是	string	消息内容
	public static final String PARAMTER_ADDEXECMSG_EXECUTIVEDESCRIBE = "executivedescribe";//	executivedescribe	是	string	消息描述
	public static final String PARAMTER_ADDEXECMSG_RECEIVEOBJ = "receiveobj";//	receiveobj	是	string	群组类型（group:内部群组,person:个人（部门经理以上角色-包含-部门经理））
	public static final String PARAMTER_ADDEXECMSG_APPROVALUSERID = "approvaluserid";//	approvaluserid	否	string	个人ID
	public static final String PARAMTER_ADDEXECMSG_EXECUTIVEPRIORITY = "executivepriority";//	executivepriority	是	string	消息优先级(0-普通，1-重要）
	public static final String PARAMTER_ADDEXECMSG_SCHOOLID = "schoolid";//	schoolid	否	string	校区ID
	
	
	/**
	 * 申请审批动作
	 */
	public static final String PARAMTER_APPROVAL_USERID = "userid";//	userid	是	string	用户ID
	public static final String PARAMTER_APPROVAL_APPROVALOPINION = "approvalopinion";//	approvalopinion	是	string	审批意见
	public static final String PARAMTER_APPROVAL_APPROVALUSERID = "approvaluserid";//	approvaluserid	是	string	审批人ID
	public static final String PARAMTER_APPROVAL_APPROVALUSERNAME = "approvalusername";//	approvalusername	是	string	审批人名称
	public static final String PARAMTER_APPROVAL_APPROVALSTATUS = "approvalstatus";//	approvalstatus	是	string	审批状态
	public static final String PARAMTER_APPROVAL_SCHOOLID = "schoolid";//	schoolid	是	string	校区ID
	public static final String PARAMTER_APPROVAL_CUSTOMERID = "customerid";//	customerid	是	string	客户ID
	public static final String PARAMTER_APPROVAL_TYPE = "type";//	type	是	string	消息类型（消息，走查申请，报销申请）
	public static final String PARAMTER_APPROVAL_PERSONID = "personid";//	personid	否	string	个人ID
	public static final String PARAMTER_APPROVAL_EXECUTIVEID = "executiveid";//	executiveid	否	string	消息执行人ID
	public static final String PARAMTER_APPROVAL_INFOID = "infoid";//	infoid	是	string	消息执行人ID
	
	
	
	/**
	 * 班级调动申请审批接口
	 */
	public static final String PARAMTER_APPROVALBDRCMSG_USERID = "userid";//	userid	是	string	用户ID
	public static final String PARAMTER_APPROVALBDRCMSG_APPROVALOPINION = "approvalopinion";//	approvalopinion	是	string	审批意见
	public static final String PARAMTER_APPROVALBDRCMSG_APPROVALUSERID = "approvaluserid";//	approvaluserid	是	string	审批人ID
	public static final String PARAMTER_APPROVALBDRCMSG_APPROVALUSERNAME = "approvalusername";//	approvalusername	是	string	审批人名称
	public static final String PARAMTER_APPROVALBDRCMSG_APPROVALSTATUS = "approvalstatus";//	approvalstatus	是	string	审批状态
	public static final String PARAMTER_APPROVALBDRCMSG_SCHOOLID = "schoolid";//	schoolid	true	long	校区ID
	public static final String PARAMTER_APPROVALBDRCMSG_EXECTIVEID = "executiveid";//	executiveid	true	long	班委调动申请消息id	
	public static final String PARAMTER_APPROVALBDRCMSG_INFOID = "infoid";//	infoid	true	String	消息ID
	
	
	
	/**
	 * 查询班级调动申请的参數
	 */
	public static final String PARAMTER_EXECUTIVE_BDRC_USERID = "userid";//用户id
	public static final String PARAMTER_EXECUTIVE_BDRC_EXECTIVEID = "exectiveid";//班级调动申请消息id
	public static final String PARAMTER_EXECUTIVE_BDRC_SCHOOLID = "schoolid";//校区id
	
	
	/**
	 * 查询报销类型的参数
	 */
	public static final String PARAMTER_EXECUTIVE_BX_USERID = "userid";//用户id
	public static final String PARAMTER_EXECUTIVE_BX_EXECTIVEID = "exectiveid";//消息类型
	public static final String PARAMTER_EXECUTIVE_BX_SCHOOLID = "schoolid";//校区id
	
	
	
	/**
	 * 当前班级归属 + 集训拓展项目的立项申请的参数
	 */
	public static final String PARAMTER_EXECUTIVE_ZC_USERID = "userid";//用户id
	public static final String PARAMTER_EXECUTIVE_ZC_EXECTIVEID = "exectiveid";//	execTiveId	tru	小于0的整数	消息类型
	public static final String PARAMTER_EXECUTIVE_ZC_SCHOOLID = "schoolid";//	schoolid	true	long	当前校区ID
	
	
	/**
	 * 走查申请、报销的审批参数
	 */
	public static final String PARAMTER_EXECUTIVE_ZC_APPROVAL_USERID = "userid";//用户id
	public static final String PARAMTER_EXECUTIVE_ZC_APPROVAL_EXECUTIVEID = "executiveid";//消息id
	public static final String PARAMTER_EXECUTIVE_ZC_APPROVAL_INFOID = "infoid";//消息ID
	public static final String PARAMTER_EXECUTIVE_ZC_APPROVAL_APPROVALOPINION = "approvalopinion";//审批意见
	public static final String PARAMTER_EXECUTIVE_ZC_APPROVAL_APPROVALUSERID = "approvaluserid";//审批人ID
	public static final String PARAMTER_EXECUTIVE_ZC_APPROVAL_APPROVALUSERNAME = "approvalusername";//审批人名称
	public static final String PARAMTER_EXECUTIVE_ZC_APPROVAL_APPROVALSTATUS = "approvalstatus";//审批状态
	
	
	/**
	 * 当前班级归属 + 集训拓展项目的立项申请的参数
	 */
	public static final String PARAMTER_EXECUTIVE_ZC_BX_USERID = "userid";//用户id
	public static final String PARAMTER_EXECUTIVE_ZC_BX_EXECUTIVEID = "executiveid";//	消息id
	public static final String PARAMTER_EXECUTIVE_ZC_BX_PERSONID = "personid";//	审批人ID
	public static final String PARAMTER_EXECUTIVE_ZC_BX_PERSONNAME = "personname";//	审批人名称
	public static final String PARAMTER_EXECUTIVE_ZC_BX_COSTAMOUNT = "costamount";//	费用金额
	public static final String PARAMTER_EXECUTIVE_ZC_BX_COSTCONTENT = "costcontent";//	费用内容
	public static final String PARAMTER_EXECUTIVE_ZC_BX_COSTTYPE = "costtype";//费用类型ID(当前班级归属)
	public static final String PARAMTER_EXECUTIVE_ZC_BX_JFLX = "jflx";//缴费选
	public static final String PARAMTER_EXECUTIVE_ZC_BX_PAYTYPEID = "paytypeid";//	费用类型ID（缴费项）
	public static final String PARAMTER_EXECUTIVE_ZC_BX_PAYAMOUNT = "payamount";//	费用分配
	public static final String PARAMTER_EXECUTIVE_ZC_BX_ZONGAMOUNT = "zongAmount";//	总费用金额
	public static final String PARAMTER_EXECUTIVE_ZC_BX_EXECUTIVEDESCRIBE = "executivedescribe";//立项申请中的消息描述
	public static final String PARAMTER_EXECUTIVE_ZC_BX_PAYFOR_COSTID = "costid";//	费用类型ID（缴费项）
	public static final String PARAMTER_EXECUTIVE_ZC_BX_schoolid = "schoolid";//	查询校区ID
	
	
	
	/**
	 * 普通消息详情
	 */
	public static final String PARAMTER_EXECUTIVE_USERID = "userid";//用户id
	public static final String PARAMTER_EXECUTIVE_EXECTIVEID = "exectiveid";//	execTiveId	tru	小于0的整数	消息类型
	public static final String PARAMTER_EXECUTIVE_TYPE = "type";//类型
	
	
	
	/**
	 * 签到3个参数
	 */
	public static final String PARAMTER_GENERAL_USERID_CHANGE = "userId";//用户id
	public static final String PARAMTER_GENERAL_EXECUTIVEiD_CHANGE = "executiveId";//	executiveId	true消息id
	
	
	public static final String PARAMTER_GENERAL_EXECUTIVEiD = "executiveId";//消息id
	public static final String PARAMTER_GENERAL_TYPE = "type";//	execTiveId	tru	小于0的整数	消息类型
	public static final String PARAMTER_GENERAL_EXECUTIVEID = "executiveid";//	execTiveId	tru	小于0的整数	消息id
	
	
	public static final String PARAMTER_GROUPNAMES_USERID = "userid";//	用户id
	
	//审批请求参数
	public static final String PARAMTER_GENERAL_APPROAL_USERID = "userid";//用户id
	public static final String PARAMTER_GENERAL_APPROAL_EXECTYPE = "exectype";//	exectype	true	int	操作类型：0同意，1拒绝
	public static final String PARAMTER_GENERAL_APPROAL_EXECUTIVEID = "executiveid";//	executiveid	true	long	消息ID
	public static final String PARAMTER_GENERAL_APPROAL_APPROVALUSERID = "approvaluserid";//	approvaluserid	否	long	审批人ID
	public static final String PARAMTER_GENERAL_APPROAL_APPROVALUSERNAME = "approvalusername";//	approvalusername	否	long	审批人名称
	public static final String PARAMTER_GENERAL_APPROAL_APPROVALOPINION = "approvalopinion";//	approvalopinion	否	string	审批意见
	public static final String PARAMTER_GENERAL_APPROAL_APPROVALSTATUS = "approvalstatus";//	approvalstatus	否	string	审批状态
	
	/**
	 * 对号入座的4个参数
	 */
	public static final String PARAMTER_EXECUTIVE_GROUPID = "groupid";//	群组id
	public static final String PARAMTER_EXECUTIVE_ISTEACHER = "isteacher";//	是否老师	老师是传：Y
	public static final String PARAMTER_EXECUTIVE_SCHOOLID = "schoolid";//	校区id
	public static final String PARAMTER_EXECUTIVE_CUSTOMERID = "customerid";//	客户id
	
	/**
	 * 搜索点名册参数
	 */
	public static final String PARAMTER_EXECUTIVE_SCHOOLIDCX = "schoolid";//	校区id
	
	

	/**
	 * 请求的参数name
	 */
	
	//登录
	public final static String paramter_loginURL_loginName="loginname";
	public final static String paramter_loginURL_password="password";
	
	//上传头像
	public final static String paramter_uploadHeadImage_headimg = "headimg";
	public final static String paramter_uploadHeadImage_userid = "userid";
	public final static String paramter_uploadHeadImage_schoolareaid = "schoolareaid";
	public final static String paramter_uploadHeadImage_schoolid = "schoolid";
	public final static String paramter_uploadHeadImage_password = "password";
	
	//修改密码
	public final static String paramter_changePwd_userid = "userid";
	public final static String paramter_changePwd_oldpwd = "oldpwd";
	public final static String paramter_changePwd_newpwd = "newpwd";
	public final static String paramter_changePwd_schoolid = "schoolid";

	//切换校区
	public final static String paramter_changeSchoolArea_loginName = "loginname";
	public final static String paramter_changeSchoolArea_password = "password";
	public final static String paramter_changeSchoolArea_schoolAreaId = "schoolareaid";
	
	//月份课表
	public static final String PARAMTER_MONTH_LESSON_MONTH = "month";
	public static final String PARAMTER_MONTH_LESSON_YEAR = "year";
	public static final String PARAMTER_MONTH_LESSON_USERID = "userid";
	public static final String PARAMTER_MONTH_LESSON_PERSONID = "personid";
	public static final String PARAMTER_MONTH_LESSON_SCHOOLAREAID = "schoolareaid";
	
	
	//某天课表信息
	public static final String PARAMTER_MONTH_LESSON_DETAIL_SCHOOLID= "schoolId";
	public static final String PARAMTER_MONTH_LESSON_DETAIL_DATE= "date";
	public static final String PARAMTER_MONTH_LESSON_DETAIL_USERID = "userid";
	
}
