/*
 * Shows pesticide search results for up to three query terms (registration number, company name,
 * active ingredient) taken from the launching Intent and fetched page by page from the
 * "findNongYao" endpoint. onCreate reads the terms, builds the views and starts a Metz task.
 * Pulling the list down or up, or tapping the search row, starts further tasks. These tasks share
 * pageIndex, the three query strings and itemListArray with the adapter. Each task's onPostExecute
 * appends its rows and signals the Handler, which creates the adapter on first data and refreshes
 * it after that. When a search yields no rows, the edit form and share button appear, and sharing
 * builds a link from the url the server last returned.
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
import com.braberel.other.bean.Nongyao;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.ShareModel;
import com.calbenor.util.ShareUtils;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class NongyaolistActivity extends Activity implements View.OnClickListener{
	private ImageView dock_left_iv;// 返回
	private TextView dock_center_tv;// 标题
	private TextView dock_right_tv;// 分享
	private LinearLayout ll_no_data;// 无数据
	private PullToRefreshListView pull_list_view;
	private ArrayList<Nongyao> itemListArray = new ArrayList<Nongyao>();// 数组
	private Wo_fatieAdapter adapter;// 适配器
	private DisplayImageOptions options; // DisplayImageOptions是用于设置图片显示的类
	private ProgressDialog dialog;
	/**
	 * pageIndex is the 1-based page sent as pageNum; a value of 1 means a fresh search that clears
	 * the list before loading.
	 */
	private int pageIndex = 1, pageSize = 10, pageTotal = 1;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ShareModel model;
	private ShareUtils shareUtils;
	private AlertDialog dlg;
	private TextView youxiaotongyong,tv_chaxun;
	private LinearLayout ll_anniu,ll_noshuju,ll_youshuju;
	private EditText et_tongymc_fl,et_name_fl,et_dengji_fl;
	/**
	 * url is filled from each parsed server response in doInBackground; the other three are the
	 * query terms, replaced by the form text when a search is tapped.
	 */
	private String url,zhenghao,name,twoname;
	// 首次加载时创建适配器,之后只刷新
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 1 is sent only from onPostExecute when the list has rows, so the adapter is
			// attached to the list view the first time data exists.
			switch (msg.what) {
			case 1:
				if (adapter == null) {
					adapter = new Wo_fatieAdapter();
					((ListView) pull_list_view.getRefreshableView()).setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chaxunlist);
		// The three extras seed both the first request and the edit fields filled in init, so they
		// are read before init and the first Metz.
		zhenghao = this.getIntent().getStringExtra("zhenghao");
		name = this.getIntent().getStringExtra("name");
		twoname = this.getIntent().getStringExtra("twoname");
		initTopView();
		init();
		// The first task runs with pageIndex 1, so it shows the progress dialog and starts from an
		// empty list.
		new Metz().execute();
	}

	private void initTopView() {
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		// 分享
		dock_right_tv = (TextView) findViewById(R.id.dock_right_tv);
		dock_right_tv.setText("分享");
		dock_right_tv.setOnClickListener(this);
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("查询结果");
		youxiaotongyong = (TextView)findViewById(R.id.youxiaotongyong);
		youxiaotongyong.setText("有效成分:");
		tv_chaxun = (TextView)findViewById(R.id.tv_chaxun);
		tv_chaxun.setText("重新查验");
		// The text view is hidden; searches are started by clicking ll_anniu, whose clicks reach
		// onClick below.
		tv_chaxun.setVisibility(View.GONE);
		ll_anniu = (LinearLayout)findViewById(R.id.ll_anniu);
		ll_anniu.setOnClickListener(this);
	}
	public void showShareDialog() {
		shareUtils = new ShareUtils(this);
		model = new ShareModel();
		model.setImageUrl("http://media.example/uploadFiles/uploadImgs/Nfenxiang.png");
		// The share text depends on which terms are non-empty, checked in this order: all three,
		// then number and name, then number alone. For example, number "A", name "" and ingredient
		// "C" falls to the third form. With an empty number no text is set.
		if(!zhenghao.equals("") && !name.equals("") && !twoname.equals("")){
		    model.setText("我查了登记证号:"+zhenghao+",企业名称:"+name+",有效成分:"+twoname+",的农药来看看真假");
		}else if(!zhenghao.equals("") && !name.equals("")){
		    model.setText("我查了登记证号:"+zhenghao+",企业名称:"+name+",的农药来看看真假");
		}else if(!zhenghao.equals("")){
		    model.setText("我查了登记证号:"+zhenghao+",的农药来看看真假");
		}
		model.setTitle("未查询到农药");
		// The link appends the terms as KEYWORD1..3 to the server-supplied url, using the same
		// keys doInBackground posts; url "u" with terms "A", "", "" gives
		// "u?KEYWORD1=A&KEYWORD2=&KEYWORD3=".
		model.setUrl(url+"?KEYWORD1="+zhenghao+"&KEYWORD2="+name+"&KEYWORD3="+twoname);
		model.setTitleurl(url+"?KEYWORD1="+zhenghao+"&KEYWORD2="+name+"&KEYWORD3="+twoname);
		shareUtils.initShareParams(model);
		dlg = new AlertDialog.Builder(this).create();
		dlg.setCanceledOnTouchOutside(true);
		dlg.show();
		Window window = dlg.getWindow();
		// The custom layout is installed on the window after show(), and the four share rows are
		// then looked up in that window rather than in the activity.
		window.setContentView(R.layout.share_dialog);
		LinearLayout share_weixin = (LinearLayout) window
				.findViewById(R.id.share_weixin);
		LinearLayout share_weixin_pengyouquan = (LinearLayout) window
				.findViewById(R.id.share_weixin_pengyouquan);
		LinearLayout share_qq = (LinearLayout) window
				.findViewById(R.id.share_qq);
		LinearLayout share_qqZone = (LinearLayout) window
				.findViewById(R.id.share_qqZone);
		// The index handed to ShareUtils.share selects the target, numbered 0 to 3 in the order of
		// these four rows.
		share_weixin.setOnClickListener(new ShareItemClickListener(0));
		share_weixin_pengyouquan.setOnClickListener(new ShareItemClickListener(
				1));
		share_qq.setOnClickListener(new ShareItemClickListener(2));
		share_qqZone.setOnClickListener(new ShareItemClickListener(3));
	}
	public void clickLeft(View view) {
		finish();
	}
	/**
	 * 初始化UI
	 */
	private void init() {
		// 加载的时候用到
		dialog = new ProgressDialog(NongyaolistActivity.this);
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Touching outside cannot close the spinner, so it stays up until onPostExecute dismisses
		// it.
		dialog.setCanceledOnTouchOutside(false);
		// 无数据
		ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
		
		ll_noshuju = (LinearLayout)findViewById(R.id.ll_noshuju);
		ll_youshuju = (LinearLayout)findViewById(R.id.ll_youshuju);
		et_tongymc_fl = (EditText)findViewById(R.id.et_tongymc_fl);
		et_name_fl = (EditText)findViewById(R.id.et_name_fl);
		et_dengji_fl = (EditText)findViewById(R.id.et_dengji_fl);
		et_dengji_fl.setText(zhenghao);
		et_name_fl.setText(name);
		et_tongymc_fl.setText(twoname);
		// 下拉刷新
		pull_list_view = (PullToRefreshListView) findViewById(R.id.pull_list_view);
		pull_list_view
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// Pulling down restarts at page 1; pulling up raises pageIndex before the
						// task runs, so after the first page doInBackground sends pageNum 2.
						if (pull_list_view.hasPullFromTop()) {// 下拉刷新加载
							pageIndex = 1;
							new Metz().execute();
						} else {// 上拉刷新加载
							pageIndex++;
							new Metz().execute();
						}
					}
				});
		// UIL
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.default_img) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.default_img) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
				.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dock_right_tv:// 分享
			showShareDialog();
			break;
		case R.id.ll_anniu:
			// The form text is copied into the query fields, so later pages and the share link use
			// the new terms.
			zhenghao = et_dengji_fl.getText().toString();
			name = et_name_fl.getText().toString();
			twoname = et_tongymc_fl.getText().toString();
			// At least one term must be non-empty; otherwise a toast is shown and the current
			// results stay as they are.
			if(zhenghao.equals("") && name.equals("") && twoname.equals("") ){
				Toast.makeText(NongyaolistActivity.this, "最少一个查询条件不能为空,请正确填写", Toast.LENGTH_LONG).show();
				break;
			}
			pageIndex = 1;
			new Metz().execute();
			break;
		default:
			break;
		}
	}
	/**
	 * 异步
	 * 
	 */
	private class Metz extends AsyncTask<String, String, String> {
		/**
		 * msg keeps the server's message for the failure toast, and flag marks a missing network
		 * so doInBackground skips the request. newItems gathers this page's rows off the UI thread
		 * and is merged into the shared list only in onPostExecute.
		 */
		private String msg = "";
		private String NET_WORK = "network";
		private boolean flag;
		private ArrayList<Nongyao> newItems = new ArrayList<Nongyao>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(NongyaolistActivity.this)) 
				flag = true;
			// On page 1 the shared list is emptied before the request, so a new search or a
			// pull-down replaces the rows instead of appending to them; later pages show no
			// dialog.
			if (pageIndex == 1) {
			    dialog.show();
				itemListArray.clear();
				if (adapter != null)
					adapter.notifyDataSetChanged();
			}
		}
		@Override
		protected String doInBackground(String... params) {
			// The result is "network" when offline, "n" when the code is not "1" or any step
			// throws (request, JSON parsing, missing key), and "y" otherwise.
			if (flag) 
				return NET_WORK;
			else {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("KEYWORD1", zhenghao);
				map.put("KEYWORD2", name);
				map.put("KEYWORD3", twoname);
				map.put("pageNum", pageIndex + "");
				try {
					String json = HttpTool.post4Http(
							"findNongYao", map);
					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String code = ob.getString("code");
					msg = ob.getString("message");
					// url and msg are read before the code check, so they update even on a failed
					// code. If either key is missing, getString throws and the result becomes "n".
					url = ob.getString("url");
					if ("1".equals(code)) {
						// Rows sit under data.object, and each array element is turned into a
						// Nongyao by Nongyao.getInstance.
						JSONArray ayyay = ob.getJSONObject("data").getJSONArray("object");
						for (int i = 0; i < ayyay.length(); i++) { 
							newItems.add(Nongyao.getInstance(ayyay.getJSONObject(i)));
						}
					} else {// 1为获取成功,其他为失败
						return "n";
					}
				} catch (Exception e) {
					e.printStackTrace();
					return "n";
				}
			}
			return "y";
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dismiss also runs for later pages, where the dialog was never shown.
			dialog.dismiss();
			pull_list_view.onRefreshComplete();
			// A later page that failed or brought no rows is asked for again on the next pull.
			if ((!"y".equals(result) || newItems.isEmpty()) && pageIndex > 1)
				pageIndex--;
			if (NET_WORK.equals(result)) {
				MyToast.show(NongyaolistActivity.this, "当前网络不可用", 0);
			} else if ("y".equals(result)) {// 请求数据
				itemListArray.addAll(newItems);
				if (adapter != null)
					adapter.notifyDataSetChanged();
				// The check is on the whole list, so if page 2 is empty while page 1 rows remain,
				// the results view stays visible.
				if (itemListArray.size() > 0) {// 有数据
					ll_youshuju.setVisibility(View.VISIBLE);
					ll_noshuju.setVisibility(View.GONE);
					// The share button appears only in the no-results state, which matches the
					// "not found" title set in showShareDialog.
					dock_right_tv.setVisibility(View.GONE);
					// Until this message has created the adapter, the notifyDataSetChanged call
					// above does nothing.
					handler.sendEmptyMessage(1);
				} else {// 无数据
					ll_youshuju.setVisibility(View.GONE);
					ll_noshuju.setVisibility(View.VISIBLE);
					dock_right_tv.setVisibility(View.VISIBLE);
					//把以前的赋进去
					et_dengji_fl.setText(zhenghao);
					et_name_fl.setText(name);
					et_tongymc_fl.setText(twoname);
				}
			} else if ("n".equals(result)) {// 获取失败
				MyToast.show(NongyaolistActivity.this, msg, 0);
			}
		}
	}
	/**
	 * 农药列表适配器
	 * 
	 */
	private class Wo_fatieAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return itemListArray.size();
		}
		@Override
		public Object getItem(int position) {
			// getItem returns the position itself rather than a Nongyao; rows read itemListArray
			// directly.
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, so the text views are looked up on each call and a new listener
			// is set, which makes a reused row open its current position.
			if (convertView == null) {
				convertView = View.inflate(NongyaolistActivity.this,
						R.layout.chaxunitem, null);
			}
			TextView tv_one = (TextView) convertView.findViewById(R.id.tv_one);
			TextView tv_two = (TextView) convertView.findViewById(R.id.tv_two);
			TextView tv_three = (TextView) convertView.findViewById(R.id.tv_three);
			tv_one.setText(itemListArray.get(position).getREGISTER_NUMBER());//登记证号
			// The name is shown with its level in parentheses; name "X" and level "Y" display as
			// "X(Y)".
			tv_two.setText(itemListArray.get(position).getNAME()+"("+itemListArray.get(position).getLEVEL()+")");//农药名称
			tv_three.setText(itemListArray.get(position).getENAME());//成分名称
			convertView.setOnClickListener(new ItemClickListener(position));
			return convertView;
		}
		private class ItemClickListener implements View.OnClickListener {
			private int position;

			public ItemClickListener(int position) {
				this.position = position;
			}

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(NongyaolistActivity.this,Nongyaodetail.class);
				// The detail screen receives only the row's NONGYAO_ID, read from the list at
				// click time.
				intent.putExtra("NONGYAO_ID", itemListArray.get(position).getNONGYAO_ID());
				startActivity(intent);
			}
		}
	}
	private class ShareItemClickListener implements View.OnClickListener {
		private int position;

		public ShareItemClickListener(int position) {
			this.position = position;
		}
		@Override
		public void onClick(View arg0) {
			// It uses the shareUtils and dlg created by the latest showShareDialog call, which
			// also set the share parameters.
			shareUtils.share(position);
			dlg.dismiss();
		}
	}
}
