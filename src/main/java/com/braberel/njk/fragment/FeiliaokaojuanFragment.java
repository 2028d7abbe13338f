/*
 * Builds the quiz home screen: after creating the view it makes one background request for the
 * current user, which returns the featured paper, the bottom banner, a contact handle and the
 * scrolling notice lines. The background thread stores the results in fields, and onPostExecute
 * applies them: it loads both images and starts a Handler loop that changes the notice text every
 * three seconds until the view is destroyed. Tapping a tile opens the matching quiz screen with
 * values from the last successful load, so until a load succeeds those values are still null.
 */
package com.braberel.njk.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.text.ClipboardManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.kaoshi.Cuotijiexi;
import com.braberel.kaoshi.Paihangbang;
import com.braberel.kaoshi.Shijuan;
import com.braberel.kaoshi.Shoucangkaoti;
import com.braberel.kaoshi.Suijishijuan;
import com.braberel.kaoshi.Weizuokaojuan;
import com.braberel.kaoshi.Yizuokaojuan;
import com.braberel.njk.R;
import com.braberel.njk.activity.Saichengji;
import com.braberel.njk.activity.WebViewContantTitleActivity;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Zhibobean;
import com.calbenor.refresh.PullToRefreshListView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.SharedPreferencesUtil;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 答题
 */
public class FeiliaokaojuanFragment extends Fragment implements
		android.view.View.OnClickListener {

	private View rootView;
	private PullToRefreshListView pull_list_view;
	/**
	 * Starts at 1, so the first load shows the progress dialog and clears the list.
	 */
	private int pageIndex = 1;
	private ArrayList<Zhibobean> entitys = new ArrayList<Zhibobean>();
	private ProgressDialog dialog;
	private DisplayImageOptions options;
	private LinearLayout ll_weizuo, ll_yizuo, ll_shoucang, ll_cuoti, ll_suiji,
			ll_paihang, ll_centent, ll_dati_top, ll_guanggao;
	/**
	 * Filled only by doInBackground once the server returns code "1"; until then they stay null,
	 * and onClick checks two of them before using them.
	 */
	private int topSize = 0;
	private String topimg;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageView dati_top, ll_iv_bootm, iv_saichengji, iv_paihang,img_notice;
	private String WENDA_SHIJUAN_ID, WENDA_SHIJUAN_MIAOSHU, wendaURL,
			WENDA_SHIJUAN_NAME, bootIMG, boot_ID, boot_URL, WEIXIN;
	private String tongzhi, suijicishu,suijimiao;

	private TextSwitcher tv_xinsizansi;
	/**
	 * Notice lines in server order; the Handler shows them one by one in a loop and does nothing
	 * while this is null or empty.
	 */
	private String[] mAdvertisements;
	private String[] mAdvertisements2;
	/**
	 * Grows by one for each notice shown, and modulo the array length it gives the next index; it
	 * is never reset, so a reload picks up where the loop was.
	 */
	private int mSwitcherCount = 0;
	private AnimationDrawable animationDrawable; 

	/**
	 * init must run before the task starts, because onPostExecute uses the dialog, the image views
	 * and the options that init sets up.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.newdatifragment, null);
		init();
		new getList().execute();
		return rootView;
	}

	private void init() {
		dialog = new ProgressDialog(getActivity());
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_img) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.default_img) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.default_img) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		dati_top = (ImageView) rootView.findViewById(R.id.dati_top);
		ll_iv_bootm = (ImageView) rootView.findViewById(R.id.ll_iv_bootm);
		ll_dati_top = (LinearLayout) rootView.findViewById(R.id.ll_dati_top);
		// The banner keeps a fixed aspect ratio against screen width: on a 1080 px screen the
		// height is (int)(1080 * 0.3733333) = 403 px.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) Utils.getScreenWidth(getActivity()),
				(int) ((int) Utils.getScreenWidth(getActivity()) * 0.3733333));
		ll_dati_top.setLayoutParams(lp);
		ll_paihang = (LinearLayout) rootView.findViewById(R.id.ll_paihang);
		ll_centent = (LinearLayout) rootView.findViewById(R.id.ll_centent);
		ll_guanggao = (LinearLayout) rootView.findViewById(R.id.ll_guanggao);
		img_notice = (ImageView) rootView.findViewById(R.id.img_notice);
		img_notice.setImageResource(R.drawable.notices);
		// The cast works only if the notices resource is an animation-list; the animation starts
		// here and keeps running on its own.
		animationDrawable = (AnimationDrawable) img_notice.getDrawable();
		animationDrawable.start();
		ll_weizuo = (LinearLayout) rootView.findViewById(R.id.ll_weizuo);
		ll_weizuo.setOnClickListener(this);
		ll_yizuo = (LinearLayout) rootView.findViewById(R.id.ll_yizuo);
		ll_yizuo.setOnClickListener(this);
		ll_shoucang = (LinearLayout) rootView.findViewById(R.id.ll_shoucang);
		ll_shoucang.setOnClickListener(this);
		ll_cuoti = (LinearLayout) rootView.findViewById(R.id.ll_cuoti);
		ll_cuoti.setOnClickListener(this);
		ll_suiji = (LinearLayout) rootView.findViewById(R.id.ll_suiji);
		ll_suiji.setOnClickListener(this);

		dati_top = (ImageView) rootView.findViewById(R.id.dati_top);
		dati_top.setOnClickListener(this);
		ll_iv_bootm = (ImageView) rootView.findViewById(R.id.ll_iv_bootm);
		ll_iv_bootm.setOnClickListener(this);
		iv_saichengji = (ImageView) rootView.findViewById(R.id.iv_saichengji);
		iv_saichengji.setOnClickListener(this);
		iv_paihang = (ImageView) rootView.findViewById(R.id.iv_paihang);
		iv_paihang.setOnClickListener(this);

		tv_xinsizansi = (TextSwitcher) rootView
				.findViewById(R.id.tv_xinsizansi);
		// The factory gives the switcher its two TextViews, which take turns during the slide
		// animation; the text size is taken in pixels from the dimension resource.
		tv_xinsizansi.setFactory(new ViewSwitcher.ViewFactory() {

			@Override
			public View makeView() {
				TextView tv = new TextView(getActivity());
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
						.getDimension(R.dimen.font_size));
				tv.setTextColor(getActivity().getResources().getColor(
						R.color.tvlunb));

				return tv;
			}
		});
		// 跑马灯文字切换动画
		tv_xinsizansi.setInAnimation(getActivity(), R.anim.slide_in_bottom);
		tv_xinsizansi.setOutAnimation(getActivity(), R.anim.slide_out_up);
	}

	/**
	 * One request for the whole screen: the String result is the outcome code "network", "y" or
	 * "n" that onPostExecute uses to pick a branch.
	 */
	private class getList extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The network check runs on the main thread before any request is made, and
			// doInBackground uses the flag to skip the HTTP call.
			if (!Utils.isOpenNetwork(getActivity())) {
				// 没开网络
				flag = true;
			}
			if (pageIndex == 1) {
				dialog.show();
				entitys.clear();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			} else {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("USER_ID", Common.currUser.getUSER_ID());
				try {
					// Sends USER_ID of the logged-in user; the response must be JSON holding code,
					// message, wenda, guanggao, tongzhi, count, PAOMADING and suijimiao, or the
					// getString and getJSON calls throw.
					String str = HttpTool.post4Http("findZuiXinWenDa", map);
					LogUtil.i(str);
					JSONObject ob = new JSONObject(str);
					String code = ob.getString("code");
					msg = ob.getString("message");
					// Only code "1" reads the payload; any other code returns "n", and msg then
					// holds the server's message for the toast.
					if ("1".equals(code)) {
						JSONObject jj = ob.getJSONObject("wenda");
						JSONObject jjt = ob.getJSONObject("guanggao");
						// 获取顶部图片信息
						
						topimg = jj.getString("IMG");
						WENDA_SHIJUAN_ID = jj.getString("WENDA_SHIJUAN_ID");
						WENDA_SHIJUAN_MIAOSHU = jj
								.getString("WENDA_SHIJUAN_MIAOSHU");
						wendaURL = jj.getString("URL");
						WENDA_SHIJUAN_NAME = jj.getString("WENDA_SHIJUAN_NAME");
						// 底部广告信息获取
						bootIMG = jjt.getString("IMG");
						boot_ID = jjt.getString("ID");
						boot_URL = jjt.getString("URL");
						tongzhi=ob.getString("tongzhi");
						suijicishu=ob.getString("count");
						
						// Each array element is an object whose PAOMADING string goes in order
						// into mAdvertisements; an empty array leaves a zero-length array, and the
						// Handler skips that case.
						JSONArray PAOMADING=ob.getJSONArray("PAOMADING");
						mAdvertisements=new String[PAOMADING.length()];
						for(int i=0;i<PAOMADING.length();i++){
							JSONObject PAOMADING_OBJ = PAOMADING.getJSONObject(i);
							String paomao=PAOMADING_OBJ.getString("PAOMADING");
							mAdvertisements[i]=paomao;
						}
						suijimiao=ob.getString("suijimiao");
						WEIXIN=jjt.getString("WEIXIN");
					
						return "y";
					} else {
						return "n";
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg = "获取失败";
					return "n";
				}
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Dismissed before the branch, so the dialog closes on every outcome.
			dialog.dismiss();
			// A "n" result shows the server message or the failure text.
			if (NET_WORK.equals(result)) {
				MyToast.show(getActivity(), "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				// 设置顶部图片
				imageLoader.displayImage(topimg, dati_top, options);
				// 底部广告图片
				imageLoader.displayImage(bootIMG, ll_iv_bootm, options);
				// Clearing queued messages before sending a new one keeps more than one
				// three-second loop from running after a reload.
				handler.removeMessages(2);
				handler.sendEmptyMessage(2);
			} else if ("n".equals(result)) {
				MyToast.show(getActivity(), msg, 0);
			}
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				// 没有跑马灯内容时不轮播
				if (mAdvertisements == null || mAdvertisements.length == 0) {
					break;
				}
				tv_xinsizansi.setText(mAdvertisements[mSwitcherCount
						% mAdvertisements.length]);
				mSwitcherCount++;
				handler.sendEmptyMessageDelayed(2, 3000);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Uses the WEIXIN value from the last load; the positive button writes it to the clipboard
	 * through the legacy text ClipboardManager.
	 */
	private void Dialog1() {
		new AlertDialog.Builder(getActivity())
				.setMessage("还不明白请咨询微信号" + WEIXIN)
				.setPositiveButton("复制微信号",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								ClipboardManager cm = (ClipboardManager) getActivity()
										.getSystemService(
												Context.CLIPBOARD_SERVICE);
								cm.setText(WEIXIN);
								Toast.makeText(getActivity(),
										"已成功复制粘贴板,请去微信添加好友咨询",
										3000).show();
							}
						})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	@Override
	public void onDestroyView() {
		// Removes pending notice messages so the loop stops once the TextSwitcher is gone.
		handler.removeMessages(2);
		super.onDestroyView();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.dati_top:
			// Passes the featured paper's id, description and name from the last successful load;
			// before that all three extras are null.
			startActivity(new Intent(getActivity(), Shijuan.class).putExtra(
					"WENDA_SHIJUAN_ID", WENDA_SHIJUAN_ID).putExtra("miaosu",
					WENDA_SHIJUAN_MIAOSHU).putExtra("name", WENDA_SHIJUAN_NAME));
			break;
		case R.id.iv_paihang:
			startActivity(new Intent(getActivity(), Paihangbang.class));
			break;
		case R.id.ll_weizuo:
			startActivity(new Intent(getActivity(), Weizuokaojuan.class));
			break;
		case R.id.ll_shoucang:
			startActivity(new Intent(getActivity(), Shoucangkaoti.class));
			break;
		case R.id.ll_suiji:
			startActivity(new Intent(getActivity(), Suijishijuan.class).putExtra("miaosu", suijimiao));
			break;
		case R.id.ll_yizuo:
			startActivity(new Intent(getActivity(), Yizuokaojuan.class));
			break;
		case R.id.ll_cuoti:
			startActivity(new Intent(getActivity(), Cuotijiexi.class));
			break;
		case R.id.iv_saichengji:
			// A stored score of "" means no quiz has been scored yet, so the share screen opens
			// only when there is a saved score, which it gets as the "chengji" extra.
			if(SharedPreferencesUtil.getChengji(getActivity()).equals("")){
				Toast.makeText(getActivity(), "你还没有成绩可晒，快去答题吧！", 3000).show();
			}else{
				startActivity(new Intent(getActivity(), Saichengji.class).putExtra("chengji",SharedPreferencesUtil.getChengji(getActivity())));
			}
			
			break;
		case R.id.ll_iv_bootm:
			// Both values are null until the first successful load, so a tap before then does
			// nothing.
			if (WEIXIN == null || boot_URL == null) {
				break;
			}
			// A web page opens only when WEIXIN is empty and a URL exists; every other mix, even
			// both empty, shows the contact dialog, e.g. WEIXIN "" with URL "" goes to Dialog1.
			if(WEIXIN.equals("") && !boot_URL.equals("")){
				startActivity(new Intent(getActivity(),
						WebViewContantTitleActivity.class).putExtra("title",
						"农极客").putExtra("url", boot_URL));
			}else{
				Dialog1();
			}
			
			break;
		default:
			break;
		}
	}

}
