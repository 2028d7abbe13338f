/*
 * Shows the shopping cart held in Common.shopCar, refreshes its entries from the server, and lets
 * the user tick items, change quantities, delete ticked items and go on to payment. Two fields are
 * shared by every listener: choseEntity holds the ticked row positions and money holds their
 * running total, so each checkbox, plus/minus, select-all or delete action updates both together.
 * On start, initView launches UpdateDetail when the cart is not empty. A successful load ticks the
 * select-all box, whose listener totals the cart and sends handler message 0, which creates the
 * list adapter. Message 1 closes the progress dialog and then refreshes the list.
 */
package com.braberel.njk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.ShopEntity;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商城购物车
 */
public class ShangChengShopCarActivity extends Activity {
	/**
	 * 列表视图
	 */
	private ListView listview;
	/**
	 * 没有数据
	 */
	private LinearLayout no_data;
	/**
	 * 去结算
	 */
	private TextView gotoPay;
	/**
	 * 标题
	 */
	private TextView dock_center_tv;
	/**
	 * 左侧按钮
	 */
	private ImageView dock_left_iv;
	/**
	 * 删除
	 */
	private TextView dock_right_tv;

	/**
	 * 全选
	 */
	private CheckBox all_chose;
	/**
	 * 总价
	 */
	private TextView all_money;
	/**
	 * 选中商品的合计金额
	 */
	private double money = 0.0;
	/**
	 * 选择的商品的位置
	 */
	private ArrayList<Integer> choseEntity = new ArrayList<Integer>();
	/**
	 * 适配器
	 */
	private ListViewAdapter adapter;
	/**
	 * 显示图片
	 */
	DisplayImageOptions options;

	/**
	 * The title bar is set up first. initView must then build progressDialog before it may start
	 * UpdateDetail, because the task's onPreExecute shows that dialog.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shangcheng_gouwuche);
		initTitleBar();
		initView();
	}

	/**
	 * 初始化标题
	 */
	private void initTitleBar() {
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);

		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("购物车");

		dock_right_tv = (TextView) findViewById(R.id.dock_right_tv);
		dock_right_tv.setText("删除");
		dock_right_tv.setVisibility(View.VISIBLE);
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在删除...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCanceledOnTouchOutside(false);

		no_data = (LinearLayout) findViewById(R.id.ll_no_data);
		listview = (ListView) findViewById(R.id.gouowuche_listview);
		listview.setFocusable(false);
		listview.setFocusableInTouchMode(false);
		gotoPay = (TextView) findViewById(R.id.tv_bottom_add_gouwuche);
		gotoPay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty choseEntity means no row is ticked, so nothing is passed on.
				if (choseEntity.size() == 0) {
					MyToast.show(ShangChengShopCarActivity.this, "请选择要购买的商品", 0);
				} else {
					Intent intent = new Intent(ShangChengShopCarActivity.this,
							ShangChengOrderPaymentActivity.class);

					// The payment screen receives positions in Common.shopCar, not the entities
					// themselves, together with the current total. Request code 10 is matched in
					// onActivityResult.
					intent.putExtra("chose", choseEntity);
					intent.putExtra("money", money);
					startActivityForResult(intent, 10);
					overridePendingTransition(R.anim.translate_in,
							R.anim.translate_out);
				}
			}
		});
		all_money = (TextView) findViewById(R.id.tv_all_money);
		all_chose = (CheckBox) findViewById(R.id.all_chose);
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				// 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.default_img)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.default_img)
				// 设置图片加载/解码过程中错误时候显示的图片
				.cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
				.cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		// An empty cart starts no load, so no adapter is ever created and only the no-data view
		// shows. This also guarantees that UpdateDetail always builds a non-empty id list.
		if (Common.shopCar == null || Common.shopCar.size() == 0) {
			no_data.setVisibility(View.VISIBLE);
		} else {
			no_data.setVisibility(View.GONE);
			new UpdateDetail().execute();
		}
	}

	/**
	 * 适配器
	 */
	private class ListViewAdapter extends BaseAdapter {

		/**
		 * Rows come straight from Common.shopCar by position, and getItem returns the position
		 * itself.
		 */
		@Override
		public int getCount() {
			return Common.shopCar == null ? 0 : Common.shopCar.size();
		}

		@Override
		public Object getItem(int postion) {
			return postion;
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Views are recycled, so every listener and value below is reset on each call, for
			// every row.
			if (convertView == null) {
				
					convertView = View
							.inflate(ShangChengShopCarActivity.this,
									R.layout.shangchengshopcar, null);
			}
			TextView jian = (TextView) convertView.findViewById(R.id.textView2);
			TextView jia = (TextView) convertView.findViewById(R.id.textView4);
			final EditText num_et = (EditText) convertView
					.findViewById(R.id.edittext3);
			// With TYPE_NULL no soft keyboard opens, so the quantity can only change through the
			// minus and plus buttons.
			num_et.setInputType(InputType.TYPE_NULL);
			ImageView iv = (ImageView) convertView
					.findViewById(R.id.iv_activity_shangcheng_item);
			TextView name = (TextView) convertView
					.findViewById(R.id.tv_activity_shangcheng_item_name);
			TextView summaryTv = (TextView) convertView
					.findViewById(R.id.tv_summary);
			TextView addressTv = (TextView) convertView
					.findViewById(R.id.tv_activity_shangcheng_item_dizhi);
			TextView originalPriceTv = (TextView) convertView
					.findViewById(R.id.tv_activity_shangcheng_yuanjia);
			TextView xianjia = (TextView) convertView
					.findViewById(R.id.tv_activity_shangcheng_money);
			TextView zongji = (TextView) convertView
					.findViewById(R.id.tv_activity_shangcheng_zongjiamoney);
			CheckBox item_cb=(CheckBox)convertView.findViewById(R.id.cb_item);
			TextView tv_shuoming= (TextView)convertView.findViewById(R.id.tv_shuoming);
			//设置是否选中监听
			item_cb.setOnCheckedChangeListener(new CheckedChange(position));
			
			// This position's listener is already attached, so setChecked reaches CheckedChange.
			// Its contains checks make the call do nothing when the box already matches
			// choseEntity, which stops money from being counted twice.
			if(choseEntity.contains(position)){
				item_cb.setChecked(true);
			}else{
				item_cb.setChecked(false);
			}
			jian.setOnClickListener(new ReductionClickListener(num_et, position,zongji));// 减
			jia.setOnClickListener(new AddClickListener(num_et, position,zongji));// 加
			num_et.setText(Common.shopCar.get(position).getCount());
			imageLoader.displayImage((Common.shopCar.get(position)
					.getGoods_thumb()), iv, options);

			
			name.setText(Common.shopCar.get(position)
					.getGoods_name());
			tv_shuoming.setText(Common.shopCar.get(position).getRemark());
			xianjia.setText("单价:￥"+Common.shopCar.get(position)
					.getShop_price());
			
			// Price and count are stored as strings, and a value that is not numeric throws
			// NumberFormatException here.
			Double count=Double.parseDouble(Common.shopCar.get(position)
					.getShop_price());
			Double num=Double.parseDouble(Common.shopCar.get(position).getCount());
			// The line total is price × count with two decimals, e.g. 2.5 × 4 shows 10.00.
			zongji.setText("总计:￥"+df.format(count*num));
			return convertView;
		}
	}
	/**
	 * Keeps money and choseEntity in step with one row's checkbox. For example, with price 2.5 and
	 * count 4, ticking adds 10.0 and unticking subtracts 10.0, using whatever count the row holds
	 * at that moment.
	 */
	private class CheckedChange implements OnCheckedChangeListener{

		private int position;
		public CheckedChange(int position) {
			this.position=position;
		}
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			
			if(isChecked){
				// The early return keeps a repeated check from adding the row's total a second
				// time.
				if (choseEntity.contains(this.position)) {
					return;
				}
				money = money
						+ Double.parseDouble(Common.shopCar
								.get(this.position).getShop_price())*Integer.parseInt(Common.shopCar
										.get(this.position).getCount());
				choseEntity.add(this.position);
			}
			else{
				if (!choseEntity.contains(this.position)) {
					return;
				}
				money = money
						- Double.parseDouble(Common.shopCar
								.get(this.position).getShop_price())*Integer.parseInt(Common.shopCar
										.get(this.position).getCount());
				// The cast to Integer makes this remove(Object), which drops the position value
				// rather than the element at that index.
				choseEntity.remove((Integer)this.position);
			}
			all_money.setText("合计:￥"+df.format(money));
		}
		
	}

	/**
	 * 数量输入变化时更新购物车中的数量
	 */
	private class EditTextChangeListener implements TextWatcher {
		private int position;

		public EditTextChangeListener(int position) {
			this.position = position;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s != null && !TextUtils.isEmpty(s.toString())) {
				Common.shopCar.get(position).setCount(s.toString());
				handler.sendEmptyMessage(0);
			}
		}
	}

	/**
	 * Lowers a row's quantity by one, never going below the entity's min_number.
	 */
	private class ReductionClickListener implements OnClickListener {
		private EditText num_et;
		private int position;
		private TextView zongji;

		public ReductionClickListener(EditText num_et, int position,TextView zongji) {
			this.num_et = num_et;
			this.position = position;
			this.zongji = zongji;

		}

		@Override
		public void onClick(View v) {
			String num = num_et.getText().toString();

			if (!TextUtils.isEmpty(num)) {
				int number = Integer.parseInt(num);
				int minnum = Integer.parseInt(Common.shopCar.get(position).getMin_number());
				// For example, with min 2 and the field showing 2, 1 < 2, so a toast appears and
				// the field is reset to 2. The stored count and money stay unchanged.
				if (number - 1 < minnum) {
					MyToast.show(ShangChengShopCarActivity.this, "最少订购数为" + minnum + "件", 0);
					num_et.setText(minnum+"");
					Double total=Double.parseDouble(minnum+"");
					zongji.setText(
							"总计:￥"+total*Double.parseDouble(Common.shopCar.get(position)
											.getShop_price()));
				} else {

					num_et.setText((number - 1)+"");
					Double total=Double.parseDouble((number - 1)+"");
					zongji.setText(
							"总计:￥"+total*Double.parseDouble(Common.shopCar.get(position)
											.getShop_price()));
					
					// The stored count is updated so that later checkbox and select-all totals use
					// the new quantity.
					Common.shopCar.get(position).setCount(num_et.getText()
							.toString());
					
					num_et.setSelection(num_et.getText().length());
					// One unit fewer removes one unit price from a ticked row's share. For
					// example, at price 2.5, going from 4 to 3 lowers money by 2.5.
					if (choseEntity.contains(position)) {
						money = money
								- Double.parseDouble(Common.shopCar
										.get(position).getShop_price());

						all_money.setText("合计:￥" + df.format(money));
					}
				}
			}

		}

	}

	/**
	 * 加按钮点击
	 */
	private class AddClickListener implements OnClickListener {
		/**
		 * 输入框
		 */
		private EditText num_et;
		/**
		 * 位置
		 */
		private int position;
		/**
		 * 当前总价
		 */
		private TextView zongji;

		public AddClickListener(EditText num_et, int position,TextView zongji) {
			this.num_et = num_et;
			this.position = position;
			this.zongji = zongji;
		}

		/**
		 * Raises a row's quantity by one, capped at the entity's goods_number.
		 */
		@Override
		public void onClick(View v) {
			String num = num_et.getText().toString();

			// An empty field becomes "1" and then falls through: the count is saved, and a ticked
			// row adds one unit price.
			if (TextUtils.isEmpty(num)) {
				num_et.setText("1");
			} else {
				int number = Integer.parseInt(num);
				int maxnum = Integer.parseInt(Common.shopCar.get(position)
						.getGoods_number());
				// For example, with maxnum 5 and the field at 5, a toast appears and the method
				// returns before saving the count or changing money.
				if (number + 1 > maxnum) {
					MyToast.show(ShangChengShopCarActivity.this, "库存只剩下"
							+ maxnum + "件", 0);
					num_et.setText(maxnum+"");
					Double total=Double.parseDouble(number+"");

					zongji.setText(
							"总计:￥"+total*Double.parseDouble(Common.shopCar.get(position)
											.getShop_price()));
					return;
				} else {
					num_et.setText((number + 1)+"");
					Double total=Double.parseDouble((number + 1)+"");

					zongji.setText(
							"总计:￥"+total*Double.parseDouble(Common.shopCar.get(position)
											.getShop_price()));
				}
			}
			// This step is reached only on the successful paths, so the entity always holds what
			// the field shows.
			Common.shopCar.get(position).setCount(num_et.getText().toString());
			
			num_et.setSelection(num_et.getText().length());
			if (choseEntity.contains(position)) {
				money = money
						+ Double.parseDouble(Common.shopCar.get(position)
								.getShop_price());
				all_money.setText("合计:￥" + df.format(money));
			}
		}

	}

	/**
	 * 金额转换
	 */
	DecimalFormat df = new DecimalFormat("0.00");

	/**
	 * Request 10 comes from the pay button. Result 100 from the payment screen closes the cart as
	 * well.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10 && resultCode == 100) {
			finish();
		}
	}

	/**
	 * Takes a View so it can act as a click handler. onBackPressed also calls it with null to
	 * apply the back animation.
	 */
	public void clickLeft(View v) {
		this.finish();
		overridePendingTransition(R.anim.translate_out_back,
				R.anim.translate_in_back);
	}

	public void clickRight(View v) {
     showAlterDialog();
	}
	/**
	 * Builds the custom confirmation dialog. Only its confirm button runs the removal of ticked
	 * rows.
	 */
	private void showAlterDialog(){
		final Dialog dialog=new Dialog(this,R.style.Theme_dialog);
		View view=View.inflate(this, R.layout.alert_dialog, null);
		TextView title=(TextView)view.findViewById(R.id.alert_dialog_title);
		TextView quxiao=(TextView)view.findViewById(R.id.alert_dialog_quxiao);
		TextView queren=(TextView)view.findViewById(R.id.alert_dialog_queding);
		title.setText("确认要删除吗？");
		quxiao.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		queren.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				progressDialog.show();
				progressDialog.setMessage("正在删除...");
				// Entities are collected first and removed together, because removing by index one
				// at a time would shift the positions still waiting in choseEntity.
				ArrayList<ShopEntity> removeList=new ArrayList<ShopEntity>();
				for(int i=0;i<choseEntity.size();i++){
					removeList.add(Common.shopCar.get((int)choseEntity.get(i)));
				}
				Common.shopCar.removeAll(removeList);
				// Positions are no longer valid after removal, so the selection and total start
				// over at zero.
				money = 0.0;
				choseEntity.clear();
				all_money.setText("合计:￥0.00");
				// The shortened cart is written to local storage straight away.
				ShopEntity.saveToLocal(Common.shopCar);
				// Message 1 arrives after one second, closes the progress dialog and then
				// refreshes the list through message 0.
				handler.sendEmptyMessageDelayed(1, 1000);
				if (Common.shopCar == null || Common.shopCar.size() == 0) {
					no_data.setVisibility(View.VISIBLE);
				}
				else{
					no_data.setVisibility(View.GONE);
				}
			}
		});
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		clickLeft(null);
	}
	/**
	 * 列表更新
	 */
	private class UpdateDetail extends AsyncTask<String, String, String> {
		/**
		 * 错误信息
		 */
		private String msg = "加载失败";
		private String NET_WORK = "network";
		private ArrayList<ShopEntity> entityes=new ArrayList<ShopEntity>();
		private boolean flag;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// flag is set on the UI thread before the background step and read there to skip the
			// request.
			if (!Utils.isOpenNetwork(ShangChengShopCarActivity.this)) {
				flag = true;
			}
			progressDialog.show();
			progressDialog.setMessage("正在加载...");
		}

		@Override
		protected String doInBackground(String... params) {
			// The network result makes onPostExecute only dismiss the dialog, with no message
			// shown.
			if (flag) {
				return NET_WORK;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			// 获取所有的商品id
			String idList = "";
			for (int i = 0; i < Common.shopCar.size(); i++) {
				idList += Common.shopCar.get(i).getGoods_id() + ",";
			}
			map.put("uid", Common.currUser.getUSER_ID());
			// 这时去掉最后的,
			map.put("goods_id", idList.substring(0, idList.length() - 1));
			LogUtil.i(idList.substring(0, idList.length() - 1));
			try {
				String json = HttpTool.postHttp("/interface/shop_goodsinfolst.php", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				
				// In this response a code of "400" is the success case. Any other code gives "n"
				// with the message "获取失败".
				if ("400".equals(code)) {
					

					JSONArray jsonArray = ob.getJSONArray("data");

					ArrayList<ShopEntity> tempShopCar = new ArrayList<ShopEntity>();
					for (int i = 0; i < jsonArray.length();i++) {
						ShopEntity entity = ShopEntity.getDetailInstance(jsonArray.getJSONObject(i));
						entity.setGallery(jsonArray.getJSONObject(i)
								.getString("gallery"));
						entity.setCollectstatus(jsonArray.getJSONObject(i)
								.getString("collectstatus"));
						entity.setSpec1(jsonArray.getJSONObject(i).getString("spec1"));
						entity.setSpec2(jsonArray.getJSONObject(i).getString("spec2"));
						entity.setSpec3(jsonArray.getJSONObject(i).getString("spec3"));
						entity.setRemark(jsonArray.getJSONObject(i).getString("remark"));
						entity.setMin_number(jsonArray.getJSONObject(i).getString("min_number"));
						// Each refreshed entry starts at its minimum order quantity, not at any
						// count it had before.
						entity.setCount(entity.getMin_number());
						tempShopCar.add(entity);
						choseEntity.add(i);
					}
					// The list is cleared and refilled rather than reassigned, so Common.shopCar
					// keeps pointing to the same list object.
					Common.shopCar.clear();
					Common.shopCar.addAll(tempShopCar);
					ShopEntity.saveToLocal(Common.shopCar);
					
					return "y";
				} else {
					msg = "获取失败";
					return "n";
				}
			} catch (Exception e) {
				// A failed request or a JSON parse error also ends as "n", which shows the default
				// "加载失败" message.
				e.printStackTrace();
				return "n";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			if (NET_WORK.equals(result)) {

			} else if ("y".equals(result)) {
				// The select-all listener is attached only after a successful load.
				// setChecked(true) then fires it, and its message 0 creates the adapter, so a
				// failed load leaves the list empty.
				all_chose.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// The selection is always rebuilt from scratch. Unticking leaves it empty
						// with a total of 0. For example, entries of 2.5 × 4 and 10 × 1 give
						// "合计:￥20.00".
						choseEntity.clear();
						money = 0.0;
						if (isChecked) {
							if (Common.shopCar != null) {
								for (int i = 0; i < Common.shopCar.size(); i++) {
									money = money
											+ Double.parseDouble(Common.shopCar
													.get(i).getShop_price())*Integer.parseInt(Common.shopCar
															.get(i).getCount());
									choseEntity.add(i);
								}
							}

						}
						all_money.setText("合计:￥" + df.format(money));
						handler.sendEmptyMessage(0);
					}
				});
				all_chose.setChecked(true);
			} else if ("n".equals(result)) {
				MyToast.show(ShangChengShopCarActivity.this, msg, 0);
			}
		}
	}

	/**
	 * A single spinner dialog is reused for both loading and deleting, and its message is changed
	 * before each use.
	 */
	private ProgressDialog progressDialog;
	protected ImageLoader imageLoader=ImageLoader.getInstance();
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (adapter == null) {
					adapter = new ListViewAdapter();
					listview.setAdapter(adapter);
				} else {

					adapter.notifyDataSetChanged();

				}
				break;
			case 1:
				progressDialog.dismiss();
				handler.sendEmptyMessage(0);
				break;
			}
		}
	};
}
