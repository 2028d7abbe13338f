package com.ralvotro.multiphotopicker.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An album: its name, its pictures, and whether it is the one chosen.
 */
public class ImageBucket {
	public String bucketName;
	public List<ImageItem> imageList = new ArrayList<ImageItem>();
	public boolean selected;
}
