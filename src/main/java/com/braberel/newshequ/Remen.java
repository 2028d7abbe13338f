/*
 * Shows a paged list of posts fetched from the "findPostList" request in a pull-to-refresh list,
 * with image placeholders and a loading dialog. onActivityCreated prepares the dialog and image
 * options, attaches the refresh listener and starts a getList task for page 1. Each getList task
 * checks the network and, for page 1, clears the list before fetching. It then posts pageNum and
 * STATUS in the background, parses the rows into Qb_tiezi objects, and on the main thread appends
 * them and signals the handler, which creates the adapter the first time. pageIndex is shared
 * state: a pull from the top resets it to 1, a pull from the bottom increments it, and a failed
 * later page rolls it back. Tapping a row opens Datiezidetail with that post's TID.
 */
package com.braberel.newshequ;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.other.bean.Qb_tiezi;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Remen extends Fragment  implements View.OnClickListener {
	private View rootView;
	private ProgressDialog dialog;
	private DisplayImageOptions options;
	private PullToRefreshListView pull_list_view;
	private ListAdapter adapter;
	/**
	 * 1-based page number sent as pageNum; page 1 means the list is replaced rather than extended.
	 */
	private int pageIndex = 1;
	/**
	 * Rows shown by ListAdapter; changed only in onPreExecute and onPostExecute, which run on the
	 * main thread.
	 */
	private ArrayList<Qb_tiezi> entitys = new ArrayList<Qb_tiezi>();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView=View.inflate(getActivity(), R.layout.top_mainfragment, null);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	  super.onActivityCreated(savedInstanceState);
	  initTopView();
	  initgridview();
	  new getList().execute();
	}
	
	
	private void initTopView() {
		dialog = new ProgressDialog(getActivity());
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		// default_img stands in while loading, for an empty URI and on failure; RGB_565 uses 2
		// bytes per pixel instead of the 4 of ARGB_8888.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();
	}
	
	private void initgridview() {
		pull_list_view= (PullToRefreshListView) rootView.findViewById(R.id.pull_list_view);
		pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull from the top reloads from page 1, and a pull from the bottom asks for the
				// next page; if that request fails, onPostExecute decrements pageIndex again.
				if (pull_list_view.hasPullFromTop()) {
					pageIndex = 1;
					new getList().execute();
				} else {
					pageIndex++;
					new getList().execute();
				}
			}
		});
	}

	private class ListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return entitys.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the post; callers needing the post read entitys directly.
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, so every visibility below is set in both branches to avoid
			// showing a previous row's state.
			if (convertView == null) {
				convertView = View.inflate(getActivity(), R.layout.tiezi_item, null);
			}
			CircleImageView circleImageView= (CircleImageView) convertView.findViewById(R.id.circleImageView);
			//用户头像
			LinearLayout ll_tu=(LinearLayout) convertView.findViewById(R.id.ll_tu);
			 ImageView iv_tu=(ImageView) convertView.findViewById(R.id.iv_tu);
			//帖子图片
			 TextView img_count= (TextView) convertView.findViewById(R.id.img_count);
			 TextView name=(TextView) convertView.findViewById(R.id.name);
			// 名字
			 ImageView iv_daydu=(ImageView) convertView.findViewById(R.id.iv_daydu); 
			 TextView title=(TextView) convertView.findViewById(R.id.title);
			 TextView neirong=(TextView) convertView.findViewById(R.id.neirong);
			 TextView tv_bq1=(TextView) convertView.findViewById(R.id.tv_bq1);
			 TextView tv_bq2=(TextView) convertView.findViewById(R.id.tv_bq2);
			 TextView zan=(TextView) convertView.findViewById(R.id.zan);
			 TextView pinglun=(TextView) convertView.findViewById(R.id.pinglun);
			 TextView time=(TextView) convertView.findViewById(R.id.time);
			time.setText(Utils.getTimeStr1(entitys.get(position).getTIME()));
			imageLoader.displayImage(entitys.get(position).getIMG(), circleImageView, options);
			name.setText(entitys.get(position).getNAME());
			// An MSTATUS of "1" shows the iv_daydu marker.
			if (entitys.get(position).getMSTATUS().equals("1")) {
				iv_daydu.setVisibility(View.VISIBLE);
			}else {
				iv_daydu.setVisibility(View.GONE);
			}
			title.setText(entitys.get(position).getSUBJECT());
			neirong.setText(entitys.get(position).getMESSAGE());
			zan.setText("点赞: "+entitys.get(position).getVIEWS());
			pinglun.setText("评论: "+entitys.get(position).getHUIFU());
			
			// Keyword labels are shown only when the keyword is non-blank after trimming.
			if (!entitys.get(position).getKEYWORD1().trim().equals("")) {
				tv_bq1.setVisibility(View.VISIBLE);
				tv_bq1.setText(entitys.get(position).getKEYWORD1());
			} else {
				tv_bq1.setVisibility(View.GONE);
			}
			if (!entitys.get(position).getKEYWORD2().trim().equals("")) {
				tv_bq2.setVisibility(View.VISIBLE);
				tv_bq2.setText(entitys.get(position).getKEYWORD2());
			} else {
				tv_bq2.setVisibility(View.GONE);
			}
			// POST_IMG holds a JSON array string; if it does not parse, jsonArray stays null and
			// the image area is hidden below.
			JSONArray jsonArray = null;
			try {
				jsonArray = new JSONArray(
						entitys.get(position).getPOST_IMG());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// With one or more images the area is shown with the count (three entries show "3").
			// When HUODONG1 is "0" a fixed server image is displayed; otherwise the first entry's
			// IMG is shown.
			if (jsonArray != null&&jsonArray.length()>0) {
				ll_tu.setVisibility(View.VISIBLE);
				try {
					if (entitys.get(position).getHUODONG1().equals("0")) {
						imageLoader.displayImage(
								"http://www.farmsupply.example/NJK/uploadFiles/uploadImgs/huodong.jpg", iv_tu,
								options);
					}else{
						imageLoader.displayImage(jsonArray.getJSONObject(0).getString("IMG"), iv_tu,
								options);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				img_count.setText(String.valueOf(jsonArray.length()));
			}else {
				ll_tu.setVisibility(View.GONE);
			}
			
			// A new listener per bind captures the row's current position.
			convertView.setOnClickListener(new zhaopindetailClickListener(position, entitys.get(position).getTID()));
			return convertView;
		}
	}
	
	private Context getApplicationContext() {
		return null;
	}

	/**
	 * One-shot task per request; flag, msg, isEnd and loaded belong to that request only.
	 */
	private class getList extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK="network";
		private boolean isEnd=false;
		private ArrayList<Qb_tiezi> loaded = new ArrayList<Qb_tiezi>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(getActivity())) {
				// With no network, doInBackground returns NET_WORK without sending anything.
				flag = true;
			}
			// Only a first-page load clears the current rows, resets the end marker (isEnd is
			// still false here) and shows the dialog; later pages keep the rows already shown.
			if (pageIndex == 1) {
				entitys.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				pull_list_view.setIsEnd(isEnd);
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			} else { 
				HashMap<String, String> maps = new HashMap<String, String>();
				maps.put("pageNum", pageIndex + "");
				maps.put("STATUS", "1");
				try {
					String MODE_ID = HttpTool.post4Http("findPostList", maps);// 帖子列表
					LogUtil.i("findQuanBu", MODE_ID);
					// The response is expected to be JSON with code, message and data.object; a
					// code of "1" counts as success.
					JSONObject ob = new JSONObject(MODE_ID);
					String code = ob.getString("code");
					msg = ob.getString("message");
					if (code.equals("1")) {
						JSONArray array = ob.getJSONObject("data").getJSONArray("object");
						for (int i = 0; i < array.length(); i++) {
							loaded.add(Qb_tiezi.getInstance(array.getJSONObject(i)));
						}
						// A page with fewer than 20 rows is taken as the last: 20 rows may have
						// more after them, while 7 rows mark the end.
						if (array.length()<20) {
							isEnd=true;
						}
						return "y";
					} else {
						return "n";
					}
				} catch (Exception e) {
					e.printStackTrace();	
				}
			}
			return "n";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			if(pull_list_view.isRefreshing()){
				pull_list_view.onRefreshComplete();
			}
			// A failed later page undoes the increment, so the next bottom pull asks for the same
			// page again; for example, page 3 failing sets pageIndex back to 2, and the next pull
			// requests 3.
			if (!"y".equals(result) && pageIndex > 1) {
				pageIndex--;
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(getActivity(), "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				if (isEnd) {
					pull_list_view.setIsEnd(true);
				}
				// Rows built off the main thread are merged here, on the main thread, where the
				// adapter reads them.
				entitys.addAll(loaded);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				// Adapter creation is left to the handler, which attaches a new adapter on the
				// first successful load and otherwise only notifies it.
				handler.sendEmptyMessage(0);
			} else if ("n".equals(result)) {
			}
		}
	}
	/**
	 * Created without an explicit looper while the fragment is constructed, so messages are
	 * handled on that thread's looper, normally the main thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (null == adapter) {
					adapter = new ListAdapter();
					((ListView) pull_list_view.getRefreshableView())
							.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				break;

			default:
				break;
			}
		}
	};
	private class zhaopindetailClickListener implements View.OnClickListener{

		private int position;
		private String RECRUIT_ID;
		public zhaopindetailClickListener(int position,String RECRUIT_ID) {
			this.position=position;
			this.RECRUIT_ID=RECRUIT_ID;
		}
		@Override
		public void onClick(View v) {
			// The TID is read from entitys at click time, using the position captured when the row
			// was bound.
			startActivity(new Intent(getActivity(), Datiezidetail.class).
					putExtra("TID", entitys.get(position).getTID()));
		
		}
	}

	private class pullListViewAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return 0;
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
			return convertView;
		}
		
	}
	@Override
	public void onClick(View v) {
	}
	

}
