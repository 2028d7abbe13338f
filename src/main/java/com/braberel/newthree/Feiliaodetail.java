/*
 * Shows the detail fields of one record, named by the FEILIAO_ID intent extra, and lets the user
 * share it. onCreate binds the header and text views, builds the progress dialog, then starts
 * Metzz. Metzz posts FEILIAO_ID to findFeiLiaoId and stores the returned fields and share url in
 * activity fields. On success it signals the handler, which copies those fields into the text
 * views. The share button reads the same fields, so its dialog opens only after a successful
 * lookup.
 */
package com.braberel.newthree;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.other.bean.Feiliao;
import com.calbenor.refresh.PullToRefreshListView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.ShareModel;
import com.calbenor.util.ShareUtils;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class Feiliaodetail extends Activity{
	private ImageView dock_left_iv;
	private TextView dock_right_tv,dock_center_tv,tv_zhenghao,tv_name,tv_tongyongname,tv_shangpinname,tv_xingtai,tv_jisuzs,tv_syzw;
	private String FEILIAO_ID;
	private PullToRefreshListView pull_list_view;
	private LinearLayout ll_no_data;
	private ArrayList<Feiliao> itemListArray = new ArrayList<Feiliao>();
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;
	private DisplayImageOptions options;
	private ShareModel model;
	private AlertDialog dlg;
	private ShareUtils shareUtils;
	private String url;
	private ProgressDialog dialog;
	/**
	 * Filled by Metzz in the background from the FEILIAO object. They are read on the UI thread by
	 * the handler and by showShareDialog.
	 */
	private String ZHENGHAO,NAME,ENAME,XINGTAI,JISHU,PRNAME,CROP;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feiliaodetail);
		FEILIAO_ID=getIntent().getStringExtra("FEILIAO_ID");
		initTopView();
		init();
		// Started last, after init has created the dialog that its onPreExecute shows.
		new Metzz().execute();
		
	}
	private void initTopView() {
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);

		dock_right_tv = (TextView) findViewById(R.id.dock_right_tv);
		dock_right_tv.setText("分享");
		dock_right_tv.setVisibility(View.VISIBLE);
		dock_right_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showShareDialog();
			}
		});
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("详细信息");
		
		tv_zhenghao = (TextView) findViewById(R.id.tv_zhenghao);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_tongyongname = (TextView) findViewById(R.id.tv_tongyongname);
		tv_shangpinname = (TextView) findViewById(R.id.tv_shangpinname);
		tv_xingtai = (TextView) findViewById(R.id.tv_xingtai);
		tv_jisuzs = (TextView) findViewById(R.id.tv_jisuzs);
		tv_syzw  = (TextView) findViewById(R.id.tv_syzw);
	}
	public void showShareDialog() {
		// A new ShareUtils and ShareModel are built on every tap, even when the check below
		// returns early.
		shareUtils = new ShareUtils(this);
		model = new ShareModel();
		model.setImageUrl("http://m.shareapp.example/uploadFiles/uploadImgs/Nfenxiang.png");
		// Until the lookup succeeds, NAME, ZHENGHAO and url are null. The dialog is not offered
		// until then.
		if (NAME == null || ZHENGHAO == null || url == null) {
			return;
		}
		// The share text is NAME and ZHENGHAO joined with no separator, so "A" and "123" give
		// "A123". url serves as both the link and the title link.
		model.setText(NAME + ZHENGHAO);
		model.setTitle(NAME);
		model.setUrl(url);
		model.setTitleurl(url);
		shareUtils.initShareParams(model);
		dlg = new AlertDialog.Builder(this).create();
		dlg.setCanceledOnTouchOutside(true);
		// The share_dialog layout is put into the dialog's window after show(), and the four
		// buttons are looked up in that window.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.share_dialog);
		LinearLayout share_weixin = (LinearLayout) window.findViewById(R.id.share_weixin);
		LinearLayout share_weixin_pengyouquan = (LinearLayout) window.findViewById(R.id.share_weixin_pengyouquan);
		LinearLayout share_qq = (LinearLayout) window.findViewById(R.id.share_qq);
		LinearLayout share_qqZone = (LinearLayout) window.findViewById(R.id.share_qqZone);
		// Indexes 0 to 3 follow the order share_weixin, share_weixin_pengyouquan, share_qq,
		// share_qqZone, and each is passed to ShareUtils.share unchanged.
		share_weixin.setOnClickListener(new ShareItemClickListener(0));
		share_weixin_pengyouquan.setOnClickListener(new ShareItemClickListener(1));
		share_qq.setOnClickListener(new ShareItemClickListener(2));
		share_qqZone.setOnClickListener(new ShareItemClickListener(3));
	}

	public void clickLeft(View view) {
		finish();
	}
	private void init(){
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		options = new DisplayImageOptions.Builder()    
		.showStubImage(R.drawable.default_img)
        .showImageForEmptyUri(R.drawable.default_img) 
        .showImageOnFail(R.drawable.default_img) 
        .cacheInMemory(true)
        .cacheOnDisc(true) 
        .bitmapConfig(Bitmap.Config.RGB_565)  
        .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
	}
	
	private class ShareItemClickListener implements View.OnClickListener {
		private int position;

		public ShareItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View arg0) {
			// Shares with the index fixed at construction, then closes the dialog.
			shareUtils.share(position);
			dlg.dismiss();
		}
	}
	
	private class Metzz extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Feiliaodetail.this)) {
				flag = true;
			}
			// pageIndex is never changed in this class, so each run shows the dialog and clears
			// itemListArray.
			if (pageIndex == 1) {
				dialog.show();
				itemListArray.clear();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag)
				return NET_WORK;
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("FEILIAO_ID", FEILIAO_ID);
			try {
				String json = HttpTool.post4Http("findFeiLiaoId", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				msg = ob.getString("message");
				// url is read before the code check, so it is set whenever the key exists, even
				// when the code is not "1". A missing key throws and yields "n".
				url = ob.getString("url");
				if ("1".equals(code)) {
					// Every listed key must be present in FEILIAO, since getString throws on a
					// missing one. Fields assigned before that point keep their new values while
					// the result is "n".
					JSONObject ayyay = ob.getJSONObject("FEILIAO");
					ENAME=ayyay.getString("ENAME");
					XINGTAI=ayyay.getString("XINGTAI");
					ZHENGHAO=ayyay.getString("ZHENGHAO");
					JISHU=ayyay.getString("JISHU");
					PRNAME=ayyay.getString("PRNAME");
					NAME=ayyay.getString("NAME");
					CROP=ayyay.getString("CROP");
					return "y";
				} else
					return "n";
			} catch (Exception e) {
				e.printStackTrace();
				return "n";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if (NET_WORK.equals(result)) {
				MyToast.show(Feiliaodetail.this,"当前网络不可用",Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				// The text views are filled by the handler under what 1. The branches around it
				// only toast for the network and failure cases.
				handler.sendEmptyMessage(1);
			} else if ("n".equals(result)) {
				MyToast.show(Feiliaodetail.this, msg,Toast.LENGTH_SHORT);
			}

		}
	}
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				// tv_name gets ENAME, tv_tongyongname gets NAME, tv_shangpinname gets PRNAME,
				// tv_jisuzs gets JISHU and tv_syzw gets CROP.
				tv_zhenghao.setText(ZHENGHAO);
				tv_name.setText(ENAME);
				tv_tongyongname.setText(NAME);
				tv_shangpinname.setText(PRNAME);
				tv_xingtai.setText(XINGTAI);
				tv_jisuzs.setText(JISHU);
				tv_syzw.setText(CROP);
				break;
			default:
				break;
			}
		};
	};
}
