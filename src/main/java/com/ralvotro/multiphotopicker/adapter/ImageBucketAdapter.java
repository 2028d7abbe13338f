/*
 * Binds each album to a list row. Glide loads the cover from the first picture's file, cropped to
 * fill. The row also shows the album's name, its picture count followed by 张, and a mark that
 * appears only on the selected album.
 */
package com.ralvotro.multiphotopicker.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.njk.R;
import com.bumptech.glide.Glide;
import com.ralvotro.multiphotopicker.model.ImageBucket;

import java.io.File;
import java.util.List;

/**
 * The albums: first picture, name and number of pictures; the chosen one marked.
 */
public class ImageBucketAdapter extends ArrayAdapter<ImageBucket> {
	private final Activity activity;

	public ImageBucketAdapter(Activity activity, List<ImageBucket> list) {
		super(activity, 0, list);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when the list has none to reuse. A reused row keeps what it
		// showed before until each view is set below.
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_picker_bucket, null);
		}
		ImageBucket bucket = getItem(position);
		ImageView cover = (ImageView) convertView.findViewById(R.id.picker_cover);
		// An empty album has no first picture, so no cover load is started for it.
		if (!bucket.imageList.isEmpty()) {
			Glide.with(activity).load(new File(bucket.imageList.get(0).sourcePath)).centerCrop().into(cover);
		}
		((TextView) convertView.findViewById(R.id.picker_name)).setText(bucket.bucketName);
		((TextView) convertView.findViewById(R.id.picker_count)).setText(bucket.imageList.size() + "张");
		// The mark is set on every bind, so a reused row never carries the mark of another album.
		convertView.findViewById(R.id.picker_selected).setVisibility(bucket.selected ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
