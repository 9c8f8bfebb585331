/*
 * Static helpers for files under the external storage root. SCREENPATH and CAMERA are built from
 * SDPATH and WODE once, when the class loads. saveBitmap creates any missing parent folders
 * through createFile and then writes a JPEG. The path getters check the mount state, and the
 * delete helpers remove single files or the whole WODE tree recursively.
 */
package com.PelvoDex.SchoolTeacher.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 这个是操作文件的工具类
 * 
 */

public class FileUtils {

	public static String TOAST = "SD卡不可用";
	// 获取的sd卡的根目录
	public static String SDPATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath();

	/**
	 * Reassigning this or SDPATH later leaves SCREENPATH and CAMERA unchanged.
	 */
	public static String WODE = "/wode";
	// 截图保存路径
	public static String SCREENPATH = SDPATH + WODE + "/screenshot/";
	// 拍照文件保存路径
	public static String CAMERA = SDPATH + WODE + "/formats/";
	// 图片格式
	public static String PGN = ".png";

	private static final String TAG ="FileUtils";

	/**
	 * 保存图片
	 */

	public static void saveBitmap(Bitmap bm, File f) {

		LL.e(TAG, SDPATH);

		Log.e(TAG, "保存图片");

		try {

			// The parent folders must exist or FileOutputStream throws FileNotFoundException.
			// createFile's result is ignored, so a failure shows up as that exception.
			if (!f.exists()) {
				LL.i(TAG, f.getAbsolutePath());
				createFile(f.getAbsolutePath());

			}
			BufferedOutputStream fOut = new BufferedOutputStream(
					new FileOutputStream(f));
			try {
				// Always writes JPEG at quality 90, even though PGN holds ".png".
				bm.compress(Bitmap.CompressFormat.JPEG, 90, fOut);

				fOut.flush();
			} finally {
				fOut.close();
			}
			Log.e(TAG, "已经保存");

		} catch (FileNotFoundException e) {

			// Errors are only printed, and the caller gets no signal.
			e.printStackTrace();

		} catch (IOException e) {

			e.printStackTrace();

		}
	}



	//判断sdCard
	public static File getCameraPath() throws IOException {	
		File dir = null;
		// Returns null when storage is not mounted. The directory itself is never created here.
		if (sdcardIsReady()) {
			// CAMERA already contains the SD card root
			dir = new File(CAMERA);
		} else {
			LL.e(TAG, "sdcard can't be use");
		}
		return dir;
	}

	/**
	 * 判断文件是否存在
	 */

	private static boolean isFileExist(String strFile) {
		// strFile is appended to SDPATH, so it needs a leading "/", e.g. "/wode/a.png".
		File f = new File(SDPATH + strFile);
		// The result is discarded, so a directory at the path also gives true.
		f.isFile();

		return f.exists();
	}

	/**
	 * 删除文件
	 */

	public static void delFile(String strFile) {
		File f = new File(SDPATH + strFile);

		// Only regular files are deleted; a directory at the path is left alone.
		if (f.isFile()) {
			f.delete();
		}

		if (!f.exists())

			return;

		return;
	}

	// 删除文件夹和文件夹里面的文件

	public static void deleteDir() {
		// Removes the whole SDPATH+WODE tree, including the screenshot and camera folders.
		File dir = new File(FileUtils.SDPATH + WODE);
		if (dir == null || !dir.exists() || !dir.isDirectory())
			return;

		// Files are deleted directly. Subfolders are emptied first, because File.delete removes
		// only empty directories.
		for (File file : dir.listFiles()) {
			if (file.isFile())
				file.delete(); // 删除所有文件
			else if (file.isDirectory())
				deleteSubDir(file); // 递规的方式删除文件夹
		}
		dir.delete();// 删除目录本身

	}

	private static void deleteSubDir(File dir) {
		File[] files = dir.listFiles();
		// When the listing is null, only the delete of dir itself is tried.
		if (files != null) {
			for (File file : files) {
				if (file.isFile())
					file.delete();
				else if (file.isDirectory())
					deleteSubDir(file);
			}
		}
		dir.delete();
	}

	/**
	 * Any exception also yields false.
	 */
	private static boolean fileIsExists(String strFile) {

		try {

			File f = new File(strFile);
			if (!f.exists()) {
				return (false);
			}

		} catch (Exception e) {

			e.printStackTrace();
			return (false);
		}

		return (true);

	}

	public static boolean createFile(String savePath) {
		boolean b = false;

		File f = new File(savePath);
		// An existing path returns true untouched.
		if (!f.exists()) {
			//按照指定的路径创建文件夹 
			File p = f.getParentFile();
			if (!p.exists()) {
				// If mkdirs fails, false is returned before any file is created.
				b = p.mkdirs();
				if (!b) {
					LL.e(TAG, "创建目录失败");
					return b;
				}

				//在指定的文件夹中创建文件 
				try {
					// createNewFile's return value is ignored, so a file that already exists still
					// ends in true.
					f.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
					LL.e(TAG, "创建目录失败");
					return false;
				}
			} else {
				if (!f.exists()) {
					try {
						f.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
						LL.e(TAG, "创建文件失败");
						// b is still false in this branch.
						return b;
					}
				}
			}
		}
		return true;
	}

	// 验证sd卡
	private static boolean sdcardIsReady() {

		boolean flag = false;
		// Only MEDIA_MOUNTED counts, so a read-only mount gives false.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			flag = true;
		}
		return flag;

	}

	/** 获取截图存放的地方 */
	public static String getScreenShotPath() {

		// Gives an empty string, not null, when storage is unavailable, and creates no folder.
		String sdcard = "";
		if (sdcardIsReady()) {
			sdcard = SCREENPATH;
		} else {
			LL.e(TAG, "返回文件为空!!sdcard 不可用");

		}
		return sdcard;
	}

	/**
	 * Has no mount check, and the mkdirs result is ignored. File drops the trailing slash, so this
	 * returns ".../wode/screenshot" while SCREENPATH ends in "/".
	 */
	public static String getScreenPath() {

		File file = new File(SCREENPATH);
		if (!file.exists())
			file.mkdirs();

		return file.toString();
	}
}
