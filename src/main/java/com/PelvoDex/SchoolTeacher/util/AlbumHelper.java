package com.PelvoDex.SchoolTeacher.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 相册：从媒体库读出缩略图和按相册（bucket）分组的图片
 */
public class AlbumHelper {
	private static AlbumHelper instance;
	private ContentResolver cr;
	/** 图片 id → 缩略图路径 */
	public HashMap<String, String> thumbnailList = new HashMap<String, String>();
	/** 相册 id → 相册 */
	public HashMap<String, ImageBucket> bucketList = new HashMap<String, ImageBucket>();
	private boolean hasBuildImagesBucketList = false;

	private AlbumHelper() {
	}

	public static AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		cr = context.getContentResolver();
	}

	private void getThumbnail() {
		thumbnailList.clear();
		Cursor cur = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, new String[] {
				MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA }, null, null, null);
		if (cur == null) {
			return;
		}
		while (cur.moveToNext()) {
			thumbnailList.put(String.valueOf(cur.getInt(0)), cur.getString(1));
		}
		cur.close();
	}

	/** 按相册分组的图片；refresh 为 false 时用上次读出的结果 */
	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		if (refresh || !hasBuildImagesBucketList) {
			getThumbnail();
			bucketList.clear();
			for (String[] row : queryImages()) {
				ImageBucket bucket = bucketList.get(row[2]);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = row[3];
					bucketList.put(row[2], bucket);
				}
				bucket.imageList.add(item(row));
			}
			hasBuildImagesBucketList = true;
		}
		return new ArrayList<ImageBucket>(bucketList.values());
	}

	/** 媒体库中的全部图片 */
	public List<ImageItem> getAllIamge() {
		getThumbnail();
		List<ImageItem> list = new ArrayList<ImageItem>();
		for (String[] row : queryImages()) {
			list.add(item(row));
		}
		return list;
	}

	private ImageItem item(String[] row) {
		ImageItem item = new ImageItem();
		item.imageId = row[0];
		item.imagePath = row[1];
		item.thumbnailPath = thumbnailList.get(row[0]);
		return item;
	}

	/** 每行：id、路径、相册 id、相册名 */
	private List<String[]> queryImages() {
		List<String[]> rows = new ArrayList<String[]>();
		Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
				MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null, null);
		if (cur == null) {
			return rows;
		}
		while (cur.moveToNext()) {
			rows.add(new String[] { String.valueOf(cur.getInt(0)), cur.getString(1), cur.getString(2),
					cur.getString(3) });
		}
		cur.close();
		return rows;
	}
}
