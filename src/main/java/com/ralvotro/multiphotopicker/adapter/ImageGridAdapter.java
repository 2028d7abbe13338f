/*
 * Binds each picture of an album to a reused grid cell. Glide loads the file at sourcePath,
 * center-cropped, into the cell's image. The chosen mark follows isSelected.
 */
package com.ralvotro.multiphotopicker.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.braberel.njk.R;
import com.bumptech.glide.Glide;
import com.ralvotro.multiphotopicker.model.ImageItem;

import java.io.File;
import java.util.List;

/**
 * The pictures of an album, each marked when chosen.
 */
public class ImageGridAdapter extends ArrayAdapter<ImageItem> {
	private final Activity activity;

	public ImageGridAdapter(Activity activity, List<ImageItem> list) {
		super(activity, 0, list);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_picker_image, null);
		}
		ImageItem item = getItem(position);
		// The load starts on every bind. Glide drops any earlier load into the same view, so a
		// reused cell ends up with this picture.
		Glide.with(activity).load(new File(item.sourcePath)).centerCrop()
				.into((ImageView) convertView.findViewById(R.id.picker_image));
		convertView.findViewById(R.id.picker_selected).setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
