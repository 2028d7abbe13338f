/*
 * Shows a paged, pull-to-refresh list of topics for the user id passed in the intent extra "uid".
 * The getList task posts that id and the current page number to findCollectionSpecial and parses
 * the returned data array into Wo_gzzhuanti rows on a background thread. It then appends those
 * rows to entitys on the UI thread, and the handler creates the adapter after the first successful
 * load. pageIndex is shared by the refresh listener and the task: a pull from the top resets it to
 * 1 so the list is cleared, a pull from the bottom advances it, and a failed page rolls it back.
 * Tapping a row opens Zhuantidetail for that topic.
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.braberel.newshequ.Zhuantidetail;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Wo_gzzhuanti;
import com.braberel.other.bean.ZhuanTiEntity;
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
import org.json.JSONObject;

/**
 * 关注的专题
 * 
 */
public class GZDZTActivity extends Activity
{
	/**
	 * Spinner shown only when page 1 starts loading; both tasks dismiss it in onPostExecute.
	 */
	private ProgressDialog dialog;
	private PullToRefreshListView pull_list_view;

	private LinearLayout ll_no_data;

	/**
	 * One-based page number sent as pageNum. Only the refresh listener and getList's rollback
	 * change it, both on the UI thread.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;

	private ListAdapter adapter;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Built in initView, which runs before any load can reach getView.
	 */
	private DisplayImageOptions options;

	/**
	 * Rows the adapter shows. They are cleared when page 1 starts and appended when a task
	 * finishes, both on the UI thread.
	 */
	private ArrayList<Wo_gzzhuanti> entitys = new ArrayList<Wo_gzzhuanti>();
	private String uid;
	
	private ArrayList<ZhuanTiEntity> zhuanTiEntities = new ArrayList<ZhuanTiEntity>();
    private ImageView dock_left_iv;
    private TextView dock_center_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wo_fatie);
		// Sent unchanged as USER_ID; it is null if the extra is absent.
		uid = getIntent().getStringExtra("uid") ;
		initTitleView();
		initView();
		// First load runs with pageIndex 1, so it shows the dialog and starts from an empty list.
		new getList().execute();
		
	}

    private void initTitleView(){
        dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
        dock_left_iv.setImageResource(R.drawable.back);
        dock_left_iv.setVisibility(View.VISIBLE);
        dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
        dock_center_tv.setText("关注的专题");
    }
    
    public void clickLeft(View v){
        finish(); 
    }
	
	private void initView() {
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);

		ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
		pull_list_view = (PullToRefreshListView) findViewById(R.id.pull_list_view);
		pull_list_view
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// Example: with pages 1 and 2 shown, a pull from the bottom makes
						// pageIndex 3 and requests page 3. A pull from the top sets it to 1 and
						// reloads from scratch.
						if (pull_list_view.hasPullFromTop()) {
							// 刷新
							pageIndex = 1;
						} else {
							// 加载
							pageIndex++;
						}
						new getList().execute();
					}
				});

		// Stub, empty-URI and failure images are all default_img. RGB_565 uses 2 bytes per pixel
		// instead of ARGB_8888's 4.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
	}
	
	/**
	 * Receives a message only after a successful load. The adapter is created and attached the
	 * first time, so until one page succeeds the list has no adapter and the adapter != null
	 * checks in getList skip notification.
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
		};
	};


	private class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return entitys.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the row; code that needs the row reads entitys
			// directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row view. Every field is rebound below, so values left from the
			// row it showed before are overwritten.
			if (convertView == null) {
				convertView = View.inflate(GZDZTActivity.this,R.layout.zhuantiitem , null) ;
			}
			CircleImageView civ = (CircleImageView)convertView.findViewById(R.id.civ) ;
			TextView tv_top_name = (TextView)convertView.findViewById(R.id.tv_top_name) ;
			TextView shanchu = (TextView)convertView.findViewById(R.id.shanchu) ;
			TextView top_ztname = (TextView)convertView.findViewById(R.id.top_ztname) ;
			TextView top_jianjie = (TextView)convertView.findViewById(R.id.top_jianjie) ;
			TextView top_tiezi = (TextView)convertView.findViewById(R.id.top_tiezi) ;
			TextView top_pinglun = (TextView)convertView.findViewById(R.id.top_pinglun) ;
			
			imageLoader.displayImage(entitys.get(position).getIMG(), civ,options) ;
			tv_top_name.setText(entitys.get(position).getNAME()) ;
			top_ztname.setText(entitys.get(position).getSPECIAL()) ;
			top_jianjie.setText(entitys.get(position).getMESSAGE()) ;
			top_tiezi.setText("帖子  "+entitys.get(position).getVIEWS()) ;
			top_pinglun.setText(entitys.get(position).getHUIFU()) ;
			// A new listener on each bind, so a click uses the position this view shows now, not
			// the one it was first inflated for.
			convertView.setOnClickListener(new ZhuanTiClickListener(position));
			return convertView;
		}

	}

	private class ZhuanTiClickListener implements View.OnClickListener {


		/**
		 * Captured at bind time and used to index entitys when the row is clicked.
		 */
		private int position;
		public ZhuanTiClickListener(int position) {
			this.position = position;
		}
		@Override
		public void onClick(View arg0) {
			// The detail screen receives FID, the SPECIAL field under the key NAME and the topic's owner as FUid.
			startActivity(new Intent(GZDZTActivity.this,Zhuantidetail.class).putExtra("FID", entitys.get(position).getFID()).putExtra("NAME", entitys.get(position).getSPECIAL()).putExtra("FUid", entitys.get(position).getUSER_ID()));
		}
	
	}

	// 数据请求
	private class getList extends AsyncTask<String, String, String> {
		/**
		 * Set on the UI thread in onPreExecute when there is no network. doInBackground then skips
		 * the request and returns NET_WORK.
		 */
		private boolean flag;
		/**
		 * Filled off the main thread so that entitys, which the adapter reads, only changes in
		 * onPostExecute.
		 */
		private ArrayList<Wo_gzzhuanti> loaded = new ArrayList<Wo_gzzhuanti>();
		private String msg = "获取失败";
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(GZDZTActivity.this)) {
				flag = true;
			}
			// Page 1 means a fresh load. Old rows are dropped and the list is notified at once, so
			// it never indexes past the now-empty list.
			if (pageIndex == 1) {
				dialog.show();
				entitys.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		protected String doInBackground(String... arg0) {
			if (flag) {
				return NET_WORK;
			} else {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("USER_ID", uid);
				map.put("pageNum", pageIndex+"");
				try {
					String json = HttpTool.post4Http("findCollectionSpecial",
							map);
					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					// Only code "1" counts as success. A missing code or message key throws and
					// lands in the catch, which returns "n".
					String code = ob.getString("code");
					msg = ob.getString("message");
					if ("1".equals(code)) {
						// Here data is an array at the top level of the response object.
						JSONArray ayyay = ob.getJSONArray("data");
						for (int i = 0; i < ayyay.length(); i++) {
							loaded.add(Wo_gzzhuanti.getInstance(ayyay.getJSONObject(i)));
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
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// Runs whatever the result. On failure, loaded holds only the rows parsed before the
			// error, often none.
			entitys.addAll(loaded);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			// Undoes the page advanced by a pull from the bottom, so the next pull retries it. For
			// example, pageIndex 3 with a failed result becomes 2. Page 1 is never decremented.
			if (!"y".equals(result) && pageIndex > 1) {
				pageIndex--;
			}

			// The empty-state view follows the row count after the merge.
			if (entitys.size() == 0) {
				ll_no_data.setVisibility(View.VISIBLE);
			} else {
				ll_no_data.setVisibility(View.GONE);
			}

			// Ends the pull animation when a pull started this load. Loads from onCreate or Xiugai
			// have no refresh in progress.
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}

			if (NET_WORK.equals(result)) {
				MyToast.show(GZDZTActivity.this, "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				// Going through the handler creates the adapter on the first success; later
				// successes just notify it again.
				handler.sendEmptyMessage(0);
			} else if ("n".equals(result)) {

			}
		}

	}
	
	/**
	 * Posts a status change for one topic. execute must get the topic FID as the first argument
	 * and the STATUS value as the second, and the user id comes from Common.currUser. On success
	 * it reruns getList with the current pageIndex and shows the server message.
	 */
	private class Xiugai extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(GZDZTActivity.this)) {
				flag = true;
			}
			// Shows the dialog only on page 1, the same rule getList uses.
			if (pageIndex == 1) {
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(String... arg0) {
			if (flag) {
				return NET_WORK;
			} else {
				HashMap<String, String> map = new HashMap<String, String>();
				// Uses the logged-in user from Common.currUser, not the uid extra used by getList.
				map.put("USER_ID", Common.currUser.getUSER_ID());
				map.put("FID", arg0[0]);
				map.put("STATUS", arg0[1]);
				try {
					String json = HttpTool.post4Http("PostSpecial", map);
					LogUtil.i("findQuanBu",json);
					JSONObject ob = new JSONObject(json);
					String code = ob.getString("code");
					msg = ob.getString("message");
					if ("1".equals(code)) {
						return "y";
					} else {
						return "n";
					}
				} catch (Exception e) {
					e.printStackTrace();
					return "n";
				}
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if (NET_WORK.equals(result)) {
				MyToast.show(GZDZTActivity.this, "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				new getList().execute();
				MyToast.show(GZDZTActivity.this, msg, 0);
			} else if ("n".equals(result)) {

			}
		}

	}

}
