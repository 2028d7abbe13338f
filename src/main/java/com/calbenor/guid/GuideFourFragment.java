/*
 * Shows the last guide page, whose start button hides itself, shows an animated gif and tries to
 * sign in from the locally saved user. Password sign-in is tried first, then sign-in by stored
 * UNIONID, and otherwise the login screen opens after one second. Each sign-in runs in an
 * AsyncTask that posts to the server, stores the returned user in Common.currUser and on the
 * device, then posts a delayed message to the shared handler. Message 0 opens a main screen chosen
 * by the user's VIP value, and message 1 opens LoginActivity, and the host activity is finished
 * both times.
 */
package com.calbenor.guid;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.braberel.njk.R;
import com.braberel.njk.activity.FeihuiyuanMainActivity;
import com.braberel.njk.activity.LoginActivity;
import com.braberel.njk.activity.MainActivity;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.UserEntity;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.SharedPreferencesUtil;
import com.calbenor.util.Utils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 
 * 导航页4 开始按钮，自动登录或去登录
 * 
 * 
 */
public class GuideFourFragment extends Fragment {
	/**
	 * Kept from onCreateView so onActivityCreated can find the gif and button views inside it.
	 */
	private View rootView;
	private ImageView iv_gif;
	private TextView start;
	private ProgressDialog dialog;
	private AnimationDrawable animationDrawable;
	private int wx = 0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.guid_four_fragment, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		dialog=new ProgressDialog(getActivity());
     	dialog.setMessage("正在加载...");
     	dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
     	dialog.setCanceledOnTouchOutside(false);
		// Writes the value "one" through SharedPreferencesUtil as soon as the page is created,
		// before any tap.
		SharedPreferencesUtil.setQidong(getActivity(),"one");
        iv_gif=(ImageView)rootView.findViewById(R.id.iv_gif);
	    start=(TextView) rootView.findViewById(R.id.guide_four_start);
		start.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// Hiding the button with GONE also stops further taps from starting a second
				// sign-in task.
				start.setVisibility(View.GONE);
				iv_gif.setVisibility(View.VISIBLE);
				Glide.with(getActivity()).load(R.drawable.gif).into(iv_gif);
				  /**
		   		   * 判断本地是否有登录信息 有---自动登录
		   		   * */
		   		  UserEntity user = UserEntity.toRead();
		   		  // Password sign-in needs a saved user flagged as logged in with non-empty
		   		  // username and password; it wins even when a UNIONID is also stored.
		   		  if (user != null&&user.isLogin()&& !user.getUsername().equals("") && !user.getPassword().equals("")) {
			        	new Login().execute(user.getUsername(),user.getPassword());
			        }else if(user != null&&!user.getUNIONID().equals("")&&!user.getUNIONID().equals("null")){
			        	new Wxdenglu().execute(user.getUNIONID());
			        }else {
				       handler.sendEmptyMessageDelayed(1,1000);
		   			}
			}
		});
	}
	
	/**
	 * 登录网络请求
	 */
    private class Login extends AsyncTask<String,String,String> {
    	private String msg = "注册失败";
    	private String NET_WORK = "network";
    	/**
    	 * Set on the main thread in onPreExecute, which AsyncTask runs before doInBackground, so
    	 * the background step sees the network check result.
    	 */
    	private boolean flag=false;
		@Override
		protected void onPreExecute(){
			super.onPreExecute();
			if(!Utils.isOpenNetwork(getActivity())){
				this.flag=true;
			}
		}
    	@Override
		protected String doInBackground(String... params) {
			if(this.flag){
				// The "network" sentinel lets onPostExecute tell a missing connection apart from a
				// failed request.
				return NET_WORK;
			}else {
				HashMap<String, String> map=new HashMap<String, String>();
				map.put("USERNAME", params[0]);
		        map.put("PASSWORD", params[1]);
				map.put("CHANNELID", Common.CHANNEL_ID);
		        map.put("TYPE","Android");
		        try{
		        	String json=HttpTool.post3Http("Login", map);
		        	LogUtil.i(json);
		        	JSONObject ob = new JSONObject(json);
		        	String code = ob.getString("code");
		        	msg=ob.getString("message");
		        	// Only code "1" counts as success; any other code, or any exception from the
		        	// request or JSON parsing, ends as "n".
		        	if("1".equals(code)){
		        		JSONObject jo =ob.getJSONObject("data");
		        		Common.currUser=UserEntity.getInstance(jo);
		        		Common.currUser.setLogin(true);
		        		// Persisting the logged-in user lets UserEntity.toRead return it on a
		        		// later tap.
		        		UserEntity.saveToLocal(Common.currUser);
		        		return "y";
		        	}else {
		        		msg="请检查手机号密码是否有误";
		        		return "n";
					}
		        }catch (Exception e) {
		        	e.printStackTrace();
		        	return "n";
				}
			}
		}
    	
    	@Override
    	protected void onPostExecute(String result){
    		super.onPostExecute(result);
    		// Result to message: "network" posts 1 after 3000 ms, "y" posts 0 after 1000 ms, and
    		// "n" posts 1 after 3000 ms.
    		if(NET_WORK.equals(result)){
    			handler.sendEmptyMessageDelayed(1,3000);
    		}else if("y".equals(result)) {
    			handler.sendEmptyMessageDelayed(0,1000);
    		}else if("n".equals(result)) {
    			handler.sendEmptyMessageDelayed(1,3000);
    		}
    	}
	}
    
	/**
	 * 微信登录网络请求
	 */
    private class Wxdenglu extends AsyncTask<String, String, String> {
    	private String msg = "登录失败";
    	private String NET_WORK = "network";
    	private boolean flag=false;
		@Override
		protected void onPreExecute(){
			super.onPreExecute();
			if(!Utils.isOpenNetwork(getActivity())){
				this.flag=true;
			}
		}
    	@Override
		protected String doInBackground(String... params) {
			if(this.flag){
				return NET_WORK;
			}else {
				HashMap<String, String> map=new HashMap<String, String>();
				// Only UNIONID carries a value; the other profile fields go to the server as empty
				// strings.
				map.put("nickname", "");
		        map.put("sex", "");
		        map.put("city", "");
		        map.put("UNIONID", params[0]);
		        map.put("openid", "");
		        map.put("headImageUrl", "");
		        try{
		        	String json=HttpTool.post3Http("WeiXinLogin", map);
		        	LogUtil.i(json);
		        	JSONObject ob = new JSONObject(json);
		        	String code = ob.getString("code");
		        	msg=ob.getString("message");
		        	if("1".equals(code)){
		        		JSONObject jo =ob.getJSONObject("data");
		        		Common.currUser=UserEntity.getInstance(jo);
		        		// The UNIONID sent in the request is copied onto the new user so the saved
		        		// copy can drive the UNIONID branch next time.
		        		Common.currUser.setUNIONID(params[0]);
		        		Common.currUser.setLogin(true);
		        		UserEntity.saveToLocal(Common.currUser);
		        		return "y";
		        	}else {
		        		return "n";
					}
		        }catch (Exception e) {
		        	e.printStackTrace();
		        	return "n";
				}
			}
		}
    	
    	@Override
    	protected void onPostExecute(String result){
    		super.onPostExecute(result);
    		// With no network this branch only shows a toast and posts no message, so no
    		// navigation follows from it.
    		if(NET_WORK.equals(result)){
    			MyToast.show(getActivity(),"当前网络不可用",Toast.LENGTH_SHORT);
    		}else if("y".equals(result)) {
    			handler.sendEmptyMessage(0);
    		}else if("n".equals(result)) {
    			MyToast.show(getActivity(),msg,Toast.LENGTH_SHORT);
    			handler.sendEmptyMessageDelayed(0,2000);
    		}
    	}
	}
    
	
	
	/**
	 * 按钮动画
	 */
	@SuppressLint("NewApi")
	public void anim(){
		float[] vaules = new float[] { 0f, 0f, 1f };// 定义透明度的取值范围
		ObjectAnimator animator = ObjectAnimator.ofFloat(start, "alpha", vaules);// 第三个参数是一个可变数组，表示我们要将透明度的alpha的先取值为vaules[0],接着是vaules[1]，再接着是vaules[2]，即初始、中间、结束的一个取值
		// With three values the keyframes fall at fractions 0, 0.5 and 1, so over 1000 ms the
		// button stays transparent for the first half of the progress and fades in over the
		// second.
		animator.setDuration(1000);
		animator.start();
	}
	
	/**
	 * Created with no explicit looper, it binds to the looper of the thread that creates the
	 * fragment, and handleMessage runs there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Intent start;
			// Delayed messages of up to 3000 ms can arrive after the fragment has left its
			// activity; getActivity() is then null and the message is dropped.
			if (getActivity() == null) return;
			switch (msg.what) {
			case 0:
				// Needs Common.currUser to be set; a VIP value of "1" or "3" opens MainActivity,
				// and any other value opens FeihuiyuanMainActivity.
				if (Common.currUser.getVIP().equals("1") || Common.currUser.getVIP().equals("3")) { // VIP
					 start = new Intent(getActivity(), MainActivity.class);
					startActivity(start);
					getActivity().finish();
					// Called right after finish so the host activity's exit and the new screen use
					// the slide transition instead of the default one.
					getActivity().overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
				}else{ // 非会员
					start = new Intent(getActivity(), FeihuiyuanMainActivity.class);
					startActivity(start);
					getActivity().finish();
					getActivity().overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
				}
			break;
			
			case 1:
				start = new Intent(getActivity(), LoginActivity.class);
				startActivity(start);
				getActivity().finish();
				getActivity().overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
				break;
			}
		}
	};
}
