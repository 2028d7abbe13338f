/*
 * Fragment that shows a paged, pull-to-refresh list of posts from the "findPostList" service.
 * After the activity is created, it sets up the loading dialog and image options, wires the pull
 * listener, then starts a getList task for page 1. Each getList collects rows in its own buffer
 * off the UI thread, then appends them to entitys in onPostExecute and messages handler, which
 * creates ListAdapter on first success and refreshes it afterwards. pageIndex, entitys and adapter
 * are shared by the task, the pull listener and the adapter, and all are touched on the UI thread
 * except the pageIndex read in doInBackground.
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

public class Jinghua extends Fragment implements View.OnClickListener{
	private View rootView;
	private PullToRefreshListView pull_list_view;
	private ListAdapter adapter;
	// 加载dialog
		private ProgressDialog dialog;
		// 分页加载第几页数据
		private int pageIndex = 1;
		/**
		 * Built once in initTopView and reused for every row image; the same default drawable
		 * stands in while loading, for an empty URI and on failure.
		 */
		private DisplayImageOptions options;
		/**
		 * Every page loaded so far in display order; ListAdapter reads it directly, so it is only
		 * changed on the UI thread.
		 */
		private ArrayList<Qb_tiezi> entitys = new ArrayList<Qb_tiezi>();
		protected ImageLoader imageLoader = ImageLoader.getInstance();

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View
				.inflate(getActivity(), R.layout.cheshilist, null);
		return rootView;
	}

	/**
	 * The order matters: getList's onPreExecute uses both dialog and pull_list_view, so
	 * initTopView and initgridview must run before the first execute.
	 */
	public void onActivityCreated(android.os.Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initTopView();
		initgridview();
		new getList().execute();
	}

	private void initTopView() {
		// 初始化dialog
		dialog = new ProgressDialog(this.getActivity());
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
		options = builder.build();
	}

	
	private void initgridview() {
		pull_list_view = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_list_view);

		pull_list_view
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// A pull from the top reloads page 1. Any other pull asks for the next
						// page. pageIndex is rolled back when that request fails.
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

	private Context getApplicationContext() {
		return null;
	}

	/**
	 * Result strings are "y" (parsed rows), "n" (server code not "1" or any exception) and
	 * "network" (no connection found in onPreExecute).
	 */
	private class getList extends AsyncTask<String, String, String> {
		private boolean flag;
		/**
		 * Replaced by the server's message once the JSON is parsed, so a failure after parsing
		 * shows the server text and an earlier failure shows this default.
		 */
		private String msg = "获取失败";
		private String NET_WORK = "network";
		private boolean isEnd = false;
		/**
		 * Rows for this page only; they are filled on the background thread and merged into
		 * entitys in onPostExecute.
		 */
		private ArrayList<Qb_tiezi> loaded = new ArrayList<Qb_tiezi>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(getActivity())) {
				flag = true;
			}
			// A page-1 load empties the list and redraws it, clears the end marker and shows the
			// dialog; later pages show only the pull indicator.
			if (pageIndex == 1) {
				entitys.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				pull_list_view.setIsEnd(false);
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String result = "n";
			if (flag) {
				result = NET_WORK;
			} else {
				HashMap<String, String> map = new HashMap<String, String>();
				// pageNum is sent as text, for example pageIndex 2 becomes "2".
				map.put("pageNum", pageIndex+ "");
				map.put("STATUS", "0");
				try {
					String json = HttpTool.post4Http("findPostList", map);
					LogUtil.i("findQuanBu", json);
					JSONObject ob = new JSONObject(json);
					String code = ob.getString("code");
					msg = ob.getString("message");
					if (code.equals("1")) {
						JSONArray array = ob.getJSONObject("data").getJSONArray("object");
						for (int i = 0; i < array.length(); i++) {
							loaded.add(Qb_tiezi.getInstance(array
									.getJSONObject(i)));
						}
						// The end of data is detected only by this exact server message, not by an
						// empty array.
						if (msg.equals("已加载全部数据!")) {
							isEnd = true;
						}
						result = "y";
					} else {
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
			// Dismissed on every outcome; for later pages it was never shown, so this call has no
			// visible effect.
			dialog.dismiss();
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			// Undoes the increment from the pull listener: if page 3 fails, pageIndex drops to 2,
			// so the next pull asks for page 3 again. Page 1 is never decremented.
			if (!"y".equals(result) && pageIndex > 1) {
				pageIndex--;
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(getActivity(), "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				if (isEnd) {
					pull_list_view.setIsEnd(true);
				}
				entitys.addAll(loaded);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				// On the first success adapter is still null, so the notify above is skipped and
				// the handler attaches a new ListAdapter.
				handler.sendEmptyMessage(0);
			} else if ("n".equals(result)) {
				MyToast.show(getActivity(), msg, 0);
			}
		}
	}

	/**
	 * Only message 0 is handled; it attaches the adapter lazily so the list gets one only after
	 * data has arrived.
	 */
	private Handler handler = new Handler() {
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
	
	public void onClick(View v) {
	}

	private class ListAdapter extends BaseAdapter {

		/**个数
		 */
		public int getCount() {
			return entitys.size();
		}

		/**
		 * Returns the position itself rather than the entity; callers read entitys directly.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are recycled through ViewHolder, so every field is set on each call, and the image
		 * is hidden explicitly when a post has none.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = View
						.inflate(getActivity(),
								R.layout.newtiezi_item, null);
				viewHolder = new ViewHolder();
				
				viewHolder.iv_tu=(ImageView)convertView.findViewById(R.id.iv_tu);
				viewHolder.title=(TextView) convertView.findViewById(R.id.title);
				viewHolder.neirong=(TextView) convertView.findViewById(R.id.neirong);
				viewHolder.tv_time=(TextView) convertView.findViewById(R.id.tv_time);
				viewHolder.tv_zan=(TextView) convertView.findViewById(R.id.tv_zan);
				viewHolder.tv_pinglun=(TextView) convertView.findViewById(R.id.tv_pinglun);
				convertView.setTag(viewHolder);
			} else {

				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.tv_time.setText(Utils.getTimeStr1(entitys.get(position).getTIME()));
			viewHolder.tv_zan.setText(entitys.get(position).getVIEWS());
			viewHolder.tv_pinglun.setText(entitys.get(position).getHUIFU());
			viewHolder.title.setText(entitys.get(position).getSUBJECT());
			viewHolder.neirong.setText(entitys.get(position).getMESSAGE());
			JSONArray ja2 = null;
			try {
				// POST_IMG holds a JSON array text; if it does not parse, ja2 stays null and the
				// row is shown without an image.
				ja2 = new JSONArray(entitys.get(position).getPOST_IMG());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			if (ja2 == null || ja2.length()<=0) {//没有图片时隐藏图片
				viewHolder.iv_tu.setVisibility(View.GONE);
			}else{
				viewHolder.iv_tu.setVisibility(View.VISIBLE);
				try {
					// Only the first image's "IMG" URL is shown.
					imageLoader.displayImage(ja2.getJSONObject(0).getString("IMG"), viewHolder.iv_tu,
							options);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// A new listener is set on every bind so that a recycled row opens the post it now
			// shows, not the one it showed before.
			convertView.setOnClickListener(new zhaopindetailClickListener(position, entitys.get(position).getTID()));
			return convertView;
		}
		
	}
	private class zhaopindetailClickListener implements android.view.View.OnClickListener {

		private int position;
		private String TID;

		public zhaopindetailClickListener(int position, String TID) {
			this.position = position;
			this.TID = TID;
		}

		/**
		 * Only TID is passed on, as the "TID" extra for Datiezidetail.
		 */
		public void onClick(View arg0) {
			// 详情
			startActivity(new Intent(getActivity(), Datiezidetail.class).putExtra("TID", TID));
		}
	}
	private class ViewHolder {
		public ImageView iv_tu;// 图片
		public TextView tv_time;//时间
		public TextView title;//标题
		public TextView neirong;//内容
		public TextView tv_zan;//浏览数量
		public TextView tv_pinglun;//评论数量
		CircleImageView circleImageView;
		LinearLayout ll_tu;
		View view_meitu,view_youtu;
	}
	private class pullListViewAdapter extends BaseAdapter {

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
}
