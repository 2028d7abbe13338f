/*
 * Shows the user's balance screen. It sets up a back button and three tappable areas that each
 * open another screen, then posts the stored user id to the user-info endpoint. A successful reply
 * is parsed into Gerenxinxi, and its balance is both saved in preferences and shown in tv_yue. The
 * activity stays registered on the EventBus from onCreate to onDestroy, and an event tagged
 * "gerenxx" repeats the request.
 */
package com.braberel.njk.view.mexiangguan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.Gerenxinxi;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class Mewodeyue extends BaseActivity {


    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tv_public_titlebar_right;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout ll_public_titlebar_right;
    @BindView(R.id.tv_yue)
    TextView tv_yue;
    @BindView(R.id.ll_boda)
    LinearLayout ll_boda;
    @BindView(R.id.ll_detial)
    LinearLayout ll_detial;


    /**
     * Null until the first successful reply, then replaced by each later one.
     */
    private Gerenxinxi gerenxinxi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mewodeyue);
        // bind must follow setContentView because it finds the @BindView ids in the inflated
        // layout, and the init calls below must follow bind because they use those fields.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initStatusBar(mStatusBar);
        initTitleBar();
        initView();
        initData1();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private void initTitleBar()
    {
        tvPublicTitlebarCenter.setText("我的余额");
        tv_public_titlebar_right.setText("记录");
        tv_public_titlebar_right.setVisibility(View.VISIBLE);

        /**
         * 记录
         */
        ll_public_titlebar_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Mechongzhimingxi.class));//充值明细
            }
        });

        /**
         * 充值
         */
        ll_boda.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Mechongzhixuanze.class));
            }
        });

        /**
         * 余额明细
         */
        ll_detial.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Meyuemingxi.class));
            }
        });

    }

    private void initView() {
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);;
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }




    //用户信息
    private void initData1()
    {
        // Loading is shown again on every call, for example on each "gerenxx" event, and stays
        // until onExcption or onSuccess hides it.
        multipleStatusView.showLoading();
        OkHttpUtils.post().url(ApiManager.UserInfoMessage).addParams("userId",SharedPreferencesUtil.getUserId(this)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onExcption("网络请求错误");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                try {
                    JSONObject jsonObject =new JSONObject(response);
                    String  status =  jsonObject.getString("status");
                    // The status is compared as text; org.json's getString also turns a numeric
                    // 200 into "200", so {"status":200} and {"status":"200"} both succeed.
                    if ("200".equals(status)){

                        // getString returns the nested value as JSON text, which onSuccess hands
                        // to Gson.
                        String information = jsonObject.getString("information");
                        onSuccess(information.toString());
                    }else {
                        // If a non-200 reply lacks "message", getString throws, and the catch
                        // below shows the generic failure text instead.
                        String message = jsonObject.getString("message");
                        onExcption(message);
                    }
                } catch (JSONException e) {
                    onExcption("网络请求失败");
                }

            }

            public void onExcption(String error){
                multipleStatusView.hideLoading();
                MyToast.show(Mewodeyue.this,error, Toast.LENGTH_SHORT);
            }

            public void onSuccess(String information) throws JSONException {

                multipleStatusView.hideLoading();
                Gson gson = new Gson();
                gerenxinxi = gson.fromJson(information, Gerenxinxi.class);
                // Concatenating with "" turns the balance into text, so preferences and tv_yue
                // receive the same string.
                SharedPreferencesUtil.setYe(Mewodeyue.this, gerenxinxi.getBalance() + "");


                tv_yue.setText(gerenxinxi.getBalance()+"");

            }
        });
    }
    /**
     * Any String posted with the tag "gerenxx" re-runs initData1; the message content itself is
     * ignored.
     */
    @Subscriber(tag = "gerenxx")
    private void onRefulsh(String Message) {
        initData1();
    }

}
