package com.braberel.njk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.mrwujay.cascade.activity.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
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

import kankan.wheel.widget.WheelView;

import org.json.JSONObject;

public class PingjiaActivity extends BaseActivity {
	private ImageView dock_left_iv;
	private TextView dock_center_tv;

	private NoScrollGridView mGridview;
	private EditText et_pingjia;

	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;
	private Animation shake;
	private AlertView alertView;
	private ProgressDialog dialog;

	/**
	 * Read from the "goods_id" intent extra and sent as PRODUCT_ID; it is null when the extra is
	 * absent.
	 */
	private String goods_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daitupingjia);
		goods_id = getIntent().getStringExtra("goods_id");
		initTitleBar();
		initView();
		// Must follow initView, because the handler sets the adapter on mGridview and the adapter
		// uses options.
		handler.sendEmptyMessage(1);
	}

	private void initTitleBar() {
		// 显示返回键
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(android.view.View.VISIBLE);

		// 设置标题
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("商品评价");
	}

	private void initView() {
		// 抖动的动画
		shake = AnimationUtils.loadAnimation(this, R.anim.edittext_null_anim);
		
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置风格为圆形进度条
		dialog.setCanceledOnTouchOutside(false);

		mGridview = (NoScrollGridView) findViewById(R.id.mGridview);
		et_pingjia = (EditText) findViewById(R.id.et_pingjia);

		// 显示图片的配置
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();
		

	}

	/**
	 * Shows one cell per image plus a trailing add cell while fewer than three images are held.
	 */
	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// For example, 0 images give 1 cell (add only), 2 give 3 cells (two images plus add),
			// and 3 give 3 cells with no add cell.
			return imageToSeeList.size() < 3 ? imageToSeeList.size() + 1 : 3;
		};

		@Override
		public Object getItem(int position) {
			return position;
		};

		@Override
		public long getItemId(int position) {
			return position;
		};

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				if (position == imageToSeeList.size()) {
					convertView = View.inflate(PingjiaActivity.this,
							R.layout.publish_message_item_add, null);
					// Tag 0 marks the add layout and tag 1 the image layout, so a recycled view of
					// the wrong kind can be detected and re-inflated below.
					convertView.setTag(0);
				} else {
					convertView = View.inflate(PingjiaActivity.this,
							R.layout.publish_message_item, null);
					convertView.setTag(1);
				}
			} else {
				int tag = Integer.valueOf(convertView.getTag().toString());
				// A recycled view whose tag does not match this position's kind is replaced by a
				// fresh inflate, since the two layouts differ.
				if (position == imageToSeeList.size() && tag != 0) {
					convertView = View.inflate(PingjiaActivity.this,
							R.layout.publish_message_item_add, null);
					convertView.setTag(0);
				}
				if (position != imageToSeeList.size() && tag != 1) {
					convertView = View.inflate(PingjiaActivity.this,
							R.layout.publish_message_item, null);
					convertView.setTag(1);
				}
			}

			ImageView publish_message_image = (ImageView) convertView
					.findViewById(R.id.publish_message_image);
			// Each cell is square with side (screen width − 60dp) / 3; at 1080px width and density
			// 3, 60dp is 180px, giving 300px cells.
			float width = (float) (Utils.getScreenWidth(PingjiaActivity.this) - Utils
					.dip2px(PingjiaActivity.this, 60.0f)) / 3;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) width, (int) width);
			publish_message_image.setLayoutParams(params);
			if (position != imageToSeeList.size()) {
				imageLoader.displayImage(imageToSeeList.get(position),
						publish_message_image, options);
				// Tagging with position + 1 lets clickTab map a tapped image back to index pos −
				// 1, keeping 0 free for the add cell.
				publish_message_image.setTag(position + 1);
			}
			return convertView;
		}
	}


	/**
	 * 发布信息
	 * 
	 * @param view
	 */
	public void Submit(View view) {
		String msg = et_pingjia.getText().toString();
		// Empty text shakes the field and nothing is sent, even if images are attached.
		if (TextUtils.isEmpty(msg)) {
			et_pingjia.startAnimation(shake);
		} else {
			String img = "";
			if(imageToSeeList!=null && imageToSeeList.size()!=0){
				for (int i = 0; i < imageToSeeList.size(); i++) {
					File f = new File(imageToSeeList.get(i).substring(7));
					// Each image is followed by a comma, so two images give "A,B," and no images
					// give an empty string.
					img += BitmapToBase64Util.getBase64(GetPhoto.getPhoto(Uri.fromFile(f),
							this)) + ",";
				}
			}
			new SubmitTask().execute(msg, img);
		}
	}

	private class SubmitTask extends AsyncTask<String, String, String> {
		private String msg;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("PRODUCT_ID", goods_id);
			map.put("MESSAGE", params[0]);
			map.put("IMG", params[1]);
			LogUtil.i(map.toString());
			try {
				String json = HttpTool.post3Http("CommentPro", map);
				LogUtil.i(json);
				JSONObject jsonObject = new JSONObject(json);
				String code = jsonObject.getString("code");
				// Only a "code" of "1" counts as success; any other code, a network error or
				// unparsable JSON falls through to "n".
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
			if ("y".equals(result)) {
				// On success the broadcast tells other screens to refresh, and result code 100
				// goes back to the caller before the screen closes.
				sendBroadcast(
						new Intent(Common.FRAGMENT_TWO_WODEDIANZHAN),
						null);
				MyToast.show(PingjiaActivity.this, "评论成功", 1);
				PingjiaActivity.this.setResult(100);
				finish();
			} else {
				MyToast.show(PingjiaActivity.this, "提交失败", 0);
			}
		}
	}

	public void clickLeft(View view) {
		finish();
	}

	/**
	 * Called from cell clicks; the tag tells image cells (1 to 3) from the add cell (0).
	 */
	public void clickTab(View view) {
		Utils.hindKey(PingjiaActivity.this, view);
		int pos = Integer.valueOf(view.getTag().toString());
		if (pos != 0) {
			// The preview screen works on the shared Common.imageToSeeList copy; request 100
			// copies it back on return, so deletions there carry over.
			Common.imageToSeeIshowDetele = true;
			Common.imageToSeeList.clear();
			for (int i = 0; i < imageToSeeList.size(); i++) {
				Common.imageToSeeList.add(imageToSeeList.get(i));
			}
			Common.selectIndex = pos - 1;
			Intent intent = new Intent(PingjiaActivity.this,
					ImageToSeeActivity.class);
			startActivityForResult(intent,100);
			return;
		}
		// The add cell only opens the chooser while fewer than three images are held.
		if (imageToSeeList.size() < 3) {
			ChosePicture();
		} else {
			MyToast.show(PingjiaActivity.this, "最多只能上传3张图片", 0);
		}
	}

	/**
	 * Message 1 is the only case: it creates the adapter on first use and later just refreshes it.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				if (myAdapter == null) {
					myAdapter = new MyAdapter();
					mGridview.setAdapter(myAdapter);
				} else {
					myAdapter.notifyDataSetChanged();
				}
				break;
			}
		}

	};
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private MyAdapter myAdapter;
	private DisplayImageOptions options;
	private List<String> imageToSeeList = new ArrayList<String>();

	/**
	 * 选择图片
	 */
	public void ChosePicture() {
		// Item 0 opens the camera (request 20) and item 1 opens the album picker (request 1000).
		alertView = new AlertView("选择图片", null, "取消", null, new String[] { "拍照",
				"从相册中选择" }, this, AlertView.Style.ActionSheet,
				new OnItemClickListener() {

					@Override
					public void onItemClick(Object o, int position) {
						if (position == 0) {
							Intent intent = new Intent(
									"android.media.action.IMAGE_CAPTURE");
							// The shot takes the lowest numbered name, such as "1.jpg", that no
							// held image uses. The request-20 result rebuilds the same name, so
							// the list must not change while the camera is open. A leftover file
							// is deleted first so an old shot is not picked up.
							File file = nextCameraFile();
							if (file.exists()) {
								file.delete();
							}
							intent.putExtra(MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(file));
							startActivityForResult(intent, 20);
							alertView.dismiss();
						} else if (position == 1) {
							Intent intent = new Intent(PingjiaActivity.this,
									ImageBucketChooseActivity.class);
							// The picker is told how many slots remain; with one image held it may
							// return up to 2.
							intent.putExtra("can_add_image_size",
									3 - imageToSeeList.size());
							startActivityForResult(intent, 1000);
							alertView.dismiss();
						}
					}
				});
		alertView.setCancelable(true);
		alertView.show();
	}

	/**
	 * Tries 0.jpg, 1.jpg, … under ImageTool.ALBUM_PATH and returns the first name not in the list;
	 * if the list holds 0.jpg and 1.jpg, it returns 2.jpg. The loop ends because the list is
	 * finite.
	 */
	private File nextCameraFile() {
		for (int i = 0;; i++) {
			File file = new File(ImageTool.ALBUM_PATH + i + ".jpg");
			if (!imageToSeeList.contains("file://" + file.getAbsolutePath())) {
				return file;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String str;
		if (requestCode == 1000 && resultCode == 500) {
			@SuppressWarnings("unchecked")
			List<ImageItem> list = (List<ImageItem>) data
					.getSerializableExtra("image_list");
			for (int i = 0; i < list.size(); i++) {
				str = "file://" + list.get(i).sourcePath;
				imageToSeeList.add(str);
			}
			handler.sendEmptyMessage(1);
		}

		// Looks up the file path of a returned content URI through the MediaStore DATA column and
		// adds it unless it is already listed; any failure in the query is silently ignored.
		if (10 == requestCode) {
			if (data != null) {

				Uri originalUri = data.getData();
				getContentResolver();
				try {
					// 查询选择图片
					String[] filePathColumn = { MediaStore.MediaColumns.DATA };
					Cursor cursor = getContentResolver().query(originalUri,
							filePathColumn, null, null, null);
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String valPath = cursor.getString(columnIndex);
					str = "file://" + valPath;

					boolean isContain = false;
					for (int i = 0; i < imageToSeeList.size(); i++) {
						if (str.equals(imageToSeeList.get(i))) {
							isContain = true;
							break;
						}
					}
					if (isContain == false) {
						imageToSeeList.add(str);
						handler.sendEmptyMessage(1);
					} else {
						MyToast.show(this, "已经选择了该图片", 0);
					}
				} catch (Exception e) {
				}
			}
		} else if (requestCode == 100) {
			// Runs whatever the result code is, replacing the list with the preview's copy, which
			// may now hold fewer images.
			imageToSeeList.clear();
			for (int i = 0; i < Common.imageToSeeList.size(); i++) {
				imageToSeeList.add(Common.imageToSeeList.get(i));
			}
			handler.sendEmptyMessage(1);
			return;
		} else if (requestCode == 20) {
			if (resultCode == Activity.RESULT_OK) {
				try {
					imageLoader.clearDiscCache();
					// The list has not changed since the camera opened, so this gives the same
					// file the camera wrote to.
					File f = nextCameraFile();
					ImageTool.isXuanZhuan(f.getAbsolutePath());
					imageToSeeList.add("file://" + f.getAbsolutePath());
					// The path is added even if the file is missing, but the grid is only
					// refreshed when the file exists.
					if (f.exists()) {
						handler.sendEmptyMessage(1);
					}
				} catch (Exception e) {
				}
			}
		}
	}

}
