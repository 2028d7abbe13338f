/*
 * Searches fertilizer registrations by up to three terms (registration number, company name and
 * common name), which come from the Intent extras or the edit fields, and shows the results page
 * by page in a pull-to-refresh list. onCreate reads the terms, builds the views and starts a Metz
 * load of page 1. A pull from the top reloads page 1, a pull from the bottom asks for the next
 * page, and the ll_anniu button reloads page 1 with the edited terms. Metz posts the terms and
 * page number in the background and merges the parsed rows into itemListArray on the UI thread. It
 * then sends message 1 to the handler, which creates or refreshes the adapter. The url field is
 * set from each response and reused by the share dialog shown when nothing is found.
 */
package com.braberel.newthree;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.other.bean.Feiliao;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.ShareModel;
import com.calbenor.util.ShareUtils;
import com.calbenor.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeiliaolistActivity extends Activity implements OnClickListener {

	/**
	 * Share dialog built in showShareDialog and dismissed by ShareItemClickListener after a target
	 * is chosen.
	 */
	private AlertDialog dlg;

	private TextView dock_center_tv;
	private TextView dock_right_tv;
	/**
	 * Rows the adapter displays; cleared when a page-1 load starts and appended to only when a
	 * load succeeds.
	 */
	private ArrayList<Feiliao> itemListArray = new ArrayList<Feiliao>();// 数组集合存数据
	private ImageView dock_left_iv;
	private PullToRefreshListView pull_list_view;// 下拉刷新上拉加载
	/**
	 * Set to 1 by a top pull or the query button, raised by a bottom pull, and lowered again in
	 * onPostExecute when a later page fails or is empty.
	 */
	private int pageIndex = 1;// 页码
	private int pageSize = 10;// 每页显示的条数
	private int pageTotal = 1;// 总共多少页
	private Wo_fatieAdapter adapter;// 适配器
	private DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private LinearLayout ll_no_data;
	/**
	 * Registration-number term; null if the extra is absent, and replaced from et_dengji_fl when
	 * the query button is pressed.
	 */
	private String zhenghao;
	private EditText et_dengji_fl, et_name_fl, et_tongymc_fl;
	private String name;
	private String twoname;
	private ShareModel model;
	private ShareUtils shareUtils;
	private TextView youxiaotongyong;
	private LinearLayout ll_youshuju;// 有数据
	private LinearLayout ll_noshuju;// 没数据
	/**
	 * Base link taken from the "url" field of the latest response; showShareDialog appends the
	 * terms to it as query parameters.
	 */
	private String url;
	private TextView tv_chaxun;
	private LinearLayout ll_anniu;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chaxunlist);
		// Any of the three extras may be missing; showShareDialog substitutes "" for null, but
		// Metz sends them as they are.
		zhenghao = getIntent().getStringExtra("zhenghao");
		name = getIntent().getStringExtra("name");
		twoname = getIntent().getStringExtra("twoname");
		initTopView();
		init();
		new Metz().execute();
	}
	/**
	 * Spinner shown only for page-1 loads and dismissed in onPostExecute whatever the result.
	 */
	private ProgressDialog dialog;

	private void initTopView() {
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_right_tv = (TextView) findViewById(R.id.dock_right_tv);
		dock_right_tv.setText("分享");
		dock_right_tv.setOnClickListener(this);
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("查询结果");
		dock_center_tv.setOnClickListener(this);
		youxiaotongyong = (TextView) findViewById(R.id.youxiaotongyong);
		youxiaotongyong.setText("通用名称:");
		tv_chaxun = (TextView) findViewById(R.id.tv_chaxun);
		tv_chaxun.setText("重新查验");
		// The label is hidden; the surrounding ll_anniu layout is the click target that re-runs
		// the query.
		tv_chaxun.setVisibility(View.GONE);
		ll_anniu = (LinearLayout) findViewById(R.id.ll_anniu);
		ll_anniu.setOnClickListener(this);
	}

	/* 返回上一页 */
	public void clickLeft(View v) {
		finish();
	}

	public void showShareDialog() {
		// Local copies replace null with "" so that the equals checks and encodeParam never
		// receive null.
		String zhenghao = this.zhenghao == null ? "" : this.zhenghao;
		String name = this.name == null ? "" : this.name;
		String twoname = this.twoname == null ? "" : this.twoname;
		shareUtils = new ShareUtils(this);
		model = new ShareModel();
		model.setImageUrl("http://m.example/uploadFiles/uploadImgs/Nfenxiang.png");
		// The share text depends on which terms are filled. If zhenghao is empty, the text names
		// only the other terms given.
		if (!zhenghao.equals("") && !name.equals("") && !twoname.equals("")) {
			model.setText("我查了登记证号:" + zhenghao + ",企业名称:" + name + ",通用名称:" + twoname+ ",的肥料来看看真假");

		} else if (!zhenghao.equals("") && !name.equals("")) {
			model.setText("我查了登记证号:" + zhenghao + ",企业名称:" + name + ",的肥料来看看真假");

		} else if (!zhenghao.equals("")) {
			model.setText("我查了登记证号:" + zhenghao + ",的肥料来看看真假");
		} else {
			// Example: zhenghao "", name "A", twoname "" gives "我查了企业名称:A,的肥料来看看真假".
			model.setText("我查了" + (name.equals("") ? "" : "企业名称:" + name + ",") + (twoname.equals("") ? "" : "通用名称:" + twoname + ",") + "的肥料来看看真假");
		}
		model.setTitle("未查询到肥料");
		// Example: terms "", "A B", "" give url + "?KEYWORD1=&KEYWORD2=A+B&KEYWORD3=", because
		// URLEncoder turns a space into "+".
		model.setUrl(url + "?KEYWORD1=" + encodeParam(zhenghao)+"&KEYWORD2="+encodeParam(name)+"&KEYWORD3="+encodeParam(twoname));
		model.setTitleurl(url + "?KEYWORD1=" + encodeParam(zhenghao)+"&KEYWORD2="+encodeParam(name)+"&KEYWORD3="+encodeParam(twoname));
		// The model is handed over before the dialog appears, so any share click sends the text
		// and links set above.
		shareUtils.initShareParams(model);
		dlg = new AlertDialog.Builder(this).create();
		dlg.setCanceledOnTouchOutside(true);
		dlg.show();
		Window window = dlg.getWindow();
		// The custom layout is set after show() so that it replaces the content the AlertDialog
		// installs when shown.
		window.setContentView(R.layout.share_dialog);
		LinearLayout share_weixin = (LinearLayout) window
				.findViewById(R.id.share_weixin);
		LinearLayout share_weixin_pengyouquan = (LinearLayout) window
				.findViewById(R.id.share_weixin_pengyouquan);
		LinearLayout share_qq = (LinearLayout) window.findViewById(R.id.share_qq);
		LinearLayout share_qqZone = (LinearLayout) window
				.findViewById(R.id.share_qqZone);
		// Indexes 0 to 3 tell ShareUtils.share which of the four share targets was tapped.
		share_weixin.setOnClickListener(new ShareItemClickListener(0));
		share_weixin_pengyouquan
				.setOnClickListener(new ShareItemClickListener(1));
		share_qq.setOnClickListener(new ShareItemClickListener(2));
		share_qqZone.setOnClickListener(new ShareItemClickListener(3));
	}

	/**
	 * Percent-encodes in UTF-8; UTF-8 is a standard charset, so the fallback to the raw value is
	 * not expected to run.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	private class ShareItemClickListener implements OnClickListener {
		private int position;

		public ShareItemClickListener(int postion) {
			this.position = postion;
		}

		@Override
		public void onClick(View v) {
			shareUtils.share(position);
			dlg.dismiss();
		}
	}
	/**
	 * 初始化
	 *
	 */
	private void init() {
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
		ll_noshuju = (LinearLayout) findViewById(R.id.ll_noshuju);
		ll_youshuju = (LinearLayout) findViewById(R.id.ll_youshuju);
		et_tongymc_fl = (EditText) findViewById(R.id.et_tongymc_fl);
		et_name_fl = (EditText) findViewById(R.id.et_name_fl);
		et_dengji_fl = (EditText) findViewById(R.id.et_dengji_fl);
		pull_list_view = (PullToRefreshListView) findViewById(R.id.pull_list_view);
		pull_list_view
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// hasPullFromTop separates refresh (restart at page 1) from loading more
						// (next page).
						if (pull_list_view.hasPullFromTop()) {
							pageIndex = 1;
							new Metz().execute();
						} else {
							pageIndex++;
							new Metz().execute();
						}
					}
				});
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dock_right_tv:
			showShareDialog();
			break;
		case R.id.ll_anniu:
			// Trimmed, so input made only of spaces counts as empty.
			zhenghao = et_dengji_fl.getText().toString().trim();
			name = et_name_fl.getText().toString().trim();
			twoname = et_tongymc_fl.getText().toString().trim();
			// At least one term is required; otherwise only a toast appears and no request is
			// made.
			if (zhenghao.equals("") && name.equals("") && twoname.equals("")) {
				Toast.makeText(this, "最少一个查询条件不能为空,请正确填写", Toast.LENGTH_LONG).show();
				break;
			}
			// A new search starts at page 1 so that Metz clears the previous results first.
			pageIndex = 1;
			new Metz().execute();
			break;
		default:
			break;
		}
	}



	/**
	 * 异步类 doInBackground 执行耗时操作 返回值是 y请求成功 n请求失败 network无网络
	 * onPostExecute 后台运行线程完成后调用，对UI进行操作，方法的参数就是doBackground方法的返回值
	 * 
	 * 
	 */
	private class Metz extends AsyncTask<String, String, String> {

		/**
		 * Server message from the last response, shown as a toast when the result is "n"; it stays
		 * "" if parsing fails before it is read.
		 */
		private String msg = "";// 后台返回的信息
		private String NET_WORK = "network";
		/**
		 * Set on the UI thread before the background work; when true, doInBackground returns
		 * "network" without any request.
		 */
		private boolean flag = false;
		/**
		 * Buffer filled on the background thread and merged into itemListArray only in
		 * onPostExecute, so the shared list is changed only on the UI thread.
		 */
		private ArrayList<Feiliao> rows = new ArrayList<Feiliao>();

		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(FeiliaolistActivity.this)) {
				flag = true;
			}
			// On page 1 old rows are dropped and the list is notified at once, so stale items
			// don't show under the spinner.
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
			} else {

				String returnString = "";
				// 通过HashMap<String, String>封装键值对
				HashMap<String, String> map = new HashMap<String, String>();
				// Terms are read when the task runs, so a query started from the button uses the
				// trimmed edit-field values.
				map.put("KEYWORD1", zhenghao);
				map.put("KEYWORD2", name);
				map.put("KEYWORD3", twoname);
				map.put("pageNum", pageIndex + "");
				try {
					// 获取服务器返回的JSON字符串
					returnString = HttpTool.post4Http("findFeiLiao", map);
					LogUtil.i(returnString);
					JSONObject ob = new JSONObject(returnString);
					String code = ob.getString("code");
					msg = ob.getString("message");
					// Read before the code check, so url updates even on a failed search; a
					// missing key throws and ends in "n".
					url = ob.getString("url");
					// Only code "1" counts as success; each element of data.object becomes a
					// Feiliao.
					if ("1".equals(code)) {
						JSONArray ayyay = ob.getJSONObject("data")
								.getJSONArray("object");
						for (int i = 0; i < ayyay.length(); i++) {
							rows.add(Feiliao.getInstance(ayyay
									.getJSONObject(i)));
						}
						return "y";
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			return "n";
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// Ends the pull indicator in every outcome, including no network.
			pull_list_view.onRefreshComplete();
			// A later page that failed or brought no rows is asked for again on the next pull.
			if ((!"y".equals(result) || rows.isEmpty()) && pageIndex > 1)
				pageIndex--;
			if (NET_WORK.equals(result)) {
				MyToast.show(FeiliaolistActivity.this, "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				itemListArray.addAll(rows);
				// An empty page 1 leads to the no-data layout; an empty later page leaves the list
				// as it is, because earlier rows remain.
				if (itemListArray.size() > 0) {
					ll_youshuju.setVisibility(View.VISIBLE);
					ll_noshuju.setVisibility(View.GONE);
					dock_right_tv.setVisibility(View.GONE);
					// The adapter is created or notified through the handler's message 1.
					handler.sendEmptyMessage(1);
				} else {
					// The share button appears only when a search finds nothing.
					dock_right_tv.setVisibility(View.VISIBLE);
					ll_youshuju.setVisibility(View.GONE);
					ll_noshuju.setVisibility(View.VISIBLE);
					// Puts the searched terms back into the fields so the user can edit them and
					// query again.
					et_dengji_fl.setText(zhenghao);
					et_name_fl.setText(name);
					et_tongymc_fl.setText(twoname);

				}
			} else if ("n".equals(result)) {
				MyToast.show(FeiliaolistActivity.this, msg, 0);

			}
		}
	}

	/**
	 * Reads itemListArray directly; getItem returns only the position, not the row.
	 */
	private class Wo_fatieAdapter extends BaseAdapter {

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
		public View getView(int position, View convertView, ViewGroup parent) {

			// Recycled rows are reused; every text and the click listener are set again below, so
			// no data from an old row remains.
			if (convertView == null) {
				convertView = View.inflate(FeiliaolistActivity.this,
						R.layout.chaxunitem, null);
			}
			TextView tv_one = (TextView) convertView.findViewById(R.id.tv_one);
			TextView tv_two = (TextView) convertView.findViewById(R.id.tv_two);
			TextView tv_three = (TextView) convertView
					.findViewById(R.id.tv_three);
			tv_one.setText(itemListArray.get(position).getZHENGHAO());
			tv_two.setText(itemListArray.get(position).getNAME() + "(适用作物:"
					+ itemListArray.get(position).getCROP() + ")");
			tv_three.setText(itemListArray.get(position).getENAME());
			// A new listener is bound on each call so that a recycled view opens the row it now
			// shows.
			convertView.setOnClickListener(new ItemClickListener(position));
			return convertView;

		}

		private class ItemClickListener implements OnClickListener {
			private int position;

			public ItemClickListener(int position) {
				this.position = position;
			}

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FeiliaolistActivity.this,
						Feiliaodetail.class);
				// Only FEILIAO_ID is passed to Feiliaodetail.
				intent.putExtra("FEILIAO_ID",
						itemListArray.get(position).getFEILIAO_ID());
				startActivity(intent);
			}
		}
	}

	/**
	 * Created while the Activity is constructed on the main thread, so handleMessage runs there;
	 * message 1 attaches the adapter the first time and later only notifies it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1:
				if (null == adapter) {
					adapter = new Wo_fatieAdapter();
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

}
