/*
 * Lets the user edit their nickname and saves it to the server. onCreate binds the views, reads
 * the current profile from the intent extra "data" and calls init, which fills the field and wires
 * the back, clear and save controls. Saving posts a JSON body that holds the new nickname and the
 * stored user id. On a "200" status it posts an EventBus event tagged "gerenxx" and closes the
 * screen; otherwise it shows the server's message.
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

public class MeGerenxinxiXgNicheng extends BaseActivity {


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
    /**
     * onCreate replaces this with the profile passed in the intent, and init reads the replaced
     * value.
     */
    private Gerenxinxi gerenxinxi = new Gerenxinxi();
    /**
     * A separate object is used for the request, so only the fields set on save are filled rather
     * than the whole passed-in profile.
     */
    private Gerenxinxi gerenxinxiGai = new Gerenxinxi();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.xiugainicheng);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initStatusBar(mStatusBar);  //透明状态栏
    // The caller must pass a Gerenxinxi under "data", because init reads it without a null check.
    gerenxinxi =( Gerenxinxi) getIntent().getSerializableExtra("data");
        // init runs after bind because every view it touches is a bound field.
        init();
        tv_xian.setVisibility(View.GONE);

    }

    private void init() {

        // A nickname that is null, empty or the literal text "null" counts as unset, and the field
        // shows a hint instead.
        if(gerenxinxi.getNickName()==null||gerenxinxi.getNickName().equals("null")||gerenxinxi.getNickName().equals("")){
            et_neirong.setHint("请输入昵称");
        }else{
            et_neirong.setText(gerenxinxi.getNickName());
        }
        tvPublicTitlebarCenter.setText("修改昵称");
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the field only; nothing is saved until the save button is tapped.
                et_neirong.setText("");
            }
        });
        tv_public_titlebar_right.setVisibility(View.VISIBLE);
        tv_public_titlebar_right.setText("保存 ");
        tv_public_titlebar_right.setTextColor(Color.parseColor("#4ab887"));
        ll_public_titlebar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a zero-length entry is refused, so text made only of spaces is accepted as
                // a name.
                if(et_neirong.getText().toString().isEmpty()){
                    MyToast.show(getApplicationContext(),"请输入昵称",Toast.LENGTH_SHORT);
                }else{
                    gerenxinxiGai.setNickName(et_neirong.getText().toString());
                    // The user id comes from SharedPreferencesUtil, not from the profile passed in
                    // the intent.
                    gerenxinxiGai.setUserId(SharedPreferencesUtil.getUserId(MeGerenxinxiXgNicheng.this.getApplicationContext()));
                    String gerenxinxiGai1 = new Gson().toJson(gerenxinxiGai);
                    // The loading view stays up until one of the two callbacks hides it.
                    multipleStatusView.showLoading();
                    OkHttpUtils
                            .postString()
                            .url(ApiManager.UpdateUserInfoMessage)
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .content(gerenxinxiGai1)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    multipleStatusView.hideLoading();
                                    // The exception's message is shown as the error text.
                                    MyToast.show(MeGerenxinxiXgNicheng.this, e.getMessage(),
                                            Toast.LENGTH_SHORT);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    LogUtils.i(response);
                                    multipleStatusView.hideLoading();
                                    // A null parse result means the body could not be read as
                                    // BaseData; the screen stays open.
                                    BaseData data = GsonUtils.fromJson(response, BaseData.class);
                                    if (data == null) {
                                        MyToast.show(MeGerenxinxiXgNicheng.this, "数据解析错误", Toast.LENGTH_SHORT);
                                        return;
                                    }
                                    try {

                                        if (data.getStatus().equals("200")) {
                                            // Notifies EventBus subscribers registered for the
                                            // "gerenxx" tag; the payload is an empty string.
                                            EventBus.getDefault().post("", "gerenxx");
                                            MyToast.show(MeGerenxinxiXgNicheng.this, "修改成功", Toast.LENGTH_SHORT);
                                            finish();
                                        }else {
                                            // The error text is read from the "information" key of
                                            // the raw response. If that key is missing, the
                                            // JSONException is caught and no message is shown.
                                            JSONObject jsonObject = new JSONObject(response);
                                            String msg = jsonObject.getString("information");
                                            MyToast.show(MeGerenxinxiXgNicheng.this, msg, Toast.LENGTH_SHORT);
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
