/*
 * Shows the current user's question entries as a paged pull-to-refresh list, marks rows whose
 * STATUS is "1", and opens a detail screen for a tapped row. onActivityCreated builds the views
 * and runs the first CollectTask, and each pull sets pageIndex before starting another task. The
 * task reads the data.object array from the findWendaUser reply in the background. onPostExecute
 * then merges the rows and messages handler, which creates or refreshes the adapter. A successful
 * load also sends the Common.UPHONGDIAN broadcast.
 */
package com.braberel.njk.fragment;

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
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.activity.Tiwendetail;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Wogztiwen;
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

public class CollectShopFragment extends Fragment {
	private View rootView;
	private ArrayList<Wogztiwen> itemListArray = new ArrayList<Wogztiwen>();
	private PullToRefreshListView pull_list_view;
	private CollectAdapter adapter;
	private ProgressDialog dialog;
	/**
	 * One-based page number sent as pageNum. A top pull resets it to 1, a bottom pull increments
	 * it, and a failed later page steps it back.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;
	private DisplayImageOptions options; // DisplayImageOption是用于设置图片显示的类
	protected ImageLoader imageLoader = ImageLoader.getInstance(); // 获取实例
	private LinearLayout ll_no_data;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_my_collect, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		// First load, with pageIndex 1, so the spinner shows and the list starts empty.
		new CollectTask().execute();
	}

	private void initView() {
		ll_no_data = (LinearLayout) rootView.findViewById(R.id.ll_no_data);
		dialog = new ProgressDialog(getActivity());
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		ll_no_data = (LinearLayout) rootView.findViewById(R.id.ll_no_data);
		pull_list_view = (PullToRefreshListView) rootView.findViewById(R.id.pull_list_view);
		pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A top pull reloads from page 1, clearing rows first; a bottom pull appends the
				// next page. For example, a failed bottom pull from page 2 asks for 3 and then
				// returns pageIndex to 2.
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
			// A new row gets its holder through setTag; a recycled row reuses the tag. summary is
			// never assigned.
			if (convertView == null) {
				convertView = View.inflate(getActivity(), R.layout.wodeguanzhu, null);
				ViewHolder holder = new ViewHolder();
				holder.unread = (ImageView) convertView.findViewById(R.id.unread);
				holder.tv_mryd = (TextView) convertView.findViewById(R.id.tv_mryd);
				convertView.setTag(holder);
			}
			ViewHolder holder = (ViewHolder) convertView.getTag();
			// Visibility is set in both branches because a recycled view keeps the icon state of
			// the row it showed before. A null STATUS throws NullPointerException.
			if(itemListArray.get(position).getSTATUS().equals("1")){
				holder.unread.setVisibility(View.VISIBLE);
			} else {
				holder.unread.setVisibility(View.GONE);
			}
			holder.tv_mryd.setText(itemListArray.get(position).getMESSAGE());
			
			// Rebound on each call, so the position always matches the row the view shows now.
			convertView.setOnClickListener(new ItemClickListener(position));
			return convertView;
		}
	}

	class ViewHolder {
		ImageView unread;
		TextView tv_mryd;
		TextView summary;
		

	}
	private class ItemClickListener implements View.OnClickListener {
		private int position;

		public ItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			// Opens the detail screen with the row's TIWEN_ID and url.
			startActivity(new Intent(getActivity(), Tiwendetail.class)
					.putExtra("TIWEN_ID", itemListArray.get(position).getTIWEN_ID())
					.putExtra("url", itemListArray.get(position).getUrl())
					);
		}
	}

	private class CollectTask extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";
		/**
		 * Rows parsed on the background thread, merged into itemListArray only in onPostExecute.
		 */
		private ArrayList<Wogztiwen> loaded = new ArrayList<Wogztiwen>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(getActivity())) {
				flag = true;
			}
			// Only page 1 shows the spinner and clears the list. The adapter is notified at once
			// so the ListView does not read removed rows.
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
			HashMap<String, String> map = new HashMap<String, String>();
			// Outside the try block, so Common.currUser must be non-null. pageSize is not sent.
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("pageNum", pageIndex + "");
			try {
				String json = HttpTool.post4Http("findWendaUser", map);
				LogUtil.i(json);
				JSONObject jsonObject = new JSONObject(json);
				String code = jsonObject.getString("code");
				if ("1".equals(code)) {
					// Rows sit under data.object, so a reply whose data is not an object throws
					// and falls to "n".
					JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("object");
					for (int i = 0; i < jsonArray.length(); i++) {
						loaded.add(Wogztiwen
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
			if (getActivity() == null) {
				return;
			}
			dialog.dismiss();
			// loaded is appended whatever the result. After NET_WORK or a code other than "1" it
			// is empty; after an exception part-way through parsing it holds the rows read before
			// it.
			itemListArray.addAll(loaded);
			// A failure on page 3 returns pageIndex to 2; page 1 stays at 1.
			if (!"y".equals(result) && pageIndex > 1) {
				pageIndex--;
			}
			// Decided from the whole list, so a failed later page keeps the earlier rows and hides
			// the empty view.
			if (itemListArray.size() == 0) {
				ll_no_data.setVisibility(View.VISIBLE);
			} else {
				ll_no_data.setVisibility(View.GONE);
			}
			// Ends the pull animation whether the load succeeded or failed.
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(getActivity(), "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				// The broadcast is sent only after a successful load. The "n" branch also messages
				// handler, so the adapter exists even when the first load fails; NET_WORK does
				// not.
				getActivity().sendBroadcast(new Intent(Common.UPHONGDIAN), null);
				handler.sendEmptyMessage(0);

			} else if ("n".equals(result)) {
				MyToast.show(getActivity(), msg, Toast.LENGTH_SHORT);
				handler.sendEmptyMessage(0);

			}
		}
	}

	/**
	 * Runs on the looper of the thread that built the fragment. Message 0 attaches the adapter to
	 * the inner ListView once, and afterwards only notifies it.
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
