/*
 * Builds the personal account screen: it shows the user's profile, balance, points, sign-in state
 * and badges for cart, unpaid orders, messages, follows and coupons, and opens a sub-screen for
 * each row. Once per created view, it registers four broadcast receivers and EventBus, then
 * requests user info and index-page data. Every resume requests the message dot, cart count and
 * unpaid orders again. Most responses are parsed into fields and then signalled to the Handler
 * with what 1, 2 or 3, which updates the views; the cart and message-dot callbacks update their
 * views directly. onAttach must set mActivity before the requests run, and onDestroyView clears
 * pending messages, cancels the requests tagged with this fragment and unregisters the receivers.
 */
package com.braberel.njk.view.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.ExpertBean;
import com.braberel.njk.bean.Gerenqita;
import com.braberel.njk.bean.Gerenxinxi;
import com.braberel.njk.bean.Medingdan;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.MainTabActivity;
import com.braberel.njk.view.activity.live.MyLiveRoomActivity;
import com.braberel.njk.view.expert.ApplyExpertFirstStepActivity;
import com.braberel.njk.view.mexiangguan.MeGerenxinxi;
import com.braberel.njk.view.mexiangguan.MeJfQianDao;
import com.braberel.njk.view.mexiangguan.MeJfshangcheng;
import com.braberel.njk.view.mexiangguan.Mequanbudingdan;
import com.braberel.njk.view.mexiangguan.Mewodaizhifudingdan;
import com.braberel.njk.view.mexiangguan.Mewodeguanzhu;
import com.braberel.njk.view.mexiangguan.Mewodejifenrenwu;
import com.braberel.njk.view.mexiangguan.Mewodekefu;
import com.braberel.njk.view.mexiangguan.Mewodeshezhi;
import com.braberel.njk.view.mexiangguan.Mewodetiwen;
import com.braberel.njk.view.mexiangguan.Mewodexiaoxi;
import com.braberel.njk.view.mexiangguan.Mewodeyue;
import com.braberel.njk.view.mexiangguan.Mewokanguode;
import com.braberel.njk.view.mexiangguan.Meyouhuiquan;
import com.braberel.njk.view.mexiangguan.Mezhangdan;
import com.braberel.njk.view.shopxiangguan.ShopGouwuche;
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
import org.simple.eventbus.Subscriber;

/**
 * 描述：我的
 */
public class MyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * The view fields below are filled in by ButterKnife.bind in onCreateView from the fragment_my
     * layout, so they are null until that call.
     */
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tvPublicTitlebarRight;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout llPublicTitlebarRight;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.yuantouxiang)
    ImageView yuantouxiang;//头像
    @BindView(R.id.tv_nicheng)
    TextView tv_nicheng;//名字
    @BindView(R.id.tv_yue)
    TextView tv_yue;//余额
    @BindView(R.id.ll_gerenxx)
    LinearLayout ll_gerenxx;//个人信息
    @BindView(R.id.tv_jiejie)
    TextView tv_jiejie;//介绍
    @BindView(R.id.tv_qdzhuangtai)
    TextView tv_qdzhuangtai;//签到状态
    /**
     * Shows the points for the next sign-in, a text that shuju picks from the streak day count and
     * today's sign-in flag.
     */
    @BindView(R.id.tv_mingri)
    TextView tv_mingri;//签到状态
    @BindView(R.id.ll_qiandao)
    LinearLayout ll_qiandao;//签到
    /**
     * Follow badge: the "gz" broadcast makes it visible, and it is hidden again when the follow
     * row is tapped.
     */
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;//关注
    @BindView(R.id.ll_wodeguanzhu)
    LinearLayout ll_wodeguanzhu;//关注
    @BindView(R.id.ll_wodetiwen)
    LinearLayout ll_wodetiwen;//我的提问
    @BindView(R.id.ll_apply_expert)
    LinearLayout ll_apply_expert;//申请专家
    @BindView(R.id.ll_live)
    LinearLayout ll_live;//直播间
    @BindView(R.id.tv_kyjifen)
    TextView tv_kyjifen;//可用积分
    @BindView(R.id.ll_jfshop)
    LinearLayout ll_jfshop;//积分商城
    @BindView(R.id.ll_gwc)
    LinearLayout ll_gwc;//购物车
    /**
     * Cart count badge, filled by initDatagwc and hidden when the server reports "0".
     */
    @BindView(R.id.tv_bottom_gouwuche)
    TextView tv_bottom_gouwuche;//购物车数量
    @BindView(R.id.ll_kanguo)
    LinearLayout ll_kanguo;//看过的
    @BindView(R.id.ll_quanbu)
    LinearLayout ll_quanbu;//全部
    @BindView(R.id.ll_daizhifu)
    LinearLayout ll_daizhifu;//待支付
    /**
     * Unpaid order count badge, set by Handler case 3 from the size of array.
     */
    @BindView(R.id.tv_dfk)
    TextView tv_dfk;//待付款
    @BindView(R.id.ll_wodexiaoxi)
    LinearLayout ll_wodexiaoxi;//我的消息
    /**
     * Message dot, shown by the "xxhd" broadcast or when initDatareddian reads newsStatus 1.
     */
    @BindView(R.id.tv_xiaoxi)
    TextView tv_xiaoxi;//消息
    /**
     * Coupon badge, shown by the "yhq" broadcast and hidden when the coupon row is tapped.
     */
    @BindView(R.id.tv_youhuiquan)
    TextView tv_youhuiquan;//优惠券推送
    @BindView(R.id.ll_yhq)
    LinearLayout ll_yhq;//优惠券
    @BindView(R.id.ll_kefu)
    LinearLayout ll_kefu;//客服
    @BindView(R.id.ll_shezhi)
    LinearLayout ll_shezhi;//设置
    @BindView(R.id.ll_yue)
    LinearLayout ll_yue;//余额
    @BindView(R.id.ll_zhangdan)
    LinearLayout ll_zhangdan;//账单
    @BindView(R.id.ll_jfrenwu)
    LinearLayout ll_jfrenwu;//积分任务
    @BindView(R.id.iv_shequ)
    ImageView iv_shequ;//社区
    @BindView(R.id.rv_fragment_mutual)
    RecyclerView rvFragmentMutual;
    @BindView(R.id.status_bar)
    View statusBar;
    /**
     * Only onRefresh uses this layout, and it only stops the spinner after a delay.
     */
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mainSwipe;
    /**
     * The unpaid-order callbacks only hide its loading state and show a toast when it is non-null.
     */
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    /**
     * Set in onAttach and cleared in onDetach; it serves as the context for toasts, preferences
     * and dialogs, and findExpert's callback returns early while it is null.
     */
    protected Activity mActivity;
    View rootView;
    /**
     * Index-page data (points, sign-in state and streak) from initDataxinxi, read by Handler case
     * 2 and shuju; it stays null until that response arrives.
     */
    private Gerenqita gerenqita;
    /**
     * User info from initData1, drawn by Handler case 1, passed to the profile screen and checked
     * for expertStatus before an expert application; it is null until the first successful
     * response.
     */
    private Gerenxinxi gerenxinxi;
    /**
     * Set to false when a view is created and to true in onDestroyView; only initDataxinxi's
     * response checks it, to drop results that arrive after the view is gone.
     */
    private boolean isUnBinder;//是否解绑
    /**
     * Unpaid orders from the last successful initDatadaifu response; each such response replaces
     * the whole list.
     */
    private ArrayList<Medingdan> array = new ArrayList<>();
    /**
     * Holds only the receiver created most recently, because each register method overwrites it;
     * registeredReceivers is what tracks all of them for unregistering.
     */
    private BroadcastReceiver ListBroadcastReceiver;
    /**
     * Each receiver is added once when registered; onDestroyView unregisters each one and then
     * empties the list, so the next view starts from nothing.
     */
    private final ArrayList<BroadcastReceiver> registeredReceivers = new ArrayList<>();
    /**
     * Read from the message-status response, defaulting to 1 when the key is absent, and passed to
     * the message screen as an extra.
     */
    private int newsStatus;
    /**
     * Read from the same response, defaulting to 0 when the key is absent, and passed to the
     * message screen together with newsStatus.
     */
    private int noticeNewsStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_my, container, false);
        ButterKnife.bind(this, rootView);
        // Cleared for each new view so that initDataxinxi's responses are handled again after a
        // view is recreated.
        isUnBinder = false;
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initStatusBar(statusBar);
        ButterKnife.bind(getActivity());
        // Lets onRefulsh receive "gerenxx" events; it is paired with unregister in onDestroy, not
        // in onDestroyView.
        EventBus.getDefault().register(this);
        // The receivers are registered after binding because their onReceive methods touch bound
        // views.
        registerListBroadcastReceivergengTIao();
        registerListBroadcastReceivergengGZ();
        registerListBroadcastReceivergengXXHD();
        registerListBroadcastReceivergengXXXX();
        initTitleBar();
        initView();
        // These two requests run once per created view; the counts that change more often are
        // requested in onResume.
        initData1();
        initDataxinxi();
    }


    @Override
    public void onResume() {
        super.onResume();
        // These run on every resume, so the dot and badges refresh after the user returns from the
        // message, cart or order screens.
        initDatareddian();
        initDatagwc();
        initDatadaifu();
    }

    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("我的");
    }

    /**
     * 注册优惠券推送
     */
    private void registerListBroadcastReceivergengTIao() {
        // Receiver for action "yhq": it only makes the coupon badge visible, and it is registered
        // on the host activity so it lives as long as this view.
        IntentFilter intentFilter = new IntentFilter();
        ListBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                tv_youhuiquan.setVisibility(View.VISIBLE);
            }
        };
        intentFilter.addAction("yhq");
        getActivity().registerReceiver(ListBroadcastReceiver, intentFilter);
        registeredReceivers.add(ListBroadcastReceiver);
    }

    private void registerListBroadcastReceivergengGZ() {
        // Receiver for action "gz": it only shows the follow badge.
        IntentFilter intentFilter = new IntentFilter();
        ListBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                tv_guanzhu.setVisibility(View.VISIBLE);
            }
        };
        intentFilter.addAction("gz");
        getActivity().registerReceiver(ListBroadcastReceiver, intentFilter);
        registeredReceivers.add(ListBroadcastReceiver);
    }

    /**
     * 注册消息通知，收到后刷新消息红点
     */
    private void registerListBroadcastReceivergengXXXX() {
        // One receiver object serves both actions "xxx" and "xxxx" and re-queries the message
        // status instead of simply showing the dot.
        ListBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                initDatareddian();
            }
        };
        // The same receiver is registered under two separate filters but added to
        // registeredReceivers only once, so onDestroyView calls unregisterReceiver for it a single
        // time.
        getActivity().registerReceiver(ListBroadcastReceiver, new IntentFilter("xxx"));
        getActivity().registerReceiver(ListBroadcastReceiver, new IntentFilter("xxxx"));
        registeredReceivers.add(ListBroadcastReceiver);
    }


    private void registerListBroadcastReceivergengXXHD() {
        // Receiver for action "xxhd": it shows the message dot directly, without asking the
        // server.
        IntentFilter intentFilter = new IntentFilter();
        ListBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                tv_xiaoxi.setVisibility(View.VISIBLE);
            }
        };
        intentFilter.addAction("xxhd");
        getActivity().registerReceiver(ListBroadcastReceiver, intentFilter);
        registeredReceivers.add(ListBroadcastReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the EventBus registration in onActivityCreated, so "gerenxx" events reach this
        // instance until it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // Shows the balance cached in preferences until the user info arrives; Handler case 1
        // overwrites the text and saves the new value, for example a cached "12.5" shows "￥12.5".
        tv_yue.setText("￥" + SharedPreferencesUtil.getYe(mActivity));
        ll_gerenxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current gerenxinxi, which is still null if the user info response has
                // not been handled yet.
                startActivity(new Intent(getActivity(), MeGerenxinxi.class).putExtra("data", gerenxinxi));
            }
        });
        ll_jfshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MeJfshangcheng.class));
            }
        });
        ll_apply_expert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks a second application only when loaded info shows expertStatus 1; in every
                // other case, including info not yet loaded, the server is asked for the review
                // state through findExpert.
                if (gerenxinxi != null) {
                    if(gerenxinxi.expertStatus == 1) {//已是专家
                        MyToast.show(mActivity, "您已成为农极客专家，请勿重复申请", 0);
                        return;
                    }
                }
                findExpert();
            }
        });
        ll_qiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MeJfQianDao.class));
            }
        });
        ll_wodeguanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The badge is hidden before the follow screen opens, so it stays hidden until the
                // next "gz" broadcast.
                tv_guanzhu.setVisibility(View.INVISIBLE);
                startActivity(new Intent(getActivity(), Mewodeguanzhu.class));
            }
        });
        ll_wodetiwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Mewodetiwen.class));
            }
        });
        ll_gwc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ShopGouwuche.class));
            }
        });
        ll_kanguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Mewokanguode.class));
            }
        });
        ll_quanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Mequanbudingdan.class));
            }
        });
        ll_daizhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Mewodaizhifudingdan.class));
            }
        });
        ll_wodexiaoxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, Mewodexiaoxi.class);
                // Forwards the statuses from the latest initDatareddian response, or 0 for both if
                // none has arrived yet, because the int fields start at 0.
                intent.putExtra("newsStatus", newsStatus);
                intent.putExtra("noticeNewsStatus", noticeNewsStatus);
                startActivity(intent);
            }
        });
        ll_yhq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Meyouhuiquan.class));
                // Hides the coupon badge after starting the coupon screen; the badge reappears
                // only on another "yhq" broadcast.
                tv_youhuiquan.setVisibility(View.INVISIBLE);
            }
        });
        ll_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Mewodekefu.class));
            }
        });
        ll_shezhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Mewodeshezhi.class));
            }
        });
        ll_yue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Mewodeyue.class));
            }
        });
        ll_zhangdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Mezhangdan.class));
            }
        });
        ll_jfrenwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Mewodejifenrenwu.class));
            }
        });
        iv_shequ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainTabActivity.class);
                // MainTabActivity receives the extra "flag" with value 1.
                intent.putExtra("flag", 1);
                startActivity(intent);
            }
        });
        ll_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyLiveRoomActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 个人信息
     */
    private void initData1() {
        // Tagged with this fragment so that cancelTag in onDestroyView drops the request when the
        // view goes away.
        OkHttpUtils.post()
                .tag(this)
                .url(ApiManager.UserInfoMessage)
                .addParams("userId", SharedPreferencesUtil.getUserId(mActivity))
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // getString returns the status in text form, so both a numeric 200 and
                            // the string "200" count as success.
                            if ("200".equals(object.getString("status"))) {
                                onSuccess(object.getString("information"));
                            } else {
                                onExcption(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");
                        }
                    }

                    // For this request failures are dropped without a toast, unlike the other
                    // requests here.
                    public void onExcption(String s) {
                    }

                    public void onSuccess(String s) throws JSONException {
                        // The parsed user info is stored in the field first and then message 1 is
                        // sent, because the Handler reads gerenxinxi rather than the message.
                        gerenxinxi = new Gson().fromJson(s, Gerenxinxi.class);
                        handler.sendEmptyMessage(1);
                    }

                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set first so that initDataxinxi responses still in flight are ignored.
        isUnBinder = true;
        // A null token removes every pending message and callback, so no message 1, 2 or 3 updates
        // a view that is being destroyed.
        handler.removeCallbacksAndMessages(null);
        // Cancels only the requests tagged with this fragment; findExpert's request carries no tag
        // and is not affected.
        OkHttpUtils.getInstance().cancelTag(this);
        for (BroadcastReceiver receiver : registeredReceivers) {
            // Unregisters from getActivity(), the same activity each receiver was registered on.
            getActivity().unregisterReceiver(receiver);
        }
        registeredReceivers.clear();
    }

    /**
     * Created without a Looper argument, so it is bound to the thread that constructs the
     * fragment; what 1 draws user info, what 2 draws points and sign-in state, and what 3 draws
     * the unpaid count.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (gerenxinxi != null) {
                        // Avatar loading is skipped when the fragment has no activity or the
                        // activity is finishing.
                        if (getActivity() != null) {
                            if (!getActivity().isFinishing()) {
                                // A missing image URL falls back to the default mipmap; both paths
                                // are circle-cropped into the avatar view.
                                if (gerenxinxi.getImg() == null) {
                                    Glide.with(getActivity()).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(yuantouxiang);
                                } else {
                                    if (!getActivity().isFinishing()) {
                                        Glide.with(getActivity()).load(gerenxinxi.getImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(yuantouxiang);
                                    }
                                }
                            }
                        }
                        tv_nicheng.setText(gerenxinxi.getNickName());
                        // The drawable to the right of the nickname is chosen by CommonUtils from
                        // expertStatus and labelName.
                        CommonUtils.setTextDrawableRight(mActivity, tv_nicheng, CommonUtils.getImageResId(gerenxinxi.expertStatus, gerenxinxi.labelName));
                        tv_yue.setText("￥" + gerenxinxi.getBalance());
                        // The balance is cached so that initView can show it on the next view
                        // before the network answers.
                        SharedPreferencesUtil.setYe(getActivity(), gerenxinxi.getBalance() + "");
                        SharedPreferencesUtil.setNicheng(getActivity(), gerenxinxi.getNickName());
                        // A null signature falls back to the default slogan.
                        if (gerenxinxi.getSign() != null) {
                            tv_jiejie.setText(gerenxinxi.getSign() + "");
                        } else {
                            tv_jiejie.setText("每天农资祝您每天好心情");
                        }
                        // An empty vip value or the literal text "null" hides the VIP icon and
                        // caches "0"; any other value is parsed as a double, for example "3" shows
                        // the icon and caches "3", while "0.0" hides it and caches "0".
                        if (TextUtils.isEmpty(gerenxinxi.getVip())) {
                            iv_vip.setVisibility(View.GONE);
                            SharedPreferencesUtil.setVip(mActivity, "0");
                        } else if (TextUtils.equals(gerenxinxi.getVip(), "null")) {
                            iv_vip.setVisibility(View.GONE);
                            SharedPreferencesUtil.setVip(mActivity, "0");
                        } else {
                            if (Double.valueOf(gerenxinxi.getVip()) > 0) {
                                iv_vip.setVisibility(View.VISIBLE);
                                SharedPreferencesUtil.setVip(mActivity, gerenxinxi.getVip());
                            } else {
                                iv_vip.setVisibility(View.GONE);
                                SharedPreferencesUtil.setVip(mActivity, "0");
                            }
                        }
                    }
                    break;
                case 2:
                    // Points are cached in preferences and shown as text before shuju updates the
                    // sign-in labels from the same object.
                    SharedPreferencesUtil.setKyJf(mActivity, gerenqita.getIntegral() + "");
                    tv_kyjifen.setText(gerenqita.getIntegral() + "");
                    shuju();
                    break;

                case 3:
                    // Shows the number of unpaid orders, for example 3 orders show "3", and hides
                    // the badge for an empty or null list; because the request asks for page 1
                    // with pageSize 100, only that first page is counted.
                    if (array != null) {
                        if (array.size() > 0) {
                            tv_dfk.setVisibility(View.VISIBLE);
                            tv_dfk.setText(array.size() + "");
                        } else {
                            tv_dfk.setVisibility(View.INVISIBLE);
                        }

                    } else {
                        tv_dfk.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        // Nothing is reloaded here; the spinner is simply stopped 3000 ms after the pull.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //刷新完成后，调用该方法结束刷新
                mainSwipe.setRefreshing(false);
            }
        }, 3000);
    }

    /**
     * Loads points and sign-in state; unlike initData1, errors here are shown as a toast.
     */
    private void initDataxinxi() {
        OkHttpUtils.post()
                .tag(this)
                .url(ApiManager.UserIndexPage)
                .addParams("userId", SharedPreferencesUtil.getUserId(mActivity))
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        // Drops the response once onDestroyView has run, so no message 2 is sent
                        // for a destroyed view.
                        if (isUnBinder) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            if ("200".equals(object.getString("status"))) {
                                onSuccess(object.getString("information").toString());
                            } else {
                                onExcption(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");
                        }
                    }

                    public void onExcption(String s) {
                        MyToast.show(mActivity, s, 0);
                    }

                    public void onSuccess(String data) throws JSONException {
                        gerenqita = new Gson().fromJson(data, Gerenqita.class);
                        handler.sendEmptyMessage(2);

                    }
                });
    }

    /**
     * The rewards by streak day count 0 to 7 are 2, 2, 3, 2, 5, 2, 10 and 2. When today is 1 the
     * label describes tomorrow's reward, otherwise today's, for example daysNum 4 and today 0
     * gives "今日签到+5". A day count outside 0 to 7, or a today flag other than 0 or 1, leaves
     * tv_mingri unchanged.
     */
    private void shuju() {
        if (gerenqita.getToday() == 1) {
            tv_qdzhuangtai.setText("已签到");
        } else {
            tv_qdzhuangtai.setText("未签到");
        }

        if (gerenqita.getDaysNum() == 0 && gerenqita.getToday() == 1) {
            tv_mingri.setText("明日签到+2");
        } else if (gerenqita.getDaysNum() == 1 && gerenqita.getToday() == 1) {
            tv_mingri.setText("明日签到+2");
        } else if (gerenqita.getDaysNum() == 2 && gerenqita.getToday() == 1) {
            tv_mingri.setText("明日签到+3");
        } else if (gerenqita.getDaysNum() == 3 && gerenqita.getToday() == 1) {
            tv_mingri.setText("明日签到+2");
        } else if (gerenqita.getDaysNum() == 4 && gerenqita.getToday() == 1) {
            tv_mingri.setText("明日签到+5");
        } else if (gerenqita.getDaysNum() == 5 && gerenqita.getToday() == 1) {
            tv_mingri.setText("明日签到+2");
        } else if (gerenqita.getDaysNum() == 6 && gerenqita.getToday() == 1) {
            tv_mingri.setText("明日签到+10");
        } else if (gerenqita.getDaysNum() == 7 && gerenqita.getToday() == 1) {
            tv_mingri.setText("明日签到+2");
        } else if (gerenqita.getDaysNum() == 0 && gerenqita.getToday() == 0) {
            tv_mingri.setText("今日签到+2");
        } else if (gerenqita.getDaysNum() == 1 && gerenqita.getToday() == 0) {
            tv_mingri.setText("今日签到+2");
        } else if (gerenqita.getDaysNum() == 2 && gerenqita.getToday() == 0) {
            tv_mingri.setText("今日签到+3");
        } else if (gerenqita.getDaysNum() == 3 && gerenqita.getToday() == 0) {
            tv_mingri.setText("今日签到+2");
        } else if (gerenqita.getDaysNum() == 4 && gerenqita.getToday() == 0) {
            tv_mingri.setText("今日签到+5");
        } else if (gerenqita.getDaysNum() == 5 && gerenqita.getToday() == 0) {
            tv_mingri.setText("今日签到+2");
        } else if (gerenqita.getDaysNum() == 6 && gerenqita.getToday() == 0) {
            tv_mingri.setText("今日签到+10");
        } else if (gerenqita.getDaysNum() == 7 && gerenqita.getToday() == 0) {
            tv_mingri.setText("今日签到+2");
        }

    }

    /**
     * 修改成功刷新
     * @param data
     */
    @Subscriber(tag = "gerenxx")
    private void onRefulsh(String data) {
        // Triggered by an EventBus post with tag "gerenxx"; the data argument is not read, and
        // both profile requests are simply reissued.
        initData1();
        initDataxinxi();
    }


    /**
     * Loads the cart item count on every resume.
     */
    private void initDatagwc() {
        OkHttpUtils.post()
                .tag(this)
                .url(ApiManager.Shopcarnum)
                .addParams("userId", SharedPreferencesUtil.getUserId(mActivity))
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if ("200".equals(object.getString("status"))) {
                                onSuccess(object.getString("information").toString());
                            } else {
                                onExcption(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");
                        }
                    }

                    public void onExcption(String s) {
                        MyToast.show(mActivity, s, 0);
                    }

                    public void onSuccess(String data) throws JSONException {
                        // The raw count is cached before display, and only the exact text "0"
                        // hides the badge, for example "5" shows "5".
                        SharedPreferencesUtil.setGwc(mActivity, data + "");
                        if (data.equals("0")) {
                            tv_bottom_gouwuche.setVisibility(View.INVISIBLE);
                        } else {
                            tv_bottom_gouwuche.setVisibility(View.VISIBLE);
                            tv_bottom_gouwuche.setText(data + "");
                        }

                    }
                });
    }

    /**
     * 待付款个数
     */
    private void initDatadaifu() {
        // Loads unpaid orders on every resume; a status other than 200 leaves the badge and the
        // list unchanged without a toast.
        OkHttpUtils.post()
                .tag(this)
                .url(ApiManager.MyWaitPay)
                .addParams("userId", SharedPreferencesUtil.getUserId(mActivity))
                .addParams("pageNum", "1")
                .addParams("pageSize", "100")
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // getInt is used here, unlike the string compare in the other
                            // requests.
                            if (object.getInt("status") == 200) {
                                onSuccess(object.getJSONObject("information").getJSONArray("myOrderModels").toString());
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");
                        }
                    }

                    public void onExcption(String s) {
                        // The loading state is hidden and the toast is shown only while
                        // multipleStatusView is non-null.
                        if (multipleStatusView != null) {
                            multipleStatusView.hideLoading();
                            MyToast.show(mActivity, s, 0);
                        }
                    }

                    public void onSuccess(String data) throws JSONException {
                        if (multipleStatusView != null) {
                            multipleStatusView.hideLoading();
                            // The text is parsed as a JSONArray before Gson reads it, so a
                            // non-array value throws JSONException, which onResponse turns into
                            // the "网络请求失败" toast.
                            JSONArray array1 = new JSONArray(data);
                            Type objectTypegengxin = new TypeToken<ArrayList<Medingdan>>() {
                            }.getType();
                            // The whole list is replaced, and message 3 then redraws the badge
                            // from its size.
                            array = (ArrayList<Medingdan>) GsonUtils.fromJson(array1.toString(), objectTypegengxin);
                            handler.sendEmptyMessage(3);
                        }

                    }
                });
    }

    /**
     * 消息红点
     */
    private void initDatareddian() {
        // Queries message status on each resume and on each "xxx" or "xxxx" broadcast.
        OkHttpUtils.post()
                .tag(this)
                .url(ApiManager.FindDelStatus)
                .addParams("userId", SharedPreferencesUtil.getUserId(mActivity))
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getInt("status") == 200) {
                                JSONObject obj = object.getJSONObject("information");
                                // Missing keys take their defaults, for example information
                                // {"newsStatus":0} gives newsStatus 0 and noticeNewsStatus 0,
                                // which hides the dot.
                                newsStatus = obj.optInt("newsStatus", 1);
                                noticeNewsStatus = obj.optInt("noticeNewsStatus", 0);
                                if (newsStatus == 1) {
                                    // The visibility is also posted on EventBus as an untagged
                                    // Integer, VISIBLE or GONE, for other subscribers, while
                                    // locally the dot is hidden with INVISIBLE.
                                    EventBus.getDefault().post(Integer.valueOf(View.VISIBLE));
                                    tv_xiaoxi.setVisibility(View.VISIBLE);
                                } else {
                                    EventBus.getDefault().post(Integer.valueOf(View.GONE));
                                    tv_xiaoxi.setVisibility(View.INVISIBLE);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    // Used only from onError; parse failures in onResponse are swallowed by the
                    // empty catch.
                    public void onExcption(String s) {
                        MyToast.show(mActivity, s, 0);
                    }
                });
    }

    /**
     * Asks the server for the expert review state. Status 200 branches on information.status: 0
     * shows a "under review" dialog; 1 (rejected) and 3 (discarded) open the application screen
     * with the previous ExpertBean; 2 and any other value open it empty. Status 500 shows the
     * server's message in an alert; any other status does nothing.
     */
    private void findExpert() {
        String userId = SharedPreferencesUtil.getUserId(mActivity);
        OkHttpUtils.get()
                .url(ApiManager.findExpert)
                .addParams("userId", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyToast.show(mActivity, "网络异常，请稍后重试",0);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        // Returns early when the fragment was detached before the response
                        // arrived.
                        if (mActivity == null) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.optInt("status", 0);
                            if (status == 200) {
                                JSONObject information = jsonObject.optJSONObject("information");
                                // If information is missing, optJSONObject returns null, and the
                                // resulting NullPointerException is caught by the generic catch
                                // below and only printed.
                                int reviewStatus = information.optInt("status", 0);//审核状态
                                if (reviewStatus == 0) {
                                    MaterialDialog.Builder builder = new MaterialDialog.Builder(mActivity);
                                    builder.content("正在审核中...")
                                            .positiveText("确认")
                                            .onAny(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                    MaterialDialog dialog = builder.build();
                                    dialog.show();
                                    // The dialog window is set to wrap content and centred.
                                    Window window = dialog.getWindow();
                                    if (dialog != null && window != null) {
                                        WindowManager.LayoutParams lp = window.getAttributes();
                                        if (lp != null) {
                                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                                            lp.gravity = Gravity.CENTER;
                                            window.setAttributes(lp);
                                        }

                                    }
                                } else if (reviewStatus == 2) {
                                    //跳转审批界面
                                    startActivity(new Intent(getActivity(), ApplyExpertFirstStepActivity.class));
                                } else if (reviewStatus == 1) {
                                    //审批被拒，重新提交
                                    ExpertBean bean = GsonUtils.fromJson(information.optString("data"), ExpertBean.class);
                                    MyToast.show(mActivity, "审核被拒绝，请重新提交申请", 0);
                                    // The rejected application's data is parsed from
                                    // information.data and passed as "bean" to the application
                                    // screen.
                                    startActivity(new Intent(getActivity(), ApplyExpertFirstStepActivity.class).putExtra("bean", bean));
                                } else if (reviewStatus == 3) {
                                    //审批废弃
                                    ExpertBean bean = GsonUtils.fromJson(information.optString("data"), ExpertBean.class);
                                    MyToast.show(mActivity, "审核被废弃，请重新提交申请", 0);
                                    startActivity(new Intent(getActivity(), ApplyExpertFirstStepActivity.class).putExtra("bean", bean));
                                } else {
                                    startActivity(new Intent(getActivity(), ApplyExpertFirstStepActivity.class));
                                }
                            } else if (status == 500) {
                                String information = jsonObject.getString("information");
                                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                builder.setMessage((information))
                                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        });
                                // 显示
                                AlertDialog dialog = builder.create();
                                // Shows the server's text from "information" with a single dismiss
                                // button.
                                dialog.show();
                                Window window = dialog.getWindow();
                                Display d = mActivity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
                                WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
                                // The width is 80 percent of the default display width, for
                                // example 864 pixels on a display 1080 wide.
                                p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
                                p.gravity = Gravity.CENTER;
                                window.setAttributes(p); // 设置生效

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException here.
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that late findExpert callbacks, which check mActivity, return without using a
        // stale activity.
        mActivity = null;
    }
}
