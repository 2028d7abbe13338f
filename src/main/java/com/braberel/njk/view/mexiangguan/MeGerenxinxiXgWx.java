/*
 * Lets the signed-in user edit one profile value and save it to the server. onCreate inflates the
 * layout, binds the views, reads the current profile from the intent and calls init, which
 * prefills the field and wires the title bar. The right title-bar button posts a fresh Gerenxinxi
 * as JSON to ApiManager.UpdateUserInfoMessage; that object holds only the edited text and the
 * stored user id. On status "200" the screen posts a "gerenxx" event and closes; otherwise it
 * shows the server's message.
 */
package com.braberel.njk.view.mexiangguan;

import android.graphics.Color;
import android.os.Bundle;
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

public   class MeGerenxinxiXgWx  extends BaseActivity {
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
    @BindView(R.id.status_bar)
    View mStatusBar;

    /**
     * Profile passed in as the "data" extra; it is only read to prefill the field.
     */
    private Gerenxinxi gerenxinxi = new Gerenxinxi();
    /**
     * Separate request body, so a save never modifies the incoming profile.
     */
    private Gerenxinxi gerenxinxiGai = new Gerenxinxi();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the fields up by id in it;
        // init and initStatusBar then use the bound fields.
        setContentView(R.layout.xiugaiweixin);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initStatusBar(mStatusBar);
        gerenxinxi = (Gerenxinxi)getIntent().getSerializableExtra("data");
        init();
        tv_xian.setVisibility(View.GONE);
    }

    private void init(){

        // Null, empty and the literal text "null" all show the hint instead, so a stored "null"
        // never appears as editable text.
        if(gerenxinxi.getWxNumber() != null && !gerenxinxi.getWxNumber().equals("")&& !gerenxinxi.getWxNumber().equals("null")){
            et_neirong.setText(""+gerenxinxi.getWxNumber());
        }else{
            et_neirong.setHint("请输入微信号");
        }

        tvPublicTitlebarCenter.setText("修改微信");
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);

        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        // The whole left title-bar area closes the screen without saving.
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Clears the field only; nothing is sent until save is tapped.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_neirong.setText("");
            }
        });

        tv_public_titlebar_right.setVisibility(View.VISIBLE);
        tv_public_titlebar_right.setText("保存 ");
        tv_public_titlebar_right.setTextColor(Color.parseColor("#4ab887"));

        ll_public_titlebar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input gets a toast and no request is made; whitespace-only input passes,
                // since the text is not trimmed.
                if(et_neirong.getText().toString().isEmpty()){
                    MyToast.show(getApplicationContext(), "请输入微信名", Toast.LENGTH_SHORT);
                }else{
                    gerenxinxiGai.setWxNumber(et_neirong.getText().toString());
                    // The user id comes from shared preferences, not from the intent's object.
                    gerenxinxiGai.setUserId(SharedPreferencesUtil.getUserId(getApplicationContext()));

                    Gson gson = new Gson();
                    String gshbj = gson.toJson(gerenxinxiGai);

                    // Both callbacks hide the loading state as their first step, so every outcome
                    // removes it.
                    multipleStatusView.showLoading();
                    OkHttpUtils
                            .postString()
                            .url(ApiManager.UpdateUserInfoMessage)
                            .content(gshbj)
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    multipleStatusView.hideLoading();
                                    // A failed request shows the exception's own message.
                                    MyToast.show(MeGerenxinxiXgWx.this, e.getMessage(), Toast.LENGTH_SHORT);

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    LogUtils.i(response);
                                    multipleStatusView.hideLoading();

                                    // A null parse result ends with a parse-error toast and no
                                    // further handling.
                                    BaseData data = GsonUtils.fromJson(response, BaseData.class);

                                    if (data == null) {
                                        MyToast.show(MeGerenxinxiXgWx.this, "数据解析错误", Toast.LENGTH_SHORT);
                                        return;
                                    }

                                    try {
                                        // Status is compared as the string "200"; any other value
                                        // counts as failure.
                                        if (data.getStatus().equals("200")) {
                                            // Posts an empty payload tagged "gerenxx" so
                                            // subscribers to that tag can react before this screen
                                            // finishes.
                                            EventBus.getDefault().post("", "gerenxx");
                                            MyToast.show(MeGerenxinxiXgWx.this, "微信修改成功", Toast.LENGTH_SHORT);
                                            finish();
                                        }else{
                                            // Reads the failure text from the raw response's
                                            // "information" key; if that key is missing, the
                                            // JSONException is only printed and no toast appears.
                                            JSONObject jsonObject_bb = new JSONObject(response);
                                            String msg = jsonObject_bb.getString("information");
                                            MyToast.show(MeGerenxinxiXgWx.this, msg, Toast.LENGTH_SHORT);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        });
    }



}
