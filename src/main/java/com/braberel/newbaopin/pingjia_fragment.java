/*
 * Shows a paged, pull-to-refresh list of comments for one product whose id arrives through the
 * fragment arguments. onCreateView reads the id, builds the views in init and starts a Goshopcar
 * task. A pull from the top resets pageIndex to 1, and a pull from the bottom raises it before
 * starting another task. Each task posts the id and page number and parses the reply into its own
 * list; on success onPostExecute merges that list into entities on the main thread and messages
 * the handler, which creates the adapter once and afterwards only notifies it. Each row shows its
 * attached images in a grid, and a tap on one fills the static Common image list and opens a
 * viewer.
 */
package com.braberel.newbaopin;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.activity.ImageToSeeActivity;
import com.braberel.njk.activity.PingjiaActivity;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Pingjiashop;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.braberel.njk.view.NoScrollGridView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class pingjia_fragment extends Fragment{
	
	private View rootView;
	private ProgressDialog dialog;
	private PullToRefreshListView pull_list_view;
	private ListAdapter adapter;
	
	/**
	 * Page to request next: page 1 replaces entities, higher pages are appended, and onPostExecute
	 * lowers it by one when a later page fails.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;
	private ImageView iv_pingjia;

	
	/**
	 * Rows bound to ListAdapter; they are changed only in onPostExecute on the main thread, so the
	 * adapter never sees a half-filled list.
	 */
	private ArrayList<Pingjiashop> entities = new ArrayList<Pingjiashop>();
	private String goods_id;
	
	
	
	public pingjia_fragment(){
	}

	/**
	 * Stores the id in the arguments Bundle, which onCreateView reads back under the key goods_id.
	 */
	public pingjia_fragment(String goods_id){
		Bundle args=new Bundle();
		args.putString("goods_id",goods_id);
		setArguments(args);
	}

	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		goods_id=getArguments().getString("goods_id");
		rootView = View.inflate(getActivity(), R.layout.newbaopinpingjia, null);
		init();
		// Loads page 1 as soon as the view exists, since pageIndex starts at 1.
		new Goshopcar().execute();
		return rootView;
	}
	
	private DisplayImageOptions options;
	/**
	 * Used for both the avatar and the comment images, with the options built in init.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();;
	
	private void init(){
		dialog = new ProgressDialog(getActivity());
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		
		// Every image falls back to default_img while loading, for an empty URI and on failure;
		// RGB_565 stores two bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder()
        .showStubImage(R.drawable.default_img)// 设置图片下载期间显示的图片
        .showImageForEmptyUri(R.drawable.default_img)// 设置图片Uri为空或是错误的时候显示的图片
        .showImageOnFail(R.drawable.default_img)// 设置图片加载或解码过程中发生错误显示的图片
        .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
        .cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
        .cacheOnDisc(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
        .build();
		
		
		pull_list_view = (PullToRefreshListView)rootView.findViewById(R.id.pull_list_view);
		pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// 下拉刷新
				if (pull_list_view.hasPullFromTop()) {
					pageIndex = 1;
					new Goshopcar().execute();
				} else {// 上拉加载更多
					// The page is raised before the task runs so that doInBackground sends the new
					// number.
					pageIndex++;
					new Goshopcar().execute();
				}
			}
		});
		
		iv_pingjia= (ImageView) rootView.findViewById(R.id.iv_pingjia);
		iv_pingjia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens PingjiaActivity for the same product id.
				startActivity(new Intent(getActivity(),PingjiaActivity.class).putExtra("goods_id", goods_id));
			}
		});
		
		
	}
	// 加载评价列表
	private class Goshopcar extends AsyncTask<String, String, String> {

		/**
		 * Cleared in onPreExecute when there is no network, so doInBackground skips the request
		 * and returns n.
		 */
		boolean flag = true;
		String msg = "加入成功";
		/**
		 * Each task collects its rows here, so the background thread never touches entities.
		 */
		private ArrayList<Pingjiashop> loaded = new ArrayList<Pingjiashop>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(getActivity())) {
				msg = "当前网络不可用";
				flag = false;
			}
			dialog.setMessage("正在加载...");
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			if (!flag) {
				return "n";
			} else {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("PRODUCT_ID", goods_id);
				// pageNum is pageIndex as a decimal string; for example, the second pull from the
				// bottom after the first load sends 3.
				map.put("pageNum", pageIndex + "");
				try {
					String result = HttpTool.post3Http("findCommentPro", map);
					LogUtil.i(result);
					JSONObject ob = new JSONObject(result);
					String code = ob.getString("code");
					msg = ob.getString("message");
					// Only code 1 counts as success; rows come from data.object, and an empty
					// array still returns y.
					if ("1".equals(code)) {
						JSONArray array = ob.getJSONObject("data").getJSONArray("object");
						for (int i = 0; i < array.length(); i++) {
							loaded.add(Pingjiashop.getInstance(array
										.getJSONObject(i)));
							LogUtil.e("11111111", "走了");
						}
						return "y";
					} else {
						return "n";
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any network or JSON error is reported as n, and the toast then shows
					// whatever msg held at that point.
					return "n";
				}
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Returns before touching the views when the fragment is no longer attached, since the
			// toast needs the activity.
			if (getActivity() == null) {
				return;
			}
			dialog.dismiss();
			// Ends the refresh animation for both gestures, whether or not the load succeeded.
			pull_list_view.onRefreshComplete();
			// A next page that failed is asked for again on the next pull.
			if (!"y".equals(result) && pageIndex > 1) {
				pageIndex--;
			}
			if ("y".equals(result)) {
				// Page 1 replaces the rows held, later pages are appended to entities; the
				// list only sees them once message 0 is handled.
				if (pageIndex == 1) {
					entities.clear();
				}
				entities.addAll(loaded);
				handler.sendEmptyMessage(0);
				MyToast.show(getActivity(), msg, 0);
			} else {
				MyToast.show(getActivity(), msg, 0);
			}

		}
	}

	/**
	 * Only message 0 is handled: the first success installs ListAdapter on the inner ListView, and
	 * later ones refresh it from entities.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (adapter == null) {
					adapter = new ListAdapter();
					((ListView) pull_list_view.getRefreshableView())
							.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				break;
			}
		}
	};

	// --------------------------------------适配器-------------------------------------
	private class ListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return entities.size();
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
			// Views are inflated and looked up once per row view; the holder stored as the tag is
			// reused when the view is recycled.
			if (convertView == null) {
				convertView = View.inflate(getActivity(),
						R.layout.pinglun_item, null);
				ViewHolder holder = new ViewHolder();
				holder.name = (TextView) convertView
						.findViewById(R.id.tv_pinglun_name);
				holder.time = (TextView) convertView
						.findViewById(R.id.tv_pinglun_time);
				holder.content = (TextView) convertView
						.findViewById(R.id.tv_pinglun_content);
				holder.civ_pinglun=(CircleImageView)convertView.findViewById(R.id.civ_pinglun);
				holder.zs_pinglun=(TextView)convertView.findViewById(R.id.tv_nzhf);

				holder.tv_nzhf1=(TextView)convertView.findViewById(R.id.tv_nzhf1);
				
				convertView.setTag(holder);
			}
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.name.setText(entities.get(position).getNAME());
			holder.time.setText(entities.get(position).getDATE());
			
		// A non-empty HUIFU shows the reply label and text; otherwise the label is hidden and the
		// text cleared, so a recycled row does not keep an old reply.
		if(entities.get(position).getHUIFU().length()>0){
			holder.tv_nzhf1.setVisibility(View.VISIBLE);
			holder.zs_pinglun.setText(entities.get(position).getHUIFU());
		}else{
			holder.tv_nzhf1.setVisibility(View.GONE);
			holder.zs_pinglun.setText("");
		}
			
			
			holder.content.setText(entities.get(position).getMESSAGE());
			
			imageLoader.displayImage(entities.get(position).getIMG(),  holder.civ_pinglun, options);
			
			
			
			// The grid is looked up on each bind rather than kept in the holder.
			NoScrollGridView  imGridView = (NoScrollGridView)convertView.findViewById(R.id.mGridview);
			// 解析失败时按无图片处理
			JSONArray jsonArray = new JSONArray();
			try {
				jsonArray = new JSONArray(entities.get(position).getCOMMENT_IMG());
			} catch (JSONException e) {e.printStackTrace();}
			// With zero images the grid is hidden but still gets an empty adapter, so a recycled
			// row keeps none of its previous images.
			if(jsonArray.length() == 0){
				imGridView.setVisibility(View.GONE);
			} else {
				imGridView.setVisibility(View.VISIBLE);
			}
			imGridView.setAdapter(new PingLunImgAdapter(jsonArray));
			return convertView;
		}
	}
	
	// gridview图片适配器
	private class PingLunImgAdapter extends BaseAdapter {
		/**
		 * Holds objects with an IMG key, one per grid cell.
		 */
		private JSONArray jsonArray;
		
		public PingLunImgAdapter(JSONArray jsonArray) {
			this.jsonArray = jsonArray;
		}

		@Override
		public int getCount() {
			return jsonArray.length();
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
		public View getView(int position, View converView, ViewGroup parent) {
			if (converView == null) {
				converView = View.inflate(getActivity(),
						R.layout.gallery_item, null);
			}
			ImageView img = (ImageView) converView
					.findViewById(R.id.gallery_item_iv);
			// Three cells per row share the screen width less 60dp; if dip2px gives 180px on a
			// 1080px-wide screen, each cell is (1080 - 180) / 3 = 300px square.
			float img_w = (Utils.getScreenWidth(getActivity()) - Utils.dip2px(getActivity(), 60.0F))/3.0F;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)img_w,(int)img_w);
			img.setLayoutParams(params);
			try {
				// An entry without IMG only logs the error, and the view is left as it was.
				imageLoader.displayImage(jsonArray.getJSONObject(position).getString("IMG"), img, options);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Each cell gets its own listener, which carries the whole array and the cell's index.
			converView.setOnClickListener(new ImgClickListener(jsonArray, position));
			return converView;
		}
	}
	
	// 查看相册点击事件
	private class ImgClickListener implements View.OnClickListener {
		private JSONArray jsonArray;
		private int position;
		
		public ImgClickListener(JSONArray jsonArray, int position) {
			this.jsonArray = jsonArray;
			this.position = position;
		}
		
		@Override
		public void onClick(View view) {
			// The viewer reads its flag, image list and start index from static fields in Common,
			// so all of them are set before it starts.
			Common.imageToSeeIshowSave = true;
			
			// Cleared first so that no images from a previous tap stay in the shared list.
			Common.imageToSeeList.clear();
			if(jsonArray == null || jsonArray.length() <= 0){
				return;
			}
			for(int i=0;i < jsonArray.length();i++){
				try {
					Common.imageToSeeList.add(jsonArray.getJSONObject(i).getString("IMG"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// The viewer opens only if at least one URL was collected, and it starts at the tapped
			// cell.
			if(Common.imageToSeeList.size() > 0){
				Common.selectIndex = position;
				startActivity(new Intent(getActivity(), ImageToSeeActivity.class));
			}
		}
	}
	
	
	/**
	 * Caches a row's child views: zs_pinglun holds the reply text and tv_nzhf1 is the reply label.
	 */
	private class ViewHolder {
		TextView name;
		TextView time;
		TextView content;
		CircleImageView civ_pinglun;
		TextView zs_pinglun;
		
		TextView tv_nzhf1;
		
		
	}

}
