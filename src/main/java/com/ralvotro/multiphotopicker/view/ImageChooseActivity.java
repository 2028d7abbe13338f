/*
 * Shows a grid of the images passed in the image_list extra and lets the user toggle a selection
 * up to a limit, then returns the chosen items. onCreate reads and reverses the list, reads
 * buck_name and can_add_image_size, then initView binds the grid to ImageGridAdapter and
 * initListener wires up taps. Each tap flips an item's isSelected flag and adds it to or removes
 * it from selectedImgs. clickRight returns a copy of selectedImgs with result code 200.
 */
package com.ralvotro.multiphotopicker.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvotro.multiphotopicker.adapter.ImageGridAdapter;
import com.ralvotro.multiphotopicker.model.ImageItem;
import com.braberel.njk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 图片选择界面 */
public class ImageChooseActivity extends Activity {

	private TextView dock_center_tv;
	private ImageView dock_left_iv;
	private TextView dock_right_tv;

	private List<ImageItem> mDataList = new ArrayList<>();
	private GridView mGridView;
	private ImageGridAdapter mAdapter;
	private String mBucketName;
	/**
	 * Items in the order they were tapped; they are the same objects held in mDataList.
	 */
	private List<ImageItem> selectedImgs = new ArrayList<>();
	private int availableSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_image_choose);

		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setVisibility(View.VISIBLE);
		dock_right_tv = (TextView) findViewById(R.id.dock_right_tv);
		dock_right_tv.setVisibility(View.VISIBLE);
		dock_right_tv.setText("完成");

		mDataList = (List<ImageItem>) getIntent().getSerializableExtra(
				"image_list");
		// A missing extra gives an empty grid instead of a null list.
		if (mDataList == null) {
			mDataList = new ArrayList<>();
		}

		// 翻转数据顺序
		Collections.reverse(mDataList);
		mBucketName = getIntent().getStringExtra("buck_name");
		if (TextUtils.isEmpty(mBucketName)) {
			mBucketName = "请选择";
		}
		// 最多可选择的图片数量
		availableSize = getIntent().getIntExtra("can_add_image_size", 9);
		initView();
		initListener();
	}

	/** 左边区域点击操作 */
	public void clickLeft(View v) {
		finish();
	}

	/** 右边区域点击操作 */
	public void clickRight(View v) {
		Intent resultIntent = new Intent();
		// Wrapped in an ArrayList, which is Serializable, so it matches the putExtra(String,
		// Serializable) overload.
		resultIntent.putExtra("image_list", new ArrayList<>(
				selectedImgs));
		setResult(200, resultIntent);
		finish();
	}

	private void initView() {
		dock_center_tv.setText(mBucketName);
		mGridView = (GridView) findViewById(R.id.gridview);
		mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mAdapter = new ImageGridAdapter(this, mDataList);
		mGridView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}

	private void initListener() {
		mGridView
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						ImageItem imageItem = mDataList.get(position);
						if (imageItem.isSelected) {
							imageItem.isSelected = false;
							selectedImgs.remove(imageItem);
						} else {
							// Deselecting is always allowed; selecting is refused with a toast
							// once selectedImgs reaches availableSize. With the default of 9,
							// tapping a tenth unselected image is rejected.
							if (selectedImgs.size() >= availableSize) {
								Toast.makeText(ImageChooseActivity.this,
										"最多选择" + availableSize + "张图片",
										Toast.LENGTH_SHORT).show();
								return;
							}
							imageItem.isSelected = true;
							selectedImgs.add(imageItem);
						}
						// Redraws the grid after the flag change so the tapped cell shows its new
						// state.
						mAdapter.notifyDataSetChanged();

					}
				});
	}

}
