package com.braberel.njk.activity;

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

/**
 * 发表帖子界面
 */
public class FaBuDongTaiActivity extends Activity {

	private EditText title_et;// 帖子标题
	private TextView dock_center_tv, dock_right_tv;
	private ImageView dock_left_iv;
	private EditText content_et;// 帖子内容
	private NoScrollGridView mGridview;
	private List<String> imageToSeeList = new ArrayList<String>();
	private MyAdapter myAdapter;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;
	/**
	 * Taken from the launching intent, and sent as the FID field when STUTS is "0".
	 */
	private String FID;
	/**
	 * Decides which FID clickRight sends: "0" sends the intent's FID, and any other value sends
	 * the literal "0".
	 */
	private String STUTS="0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fabuzhuantitiezi);
		FID = getIntent().getStringExtra("FID");

		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("发布帖子");
		dock_right_tv = (TextView) findViewById(R.id.dock_right_tv);
		dock_right_tv.setVisibility(View.VISIBLE);
		dock_right_tv.setText("发布");
		// The dialog is created here, shown in clickRight and dismissed in onPostExecute, so it
		// must exist before any publish.
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在提交...");
		dialog.setCanceledOnTouchOutside(false);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// 初始化图片显示界面
		mGridview = (NoScrollGridView) findViewById(R.id.mGridview);
		// 初始化图片显示参数
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).build();

		// 显示图片列表
		handler.sendEmptyMessage(0);

		title_et =(EditText)findViewById(R.id.et_publish_message_title);
		content_et = (EditText) findViewById(R.id.et_publish_message_content);

	}

	/**
	 * Every grid refresh goes through message 0. The first one creates and attaches MyAdapter, and
	 * later ones only notify it, so callers never need to know whether the adapter exists yet.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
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
		}
	};

	private class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// There is one cell per image, plus a trailing add cell while fewer than six images
			// are chosen; at six images the add cell is dropped. For example, 2 images give 3
			// cells, and 6 images give 6.
			return imageToSeeList.size() < 6 ? imageToSeeList.size() + 1 : 6;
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
			if (convertView == null) {
				// Tag 0 marks the add layout and tag 1 marks the image layout. The add cell is
				// always at position size(), the slot after the last image.
				if (position == imageToSeeList.size()) {
					convertView = View.inflate(FaBuDongTaiActivity.this,
							R.layout.publish_message_item_add, null);
					convertView.setTag(0);
				} else {
					convertView = View.inflate(FaBuDongTaiActivity.this,
							R.layout.publish_message_item, null);
					convertView.setTag(1);
				}
			} else {
				
				// A recycled view may have the wrong type for this position, so it is inflated
				// again whenever its tag does not match. The two checks below cover both
				// directions.
				int tag = Integer.valueOf(convertView.getTag().toString());

				if (position == imageToSeeList.size() && tag != 0) {// 最后一个 并且
																	// 是加号的
																	// type
																	// ！=0
					convertView = View.inflate(FaBuDongTaiActivity.this,
							R.layout.publish_message_item_add, null);
					convertView.setTag(0);
				}
				
				if (position != imageToSeeList.size() && tag != 1) {
					convertView = View.inflate(FaBuDongTaiActivity.this,
							R.layout.publish_message_item, null);
					convertView.setTag(1);
				}
			}
			// 处理gridview图片宽高
			ImageView publish_message_image = (ImageView) convertView
					.findViewById(R.id.publish_message_image);
			// Cells are square, each a third of the screen width left after a 40-dp margin. For
			// example, a 1080-px screen where 40 dp is 120 px gives (1080-120)/3 = 320 px per
			// side.
			float screenWith = (Utils.getScreenWidth(FaBuDongTaiActivity.this) - Utils
					.dip2px(FaBuDongTaiActivity.this, 40)) / 3f;
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					(int) screenWith, (int) screenWith);
			publish_message_image.setLayoutParams(lp);

			if (position != imageToSeeList.size()) {
				imageLoader.displayImage(imageToSeeList.get(position),
						publish_message_image, options);

				// The tag is position+1, so clickTab can read 0 as the add cell and subtract 1 to
				// get the list index.
				publish_message_image.setTag(position + 1);
			}

			return convertView;
		}
	}

	/**
	 * 隐藏软键盘
	 */
	private void hintKbTwo() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when an input method is active and a focused view has a
		// window token; otherwise nothing happens.
		if (imm.isActive() && getCurrentFocus() != null) {
			if (getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}

	}

	public void clickLeft(View view) {
		hintKbTwo();
		finish();
	}

	@SuppressLint("NewApi")
	public void clickRight(View view) {
		// A title is required, but the body text may be empty when at least one image is attached.
		if (title_et.getText().toString().isEmpty()) {
			MyToast.show(FaBuDongTaiActivity.this, "请输入要发布的标题",
					Toast.LENGTH_SHORT);
		} else if(content_et.getText().toString().isEmpty()&&imageToSeeList.size()==0){
			MyToast.show(FaBuDongTaiActivity.this, "请输入要发布的内容",
					Toast.LENGTH_SHORT);
		}else{
			LogUtil.i(content_et.getText().toString());
			// Line breaks in the body are sent as the "!==!" marker instead of "\n".
			String content = content_et.getText().toString().replaceAll("\n", "!==!");
			// The dialog is shown before the task starts, and onPostExecute dismisses it whether
			// publishing succeeds or fails.
			dialog.show();
			if(STUTS.equals("0")){
				new publishMessageTask().execute(title_et
						.getText().toString(), content,FID);
			}else{
				new publishMessageTask().execute(title_et
						.getText().toString(), content,"0");
			}
		}

	}

	public void clickTab(View view) {
		Utils.hindKey(this, view);
		// Tag 0 means the add cell; any other tag is position+1, as set in getView.
		int index = Integer.valueOf(view.getTag().toString());
		if (index == 0) {
			if (imageToSeeList.size() < 6) {
				ChosePicture(); // 调出手机拍照或本地选择框
			} else {
				MyToast.show(FaBuDongTaiActivity.this, "最多只能上传6张图片",
						Toast.LENGTH_SHORT);
			}
		} else {
			// The preview screen reads the list, the selected index and the delete flag from
			// static Common fields. onActivityResult with request 100 copies the list back, so
			// removals made there show up here.
			Common.imageToSeeIshowDetele = true;
			Common.imageToSeeList.clear();
			for (int i = 0; i < imageToSeeList.size(); i++) {
				Common.imageToSeeList.add(imageToSeeList.get(i));
			}

			// For example, tag 3 selects the image at index 2.
			Common.selectIndex = index - 1;
			Intent i = new Intent(this, ImageToSeeActivity.class);
			startActivityForResult(i, 100); // 跳转
		}
	}

	private AlertView alertView;
	private File cameraFile;// 拍照保存的文件

	/**
	 * 手机拍照或本地选择框
	 */
	public void ChosePicture() {
		alertView = new AlertView("选择图片",
				null, "取消",null,
				new String[]{"拍照","从相册中选择"},
				this, AlertView.Style.ActionSheet,new OnItemClickListener() {
					@Override
					public void onItemClick(Object o, int position) {
						if(position==0){
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							// The photo file gets a time-based name that is kept for the
							// result handler. Any leftover file with that name is
							// removed first.
							File file = new File(ImageTool.ALBUM_PATH+System.currentTimeMillis()+".jpg");
							// Stored in a field because the camera result carries no path; the
							// request 20 branch of onActivityResult reads it back from here.
							cameraFile = file;
							if (file.exists()) {
								file.delete();
							}
							intent.putExtra(MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(file));
							startActivityForResult(intent, 20); // 调用摄像头拍照
							alertView.dismiss();
						}else if(position==1){
							Intent intent = new Intent(FaBuDongTaiActivity.this, ImageBucketChooseActivity.class);
							// The picker is given only the remaining capacity, so 4 chosen images
							// allow 2 more.
							intent.putExtra("can_add_image_size", 6 - imageToSeeList.size());
							startActivityForResult(intent, 1000);
							alertView.dismiss();
						}
					}
				});
		alertView.setCancelable(true);
		alertView.show();
	}
	
	@Override
	public void onBackPressed() {
		hintKbTwo();
		// Back first closes an open chooser sheet; only a second press leaves the screen.
		if (alertView != null && alertView.isShowing()) {
			alertView.dismiss();
		} else {
			super.onBackPressed();
		}
	}

	ProgressDialog dialog;
	/**
	 * 发布帖子接口
	 */
	private class publishMessageTask extends AsyncTask<String, String, String> {
		private String msg;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			HashMap<String, String> map = new HashMap<String, String>();
			// The form carries the user id, title, encoded body, FID and image count, followed by
			// one entry per image named img1, img2 and so on.
			map.put("USER_ID",Common.currUser.getUSER_ID());
			map.put("SUBJECT", params[0]);
			map.put("MESSAGE", params[1]);
			map.put("FID", params[2]);
			map.put("count", imageToSeeList.size() + "");
			if (imageToSeeList != null && imageToSeeList.size() != 0) {
				for (int i = 0; i < imageToSeeList.size(); i++) {
					File galleryPicFile = new File(imageToSeeList.get(i)
							.substring(7));
					String toSendImgBase64 = BitmapToBase64Util
							.getBase64(GetPhoto.getPhoto(
									Uri.fromFile(galleryPicFile),
									FaBuDongTaiActivity.this));
					map.put("img" + (i + 1), toSendImgBase64);
				}
			}
			LogUtil.i(map.toString());
			try {
				String result = HttpTool
						.post4Http("savePost2", map);

				LogUtil.i(result);
				JSONObject resultObj = new JSONObject(result);
				String code = resultObj.getString("code");
				// Only a response whose "code" is "1" counts as success. Any other code, a
				// malformed body or an exception returns "n".
				if ("1".equals(code)) {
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
			// The publish button is made clickable again whatever the outcome.
			dock_right_tv.setClickable(true);
			if ("y".equals(result)) {
				// On success, other components are notified with the FAWENZHANG broadcast, and the
				// caller gets result 100 before the screen closes.
				sendBroadcast(new Intent(Common.FAWENZHANG), null);
				MyToast.show(FaBuDongTaiActivity.this, "发布成功",
						Toast.LENGTH_SHORT);
				setResult(100);
				FaBuDongTaiActivity.this.finish();
			} else {
				MyToast.show(FaBuDongTaiActivity.this, "发布失败",
						Toast.LENGTH_SHORT);
			}

		}
	}

		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		String path;
		if(requestCode == 1000 && resultCode == 500){
			
			List<ImageItem> image_list = (List<ImageItem>) data.getSerializableExtra("image_list");
			for(int i=0;i<image_list.size();i++){
				 path = "file://" + image_list.get(i).sourcePath;
					imageToSeeList.add(path);
			}
			handler.sendEmptyMessage(0);
		}
		// For single-image results, the content URI is turned into a file path through the
		// MediaStore DATA column. A path already in the list is rejected with a toast.
		if (10 == requestCode) {
			if (data != null) {
				Uri uri = data.getData();
				getContentResolver();
				try {
					// 外部的URI
					// 图片uri转化成文件名

					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(uri,
							filePathColumn, null, null, null);// 从系统表中查询指定Uri对应的照片
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String picturePath = cursor.getString(columnIndex); // 获取照片路径
					path = "file://" + picturePath;
					boolean isExit = false;
					for (int i = 0; i < imageToSeeList.size(); i++) {
						if (path.equals(imageToSeeList.get(i))) {
							isExit = true;
							break;
						}
					}
					if (!isExit) {// 没有相同的就添加
						imageToSeeList.add(path);
						handler.sendEmptyMessage(0);
					} else {
						MyToast.show(FaBuDongTaiActivity.this, "已经选择了该图片",
								Toast.LENGTH_SHORT);
					}

				} catch (Exception e) {
					// Any failure in the lookup, such as a null cursor, drops the result silently.
					return;
				}
			} else {
				return;
			}
		} else if (requestCode == 100) {
			// 从图片预览返回后同步图片列表
			imageToSeeList.clear();
			// Replaces the local list wholesale with the preview's copy, including any removals
			// made there.
			for (int i = 0; i < Common.imageToSeeList.size(); i++) {
				imageToSeeList.add(Common.imageToSeeList.get(i));
			}
			handler.sendEmptyMessage(0);
		} else if (requestCode == 20 && resultCode == -1) {// 手机拍照
			try {
				// Runs only for a camera result of RESULT_OK (-1), and clears the image loader's
				// disc cache before the new photo is added.
				imageLoader.clearDiscCache();

				File tempFile = cameraFile;
				String tempPath = tempFile.getAbsolutePath();

				ImageTool.isXuanZhuan(tempPath);
				// The path is appended before the existence check, but the grid is refreshed only
				// when the file exists.
				imageToSeeList.add("file://" + tempFile.getAbsolutePath());

				if (tempFile.exists()) {
					handler.sendEmptyMessage(0);
				}
			} catch (Exception e) {
				return;
			}

		}

	}

}
