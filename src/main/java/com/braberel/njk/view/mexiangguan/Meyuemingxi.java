/*
 * Loads the balance detail list for the stored user id and shows it as a list, with an empty-state
 * picture and text when nothing usable comes back. onCreate binds the views, sets up the title bar
 * and creates the RecyclerView adapter in initView. It calls initData last, because initData's
 * callback writes into that adapter. The callback either turns the response's information array
 * into YuEXiangQing items through Gson, shows the empty state, or shows a toast.
 */
package com.braberel.njk.view.mexiangguan;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.YuEXiangQing;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Meyuemingxi extends BaseActivity {
    /**
     * Created in initView and filled only by the network callback through setNewData.
     */
    private CustomAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhangdanmingxi);
        // Must follow setContentView so the bound views exist.
        ButterKnife.bind(this);
        //透明状态栏
        initStatusBar(statusBar);
        initTitleBar();
        initView();
        initData();
    }
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tvPublicTitlebarRight;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.iv_kongzs)
    ImageView iv_kongzs;
    @BindView(R.id.tv_zanone)
    TextView tv_zanone;
    @BindView(R.id.liukong)
    LinearLayout liukong;
    /**
     * Sets the title, shows the back arrow whose container closes the screen, and hides the
     * right-hand title text.
     */
    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("余额详情" );
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvPublicTitlebarRight.setVisibility(View.GONE);
    }
    private void initView() {
        // The cast assumes the RecyclerView's parent is a LinearLayout, otherwise it throws
        // ClassCastException; the height is then forced to fill that parent.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) swipeTarget.getLayoutParams();
        layoutParams.height=LinearLayout.LayoutParams.MATCH_PARENT;
        swipeTarget.setLayoutParams(layoutParams);
        swipeTarget.setBackgroundColor(Color.parseColor("#ffffff"));
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomAdapter(R.layout.item_me_yu_e_mingxi);
        swipeTarget.setAdapter(adapter);
    }

    /**
     * Builds one row per YuEXiangQing item from item_me_yu_e_mingxi.
     */
    private class CustomAdapter extends BaseQuickAdapter<YuEXiangQing, BaseViewHolder> {
        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }
        @Override
        protected void convert(BaseViewHolder helper, YuEXiangQing bean) {
            // Rows are recycled, so both texts are set on every bind to replace the previous
            // item's values.
            final TextView tv_yu_e_name= (TextView) helper.getView(R.id.tv_yu_e_name);
            final TextView tv_yu_e_money= (TextView) helper.getView(R.id.tv_yu_e_money);
            tv_yu_e_name.setText(bean.getSpecialName());
            tv_yu_e_money.setText(bean.getBalance());
        }
    }

    private void initData() {
        // The loading state shown here is hidden in onExcption, in onSuccess and on any other status.
        multipleStatusView.showLoading();
        // Sends a POST whose only parameter is the userId read from SharedPreferencesUtil.
        OkHttpUtils
                .post()
                .url(ApiManager.BalanceDetail1)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        // On a network failure no empty-state view is shown; the loading view is
                        // hidden and a toast is given.
                        onExcption("网络请求错误");
                    }
                    @Override
                    public void onResponse(String response, int id)
                    {
                        LogUtils.i(response);
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // getString turns a numeric status into text, so both "200" and 200
                            // pass. A missing status key throws JSONException and ends in the
                            // toast below.
                            if ("200".equals(jsonObject.getString("status"))){
                                JSONArray jsonArray=jsonObject.getJSONArray("information");
                                onSuccess(jsonArray.toString());
                            }else {
                                // Any other status is treated as no records and gets the same
                                // empty-state picture and text as an empty list, while the adapter
                                // keeps its current rows.
                                multipleStatusView.hideLoading();
                                liukong.setBackgroundColor(Meyuemingxi.this.getResources().getColor(R.color.appbjkong));
                                iv_kongzs.setImageResource(R.mipmap.blank_image_jl);
                                iv_kongzs.setVisibility(View.VISIBLE);
                                tv_zanone.setVisibility(View.VISIBLE);
                                tv_zanone.setText("暂无相关记录");
                            }
                        } catch (JSONException e) {
                            // Reached for a body that is not JSON, a missing status or information
                            // key, or a parse error passed up from onSuccess.
                            onExcption("网络请求失败");
                        }
                    }
                    // Not a callback override; a helper called from both the error path and the
                    // parse-failure path.
                    public void onExcption(String e) {
                        multipleStatusView.hideLoading();
                        MyToast.show(Meyuemingxi.this,e,Toast.LENGTH_SHORT);
                    }

                    public void onSuccess(String jsonArray) throws JSONException  //二次处理数据
                    {
                        multipleStatusView.hideLoading();
                        // The array is rebuilt from its text and serialised again so Gson can map
                        // it to ArrayList<YuEXiangQing> using the generic type captured by the
                        // TypeToken.
                        JSONArray aJSONArray = new JSONArray(jsonArray);
                        Type listType = new TypeToken<ArrayList<YuEXiangQing>>()
                        {
                        }.getType();
                        ArrayList<YuEXiangQing>info=(ArrayList<YuEXiangQing>) GsonUtils.fromJson(aJSONArray.toString(),listType);
                        // Example: an information array of [] gives size 0 and shows the empty
                        // state; three entries hide it and give three rows.
                        if (info.size()==0){
                            liukong.setBackgroundColor(Meyuemingxi.this.getResources().getColor(R.color.appbjkong));
                            iv_kongzs.setImageResource(R.mipmap.blank_image_jl);
                            iv_kongzs.setVisibility(View.VISIBLE);
                            tv_zanone.setVisibility(View.VISIBLE);
                            tv_zanone.setText("暂无相关记录");
                        }else {
                            liukong.setBackgroundColor(Meyuemingxi.this.getResources().getColor(R.color.appbjfeikong));
                            iv_kongzs.setVisibility(View.GONE);
                            tv_zanone.setVisibility(View.GONE);
                        }
                        // Called in both branches, so an empty result also clears any rows shown
                        // before.
                        adapter.setNewData(info);
                    }

                });
    }

}
