package com.ralvotro.multiphotopicker.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.braberel.njk.R;
import com.bumptech.glide.Glide;
import com.ralvotro.multiphotopicker.model.ImageItem;

import java.io.File;
import java.util.List;

/**
 * The pictures of an album, each marked when chosen.
 */
public class ImageGridAdapter extends BaseAdapter {
	private final Activity activity;
	private final List<ImageItem> list;

	public ImageGridAdapter(Activity activity, List<ImageItem> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_picker_image, null);
		}
		ImageItem item = list.get(position);
		Glide.with(activity).load(new File(item.sourcePath)).centerCrop()
				.into((ImageView) convertView.findViewById(R.id.picker_image));
		convertView.findViewById(R.id.picker_selected).setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
