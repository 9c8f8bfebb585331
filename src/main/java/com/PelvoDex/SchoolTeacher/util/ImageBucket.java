package com.PelvoDex.SchoolTeacher.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组图片（相册或系统头像）
 */
public class ImageBucket {
	public String bucketName;
	public List<ImageItem> imageList = new ArrayList<ImageItem>();
}
