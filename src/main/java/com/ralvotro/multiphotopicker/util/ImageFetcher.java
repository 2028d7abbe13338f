/*
 * Groups MediaStore's pictures into ImageBucket albums and keeps them in one list per process.
 * Each album takes the place where its first, oldest picture comes. Later calls reuse that list
 * unless asked to refresh. A new read clears and refills the same list object, so callers holding
 * it see the new albums.
 */
package com.ralvotro.multiphotopicker.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.ralvotro.multiphotopicker.model.ImageBucket;
import com.ralvotro.multiphotopicker.model.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures from MediaStore, grouped into their albums (buckets), oldest first.
 */
public class ImageFetcher {
	private static ImageFetcher instance;

	private final Context context;
	private final List<ImageBucket> buckets = new ArrayList<ImageBucket>();

	private ImageFetcher(Context context) {
		// The application context is kept because the single instance outlives any activity that
		// asks for it.
		this.context = context.getApplicationContext();
	}

	public static synchronized ImageFetcher getInstance(Context context) {
		if (instance == null) {
			instance = new ImageFetcher(context);
		}
		return instance;
	}

	/** The albums, read again when refresh is true or nothing was read yet. */
	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		if (!refresh && !buckets.isEmpty()) {
			return buckets;
		}
		Map<String, ImageBucket> byName = new LinkedHashMap<String, ImageBucket>();
		String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
		try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				columns, null, null, MediaStore.Images.Media.DATE_ADDED)) {
			// A null cursor gives no albums, and try-with-resources closes a non-null one.
			while (cursor != null && cursor.moveToNext()) {
				String name = cursor.getString(1);
				ImageBucket bucket = byName.get(name);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = name;
					byName.put(name, bucket);
				}
				ImageItem item = new ImageItem();
				item.sourcePath = cursor.getString(0);
				bucket.imageList.add(item);
			}
		}
		buckets.clear();
		buckets.addAll(byName.values());
		return buckets;
	}
}
