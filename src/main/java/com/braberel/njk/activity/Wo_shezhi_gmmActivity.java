/*
 * Handles the change-password screen. The activity checks that the two entered passwords match and
 * then starts the Mmxg task. That task checks connectivity, posts the current user's id and the
 * new password to the profile endpoint, and maps the JSON reply to "y", "n" or a network sentinel.
 * The result message is then shown as a toast.
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Wo_shezhi_gmmActivity extends Activity implements OnClickListener{

	private LinearLayout layout_fankui;
	private EditText ifxg_pwd1,ifxg_pwd2;
	private TextView ifxg_btn;
	private boolean bo;
	private Map<String, String> map;
	private String pwd1s,pwd2s;
	private Handler mhandler;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wo_shezhi_gmm);
		init();
		
	}
	private void init() {
		layout_fankui=(LinearLayout)findViewById(R.id.layout_fankui);
		layout_fankui.setOnClickListener(this);
		ifxg_pwd1=(EditText)findViewById(R.id.ifxg_pwd1);
		ifxg_pwd2=(EditText)findViewById(R.id.ifxg_pwd2);
		ifxg_btn=(TextView)findViewById(R.id.ifxg_btn);
		ifxg_btn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_fankui:
			finish();
			break;
		case R.id.ifxg_btn:
			// The two fields are compared as exact strings; two empty fields also match, so the
			// request is sent with an empty password.
			if(!(ifxg_pwd1.getText().toString()).equals((ifxg_pwd2.getText().toString()))){
				Toast.makeText(Wo_shezhi_gmmActivity.this, "两次密码不同，请重新输入！", Toast.LENGTH_LONG).show();
			}else{
				// No parameters are passed, because the task reads the password field itself.
				new Mmxg().execute();
			}
			break;
		}
	}
    private class Mmxg extends AsyncTask<String, String, String>{
		private String msg="注册失败";
  		private String NET_WORK="network";
  		private boolean flag;
  		@Override
  		protected void onPreExecute() {
  		super.onPreExecute();
  			// With no network, the flag makes the background step return the sentinel without
  			// sending anything.
  			if(!Utils.isOpenNetwork(Wo_shezhi_gmmActivity.this)){
  				 flag=true;
  			}
  		}	
  		@Override
  		protected String doInBackground(String... params) {
  			
  			String s=null;
  			if(flag){
  				s=NET_WORK;
  			}else{
  				HashMap<String, String> map=new HashMap<String, String>();
  				// The uid comes from the shared Common.currUser, and the password from the first
  				// field, which has already matched the second.
  				map.put("uid", Common.currUser.getUSER_ID());
  				map.put("password", ifxg_pwd1.getText().toString());
  				try {
  					String json = HttpTool.postHttp("/interface/profile_modpwd.php", map);
  					LogUtil.i(json);
  					JSONObject ob=new JSONObject(json);
  					String code=ob.getString("code");
  					msg=ob.getString("message");
  					// Only code "400" is treated as success for this endpoint.
  					if ("400".equals(code)) {
  						s = "y";
  				} else {
  						s = "n";
  						// For any other code, the server's message is replaced with a fixed hint
  						// to check the phone number and password.
  						msg = "请检查手机号密码是否有误";
  				}
  				} catch (Exception e) {
  					e.printStackTrace();
  					// On an exception, msg keeps the server message if it was already read, and
  					// otherwise keeps its default.
  					s = "n";
  				}
  			}
  			return s;
  		}
  		protected void onPostExecute(String result) {
  			super.onPostExecute(result);
  			if(NET_WORK.equals(result)){
  				MyToast.show(Wo_shezhi_gmmActivity.this, "当前网络不可用", 0);
  			}else if("y".equals(result)){
  				// Success and failure both show msg; only the text differs.
  				MyToast.show(Wo_shezhi_gmmActivity.this, msg, 0);
  			}else if("n".equals(result)){
  				MyToast.show(Wo_shezhi_gmmActivity.this, msg, 0);
  			}
  		}
    }
  	
  }
