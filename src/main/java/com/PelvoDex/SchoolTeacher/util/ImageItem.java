/*
 * Serializable holder for one image's paths, id, selection flag, kind and resource id.
 */
package com.PelvoDex.SchoolTeacher.util;

import java.io.Serializable;

public class ImageItem implements Serializable {
	public static final int SYTEMIMAGE = 1;
	
	public String imagePath;
	public String thumbnailPath;
	public String imageId;
	public boolean isSelected = false;
	/**
	 * Starts at -1, which differs from the SYTEMIMAGE kind value.
	 */
	public int whichKindOf = -1;
	public int resId;
}
