/*
 * Shows the goods of one order, parsed from the JSON array in the intent extra "good_list", and
 * lets the user review one good at a time with text and pictures. Tapping a row's review button
 * stores that good's id, starts an empty draft and opens the bottom input panel. The picture grid
 * under the text offers an add cell that leads to the camera or a multi-picture chooser, and
 * picture cells open a full-screen viewer. Submitting with pictures first gets an upload token per
 * picture, uploads each file with the Qiniu upload manager and collects the stored names in
 * imgName; only after the last one arrives does CommentTask post the review. Without pictures the
 * review is posted at once. The handler builds or refreshes both adapters, and imageToSeeList is
 * the draft state that the grid, the viewer hand-off and the upload all read.
 */
package com.braberel.njk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ralvotro.multiphotopicker.model.ImageItem;
import com.braberel.njk.view.activity.ImageBucketChooseActivity;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.OrderGoodEntity;
import com.braberel.njk.view.NoScrollGridView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.ImageTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;
import com.braberel.njk.util.CommonUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PingJiaOrderActivity extends Activity{
	/*--- top ---*/
	private ImageView dock_left_iv ;
	private TextView dock_center_tv ;

	
	private LinearLayout ll_no_data;
	private ListView pull_list_view;
	private int pageIndex = 1;	//页数
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private int pageSize = 10;
	private int pageTotal = 1;
	private ListAdapter adapter;

	
	/**
	 * Runs on the main thread. What 0 creates the goods adapter on first use and refreshes it
	 * afterwards; what 1 does the same for the picture grid. Code that changes the draft's
	 * pictures sends message 1 afterwards.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (adapter == null) {
					adapter = new ListAdapter();
					pull_list_view.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				break;
			case 1:
				if (myAdapter == null) {
					myAdapter = new MyAdapter();
					mGridview.setAdapter(myAdapter);
				} else {
					myAdapter.notifyDataSetChanged();
				}
				break;
			}
		};
	};
	private ProgressDialog dialog;
	private String good_list;
	private NoScrollGridView mGridview;
	private MyAdapter myAdapter;
	private LinearLayout bottom_pinglun;
	private EditText common_pinglun_et;
	private TextView submit_pinglun_tv;
	/**
	 * Set only by PingJiaClickListener; CommentTask sends it as the reviewed good.
	 */
	private String goods_id;
	private LinearLayout submit_pinglun_ll;
	private ArrayList<OrderGoodEntity> goods= new ArrayList<OrderGoodEntity>();

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pingjia);
		good_list=getIntent().getStringExtra("good_list");
		// Malformed JSON lands in the catch and leaves goods with only the entries parsed before
		// the failure, possibly none, so the list shows fewer rows instead of closing the screen.
		try {
			JSONArray good_array=new JSONArray(good_list);
			for(int i=0;i<good_array.length();i++){
				goods.add(OrderGoodEntity.getInstance(good_array.getJSONObject(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		initTitleView();
		initView();
		// Both messages are queued, so the adapters are attached after onCreate returns, when
		// goods is filled and every view field has been looked up.
		handler.sendEmptyMessage(0);
		handler.sendEmptyMessage(1);
	}
	
	private void initTitleView() {
		// 上方标题
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("评价晒单");
	}
	/**
	 * Closes an open input panel and its keyboard first; only when the panel is hidden does it
	 * finish the activity, as onBackPressed does.
	 */
	public void clickLeft(View view) {
		if(bottom_pinglun.getVisibility()==View.VISIBLE){
			Utils.hindKey(this, common_pinglun_et);
			bottom_pinglun.setVisibility(View.GONE);
		}else{
			finish();
		}
	}
	private void initView() {
		// One dialog is shared by the token, upload and comment steps. CommentTask changes its
		// text to the submit message, and the text stays that way for later use.
		dialog=new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // Set the style
		dialog.setCanceledOnTouchOutside(false);
		ll_no_data = (LinearLayout) this.findViewById(R.id.ll_no_data);
		
		pull_list_view = (ListView) this.findViewById(R.id.listview);
		// The same options serve both the goods thumbnails and the picture grid; RGB_565 and
		// sampled scaling keep decoded bitmaps small.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_img)//设置图片在下载期间显示的图片
		.showImageForEmptyUri(R.drawable.default_img)//设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(R.drawable.default_img)  //设置图片加载/解码过程中错误时候显示的图片
		.cacheInMemory(true) //设置下载的图片是否缓存在内存中
		.cacheOnDisc(true) //设置下载的图片是否缓存在SD卡中
		.cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565)//设置图片颜色分辨率
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.build();
		
		mGridview = (NoScrollGridView)findViewById(R.id.mGridview);
		bottom_pinglun=(LinearLayout)findViewById(R.id.bottom);
		// Tapping the panel's own background closes it and the keyboard, while the draft text and
		// pictures are kept.
		bottom_pinglun.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.hindKey(PingJiaOrderActivity.this, common_pinglun_et);
				bottom_pinglun.setVisibility(View.GONE);
			}
		});
		common_pinglun_et=(EditText)findViewById(R.id.et_discover_detail_comment2);
		submit_pinglun_tv=(TextView)findViewById(R.id.tv_discover_detail_submit2);
		submit_pinglun_ll=(LinearLayout)findViewById(R.id.ll_discover_detail_submit2);
		submit_pinglun_ll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String commet = common_pinglun_et.getText().toString();
				if (TextUtils.isEmpty(commet)) {
					MyToast.show(PingJiaOrderActivity.this, "请输入评论内容", 0);
				}else{
					// With pictures the text stays in the field, because the last finished upload
					// reads it from there. Without pictures the text is passed in directly, and
					// the stored names are cleared so none from an earlier upload go with this
					// review.
					if(imageToSeeList.size()>0){
						UploadHead();
					}else{
						common_pinglun_et.setText("");
						imgName.clear();
						new CommentTask().execute(commet);
					}
				}
			}
		});
	}
	
	
	
	
	/**
	 * One row per parsed good; getItem returns the position, not the entity.
	 */
	private class ListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return goods.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (null == convertView) {
				// Recycled rows are reused as they are, since all rows share one layout and each
				// field is set again below.
				convertView = View.inflate(PingJiaOrderActivity.this, R.layout.activity_pingjia_item, null);
			}
			TextView name=(TextView)convertView.findViewById(R.id.name);
			name.setText(goods.get(position).getGoods_name());
			
			ImageView img=(ImageView)convertView.findViewById(R.id.img);
			imageLoader.displayImage(goods.get(position).getGoods_thumb(),img,options);
			
			
			TextView pingjia=(TextView)convertView.findViewById(R.id.pingjia);
			// A new listener on every bind ties the click to the row's current position, not the
			// position a recycled view first showed.
			pingjia.setOnClickListener(new PingJiaClickListener(position));
			
			return convertView;
		}
	}
	
	private class PingJiaClickListener implements OnClickListener{
		private int position;
		public PingJiaClickListener(int position){
			this.position=position;
		}
		@Override
		public void onClick(View v) {
			// Choosing a good starts a fresh draft: the id is kept for the submit, the text and
			// pictures are emptied, and the grid is redrawn with only the add cell.
			goods_id=goods.get(position).getGoods_id();
			common_pinglun_et.setText("");
			imageToSeeList.clear();
			handler.sendEmptyMessage(1);
			
			Utils.showKey(PingJiaOrderActivity.this, common_pinglun_et);
			bottom_pinglun.setVisibility(View.VISIBLE);
		}
	}
	
	
	@Override
	public void onBackPressed() {
		// Back closes the picture action sheet first, then the input panel with its keyboard, and
		// only then the screen. alertView stays null until ChosePicture first runs.
		if(alertView!=null){
    		if(alertView.isShowing()){
    			alertView.dismiss();
    		}else{
    			if(bottom_pinglun.getVisibility()==View.VISIBLE){
    				Utils.hindKey(this, common_pinglun_et);
    				bottom_pinglun.setVisibility(View.GONE);
    			}else{
    				super.onBackPressed();
    			}
    		}
    	}else{
    		if(bottom_pinglun.getVisibility()==View.VISIBLE){
				Utils.hindKey(this, common_pinglun_et);
				bottom_pinglun.setVisibility(View.GONE);
			}else{
				super.onBackPressed();
			}
    	}
	}
	
	
	    private List<String> imageToSeeList=new ArrayList<String>();
	    
	    private AlertView alertView;
	    
		public void clickTab(View view) {	
			Utils.hindKey(this, view);
			// The tag tells what was tapped. 0 means the add cell; any other value is a picture's
			// grid position plus one, as set in MyAdapter, so tag 2 opens the viewer at index 1.
			int tag=Integer.valueOf(view.getTag().toString());
			if(tag!=0){
	    		// The viewer receives a copy through the static Common fields with deletion
	    		// enabled, and request 100 copies its list back.
	    		Common.imageToSeeIshowDetele=true;
				Common.imageToSeeList.clear();
				for(int i=0;i<imageToSeeList.size();i++){
					Common.imageToSeeList.add(imageToSeeList.get(i));
				}
				Common.selectIndex=tag-1;
				Intent intent=new Intent(this,ImageToSeeActivity.class);
				startActivityForResult(intent,100);
	    	}else{
	    		if(imageToSeeList.size()<3){
	    			ChosePicture();
	    		}else{
					MyToast.show(this, "最多只能上传3张图片", 0);
				}
	    	}
		}
	    
		private File nextCaptureFile() {
			int index = 0;
			while (imageToSeeList.contains("file://" + new File(ImageTool.ALBUM_PATH + index + ".jpg").getAbsolutePath())) {
				index++;
			}
			return new File(ImageTool.ALBUM_PATH + index + ".jpg");
		}

		public void ChosePicture(){
    		alertView=new AlertView("选择图片", null, "取消",null,
                    new String[]{"拍照","从相册中选择"},
                    this,
                    AlertView.Style.ActionSheet,
                    new OnItemClickListener() {
                    	public void onItemClick(Object o,int position){
                    		if(position==0){
								Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								// The photo file takes the lowest number no held image uses,
								// e.g. "2.jpg" when "0.jpg" and "1.jpg" are held. Request 20
								// rebuilds the same name, so the list must not change between
								// launching the camera and its result.
								File file = nextCaptureFile();
								// A file under that name may remain from a picture the draft no
								// longer holds; it is deleted before the camera writes there.
								if(file.exists()){
									file.delete();
								}
								intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
								startActivityForResult(intent1, 20);
								alertView.dismiss();
                    		}else if(position==1){
                    			Intent camera = new Intent(PingJiaOrderActivity.this , ImageBucketChooseActivity.class);
                        		// The chooser is told how many more pictures fit, e.g. 3 − 1 = 2
                        		// with one held; its result returns under request 1000.
                        		camera.putExtra("can_add_image_size",3-imageToSeeList.size());
                				PingJiaOrderActivity.this.startActivityForResult(camera, 1000);
                				alertView.dismiss();
                    		}
                    	}
                    });
    		alertView.setCancelable(true) ;
    		alertView.show();
    	}
	    
		public void onBackPressed1() {
		   	if(alertView.isShowing()){
		   		alertView.dismiss();
		   	}else{
		   		super.onBackPressed();
		   	}
		}

		@SuppressLint("SdCardPath")
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data)
		{
			
			super.onActivityResult(requestCode, resultCode, data);
			// The chooser reports success with result code 500. Each picked item's source path is
			// appended in the order given.
			if(requestCode==1000&&resultCode==500) {
				@SuppressWarnings("unchecked")
				List<ImageItem> incomingDataList = (List<ImageItem>) data.getSerializableExtra("image_list");
				for(int i=0;i<incomingDataList.size();i++){
					String path="file://"+incomingDataList.get(i).sourcePath;
					imageToSeeList.add(path);
				}
				handler.sendEmptyMessage(1);
			}
			//从图库选择
			if (10 == requestCode) {
				if (data != null) {
					Uri selectedImage = data.getData();
					getContentResolver();
					try {
						String[] filePathColumn = { MediaStore.Images.Media.DATA };
						Cursor cursor = getContentResolver().query(selectedImage,
								filePathColumn, null, null, null);
						cursor.moveToFirst();
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						String picturePath = cursor.getString(columnIndex);
						
						String path="file://"+picturePath;
						boolean flag=false;
						for(int i=0;i<imageToSeeList.size();i++){
							if(path.equals(imageToSeeList.get(i))){
								flag=true;break;
							}
						}
						if(!flag){
							imageToSeeList.add(path);
							handler.sendEmptyMessage(1);
						}else{
							MyToast.show(this, "已经选择了该图片", 0);
						}
					} catch (Exception e) {
					}
				}
			}else if(requestCode==100){
				// The viewer may have removed pictures, so the draft is replaced by the viewer's
				// list whatever the result code.
				imageToSeeList.clear();
				for(int i=0;i<Common.imageToSeeList.size();i++){
					imageToSeeList.add(Common.imageToSeeList.get(i));
				}
				handler.sendEmptyMessage(1);
			}else if (requestCode == 20) {
				if (resultCode == Activity.RESULT_OK) {
					try {
						// Capture file names are reused and the loader caches by URI, so the disc
						// cache is cleared to keep an earlier picture stored under the same name
						// from showing.
						imageLoader.clearDiscCache();
						// This matches the name given to the camera only because the list has not
						// changed since the launch.
						File myCaptureFile = nextCaptureFile();
						ImageTool.isXuanZhuan(myCaptureFile.getAbsolutePath());
						imageToSeeList.add("file://"+myCaptureFile.getAbsolutePath());
						if(myCaptureFile.exists()){
							handler.sendEmptyMessage(1);
						}
					} catch (Exception e) {
					}
				} 
			}
		}
		private class MyAdapter extends BaseAdapter{
			
			@Override
			public int getCount() {
				// One cell per picture, plus an add cell while fewer than three are held. Two
				// pictures give 3 cells with the add cell last; three pictures give 3 cells and no
				// add cell.
				return imageToSeeList.size()<3?imageToSeeList.size()+1:3;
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
				if(convertView==null){
					if(position==imageToSeeList.size()){
						convertView = View.inflate(PingJiaOrderActivity.this, R.layout.publish_message_item_add, null);
						convertView.setTag(0);
					}else{
						convertView = View.inflate(PingJiaOrderActivity.this, R.layout.publish_message_item, null);
						convertView.setTag(1);
					}
				}else{
					// The root's tag records which layout it came from, 0 for the add cell and 1
					// for a picture. A recycled view of the wrong kind is replaced by a freshly
					// inflated one.
					int tag=Integer.valueOf(convertView.getTag().toString());
					if(position==imageToSeeList.size()&&tag!=0){
						convertView = View.inflate(PingJiaOrderActivity.this, R.layout.publish_message_item_add, null);
						convertView.setTag(0);
					}
					if(position!=imageToSeeList.size()&&tag!=1){
						convertView = View.inflate(PingJiaOrderActivity.this, R.layout.publish_message_item, null);
						convertView.setTag(1);
					}
				}
				ImageView publish_message_image = (ImageView) convertView.findViewById(R.id.publish_message_image);
				// Three square cells share the screen width less 40dp. On a 1080 px screen where
				// 40dp is 120 px, that gives (1080 − 120) / 3 = 320 px.
				float width=(Utils.getScreenWidth(PingJiaOrderActivity.this)-Utils.dip2px(PingJiaOrderActivity.this, 40f))/3f;
				LinearLayout.LayoutParams params=new LinearLayout.LayoutParams((int)width,(int)width);
				publish_message_image.setLayoutParams(params);
				if(position!=imageToSeeList.size()){
					imageLoader.displayImage(imageToSeeList.get(position), publish_message_image,options);
					// Position plus one keeps tag 0 free for the add cell, which clickTab relies
					// on.
					publish_message_image.setTag(position+1);
				}
				return convertView;
			}
		}
		private void UploadHead() {
			// Names from an earlier attempt are dropped because the completion check compares
			// imgName's size with the picture count. One token task is started per picture.
			imgName.clear();
			for(int i=0;i<imageToSeeList.size();i++){
				String imageName=getNowTime()+".png";
				new getToken().execute(imageName,imageToSeeList.get(i).substring(7));
			}
		}
		@SuppressLint("SimpleDateFormat")
		private String getNowTime() {
			Date date = new Date(System.currentTimeMillis());
			SimpleDateFormat dateFormat=new SimpleDateFormat("yyyyMMddHHmmssSS");
			// The stamp is 16 or 17 digits, since SS prints milliseconds above 99 with three
			// digits. The random number's digits follow it with the dot removed, and the whole is
			// cut to 20 characters.
			return	(dateFormat.format(date)+ Math.random()).replace(".", "").substring(0, 20);
		}
		/**
		 * Stored keys for the current submit, in the order their uploads finished; CommentTask
		 * sends them in this order as img1, img2 and so on.
		 */
		private ArrayList<String> imgName=new ArrayList<String>();
		/**
		 * Gets an upload token for one picture and then uploads it. The parameters are the target
		 * name and the plain file path.
		 */
		private class getToken extends AsyncTask<String, String, String>{
			private String imageName;
			private String imagePath;
			private String token;
			private String msg="获取失败";
			private String NET_WORK="network";
			private boolean flag;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Here flag means no network; doInBackground then returns "network" without
				// sending a request.
				if(!Utils.isOpenNetwork(PingJiaOrderActivity.this)){
					flag=true;
				}
				dialog.show();
			}

			@Override
			protected String doInBackground(String... params) {
				String result="n";
				if(flag){
					return NET_WORK;
				}else{
					HashMap<String,String> map=new HashMap<String,String>();
					imageName=params[0];
					imagePath=params[1];
					map.put("key", imageName);
					String json=null;
					try {
						json = HttpTool.sendGetRequest(com.braberel.njk.BuildConfig.BASE_URL + "bbs/interface/hfgetuptoken_forum.php", map, null);
						JSONObject ob=new JSONObject(json);
						String code=ob.getString("ret");
						// The server marks success with ret "400". Any other reply puts its
						// message in place of the default text, and an exception keeps "n" with
						// the default.
						if("400".equals(code)){
							token=ob.getString("data");
							result="y";
						}else{
							msg=ob.getString("message");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
				return result;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if(NET_WORK.equals(result)){
					MyToast.show(PingJiaOrderActivity.this, "当前网络不可用", 0);
				}else if("y".equals(result)){
					// The picture goes up under its name; once all are up, the review is sent with them.
					new UploadManager(CommonUtils.uploadConfiguration()).put(new File(imagePath), imageName, token, new UpCompletionHandler() {
						@Override
						public void complete(String key, ResponseInfo info, JSONObject response) {
							// On a failed upload msg still holds the default text, since the token
							// request succeeded.
							if (!info.isOK()) {
								dialog.dismiss();
								MyToast.show(PingJiaOrderActivity.this, msg, 0);
							} else if (imgName.add(key) && imgName.size() == imageToSeeList.size()) {
								new CommentTask().execute(common_pinglun_et.getText().toString());
							}
						}
					}, null);
				}else if("n".equals(result)){
					dialog.dismiss();
					MyToast.show(PingJiaOrderActivity.this, msg, 0);
				}
			}
		}
		/**
		 * Posts the review for goods_id with the text and the stored picture names. flag false
		 * means there is no network, and the request is skipped.
		 */
		private class CommentTask extends AsyncTask<String, String, String> {
			String msg = "评论失败";
			boolean flag=true;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if (!Utils.isOpenNetwork(PingJiaOrderActivity.this)) {
					msg = "当前网络不可用";
					flag = false;
				}
				dialog.setMessage("正在提交...");
				dialog.show();
			}

			@Override
			protected String doInBackground(String... params) {
				String result="n";
				if(!flag){
					return result;
				}
				HashMap<String, String> map = new HashMap<String, String>();
				// Common.currUser must already be set when a review is submitted.
				map.put("uid", Common.currUser.getUSER_ID());
				map.put("username", Common.currUser.getUsername());
				map.put("goods_id", goods_id);
				map.put("content", params[0]);
				// With two names this adds img1 and img2; with none, no image fields are sent.
				if(imgName.size()>0){
					for(int i=0;i<imgName.size();i++){
						map.put("img"+(i+1), imgName.get(i));
					}
				}
				try {
					String json = HttpTool.postHttp("/interface/goodscommentadd_fn.php", map);
					LogUtil.i(json);
					String status = new JSONObject(json).getString("code");
					// Only code "400" counts as success; any other answer or an exception leaves
					// "n", and the default failure text is shown.
					if ("400".equals(status)) {
						result = "y";
					}
				} catch (Exception e) {
					e.printStackTrace();
				} 
				return result;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// The dialog closes in both outcomes. On success the keyboard and panel are
				// hidden, but the picture list stays until the next row's button clears it.
				dialog.dismiss();
				if("y".equals(result)){
					MyToast.show(PingJiaOrderActivity.this, "评论成功", 0);
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(common_pinglun_et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
					bottom_pinglun.setVisibility(View.GONE);
				}else{
					MyToast.show(PingJiaOrderActivity.this, msg, 0);
				}
			}
		}
}
