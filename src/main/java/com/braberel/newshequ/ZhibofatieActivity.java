package com.braberel.newshequ;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralvotro.multiphotopicker.model.ImageItem;
import com.braberel.njk.view.activity.ImageBucketChooseActivity;
import com.braberel.njk.R;
import com.braberel.njk.activity.ImageToSeeActivity;
import com.braberel.njk.common.Common;
import com.braberel.njk.view.NoScrollGridView;
import com.calbenor.util.BitmapToBase64Util;
import com.calbenor.util.GetPhoto;
import com.calbenor.util.HttpTool;
import com.calbenor.util.ImageTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ZhibofatieActivity extends Activity {
	private String fid;
	private String ACTIVITY_ID;
	private String ACTIVITY_ROOM_ID;
	private EditText title_et;
	private EditText content_et;
	private NoScrollGridView mGridview;
	private ImageView dock_left_iv;
	private TextView dock_right_tv;

	private TextView dock_center_tv;
	private MyAdapter myAdapter;
	private List<String> imageToSeeList = new ArrayList<String>();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private AlertView alertView;
	/**
	 * Shown in clickRight and dismissed in onPostExecute, whatever the result.
	 */
	ProgressDialog dialog;

	/**
	 * Hides the soft keyboard only when the input method is active and the focused view has a
	 * window token, so a missing focus can't cause a null dereference.
	 */
	private void hintKbTwo() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive() && getCurrentFocus() != null) {
			if (getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(ZhibofatieActivity.this
						.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhibofatie);
		fid = getIntent().getStringExtra("fid");
		// The extras may be absent. ACTIVITY_ID and ACTIVITY_ROOM_ID are both sent with the post.
		ACTIVITY_ID = getIntent().getStringExtra("ACTIVITY_ID");
		ACTIVITY_ROOM_ID = getIntent().getStringExtra("ACTIVITY_ROOM_ID");
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("发布帖子");
		dock_right_tv = (TextView) findViewById(R.id.dock_right_tv);
		dock_right_tv.setVisibility(View.VISIBLE);
		dock_right_tv.setText("发布");
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在提交...");
		dialog.setCanceledOnTouchOutside(false);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mGridview = (NoScrollGridView) findViewById(R.id.mGridview);
		// Built before message 0 is handled. The message is only queued here and runs after
		// onCreate returns, so by then the grid's image loader has its options.
		options = new DisplayImageOptions.Builder()
				// 设置图片下载期间显示的图片
				.showStubImage(R.drawable.default_img)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageForEmptyUri(R.drawable.default_img)
				// 设置图片加载或解码过程中发生错误显示的图片
				.showImageOnFail(R.drawable.default_img)
				// 设置下载的图片是否缓存在内存中
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在SD卡中
				.cacheOnDisc(true).build();// 创建配置过得DisplayImageOption对象
		handler.sendEmptyMessage(0);
		title_et = (EditText) findViewById(R.id.et_publish_message_title);
		// The title field stays hidden, so only the content text is posted.
		title_et.setVisibility(View.GONE);
		content_et = (EditText) findViewById(R.id.et_publish_message_content);

	}

	DisplayImageOptions options;

	public void clickLeft(View v) {
		finish();
	}

	@SuppressLint("NewApi")
	public void clickRight(View v) {
		// A post needs text or at least one image. Whitespace-only text passes, because isEmpty
		// does not trim.
		if (content_et.getText().toString().isEmpty() && imageToSeeList.size()==0) {
			MyToast.show(this, "请输入要发布的内容",Toast.LENGTH_SHORT);
			return;
		}
		LogUtil.i(content_et.getText().toString());
		// Newlines are sent as the marker "!==!". For example "a\nb" becomes "a!==!b".
		String message = content_et.getText().toString()
				.replaceAll("\n", "!==!");
		dialog.show();

		// doInBackground reads params[0] as ACTIVITY_ID and params[1] as the message, so this
		// order must be kept.
		String[] strs = { ACTIVITY_ID,message };
		new publishMessageTask().execute(strs);

	}

	private class publishMessageTask extends AsyncTask<String, String, String> {

		private String msg;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("ACTIVITY_ID", params[0]);
			map.put("MESSAGE", params[1]);
			// The server gets the image count and then fields img1..imgN, numbered from 1.
			map.put("count", imageToSeeList.size() + "");
			map.put("ACTIVITY_ROOM_ID", ACTIVITY_ROOM_ID);
			if (imageToSeeList != null && imageToSeeList.size() != 0) {
				for (int i = 0; i < imageToSeeList.size(); i++) {

					File file = new File(imageToSeeList.get(i).substring(7));
					map.put("img" + (i + 1), BitmapToBase64Util
							.getBase64(GetPhoto.getPhoto(
									Uri.fromFile(file),ZhibofatieActivity.this)));
				}

			}
			LogUtil.e("USER_ID",Common.currUser.getUSER_ID());
			LogUtil.e("ACTIVITY_ID",params[0]);
			LogUtil.i(map.toString());
			// Any failure, including a network error, unparsable JSON or a missing "code", falls
			// through to "n". Only code "1" returns "y".
			try {
				String jsonString = HttpTool
						.post4Http("CctivityPost2", map);
				LogUtil.i(jsonString);
				JSONObject object = new JSONObject(jsonString);
				String result = object.getString("code");
				if ("1".equals(result)) {
					return "y";
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return "n";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			dock_right_tv.setClickable(true);
			if ("y".equals(result)) {
				// On success the broadcast goes out, the keyboard is hidden and result 100 is set
				// before finish.
				sendBroadcast(new Intent(Common.ZHIBOFATIE),null);
				MyToast.show(ZhibofatieActivity.this, "发布成功",Toast.LENGTH_SHORT);
				hintKbTwo();
				setResult(100);
				finish();
			} else {
				MyToast.show(ZhibofatieActivity.this, "发布失败",Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * The clicked view's tag selects the action. Tag 0 opens the picker, and tag n opens the
	 * preview at image n-1, because getView tags each image as position+1. For example, tapping
	 * the third image gives tag 3 and selectIndex 2.
	 */
	public void clickTab(View v) {
		Utils.hindKey(this, v);
		int index = Integer.valueOf(v.getTag().toString());
		if (0 != index) {
			Common.imageToSeeIshowDetele = true;
			// The preview works on a copy in Common.imageToSeeList, and the request-100 result
			// copies it back.
			Common.imageToSeeList.clear();
			for (int i = 0; i < imageToSeeList.size(); i++) {
				Common.imageToSeeList.add(imageToSeeList.get(i));
			}
			Common.selectIndex = index - 1;
			Intent in = new Intent(this, ImageToSeeActivity.class);
			startActivityForResult(in, 100);
		} else {
			if (imageToSeeList.size() < 9) {
				ChosePicture();
			} else {
				MyToast.show(this, "最多只能上传9张图片",Toast.LENGTH_SHORT);
			}
		}
	}

	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Shows one cell per image plus a trailing add tile while fewer than nine are held.
			// For example, 4 images give 5 cells; at 9 images the add tile is dropped and there
			// are 9 cells.
			return (imageToSeeList.size() < 9) ? imageToSeeList.size() + 1 : 9;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The convertView tag records which layout was inflated, 0 for the add tile and 1 for
			// an image. A recycled view of the wrong kind is therefore inflated again rather than
			// reused.
			if (convertView == null) {
				if (position == imageToSeeList.size()) {
					convertView = View.inflate(ZhibofatieActivity.this,
							R.layout.publish_message_item_add, null);
					convertView.setTag(0);
				} else {
					convertView = View.inflate(ZhibofatieActivity.this,
							R.layout.publish_message_item, null);
					convertView.setTag(1);
				}
			} else {
				int type = Integer.valueOf(convertView.getTag().toString());
				if (position == imageToSeeList.size() && type != 0) {
					convertView = View.inflate(ZhibofatieActivity.this,
							R.layout.publish_message_item_add, null);
					convertView.setTag(0);
				}
				if (position != imageToSeeList.size() && type != 1) {
					convertView = View.inflate(ZhibofatieActivity.this,
							R.layout.publish_message_item, null);
					convertView.setTag(1);
				}
			}
			ImageView ivp = (ImageView) convertView
					.findViewById(R.id.publish_message_image);
			// Each cell is square, with side (screen width − 40dp) / 3. For example, on a 1080px
			// screen where 40dp is 120px, each side is 320px.
			float screenWidth = Utils.getScreenWidth(ZhibofatieActivity.this)
					- Utils.dip2px(ZhibofatieActivity.this, 40.0F);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					(int) (screenWidth / 3),
					(int) (screenWidth / 3));
			ivp.setLayoutParams(lp);
			if (position != imageToSeeList.size()) {
				imageLoader.displayImage(imageToSeeList.get(position), ivp,
						options);
				// Tagged position+1 so that clickTab can tell images apart from tag 0 and map the
				// tag back to the list index.
				ivp.setTag(position + 1);
			}
			return convertView;
		}
	}

	/**
	 * Returns the lowest-numbered ALBUM_PATH file not already in the list. For example, if 0.jpg
	 * and 1.jpg are held it returns 2.jpg.
	 */
	private File nextCaptureFile() {
		int index = 0;
		while (imageToSeeList.contains("file://" + new File(ImageTool.ALBUM_PATH + index + ".jpg").getAbsolutePath())) {
			index++;
		}
		return new File(ImageTool.ALBUM_PATH + index + ".jpg");
	}

	/**
	 * 选择图片
	 */
	public void ChosePicture() {
		alertView = new AlertView("选择图片", null, "取消", null, new String[] {
				"拍照", "从相册中选择" }, ZhibofatieActivity.this,
				AlertView.Style.ActionSheet, new OnItemClickListener() {
					@Override
					public void onItemClick(Object item, int position) {
						if (position == 0) {
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// Camera shots take the lowest number no held image uses. The result
							// handler rebuilds the same name from the list, so the list must not
							// change between launching the camera and its result.
							File file = nextCaptureFile();
							// 删除以前的
							if (file.exists()) {
								file.delete();
							}
							intent.putExtra(MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(file));
							// Handled by the requestCode 20 branch of onActivityResult.
							startActivityForResult(intent, 20);
							alertView.dismiss();
						} else if (position == 1) {
							Intent in = new Intent(ZhibofatieActivity.this,
									ImageBucketChooseActivity.class);
							// Passes the remaining capacity. For example, with 6 images held the
							// chooser may add 3.
							in.putExtra("can_add_image_size",
									9 - imageToSeeList.size());
							// The chooser's result comes back with resultCode 500 and an
							// "image_list" extra.
							startActivityForResult(in, 1000);
							alertView.dismiss();
						}
					}
				});
		alertView.setCancelable(true);
		alertView.show();
	}

	@Override
	public void onBackPressed() {
		// Back first closes the open action sheet and only leaves the screen when none is showing.
		if (alertView != null && alertView.isShowing())
			alertView.dismiss();
		else
			super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1000 && resultCode == 500) {
			List<ImageItem> sList = (List<com.ralvotro.multiphotopicker.model.ImageItem>) data
					.getSerializableExtra("image_list");
			for (int i = 0; i < sList.size(); i++) {
				String source_path = "file://" + sList.get(i).sourcePath;
				imageToSeeList.add(source_path);
			}
			handler.sendEmptyMessage(0);
		}

		if (10 == requestCode) {
			if (data != null) {
				Uri uri = data.getData();
				getContentResolver();
				try {
					String[] filePathColumn = { MediaStore.Images.Media.DATA };

					// Resolves the returned content URI to a file path through the MediaStore DATA
					// column. An image already in the list is refused with a toast, and any
					// exception is silently dropped.
					Cursor cursor = getContentResolver().query(uri,
							filePathColumn, null, null, null);
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String picturePath = cursor.getString(columnIndex);
					String source_path = "file://" + picturePath;
					boolean isExist = false;
					for (int i = 0; i < imageToSeeList.size(); i++) {
						if (source_path.equals(imageToSeeList.get(i))) {
							isExist = true;
							break;
						}
					}
					if (!isExist) {
						imageToSeeList.add(source_path);
						handler.sendEmptyMessage(0);
					} else {
						MyToast.show(this, "已经选择了该图片",Toast.LENGTH_SHORT);
					}
				} catch (Exception e) {
				}
			}
		} else if (requestCode == 100) {
			// The whole list is replaced with the preview's copy, whatever the resultCode, so
			// deletions made there take effect.
			imageToSeeList.clear();
			for (int i = 0; i < Common.imageToSeeList.size(); i++) {
				imageToSeeList.add(Common.imageToSeeList.get(i));
			}
			handler.sendEmptyMessage(0);
		} else if (requestCode == 20 && resultCode == -1) {
			// Result -1 is RESULT_OK. Because the list hasn't changed, nextCaptureFile rebuilds
			// the name the camera wrote to. The exists check skips adding when no file was saved.
			try {
				// Clears the disc cache so a reused file name isn't shown from a stale cached
				// image.
				imageLoader.clearDiscCache();
				File myCaptureFile = nextCaptureFile();
				if (myCaptureFile.exists()) {
					ImageTool.isXuanZhuan(myCaptureFile.getAbsolutePath());
					imageToSeeList.add("file://" + myCaptureFile.getAbsolutePath());
					handler.sendEmptyMessage(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
				MyToast.show(this, "拍照失败", Toast.LENGTH_SHORT);
				handler.sendEmptyMessage(0);
			}
		}

	}

	/**
	 * Message 0 is the only one handled. All list changes use it to create the adapter once and
	 * redraw the grid after that.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				if (myAdapter == null) {
					myAdapter = new MyAdapter();
					mGridview.setAdapter(myAdapter);
				} else {
					myAdapter.notifyDataSetChanged();
				}
				break;

			default:
				break;
			}
		};
	};
}
