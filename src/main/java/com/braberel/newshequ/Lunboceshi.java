/*
 * Activity that loads a set of image records from the "findWenDaTi" service and shows their images
 * in an auto-advancing ViewFlow carousel with a circle indicator and an "image N" caption.
 * onCreate starts the getDetail task and then looks up the views; onPostExecute runs on the main
 * thread only after onCreate returns, so viewFlow is found before the adapter is set. The task
 * pads the record list for wrap-around, joins the IMG values into a comma string, splits it back
 * into a URL array and hands that to CirculateAdapter, which loads each image through
 * getUserPhoto.
 */
package com.braberel.newshequ;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.circleflow.utils.CircleFlowIndicator;
import com.example.circleflow.utils.ViewFlow;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Lunbotiwen;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Lunboceshi extends Activity {
	private ViewFlow viewFlow;//轮播
	private CircleFlowIndicator CFIndic;
	private TextView head_tv_content;
	private Context context;
	/**
	 * Filled on the background thread and then read in onPostExecute; it is cleared before each
	 * fill.
	 */
	private ArrayList<Lunbotiwen> imageEntities=new ArrayList<Lunbotiwen>();
	private String[] urlsForNet = { "http://img0.imgtn.bdimg.com/it/u=3956359674,1504453504&fm=21&gp=0.jpg", 
			"http://img5.imgtn.bdimg.com/it/u=640074445,2928755986&fm=21&gp=0.jpg"};
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aalunbocheshi);
		context=this;
		new getDetail().execute();
		initCircleView();
		initData();
	}
	private void init() {
		
	}

	private void initCircleView() {
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		CFIndic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
		CFIndic.setFillColor(Color.rgb(250, 92, 13));
		CFIndic.setStrokeColor(Color.rgb(218, 218, 218));
		head_tv_content = (TextView) findViewById(R.id.tv_content);
	}

	private void initData() {
		viewFlow.setFlowIndicator(CFIndic);
		viewFlow.setTimeSpan(3000);
        //设置显示为起始位置
		head_tv_content.setText("0");
		viewFlow.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() {
			@Override
			public void onSwitched(View view, int position) {
				head_tv_content.setText("第"+(position+1)+"张");
			}
		});
	}

	
	// 轮播图片适配器
	private class CirculateAdapter extends BaseAdapter{
		String[] urls;
		public CirculateAdapter(String[] urls){
			  this.urls=urls;
		}
		
		@Override
		public int getCount() {
			// The count is the URL array length, so ViewFlow asks for positions 0 to length-1.
			return urls.length;
		}

		@Override
		public Object getItem(int position) {
			// The modulo maps any position onto the array, for example position 5 with 2 URLs
			// gives index 1.
			return urls[position%urls.length];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int currentPosition=position%urls.length;
			final CirculateViewHolder holder;
			if (convertView == null) {
				holder=new CirculateViewHolder();
				convertView=LayoutInflater.from(context).inflate(R.layout.circulate_item, null);
				holder.img_photo=(ImageView) convertView.findViewById(R.id.img_photo);
				convertView.setTag(holder);
			}else{
				holder=(CirculateViewHolder) convertView.getTag();
			}
			String touxiangUrl=urls[currentPosition];
			// The default image is set first so that a recycled view never shows the previous
			// slide's picture while the new one loads.
			holder.img_photo.setImageResource(R.drawable.default_img);
			getUserPhoto(holder.img_photo,touxiangUrl,480,240);
			return convertView;
		}
	}
	
	
	private void getUserPhoto(final ImageView imageView, String url, int width,
            int height) {
			// Null or empty URLs load nothing, so the slide keeps the default image.
			if (url == null || url.length() < 1) {
				return;
			}
			ImageSize imageSize = new ImageSize(width,height);
			// Decoded bitmaps are not kept in memory but are cached on disk, using RGB_565 to save
			// space.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(false).cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
			ImageLoader.getInstance().displayImage(url, imageView, options,new SimpleImageLoadingListener(){
				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
					// The bitmap is set again by hand when loading completes, but only if decoding
					// produced one.
					if(loadedImage!=null){
						imageView.setImageBitmap(loadedImage);
					}
				}
			});
		} 
	
	private class CirculateViewHolder{
		ImageView img_photo;
	}
	private class getDetail extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Checked on the UI thread before the background work; doInBackground reads flag to
			// skip the request.
			if (!Utils.isOpenNetwork(Lunboceshi.this)) {
				flag = true;
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String result = "n";
			if (flag) {
				result = NET_WORK;
			} else {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("USER_ID",Common.currUser.getUSER_ID());
				map.put("TIWEN_ID", "f2544c11221b47f7820812b217494fdc");
				try {
					String json = HttpTool.post4Http("findWenDaTi", map);
					LogUtil.i("Detail", json);
					JSONObject ob = new JSONObject(json);
					String code = ob.getString("code");
					
					if ("1".equals(code)) {
						JSONArray aa = ob.getJSONArray("list");

						imageEntities.clear();
						for (int i = 0; i < aa.length(); i++) {
							imageEntities.add(Lunbotiwen.getInstance(aa
									.getJSONObject(i)));
						}
						// Pads both ends for a looping carousel: [A,B,C] becomes [C,A,B,C] and
						// then [C,A,B,C,A], because after the insert index 1 holds the original
						// first item. Lists of two or fewer records are left as they are.
						if(imageEntities.size()>2){
							imageEntities.add(0,imageEntities.get(imageEntities.size()-1));//首位前增加一个末位对象
							imageEntities.add(imageEntities.get(1));//末位增加一个首位对象
						}
						result = "y";
					} else {
						msg = "获取失败";
						result = "n";
					}
				} catch (Exception e) {
					e.printStackTrace();
					result = "n";
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (NET_WORK.equals(result)) {
				MyToast.show(Lunboceshi.this, "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				String aaa="";
				for (int i = 0; i < imageEntities.size(); i++) {
					// Each IMG is followed by a comma, for example "a,b,"; String.split drops the
					// trailing empty field, so this gives two URLs.
					aaa+=imageEntities.get(i).getIMG()+",";
				}
				System.err.println(aaa);
				
				 String[] urlsForNet = aaa.split(",");	
				 
				 LogUtil.e("111111111111", urlsForNet.length+"");
				// A new adapter is built from the split URLs on every success; the urlsForNet
				// field is not used here because the local array hides it.
				viewFlow.setAdapter(new CirculateAdapter(urlsForNet));
			} else if ("n".equals(result)) {
				MyToast.show(Lunboceshi.this, msg, 0);
			}

		}
	}
	
}
