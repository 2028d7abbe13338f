/*
 * Lets the signed-in user change their password. modifyPwd checks the three fields on the main
 * thread, then starts modifyPwdTask, which posts the user id from Common.currUser with the current
 * and new passwords to the UpdatePassword endpoint. The task shares the activity's spinner dialog:
 * it shows it before the request and dismisses it afterwards. On success it toasts a request to
 * log in again and leaves through clickLeft.
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 修改密码
 */
public class ModifyPwdActivity extends Activity {

	private ImageView dock_left_iv;
	private TextView dock_center_tv;
	
	private EditText currPwd_et;
	private EditText newPwd_et;
	private EditText againPwd_et;
	
	/**
	 * Created in onCreate; modifyPwdTask shows it in onPreExecute and dismisses it in
	 * onPostExecute, so onCreate must have run before any task starts.
	 */
	ProgressDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		
		dock_left_iv = (ImageView)findViewById(R.id.dock_left_iv);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_left_iv.setImageResource(R.drawable.back);
		
		dock_center_tv = (TextView)findViewById(R.id.dock_center_tv);
		dock_center_tv.setVisibility(View.VISIBLE);
		dock_center_tv.setText("修改密码");
		
		currPwd_et = (EditText)findViewById(R.id.et_modify_pwd_currpwd);
		newPwd_et = (EditText)findViewById(R.id.et_modify_pwd_newpwd);
		againPwd_et = (EditText)findViewById(R.id.et_modify_pwd_againpwd);
		
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.setCanceledOnTouchOutside(false);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);   
		// Hides the soft keyboard when the screen goes away, using againPwd_et only to supply the
		// window token.
		imm.hideSoftInputFromWindow(againPwd_et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
	}
	
	/**
     * 点击事件：返回上一界面
     * @param view
     */
    public void clickLeft(View view){
    	// Also called from onBackPressed and after a successful change with a null view, which is
    	// never read, so those exits play the same backward slide animation.
    	finish();
		overridePendingTransition(R.anim.translate_out_back, R.anim.translate_in_back);
    }
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	// Runs after the default back handling so the custom back transition is applied.
    	clickLeft(null);
    }
    
    /**
     * 点击事件：修改密码
     * @param view
     */
    public void modifyPwd(View view){
    	// Checks run in a fixed order and stop at the first failure, each with its own toast:
    	// current empty, new empty, repeat empty, new same as current, new differs from repeat.
    	// Example: current "a", new "b", repeat "c" passes the first four and is rejected for the
    	// mismatch.
    	String currpwd = currPwd_et.getText().toString();
    	if(TextUtils.isEmpty(currpwd)){
    		MyToast.show(this, "请输入您的当前密码", 0);
    	}else{
    		String newpwd = newPwd_et.getText().toString();
    		if(TextUtils.isEmpty(newpwd)){
    			MyToast.show(this, "请输入您的新密码", 0);
    		}else{
    			String againpwd = againPwd_et.getText().toString();
    			if(TextUtils.isEmpty(againpwd)){
    				MyToast.show(this, "请再次输入新密码", 0);
    			}else{
    				if(currpwd.equals(newpwd)){
    					MyToast.show(this, "新密码不能与当前密码一致", 0);
    				}else{
    					if(!newpwd.equals(againpwd)){
    						MyToast.show(this, "新密码两次不一致", 0);
    					}else{
    						Utils.hindKey(this, againPwd_et);
    						// Only reached when every check passes; params[0] is the current
    						// password and params[1] the new one, as doInBackground reads them.
    						new modifyPwdTask().execute(currpwd,newpwd);
    					}
    					
    				}
    				
    			}
    		}
    	}
    }
    
    // 修改密码
	private class modifyPwdTask extends AsyncTask<String, String,String> { 
		
		/**
		 * flag false means no network; msg is the toast text shown on failure, replaced by the
		 * offline notice, the server message or a fixed hint.
		 */
		boolean flag = true;
		String msg = "修改失败";
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!Utils.isOpenNetwork(ModifyPwdActivity.this)){
				msg = "当前网络不可用";
				flag = false;
			}
			dialog.show();
		}

		@Override
		protected String  doInBackground(String... params) {
			// Offline was detected in onPreExecute; returning n here still lets onPostExecute
			// dismiss the dialog and toast msg.
			if(!flag){
				return "n";
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID()); 
			map.put("PASSWORD", params[0]); //原密码
			map.put("XPASSWORD", params[1]); //新密码
			try {
				String json = HttpTool.post3Http("UpdatePassword", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				msg = ob.getString("message");
				// Only code "1" counts as success; any other code swaps the server message for a
				// fixed hint to check the phone number and password. If the request or parsing
				// throws, msg keeps its default failure text.
				if("1".equals(code)){
					return "y";
				}
				msg = "请检查手机号密码是否有误";
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "n";
		}
 
		@Override
		protected void onPostExecute(String result ) {
			super.onPostExecute(result);
			dialog.dismiss();
			// After the success toast the screen closes through clickLeft.
			if("y".equals(result)){
				MyToast.show(ModifyPwdActivity.this, "修改成功,请重新登陆", 0);
				clickLeft(null);
			}else if("n".equals(result)){
				MyToast.show(ModifyPwdActivity.this, msg, 0);
			}
		}
 	}
   
}
