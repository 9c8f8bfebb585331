/*
 * Android instrumentation tests that exercise the app's utilities, week calendar adapter, JSON
 * parsers and HTTP client by logging results rather than asserting them. Network tests fill a
 * RequestParams, pass it to WodeRestClient.post, and handle the reply in an
 * AsyncHttpResponseHandler whose onSuccess and onFailure log headers and bodies or parse the body
 * into beans. Tests that need resources, assets or the image store reach them through getContext()
 * from AndroidTestCase. Besides TAG, the only field the tests share is preLoginresponseHandler,
 * which is used through preLogin.
 */
package com.PelvoDex.SchoolTeacher.junit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.test.AndroidTestCase;
import android.util.Log;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.classtable.WeekCalendarAdapter;
import com.PelvoDex.SchoolTeacher.net.LoginBean;
import com.PelvoDex.SchoolTeacher.net.PreLoginBean;
import com.PelvoDex.SchoolTeacher.net.PreLoginItemBean;
import com.PelvoDex.SchoolTeacher.util.AlbumHelper;
import com.PelvoDex.SchoolTeacher.util.CurrencyUtil;
import com.PelvoDex.SchoolTeacher.util.DeviceUtil;
import com.PelvoDex.SchoolTeacher.util.FileUtils;
import com.PelvoDex.SchoolTeacher.util.ImageBucket;
import com.PelvoDex.SchoolTeacher.util.ImageItem;
import com.PelvoDex.SchoolTeacher.util.ImageUtils;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.TimeUtil;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WWWURLPRO;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * junit测试
 */
public class AndroidTest extends AndroidTestCase{
	/**
	 * Log tag for nearly every line; testtime and testxxx log under their own literal tags.
	 */
	private static final String TAG="AndroidTest";
	
   /**
    * Logs whatever text DeviceUtil.getDeviceInfo builds.
    */
   public void testDeviceInfo() throws Exception {   
       Log.d(TAG, DeviceUtil.getDeviceInfo());   
    }   
   
   /**
    * Checks %d formatting; with 3 the logged text starts with "3".
    */
   public void testStringFromat() throws Exception{
	   LL.d(TAG, String.format("%d人请假", 3));
   }
   
   /**
    * Empty test that passes without doing any work.
    */
   public void testweek() throws Exception{
   
   }
   
   /**
    * 测试日历的上一周，下一周
    */
   public void testWeekSwtich() throws Exception{
	   // The week array is read straight from the adapter after each move, so each loop logs the
	   // days of whatever week the adapter currently holds.
	   WeekCalendarAdapter weekCalendar=new WeekCalendarAdapter();
	   LL.d(TAG, "==============本周["+weekCalendar.showCurrentDate()+"]==========");
	   for (int i : weekCalendar.week) {
		   LL.d(TAG, i+"");
	}
	   // Each header is logged before the move that follows it, so showCurrentDate here still
	   // reports the week before showNextWeek; every later header works the same way.
	   LL.d(TAG, "==============下1周["+weekCalendar.showCurrentDate()+"]==========");
	   weekCalendar.showNextWeek();
	   for (int i : weekCalendar.week) {
		   LL.d(TAG, i+"");
	}
	   LL.d(TAG, "==============上1周["+weekCalendar.showCurrentDate()+"]==========");
	   // After one showNextWeek, the first showPreviousWeek returns to the starting week, so the
	   // six backward steps end five weeks before the start.
	   weekCalendar.showPreviousWeek();
	   for (int i : weekCalendar.week) {
		   LL.d(TAG, i+"");
	}
	   LL.d(TAG, "==============上2周["+weekCalendar.showCurrentDate()+"]==========");
	   weekCalendar.showPreviousWeek();
	   for (int i : weekCalendar.week) {
		   LL.d(TAG, i+"");
	}
	   LL.d(TAG, "==============上3周["+weekCalendar.showCurrentDate()+"]==========");
	   weekCalendar.showPreviousWeek();
	   for (int i : weekCalendar.week) {
		   LL.d(TAG, i+"");
	}
	   LL.d(TAG, "==============上4周["+weekCalendar.showCurrentDate()+"]==========");
	   weekCalendar.showPreviousWeek();
	   for (int i : weekCalendar.week) {
		   LL.d(TAG, i+"");
	}
	   LL.d(TAG, "==============上5周["+weekCalendar.showCurrentDate()+"]==========");
	   weekCalendar.showPreviousWeek();
	   for (int i : weekCalendar.week) {
		   LL.d(TAG, i+"");
	}
	   LL.d(TAG, "==============上6周["+weekCalendar.showCurrentDate()+"]==========");
	   weekCalendar.showPreviousWeek();
	   for (int i : weekCalendar.week) {
		   LL.d(TAG, i+"");
	}
   }
   
   /**
    * Only logs the login endpoint held in WWWURL.loginURL.
    */
   public void testURL(){
	   LL.i(TAG, WWWURL.loginURL);
   }
   
   /**
    * Posts a login form with the keys loginName and password, and reports the outcome only through
    * the handler callbacks.
    */
   public void testHttpAsynPost(){
	   RequestParams requestParams=new RequestParams();
       requestParams.put("loginName", "demo_user");
       requestParams.put("password", "PASSWORD_PLACEHOLDER");
       WodeRestClient.post(WWWURL.loginURL, requestParams, new AsyncHttpResponseHandler() {
           @Override
           public void onSuccess(int statusCode, Header[] headers,
                   byte[] responseBody) {
        	   LL.d(TAG, "success");
               // Each response header is logged as name:value before the body.
               int length=headers.length;
               for(int i=0;i<length;i++){
            	   LL.d(TAG, headers[i].getName()+":"+headers[i].getValue());
               }
               
               // The body bytes are decoded with the platform default charset.
               String jsonString=new String(responseBody);
              LL.i(TAG, jsonString); 
           }
           
           @Override
           public void onFailure(int statusCode,Header[] headers, byte[] responseBody,
        		   Throwable error) {
        	   // In onFailure the headers and body may be null, so null headers count as zero
        	   // entries and a null body logs an empty string.
        	   int length=headers==null?0:headers.length;
               for(int i=0;i<length;i++){
            	   LL.d(TAG, headers[i].getName()+":"+headers[i].getValue());
               }
        	   LL.e(TAG, responseBody==null?"":new String(responseBody).toString());
        	   LL.e(TAG, "onFailure");
           }
       });
   }
   
   
   public void testJson() throws Exception {
	   	// Canned response with requestStatus 5, a message and an empty data array, parsed with no
	   	// network access.
	   	String json="{\"requestStatus\":5,\"requstStatusMsg\":\"很抱歉，您的用户名或密码不正确!\",\"data\":[]}";
        LoginBean loginBean=JsonUtil.parseLoginJson(json);
       
        // Numeric getters are joined with "" so the logger receives a String; fields with no
        // source in the empty data array show whatever parseLoginJson leaves in them.
        LL.d(TAG, loginBean.getRequestStatus()+"");
        LL.d(TAG, loginBean.getRequstStatusMsg());
        LL.d(TAG, loginBean.getSchoolName());
        // size() is called on getSchoolA() directly, so a null list here would throw
        // NullPointerException.
        LL.d(TAG, "size:"+loginBean.getSchoolA().size());
        LL.d(TAG, loginBean.getHeadImageUrl());
        LL.d(TAG, loginBean.getTeachLesson());
        LL.d(TAG,  loginBean.getUserName());
        LL.d(TAG, loginBean.getAdminManageMsgNums()+"");
        LL.d(TAG, loginBean.getClassNums()+"");
        LL.d(TAG, loginBean.getEmployment()+"");
        LL.d(TAG, loginBean.getHaveLessson()+"");
        LL.d(TAG, loginBean.getSchoolID()+"");
        LL.d(TAG, loginBean.getSchoolNotifyMsgNums()+"");
        LL.d(TAG, loginBean.getUserGender()+"");
        LL.d(TAG, loginBean.getVersion()+"");
   }
   
   
   public void testUploadFile() throws Exception{
 	   LL.d(TAG, WWWURL.uploadHeadImage);
 	   RequestParams requestParams=new RequestParams();
 	   // userid is sent as the int 6, not as text.
 	   requestParams.put("userid", 6);
 	   requestParams.put("password", "PASSWORD_PLACEHOLDER");
 	  // The file part is read as a stream from the test context's assets under the name pic2.jpg;
 	  // if the asset is missing, open throws IOException before any post.
 	  requestParams.put("headimg", this.getContext().getAssets().open("pic2.jpg"),"pic2.jpg");
        WodeRestClient.post(WWWURL.uploadHeadImage, requestParams, new AsyncHttpResponseHandler() {

           @Override
           public void onSuccess(int statusCode, Header[] headers,
                   byte[] responseBody) {
        	   String s=new String(responseBody);
        	   LL.d(TAG, s);
           }
           
           @Override
           public void onFailure(int statusCode, Header[] headers,
                   byte[] responseBody, Throwable error) {
        	   // Null headers are skipped; each header's name and value are logged with no
        	   // separator between them.
        	   if(headers!=null) for(Header header:headers){
        		   LL.i(TAG, header.getName()+header.getValue());
        	   }
        	   
        	   LL.e(TAG, responseBody==null?"":new String(responseBody));
           }
       });
   }
   
   public void testScaleImage()throws Exception{
	   // Logs the size of drawable bg4 before and after scaleImage with 70, so the two lines show
	   // what scaleImage returns.
	   Bitmap bitmap=BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.bg4);
	   LL.i(TAG, "width:"+bitmap.getWidth()+"height:"+bitmap.getHeight());
	   bitmap=ImageUtils.scaleImage(bitmap, 70);
	   LL.i(TAG, "width:"+bitmap.getWidth()+"height:"+bitmap.getHeight());
   }
   
   
   
   /**
    * 测试相机相册获得缩略图
    */
   public void testthumbila()throws Exception{
	   // init receives the test context before any query; after getImagesBucketList(false), the
	   // helper's public thumbnailList and bucketList maps are read directly.
	   AlbumHelper albumHelper=AlbumHelper.getHelper();
	   albumHelper.init(this.getContext());
	   albumHelper.getImagesBucketList(false);
	   LL.i(TAG, "============================================");
	   Iterator<Map.Entry<String, String>> iterator=albumHelper.thumbnailList.entrySet().iterator();
	   while(iterator.hasNext()){
		   Map.Entry<String, String> entry=iterator.next();
		   LL.i(TAG, entry.getKey()+":"+entry.getValue());
	   }
	   LL.i(TAG, "===================ImageBucket=========================");
	   Iterator<Map.Entry<String, ImageBucket>> iterator2=albumHelper.bucketList.entrySet().iterator();
	   while(iterator2.hasNext()){
		   Map.Entry<String, ImageBucket> entry=iterator2.next();
		   LL.i(TAG, entry.getKey());
		   // For each bucket, logs the name and then every ImageItem's id, path and thumbnail
		   // path, indented with spaces.
		   LL.i(TAG, "  "+entry.getValue().bucketName+"|");
		   int size=entry.getValue().imageList.size();
		   for(int i=0;i<size;i++){
			   ImageItem item=entry.getValue().imageList.get(i);
			   LL.i(TAG, "   "+item.imageId+":"+item.imagePath+":"+item.thumbnailPath);
		   }
	   }
   }
   
   public void testxfets()throws Exception{
	   // Each entry of the systemimage array is looked up as a drawable name in this package;
	   // getIdentifier returns 0 for names with no matching drawable.
	   String strings[]=this.getContext().getResources().getStringArray(R.array.systemimage);
	   for(int i=0;i<strings.length;i++){
		   int id=this.getContext().getResources().getIdentifier(strings[i], "drawable", this.getContext().getPackageName());
		   LL.i(TAG, id+"");
	   }
   }
   
   public void testAAA()throws Exception{
	   AlbumHelper albumHelper=AlbumHelper.getHelper();
	   albumHelper.init(this.getContext());
	   // Logs the id and path of every item getAllIamge returns.
	   List<ImageItem> list=albumHelper.getAllIamge();
	   for(int i=0;i<list.size();i++){
		   LL.i(TAG, list.get(i).imageId);
		   LL.i(TAG, list.get(i).imagePath);

	   }
   }
   
   /**
    * Without the test prefix, the JUnit 3 runner does not pick this method up, so it runs only
    * when called. It decodes pic2, scales it with 120, rounds the corners, and saves the result to
    * a fixed path.
    */
   public void creatImage()throws Exception{
	   Bitmap bitmap=BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.pic2);
	   bitmap=ImageUtils.scaleImage(bitmap, 120);
	   bitmap=ImageUtils.getRoundedCornerBitmap(bitmap, this.getContext());
	   FileUtils.saveBitmap(bitmap, new File("/storage/head2.jpg"));
   }
   
   /**
    * Shared handler used by preLogin; on success it parses the body into a PreLoginBean.
    */
   AsyncHttpResponseHandler preLoginresponseHandler=new AsyncHttpResponseHandler() {
       @Override
       public void onSuccess(int statusCode, Header[] headers,
               byte[] responseBody) {
    	   String json=new String(responseBody);
    	   LL.i(TAG, json);
    	   PreLoginBean preLoginBean=JsonUtil.parsepreLogin(json);
    	   LL.i(TAG, preLoginBean.getRequestStatus()+"");
    	   // A nonzero status shows the server message as a short toast on the test context;
    	   // status 0 logs each entry as customerId:customerName.
    	   if(preLoginBean.getRequestStatus()!=0){
    		   Toast.makeText(getContext(), preLoginBean.getRequstStatusMsg(), Toast.LENGTH_SHORT).show();
    	   }else if(preLoginBean.getRequestStatus()==0){
    		   List<PreLoginItemBean> preLoginItemBeans=preLoginBean.getPreList();
    		   for(PreLoginItemBean preLoginItemBean:preLoginItemBeans){
    			   LL.d(TAG, preLoginItemBean.customerId+":"+preLoginItemBean.customerName);
    		   }
    	   }
       }
       
       @Override
       public void onFailure(int statusCode, Header[] headers,
               byte[] body, Throwable error) {
    	   // A null failure body is logged as an empty string.
    	   String json=body==null?"":new String(body);
    	   LL.e(TAG, json);
       }
   };
   
   /**
    * Uses the key loginname, all lower case unlike loginName in testHttpAsynPost, and posts to
    * WWWURLPRO.PRELOGINURL with the shared handler.
    */
   private void preLogin(){
	   RequestParams requestParams=new RequestParams();
	   requestParams.put("loginname", "demo_user");
       requestParams.put("password", "PASSWORD_PLACEHOLDER");
       WodeRestClient.post(WWWURLPRO.PRELOGINURL, requestParams, preLoginresponseHandler);
   }
   
   public void testperLogin()throws Exception{
	   preLogin();
   }
   
   public void testtime(){
	   // Logs the text from TimeUtil.getCurrenTimeHHMM under the tag "time".
	   LL.i("time", TimeUtil.getCurrenTimeHHMM());
   }
   
   public void testJsonBDRC(){
	   String url="http://192.168.1.88:8080/edu_2.0/mobile/executive/bdrc?exectiveid=52&customerid=test&schoolid=2&userid=5";
	   // Params are null, so the query string in the URL carries all the request data.
	   WodeRestClient.post(url, null, new AsyncHttpResponseHandler(){
		   @Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			String json=new String(responseBody);
			LL.i(TAG, json);
			// The parsed result is not kept; only the raw JSON is logged.
			JsonUtil.parseDbrcJson(json);
		}
		   @Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			// On failure, logs a marker and prints the error's stack trace.
			LL.e(TAG, "faile");
			error.printStackTrace();
		}
	   });
   }
   
   public void testformatcurrency(){
	   // Passes 15 as an int, a long and a float so the output of each applicable formateMoney
	   // overload can be compared side by side.
	   LL.i(TAG, CurrencyUtil.formateMoney(15));
	   LL.i(TAG, CurrencyUtil.formateMoney(15l));
	   LL.i(TAG, CurrencyUtil.formateMoney(15f));
   }
   
   public void testchangeurl(){
	   // ADMIN_NOTDEAL is read through a fresh WWWURL instance.
	   WWWURL url=new WWWURL();
	   LL.i(TAG, url.ADMIN_NOTDEAL);
   }
   
   /**
    * Serializes a two-key map with fastjson; ("AAA", "200") yields an object whose expenseContent
    * is "AAA" and whose expenseAmount is the string "200", not a number.
    */
   public String geneartorJson(String expenseContent,String expenseAmount){
	  Map<String,String> map=new HashMap<String, String>();
	  map.put("expenseContent",expenseContent);
	  map.put("expenseAmount",expenseAmount);
	  String json=JSON.toJSONString(map);
	  return json;
   }
   
   public void testxxx(){
	   LL.i("CCCCCCCC", geneartorJson("AAA", "200"));
   }
   
   
  
}
