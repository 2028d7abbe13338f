/*
 * Shows a pull-to-refresh list of entries fetched page by page from the findSepcialList endpoint,
 * and opens Zhuantidetail for a tapped row. Each row has a cover image, a message and two counts.
 * onActivityCreated builds the progress dialog and image options, wires the refresh listener and
 * starts the first getList load. getList, the handler and the adapter share entitys and pageIndex:
 * a page-1 load empties entitys, later pages append to it, and the adapter is attached once a load
 * succeeds. Only the request and JSON parsing run off the UI thread.
 */
package com.braberel.newshequ;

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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Zhaunti;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Zhuanti extends Fragment implements View.OnClickListener {

	private View rootView;
	private PullToRefreshListView pull_list_view;
	/**
	 * Sent as pageNum, and 1 means a fresh load that clears entitys first. Pull-up raises it,
	 * pull-down resets it, and getList steps it back when a later page fails.
	 */
	private int pageIndex = 1;
	/**
	 * Rows shown by ListAdapter. They are changed only in AsyncTask callbacks on the UI thread, by
	 * getList and Xiugai.
	 */
	private ArrayList<Zhaunti> entitys = new ArrayList<Zhaunti>();
	/**
	 * Null until the handler creates and attaches it after the first successful load. Code that
	 * notifies it outside the handler checks for null first.
	 */
	private ListAdapter adapter;
	private DisplayImageOptions options;
	private ProgressDialog dialog;
	private int topSize = 0;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.top_mainfragment, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initTopView();
		initgridview();
		// Runs after both init calls, because getList's onPreExecute uses pull_list_view and the
		// dialog they set up.
		new getList().execute();
		
		
		
	}

	private void initTopView() {
		dialog = new ProgressDialog(getActivity());
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);

		// One option set is shared by every row. default_img stands in while loading, for an empty
		// URL and on failure, and RGB_565 with IN_SAMPLE_INT keeps decoded covers small.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_img).showImageForEmptyUri(R.drawable.default_img).showImageOnFail(R.drawable.default_img).cacheInMemory(true).cacheOnDisc(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
	}

	private void initgridview() {

		pull_list_view = (PullToRefreshListView) rootView.findViewById(R.id.pull_list_view);
		pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-down restarts at page 1, and pull-up asks for the next page. For example,
				// from pageIndex 2 it requests 3, and getList sets it back to 2 if that request
				// fails.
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

	@Override
	public void onClick(View v) {

	}

	private class ListAdapter extends BaseAdapter {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled. A row is inflated and its views cached in a ViewHolder tag only
			// when convertView is null; every call then rebinds all fields.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(getActivity(), R.layout.newzhuantiitem, null);
				holder.iv_zttp = (ImageView) convertView.findViewById(R.id.iv_zttp);
				holder.tv_ztjianjie = (TextView) convertView.findViewById(R.id.tv_ztjianjie);
				holder.tv_tiezi = (TextView) convertView.findViewById(R.id.tv_tiezi);
				holder.tv_pinglun = (TextView) convertView.findViewById(R.id.tv_pinglun);
				convertView.setTag(holder);
			}
			holder = (ViewHolder) convertView.getTag();
			holder.tv_ztjianjie.setText(entitys.get(position).getMESSAGE());
			holder.tv_tiezi.setText("帖子  "+ entitys.get(position).getZONGSHU());
			holder.tv_pinglun.setText("评论  "+ entitys.get(position).getHUIFU());
			imageLoader.displayImage(entitys.get(position).getCOVER_IMG(), holder.iv_zttp, options);
			// A new listener is set on each bind, capturing this position and the FID it has at
			// bind time.
			convertView.setOnClickListener(new zhaopindetailClickListener(position,entitys.get(position).getFID()));
			return convertView;
		}

		@Override
		public int getCount() {
			return entitys.size();
		}

		@Override
		public Object getItem(int position) {

			// Returns the position itself, boxed, rather than a Zhaunti. getItemId does the same.
			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

	}

	private class ViewHolder {
		ImageView iv_zttp;
		TextView tv_ztjianjie,tv_tiezi,tv_pinglun;
	}

	private class getList extends AsyncTask<String, String, String> {

		/**
		 * Set in onPreExecute when no network is open, so doInBackground returns NET_WORK without
		 * sending a request.
		 */
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";
		private boolean isEnd = false;
		/**
		 * Parsed rows collect here off the UI thread and join entitys only in onPostExecute.
		 */
		private ArrayList<Zhaunti> loaded = new ArrayList<Zhaunti>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(getActivity())) {
				flag = true;

			}
			// A page-1 load empties the list at once, clears the end marker so pull-up can load
			// again, and shows the blocking dialog. Later pages keep the existing rows.
			if (pageIndex == 1) {
				entitys.clear();
				if (adapter != null)
					adapter.notifyDataSetChanged();
				pull_list_view.setIsEnd(false);
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag)
				return NET_WORK;
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("pageNum", pageIndex + "");
			try {
				String json = HttpTool.post4Http("findSepcialList", map);
				LogUtil.i("findQuanBu", json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				msg = ob.getString("message");
				// Only code "1" counts as success. Any other code, a missing key or bad JSON ends
				// in "n", and msg keeps its default unless "message" was read.
				if (code.equals("1")) {
					JSONArray myteam = ob.getJSONArray("data");
					for (int i = 0; i < myteam.length(); i++) {
						loaded.add(Zhaunti.getInstance(myteam.getJSONObject(i)));
					}
					// The end of the data is detected by this exact message text, not by an empty
					// page.
					if (msg.equals("已加载全部数据!"))
						isEnd = true;
					return "y";

				} else
					return "n";
			} catch (Exception e) {
				e.printStackTrace();
				return "n";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Dismissed for every outcome, including later-page loads where it was never shown.
			dialog.dismiss();

			if (pull_list_view.isRefreshing())
				pull_list_view.onRefreshComplete();
			// Any non-success, including the network case, steps pageIndex back so the next
			// pull-up asks for the same page again. Page 1 is never lowered.
			if (!"y".equals(result) && pageIndex > 1)
				pageIndex--;

			if (NET_WORK.equals(result)) {
				MyToast.show(getActivity(), "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				if (isEnd)
					pull_list_view.setIsEnd(true);
				// New items are added here on the UI thread and an attached adapter is notified at
				// once. The handler attaches the adapter on the first success.
				entitys.addAll(loaded);
				if (adapter != null)
					adapter.notifyDataSetChanged();
				handler.sendEmptyMessage(0);
			} else if ("n".equals(result)) {
				MyToast.show(getActivity(), msg, Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * Posts FID from params[0] and STATUS from params[1] to PostSpecial, so callers must pass
	 * both, in that order. On success it empties the list and reloads at the current pageIndex. A
	 * server failure shows nothing.
	 */
	private class Xiugai extends AsyncTask<String, String, String> {

		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(getActivity())) {
				flag = true;
			}
			if (pageIndex == 1)
				dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag)
				return NET_WORK;
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("FID", params[0]);
			map.put("STATUS", params[1]);
			try {
				String json = HttpTool.post4Http("PostSpecial", map);
				LogUtil.i("findQuanBu", json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				msg = ob.getString("message");
				if (code.equals("1")) {

					return "y";
				} else
					return "n";
			} catch (Exception e) {
				e.printStackTrace();
				return "n";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if (NET_WORK.equals(result)) {
				MyToast.show(getActivity(), "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				entitys.clear();
				new getList().execute();
			} else if ("n".equals(result)) {
			}
		}
	}

	private class zhaopindetailClickListener implements View.OnClickListener {
		private int position;
		private String FID;

		public zhaopindetailClickListener(int position,String FID) {
			this.position = position;
			this.FID=FID;
		}

		@Override
		public void onClick(View arg0) {
			// SPECIAL and USER_ID are read from entitys by position when the row is tapped, while
			// FID was captured when the row was bound.
			startActivity(new Intent(getActivity(), Zhuantidetail.class).putExtra("FID", FID).putExtra("NAME", entitys.get(position).getSPECIAL()).putExtra("FUid", entitys.get(position).getUSER_ID()));
		}

	}

	/**
	 * Bound to the looper of the thread that constructs the fragment. Only what 0 is acted on, and
	 * it sets a new adapter on the inner ListView when none exists yet.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				if (adapter == null) {
					adapter = new ListAdapter();
					((ListView) pull_list_view.getRefreshableView()).setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				break;

			default:
				break;
			}
		};

	};
}
