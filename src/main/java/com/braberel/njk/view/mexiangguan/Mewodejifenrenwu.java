/*
 * Shows the user's points-task screen: the available and yearly point totals, plus rows for the
 * share, research, quiz and check-in tasks. onCreate sets up the title bar and then initDataxinxi
 * fetches the user's summary. A successful reply is parsed into gerenqita, and shuju then sets
 * each row's icon, click target and the profile-completion views. An EventBus "gerenxx" event runs
 * the fetch again, and shuju replaces the listeners rather than adding to them.
 */
package com.braberel.njk.view.mexiangguan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.Gerenqita;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.activity.MainTabActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的积分任务
 */
public class Mewodejifenrenwu extends BaseActivity {

    @BindView(R.id.iv_qfx)
    ImageView iv_qfx;
    @BindView(R.id.iv_yjs)
    ImageView iv_yjs;
    @BindView(R.id.iv_tiwen)
    ImageView iv_tiwen;
    @BindView(R.id.iv_qiandao)
    ImageView iv_qiandao;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.tv_kyjf)
    TextView tv_kyjf;
    @BindView(R.id.tv_nianduzongjifen)
    TextView tv_nianduzongjifen;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tvPublicTitlebarRight;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout llPublicTitlebarRight;
    @BindView(R.id.iv_jfmx)
    ImageView iv_jfmx;
    @BindView(R.id.ll_qfx)
    LinearLayout ll_qfx;
    @BindView(R.id.ll_yjsfatie)
    LinearLayout ll_yjsfatie;
    @BindView(R.id.ll_tiwen)
    LinearLayout ll_tiwen;
    @BindView(R.id.ll_mrqd)
    LinearLayout ll_mrqd;
    @BindView(R.id.ll_duihuan)
    LinearLayout ll_duihuan;
    @BindView(R.id.one)
    View one;
    @BindView(R.id.two)
    View two;
    @BindView(R.id.quwansan)
    LinearLayout quwansan;
    @BindView(R.id.ll_wansan)
    LinearLayout ll_wansan;
    /**
     * Set only by a successful fetch. shuju reads it without a null check, so it must run after
     * this field is assigned.
     */
    private Gerenqita gerenqita;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meirijifenrenwu);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initStatusBar(statusBar);
        init();
        initDataxinxi();
    }

    private void initDataxinxi() {
        multipleStatusView.showLoading();
        OkHttpUtils.post().url(ApiManager.UserIndexPage)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onExcption("网络请求错误");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("200".equals(jsonObject.getString("status"))) {
                        // Passes the "information" object on as JSON text so Gson can map it onto
                        // Gerenqita.
                        onSuccess(jsonObject.getString("information").toString());
                    } else {
                        onExcption(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    onExcption("网络请求失败");
                }
            }

            public void onExcption(String message) {
                // Every failure path only hides the loader and shows a toast, so the task rows
                // keep whatever state they had before.
                multipleStatusView.hideLoading();
                MyToast.show(Mewodejifenrenwu.this, message, 0);
            }

            public void onSuccess(String information) throws JSONException {
                multipleStatusView.hideLoading();
                gerenqita = new Gson().fromJson(information, Gerenqita.class);
                // The available points are saved to SharedPreferences as a string before being
                // shown in tv_kyjf.
                SharedPreferencesUtil.setKyJf(Mewodejifenrenwu.this, gerenqita.getIntegral() + "");
                tv_kyjf.setText(gerenqita.getIntegral() + "");
                tv_nianduzongjifen.setText("年度积分总额:" + gerenqita.getTotalIntegral());
                shuju();
            }
        });
    }

    /**
     * Wires each task row from the fetched statuses. Status 0 means the task is still open and
     * gets a go-to icon plus a click target; any other value switches to the done icon and, on the
     * share, quiz and check-in rows, drops the click target.
     */
    private void shuju() {
        // The points-detail icon is wired on every successful load, even though it does not depend
        // on any status.
        iv_jfmx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Mejfhuoqu.class));
            }
        });
        if (gerenqita.getShareStatus() == 0) {
            iv_qfx.setImageResource(R.mipmap.qfx);
            ll_qfx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share task opens MainTabActivity with flag 1, the same destination the
                    // quiz task uses.
                    Intent intent = new Intent(Mewodejifenrenwu.this, MainTabActivity.class);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                }
            });
        } else {
            iv_qfx.setImageResource(R.mipmap.yfx);
            ll_qfx.setOnClickListener(null);
        }

        if (gerenqita.getResearchStatus() == 0) {
            iv_yjs.setImageResource(R.mipmap.qwc);
            ll_yjsfatie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            iv_yjs.setImageResource(R.mipmap.ywc);
        }
        if (gerenqita.getQuizStatus() == 0) {
            iv_tiwen.setImageResource(R.mipmap.qwc);
            ll_tiwen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Mewodejifenrenwu.this, MainTabActivity.class);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                }
            });
        } else {
            iv_tiwen.setImageResource(R.mipmap.ywc);
            ll_tiwen.setOnClickListener(null);
        }

        // An open daily check-in leads to MeJfQianDao; once done, the row shows the done icon and
        // leads nowhere.
        if (gerenqita.getDailyStatus() == 0) {
            iv_qiandao.setImageResource(R.mipmap.qqd);
            ll_mrqd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Mewodejifenrenwu.this, MeJfQianDao.class));
                }
            });
        } else {
            iv_qiandao.setImageResource(R.mipmap.yqd);
            ll_mrqd.setOnClickListener(null);
        }

        one = findViewById(R.id.one);
        two = findViewById(R.id.two);
        quwansan = (LinearLayout) findViewById(R.id.quwansan);
        // The redeem row always leads to MeJfshangcheng, whatever the fetched statuses are.
        ll_duihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Mewodejifenrenwu.this, MeJfshangcheng.class));
            }
        });
        // An integralStatus of 1 shows ll_wansan and view two and hides the quwansan prompt and
        // view one. Any other value shows the opposite pair.
        if (gerenqita.getIntegralStatus() == 1) {
            //完善信息
            quwansan.setVisibility(View.GONE);
            ll_wansan.setVisibility(View.VISIBLE);
            one.setVisibility(View.GONE);
            two.setVisibility(View.VISIBLE);
        } else {
            //未完善信息
            quwansan.setVisibility(View.VISIBLE);
            ll_wansan.setVisibility(View.GONE);
            one.setVisibility(View.VISIBLE);
            two.setVisibility(View.GONE);
        }

        // Attached even when quwansan is hidden. Tapping the visible prompt opens MeGerenxinxi to
        // fill in the profile.
        quwansan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Mewodejifenrenwu.this, MeGerenxinxi.class));
            }
        });
    }

    private void init() {
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvPublicTitlebarCenter.setVisibility(View.VISIBLE);
        tvPublicTitlebarCenter.setText("积分任务");
        tvPublicTitlebarRight.setText("积分规则");
        tvPublicTitlebarRight.setVisibility(View.VISIBLE);
        // Tapping the right title-bar row, labelled "积分规则", opens Mejiguizetiaozhuan.
        llPublicTitlebarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Mejiguizetiaozhuan.class));
            }
        });
    }

    public void clickLeft(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no "gerenxx" refresh reaches the activity while
        // it is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscriber(tag = "gerenxx")
    private void onRefulsh(String message) {
        // Fetches the summary again, and its success path runs shuju, so the icons and listeners
        // reflect the new statuses.
        initDataxinxi();
    }
}
