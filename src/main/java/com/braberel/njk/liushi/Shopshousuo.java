/*
 * Fetches a product list in the background and shows each product name as a tappable tag in a flow
 * layout; tapping a tag opens a detail screen for that product. onCreate runs init to bind the
 * views and build the progress dialog, then starts getshopitem. The task checks the network and
 * shows the dialog, posts the "findProducet" request off the main thread, and fills itemListArray.
 * Its result code then decides whether initChildViews builds the tags or a toast appears. Tag
 * clicks read itemListArray by the tag's position, so list order and tag order must stay the same.
 */
package com.braberel.njk.liushi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.braberel.naobaopina.Newbaopin_detail_ceshi;
import com.braberel.njk.R;
import com.braberel.other.bean.Shopsousuo;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Shopshousuo extends Activity implements View.OnClickListener{
	private ImageView dock_left_iv;
	private TextView dock_center_tv;
	private ProgressDialog dialog;
	private XCFlowLayout mFlowLayout;
	/**
	 * Written by the background thread in doInBackground and read on the main thread in
	 * initChildViews and the tag clicks. Position i in this list is the product behind the tag
	 * whose tag value is i.
	 */
	private ArrayList<Shopsousuo> itemListArray = new ArrayList<Shopsousuo>();
	private Context mContext = null;
	private List<TextView> tvs = null;
	private TextView tview;
	private String id;
	/**
	 * Held so onDestroy can cancel the fetch if the screen closes before it finishes.
	 */
	private getshopitem task;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopshousuo);
		// init must come before the task starts, because onPreExecute calls dialog.show() and
		// dialog is only created in init.
		init();
		task = new getshopitem();
		task.execute();
	}

	@Override
	protected void onDestroy() {
		if (task != null) {
			// Cancelling with interruption stops the request thread. By the AsyncTask contract,
			// onPostExecute is then not called, so no tags are added to a destroyed screen.
			task.cancel(true);
		}
		// Dismissing a dialog that is still showing keeps it from outliving its window when the
		// activity goes away.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
	}

	private void init() {
		mFlowLayout = (XCFlowLayout) findViewById(R.id.id_flowlayout);
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("搜索商品");
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Only touches outside the dialog are blocked; the back key can still cancel it, and the
		// request keeps running.
		dialog.setCanceledOnTouchOutside(false);
	}
	public void clickLeft(View view) {
		finish();
		overridePendingTransition(R.anim.translate_out_back, R.anim.translate_in_back);

	}

	public void onBackPressed() {
		super.onBackPressed();
		// Routes the back key through clickLeft so it plays the same exit animation as the back
		// icon.
		clickLeft(null);
	}
	
	private void initChildViews() {
		// 初始化子视图
		LayoutInflater mInflater = LayoutInflater.from(Shopshousuo.this);
		// An empty list adds no tags. Each tag stores its list index, so the third product gets
		// tag 2, which the click listener later uses to find it again.
		for (int i = 0; i < itemListArray.size(); i++) {
			tview = (TextView) mInflater.inflate(
					R.layout.soushuoitem, mFlowLayout, false);
			// tview is reused on every pass, so after the loop it holds only the last tag added.
			tview.setText((String) itemListArray.get(i).getPRODUCT_NAME());
			tview.setTag(i);
			tview.setOnClickListener(new tagClickListener());
			mFlowLayout.addView(tview);
		}
	}
	
	@Override
	public void onClick(View v) {
		v.getId();
	}
	/**
	 * TextView标签点击事件
	 * 
	 */
	private class tagClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The tag was set as an Integer in initChildViews, so the toString/valueOf round trip
			// gives back the list index.
			int index = Integer.valueOf(v.getTag().toString());
			// Every branch passes the tapped product's id and name, at the same index as the tag.
			// Cases 0 to 30 are spelled out, and larger indices fall to default. For example, tag
			// 35 in a 40-item list opens item 35.
			switch (index) {
			case 0:
				// The product id travels under the key "goods_id" and the display name under
				// "name".
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(0).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(0).getPRODUCT_NAME()));
				break;
			case 1:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(1).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(1).getPRODUCT_NAME()));
				break;
			case 2:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(2).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(2).getPRODUCT_NAME()));
				break;
			case 3:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(3).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(3).getPRODUCT_NAME()));
				break;
			case 4:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(4).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(4).getPRODUCT_NAME()));
				break;
			case 5:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(5).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(5).getPRODUCT_NAME()));
				break;
			case 6:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(6).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(6).getPRODUCT_NAME()));
				break;
			case 7:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(7).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(7).getPRODUCT_NAME()));
				break;
			case 8:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(8).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(8).getPRODUCT_NAME()));
				break;
			case 9:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(9).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(9).getPRODUCT_NAME()));
				break;
			case 10:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(10).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(10).getPRODUCT_NAME()));
				break;
			case 11:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(11).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(11).getPRODUCT_NAME()));
				break;
			case 12:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(12).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(12).getPRODUCT_NAME()));
				break;
			case 13:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(13).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(13).getPRODUCT_NAME()));
				break;
			case 14:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(14).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(14).getPRODUCT_NAME()));
				break;
			case 15:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(15).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(15).getPRODUCT_NAME()));
				break;
			case 16:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(16).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(16).getPRODUCT_NAME()));
				break;
			case 17:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(17).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(17).getPRODUCT_NAME()));
				break;
			case 18:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(18).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(18).getPRODUCT_NAME()));
				break;
			case 19:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(19).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(19).getPRODUCT_NAME()));
				break;
			case 20:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(20).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(20).getPRODUCT_NAME()));
				break;
			case 21:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(21).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(21).getPRODUCT_NAME()));
				break;
			case 22:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(22).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(22).getPRODUCT_NAME()));
				break;
			case 23:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(23).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(23).getPRODUCT_NAME()));
				break;
			case 24:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(24).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(24).getPRODUCT_NAME()));
				break;
			case 25:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(25).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(25).getPRODUCT_NAME()));
				break;
			case 26:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(26).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(26).getPRODUCT_NAME()));
				break;
			case 27:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(27).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(27).getPRODUCT_NAME()));
				break;
			case 28:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(28).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(28).getPRODUCT_NAME()));
				break;
			case 29:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(29).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(29).getPRODUCT_NAME()));
				break;
			case 30:
				startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
				.putExtra("goods_id",itemListArray.get(30).getPRODUCT_ID())
				.putExtra("name", itemListArray.get(30).getPRODUCT_NAME()));
				break;
			default:
				// 超过 30 的标签同样打开对应商品
				if(index < itemListArray.size()){
					startActivity(new Intent(Shopshousuo.this,Newbaopin_detail_ceshi.class)
					.putExtra("goods_id",itemListArray.get(index).getPRODUCT_ID())
					.putExtra("name", itemListArray.get(index).getPRODUCT_NAME()));
				}
				break;
			}
		}
	}
	/**
	 * Reports its outcome as a string: "network" when there is no connection, "y" when items were
	 * loaded, and "n" on any failure. onPostExecute switches on that value.
	 */
	private class getshopitem extends AsyncTask<String, String, String> {
		private String msg = null;
		/**
		 * Set on the main thread in onPreExecute and read in doInBackground. AsyncTask runs
		 * onPreExecute first, so the value is settled before the background step reads it.
		 */
		private boolean flag;
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// With no network the request is skipped entirely, and doInBackground returns
			// "network" at once.
			if (!Utils.isOpenNetwork(Shopshousuo.this)) {
				flag = true;
			}
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Starts as the failure code, so any path that does not reach success reports "n".
			String result = "n";
			if (flag) {
				result = NET_WORK;
			} else {
				// The request is sent with no parameters, so it asks for the full list.
				HashMap<String, String> param = new HashMap<String, String>();
				try {
					String json = HttpTool.post3Http(
							"findProducet", param);
					LogUtil.i("shop", json);
					// The response is expected to be an object with "code", "message" and "data".
					// A missing key throws and lands in the catch below.
					JSONObject ob = new JSONObject(json);
					String code = ob.getString("code");
					// The server message is read before the code is checked. If parsing throws,
					// msg is replaced with a fixed failure text.
					msg = ob.getString("message");
					// Only the string "1" counts as success. On every "n" path, msg ends up as the
					// fixed failure text, so the server's message is never the one shown.
					if ("1".equals(code)) {
						JSONArray ayyay = ob.getJSONArray("data");
						for (int i = 0; i < ayyay.length(); i++) {
							// Items are appended to the list without clearing it first. This is
							// fine because the task runs once per onCreate.
							itemListArray.add(Shopsousuo.getInstance(ayyay
									.getJSONObject(i)));
						}
						result = "y";
					} else {
						msg = "获取失败";
						result = "n";
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg = "获取失败";
					result = "n";
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dialog is dismissed before the branch, so it closes whatever the outcome.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(Shopshousuo.this, "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				// Tags are built only after the list is complete, on the main thread.
				initChildViews();
			} else if ("n".equals(result)) {
				// msg holds the fixed failure text set on the failure paths of doInBackground.
				MyToast.show(Shopshousuo.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}
}
