/*
 * Shows a score leaderboard. It posts the current user's id to "findPaiMingZongFei", fills a
 * header row with that user's rank, score and avatar, and lists the ranked entries below. A
 * background task fetches and parses the response. Then, on the main thread, it appends the rows
 * to the shared list and sends message 0 to the handler, which creates the adapter on first use
 * and afterwards only notifies it. initView must run before any load, because the task uses the
 * dialog, list view and header views it sets up.
 */
package com.braberel.kaoshi;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.HuoDongEntity;
import com.braberel.other.bean.Paihangitem;
import com.calbenor.refresh.PullToRefreshListView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.braberel.njk.view.NoScrollListView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fenshupanghang extends Fragment {
	private View rootView;
	private ArrayList<Paihangitem> orderEntities = new ArrayList<Paihangitem>();
	/**
	 * Only the value 1 makes a load show the dialog and clear the existing rows first; reflshUi
	 * sets it back to 1.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;
	private PullToRefreshListView pull_list_view;
	/**
	 * Message 0 arrives after rows were appended: the first time it builds the adapter and
	 * attaches it to the inner ListView, later times it just redraws.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (adapter == null) {
					adapter = new ListAdapter();
					pull_list_view.getRefreshableView().setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				break;
			}
		}
	};
	private ListAdapter adapter;
	private ProgressDialog dialog;
	private NoScrollListView lv_panghai;
	private TextView tv_mingci;
	private TextView tv_ming;
	private TextView tv_cishu;
	private TextView tv_ci;
	private CircleImageView xx_touxiang;
	private DisplayImageOptions options;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ArrayList<HuoDongEntity> entitys = new ArrayList<HuoDongEntity>();
	/**
	 * These four header values are written by the background thread and read in onPostExecute only
	 * when the result is "y".
	 */
	private String rowno;
	private String count1;
	private String NAME;
	private String IMG;



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fenshupaihang, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		// Runs after initView because the task shows the dialog and fills header views created
		// there.
		new getList().execute();
	}

	private void initView() {
		dialog = new ProgressDialog(getActivity());
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
	
		
		pull_list_view = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_list_view);
		
		// The header sits above the ranked rows and shows the current user's own position rather
		// than a list entry.
		View view=View.inflate(getActivity(), R.layout.paihangtopitem, null);
		pull_list_view.getRefreshableView().addHeaderView(view);
		tv_mingci = (TextView)view.findViewById(R.id.tv_mingci);
		tv_ming = (TextView) view.findViewById(R.id.tv_ming);
		tv_ming.setText("名");
		tv_cishu = (TextView) view.findViewById(R.id.tv_cishu);
		tv_ci = (TextView) view.findViewById(R.id.tv_ci);
		tv_ci.setText("分");
		
		xx_touxiang = (CircleImageView) view.findViewById(R.id.xx_touxiang);
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
		
		
		
		
	}
	public void reflshUi(){
		pageIndex = 1;
		new getList().execute();
	}

	private class getList extends AsyncTask<String, String, String> {
		/**
		 * Set in onPreExecute when no network is open, so doInBackground skips the request and
		 * returns the network marker.
		 */
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";
		private ArrayList<Paihangitem> loaded = new ArrayList<Paihangitem>();

		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(getActivity())) {
				flag = true;
			}
			// Clearing and notifying before the request removes stale rows while the spinner is
			// shown.
			if (pageIndex == 1) {
				dialog.show();
				orderEntities.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		};

		protected String doInBackground(String... params) {
			// Stays "n" on a non-"1" code or any exception during the request or parsing, which
			// leads to a toast of msg.
			String result = "n";
			if (flag) {
				result = NET_WORK;
			} else {
				HashMap<String, String> map = new HashMap<String, String>();

				map.put("USER_ID", Common.currUser.getUSER_ID());
				try {
					String json = HttpTool.post4Http("findPaiMingZongFei", map);
					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String code = ob.getString("code");
					// The server message replaces the default even on failure; if an exception
					// happens before this line, the default text is what gets shown.
					msg = ob.getString("message");
					if ("1".equals(code)) {

						JSONArray ayyay = ob.getJSONArray("data");
						JSONObject jjt = ob.getJSONObject("paiming");
						NAME = jjt.getString("NAME");
						IMG = jjt.getString("IMG");
						// optString yields an empty string when the key is absent, which is why
						// onPostExecute checks the length before parsing.
						rowno = jjt.optString("rowno");
						count1 = jjt.optString("count1");
						
						for (int i = 0; i < ayyay.length(); i++) {
							// Rows collect in this task-local list and reach orderEntities only in
							// onPostExecute, so the adapter's data never changes off the main
							// thread.
							loaded.add(Paihangitem
									.getInstance(ayyay.getJSONObject(i)));
						}
						result = "y";
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return result;
		};

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if (NET_WORK.equals(result)) {
				MyToast.show(getActivity(), "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				if (rowno.length() > 0) {
					// The rank may arrive as a decimal string; "3.0" becomes 3 after truncation.
					double rowDouble=Double.valueOf(rowno);
					int rowInt=(int) rowDouble;
					tv_mingci.setText(rowInt+"");
				}
				if (count1.length() > 0) {
					double count1Double=Double.valueOf(count1);
					int count1Int=(int) count1Double;
					tv_cishu.setText(count1Int+"");
				}
				imageLoader.displayImage(IMG, xx_touxiang,options);
				orderEntities.addAll(loaded);
				handler.sendEmptyMessage(0);
			} else if ("n".equals(result)) {
				MyToast.show(getActivity(), msg, 0);
			}
		}

	}

	private class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return orderEntities.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the Paihangitem.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows keep their old views, so every branch below must set both the
			// background and the text.
			if (convertView == null) {
				convertView = View.inflate(getActivity(),
						R.layout.paihai_item, null);
			}
			
			LinearLayout ll_black = (LinearLayout) convertView
					.findViewById(R.id.ll_black);
			TextView tv_mingci_item=(TextView) convertView.findViewById(R.id.tv_mingci_item);
			TextView tv_mingzi_item=(TextView) convertView.findViewById(R.id.tv_mingzi_item);
			TextView tv_shuzi_item=(TextView) convertView.findViewById(R.id.tv_shuzi_item);
			TextView tv_ci_item=(TextView) convertView.findViewById(R.id.tv_ci_item);
			tv_ci_item.setText("分");
			CircleImageView xx_touxiang_item=(CircleImageView) convertView.findViewById(R.id.xx_touxiang_item);
			// Even positions (0, 2, 4…) get light grey and odd ones white, giving alternating
			// stripes.
			if (position % 2 != 0) {
				ll_black.setBackgroundColor(Color.parseColor("#ffffff"));
			} else {
				ll_black.setBackgroundColor(Color.parseColor("#f5f5f5"));
			}
			
			//前三名显示奖牌，不显示名次数字
			if (position == 0) {
				tv_mingci_item
						.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.jin));
				tv_mingci_item.setText("");
			} else if (position == 1) {
				tv_mingci_item
						.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.yin));
				tv_mingci_item.setText("");
			} else if (position == 2) {
				tv_mingci_item
						.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.tong));
				tv_mingci_item.setText("");
			} else if (position > 2) {
				tv_mingci_item.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.mingcizhanwei));
				tv_mingci_item.setText((position + 1) + "");
			}
			imageLoader.displayImage(orderEntities.get(position).getIMG(), xx_touxiang_item,options);
			tv_mingzi_item.setText(orderEntities.get(position).getNAME());
			
			// Scores are parsed as double and truncated, so "87.5" displays as 87.
			double countDouble=Double.valueOf(orderEntities.get(position).getCount1());
			int countInt=(int) countDouble;
			
			tv_shuzi_item.setText(countInt+"");
			return convertView;
		}

	}
}
