/*
 * Shows and edits the signed-in user's profile: onCreate sets up the title bar and fields, shows
 * the cached avatar from Common.currUser, then starts Getgrxx, which loads the profile from
 * findAppUser into the string fields and then into the edit fields. clickRight turns the sex text
 * into a code and passes every field to xiugai, which posts updateAppuser. Tapping the avatar
 * opens a camera or gallery sheet; the chosen image is cropped into the file named by imageName
 * and uploaded by touxiang. The three tasks share one progress dialog, shown before each request
 * and dismissed when it ends.
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.UploadFileBean;
import com.braberel.other.bean.UserEntity;
import de.hdodenhof.circleimageview.CircleImageView;
import com.calbenor.util.BitmapToBase64Util;
import com.calbenor.util.GetPhoto;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class Wo_grxxActivity extends Activity implements View.OnClickListener {

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	/**
	 * xxz_email holds the QQ value both when loading and when saving, and xxl_tx holds the sex as
	 * the text 男 or 女 rather than as a code.
	 */
	private EditText xxl_tx, xxz_nl, xxz_yue, xxz_ri, xxz_dhs, xxz_dzs,
			xxz_email, xxz_qianming, xxz_weixin, xxz_zy, xxr_nicheng;
	// 个人信息需要传的参数
	private String NAME; // 姓名
	/**
	 * These fields are written by Getgrxx.doInBackground on the background thread and read only in
	 * its onPostExecute, which runs after it finishes.
	 */
	private String SEX; // 性别: 0 男 1女
	private String NIAN1; // 年龄
	private String YUE; // 出生月
	private String RI; // 出生日
	private String QQ; // QQ号
	private String ZHIYE; // 职业
	private String ADDRESS; // 联系地址
	private String PHONE; // 电话
	private String QIANMING; // 签名
	private String WEIXIN; // 微信
	private CircleImageView xx_touxiang;

	/**
	 * ChangeHead starts the camera and gallery with the literals 1 and 2, so those must stay equal
	 * to the first two codes for onActivityResult to route them.
	 */
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	private static final int PHOTO_REQUEST_CUT = 3;// 结果
	private AlertView alertView;
	/**
	 * Each chosen source sets a new name, and the camera output, the crop output and the upload in
	 * touxiang all use it, so it must not change between those steps.
	 */
	private String imageName;// 照片名
	private UploadFileBean upbean;
	/**
	 * Shared by all three AsyncTasks; each shows it in onPreExecute and dismisses it in
	 * onPostExecute, even when the network check fails.
	 */
	ProgressDialog dialog; // 上传图片 进度条
	private static Bitmap bm;
	private boolean bo2 = false, bo;
	private TextView dock_center_tv,dock_right_tv;
	private ImageView dock_left_iv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wo_grxx);
		initTitleBar();
		init();
		// Runs after init because the task uses dialog and the edit fields that init binds.
		new Getgrxx().execute();
	}

	private void initTitleBar() {
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("个人信息");
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_right_tv = (TextView) findViewById(R.id.dock_right_tv);
		dock_right_tv.setVisibility(View.VISIBLE);
		dock_right_tv.setText("保存");
	}

	private void init() {
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在提交...");
		dialog.setCanceledOnTouchOutside(false);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		xxr_nicheng = (EditText) findViewById(R.id.xxr_nicheng);
		xxz_qianming = (EditText) findViewById(R.id.xxz_qianming);
		xxz_weixin = (EditText) findViewById(R.id.xxz_weixin);
		xxz_nl = (EditText) findViewById(R.id.xxz_nl);
		xxz_yue = (EditText) findViewById(R.id.xxz_yue);
		xxz_ri = (EditText) findViewById(R.id.xxz_ri);
		xxz_dhs = (EditText) findViewById(R.id.xxz_dhs);
		xxz_dzs = (EditText) findViewById(R.id.xxz_dzs);
		xxz_email = (EditText) findViewById(R.id.xxz_email);
		xxz_zy = (EditText) findViewById(R.id.xxz_zy);
		xxl_tx = (EditText) findViewById(R.id.xxl_tx);

		// RGB_565 uses two bytes per pixel; default_img is shown while loading, on failure and
		// when the URL is empty.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img).cacheInMemory(true)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.showImageForEmptyUri(R.drawable.default_img).build();
		xx_touxiang = (CircleImageView) findViewById(R.id.xx_touxiang);
		xx_touxiang.setOnClickListener(this);
		// Shows the avatar URL already held in Common.currUser before the profile request returns.
		imageLoader.displayImage(Common.currUser.getIMG(), xx_touxiang, options);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xx_touxiang:
			// 头像
			Utils.hindKey(Wo_grxxActivity.this, v);
			// Passes null because ChangeHead never reads its view.
			ChangeHead(null);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK is handled, so a cancelled camera, gallery or crop leaves everything
		// unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// The camera has already written the photo to this file; the crop reads it and writes
			// its result back to the same name.
			case PHOTO_REQUEST_TAKEPHOTO: // 拍照获取图片
				// 拍照后到剪裁界面
				startPhotoZoom(
						Uri.fromFile(new File(Common.DIR_IMAGES, imageName)),
						480);
				break;
			case PHOTO_REQUEST_GALLERY: // 从相册中选择
				// The gallery returns a content URI in the intent, so a null intent skips the
				// crop.
				if (data != null)
					startPhotoZoom(data.getData(), 480);
				break;
			case PHOTO_REQUEST_CUT:
				// The crop writes to a file rather than returning data, so the upload starts only
				// when that file exists.
				File f = new File(Common.DIR_IMAGES + imageName);
				if (f.exists()) {
					new touxiang().execute();
				}
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	// 上传图片
	public void ChangeHead(View view) {
		// Action sheet with a cancel button; position 0 is the camera and 1 the gallery.
		alertView = new AlertView("上传头像", null, "取消", null, new String[] { "拍照",
				"从相册中选择" }, Wo_grxxActivity.this, AlertView.Style.ActionSheet,
				new OnItemClickListener() {
					@Override
					public void onItemClick(Object o, int position) {
						if (position == 0) { // 拍照
							// A fresh name per pick, so each capture goes to a new file in
							// Common.DIR_IMAGES.
							imageName = getNowTime() + ".png";
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(new File(Common.DIR_IMAGES,
											imageName)));
							startActivityForResult(intent, 1);
						} else if (position == 1) { // 从相册中选择
							imageName = getNowTime() + ".png";
							// The gallery image itself is not copied; imageName here only names
							// the crop's output file.
							Intent intent1 = new Intent(Intent.ACTION_PICK,
									null);
							intent1.setDataAndType(
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									"image/*");
							startActivityForResult(intent1, 2);
						}
					}
				});
		alertView.setCancelable(true);
		alertView.show();
	}

	/**
	 * Builds a file name from the current time formatted as yyyyMMddHHmmssSS followed by the
	 * digits of Math.random() with the dot removed; for example the timestamp digits plus
	 * "0.4821…" become timestamp + "04821…", cut to the first 20 characters.
	 */
	private String getNowTime() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSS");
		return (format.format(date) + Math.random()).replace(".", "")
				.substring(0, 20);
	}

	// 剪裁
	private void startPhotoZoom(Uri uri, int size) {
		// The size argument sets both output sides; with 480 the crop is 480 by 480 at a 1:1
		// aspect ratio.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop=true是设置在开启的Intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");

		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);

		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);
		// With return-data false the crop writes a PNG to EXTRA_OUTPUT instead of returning a
		// bitmap, which is why the PHOTO_REQUEST_CUT case looks for the file.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Common.DIR_IMAGES, imageName)));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	// 选择他 的MAN 和 woMAN
	public void showSexDialog(View view) {
		// Shows a dialog with a custom two-option layout; each option writes its text into xxl_tx
		// and closes the dialog.
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.setCanceledOnTouchOutside(true); // 此处设置可以点击外边取消dialog
		dlg.show();
		Window window = dlg.getWindow();
		// Set after show() so the custom layout replaces the content the dialog creates when
		// shown.
		window.setContentView(R.layout.alertdialog);

		TextView tv_man = (TextView) window.findViewById(R.id.tv_content1);
		tv_man.setText("男");
		tv_man.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// These exact strings are what clickRight and Getgrxx compare against.
				xxl_tx.setText("男");
				dlg.cancel();
			}
		});
		TextView tv_women = (TextView) window.findViewById(R.id.tv_content2);
		tv_women.setText("女");
		tv_women.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				xxl_tx.setText("女");
				dlg.cancel();
			}
		});
	}

	// 返回
	public void clickLeft(View view) {
		finish();
	}

	// 保存
	public void clickRight(View view) {
		// 男 becomes "0" and 女 becomes "1"; any other text, including empty, leaves shu null, and
		// it is passed to xiugai as is.
		String xbbx = xxl_tx.getText().toString();
		String shu=null;
		if (xbbx.equals("男")) {
			shu="0";
		}else if (xbbx.equals("女")) {
			shu="1";
		}
		Utils.hindKey(this, view);
		// Argument order is name, sex code, email/QQ, job, age, month, day, phone, address,
		// signature, WeChat; xiugai reads them by these indexes.
		new xiugai().execute(xxr_nicheng.getText().toString(),shu,xxz_email.getText().toString(),xxz_zy.getText().toString(),xxz_nl.getText().toString(),xxz_yue.getText().toString(),xxz_ri.getText().toString(),xxz_dhs.getText().toString(),xxz_dzs.getText().toString(),xxz_qianming.getText().toString(),xxz_weixin.getText().toString());
	}

	// 获取个人信息
	private class Getgrxx extends AsyncTask<String, String, String> {
		/**
		 * Set on the UI thread in onPreExecute and read in doInBackground; true skips the request
		 * and returns NET_WORK.
		 */
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Wo_grxxActivity.this)) {
				flag = true;
			}
			dialog.show();
		}

		/**
		 * Returns "y" on success, "n" on a non-"1" code or any exception (including a missing key,
		 * since getString throws), or NET_WORK when offline.
		 */
		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			} else {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("USER_ID", Common.currUser.getUSER_ID());
				try {
					String json = HttpTool.post4Http("findAppUser", map);
					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String code = ob.getString("code");
					if ("1".equals(code)) {
						JSONObject jo = ob.getJSONObject("data");
						NAME = jo.getString("NAME");
						NIAN1 = jo.getString("NIAN1");
						YUE = jo.getString("YUE");
						RI = jo.getString("RI");
						QQ = jo.getString("QQ");
						ZHIYE = jo.getString("ZHIYE");
						ADDRESS = jo.getString("ADDRESS");
						PHONE = jo.getString("PHONE");
						QIANMING = jo.getString("QIANMING");
						SEX = jo.getString("SEX");
						WEIXIN = jo.getString("WEIXIN");
						return "y";
					} else {
						return "n";
					}
				} catch (Exception e) {
					e.printStackTrace();
					return "n";
				}
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// Network and y/n results are checked separately; each result value matches only one
			// branch.
			if (NET_WORK.equals(result)) {
				MyToast.show(Wo_grxxActivity.this, "当前网络不可用",
						Toast.LENGTH_SHORT);
			}
			if ("y".equals(result)) {
				xxr_nicheng.setText(NAME);
				// A SEX value other than "0" or "1" leaves the sex field unchanged.
				if (SEX.equals("1")) {
					xxl_tx.setText("女");
				}else if (SEX.equals("0")) {
					xxl_tx.setText("男");
				}
				xxz_nl.setText(NIAN1);
				xxz_yue.setText(YUE);
				xxz_ri.setText(RI);
				xxz_email.setText(QQ);
				xxz_dhs.setText(PHONE);
				xxz_zy.setText(ZHIYE);
				xxz_dzs.setText(ADDRESS);
				xxz_qianming.setText(QIANMING);
				xxz_weixin.setText(WEIXIN);
				
			} else if ("n".equals(result)) {
				// Getgrxx never changes msg, so a failure always shows the default text.
				MyToast.show(Wo_grxxActivity.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}

	// 修改头像
	private class touxiang extends AsyncTask<String, String, String> {
		/**
		 * Same offline check as Getgrxx: true skips the upload.
		 */
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Wo_grxxActivity.this)) {
				flag = true;
			}
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			} else {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("USER_ID", Common.currUser.getUSER_ID());

				// Reads the cropped file back as a bitmap and sends it Base64-encoded in the IMG
				// parameter.
				Bitmap bit = GetPhoto.getPhoto(
						Uri.fromFile(new File(Common.DIR_IMAGES + imageName)),
						Wo_grxxActivity.this);
				map.put("IMG", BitmapToBase64Util.getBase64(bit));
				try {
					String json = HttpTool.post4Http("updateImg", map);
					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String code = ob.getString("code");
					// Read before the code check, so a response without message throws and returns
					// "n" with the previous msg.
					msg = ob.getString("message");
					if ("1".equals(code)) {

						// The server's new image URL replaces the user's avatar and is saved
						// locally before the avatar is reloaded in onPostExecute.
						Common.currUser.setIMG(ob.getString("IMG"));
						UserEntity.saveToLocal(Common.currUser);
						return "y";
					} else {
						msg = ob.getString("message");
						return "n";
					}
				} catch (Exception e) {
					e.printStackTrace();
					return "n";
				}
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if (NET_WORK.equals(result)) {
				MyToast.show(Wo_grxxActivity.this, "当前网络不可用",
						Toast.LENGTH_SHORT);
			}
			if ("y".equals(result)) {
				MyToast.show(Wo_grxxActivity.this, "修改成功",
						Toast.LENGTH_SHORT);
				imageLoader.displayImage(Common.currUser.getIMG(),
						xx_touxiang, options);
			} else if ("n".equals(result)) {
				MyToast.show(Wo_grxxActivity.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}
	
	
	//修改个人信息
	private class xiugai extends AsyncTask<String, String, String> {
		/**
		 * Same offline flag as the other tasks.
		 */
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Wo_grxxActivity.this)) {
				flag = true;
			}
			dialog.show();
		}
		
		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			} else {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("USER_ID", Common.currUser.getUSER_ID());
				// Maps the positional arguments from clickRight: index 2 goes to QQ, 3 to ZHIYE, 4
				// to 6 to age, month and day, 7 to 10 to phone, address, signature and WeChat.
				map.put("NAME", params[0]);
				map.put("SEX", params[1]);
				map.put("NIAN1", params[4]);
				map.put("YUE", params[5]);
				map.put("RI", params[6]);
				map.put("QQ", params[2]);
				map.put("ZHIYE", params[3]);
				map.put("PHONE", params[7]);
				map.put("ADDRESS", params[8]);
				map.put("QIANMING", params[9]);
				map.put("WEIXIN", params[10]);

				try {
					String json = HttpTool.post4Http("updateAppuser", map);
					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String code = ob.getString("code");
					if ("1".equals(code)) {
						// Only the name and sex code are copied into Common.currUser and saved
						// locally; the other fields are held only by the server.
						Common.currUser.setNAME(params[0]);
						Common.currUser.setSEX(params[1]);
						UserEntity.saveToLocal(Common.currUser);
						return "y";
					} else {
						return "n";
					}
				} catch (Exception e) {
					e.printStackTrace();
					return "n";
				}
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if (NET_WORK.equals(result)) {
				MyToast.show(Wo_grxxActivity.this, "当前网络不可用",
						Toast.LENGTH_SHORT);
			}
			if ("y".equals(result)) {
				MyToast.show(Wo_grxxActivity.this, "修改成功",
						Toast.LENGTH_SHORT);
				// Closes the screen on success; on failure it stays open so the edits are kept.
				finish();
			} else if ("n".equals(result)) {
				MyToast.show(Wo_grxxActivity.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}
}
