/*
 * Shows a daily points sign-in page. On creation it posts the user id to fetch the profile, and
 * only when that reply parses does it bind the remaining views, paint the seven day stamps from
 * the consecutive-day count and then fetch the points-shop list. The profile reply and the shop
 * reply both write the current points into shared preferences, and the two gift cards compare
 * their prices against that stored value. Tapping the sign button posts a points amount derived
 * from the day count. On success the profile is fetched again, which rebuilds the page, and an
 * EventBus event tagged "gerenxx" is posted.
 */
package com.braberel.njk.view.mexiangguan;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.Gerenqita;
import com.braberel.njk.bean.Jfshopbean;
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
import org.simple.eventbus.EventBus;

public class MeJfQianDao extends BaseActivity {


    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    /**
     * These views are only assigned in init(), which runs after the first successful profile
     * reply, so they stay null until then.
     */
    private TextView jiage, name, jiage1, name1, tv_muqian, tv_qiandao;
    private ImageView iv_gengduo, iv_tu, iv_tu1;
    private LinearLayout ll_fanhui, ll_duihuan, ll_duihuan1, ll_jifenshangcheng;
    private TextView tv_qiandaoanniu;//签到按钮
    private ImageView iv_qiandao, iv_yiqian, iv_erqian, iv_sanqian, iv_siqian, iv_wuqian, iv_liuqian, iv_qiqian;
    /**
     * Profile parsed from the user index reply. It is replaced on each successful fetch and read
     * by init() and by the sign button's click handler for the day count and the today flag.
     */
    private Gerenqita gerenqita;
    private TextView tv_gengduo, tv_dduihuan, tv_dduihuan1;
    /**
     * Points amount sent with the sign request. It is recomputed from the day count on every tap,
     * before the request is built.
     */
    private String jiafen = "";
    private TextView dialog_textview_enter;

    private ImageView dialog_image_refresh;
    /**
     * Rules dialog. Each agreementUpdate() call creates a new one and overwrites this field, so
     * the enter button dismisses the latest dialog.
     */
    private Dialog dialog;
    /**
     * Shop categories from initData2. The list starts empty so the gift click handlers can test
     * isEmpty() before the first reply, and each reply replaces it wholesale rather than
     * appending.
     */
    private ArrayList<Jfshopbean> item = new ArrayList<Jfshopbean>();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                tv_muqian.setText(gerenqita.getIntegral() + "");
                if (gerenqita.getDaysNum() == 0) {
                    iv_qiandao.setImageDrawable(getResources().getDrawable(R.mipmap.lingtian));
                    iv_yiqian.setImageDrawable(getResources().getDrawable(R.mipmap.yi));
                    iv_erqian.setImageDrawable(getResources().getDrawable(R.mipmap.er));
                    iv_sanqian.setImageDrawable(getResources().getDrawable(R.mipmap.san));
                    iv_siqian.setImageDrawable(getResources().getDrawable(R.mipmap.si));
                    iv_wuqian.setImageDrawable(getResources().getDrawable(R.mipmap.wu));
                    iv_liuqian.setImageDrawable(getResources().getDrawable(R.mipmap.liu));
                    iv_qiqian.setImageDrawable(getResources().getDrawable(R.mipmap.qi));
                } else if (gerenqita.getDaysNum() == 1) {
                    iv_qiandao.setImageDrawable(getResources().getDrawable(R.mipmap.yitian));
                    iv_yiqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangyi));
                    iv_erqian.setImageDrawable(getResources().getDrawable(R.mipmap.er));
                    iv_sanqian.setImageDrawable(getResources().getDrawable(R.mipmap.san));
                    iv_siqian.setImageDrawable(getResources().getDrawable(R.mipmap.si));
                    iv_wuqian.setImageDrawable(getResources().getDrawable(R.mipmap.wu));
                    iv_liuqian.setImageDrawable(getResources().getDrawable(R.mipmap.liu));
                    iv_qiqian.setImageDrawable(getResources().getDrawable(R.mipmap.qi));
                } else if (gerenqita.getDaysNum() == 2) {
                    iv_qiandao.setImageDrawable(getResources().getDrawable(R.mipmap.ertian));
                    iv_yiqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangyi));
                    iv_erqian.setImageDrawable(getResources().getDrawable(R.mipmap.lianger));
                    iv_sanqian.setImageDrawable(getResources().getDrawable(R.mipmap.san));
                    iv_siqian.setImageDrawable(getResources().getDrawable(R.mipmap.si));
                    iv_wuqian.setImageDrawable(getResources().getDrawable(R.mipmap.wu));
                    iv_liuqian.setImageDrawable(getResources().getDrawable(R.mipmap.liu));
                    iv_qiqian.setImageDrawable(getResources().getDrawable(R.mipmap.qi));
                } else if (gerenqita.getDaysNum() == 3) {
                    iv_qiandao.setImageDrawable(getResources().getDrawable(R.mipmap.santian));
                    iv_yiqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangyi));
                    iv_erqian.setImageDrawable(getResources().getDrawable(R.mipmap.lianger));
                    iv_sanqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangsan));
                    iv_siqian.setImageDrawable(getResources().getDrawable(R.mipmap.si));
                    iv_wuqian.setImageDrawable(getResources().getDrawable(R.mipmap.wu));
                    iv_liuqian.setImageDrawable(getResources().getDrawable(R.mipmap.liu));
                    iv_qiqian.setImageDrawable(getResources().getDrawable(R.mipmap.qi));
                } else if (gerenqita.getDaysNum() == 4) {
                    iv_qiandao.setImageDrawable(getResources().getDrawable(R.mipmap.sitian));
                    iv_yiqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangyi));
                    iv_erqian.setImageDrawable(getResources().getDrawable(R.mipmap.lianger));
                    iv_sanqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangsan));
                    iv_siqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangsi));
                    iv_wuqian.setImageDrawable(getResources().getDrawable(R.mipmap.wu));
                    iv_liuqian.setImageDrawable(getResources().getDrawable(R.mipmap.liu));
                    iv_qiqian.setImageDrawable(getResources().getDrawable(R.mipmap.qi));
                } else if (gerenqita.getDaysNum() == 5) {
                    iv_qiandao.setImageDrawable(getResources().getDrawable(R.mipmap.wutian));
                    iv_yiqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangyi));
                    iv_erqian.setImageDrawable(getResources().getDrawable(R.mipmap.lianger));
                    iv_sanqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangsan));
                    iv_siqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangsi));
                    iv_wuqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangwu));
                    iv_liuqian.setImageDrawable(getResources().getDrawable(R.mipmap.liu));
                    iv_qiqian.setImageDrawable(getResources().getDrawable(R.mipmap.qi));
                } else if (gerenqita.getDaysNum() == 6) {
                    iv_qiandao.setImageDrawable(getResources().getDrawable(R.mipmap.liutian));
                    iv_yiqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangyi));
                    iv_erqian.setImageDrawable(getResources().getDrawable(R.mipmap.lianger));
                    iv_sanqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangsan));
                    iv_siqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangsi));
                    iv_wuqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangwu));
                    iv_liuqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangliu));
                    iv_qiqian.setImageDrawable(getResources().getDrawable(R.mipmap.qi));
                } else if (gerenqita.getDaysNum() == 7) {
                    iv_qiandao.setImageDrawable(getResources().getDrawable(R.mipmap.qitian));
                    iv_yiqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangyi));
                    iv_erqian.setImageDrawable(getResources().getDrawable(R.mipmap.lianger));
                    iv_sanqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangsan));
                    iv_siqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangsi));
                    iv_wuqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangwu));
                    iv_liuqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangliu));
                    iv_qiqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangqi));
                }
            }
        }
    };

    /**
     * 初始化控件
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiandaoactivity);
        // Butter Knife binding must follow setContentView so statusBar and multipleStatusView
        // resolve; all other views are looked up by hand later in init().
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy, so the default bus does not
        // keep a reference to a finished activity.
        EventBus.getDefault().register(this);
        initStatusBar(statusBar);
        // setStatusBarColor exists only from API 21, hence the version guard; older devices keep
        // the theme's bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.appzhuse1));
        }
        // Until this request succeeds, none of the click listeners set in init() exist, so a
        // failed request leaves those controls without handlers.
        initDataxinxi();
    }

    //个人信息数据
    private void initDataxinxi() {
        // The loading state is hidden on every path of the callback, either in onExcption or in
        // onSuccess.
        multipleStatusView.showLoading();
        // The user id comes from shared preferences. The reply is expected as a JSON object with
        // status, message and information keys.
        OkHttpUtils.post().url(ApiManager.UserIndexPage).addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                onExcption("网络请求错误");
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.i(s);
                try {
                    JSONObject ob = new JSONObject(s);
                    // org.json's getString turns a numeric status into its string form, so both
                    // 200 and "200" pass this check; any other status shows the server's message
                    // as a toast.
                    if ("200".equals(ob.getString("status"))) {
                        // information is handed on as raw JSON text and parsed by Gson in
                        // onSuccess.
                        String data = ob.getString("information").toString();
                        onSuccess(data);
                    } else {
                        onExcption(ob.getString("message"));
                    }
                } catch (JSONException e) {
                    onExcption("网络请求失败");
                }
            }

            public void onExcption(String message) {
                multipleStatusView.hideLoading();
                MyToast.show(getApplicationContext(), message, 0);
            }

            public void onSuccess(String data) throws JSONException {
                multipleStatusView.hideLoading();
                // Replaces the profile object; init() and the sign button read it afterwards.
                gerenqita = new Gson().fromJson(data, Gerenqita.class);
                // The points are cached as text in shared preferences. init() shows this cached
                // value, and initData2 later overwrites it and compares gift prices against it.
                SharedPreferencesUtil.setKyJf(getApplicationContext(), gerenqita.getIntegral() + "");
                // init must run before initData2, because the shop callback writes into name,
                // jiage, iv_tu and the other views that init looks up.
                init();
                initData2();
            }
        });

    }

    /**
     * 初始化页面
     */

    private void init() {
        // Each successful profile fetch runs this again, so views are looked up anew and every
        // listener below is replaced rather than added twice.
        tv_muqian = (TextView) findViewById(R.id.tv_muqian);
        tv_muqian.setText(SharedPreferencesUtil.getKyJf(getApplicationContext()));
        tv_qiandao = (TextView) findViewById(R.id.tv_qiandao);
        // tv_qiandao opens the rules dialog; the actual sign-in is on tv_qiandaoanniu further
        // down.
        tv_qiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreementUpdate();
            }
        });
        ll_fanhui = (LinearLayout) findViewById(R.id.ll_fanhui);
        ll_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        name = findViewById(R.id.name);
        name1 = findViewById(R.id.name1);
        jiage = findViewById(R.id.jiage);
        jiage1 = findViewById(R.id.jiage1);
        tv_dduihuan = findViewById(R.id.tv_dduihuan);//  立即兑换
        tv_dduihuan1 = findViewById(R.id.tv_dduihuan1);//  立即兑换
        iv_tu = findViewById(R.id.iv_tu);//礼品大图
        iv_tu1 = findViewById(R.id.iv_tu1);//礼品大图
        iv_gengduo = findViewById(R.id.iv_gengduo);
        // The more icon, the tv_gengduo text and the ll_jifenshangcheng row all open the same shop
        // list screen.
        iv_gengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MeJfQianDao.this, MeJfshangcheng.class));
            }
        });
        ll_duihuan = findViewById(R.id.ll_duihuan);
        ll_duihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //第一个礼品
                if (item.isEmpty() || item.get(0).getIntegralEntities().size() < 1) {
                    return;
                }
                // Only the first category's entries feed the two cards. This card opens the detail
                // screen with entry 0 passed under the "data" extra.
                startActivity(new Intent(MeJfQianDao.this, MeJfshangchengDetail.class).putExtra("data", item.get(0).getIntegralEntities().get(0)));
            }
        });
        ll_duihuan1 = findViewById(R.id.ll_duihuan1);
        ll_duihuan1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second card needs at least two entries in the first category; with only one
                // entry, this tap is ignored.
                if (item.isEmpty() || item.get(0).getIntegralEntities().size() < 2) {
                    return;
                }
                startActivity(new Intent(MeJfQianDao.this, MeJfshangchengDetail.class).putExtra("data", item.get(0).getIntegralEntities().get(1)));
            }
        });


        ll_jifenshangcheng = findViewById(R.id.ll_jifenshangcheng);
        ll_jifenshangcheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MeJfQianDao.this, MeJfshangcheng.class));
            }
        });

        tv_qiandaoanniu = (TextView) findViewById(R.id.tv_qiandaoanniu);

        iv_qiandao = findViewById(R.id.iv_qiandao);//当前签到天数下面的logo
        iv_yiqian = findViewById(R.id.iv_yiqian);
        iv_erqian = findViewById(R.id.iv_erqian);
        iv_sanqian = findViewById(R.id.iv_sanqian);
        iv_siqian = findViewById(R.id.iv_siqian);
        iv_wuqian = findViewById(R.id.iv_wuqian);
        iv_liuqian = findViewById(R.id.iv_liuqian);
        iv_qiqian = findViewById(R.id.iv_qiqian);
        tv_gengduo = findViewById(R.id.tv_gengduo);
        tv_gengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MeJfQianDao.this, MeJfshangcheng.class));
            }
        });
        // The day count picks the stamp set. The big icon shows the count, and the first N of the
        // seven day icons switch to their liang-prefixed drawable. For example, 3 switches the
        // first three icons while the fourth to seventh keep their plain drawables. A value
        // outside 0..7 matches no branch and leaves the images as they were.
        if (gerenqita.getDaysNum() == 0) {
            iv_qiandao.setImageDrawable(getResources().getDrawable(R.mipmap.lingtian));
            iv_yiqian.setImageDrawable(getResources().getDrawable(R.mipmap.yi));
            iv_erqian.setImageDrawable(getResources().getDrawable(R.mipmap.er));
            iv_sanqian.setImageDrawable(getResources().getDrawable(R.mipmap.san));
            iv_siqian.setImageDrawable(getResources().getDrawable(R.mipmap.si));
            iv_wuqian.setImageDrawable(getResources().getDrawable(R.mipmap.wu));
            iv_liuqian.setImageDrawable(getResources().getDrawable(R.mipmap.liu));
            iv_qiqian.setImageDrawable(getResources().getDrawable(R.mipmap.qi));
        } else if (gerenqita.getDaysNum() == 1) {
            iv_qiandao.setImageDrawable(getResources().getDrawable(R.mipmap.yitian));
            iv_yiqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangyi));
            iv_erqian.setImageDrawable(getResources().getDrawable(R.mipmap.er));
            iv_sanqian.setImageDrawable(getResources().getDrawable(R.mipmap.san));
            iv_siqian.setImageDrawable(getResources().getDrawable(R.mipmap.si));
            iv_wuqian.setImageDrawable(getResources().getDrawable(R.mipmap.wu));
            iv_liuqian.setImageDrawable(getResources().getDrawable(R.mipmap.liu));
            iv_qiqian.setImageDrawable(getResources().getDrawable(R.mipmap.qi));
        } else if (gerenqita.getDaysNum() == 2) {
            iv_qiandao.setImageDrawable(getResources().getDrawable(R.mipmap.ertian));
            iv_yiqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangyi));
            iv_erqian.setImageDrawable(getResources().getDrawable(R.mipmap.lianger));
            iv_sanqian.setImageDrawable(getResources().getDrawable(R.mipmap.san));
            iv_siqian.setImageDrawable(getResources().getDrawable(R.mipmap.si));
            iv_wuqian.setImageDrawable(getResources().getDrawable(R.mipmap.wu));
            iv_liuqian.setImageDrawable(getResources().getDrawable(R.mipmap.liu));
            iv_qiqian.setImageDrawable(getResources().getDrawable(R.mipmap.qi));
        } else if (gerenqita.getDaysNum() == 3) {
            iv_qiandao.setImageDrawable(getResources().getDrawable(R.mipmap.santian));
            iv_yiqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangyi));
            iv_erqian.setImageDrawable(getResources().getDrawable(R.mipmap.lianger));
            iv_sanqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangsan));
            iv_siqian.setImageDrawable(getResources().getDrawable(R.mipmap.si));
            iv_wuqian.setImageDrawable(getResources().getDrawable(R.mipmap.wu));
            iv_liuqian.setImageDrawable(getResources().getDrawable(R.mipmap.liu));
            iv_qiqian.setImageDrawable(getResources().getDrawable(R.mipmap.qi));
        } else if (gerenqita.getDaysNum() == 4) {
            iv_qiandao.setImageDrawable(getResources().getDrawable(R.mipmap.sitian));
            iv_yiqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangyi));
            iv_erqian.setImageDrawable(getResources().getDrawable(R.mipmap.lianger));
            iv_sanqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangsan));
            iv_siqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangsi));
            iv_wuqian.setImageDrawable(getResources().getDrawable(R.mipmap.wu));
            iv_liuqian.setImageDrawable(getResources().getDrawable(R.mipmap.liu));
            iv_qiqian.setImageDrawable(getResources().getDrawable(R.mipmap.qi));
        } else if (gerenqita.getDaysNum() == 5) {
            iv_qiandao.setImageDrawable(getResources().getDrawable(R.mipmap.wutian));
            iv_yiqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangyi));
            iv_erqian.setImageDrawable(getResources().getDrawable(R.mipmap.lianger));
            iv_sanqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangsan));
            iv_siqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangsi));
            iv_wuqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangwu));
            iv_liuqian.setImageDrawable(getResources().getDrawable(R.mipmap.liu));
            iv_qiqian.setImageDrawable(getResources().getDrawable(R.mipmap.qi));
        } else if (gerenqita.getDaysNum() == 6) {
            iv_qiandao.setImageDrawable(getResources().getDrawable(R.mipmap.liutian));
            iv_yiqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangyi));
            iv_erqian.setImageDrawable(getResources().getDrawable(R.mipmap.lianger));
            iv_sanqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangsan));
            iv_siqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangsi));
            iv_wuqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangwu));
            iv_liuqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangliu));
            iv_qiqian.setImageDrawable(getResources().getDrawable(R.mipmap.qi));
        } else if (gerenqita.getDaysNum() == 7) {
            iv_qiandao.setImageDrawable(getResources().getDrawable(R.mipmap.qitian));
            iv_yiqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangyi));
            iv_erqian.setImageDrawable(getResources().getDrawable(R.mipmap.lianger));
            iv_sanqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangsan));
            iv_siqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangsi));
            iv_wuqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangwu));
            iv_liuqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangliu));
            iv_qiqian.setImageDrawable(getResources().getDrawable(R.mipmap.liangqi));
        }
        // 今天还未签到时才可签到
        if (gerenqita.getToday() == 0) {
            tv_qiandaoanniu.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.qiandaoanniuliang));
            tv_qiandaoanniu.setText("签到");
            tv_qiandaoanniu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled at once to block a second tap while the request is in flight; only
                    // the error path turns it back on.
                    tv_qiandaoanniu.setEnabled(false);
                    // Today's points follow the days already counted: 2 sends 3, 4 sends 5, 6
                    // sends 7, and every other count sends 2, including 7 or an unexpected value.
                    // For example, a user with a count of 4 who taps sends integral=5.
                    if (gerenqita.getDaysNum() == 2) {
                        jiafen = "3";
                    } else if (gerenqita.getDaysNum() == 4) {
                        jiafen = "5";
                    } else if (gerenqita.getDaysNum() == 6) {
                        jiafen = "7";
                    } else if (gerenqita.getDaysNum() == 0) {
                        jiafen = "2";
                    } else if (gerenqita.getDaysNum() == 1) {
                        jiafen = "2";
                    } else if (gerenqita.getDaysNum() == 5) {
                        jiafen = "2";
                    } else if (gerenqita.getDaysNum() == 3) {
                        jiafen = "2";
                    } else {
                        jiafen = "2";

                    }
                    // The same status view as the page load is reused, so the loading overlay
                    // covers the page during the sign request.
                    multipleStatusView.showLoading();
                    OkHttpUtils.post().url(ApiManager.UserSign).addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                            .addParams("integral", jiafen)
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            onExcption("网络请求错误");
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            LogUtils.i(s);
                            try {
                                JSONObject ob = new JSONObject(s);
                                // On success the profile is reloaded, which reruns init() and
                                // rebuilds the button from the server's new today flag and day
                                // count. The EventBus post with tag "gerenxx" and an empty payload
                                // notifies other subscribers registered for that tag.
                                if ("200".equals(ob.getString("status"))) {
                                    multipleStatusView.hideLoading();
                                    initDataxinxi();
                                    EventBus.getDefault().post("", "gerenxx");
                                } else {
                                    onExcption(ob.getString("message"));
                                }
                            } catch (JSONException e) {
                                onExcption("网络请求失败");
                            }
                        }

                        // Every failure path, whether a network error, a non-200 status or
                        // unparsable JSON, re-enables the button so the user can retry.
                        public void onExcption(String message) {
                            multipleStatusView.hideLoading();
                            tv_qiandaoanniu.setEnabled(true);
                            MyToast.show(MeJfQianDao.this, message, 0);
                        }

                        public void onSuccess(String data) throws JSONException {
                            multipleStatusView.hideLoading();
                        }
                    });
                }
            });
        }
        else {
            // Already-signed state: the button still reacts to taps, but only by showing a long
            // toast.
            tv_qiandaoanniu.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.qiandaoanniu));
            tv_qiandaoanniu.setText("已签到");
            tv_qiandaoanniu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getApplicationContext(), "今天你已经签到,请明天再来", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    private void initData2() {
        // Loading is shown again right after the profile callback hid it; this request's callback
        // hides it on every path.
        multipleStatusView.showLoading();
        // Only page 1 with up to 100 categories is requested, and of these only the first
        // category's first two entries are shown.
        OkHttpUtils.post().url(ApiManager.ShowListIntegral).addParams("pageNum", "1").addParams("pageSize", "100").addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                onExcption("网络请求错误");
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.i(s);
                try {
                    JSONObject ob = new JSONObject(s);
                    if ("200".equals(ob.getString("status"))) {

                        // information carries both the user entity, whose integral refreshes the
                        // cached points, and the integralShopModels array handed to onSuccess.
                        JSONObject obbs = ob.getJSONObject("information");
                        // This write happens before the price comparison in onSuccess, so the
                        // cards are judged against the points from this reply, not the profile
                        // reply.
                        SharedPreferencesUtil.setKyJf(getApplicationContext(), obbs.getJSONObject("userEntity").getString("integral"));
                        String data = obbs.getJSONArray("integralShopModels").toString();
                        onSuccess(data);
                    } else {
                        onExcption(ob.getString("message"));
                    }
                } catch (JSONException e) {
                    onExcption("网络请求失败");
                }
            }

            public void onExcption(String message) {
                multipleStatusView.hideLoading();
                MyToast.show(getApplicationContext(), message, 0);
            }

            public void onSuccess(String data) throws JSONException {
                multipleStatusView.hideLoading();
                // The array is parsed by org.json and turned back into text before Gson reads it.
                // The TypeToken captures the generic list type, which would otherwise be lost to
                // erasure.
                JSONArray shopBeanJsons = new JSONArray(data);
                Type type = new TypeToken<ArrayList<Jfshopbean>>() {
                }.getType();
                item = GsonUtils.fromJson(shopBeanJsons.toString(), type);
                // The cards are filled only when the first category has at least two entries and
                // the activity is not finishing, so Glide is not started for a closing activity.
                // With fewer entries the cards keep their layout content.
                if (!item.isEmpty() && item.get(0).getIntegralEntities().size() >= 2 && !isFinishing()) {
                    // Glide loads each entry's background image into the matching card image
                    // asynchronously.
                    Glide.with(MeJfQianDao.this).load(item.get(0).getIntegralEntities().get(0).getBackgroundImg()).into(iv_tu);
                    Glide.with(MeJfQianDao.this).load(item.get(0).getIntegralEntities().get(1).getBackgroundImg()).into(iv_tu1);
                    name.setText(item.get(0).getIntegralEntities().get(0).getIntegralName());
                    name1.setText(item.get(0).getIntegralEntities().get(1).getIntegralName());
                    jiage.setText(item.get(0).getIntegralEntities().get(0).getIntegralSco() + "");
                    jiage1.setText(item.get(0).getIntegralEntities().get(1).getIntegralSco() + "");
                    // Both sides are parsed as doubles from text. A price of 300 against 250
                    // cached points gives 300 <= 250 false, so the card shows the kongxingduihuan
                    // style with the insufficient-points text. At 300 points or more it shows the
                    // shixinduihuan style with the redeem text.
                    if (Double.valueOf(item.get(0).getIntegralEntities().get(0).getIntegralSco()) <= Double.valueOf(SharedPreferencesUtil.getKyJf(getApplicationContext()))) {
                        tv_dduihuan.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.shixinduihuan));
                        tv_dduihuan.setText("立即兑换");
                    } else {
                        tv_dduihuan.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kongxingduihuan));
                        tv_dduihuan.setText("积分不足");
                    }
                    // Same test for the second card, evaluated independently, so one card can be
                    // redeemable while the other is not.
                    if (Double.valueOf(item.get(0).getIntegralEntities().get(1).getIntegralSco()) <= Double.valueOf(SharedPreferencesUtil.getKyJf(getApplicationContext()))) {
                        tv_dduihuan1.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.shixinduihuan));
                        tv_dduihuan1.setText("立即兑换");
                    } else {
                        tv_dduihuan1.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kongxingduihuan));
                        tv_dduihuan1.setText("积分不足");
                    }
                }
            }
        });
    }

    /**
     * 积分规则
     */

    public void agreementUpdate() {
        // The dialog is non-cancelable, so back presses and outside taps leave it open; only the
        // enter text view in the inflated layout dismisses it.
        dialog = new Dialog(this, R.style.Theme_dialog);
        View view = View.inflate(this, R.layout.qidandaoguize, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        dialog_textview_enter = (TextView) view.findViewById(R.id.dialog_textview_enter);
        dialog_textview_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering here balances the register call in onCreate; it runs on every destroy,
        // including configuration changes, and the next onCreate registers again.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
