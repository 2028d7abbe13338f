/*
 * Collects a contact phone, a message and up to nine images, then posts them as one feedback
 * entry. Images enter imageToSeeList from the camera, the album picker or edits made in
 * ImageToSeeActivity, and each change is followed by handler message 0, which creates or refreshes
 * the grid adapter. The grid shows one cell per image plus an add cell while fewer than nine are
 * held, and clickTab reads the clicked view's numeric tag to open either the picker or the viewer.
 * submit checks the input and hands a copy of the list to publishMessageTask, which encodes the
 * images, posts the form and closes the screen when the server answers with code "1".
 */
package com.braberel.njk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * 
 * 意见反馈
 * 
 */
public class FeedbackActivity extends Activity{
	
	private ImageView dock_left_iv;
	private TextView dock_center_tv;
	private TextView dock_right_tv;
	ProgressDialog dialog;
	private EditText et_feedback_email;
	private EditText content_et;
	private EditText title_et;
	private TextView button1;
	private NoScrollGridView mGridview;
	private MyAdapter myAdapter;
	DisplayImageOptions options;
	
	private AlertView alertView;
	
	//要显示的图片
	private List<String> imageToSeeList = new ArrayList<String>();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	//前一个页面的id
	private String fid;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yijianfankuinew);
		fid = getIntent().getStringExtra("fid");
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("意见反馈");
		button1 = (TextView) findViewById(R.id.button1);
	
		
		et_feedback_email = (EditText) findViewById(R.id.et_feedback_email);
		// The dialog is shown in submit and dismissed in onPostExecute, so it blocks the screen
		// for the whole upload, whether it succeeds or fails.
		dialog=new ProgressDialog(this);
		dialog.setMessage("正在提交...");
		dialog.setCanceledOnTouchOutside(false);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		
		mGridview = (NoScrollGridView) findViewById(R.id.mGridview);
		
		options = new DisplayImageOptions.Builder()
		
		.showStubImage(R.drawable.default_img)
		
		.showImageForEmptyUri(R.drawable.default_img)
		
		.showImageOnFail(R.drawable.default_img)
		
		.cacheInMemory(true)
		
		.cacheOnDisc(true)
		
		.build();
		
		// Message 0 finds no adapter yet, so it creates one and the grid starts with just the add
		// cell; mGridview must already be assigned above.
		handler.sendEmptyMessage(0);
		title_et = (EditText) findViewById(R.id.et_publish_message_title);
		content_et = (EditText) findViewById(R.id.et_publish_message_content);
		
	}
	
	// 单击事件
	public void clickLeft(View v) {
		finish();
	}

	// 提交其他信息
	@SuppressLint("NewApi")
	public void submit(View v) {
		// 联系电话
		if (et_feedback_email.getText().toString().isEmpty()) {
			MyToast.show(this,"请输入联系电话",0);
		} else if(content_et.getText().toString().isEmpty() && imageToSeeList.size() == 0)
		{
			MyToast.show(this,"请输入要发布的内容",0);
		}else {
			if (imageToSeeList==null||imageToSeeList.size()==0) {
				
			} else {
				// The button is disabled only when images are attached, and onPostExecute enables
				// it again on failure.
				button1.setClickable(false);
				
			}
			LogUtil.i(content_et.getText().toString());
			String wen = content_et.getText().toString();
			dialog.show();
			// The task gets a copy of the list, so images picked or removed during the upload do
			// not change what is sent; the phone and the message are passed in the order
			// doInBackground reads them as params[0] and params[1].
			new publishMessageTask(new ArrayList<String>(imageToSeeList)).execute(et_feedback_email.getText().toString(),wen);
		}
	}
	
	public void clickTab(View v)
	{
		Utils.hindKey(this, v);
		// The tag must parse as an integer. 0 means the add cell, and n means the image at index
		// n-1, so a tag of 3 opens the viewer at selectIndex 2.
		int which = Integer.valueOf(v.getTag().toString());
		if(which != 0)
		{
			// The viewer gets its data through the static Common fields, and the result for
			// request 100 reads the possibly shortened list back from there.
			Common.imageToSeeIshowDetele = true;
			Common.imageToSeeList.clear();
			for(int i = 0 ; i< imageToSeeList.size() ; i++ )
			{
				Common.imageToSeeList.add(imageToSeeList.get(i));
			}
			Common.selectIndex = which - 1;
			Intent intent = new Intent(this,ImageToSeeActivity.class);
			startActivityForResult(intent, 100);
		}else{
			if(imageToSeeList.size()<9)
			{
				ChosePicture();
			}else {
				MyToast.show(this, "最多只能上传9张图片", 0);
			}
			
		}
		
	}
	
	private class MyAdapter extends BaseAdapter
	{

		@Override
		public int getCount() {
			// For example, 4 images give 5 cells, the last being the add cell, while 9 images give
			// exactly 9 cells with no add cell.
			return imageToSeeList.size() < 9 ? imageToSeeList.size() + 1 : 9;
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

			if (convertView == null)
			{
				if (position == imageToSeeList.size()) {
					convertView = View.inflate(FeedbackActivity.this, R.layout.publish_message_item_add, null);
					convertView.setTag(0);
				}else {
					convertView = View.inflate(FeedbackActivity.this, R.layout.publish_message_item, null);
					convertView.setTag(1);
				}
				
			}else{
				// Recycled views carry tag 0 for the add layout and 1 for the image layout, and a
				// view of the wrong kind is inflated again rather than reused.
				int tag = Integer.valueOf(convertView.getTag().toString());
				if(position == imageToSeeList.size() && tag != 0){
					convertView = View.inflate(FeedbackActivity.this, R.layout.publish_message_item_add, null);
					convertView.setTag(0);
				}
				if(position != imageToSeeList.size() && tag != 1){
					convertView = View.inflate(FeedbackActivity.this, R.layout.publish_message_item, null);
					convertView.setTag(1);
				}
			}
			ImageView publish_message_image = (ImageView) convertView.findViewById(R.id.publish_message_image);
			
			// Three square cells share the screen width minus 40dp of spacing; on a 1080px screen
			// where 40dp is 120px, each cell is 320px.
			float width = (Utils.getScreenWidth(FeedbackActivity.this) - Utils.dip2px(FeedbackActivity.this, 40)) / 3.0f;

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)width, (int)width);
			publish_message_image.setLayoutParams(params);
			
			if(position != imageToSeeList.size())
			{
				imageLoader.displayImage(imageToSeeList.get(position), publish_message_image,options);
				// Storing position+1 matches clickTab, which subtracts 1 to get back the list
				// index.
				publish_message_image.setTag(position+1);
			}
			return convertView;
		}
		
	}

	
	public void ChosePicture()
	{
		alertView = new AlertView("选择图片", null, "取消", null,
				new String[] { "拍照", "从相册中选择" },
				FeedbackActivity.this, AlertView.Style.ActionSheet,
				new OnItemClickListener() {
					public void onItemClick(Object o, int position) {
						if (position == 0) {
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// The photo is named after the first index, from the current image count
							// up, that no kept image uses. onActivityResult rebuilds the same name,
							// so the list must not change before the camera returns. Any older file
							// with that name is removed first.
							File file = captureFile();
							if (file.exists()) {
								file.delete();
							}
							intent.putExtra(MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(file));
							startActivityForResult(intent, 20);
							alertView.dismiss();
						} else if (position == 1) {
							Intent intent = new Intent(FeedbackActivity.this, ImageBucketChooseActivity.class);
							// The picker is told how many slots remain, for example 3 when 6
							// images are already held.
							intent.putExtra("can_add_image_size",9 - imageToSeeList.size());
							startActivityForResult(intent , 1000);
							alertView.dismiss();
						}
					}
				});
		alertView.setCancelable(true);
		alertView.show();
	}
	
	
	private File captureFile() {
		int n = imageToSeeList.size();
		// For example, with two images where the second is ALBUM_PATH + "2.jpg", n starts at 2,
		// finds it taken and returns 3.jpg.
		while (imageToSeeList.contains("file://" + new File(ImageTool.ALBUM_PATH + n + ".jpg").getAbsolutePath())) {
			n++;
		}
		return new File(ImageTool.ALBUM_PATH + n + ".jpg");
	}
	
	@Override
	public void onBackPressed() {
		// Back first closes an open action sheet and leaves the screen only when none is showing.
		if (alertView != null && alertView.isShowing()) {
			alertView.dismiss();
		} else {
			super.onBackPressed();
		}
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//回调
		
		if (requestCode == 1000 && resultCode==500){
			
			List<ImageItem> bin = (List<ImageItem>) data.getSerializableExtra("image_list");
			for(int i=0 ; i<bin.size(); i++){
				String path = "file://"+bin.get(i).sourcePath;
				imageToSeeList.add(path);
			}
			
			handler.sendEmptyMessage(0);
		}
		if (10 == requestCode) {
			if (data != null) {
				Uri uri = data.getData();
				getContentResolver();
				try {
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					// A gallery content Uri is resolved to a file path through the DATA column,
					// and the path is added only if the list does not already hold it.
					Cursor cursor = getContentResolver().query(uri,filePathColumn, null, null, null);
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String picturePath = cursor.getString(columnIndex);
					String path = "file://"+picturePath;
					
					boolean isExist = false;
					for(int i = 0 ; i< imageToSeeList.size() ; i++)
					{
						if(path.equals(imageToSeeList.get(i)))
						{
							isExist = true;
							break;
						}
					}
					if(!isExist)
					{
						imageToSeeList.add(path);
						handler.sendEmptyMessage(0);
					}else {
						MyToast.show(this, "已经选择了该图片", 0);
					}
					
				} catch (Exception e) {
				}

			}
		}else if (requestCode == 100){
			//在详情界面删除了对应的图片
			imageToSeeList.clear();
			// The list is replaced wholesale by the viewer's copy, so deletions made there take
			// effect here.
			for(int i = 0 ; i< Common.imageToSeeList.size() ; i++ )
			{
				imageToSeeList.add(Common.imageToSeeList.get(i));
			}
			handler.sendEmptyMessage(0);
		}else {

			if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
				try {
					// Capture file names are reused by index, so the disc cache is cleared to keep
					// an older bitmap with the same name from being shown.
					imageLoader.clearDiscCache();
					// Because the list has not changed since the camera started, this recomputes
					// the same file name that was given to the camera.
					File myCaptureFile = captureFile();
					ImageTool.isXuanZhuan(myCaptureFile.getAbsolutePath());
					imageToSeeList.add("file://"+myCaptureFile.getAbsolutePath());
					if(myCaptureFile.exists())
					{
						handler.sendEmptyMessage(0);
					}
				} catch (Exception e) {
				}
			}
		}
	}
	
	/**
	 * Grid updates all go through this handler, so they run on the main thread in the order they
	 * were posted.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 0:
				if (myAdapter == null) {
					myAdapter = new MyAdapter();
					mGridview.setAdapter(myAdapter);
				}else {
					myAdapter.notifyDataSetChanged();
				}
				break;

			}
		};
	};
	
	private class publishMessageTask extends AsyncTask<String, String, String>
	{
		private String msg;
		private List<String> images;
		publishMessageTask(List<String> images) {
			this.images = images;
		}
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
		
		}

		@Override
		protected String doInBackground(String... params) {
			
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("PHONE", params[0]);
			map.put("MESSAGE", params[1]);
			try {
				// 图片转Base64，逗号分隔
				// Images are joined with a trailing comma, e.g. two images give "A,B,". With
				// no images, imp stays empty.
				String imp = "";
				for(int i = 0 ; i < images.size() ; i++)
				{
					File file = new File(images.get(i).substring(7));
					// Each image is loaded through GetPhoto and then Base64-encoded, so the
					// request size grows with the number of images.
					imp += BitmapToBase64Util.getBase64(GetPhoto.getPhoto(Uri.fromFile(file),FeedbackActivity.this))+",";
				}
				map.put("IMG", imp);
				LogUtil.i(map.toString());
				// The form goes to the "Opinion" endpoint, and the reply is parsed as JSON with a
				// string "code" field.
				String result = HttpTool.post4Http("Opinion", map);
				LogUtil.i(result);
				JSONObject json= new JSONObject(result);
				String code = json.getString("code");
				// Only code "1" counts as success; any other code, or an exception during
				// encoding, posting or parsing, ends as "n".
				if("1".equals(code)){
					//提交成功
					return "y";
				}else{
					return "n";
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
			if("y".equals(result))
			{
				MyToast.show(FeedbackActivity.this, "提交成功",0);
				// Result code 100 tells the calling screen that the feedback was stored.
				FeedbackActivity.this.setResult(100);
				FeedbackActivity.this.finish();
			}else {
				button1.setClickable(true);
				MyToast.show(FeedbackActivity.this, "提交失败",0);
			}
		}
		
	}

}
