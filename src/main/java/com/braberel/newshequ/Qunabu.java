/*
 * Shows a pull-to-refresh feed of question posts below a header of featured entries, loaded page
 * by page from the "findWenDa" endpoint. A getList task posts pageIndex and the current user's id.
 * It parses the reply into posts (shops), a short top list (item), and daily and special header
 * strings kept in fragment fields, then sends message 0 to the handler. The handler fills the
 * header and attaches or refreshes ListViewAdapter. Pull-down, pull-up and the Common.TIWEN
 * broadcast each set pageIndex and start a new getList, while header and row clicks open detail
 * screens from the parsed ids and each row's share icon opens a four-option share dialog.
 */
package com.braberel.newshequ;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ui.view.quan.ZidingImagview;
import com.braberel.njk.R;
import com.braberel.njk.activity.TiwenActivity;
import com.braberel.njk.activity.Tiwendetail;
import com.braberel.njk.activity.TodayActivity;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Qb_tiezi;
import com.braberel.other.bean.Qb_zt;
import com.braberel.other.bean.Tiwen;
import com.braberel.other.bean.Tiwenhuifuitem;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.braberel.njk.view.NoScrollGridView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.ShareModel;
import com.calbenor.util.ShareUtils;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The root view is inflated and the receiver registered in onCreateView, and onActivityCreated
 * then wires the header and list before starting the first load, so every view the task result
 * writes to already exists.
 */
public class Qunabu extends Fragment implements OnClickListener {
	private View rootView;
	/**
	 * FUid is filled from the special block's USER_ID and sent with the special-topic click.
	 */
	private String VIEWS, IMG, NAME, MESSAGE, SPECIAL, FID, FUid, HUIFU;
	/**
	 * Page the next getList requests: 1 means a fresh load, pull-up increments it, and a failed
	 * later page steps it back.
	 */
	private int pageIndex = 1;
	private PullToRefreshListView pull_list_view;
	private ArrayList<Qb_tiezi> entitys = new ArrayList<Qb_tiezi>();
	/**
	 * Entries from the reply's "top" array, replaced wholesale on each successful fetch and
	 * indexed 0 to 2 by the header title clicks.
	 */
	private ArrayList<Qb_zt> item = new ArrayList<Qb_zt>();// 专题
	private TextView tv_top_name, top_ztname, top_jianjie, top_tiezi,
			top_pinglun, tv_mryd;
	private TextView content1, content2, content3;
	private LinearLayout ll_title01, ll_title02, ll_title03;
	private CircleImageView civ;
	private View vi_top1, vi_top2, vi_top3;
	private ImageView iv_mryd, iv_zttp, iv_tiwenanniu;
	private ShareUtils shareUtils;
	private ShareModel model;
	private AlertDialog dlg;
	private TextView tv_tiezi, tv_ztjianjie, tv_pinglun;
	/**
	 * Header strings written in doInBackground from the "meiri" and "special" objects and read
	 * later by the handler and onClick; a failed fetch leaves the last assigned values in place.
	 */
	private String mrmz, mrtid, ztjj, ztpinglun, zttz, zttp, ztname, ztid;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private LinearLayout ll_top, ll_shouye_zhuanti;
	private ProgressDialog dialog;
	/**
	 * Posts backing ListViewAdapter; cleared only when a page-1 reply succeeds, so a failed
	 * refresh keeps the old list on screen.
	 */
	private ArrayList<Tiwen> shops = new ArrayList<Tiwen>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.top_mainfragment, null);
		// Registering here pairs with the unregister in onDestroyView, so each view creation is
		// matched by one unregistration.
		registerListBroadcastReceiver();
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initTopView();
		initgridview();
		// pageIndex is still 1 here, so this first load shows the progress dialog and replaces any
		// posts.
		new getList().execute();
	}

	@Override
	public void onDestroyView() {
		getActivity().unregisterReceiver(ListBroadcastReceiver);
		super.onDestroyView();
	}

	private BroadcastReceiver ListBroadcastReceiver;

	private void registerListBroadcastReceiver() {
		ListBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// A TIWEN broadcast reloads from the first page, exactly as a pull-down does.
				pageIndex = 1;
				new getList().execute();
			}
		};
		getActivity().registerReceiver(ListBroadcastReceiver,
				new IntentFilter(Common.TIWEN));
	}

	private void initTopView() {

		// getList shows this spinner only for page 1 and dismisses it after every fetch.
		dialog = new ProgressDialog(getActivity());
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		// One options object serves the special image, the avatars and the grid pictures:
		// default_img stands in while loading, for an empty URI and on failure, and images are
		// decoded as RGB_565 with power-of-two subsampling to save memory.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).cacheOnDisc(true) // 加载图片时的颜色设置。
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build(); // 构建完成

		iv_tiwenanniu = (ImageView) rootView.findViewById(R.id.iv_tiwenanniu);
		iv_tiwenanniu.setVisibility(View.VISIBLE);
		iv_tiwenanniu.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.wenzitiwen));
		iv_tiwenanniu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getActivity(), TiwenActivity.class));
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The handler shows title row N only when item holds between N and three entries, which
		// these fixed indexes 0, 1 and 2 rely on.
		case R.id.ll_title01:
			startActivity(new Intent(getActivity(), Datiezidetail.class)
					.putExtra("TID", item.get(0).getTID()));
			break;
		case R.id.ll_title02:
			startActivity(new Intent(getActivity(), Datiezidetail.class)
					.putExtra("TID", item.get(1).getTID()));
			break;
		case R.id.ll_title03:
			startActivity(new Intent(getActivity(), Datiezidetail.class)
					.putExtra("TID", item.get(2).getTID()));
			break;
		// The daily text opens the post whose TID came from "meiri", while the daily image opens
		// TodayActivity instead.
		case R.id.tv_mryd:
			startActivity(new Intent(getActivity(), Datiezidetail.class)
					.putExtra("TID", mrtid));
			break;
		case R.id.iv_mryd:
			startActivity(new Intent(getActivity(), TodayActivity.class));
			break;
		// The special block passes the id, name and owner id taken from the last successful
		// "special" object.
		case R.id.ll_shouye_zhuanti:
			startActivity(new Intent(getActivity(), Zhuantidetail.class)
					.putExtra("FID", ztid)
					.putExtra("NAME", ztname)
					.putExtra("FUid", FUid));
			break;
		default:
			break;
		}
	}

	private void initgridview() {
		pull_list_view = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_list_view);
		pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull from the top restarts at page 1, and a pull from the bottom asks for the
				// next page; after pages 1 and 2 have loaded, a pull-up sets pageIndex to 3.
				if (pull_list_view.hasPullFromTop()) { // 下拉刷新
					pageIndex = 1;
				} else { // 上拉加载
					pageIndex++;
				}
				new getList().execute();
			}
		});
		// All header views are looked up here once, and the handler writes into these references
		// on each successful fetch.
		View view = View.inflate(getActivity(), R.layout.newnewshouyeitem,
				null);
		tv_mryd = (TextView) view.findViewById(R.id.tv_mryd);
		tv_mryd.setOnClickListener(this);
		tv_ztjianjie = (TextView) view.findViewById(R.id.tv_ztjianjie);
		iv_zttp = (ImageView) view.findViewById(R.id.iv_zttp);
		tv_tiezi = (TextView) view.findViewById(R.id.tv_tiezi);
		tv_pinglun = (TextView) view.findViewById(R.id.tv_pinglun);
		ll_title01 = (LinearLayout) view.findViewById(R.id.ll_title01);
		ll_title01.setOnClickListener(this);
		ll_title02 = (LinearLayout) view.findViewById(R.id.ll_title02);
		ll_title02.setOnClickListener(this);
		ll_title03 = (LinearLayout) view.findViewById(R.id.ll_title03);
		ll_title03.setOnClickListener(this);
		ll_shouye_zhuanti = (LinearLayout) view.findViewById(R.id.ll_shouye_zhuanti);
		ll_shouye_zhuanti.setOnClickListener(this);
		content1 = (TextView) view.findViewById(R.id.content1);
		content2 = (TextView) view.findViewById(R.id.content2);
		content3 = (TextView) view.findViewById(R.id.content3);
		civ = (CircleImageView) view.findViewById(R.id.civ);
		tv_top_name = (TextView) view.findViewById(R.id.tv_top_name);
		top_ztname = (TextView) view.findViewById(R.id.top_ztname);
		top_jianjie = (TextView) view.findViewById(R.id.top_jianjie);
		top_tiezi = (TextView) view.findViewById(R.id.top_tiezi);
		top_pinglun = (TextView) view.findViewById(R.id.top_pinglun);
		iv_mryd = (ImageView) view.findViewById(R.id.iv_mryd);
		iv_mryd.setOnClickListener(this);

		// The header is added before the handler ever attaches an adapter, the order ListView
		// headers need on older platforms.
		pull_list_view.getRefreshableView().addHeaderView(view);
	}

	private Context getApplicationContext() {
		return null;
	}

	/**
	 * One fetch of one page: onPreExecute checks the network and records pageIndex in page,
	 * doInBackground posts and parses into the task's own lists, and onPostExecute merges them
	 * into shops and item on the main thread.
	 */
	private class getList extends AsyncTask<String, String, String> {

		/**
		 * True when no network was found, which makes doInBackground return NET_WORK without
		 * sending a request.
		 */
		private boolean flag;
		private String msg = "获取失败", NET_WORK = "network";
		/**
		 * Set only when the server's message marks the last page, so onPostExecute can stop
		 * further pull-up loads.
		 */
		private boolean isEnd = false;
		private int page;
		/**
		 * Parsed results stay in these task-local lists until onPostExecute, so the adapter's list
		 * is never changed off the main thread.
		 */
		private ArrayList<Tiwen> newShops = new ArrayList<Tiwen>();
		private ArrayList<Qb_zt> newItem = new ArrayList<Qb_zt>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(getActivity())) {
				flag = true;
			}
			// Page 1 means a fresh load. It resets the end-of-list state and shows the spinner, and
			// its response replaces the loaded posts. Later pages append to shops.
			page = pageIndex;
			if (pageIndex == 1) {
				pull_list_view.setIsEnd(false);
				entitys.clear();
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			}
			HashMap<String, String> map = new HashMap<>();
			// The page number is read from the field when the request is built, not from the page
			// value recorded in onPreExecute.
			map.put("pageNum", pageIndex + "");
			map.put("USER_ID", Common.currUser.getUSER_ID());

			try {
				String json = HttpTool.post4Http("findWenDa", map);
				LogUtil.i("findQuanBu", json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				msg = ob.getString("message");

				// Only code "1" counts as success. Any other code, or any exception while parsing,
				// returns "n", which dismisses the dialog and ends the refresh, and for a later page
				// reports the error and steps pageIndex back.
				if (code.equals("1")) {
				
					// Every key below must be present: a missing data.object, top, meiri or
					// special throws, and the catch turns that into "n", with any header fields
					// assigned before the throw already overwritten.
					JSONArray array = ob.getJSONObject("data").getJSONArray("object");
					JSONArray arr = ob.getJSONArray("top");
					JSONObject jj = ob.getJSONObject("meiri");
					mrmz = jj.getString("SUBJECT");
					mrtid = jj.getString("TID");
					JSONObject jjt = ob.getJSONObject("special");
					zttp = jjt.getString("COVER_IMG");
					ztjj = jjt.getString("MESSAGE");
					ztpinglun = jjt.getString("HUIFU");
					zttz = jjt.getString("ZONGSHU");
					ztid = jjt.getString("FID");
					FUid = jjt.getString("USER_ID");
					ztname = jjt.getString("SPECIAL");
					for (int i = 0; i < array.length(); i++) {
						newShops.add(Tiwen.getInstance(array.getJSONObject(i)));
					}
					for (int i = 0; i < arr.length(); i++) {
						newItem.add(Qb_zt.getInstance(arr.getJSONObject(i)));
					}
					// The end of the list is recognised only by this exact message text; any other
					// wording leaves isEnd false and pull-up loading stays enabled.
					if (msg.equals("已加载全部数据!")) {
						isEnd = true;
					}
					return "y";
				} else {
					return "n";
				}
			} catch (Exception e) {
				e.printStackTrace();
				return "n";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Dismissed for every result, including later pages where onPreExecute never showed
			// it.
			dialog.dismiss();
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			// A failed first page shows no message; only later pages show the server's msg, which
			// stays "获取失败" when the reply never got as far as its message field.
			if (NET_WORK.equals(result)) {
				MyToast.show(getActivity(), "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				// The recorded page decides whether to clear, since pageIndex may have changed
				// while the request was running.
				if (page == 1) {
					shops.clear();
				}
				shops.addAll(newShops);
				// The top list is replaced on every successful fetch, including load-more, so the
				// header always reflects the latest page's response.
				item.clear();
				item.addAll(newItem);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}

				// Once flagged, the list stops offering pull-up until a page-1 load calls
				// setIsEnd(false) again.
				if (isEnd) {// 没有更多数据
					pull_list_view.setIsEnd(true);
				}
				// The header and adapter are updated through message 0 only after shops and item
				// have been merged above.
				handler.sendEmptyMessage(0);
			} else if (page > 1) {
				MyToast.show(getActivity(), msg, Toast.LENGTH_SHORT);
			}
			// If pageIndex is 3 when a pull-up fails, it equals page and drops back to 2, so the
			// next pull-up asks for 3 again; if a refresh has meanwhile reset pageIndex to 1, the
			// check fails and the value is left alone.
			if (!"y".equals(result) && page > 1 && pageIndex == page) {
				pageIndex--;
			}
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// The special block's image, daily text, summary and post and comment counts all
				// come from the last successful reply.
				imageLoader.displayImage(zttp, iv_zttp, options);
				tv_mryd.setText(mrmz);
				tv_ztjianjie.setText(ztjj);
				tv_tiezi.setText("帖子    " + zttz);
				tv_pinglun.setText("评论    " + ztpinglun);
				// The branch follows item.size(): with 2 entries rows one and two show and row
				// three is hidden, while 0 entries, and also four or more, fall to the last branch
				// and hide all three rows.
				if (item.size() < 4 && item.size() > 2) {
					ll_title01.setVisibility(View.VISIBLE);
					ll_title02.setVisibility(View.VISIBLE);
					ll_title03.setVisibility(View.VISIBLE);
					content1.setText(item.get(0).getSUBJECT());
					content2.setText(item.get(1).getSUBJECT());
					content3.setText(item.get(2).getSUBJECT());
				} else if (item.size() < 3 && item.size() > 1) {
					ll_title01.setVisibility(View.VISIBLE);
					ll_title02.setVisibility(View.VISIBLE);
					ll_title03.setVisibility(View.GONE);
					content1.setText(item.get(0).getSUBJECT());
					content2.setText(item.get(1).getSUBJECT());
				} else if (item.size() < 2 && item.size() > 0) {
					ll_title01.setVisibility(View.VISIBLE);
					ll_title02.setVisibility(View.GONE);
					ll_title03.setVisibility(View.GONE);
					content1.setText(item.get(0).getSUBJECT());
				} else {
					ll_title01.setVisibility(View.GONE);
					ll_title02.setVisibility(View.GONE);
					ll_title03.setVisibility(View.GONE);
				}

				// The adapter is created on the first successful fetch and set on the inner
				// ListView; later fetches only notify it.
				if (adapter == null) {
					adapter = new ListViewAdapter();
					((ListView) pull_list_view.getRefreshableView()).setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				break;
			}
		}
	};

	private ListViewAdapter adapter;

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

	/**
	 * Binds one row per shops entry, inflating newtiwenitem only when no recycled view is given,
	 * and re-binds every child each time because a recycled row still holds the previous post's
	 * state.
	 */
	private class ListViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return shops.size();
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
			if (convertView == null) {
				convertView = View.inflate(getActivity(), R.layout.newtiwenitem,
						null);
			}

			View v_one = convertView.findViewById(R.id.v_one);// 上面的分割线
			CircleImageView civ = (CircleImageView) convertView
					.findViewById(R.id.civ);// 头像
			TextView tv_pinglunshu = (TextView) convertView
					.findViewById(R.id.tv_pinglunshu);// 查看全部评论
			TextView name = (TextView) convertView.findViewById(R.id.name);// 姓名
			TextView time_xia = (TextView) convertView
					.findViewById(R.id.time_xia);// 时间
			TextView neirong = (TextView) convertView
					.findViewById(R.id.neirong);// 内容
			LinearLayout layout = (LinearLayout) convertView
					.findViewById(R.id.ll_guanzhu);// 关注的linearlayout
			ImageView iv_guanzhu = (ImageView) convertView
					.findViewById(R.id.iv_guanzhu);// 关注的图片
			TextView tv_guanzhu = (TextView) convertView
					.findViewById(R.id.tv_guanzhu);// 关注
			TextView tv_pinglungshu = (TextView) convertView
					.findViewById(R.id.tv_pinglungshu);// 评论数
			TextView tv_zanshu = (TextView) convertView
					.findViewById(R.id.tv_zanshu);// 赞数
			ImageView iv_fengxiang = (ImageView) convertView
					.findViewById(R.id.iv_fengxiang);// 分享
			TextView time_dizhi = (TextView) convertView
					.findViewById(R.id.time_dizhi);// 地址

			NoScrollGridView gridView = (NoScrollGridView) convertView.findViewById(R.id.myGridView);// 内容下面的添加的gridview
			ListView jiexi_lv = (ListView) convertView.findViewById(R.id.jiexi_lv);// 最新评论
			// 显示上面的分割线
			if (position == 0) {
				v_one.setVisibility(View.VISIBLE);
			} else {
				v_one.setVisibility(View.GONE);
			}
			// COMMENT is parsed as a JSON array of replies; if parsing fails the list stays empty.
			ArrayList<Tiwenhuifuitem> huiFuEntities = new ArrayList<Tiwenhuifuitem>();
			try {
				JSONArray arrayList = new JSONArray(shops.get(position)
						.getCOMMENT());
				huiFuEntities.clear();
				for (int i = 0; i < arrayList.length(); i++) {
					huiFuEntities.add(Tiwenhuifuitem
							.getInstance(arrayList.getJSONObject(i)));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// An empty COMMENT clears the reply adapter, so a recycled row never keeps showing
			// another post's replies.
			if (!shops.get(position).getCOMMENT().equals("")) {
				jiexi_lv.setAdapter(new jiexiAdapter(position - shops.size(),
						huiFuEntities));
			} else {
				jiexi_lv.setAdapter(null);
			}
			// HUIFU must parse as an integer: "5" shows "查看全部5条评论>", while "2" or less hides the
			// link.
			if (Integer.valueOf(shops.get(position).getHUIFU()) > 2) {// 评论大于二条的时候，添加查看全部

				tv_pinglunshu.setVisibility(View.VISIBLE);
				tv_pinglunshu.setText("   查看全部" + shops.get(position).getHUIFU()
						+ "条评论>");
			} else {
				tv_pinglunshu.setVisibility(View.GONE);
			}
			JSONArray jsonArray = null;
			try {
				// T_IMG is parsed as a JSON array of image objects; a parse failure leaves
				// jsonArray null and hides the grid below.
				jsonArray = new JSONArray(shops.get(position).getT_IMG());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (jsonArray != null && jsonArray.length() > 0) {
				gridView.setVisibility(View.VISIBLE);
				// Columns equal the picture count, so three pictures lay out as one row of three
				// cells.
				gridView.setNumColumns(jsonArray.length());
				gridView.setAdapter(new MyGridViewAdapter(jsonArray, position));
			} else {
				gridView.setVisibility(View.GONE);
			}

			imageLoader.displayImage(shops.get(position).getIMG(), civ,
					options);// 头像

			name.setText(shops.get(position).getNAME());// 姓名
			time_xia.setText(Utils.getTimeStr1(shops.get(position).getDATE()));// 时间
			// Messages longer than 30 characters are cut: a 45-character message shows its first
			// 30 characters followed by "...".
			if (shops.get(position).getMESSAGE().length() > 30) {
				neirong.setText(shops.get(position).getMESSAGE()
						.subSequence(0, 30) + "...");// 内容
			} else {
				neirong.setText(shops.get(position).getMESSAGE());// 内容
			}

			// COLLECTION equal to "1" shows the followed icon and text; any other value shows the
			// follow state.
			if (shops.get(position).getCOLLECTION().equals("1")) {// 关注
				iv_guanzhu.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tiwenshouyeyi));
				tv_guanzhu.setText("已关注");
			} else {// 未关注
				iv_guanzhu.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tiwenshouyewei));
				tv_guanzhu.setText("关注");
			}
			tv_pinglungshu.setText(shops.get(position).getHUIFU());
			tv_zanshu.setText(shops.get(position).getVIEWS());// 赞数
			time_dizhi.setText(shops.get(position).getADDRESS());

			// Both the row and each of its grid cells open Tiwendetail for this position.
			convertView.setOnClickListener(new zhaopindetailClickListener(
					position));

			iv_fengxiang.setOnClickListener(new fenxiang(position));
			return convertView;
		}

		private class ViewHolder {
			// civ当前用户
			CircleImageView circleImageView;
			TextView tv_bq1;
			TextView tv_bq2;
			TextView name, title, time, img_count, zan, pinglun, neirong;
			ImageView iv_tu, iv_daydu;
			LinearLayout ll_tu;
		}

		private class fenxiang implements OnClickListener {
			private int position;

			public fenxiang(int position) {
				this.position = position;
			}

			@Override
			public void onClick(View arg0) {
				showShareDialog(position);
			}

		}

		/**
		 * Lists a post's parsed replies as "name:" followed by the reply text.
		 */
		private class jiexiAdapter extends BaseAdapter {
			private int toppposition;
			ArrayList<Tiwenhuifuitem> array;

			public jiexiAdapter(int position,
					ArrayList<Tiwenhuifuitem> jsonArray) {
				this.toppposition = position;
				this.array = jsonArray;
			}

			@Override
			public int getCount() {
				return array.size();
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
				if (convertView == null) {
					convertView = View.inflate(getActivity(),
							R.layout.tiwenpinglunitem, null);
				}
				TextView tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				TextView tv_pinglun = (TextView) convertView
						.findViewById(R.id.tv_pinglun);
				tv_name.setText(array.get(position).getNAME() + ":");
				// The reply is trimmed before measuring, and anything over 20 characters shows its
				// first 20 followed by "...".
				if (array.get(position).getMESSAGE().trim().length() > 20) {
					tv_pinglun.setText(array.get(position).getMESSAGE().trim()
							.subSequence(0, 20)
							+ "...");
				} else {

					tv_pinglun.setText(array.get(position).getMESSAGE().trim());
				}

				return convertView;
			}

		}

		/**
		 * Lays out a post's pictures in one row, each cell sized from the screen width and the
		 * picture count.
		 */
		private class MyGridViewAdapter extends BaseAdapter {
			private JSONArray jsonArray;
			private int topPosition;

			public MyGridViewAdapter(JSONArray jsonArray2, int top) {
				this.jsonArray = jsonArray2;
				this.topPosition = top;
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
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				if (convertView == null) {
					convertView = View.inflate(getActivity(),
							R.layout.newpublish_image_item, null);
				}
				ZidingImagview iv_grid_image = (ZidingImagview) convertView
						.findViewById(R.id.publish_image_item);

				// 每张图片的宽度：屏幕宽度减去边距后按图片数平分
				float d = Utils.getScreenWidth(getActivity())
						- Utils.dip2px(getActivity(), 30.0F);
				// On a 1080 px screen where the 30 dp margin comes to 90 px, d is 990; three
				// pictures give 330 by 240 px cells, two give 495 by 396, and one gives 990 by
				// 613.
				d /= (float) jsonArray.length();
				if (jsonArray.length() > 2) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							(int) (d), (int) ((int) d * 0.73));
					iv_grid_image.setLayoutParams(params);
				} else if (jsonArray.length() > 1) {

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							(int) (d), (int) ((int) d * 0.8));
					iv_grid_image.setLayoutParams(params);
				} else if (jsonArray.length() > 0) {

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							(int) (d), (int) ((int) d * 0.62));
					iv_grid_image.setLayoutParams(params);
				}
				JSONObject object;
				try {
					object = jsonArray.getJSONObject(position);
					imageLoader.displayImage(object.getString("IMG"),
							iv_grid_image, options);
					iv_grid_image.setType(1);
					iv_grid_image.setRoundRadius(6);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// A picture click opens the parent post's detail through topPosition, not the
				// cell's own position.
				convertView
						.setOnClickListener(new zhaopindetailClickListener(
								topPosition));
				return convertView;
			}
		}

		/**
		 * Reads shops at click time, so the stored position must still index the list when the
		 * click arrives.
		 */
		private class zhaopindetailClickListener implements OnClickListener {
			private int position;

			public zhaopindetailClickListener(int position) {
				this.position = position;
			}

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getActivity(), Tiwendetail.class)
						.putExtra("TIWEN_ID", shops.get(position).getTIWEN_ID())
						.putExtra("url", shops.get(position).getUrl()));
			}
		}
	}

	/**
	 * Passes the fixed option index to shareUtils.share, then closes the share dialog.
	 */
	private class ShareItemClickListener implements OnClickListener {
		private int position;

		public ShareItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View arg0) {
			shareUtils.share(position);
			dlg.dismiss();
		}
	}

	/**
	 * Builds a new ShareUtils and ShareModel on each call: the image is the post's first T_IMG
	 * entry or, when there is none, a fixed logo URL, and the text, url and title url come from
	 * the post.
	 */
	public void showShareDialog(int position) {
		shareUtils = new ShareUtils(getActivity());
		model = new ShareModel();
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(shops.get(position).getT_IMG());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (jsonArray != null && jsonArray.length() > 0) {
			try {
				model.setImageUrl(jsonArray.getJSONObject(0).getString("IMG"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			model.setImageUrl("http://www.shareimg.example/uploadFiles/uploadImgs/logo.png");
		}

		model.setText(shops.get(position).getMESSAGE());
		model.setTitle("我在农极客看到了一个很不错问题");
		model.setUrl(shops.get(position).getUrl());
		model.setTitleurl(shops.get(position).getUrl());
		shareUtils.initShareParams(model);
		// The window content is set only after show(), so the custom share layout replaces the
		// dialog's default layout.
		dlg = new AlertDialog.Builder(getActivity()).create();
		dlg.setCanceledOnTouchOutside(true);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.share_dialog);
		LinearLayout share_weixin = (LinearLayout) window
				.findViewById(R.id.share_weixin);
		LinearLayout share_weixin_pengyouquan = (LinearLayout) window
				.findViewById(R.id.share_weixin_pengyouquan);
		LinearLayout share_qq = (LinearLayout) window
				.findViewById(R.id.share_qq);
		LinearLayout share_qqZone = (LinearLayout) window
				.findViewById(R.id.share_qqZone);
		// Indexes 0 to 3 go to the four share items in layout order, and ShareUtils.share receives
		// that index.
		share_weixin.setOnClickListener(new ShareItemClickListener(0));
		share_weixin_pengyouquan.setOnClickListener(new ShareItemClickListener(
				1));
		share_qq.setOnClickListener(new ShareItemClickListener(2));
		share_qqZone.setOnClickListener(new ShareItemClickListener(3));
	}
}
