/*
 * onCreate sets the layout, binds the views, prepares the title bar and the two click handlers,
 * and only then sends one POST carrying the stored user id. The callback either fills the name and
 * phone views or shows a toast, and each path hides the loading state before that. The phone tap
 * reads the view's text at the moment of the tap, so it relies on that load having succeeded.
 */
package com.braberel.njk.view.mexiangguan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.calbenor.util.ToolPhone;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's own customer-service person: loads the name and phone, and a tap on the phone opens
 * the dialer with it.
 */
public class Mewodekefu extends BaseActivity {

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
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before ButterKnife.bind, which finds the fields' views in
        // that content, and bind has to come before initStatusBar, which uses the bound
        // mStatusBar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_service);
        ButterKnife.bind(this);
        initStatusBar(mStatusBar);
        initTitleBar();
        initView();
        initData();
    }

    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("我的专属客服");
    }

    private void initView() {
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a successful response fills tv_phone, the text passed here is whatever
                // the layout gave that view.
                ToolPhone.toCallPhoneActivity(Mewodekefu.this, tv_phone.getText().toString());
            }
        });
    }

    //专属客服
    private void initData() {
        multipleStatusView.showLoading();
        // userId comes from shared preferences; the response is read as JSON with status, message
        // and an information object.
        OkHttpUtils.post().url(ApiManager.MyService).addParams("userId", SharedPreferencesUtil.getUserId(this)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onExcption("网络请求错误");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // status is read with getString and compared as the text "200"; any other
                    // value shows the server's message instead.
                    if ("200".equals(jsonObject.getString("status"))) {
                        onSuccess(jsonObject.getJSONObject("information"));
                    } else {
                        onExcption(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // Also reached when onSuccess throws: if information has a name but no phone,
                    // tv_name is set, the phone lookup throws, and this toast follows while the
                    // name stays shown.
                    onExcption("网络请求失败");
                }
            }

            // Leaves the two text views unchanged and does not send the request again.
            public void onExcption(String error) {
                multipleStatusView.hideLoading();
                MyToast.show(Mewodekefu.this, error, Toast.LENGTH_SHORT);
            }

            public void onSuccess(JSONObject information) throws JSONException {
                multipleStatusView.hideLoading();
                tv_name.setText(information.getString("name"));
                tv_phone.setText(information.getString("phone"));
            }
        });
    }
}
