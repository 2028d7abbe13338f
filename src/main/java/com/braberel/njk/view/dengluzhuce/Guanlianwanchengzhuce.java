/*
 * Activity that completes an account link. It takes a Wxuser from the "data" extra and a phone
 * number from the "phone" extra, prefills the nickname from the Wxuser, and collects zhiye, a
 * nickname and a password entered twice. The zhiye field is filled only by the radio group
 * listener, and xs drives one show/hide toggle shared by both password fields. register() checks
 * the inputs in order, posts them with the Wxuser fields to ApiManager.Zhuce, and on status "200"
 * opens LoginActivity and finishes; any other status shows the server's information text.
 * sendCode() only validates the phone field and then disables its view.
 */
package com.braberel.njk.view.dengluzhuce;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.BaseData;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.utils.Wxuser;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定账号
 */

public class Guanlianwanchengzhuce extends BaseActivity {
    @BindView(R.id.status_bar)
    View mStatusBar;
    /**
     * 标题栏
     */
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;

    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;

    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;

    /**
     * 手机号码
     */
    @BindView(R.id.et_activity_register_phone)
    EditText etActivityRegisterPhone;
    /**
     * 获取验证码
     */
    @BindView(R.id.tv_activity_register_getcode)
    TextView tvActivityRegisterGetcode;
    /**
     * 昵称
     */
    @BindView(R.id.et_nicheng)
    EditText et_nicheng;

    @BindView(R.id.et_activity_register_password)
    EditText etActivityRegisterPassword;
    /**
     * 重复密码
     */
    @BindView(R.id.et_activity_register_pwdagain)
    EditText etActivityRegisterPwdagain;
    /**
     * 注册
     */
    @BindView(R.id.iv_register)
    TextView tvRegister;

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    /**
     * Set from the "phone" extra at the end of onCreate and sent as the phone parameter; the phone
     * EditText is read only by sendCode.
     */
    private String phone;


    @BindView(R.id.tv_xian)
    TextView tv_xian;
    @BindView(R.id.ll_xiansi)
    LinearLayout ll_xiansi;
    //显示密码
    @BindView(R.id.iv_xiansi)
    ImageView iv_xiansi;
    /**
     * Password visibility state: 0 means both password fields mask their text, 1 means they show
     * it; the toggle click flips this value and the icon together.
     */
    private int xs = 0;
    private Wxuser wxuser;

    @BindView(R.id.rg_zhiye)
    RadioGroup rg_zhiye;
    @BindView(R.id.rb_zzh)
    RadioButton rb_zzh;
    @BindView(R.id.rb_jxs)
    RadioButton rb_jxs;
    @BindView(R.id.rb_cj)
    RadioButton rb_cj;
    @BindView(R.id.rb_qt)
    RadioButton rb_qt;
    ArrayList<RadioButton> radioButtons=new ArrayList<>();
    private RadioButton radioButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wangcheng_zhuce);
        ButterKnife.bind(this);
        initStatusBar(mStatusBar);
        // Must be read before initTitleBar, which calls wxuser.getName() to prefill the nickname;
        // register() reads it again for the request parameters.
        wxuser = (Wxuser) getIntent().getSerializableExtra("data");
        initTitleBar();
        initView();
        tvRegister.setText("完成");
        tv_xian.setVisibility(View.GONE);
        phone = getIntent().getStringExtra("phone");
    }
    /**
     * Empty until the user checks a radio button in rg_zhiye; register() refuses to submit while
     * it is still empty.
     */
    private String zhiye="";
    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("完成绑定");
        et_nicheng.setText(wxuser.getName());

    }

    /**
     * 初始化界面
     */
    private void initView() {
        tvActivityRegisterGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
       // xs is still 0 at this point, so the icon starts in the masked state, matching the default
       // password fields.
       if (xs==0){
           iv_xiansi.setImageResource(R.mipmap.login_btn_bxs);
       }else {
           iv_xiansi.setImageResource(R.mipmap.login_btn_xs);
       }
        ll_xiansi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xs==0){
                    iv_xiansi.setImageResource(R.mipmap.login_btn_xs);
                    xs=1;
                    // Both fields switch together so the password and its repeat always stay in
                    // the same mode.
                    etActivityRegisterPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etActivityRegisterPwdagain.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // After the input type changes, this puts the cursor after the last character
                    // of each field; for example, a 6-character password gets its cursor at index
                    // 6.
                    Selection.setSelection(etActivityRegisterPassword.getText(), etActivityRegisterPassword
                            .length());
                    Selection.setSelection(etActivityRegisterPwdagain.getText(), etActivityRegisterPwdagain
                            .length());
                }else {
                    iv_xiansi.setImageResource(R.mipmap.login_btn_bxs);
                    xs=0;
                    etActivityRegisterPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo
                            .TYPE_TEXT_VARIATION_PASSWORD);
                    etActivityRegisterPwdagain.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo
                            .TYPE_TEXT_VARIATION_PASSWORD);
                    Selection.setSelection(etActivityRegisterPassword.getText(), etActivityRegisterPassword
                            .length());
                    Selection.setSelection(etActivityRegisterPwdagain.getText(), etActivityRegisterPwdagain
                            .length());
                }
            }
        });


        rg_zhiye.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // 获取单选按钮的id的对象
                radioButton=(RadioButton) findViewById(rg_zhiye.getCheckedRadioButtonId());
                zhiye = radioButton.getText().toString();
               LogUtils.e("222222222222222"+zhiye);
            }
        });

    }



    /**
     * 获取验证码
     */
    private void sendCode() {
        String tel = etActivityRegisterPhone.getText().toString();
        if (tel.isEmpty()) {
            MyToast.show(this, "请输入手机号", Toast.LENGTH_SHORT);
            return;
        }

        // CommonUtils.isMobileNO decides the format; an empty string is already rejected one step
        // earlier with its own message.
        if (!CommonUtils.isMobileNO(tel)) {
            MyToast.show(this, "请输入正确的手机号", Toast.LENGTH_SHORT);
            return;
        }

        // Passing both checks only makes the get-code view unclickable; nothing else happens in
        // this method.
        tvActivityRegisterGetcode.setClickable(false);

    }


    /**
     * 注册逻辑
     */
    private void register() {
        // Checks run in a fixed order: zhiye, nickname, password, then repeat. The first failure
        // shows its toast and returns, so only one message appears per tap.
        if (zhiye.isEmpty()) {
            MyToast.show(this, "请选择职业", Toast.LENGTH_SHORT);
            return;
        }
        String nicheng = et_nicheng.getText().toString();
        if (nicheng.isEmpty()) {
            MyToast.show(this, "请输昵称", Toast.LENGTH_SHORT);
            return;
        }
        String password = etActivityRegisterPassword.getText().toString();
        if (password.isEmpty()) {
            MyToast.show(this, "请再次输入密码", Toast.LENGTH_SHORT);
            return;
        }
         // Exact string comparison with no trimming: "abc" and "abc " count as different and stop
         // the submit.
         if (!etActivityRegisterPwdagain.getText().toString().equals(password)) {
            MyToast.show(this, "两次密码输入不一致", Toast.LENGTH_SHORT);
            return;
        }
        // The loading view and an unclickable button stop a second submit while the request runs;
        // both callbacks undo these before handling the result.
        multipleStatusView.showLoading();
        tvRegister.setClickable(false);
        //进行注册
        OkHttpUtils.post()
                .url(ApiManager.Zhuce)
                .addParams("phone", phone)
                .addParams("password", password)
                .addParams("nickName", nicheng)
                .addParams("job", zhiye)
                .addParams("headImageUrl",""+wxuser.getHeadImageUrl())
                .addParams("unionid",""+wxuser.getUnionid())
                .addParams("openid",wxuser.getOpenid())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                multipleStatusView.hideLoading();
                tvRegister.setClickable(true);
                // The exception message is shown directly as the toast text.
                MyToast.show(Guanlianwanchengzhuce.this, e.getMessage(), Toast.LENGTH_SHORT);

            }

            @Override
            public void onResponse(final String response, int id) {
                LogUtils.i(response);
                multipleStatusView.hideLoading();
                tvRegister.setClickable(true);
                // A null result from GsonUtils ends handling with a parse-error toast before
                // status is read.
                BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                if (baseData == null) {
                    MyToast.show(Guanlianwanchengzhuce.this, "数据解析错误", Toast.LENGTH_SHORT);
                    return;
                }
                String status = baseData.getStatus();
                try {
                    if (status.equals("200")) {
                        JSONObject jsonObject = new JSONObject(response);
                        String information = jsonObject.getString("information");
                        // Both branches show the same toast and open LoginActivity, so the length
                        // of information does not change what happens.
                        int id1 = information.length();
                        if (id1 > 4) {
                            MyToast.show(Guanlianwanchengzhuce.this, "创建成功,请登录", Toast.LENGTH_SHORT);
                            startActivity(new Intent(getApplicationContext(), LoginActivity.class));

                        } else {
                            MyToast.show(Guanlianwanchengzhuce.this, "创建成功,请登录", Toast.LENGTH_SHORT);
                            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        }
                        // Finishing after starting LoginActivity removes this screen, so back does
                        // not return to the filled-in form.
                        finish();
                    } else {
                        // Any status other than "200" reparses the response and shows its
                        // information string as the toast.
                        JSONObject jsonObject = new JSONObject(response);
                        String information = jsonObject.getString("information");
                        MyToast.show(Guanlianwanchengzhuce.this, information, Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

}
