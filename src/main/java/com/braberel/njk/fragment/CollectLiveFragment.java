/*
 * Shows the current user's collected live items as a paged pull-to-refresh list, and opens one of
 * two screens when a row is tapped. onActivityCreated builds the views and starts the first
 * CollectTask. Each pull sets pageIndex and then starts a new task, which reads pageIndex to
 * decide whether to reset the list and which page to request. The task fetches rows off the main
 * thread and appends them to itemListArray in onPostExecute. It then posts message 0 to handler,
 * which creates the adapter the first time and refreshes it after that, so itemListArray,
 * pageIndex and adapter are shared by the task, adapter, listeners and handler.
 */
package com.braberel.njk.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import com.braberel.newshequ.Newzhibotiezilist;
import com.braberel.newshequ.Zhibolistxiangqing;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Newguanzhuzhibo;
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

public class CollectLiveFragment extends Fragment {
	private View rootView;
	/**
	 * Rows the adapter shows, in server order. The list is cleared only when a page-1 load starts,
	 * and grows by one page after each successful load.
	 */
	private ArrayList<Newguanzhuzhibo> itemListArray = new ArrayList<Newguanzhuzhibo>();
	private PullToRefreshListView pull_list_view;
	private CollectAdapter adapter;
	private ProgressDialog dialog;
	/**
	 * One-based page number sent as pageNum. A pull from the top resets it to 1 and a pull from
	 * the bottom increments it; a failed later page steps it back, so the next pull retries the
	 * same page.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;
	private DisplayImageOptions options; // DisplayImageOption是用于设置图片显示的类
	protected ImageLoader imageLoader = ImageLoader.getInstance(); // 获取实例
	private LinearLayout ll_no_data;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent and kept in rootView so that initView can look up its children
		// once the activity exists.
		rootView = View.inflate(getActivity(), R.layout.fragment_my_collect, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		// First load: pageIndex is still 1, so onPreExecute shows the spinner and clears the list.
		new CollectTask().execute();
	}

	private void initView() {
		ll_no_data = (LinearLayout) rootView.findViewById(R.id.ll_no_data);
		dialog = new ProgressDialog(getActivity());
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// The spinner cannot be closed by touching outside it; onPostExecute dismisses it.
		dialog.setCanceledOnTouchOutside(false);
		ll_no_data = (LinearLayout) rootView.findViewById(R.id.ll_no_data);
		pull_list_view = (PullToRefreshListView) rootView.findViewById(R.id.pull_list_view);
		pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull from the top restarts at page 1, which clears the current rows before
				// loading. A pull from the bottom requests the next page and appends it. For
				// example, on page 2 a bottom pull sends pageNum 3; if that load fails,
				// onPostExecute puts pageIndex back to 2.
				if (pull_list_view.hasPullFromTop()) {
					pageIndex = 1;
					new CollectTask().execute();
				} else {
					pageIndex++;
					new CollectTask().execute();
				}
			}
		});
		options = new DisplayImageOptions.Builder()
				// 显示默认图片
				.showStubImage(R.drawable.default_img)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageForEmptyUri(R.drawable.default_img)
				// 设置图片加载或解码过程中发生错误显示的图片
				.showImageOnFail(R.drawable.default_img)
				// 设置下载的图片是否缓存在内存中
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在SD卡中
				.cacheOnDisc(true)
				.cacheOnDisc(true)
				// 设置图片以如何的编码方式显示
				.bitmapConfig(Bitmap.Config.RGB_565)
				// 设置图片的解码类型
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();

	}

	/**
	 * getItem returns the position rather than the row, so click handling indexes itemListArray
	 * directly.
	 */
	private class CollectAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return itemListArray.size();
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
			// The holder is created and attached with setTag only when a row is newly inflated; a
			// recycled row reuses its tag. Only unread and tv_mryd are assigned, and the other
			// holder fields stay null.
			if (convertView == null) {
				convertView = View.inflate(getActivity(), R.layout.wodeguanzhu, null);
				ViewHolder holder = new ViewHolder();
				holder.unread = (ImageView) convertView.findViewById(R.id.unread);
				holder.tv_mryd = (TextView) convertView.findViewById(R.id.tv_mryd);
				convertView.setTag(holder);
			}
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.tv_mryd.setText(itemListArray.get(position).getTITLE());
			// A new listener is set on every bind, so the captured position matches the row that a
			// recycled view now shows.
			convertView.setOnClickListener(new ItemClickListener(position));
			return convertView;
		}
	}

	class ViewHolder {
		ImageView unread;
		TextView tv_mryd;
		TextView time;
		TextView neirong;
		TextView zan;
		TextView pinglun;

	}
	private class ItemClickListener implements View.OnClickListener {
		private int position;

		public ItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			// SPECIAL_STATUS "0" opens Newzhibotiezilist with the activity id and status. Any
			// other value opens Zhibolistxiangqing with the title, the id from getUSER_ID1 and the
			// room id. A null SPECIAL_STATUS throws NullPointerException here.
			if(itemListArray.get(position).getSPECIAL_STATUS().equals("0")){
			startActivity(new Intent(getActivity(), Newzhibotiezilist.class).putExtra("ACTIVITY_ID", itemListArray.get(position).getACTIVITY_ID()).putExtra("STATUS", itemListArray.get(position).getSTATUS()));
			}else{
				startActivity(new Intent(getActivity(), Zhibolistxiangqing.class).putExtra("ACTIVITY_ID", itemListArray.get(position).getACTIVITY_ID()).putExtra("TITLE", itemListArray.get(position).getTITLE()).putExtra("USER_ID",itemListArray.get(position).getUSER_ID1()).putExtra("ACTIVITY_ROOM_ID", itemListArray.get(position).getACTIVITY_ROOM_ID()));
			}
		}
	}
	private void Dialog(final int index) {
        new AlertDialog.Builder(getActivity())
        .setMessage("请选择")
        .setPositiveButton("所在直播",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
						startActivity(new Intent(getActivity(), Zhibolistxiangqing.class).putExtra("ACTIVITY_ID", itemListArray.get(index).getACTIVITY_ID()).putExtra("USER_ID",itemListArray.get(index).getUSER_ID()).putExtra("TITLE",itemListArray.get(index).getTITLE()));
                    }
                })
        .setNegativeButton("所在帖子",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }})
        .show();
	}
	/**
	 * Loads the page named by pageIndex. Each pull creates a fresh instance because an AsyncTask
	 * runs only once. Rows collect in loaded on the background thread and are merged into
	 * itemListArray only on the main thread.
	 */
	private class CollectTask extends AsyncTask<String, String, String> {
		/**
		 * Set in onPreExecute when no network is open, so doInBackground returns NET_WORK without
		 * sending a request.
		 */
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";
		private ArrayList<Newguanzhuzhibo> loaded = new ArrayList<Newguanzhuzhibo>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(getActivity())) {
				flag = true;
			}
			// Only a page-1 load shows the spinner and empties the list. Notifying the adapter
			// right away stops the ListView from reading rows that were just removed.
			if (pageIndex == 1) {
				dialog.show();
				itemListArray.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			}
			// Returns "y" only when code is "1". Any other code or any exception returns "n", and
			// rows read before an exception are not shown.
			HashMap<String, String> map = new HashMap<String, String>();
			// This line is outside the try block, so Common.currUser must be non-null before any
			// load. pageSize is not sent, so the server decides the page length.
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("pageNum", pageIndex + "");
			try {
				String json = HttpTool.post4Http("findCollectionActivity", map);
				LogUtil.i(json);
				JSONObject jsonObject = new JSONObject(json);
				String code = jsonObject.getString("code");
				if ("1".equals(code)) {
					// Rows are read from the top-level data array.
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					for (int i = 0; i < jsonArray.length(); i++) {
						loaded.add(Newguanzhuzhibo
								.getInstance(jsonArray.getJSONObject(i)));
					}
					return "y";
				} else {
					msg = "获取失败";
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
			// If the fragment was detached during the request, getActivity is null and the result
			// is dropped without touching any views.
			if (getActivity() == null) {
				return;
			}
			dialog.dismiss();
			if ("y".equals(result)) {
				// Only a "y" result merges rows. On failure pageIndex steps back, for example from
				// 3 to 2, while page 1 stays at 1.
				itemListArray.addAll(loaded);
			} else if (pageIndex > 1) {
				pageIndex--;
			}
			// The empty view depends on the whole list. A failed page-1 load shows it; a failed
			// later page keeps the earlier rows visible.
			if (itemListArray.size() == 0) {
				ll_no_data.setVisibility(View.VISIBLE);
			} else {
				ll_no_data.setVisibility(View.GONE);
			}
			// Ends the pull animation after success and after failure alike.
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(getActivity(), "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				// Success goes through handler, so the adapter is created on the first good load
				// and refreshed after that.
				handler.sendEmptyMessage(0);

			} else if ("n".equals(result)) {
				MyToast.show(getActivity(), msg, Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * Created as a field initializer when the fragment is built, so handleMessage runs on that
	 * thread's looper. Message 0 attaches a new adapter to the inner ListView the first time, and
	 * afterwards only notifies it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (adapter == null) {
					adapter = new CollectAdapter();
					((ListView) pull_list_view.getRefreshableView()).setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				break;
			}
		};
	};
}
