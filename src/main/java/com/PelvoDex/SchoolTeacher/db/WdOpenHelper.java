/*
 * Caches student sign-in records in a local SQLite database through a single shared helper. The
 * first open runs onCreate, which builds the stusign and admin tables; only stusign is read or
 * written by the methods here. Writes go through inflateData, which turns a
 * StuSignArriveAndNotArrive into column values. Reads go through getItem, which rebuilds one
 * object per cursor row. The arriveOrNotarrive column is the main filter: the query methods and
 * the count pick rows by its value, and cleanAllData empties the table so a new batch can be
 * cached.
 */
package com.PelvoDex.SchoolTeacher.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.PelvoDex.SchoolTeacher.net.StuSignArriveAndNotArrive;
import com.PelvoDex.SchoolTeacher.util.LL;

import java.util.ArrayList;
import java.util.List;

public class WdOpenHelper extends SQLiteOpenHelper {
	private static final String TAG = "WdOpenHelper";
	/**
	 * Holds the one helper instance; volatile so a thread that sees it non-null also sees it fully
	 * constructed. It is written only inside the class lock in getInstanceWdOpenHelper.
	 */
	private volatile static WdOpenHelper wdOpenHelper = null;
	private static final String DATABASE_NAME = "wode";
	/**
	 * onUpgrade does nothing, so raising this number would run onUpgrade on existing installs and
	 * leave both tables unchanged; onCreate runs only for a database that does not exist yet.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DICTIONARY_TABLE_NAME = "stusign";
	private static final String ADMIN_TABLE_NAME = "admin";

	/**
	 * Every integer column defaults to -1, which applies only to inserts that leave a column out.
	 * inflateData supplies every column except id, which AUTOINCREMENT assigns.
	 */
	private static final String DICTIONARY_TABLE_CREATE = "CREATE TABLE "
			+ DICTIONARY_TABLE_NAME + " (id INTEGER primary key AUTOINCREMENT,"
			+ "askNum INTEGER default -1," + "gender INTEGER default -1,"
			+ "studentAttendClassStatus INTEGER default -1,"
			+ "studentClassStatus INTEGER default -1,"
			+ "studentId INTEGER default -1," + "studentName TEXT,"
			+ "studentStatus INTEGER default -1,"
			+ "weidaoNum INTEGER default -1," + "askForLeaveReason TEXT,"
			+ "askForLeaveWay TEXT,"
			+ "classStudentNum INTEGER default -1," + "concatName TEXT,"
			+ "kouFeiCount INTEGER default -1,"
			+ "arriveOrNotarrive INTEGER default -1,"
			+ "reason TEXT," + "attendClassStatus INTEGER default -1,"
			+ "cutOrLeave INTEGER default -1,"
			+ "fromSchool TEXT,"
			+ "classPeriodId TEXT,"
			+ "isSearch INTEGER default -1," //是否是搜索返回的
			+ "studentCourseStatus INTEGER default -1,"
			+ "vipClassId INTEGER default -1,"
			+ "vipTuitionFeeTypeId INTEGER default -1,"
			+ "headImage TEXT,"
			+ "vipStudentCourseId INTEGER default -1)";

	/**
	 * Created in onCreate next to stusign. No method in this class queries or writes it.
	 */
	private static final String ADMINMANAGE_TABLE_CREATE = "CREATE TABLE "
			+ ADMIN_TABLE_NAME + " (id INTEGER primary key AUTOINCREMENT,"
			+ "name TEXT,"
			+ "contents TEXT,"
			+ "applyStatus INTEGER default -1," //申请状态
			+ "dealStatus INTEGER default -1,"//处理状态
			+ "isRead INTEGER default -1,"//是否已阅读
			+ "template INTEGER default -1,"//模板
			+ "executiveTypeName TEXT,"
			+ "executiveId INTGER default -1,"
			+ "insertTime TEXT," //插入时间
			+ "urgentStatus INTGER DEFAULT -1" //是否紧急
			+ ")";

	/**
	 * Private so callers must go through getInstanceWdOpenHelper and share one connection helper.
	 */
	private WdOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Uses double-checked locking. The outer null test skips the lock once the instance exists.
	 * The inner test stops a second instance when two threads pass the outer test together. Only
	 * the Context from the first call is kept; contexts passed later are ignored.
	 */
	public static WdOpenHelper getInstanceWdOpenHelper(Context context) {
		if (null == wdOpenHelper) {
			synchronized (WdOpenHelper.class) {
				if (null == wdOpenHelper) {
					wdOpenHelper = new WdOpenHelper(context);
				}
			}
		}
		return wdOpenHelper;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		LL.i(TAG, "onCreate()........");
		db.execSQL(DICTIONARY_TABLE_CREATE);
		db.execSQL(ADMINMANAGE_TABLE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LL.i(TAG, "onUpgrade()........");
	}

	// 将缓存到本地sql数据库
	public int insertDataToSTUSIGN(List<StuSignArriveAndNotArrive> ssaans) {
		// Inserts the items one by one without a transaction and stops at the first row that fails
		// (insert returns -1). Rows inserted before the failure stay stored. The return value
		// counts only successful inserts: for 5 items where the third fails, it returns 2 and 2
		// rows remain. An empty list returns 0.
		SQLiteDatabase db = getWritableDatabase();
		int nums = 0;
		for (StuSignArriveAndNotArrive ssaan : ssaans) {
			ContentValues dictionaryContentValues = inflateData(ssaan);
			long flag = db.insert(DICTIONARY_TABLE_NAME, null,
					dictionaryContentValues);
			Log.d(TAG, "insert " + flag);
			if (flag == -1) {
				Log.d(TAG, "插入数据出错!");
				break;
			}
			nums++;

		}

		return nums;

	}

	/**
	 * Keys must match the column names in DICTIONARY_TABLE_CREATE exactly. The headImage column is
	 * filled from getHeadImg. Both inserts and updatePieceOfData use this mapping, so a new column
	 * has to be added here and in getItem.
	 */
	private ContentValues inflateData(StuSignArriveAndNotArrive stuSignArriveAndNotArrive) {
		ContentValues dictionaryContentValues = new ContentValues();
		dictionaryContentValues.put("askNum",
				stuSignArriveAndNotArrive.getAskNum());
		dictionaryContentValues.put("gender",
				stuSignArriveAndNotArrive.getGender());
		dictionaryContentValues.put("studentAttendClassStatus",
				stuSignArriveAndNotArrive.getStudentAttendClassStatus());
		dictionaryContentValues.put("studentClassStatus",
				stuSignArriveAndNotArrive.getStudentClassStatus());
		dictionaryContentValues.put("studentId",
				stuSignArriveAndNotArrive.getStudentId());
		dictionaryContentValues.put("studentName",
				stuSignArriveAndNotArrive.getStudentName());
		dictionaryContentValues.put("studentStatus",
				stuSignArriveAndNotArrive.getStudentStatus());
		dictionaryContentValues.put("weidaoNum",
				stuSignArriveAndNotArrive.getWeidaoNum());
		dictionaryContentValues.put("askForLeaveReason",
				stuSignArriveAndNotArrive.getAskForLeaveReason());
		dictionaryContentValues.put("askForLeaveWay",
				stuSignArriveAndNotArrive.getAskForLeaveWay());
		dictionaryContentValues.put("classStudentNum",
				stuSignArriveAndNotArrive.getClassStudentNum());
		dictionaryContentValues.put("kouFeiCount",
				stuSignArriveAndNotArrive.getKouFeiCount());
		dictionaryContentValues.put("concatName",
				stuSignArriveAndNotArrive.getConcatName());
		dictionaryContentValues.put("arriveOrNotarrive",
				stuSignArriveAndNotArrive.getArriveOrNotarrive());
		dictionaryContentValues.put("cutOrLeave",
				stuSignArriveAndNotArrive.getCutOrLeave());
		dictionaryContentValues.put("reason",
				stuSignArriveAndNotArrive.getReason());
		dictionaryContentValues.put("attendClassStatus",
				stuSignArriveAndNotArrive.getAttendClassStatus());
		
		dictionaryContentValues.put("headImage", stuSignArriveAndNotArrive.getHeadImg());
		dictionaryContentValues.put("fromSchool", stuSignArriveAndNotArrive.getFromSchool());
		dictionaryContentValues.put("classPeriodId", stuSignArriveAndNotArrive.getClassPeriodId());
		dictionaryContentValues.put("isSearch", stuSignArriveAndNotArrive.getIsSearch());
		dictionaryContentValues.put("studentCourseStatus", stuSignArriveAndNotArrive.getStudentCourseStatus());
		dictionaryContentValues.put("vipClassId", stuSignArriveAndNotArrive.getVipClassId());
		dictionaryContentValues.put("vipTuitionFeeTypeId", stuSignArriveAndNotArrive.getVipTuitionFeeTypeId());
		dictionaryContentValues.put("vipStudentCourseId", stuSignArriveAndNotArrive.getVipStudentCourseId());
		
		return dictionaryContentValues;
	}

	/**
	 * 获得原始的数据
	 * 
	 * @param arriveOrNotarrive
	 *            -1 返回全部，否则按 arriveOrNotarrive 过滤
	 */
	public List<StuSignArriveAndNotArrive> querySourceListFromSTUSIGN(
			int arriveOrNotarrive) {
		List<StuSignArriveAndNotArrive> items = new ArrayList<StuSignArriveAndNotArrive>();
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = null;
		// -1 acts as the "no filter" value and passes a null selection. Any other value is turned
		// into a string argument, so 2 becomes "arriveOrNotarrive=?" bound to "2".
		if (arriveOrNotarrive == -1) {
			cursor = db.query(DICTIONARY_TABLE_NAME, null,null, new String[] {}, null, null, null);
		} else {
			cursor = db.query(DICTIONARY_TABLE_NAME, null,
					"arriveOrNotarrive=?", new String[] { arriveOrNotarrive
							+ "" }, null, null, null);

		}

		// Both branches close the cursor and return the same list. With no matching rows, the
		// caller gets an empty list, never null.
		int size = cursor.getCount();
		if (size > 0) {
			while (cursor.moveToNext()) {
				StuSignArriveAndNotArrive localItem = getItem(cursor);
				LL.i(TAG, localItem.toString());
				items.add(localItem);
			}
			cursor.close();
			return items;
		} else {
			cursor.close();
			return items;
		}
	}

	/**
	 * 获得上传用的数据,得到已到，未到
	 */
	public List<StuSignArriveAndNotArrive> queryUploadSourceListFromSTUSIGN() {
		List<StuSignArriveAndNotArrive> items = new ArrayList<StuSignArriveAndNotArrive>();
		SQLiteDatabase db = getReadableDatabase();
		// Selects arriveOrNotarrive 1 with studentAttendClassStatus 2, 3 or 4, or
		// arriveOrNotarrive 2 with studentAttendClassStatus 1 or 2. The arguments bind in order,
		// "1" then "2". A row with arriveOrNotarrive 2 and status 3 is therefore left out.
		Cursor cursor = db.query(DICTIONARY_TABLE_NAME, null, "(arriveOrNotarrive=? AND studentAttendClassStatus in (2,3,4)) OR (arriveOrNotarrive=? and studentAttendClassStatus in (1,2))",
				new String[] { "1", "2" }, null, null, null);

		int size = cursor.getCount();
		if (size > 0) {
			while (cursor.moveToNext()) {
				StuSignArriveAndNotArrive localItem = getItem(cursor);
				items.add(localItem);
			}
			cursor.close();
			return items;
		} else {
			cursor.close();
			return items;
		}
	}

	/**
	 * 得到 arriveOrNotarrive=2 的总数
	 */
	public int queryNotArriveAmount() {
		int counts = 0;
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("select count(*) from "
				+ DICTIONARY_TABLE_NAME + " where arriveOrNotarrive=?",
				new String[] { "2" });
		// count(*) always yields exactly one row, so moveToFirst succeeds even on an empty table
		// and counts becomes 0.
		cursor.moveToFirst();
		counts = cursor.getInt(0);
		cursor.close();
		return counts;
	}

	/**
	 * Reads each column by name, so column order does not matter. It relies on the callers
	 * querying with a null projection so that every column is present in the cursor.
	 */
	private StuSignArriveAndNotArrive getItem(Cursor cursor) {
		StuSignArriveAndNotArrive stuSignArriveAndNotArrive = new StuSignArriveAndNotArrive();
		stuSignArriveAndNotArrive.setId(cursor.getInt(cursor
				.getColumnIndex("id")));
		stuSignArriveAndNotArrive.setAskNum(cursor.getInt(cursor
				.getColumnIndex("askNum")));
		stuSignArriveAndNotArrive.setGender(cursor.getInt(cursor
				.getColumnIndex("gender")));
		stuSignArriveAndNotArrive.setStudentAttendClassStatus(cursor.getInt(cursor
				.getColumnIndex("studentAttendClassStatus")));
		stuSignArriveAndNotArrive.setStudentClassStatus(cursor.getInt(cursor
				.getColumnIndex("studentClassStatus")));
		stuSignArriveAndNotArrive.setStudentId(cursor.getInt(cursor
				.getColumnIndex("studentId")));
		stuSignArriveAndNotArrive.setStudentName(cursor.getString(cursor
				.getColumnIndex("studentName")));
		stuSignArriveAndNotArrive.setStudentStatus(cursor.getInt(cursor
				.getColumnIndex("studentStatus")));
		stuSignArriveAndNotArrive.setWeidaoNum(cursor.getInt(cursor
				.getColumnIndex("weidaoNum")));
		stuSignArriveAndNotArrive.setAskForLeaveReason(cursor.getString(cursor
				.getColumnIndex("askForLeaveReason")));
		stuSignArriveAndNotArrive.setAskForLeaveWay(cursor.getString(cursor
				.getColumnIndex("askForLeaveWay")));
		stuSignArriveAndNotArrive.setClassStudentNum(cursor.getInt(cursor
				.getColumnIndex("classStudentNum")));
		stuSignArriveAndNotArrive.setConcatName(cursor.getString(cursor
				.getColumnIndex("concatName")));
		stuSignArriveAndNotArrive.setKouFeiCount(cursor.getInt(cursor
				.getColumnIndex("kouFeiCount")));

		stuSignArriveAndNotArrive.setArriveOrNotarrive(cursor.getInt(cursor
				.getColumnIndex("arriveOrNotarrive")));
		stuSignArriveAndNotArrive.setCutOrLeave(cursor.getInt(cursor
				.getColumnIndex("cutOrLeave")));
		stuSignArriveAndNotArrive.setReason(cursor.getString(cursor
				.getColumnIndex("reason")));
		
		stuSignArriveAndNotArrive.setAttendClassStatus(cursor.getInt(cursor
				.getColumnIndex("attendClassStatus")));
		
		stuSignArriveAndNotArrive.setHeadImg(cursor.getString(cursor
				.getColumnIndex("headImage")));
		stuSignArriveAndNotArrive.setFromSchool(cursor.getString(cursor
				.getColumnIndex("fromSchool")));
		stuSignArriveAndNotArrive.setClassPeriodId(cursor.getString(cursor
				.getColumnIndex("classPeriodId")));
		stuSignArriveAndNotArrive.setIsSearch(cursor.getInt(cursor
				.getColumnIndex("isSearch")));
		stuSignArriveAndNotArrive.setStudentCourseStatus(cursor.getInt(cursor
				.getColumnIndex("studentCourseStatus")));
		stuSignArriveAndNotArrive.setVipClassId(cursor.getInt(cursor
				.getColumnIndex("vipClassId")));
		stuSignArriveAndNotArrive.setVipTuitionFeeTypeId(cursor.getInt(cursor
				.getColumnIndex("vipTuitionFeeTypeId")));
		stuSignArriveAndNotArrive.setVipStudentCourseId(cursor.getInt(cursor
				.getColumnIndex("vipStudentCourseId")));
		
		return stuSignArriveAndNotArrive;
	}

	/**
	 * Overwrites every mapped column of the row whose id matches. flag is the number of rows
	 * changed, so 0 means no row had that id. That case is only logged, and the caller is not
	 * told.
	 */
	public void updatePieceOfData(long id, StuSignArriveAndNotArrive stuSignArriveAndNotArrive) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues dictionaryContentValues = inflateData(stuSignArriveAndNotArrive);
		long flag = db.update(DICTIONARY_TABLE_NAME, dictionaryContentValues, "id=?", new String[]{id+""});
		if(flag<=0){
			LL.d(TAG, "更新失败! stusign id:"+id);
		}
		
	}


	/**
	 * Removes all stusign rows and leaves the admin table as it is. Because id uses AUTOINCREMENT,
	 * rows inserted afterwards get new ids rather than reusing deleted ones.
	 */
	public void cleanAllData() {
		SQLiteDatabase db = getWritableDatabase();
		String delSql = "delete from "+DICTIONARY_TABLE_NAME;
		db.execSQL(delSql);
		LL.i(TAG, "clean all data!!!");
	}

	/**
	 * Returns the new row's id, or -1 if the insert failed. Unlike insertDataToSTUSIGN, checking
	 * for failure is left to the caller.
	 */
	public long insertOnePieceOfDataToStusign(
			StuSignArriveAndNotArrive item) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues dictionaryContentValues = inflateData(item);
		long flag = db.insert(DICTIONARY_TABLE_NAME, null,
				dictionaryContentValues);
		return flag;
	}
	
}
