/*
 * Lets the user edit the sign field of a profile record, with a live character counter in
 * tv_bianhua. onCreate binds the views, reads the Gerenxinxi from the "data" extra and calls init,
 * which prefills the box, attaches the counter watcher and wires the title-bar buttons. Save
 * accepts 1 to 20 characters. It sends the sign and the stored user id as JSON to
 * ApiManager.UpdateUserInfoMessage, posts a "gerenxx" event on status "200" and closes, or shows
 * the server's "information" text. The counter colours and the save limit share the same
 * 20-character bound.
 */
package com.braberel.njk.view.mexiangguan;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.BaseData;
import com.braberel.njk.bean.Gerenxinxi;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class MeGerenxinxiXgQianming extends BaseActivity {
    /**
     * Source record from the intent; it is only read to prefill the box.
     */
    private Gerenxinxi gerenxinxi = new Gerenxinxi();
    /**
     * Request body; only sign and user id are set before it is serialised.
     */
    private Gerenxinxi gerenxinxiGai = new Gerenxinxi();
    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_xian)
    TextView tv_xian;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tv_public_titlebar_right;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout ll_public_titlebar_right;
    @BindView(R.id.et_neirong)
    EditText et_neirong;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_bianhua)
    TextView tv_bianhua;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, because the binding looks up ids in the decor view.
        setContentView(R.layout.qianming);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initStatusBar(mStatusBar);
        // The extra under key "data" is cast to Gerenxinxi and read at once by init.
        gerenxinxi = (Gerenxinxi) getIntent().getSerializableExtra("data");
        init();
        tv_xian.setVisibility(View.GONE);
    }

    private void init() {
        // TextUtils.isEmpty treats null and "" as empty. Unlike the phone screen, the literal text
        // "null" is shown as text.
        if(TextUtils.isEmpty(gerenxinxi.getSign())){
            et_neirong.setHint("请输入签名");
        }else {
            et_neirong.setText("" + gerenxinxi.getSign());
        }

        // The first count uses the trimmed length. For example, " ab " shows 2, but after the next
        // edit the watcher shows the untrimmed length, 4.
        tv_bianhua.setText(""+et_neirong.getText().toString().trim().length() );
        et_neirong.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Reads et_neirong rather than s; both hold the same content at this point.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //输入的内容变化的监听
                boolean isChanged = et_neirong.getText().toString().trim().length() > 0;

                if (isChanged) {
                    // Lengths 1 to 20 get the appneirong colour and 21 or more get appfuse1. For
                    // example, 20 characters stay appneirong, while 21 turn appfuse1 and save
                    // refuses them.
                    if(et_neirong.getText().toString().length()<21){
                        tv_bianhua.setText(""+et_neirong.getText().toString().length());
                        tv_bianhua.setTextColor(getResources().getColor(R.color.appneirong));

                    }else {
                        tv_bianhua.setText(""+et_neirong.getText().toString().length());
                        tv_bianhua.setTextColor(getResources().getColor(R.color.appfuse1));
                    }
                    //文本变化
                } else {
                    //监听到文本被清空
                    tv_bianhua.setText("0");
                    // The empty branch also resets the colour to appneirong.
                    tv_bianhua.setTextColor(getResources().getColor(R.color.appneirong));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tvPublicTitlebarCenter.setText("个人签名");
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "" fires onTextChanged, which resets the counter to "0".
                et_neirong.setText("");
            }
        });

        tv_public_titlebar_right.setVisibility(View.VISIBLE);
        tv_public_titlebar_right.setText("保存 ");
        tv_public_titlebar_right.setTextColor(Color.parseColor("#4ab887"));
        ll_public_titlebar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qm = et_neirong.getText().toString();
                // isEmpty tests the untrimmed text, so spaces-only input passes and is sent even
                // though the counter shows 0.
                if (qm.isEmpty()) {
                    MyToast.show(getApplicationContext(), "请输入签名", Toast.LENGTH_SHORT);
                } else if (qm.length() > 20) {
                    MyToast.show(getApplicationContext(), "签名过长,请修改", Toast.LENGTH_SHORT);
                } else {
                    // Reads the same text that was just checked as qm.
                    gerenxinxiGai.setSign(et_neirong.getText().toString());
                    gerenxinxiGai.setUserId(SharedPreferencesUtil.getUserId(getApplicationContext()));
                    Gson gson = new Gson();
                    String grxxgai = gson.toJson(gerenxinxiGai);
                    // The loading view stays up until one of the two callbacks hides it.
                    multipleStatusView.showLoading();
                    OkHttpUtils
                            .postString()
                            .url(ApiManager.UpdateUserInfoMessage)
                            .content(grxxgai)
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    multipleStatusView.hideLoading();
                                    MyToast.show(MeGerenxinxiXgQianming.this, e.getMessage(), Toast.LENGTH_SHORT);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    LogUtils.i(response);
                                    multipleStatusView.hideLoading();
                                    // A null result from GsonUtils.fromJson shows the parse-error
                                    // toast and stops here.
                                    BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                                    if (baseData == null) {
                                        MyToast.show(MeGerenxinxiXgQianming.this, "数据解析错误", Toast.LENGTH_SHORT);
                                        return;
                                    }
                                    try {
                                        String status = baseData.getStatus();
                                        // Only the exact string "200" counts as success.
                                        if (status.equals("200")) {
                                            // Posts an empty payload under tag "gerenxx" for
                                            // subscribers registered on that tag.
                                            EventBus.getDefault().post("", "gerenxx");
                                            MyToast.show(MeGerenxinxiXgQianming.this, "修改成功", Toast.LENGTH_SHORT);
                                            finish();
                                        } else {
                                            // The body is parsed again to read "information"; a
                                            // missing key throws into the catch below.
                                            MyToast.show(MeGerenxinxiXgQianming.this, new JSONObject(response).getString("information"), Toast.LENGTH_SHORT);
                                        }
                                    } catch (JSONException e) {
                                        // The error is only printed; no toast is shown and the
                                        // screen stays open.
                                        e.printStackTrace();
                                    }
                                }

                            });
                }
            }
        });
    }
}
