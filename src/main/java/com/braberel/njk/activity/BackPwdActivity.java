/*
 * Password-reset screen that takes a phone number, an SMS code and a new password. getCode checks
 * the number, starts a 60-second countdown on the code button and launches Code1 then Code. Code1
 * fetches an endpoint name into the shared verification field, and Code posts the code request to
 * that endpoint. submit checks the fields and runs FindPwdTask, which posts to BackPassword and
 * closes the screen on success. A tap outside the focused EditText hides the soft keyboard.
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.braberel.njk.R;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class BackPwdActivity extends Activity {
    private ImageView dock_left_iv;//返回键
    private TextView dock_center_tv;//标题名称
    private EditText mobile_et,code_et;
    private TextView code_but;
    private EditText password_ed;
    ProgressDialog dialog;
    private int SEND_CODE=10;
    private int BIJIAO_CODE=11;
    /**
     * verification is written by Code1 on a background thread and read by Code as the endpoint
     * name to post to.
     */
    private String getcode,verification;

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * on-screen box; a null or non-EditText focus returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftop);
            // The box is built from the view's window position plus its size; with the view at
            // left 20 and width 300, an x of 20 or 320 counts as outside because the checks are
            // strict.
            int left = leftop[0], top = leftop[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
    // 获取InputMethodManager，隐藏软键盘

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden once per gesture while the touch
        // still goes through normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to onTouchEvent when nothing there
        // consumes them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
    /**
     * Seconds left in the code-resend countdown; getCode resets it to 60 before each new request.
     */
    private int time=60;

    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Each what==1 message ticks once: from 60 the first tick shows 59 and schedules the
            // next one second later, and the tick that reaches 0 restores the label and makes the
            // button clickable again.
            if(msg.what==1 ){
                time--;
                if (time>0){
                    code_but.setText(time+"秒后重新获取");
                    handler.sendEmptyMessageDelayed(1,1000);
                }else{
                    if (time==0){
                        getcode="";
                        code_but.setText("获取验证码");
                        code_but.setClickable(true);
                    }
                }
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.back_pwd);
        dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
        dock_left_iv.setVisibility(View.VISIBLE);
        dock_left_iv.setImageResource(R.drawable.back);
        dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
        dock_center_tv.setVisibility(View.VISIBLE);
        dock_center_tv.setText("找回密码");
        dialog = new ProgressDialog(this);
        dialog.setMessage("正在提交...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mobile_et= (EditText) findViewById(R.id.et_mobile_authentication_mobile);
        code_et= (EditText) findViewById(R.id.et_mobile_authentication_code);
        password_ed= (EditText) findViewById(R.id.et_modify_pwd_newpwd);
        code_but= (TextView) findViewById(R.id.but_mobile_authentication);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending messages stops the countdown from touching code_but after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(code_et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void clickLeft(View view) {
        finish();
        overridePendingTransition(R.anim.translate_in,R.anim.translate_out);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity; clickLeft then applies the slide-out transition.
        super.onBackPressed();
        clickLeft(null);
    }

    /**
     * Checks that the phone number is present and 11 characters long and that a code is entered;
     * the password is sent as typed, empty or not.
     */
    public void submit(View view){
        String mobile=mobile_et.getText().toString();
        if (TextUtils.isEmpty(mobile)){
            MyToast.show(this,"请输入手机号",Toast.LENGTH_SHORT);
        }else if (mobile.length()!=11){
            MyToast.show(this,"请输入正确的手机号",Toast.LENGTH_SHORT);
        }else {
            String code=code_et.getText().toString();
            if (TextUtils.isEmpty(code)){
                MyToast.show(this, "验证码不能为空", Toast.LENGTH_SHORT);
            }else {
                Utils.hindKey(this,view);
                // Arguments are passed in the order mobile, password, code, which FindPwdTask
                // reads as params 0, 1 and 2.
                new FindPwdTask().execute(mobile_et.getText().toString(),password_ed.getText().toString(),code_et.getText().toString());
            }
        }
    }
    public void getCode(View view){
        String mobile=mobile_et.getText().toString();
        if (TextUtils.isEmpty(mobile)){
            MyToast.show(this,"请输入手机号",Toast.LENGTH_SHORT);
        }else if (mobile.length()!=11){
            MyToast.show(this,"请输入正确的手机号",Toast.LENGTH_SHORT);
        }else if (Utils.isOpenNetwork(getApplicationContext())){
            // Clickability is turned off before the first tick so the button can't start a second
            // countdown until time reaches 0.
            time=60;
            code_but.setClickable(false);
            handler.sendEmptyMessage(1);
            // Each value is the MD5 of the MD5 of a fixed string joined with the trimmed phone
            // number, giving seven hex digests for the two requests.
            String wx = md5(md5("<SALT_PLACEHOLDER_1>") + mobile_et.getText().toString().trim());
            String wx1 = md5(md5("<SALT_PLACEHOLDER_2>") + mobile_et.getText().toString().trim());
            String wx2 = md5(md5("<SALT_PLACEHOLDER_3>") + mobile_et.getText().toString().trim());
            String wx3 = md5(md5("<SALT_PLACEHOLDER_4>") + mobile_et.getText().toString().trim());
            String wx4 = md5(md5("<SALT_PLACEHOLDER_5>") + mobile_et.getText().toString().trim());
            String wx5 = md5(md5("<SALT_PLACEHOLDER_6>") + mobile_et.getText().toString().trim());
            String wx6 = md5(md5("<SALT_PLACEHOLDER_7>") + mobile_et.getText().toString().trim());
            // Code1 gets the number and the first three digests; Code gets the number and the last
            // four.
            new Code1().execute(mobile,wx,wx1,wx2);
            // Code is started after Code1, and execute runs AsyncTasks one at a time in order, so
            // Code1's response has already set verification when Code's doInBackground runs.
            new Code().execute(mobile,wx3,wx4,wx5,wx6);

        }else {
            MyToast.show(this,"当前网络不可用",Toast.LENGTH_SHORT);
        }
    }
    private class FindPwdTask extends AsyncTask<String, String, String> {

        private String mobile;
        private String msg;
        private boolean flag=true;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Without a network the flag makes doInBackground return "n" at once; the dialog is
            // still shown so onPostExecute can dismiss it.
            if (!Utils.isOpenNetwork(BackPwdActivity.this)){
                msg="当前网络不可用";
                flag=false;
            }
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            if (!flag){
                return "n";
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("USERNAME", params[0]);
            map.put("YZM",params[2]);
            map.put("PASSWORD", params[1]);
            mobile=params[0];
            String result = null;
            try {
                result = HttpTool.post3Http("BackPassword", map);
                LogUtil.i( result);
                JSONObject ob=new JSONObject(result);
                String code=ob.getString("code");
                // The server marks success with code "1"; any other code shows the server's
                // message, and a request or parse error shows the network hint.
                if ("1".equals(code)){
                    msg="修改成功";
                    return "y";
                }else{
                    msg=ob.getString("message");
                    return "n";
                }
            } catch (Exception e) {
                e.printStackTrace();
                msg="提交失败，请检查网络后重试";
            }
            return "n";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            if ("y".equals(result) ){
                MyToast.show(BackPwdActivity.this,"密码修改成功",Toast.LENGTH_SHORT);
                clickLeft(null);
            }else {
                MyToast.show(BackPwdActivity.this,msg,Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Returns the 32-character lowercase hex MD5 of str in the platform default charset, or str
     * unchanged if hashing fails.
     */
    public static String md5(String str){
        try{
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            md.update(str.getBytes());
            byte b[] = md.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for(int offset=0; offset<b.length; offset++){
                // Bytes are signed, so negatives are shifted into 0 to 255, and values under 16
                // get a leading zero: byte -1 becomes 255 and gives "ff", and byte 10 gives "0a".
                i = b[offset];
                if(i<0)
                    i+=256;
                if(i<16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            str = buf.toString();
        }catch(Exception e){
            e.printStackTrace();
        }
        return str;
    }



    private class Code1 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... params) {
            HashMap<String, String> map = new HashMap<>();
            // Puts the digests in order: params 1 to tls, 2 to tel, 3 to tels; the phone number
            // goes under poi and lop is a fixed label.
            map.put("tel",params[2]);
            map.put("tels",params[3]);
            map.put("lop","BAT-APPLE-每天农资");
            map.put("tls",params[1]);
            map.put("poi",params[0]);
            String result = null;
            try {
                result = HttpTool.post3Http("findeSendS", map);
                // Reads verification from the response's "object" member; if the post or parsing
                // fails it keeps its earlier value, which may be null.
                JSONObject jj=new JSONObject(result).getJSONObject("object");
                verification=jj.getString("verification");
                LogUtil.i( result);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    private class Code extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... params) {
            HashMap<String, String> map = new HashMap<>();
            // Puts the number under USERNAME and the four digests, in order, under tel, tels, tls
            // and lop.
            map.put("USERNAME",params[0]);
            map.put("tel",params[1]);
            map.put("tels",params[2]);
            map.put("tls",params[3]);
            map.put("lop",params[4]);
            String result = null;
            // With no endpoint name from Code1 the task returns "n", and that is the only result
            // that shows the failure toast.
            if (TextUtils.isEmpty(verification)){
                return "n";
            }
            try {
                result = HttpTool.post3Http(verification, map);
                LogUtil.i( result);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // After a post the task returns null whatever the response, so onPostExecute shows
            // nothing in that case.
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if ("n".equals(result)){
                MyToast.show(BackPwdActivity.this,"获取验证码失败，请稍后重试",Toast.LENGTH_SHORT);
            }
        }
    }
}
