/*
 * Lets the user edit the phone field of a profile record and save it to the server. onCreate binds
 * the views, reads the Gerenxinxi passed under the intent extra "data", then calls init, which
 * fills the edit box and wires the title-bar buttons. Save copies the typed text and the stored
 * user id into a separate Gerenxinxi, turns it into JSON with Gson and POSTs it to
 * ApiManager.UpdateUserInfoMessage. On status "200" it posts an event tagged "gerenxx" and closes;
 * otherwise it shows the server's "information" text. init must run after ButterKnife.bind and
 * after gerenxinxi is read, because it uses both.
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

public class MeGerenxinxiXgPhone extends BaseActivity {

    /**
     * Record handed in by the starting screen. onCreate replaces this instance with the intent
     * extra, and it is only read to prefill the edit box.
     */
    private Gerenxinxi gerenxinxi = new Gerenxinxi();
    /**
     * Request body for save. Only phone and user id are set, so other fields keep whatever a new
     * Gerenxinxi holds; reference fields left null are dropped from the JSON by Gson's default
     * settings.
     */
    private Gerenxinxi gerenxinxiGai = new Gerenxinxi();
    /**
     * These fields are set by ButterKnife.bind in onCreate and stay null before that call.
     */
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, since the binding looks up every id in the window's
        // decor view.
        setContentView(R.layout.xiugaiphone);
        EventBus.getDefault().register(this);
        // Bind before initStatusBar and init, which both use the bound fields.
        ButterKnife.bind(this);
        initStatusBar(mStatusBar);
        // The extra under key "data" is cast to Gerenxinxi; init reads it right away.
        gerenxinxi = (Gerenxinxi) getIntent().getSerializableExtra("data");
        init();
        tv_xian.setVisibility(View.GONE);
    }

    private void init() {
        // Three cases count as "no phone": null, "" and the literal text "null". For example, a
        // phone of "null" shows the hint instead of that word.
        if (gerenxinxi.getPhone() != null && !gerenxinxi.getPhone().equals("") && !gerenxinxi.getPhone().equals("null")) {
            et_neirong.setText("" + gerenxinxi.getPhone());
        } else {
            et_neirong.setHint("请输入手机号");
        }
        tvPublicTitlebarCenter.setText("修改手机号");
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the screen without sending anything.
                finish();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the box; a save right after is refused by the empty check.
                et_neirong.setText("");
            }
        });

        tv_public_titlebar_right.setVisibility(View.VISIBLE);
        tv_public_titlebar_right.setText("保存 ");
        tv_public_titlebar_right.setTextColor(Color.parseColor("#4ab887"));
        ll_public_titlebar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only check. Text made only of spaces is not empty and is sent as is.
                if (et_neirong.getText().toString().isEmpty()) {
                    MyToast.show(getApplicationContext(), "请输入电话", Toast.LENGTH_SHORT);
                } else {
                    // The same gerenxinxiGai is reused on every tap; each save overwrites its
                    // phone and user id.
                    gerenxinxiGai.setPhone(et_neirong.getText().toString());
                    gerenxinxiGai.setUserId(SharedPreferencesUtil.getUserId(getApplicationContext()));
                    Gson gson = new Gson();
                    String grxxgai = gson.toJson(gerenxinxiGai);
                    // The loading view stays up until onError or onResponse hides it.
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
                                    MyToast.show(MeGerenxinxiXgPhone.this, e.getMessage(), Toast.LENGTH_SHORT);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    LogUtils.i(response);
                                    multipleStatusView.hideLoading();
                                    // GsonUtils.fromJson yields null here when the body can't be
                                    // read as BaseData, and that shows the parse-error toast.
                                    BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                                    if (baseData == null) {
                                        MyToast.show(MeGerenxinxiXgPhone.this, "数据解析错误", Toast.LENGTH_SHORT);
                                        return;
                                    }
                                    try {
                                        String status = baseData.getStatus();
                                        // Success means status is exactly the string "200"; any
                                        // other value goes to the else branch.
                                        if (status.equals("200")) {
                                            // Posts an empty string under tag "gerenxx", so
                                            // subscribers registered for that tag hear that the
                                            // profile changed.
                                            EventBus.getDefault().post("", "gerenxx");
                                            MyToast.show(MeGerenxinxiXgPhone.this, "电话修改成功", Toast.LENGTH_SHORT);
                                            finish();
                                        } else {
                                            // The raw response is parsed again to read
                                            // "information". If that key is missing, getString
                                            // throws and the catch below runs, so no message is
                                            // shown.
                                            MyToast.show(MeGerenxinxiXgPhone.this, new JSONObject(response).getString("information"), Toast.LENGTH_SHORT);
                                        }
                                    } catch (JSONException e) {
                                        // The JSON error is only printed, and the screen stays
                                        // open.
                                        e.printStackTrace();
                                    }
                                }

                            });
                }
            }
        });
    }
}
