/*
 * Fetches one product's detail HTML and shows it in a WebView. onCreateView reads the product id
 * from the arguments, sets up the dialog and the WebView in init and starts a getDetail task,
 * which posts the user id and the product id. On code 1 the task stores data.object.DETAILS in a
 * field and messages the handler, which loads that string into the WebView; every other outcome
 * only shows a toast.
 */
package com.braberel.newbaopin;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class xiangqing_fragment extends Fragment{
	
	private View rootView;
	private ProgressDialog dialog;
	private WebView webView1;
	/**
	 * Written by the background task and read by the handler once onPostExecute sends message 0.
	 */
	private String DETAILS;	
	private String goods_id;
	
	public xiangqing_fragment(){
	}

	/**
	 * Stores the id in the arguments Bundle, which onCreateView reads back under the key goods_id.
	 */
	public xiangqing_fragment(String goods_id){
		Bundle args=new Bundle();
		args.putString("goods_id",goods_id);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		goods_id=getArguments().getString("goods_id");
		rootView=View.inflate(getActivity(), R.layout.baopinxiangqingweb, null);
		init();
		new getDetail().execute();
		return rootView;
	}

	private void init() {
		dialog = new ProgressDialog(getActivity());
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);

		webView1 = (WebView) rootView.findViewById(R.id.webView1);
		webView1.getSettings().setDefaultTextEncodingName("utf-8");
		// JavaScript is enabled so that scripts inside the detail HTML can run.
		webView1.getSettings().setJavaScriptEnabled(true);

	}

	private class getDetail extends AsyncTask<String, String, String> {
		/**
		 * Set when onPreExecute finds no network, which makes doInBackground return NET_WORK
		 * without sending a request.
		 */
		private boolean flag;
		private String msg = null;
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(getActivity()))
				flag = true;
			dialog.setMessage("正在加载...");
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			}

			HashMap<String, String> map = new HashMap<String, String>();
			// Sends the id from Common.currUser together with the product id.
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("PRODUCT_ID", goods_id);

			try {
				String result = HttpTool.post3Http("findProductId", map);
				LogUtil.i("shopInfo", result);
				JSONObject ob = new JSONObject(result);
				String code = ob.getString("code");
				msg = ob.getString("message");
				if ("1".equals(code)) {
					JSONObject array = ob.getJSONObject("data").getJSONObject("object");
					DETAILS=array.getString("DETAILS");
					return "y";
				} else {
					// A code other than 1 replaces the server message with a fixed one.
					msg = "获取失败";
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
			if (getActivity() == null) {
				return;
			}
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// Three outcomes: NET_WORK shows a fixed no-network toast, y hands off to the handler
			// and n shows msg.
			if (NET_WORK.equals(result)) {
				MyToast.show(getActivity(), "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				handler.sendEmptyMessage(0);
			} else if ("n".equals(result)) {
				MyToast.show(getActivity(), msg, 0);
			}
		}

	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Only message 0 is handled; with a null base URL, relative links in the HTML have no
			// base to resolve against.
			switch (msg.what) {
			case 0:
				// The HTML is passed as plain UTF-8 text, so no URL or base64 encoding is needed.
				webView1.loadDataWithBaseURL(null, DETAILS, "text/html", "UTF-8", null);
				break;
			}

		};
	};
	
	
	
	
	
	
	
	

}
