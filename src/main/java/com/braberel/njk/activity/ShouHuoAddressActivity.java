/*
 * Shows the signed-in user's delivery addresses in a pull-to-refresh list and lets the user add,
 * edit, delete or make one the default. Each load runs in getList, an AsyncTask: onPreExecute
 * checks the network on the UI thread, doInBackground posts the user id and parses rows off it,
 * and onPostExecute merges them into the shared entities list before the handler attaches or
 * refreshes ListAdapter. SetupTask and DelTask post one address id, and on success they start
 * getList again so the list shows the server's state. All three tasks share one ProgressDialog and
 * report back with the strings "y", "n" or "network".
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.braberel.newbaopin.New_Address_activity;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.ShouHuoAddressEntity;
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

public class ShouHuoAddressActivity extends Activity{
	private ImageView dock_left_iv;
	private TextView dock_center_tv,dock_right_tv;
	private ListAdapter adapter;
	private LinearLayout no_data;
	private ProgressDialog dialog;
	private PullToRefreshListView pull_list_view;
	/**
	 * Paging state. A pull from the top resets pageIndex to 1, and a pull from the bottom may only
	 * advance it while it stays at or below pageTotal.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;
	/**
	 * Taken from the launching intent's "index" extra, 0 by default. When it is 0, tapping a row
	 * returns that address to the caller instead of only showing it.
	 */
	private int index;
	/**
	 * Backs the adapter. It is only changed on the UI thread: getList clears it in onPreExecute on
	 * page 1 and appends rows in onPostExecute.
	 */
	private ArrayList<ShouHuoAddressEntity> entities = new ArrayList<ShouHuoAddressEntity>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shouhuodizhi);
		initTitleBar();
		initView();
	}
	private void initTitleBar() {
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("收货地址");
		dock_right_tv = (TextView) findViewById(R.id.dock_right_tv);
		dock_right_tv.setText("添加");
		dock_right_tv.setVisibility(View.VISIBLE);
		index = getIntent().getIntExtra("index", 0);
	}
	public void clickLeft(View v){
		this.finish();
		overridePendingTransition(R.anim.translate_out_back, R.anim.translate_in_back);
	}
	@Override
	public void onBackPressed() {
		// Plays the same reverse slide as clickLeft, so leaving by the back key and leaving by the
		// title-bar arrow look alike.
		super.onBackPressed();
		overridePendingTransition(R.anim.translate_out_back, R.anim.translate_in_back);
	}
	/**
	 * The add screen returns here through onResume, which reloads the list, so a new address shows
	 * up without manual refresh.
	 */
	public void clickRight(View v){
		Intent intent = new Intent(this,New_Address_activity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
	}
	private void initView() {
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		pull_list_view = (PullToRefreshListView) findViewById(R.id.pull_list_view_0);
		pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if(pull_list_view.hasPullFromTop()){
					pageIndex = 1;
					new getList().execute();
				}else{
					// With the initial pageTotal of 1, a pull from the bottom on page 1 tests 2 <=
					// 1, which fails, so the last-page toast is shown and no request is made.
					if(pageIndex + 1 <= pageTotal){
						pageIndex++;
						new getList().execute();
					}else{
						MyToast.show(ShouHuoAddressActivity.this, "已经是最后一页", Toast.LENGTH_SHORT);
						// Without this call the footer spinner would keep running, because no task
						// is started that would end the refresh.
						pull_list_view.onRefreshComplete();
					}					
				}
			}
		});
		no_data = (LinearLayout) findViewById(R.id.ll_no_data);
	}
	
	@Override
	protected void onResume() {
		// Runs on first display and on every return from the add or edit screens, so the list
		// always shows fresh server data.
		super.onResume();
		new getList().execute();
	}
	
	/**
	 * Message 0 is sent after each getList completes. The first one builds the adapter and
	 * attaches it to the inner ListView, and later ones only notify it.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if(adapter == null){
					adapter = new ListAdapter();
					((ListView)pull_list_view.getRefreshableView()).setAdapter(adapter);
				}else{
					adapter.notifyDataSetChanged();
				}
				break;
			}
			
		};
	};
	private class ListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return entities.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the entity. Callers read rows straight from
			// entities.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int p, View convertView, ViewGroup parent) {
			final int position = p;
			if(convertView == null){
				convertView = View.inflate(ShouHuoAddressActivity.this, R.layout.activity_shouhuodizhi_item, null);
			}
			LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.top);
			TextView name = (TextView) convertView.findViewById(R.id.name);
			TextView phone = (TextView) convertView.findViewById(R.id.phone);
			TextView address = (TextView) convertView.findViewById(R.id.address);
			LinearLayout setup = (LinearLayout) convertView.findViewById(R.id.setup);
			LinearLayout modify = (LinearLayout) convertView.findViewById(R.id.modify);
			LinearLayout delete = (LinearLayout) convertView.findViewById(R.id.delete);
			CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkBox1);
			name.setText("收货人："+entities.get(position).getConsignee());
			phone.setText("手机号："+entities.get(position).getTel());
			address.setText("地址："+entities.get(position).getMainaddress()+entities.get(position).getAddress());
			// Only the first row can show as default, and only when its default_address is "1".
			// Every other row is forced unchecked because convertView may be a recycled, checked
			// view.
			if(position == 0 && entities.get(0).getDefault_address().equals("1")){
				checkBox.setChecked(true);
			}else{
				checkBox.setChecked(false);
			}
			// The default row gets no set-default listener, so tapping it does not post a request
			// that would change nothing.
			if(!checkBox.isChecked())
				setup.setOnClickListener(new ClickListener(position,1));
			else
				setup.setOnClickListener(null);
			modify.setOnClickListener(new ClickListener(position,2));
			delete.setOnClickListener(new ClickListener(position,3));
			if(index == 0)
				convertView.setOnClickListener(new ItemClickListener(position));
			return convertView;
		}
		
	}
	
	/**
	 * One listener class serves three buttons. The action code picks the path: 1 posts
	 * set-default, 2 opens the edit screen with the entity, 3 asks to confirm delete.
	 */
	private class ClickListener implements View.OnClickListener{
		private int position;
		private int index;
		public ClickListener(int position,int index) {
			this.position = position;
			this.index = index;
		}
		@Override
		public void onClick(View v) {
			switch (index) {
			case 1:
				new SetupTask().execute(entities.get(position).getId()+"");
				break;
			case 2:
				Intent intent = new Intent(ShouHuoAddressActivity.this,AddShouHuoAddressActivity.class);
				// putExtra only accepts the entity because it is Serializable or Parcelable. The
				// edit screen receives its own copy, and changes come back only through the reload
				// in onResume.
				intent.putExtra("entity", entities.get(position));
				startActivity(intent);
				overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
				break;
			case 3:
				showAlterDialog(position);
				break;
			}
		}
		
	}
	
	/**
	 * The local Dialog shadows the shared ProgressDialog field inside this method. Delete runs
	 * only from the confirm button. Cancel and touches outside just dismiss the dialog.
	 */
	private void showAlterDialog(int position){
		final int p = position;
		final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
		View view = View.inflate(this, R.layout.alert_dialog, null);
		TextView title = (TextView) view.findViewById(R.id.alert_dialog_title);
		TextView quxiao = (TextView) view.findViewById(R.id.alert_dialog_quxiao);
		TextView queren = (TextView) view.findViewById(R.id.alert_dialog_queding);
		title.setText("确认要删除吗？");
		quxiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		queren.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The id is read when the button is tapped, using the position captured when the
				// dialog was built, so it deletes whichever entity sits at that index.
				new DelTask().execute(entities.get(p).getId()+"");
			}
		});
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
	
	/**
	 * Used only when index is 0. It hands the chosen address back to the caller.
	 */
	private class ItemClickListener implements View.OnClickListener{
		private int position;
		public ItemClickListener(int position) {
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.putExtra("entity", entities.get(position));
			// Result code 10 together with the "entity" extra is what the caller reads. clickLeft
			// then finishes with the back animation.
			setResult(10,intent);
			clickLeft(null);
		}
	}
	
	/**
	 * Posts the chosen address id to the set-default endpoint. Success ("y") reloads the list.
	 * Failure ("n") toasts the server's Msg, or the default text if the request or parsing threw.
	 */
	private class SetupTask extends AsyncTask<String, String, String>{
		private String msg = "加载失败";
		private boolean flag;
		private String NET_WORK = "network";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The network check runs on the UI thread before the background work starts, and the
			// flag makes doInBackground return "network" without sending a request.
			if(!Utils.isOpenNetwork(ShouHuoAddressActivity.this))
				this.flag = true;
			dialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			String flag = "n";
			if(this.flag){
				flag = NET_WORK;
				return flag;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("uid", Common.currUser.getUSER_ID());
			map.put("address_id", params[0]);
			try {
				String  result = HttpTool.post2Http("/ecinterface/index.php?url=address/setDefault", map);
				LogUtil.i(result);
				JSONObject jsonObject = new JSONObject(result);
				// Expects a reply shaped like {"status":{"succeed":"1"}}. A missing key throws,
				// and the catch turns that into "n".
				String status = jsonObject.getJSONObject("status").getString("succeed");
				if("1".equals(status)){
					flag = "y";
				}else{
					flag = "n";
					msg = jsonObject.getString("Msg");
				}
			} catch (Exception e) {
				e.printStackTrace();
				flag = "n";
			}
			return flag;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// Stops a pull-to-refresh spinner that may still be running when this task finishes.
			if(pull_list_view.isRefreshing()){
				pull_list_view.onRefreshComplete();
			}
			if(NET_WORK.equals(result)){
				MyToast.show(ShouHuoAddressActivity.this, "当前网络不可用", Toast.LENGTH_SHORT);
			}else if("y".equals(result)){
				new getList().execute();
			}else if("n".equals(result)){
				MyToast.show(ShouHuoAddressActivity.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}
	
	/**
	 * Same flow as SetupTask against the delete endpoint. A successful delete starts getList,
	 * which clears and reloads the list from page 1 only when pageIndex is 1.
	 */
	private class DelTask extends AsyncTask<String, String, String>{
		private String msg = "加载失败";
		private boolean flag;
		private String NET_WORK = "network";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!Utils.isOpenNetwork(ShouHuoAddressActivity.this))
				this.flag = true;
			dialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			String flag = "n";
			if(this.flag){
				flag = NET_WORK;
				return flag;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("uid", Common.currUser.getUSER_ID());
			map.put("address_id", params[0]);
			try {
				String  result = HttpTool.post2Http("/ecinterface/index.php?url=address/delete", map);
				LogUtil.i(result);
				JSONObject jsonObject = new JSONObject(result);
				String status = jsonObject.getJSONObject("status").getString("succeed");
				if("1".equals(status)){
					flag = "y";
				}else{
					flag = "n";
					msg = jsonObject.getString("Msg");
				}
			} catch (Exception e) {
				e.printStackTrace();
				flag = "n";
			}
			return flag;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if(pull_list_view.isRefreshing()){
				pull_list_view.onRefreshComplete();
			}
			if(NET_WORK.equals(result)){
				MyToast.show(ShouHuoAddressActivity.this, "当前网络不可用", Toast.LENGTH_SHORT);
			}else if("y".equals(result)){
				new getList().execute();
			}else if("n".equals(result)){
				MyToast.show(ShouHuoAddressActivity.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}
	
	/**
	 * Loads the address list for Common.currUser. Rows collect in a per-task list so the
	 * background thread never touches entities.
	 */
	private class getList extends AsyncTask<String, String, String>{
		private ArrayList<ShouHuoAddressEntity> rows = new ArrayList<ShouHuoAddressEntity>();
		private String msg = "加载失败";
		private boolean flag;
		private String NET_WORK = "network";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!Utils.isOpenNetwork(ShouHuoAddressActivity.this))
				this.flag = true;
			dialog.show();
			// Clearing here, on the UI thread and before the request, means a page-1 reload
			// replaces the old rows instead of appending to them. Later pages keep what is already
			// shown.
			if(pageIndex == 1){
				entities.clear();
				if(adapter != null)
					adapter.notifyDataSetChanged();
			}
		}
		@Override
		protected String doInBackground(String... params) {
			String flag = "n";
			if(this.flag){
				flag = NET_WORK;
				return flag;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("uid", Common.currUser.getUSER_ID());
			try {
				String  result = HttpTool.post2Http("/ecinterface/index.php?url=address/list", map);
				LogUtil.i(result);
				JSONObject object = new JSONObject(result);
				// On success every element of "data" is turned into an entity. A bad element
				// throws and yields "n", and any rows parsed before it remain in rows.
				String succeed = object.getJSONObject("status").getString("succeed");
				if("1".equals(succeed)){
					flag = "y";
					// Rows are parsed on the background thread and added to entities in
					// onPostExecute, where the adapter is told of them.
					JSONArray jsonArray = object.getJSONArray("data");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object2 = jsonArray.getJSONObject(i);
						ShouHuoAddressEntity entity = ShouHuoAddressEntity.getInstance(object2);
						rows.add(entity);
					}					
				}else{
					flag = "n";
				}
			} catch (Exception e) {
				e.printStackTrace();
				flag = "n";
			}
			return flag;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if(pull_list_view.isRefreshing()){
				pull_list_view.onRefreshComplete();
			}
			// Rows are appended even when the result is "n" or "network". In those cases rows is
			// empty, or holds only the entries parsed before an exception.
			entities.addAll(rows);
			if(adapter != null)
				adapter.notifyDataSetChanged();
			handler.sendEmptyMessage(0);
			// The empty-data panel shows only on "n" and hides on "y". A "network" result leaves
			// it as it was.
			if(NET_WORK.equals(result)){
				MyToast.show(ShouHuoAddressActivity.this, "当前网络不可用", Toast.LENGTH_SHORT);
			}else if("y".equals(result)){
				no_data.setVisibility(View.GONE);
			}else if("n".equals(result)){
				no_data.setVisibility(View.VISIBLE);
			}
		}
	}
	
}
