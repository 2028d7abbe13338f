/*
 * Shows one user's profile screen: a header with avatar, name and counters above a paged list of
 * that user's community entries, built from intent extras and several HTTP requests. onCreate
 * reads the extras, sets up the RecyclerView with CustomAdapter, inflates the header into
 * HeadViewHolder and then starts the requests. Each request callback writes directly into the
 * header views, except the list request, which stores the parsed page in the shared field item and
 * posts a message. The handler then replaces or appends the adapter data depending on pageIndex.
 * onLoadMoreRequested drives paging by comparing pageIndex with pageTotal, which each list
 * response updates. The expertStatus extra decides which header parts are visible and which
 * counter request runs.
 */
package com.braberel.njk.view.mexiangguan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.Shequbean;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.Shequxiangguan.ShequTiwenxiangqing;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.expert.AdoptionListActivity;
import com.braberel.njk.view.expert.AskMsgActivity;
import com.braberel.njk.view.shopxiangguan.Shopyjsxiangqing;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Registering as the load-more listener means the adapter calls onLoadMoreRequested when the list
 * is scrolled to its end.
 */
public class Meqitarenxinxi extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener { //需要实现 RequestLoadMoreListener

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    /**
     * One-based page number sent as pageNum. onLoadMoreRequested raises it, a refresh event resets
     * it to 1, and a failed list request steps it back. The handler also reads it to decide
     * whether to replace or append.
     */
    private int pageIndex = 1;
    /**
     * Entries requested per page of the community list.
     */
    private int pageSize = 10;
    /**
     * Page count taken from the last list response's pages field. It starts at 1, so load-more
     * ends with no further request until a response says otherwise.
     */
    private int pageTotal = 1;
    /**
     * Holds only the latest page parsed by initData1; each response overwrites it, and the handler
     * passes it to the adapter.
     */
    private ArrayList<Shequbean> item = new ArrayList<>();
    private CustomAdapter adapter ;
    InputMethodManager manager;
    /**
     * Filled from intent extras in onCreate; userId is sent with every request this screen makes.
     */
    private String userId,nickName,userImg,labelName;
    /**
     * 1 selects the expert header; any other value, including the default 0 when the extra is
     * missing, selects the plain header.
     */
    private int expertStatus;
    /**
     * Created in init from the inflated header layout and then used by onCreate and by the request
     * callbacks, so init must run first.
     */
    private HeadViewHolder headViewHolder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must follow setContentView so the @BindView fields are found in this layout.
        setContentView(R.layout.meqitaren);
        ButterKnife.bind(this);
        // Needed for onRefulsh to receive posts; onDestroy removes the registration again.
        EventBus.getDefault().register(this);
        //改变状态栏
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.appzhuse1));
        }
        // Missing string extras come back as null, and the int extra falls back to 0.
        userImg = getIntent().getStringExtra("userImg");
        nickName = getIntent().getStringExtra("nickName");
        labelName = getIntent().getStringExtra("labelName");
        expertStatus =getIntent().getIntExtra("expertStatus",0);
        userId=getIntent().getStringExtra("userId");
        initStatusBar(statusBar);
        // init creates the adapter and headViewHolder, which initTopView, the requests and the
        // header code below all use, so it has to come first.
        init();
        initTopView();
        // The requests are asynchronous; their callbacks fill the list and counters later, after
        // onCreate has returned.
        initData1();
        initDatatiwen();
        // A null or empty userImg loads the bundled default image instead; both paths crop the
        // avatar to a circle.
        if (TextUtils.isEmpty(userImg)) {
            Glide.with(this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headViewHolder.iv_touxiang);
        } else {
            Glide.with(this).load(userImg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headViewHolder.iv_touxiang);
        }
        headViewHolder.tv_nicheng.setText(nickName);
        // For experts, this shows the badge, type, separator lines and adoption block, switches
        // the second counter's label, and fills the details and that counter from two expert
        // requests. Otherwise it hides those views and fills the counter with initDataQitaguanzhu.
        if (expertStatus==1){
            headViewHolder.iv_expert.setVisibility(View.VISIBLE);
            headViewHolder.tv_expert_type.setVisibility(View.VISIBLE);
            headViewHolder.tv_type_line.setVisibility(View.VISIBLE);
            headViewHolder.tv_adoption_line.setVisibility(View.VISIBLE);
            headViewHolder.ll_adoption.setVisibility(View.VISIBLE);
            headViewHolder.tv_guanzhu.setText("回答");
            getListData();
            findExpertsAskComment();
        }else {
            headViewHolder.tv_guanzhu.setText("关注");
            headViewHolder.iv_expert.setVisibility(View.GONE);
            headViewHolder.tv_expert_type.setVisibility(View.GONE);
            headViewHolder.tv_type_line.setVisibility(View.GONE);
            headViewHolder.tv_adoption_line.setVisibility(View.GONE);
            headViewHolder.ll_adoption.setVisibility(View.GONE);
            initDataQitaguanzhu();
            // The drawable beside the name is added only when a nickname exists.
            // CommonUtils.getImageResId picks it from expertStatus and labelName.
            if (!TextUtils.isEmpty(nickName)){
                CommonUtils.setTextDrawableRight(this,headViewHolder.tv_nicheng,CommonUtils.getImageResId(expertStatus,labelName));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus no longer delivers to this activity.
        EventBus.getDefault().unregister(this);

    }

    //隐藏键盘
    private void hintKbTwo() {
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists; without a token there is no window to hide it from.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    /**
     * Asks for the first page of one adoption entry; only the adoption total and the expert
     * profile fields in information are read, so one entry is enough.
     */
    private void getListData() {
        OkHttpUtils.get()
                .tag(this)
                .url(ApiManager.findAdoptionList)
                .addParams("userId", userId)
                .addParams("pageNum", "1")
                .addParams("pageSize", "1")
                .build()
                .execute(new StringCallback() {//处理成功的结果

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String string, int id) {
                        LogUtils.i(string);
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // optInt yields 0 when status is missing or not numeric, so such
                            // replies take the error branch.
                            if (jsonObject.optInt("status", 0) == 200) {
                                JSONObject jsonObjectInformation = jsonObject.optJSONObject("information");
                                // If information or adoptions is absent, optJSONObject returns
                                // null and the next call throws. The catch below turns that into
                                // the generic failure toast.
                                JSONObject jsonObjectAdoptions = jsonObjectInformation.optJSONObject("adoptions");
                                // Missing numbers default to 0, so a reply without total shows 0
                                // adoptions.
                                int adoptiontotal = jsonObjectAdoptions.optInt("total",0);
                                int njkExpertAge = jsonObjectInformation.optInt("njkExpertAge",0);
                                String njkExpertAddress = jsonObjectInformation.optString("njkExpertAddress");
                                String njkExpertSummary = jsonObjectInformation.optString("njkExpertSummary");
                                String njkExpertCrop = jsonObjectInformation.optString("njkExpertCrop");
                                String njkExpertType = jsonObjectInformation.optString("njkExpertType");
                                // Concatenating with a string turns the int into text; passing the
                                // int itself to setText would be taken as a resource id.
                                headViewHolder.tv_adoption.setText(""+adoptiontotal);
                                headViewHolder.tv_expert_age.setText("年   龄："+njkExpertAge);
                                headViewHolder.tv_expert_address.setText("地   址："+njkExpertAddress);
                                headViewHolder.tv_expert_crop.setText("擅长作物："+njkExpertCrop);
                                headViewHolder.tv_expert_introduction.setText(njkExpertSummary);
                                headViewHolder.tv_expert_type.setText(njkExpertType);
                                // The details block is made visible only after a successful reply,
                                // so it stays hidden until data arrives.
                                headViewHolder.ll_expert.setVisibility(View.VISIBLE);
                            } else {
                                onExcption(jsonObject.optString("message", ""));
                            }
                        } catch (Exception e) {
                            onExcption("网络请求失败");
                        }
                    }

                    // Shared by every failure path of this request; it shows either the server's
                    // message or a fixed text as a short toast.
                    public void onExcption(String message) {
                        MyToast.show(Meqitarenxinxi.this,message, Toast.LENGTH_SHORT);
                    }
                });
    }
    private void initTopView() {
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The header's back control finishes directly, without the keyboard hiding that clickLeft
        // performs.
        headViewHolder.ll_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * v is not read, which is why onBackPressed can pass null.
     */
    public void clickLeft(View v) {
        hintKbTwo();
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Routes the back key through clickLeft so the keyboard is hidden as well.
        clickLeft(null);
    }
    private void init() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        adapter = new CustomAdapter(R.layout.meqitagerenxxitem);
        //开启上拉加载功能
        adapter.setOnLoadMoreListener(this, swipeTarget);
        // The header is inflated without a parent and added as the adapter's header view, so it
        // scrolls with the list. HeadViewHolder binds its child views.
        View view =View.inflate(getApplicationContext(), R.layout.meqitarentop,null);
        headViewHolder = new HeadViewHolder(view);
        adapter.addHeaderView(view);
        swipeTarget.setAdapter(adapter);
        //设置点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter reports position as an index into getData, which holds only the
                // entries and not the header.
                Shequbean dd = (Shequbean) adapter.getData().get(position);
                // A tor of "t" opens the question detail under TIWEN_ID; any other value opens the
                // research detail under ResearchId. In both cases the id is sent as a string.
                if (dd.getTor().equals("t")){
                    startActivity(new Intent(getApplicationContext(), ShequTiwenxiangqing.class).putExtra("TIWEN_ID", dd.getId() + ""));
                }else {
                    startActivity(new Intent(getApplicationContext(), Shopyjsxiangqing.class).putExtra("ResearchId", dd.getId() + ""));
                }
            }
        });
        headViewHolder.ll_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // Experts open AskMsgActivity, other users open Meqitarenguanzhu; both receive the
                // same userId.
                if (expertStatus==1){
                    intent.setClass(Meqitarenxinxi.this, AskMsgActivity.class);
                    intent.putExtra("userId",userId);
                }else {
                    intent.setClass(Meqitarenxinxi.this, Meqitarenguanzhu.class);
                    intent.putExtra("userId",userId);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // Opens this user's adoption list; the block is visible only in the expert header.
        headViewHolder.ll_adoption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), AdoptionListActivity.class).putExtra("userId",userId));
            }
        });
        headViewHolder.ll_tiwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Meqitarentiwen.class).putExtra("userId",userId));
            }
        });
    }

    /**
     * Example with pageTotal 3: the first two calls raise pageIndex to 2 and then 3 and load those
     * pages. The third call reaches loadMoreEnd(), which marks the end. With a single page,
     * loadMoreEnd(true) is used instead, which hides the load-more footer. A pageTotal of 0
     * matches neither branch, so no end call is made.
     */
    @Override
    public void onLoadMoreRequested() {//翻页

        if (pageIndex < pageTotal) {
            pageIndex++;
            initData1();
        } else {
            if (pageTotal > 1) {
                adapter.loadMoreEnd();
            } else if (pageTotal == 1) {
                adapter.loadMoreEnd(true);
            }
        }
    }
    /**
     * Binds one entry row: the message with HTML tags stripped, a type label, the creation time,
     * and an optional image grid. The grid's column count and height follow the number of images.
     */
    private class CustomAdapter extends BaseQuickAdapter<Shequbean, BaseViewHolder> {

        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Shequbean item) {
            TextView tv_neirong = (TextView) helper.getView(R.id.tv_neirong);
            RecyclerView swipe_target = (RecyclerView) helper.getView(R.id.swipe_tupian);
            TextView tv_leixing = (TextView) helper.getView(R.id.tv_leixing);
            LinearLayout ll_tu = (LinearLayout) helper.getView(R.id.ll_tu);
            TextView tv_time = (TextView) helper.getView(R.id.tv_time);
            tv_neirong.setText(CommonUtils.delHTMLTag(item.getMessage()));
            // Hidden first because rows are recycled; only an entry that has images shows the grid
            // again.
            ll_tu.setVisibility(View.GONE);
            if (item.getTor().equals("t")){
                tv_leixing.setText("提问");
                if (item.getAskImgEntityList()!=null && item.getAskImgEntityList().size() > 0) {
                    if (item.getAskImgEntityList()!=null&&item.getAskImgEntityList().size() > 0) {
                        ll_tu.setVisibility(View.VISIBLE);
                        // The grid is the screen width minus 60 px wide. Example on a 1080 px
                        // screen: width 1020. One image gives 1 column and height 1020*4/5 = 816.
                        // Two images give 2 columns and 1020/2*4/5 = 408. Three or more give 3
                        // columns and 1020/3*4/5 = 272.
                        if (item.getAskImgEntityList().size()==1){
                            swipe_target.setLayoutManager(new GridLayoutManager(Meqitarenxinxi.this, 1));
                            swipe_target.setLayoutParams(new LinearLayout.LayoutParams((int) ViewUtils.getScreenWidth(Meqitarenxinxi.this) - 60, (int) (ViewUtils.getScreenWidth(Meqitarenxinxi.this) - 60) * 4 / 5));
                        }else if (item.getAskImgEntityList().size()==2){
                            swipe_target.setLayoutManager(new GridLayoutManager(Meqitarenxinxi.this, 2));
                            swipe_target.setLayoutParams(new LinearLayout.LayoutParams((int) ViewUtils.getScreenWidth(Meqitarenxinxi.this) - 60, (int) (ViewUtils.getScreenWidth(Meqitarenxinxi.this) - 60) / 2 * 4 / 5));
                        }else {
                            swipe_target.setLayoutManager(new GridLayoutManager(Meqitarenxinxi.this, 3));
                            swipe_target.setLayoutParams(new LinearLayout.LayoutParams((int) ViewUtils.getScreenWidth(Meqitarenxinxi.this) - 60, (int) (ViewUtils.getScreenWidth(Meqitarenxinxi.this) - 60) / 3 * 4 / 5));
                        }
                        // A new inner adapter is created on every bind, so the grid holds only
                        // this entry's question images.
                        CustomItemAdapter11 itemAdapter = new CustomItemAdapter11(R.layout.danzhangtupian);
                        swipe_target.setAdapter(itemAdapter);
                        itemAdapter.setNewData(item.getAskImgEntityList());
                        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping any image opens the question detail for the image's
                                // askId.
                                Shequbean.AskImgEntityListBean dd = (Shequbean.AskImgEntityListBean) adapter.getData().get(position);
                                startActivity(new Intent(Meqitarenxinxi.this, ShequTiwenxiangqing.class).putExtra("TIWEN_ID", dd.getAskId() + ""));
                            }
                        });
                    }
                }
            }else {
                // Every tor value other than "t" is treated as a post and uses the research image
                // list.
                tv_leixing.setText("帖子");
                if (item.getResearchImg() != null &&item.getResearchImg().size() > 0) {
                    ll_tu.setVisibility(View.VISIBLE);
                    if (item.getResearchImg().size() == 1) {
                        swipe_target.setLayoutManager(new GridLayoutManager(Meqitarenxinxi.this, 1));
                        swipe_target.setLayoutParams(new LinearLayout.LayoutParams((int) ViewUtils.getScreenWidth(Meqitarenxinxi.this) - 60, (int) (ViewUtils.getScreenWidth(Meqitarenxinxi.this) - 60) * 4 / 5));
                    } else if (item.getResearchImg().size() == 2) {
                        swipe_target.setLayoutManager(new GridLayoutManager(Meqitarenxinxi.this, 2));
                        swipe_target.setLayoutParams(new LinearLayout.LayoutParams((int) ViewUtils.getScreenWidth(Meqitarenxinxi.this) - 60, (int) (ViewUtils.getScreenWidth(Meqitarenxinxi.this) - 60) / 2 * 4 / 5));
                    } else if (item.getResearchImg().size() > 2) {
                        swipe_target.setLayoutManager(new GridLayoutManager(Meqitarenxinxi.this, 3));
                        swipe_target.setLayoutParams(new LinearLayout.LayoutParams((int) ViewUtils.getScreenWidth(Meqitarenxinxi.this) - 60, (int) (ViewUtils.getScreenWidth(Meqitarenxinxi.this) - 60) / 3 * 4 / 5));
                    }
                    ImagItem1Adapter itemAdapter = new ImagItem1Adapter(R.layout.danzhangtupian);
                    swipe_target.setAdapter(itemAdapter);
                    itemAdapter.setNewData(item.getResearchImg());
                    itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Tapping an image opens the research detail for that image's
                            // researchId.
                            Shequbean.ResearchImgBean dd = (Shequbean.ResearchImgBean) adapter.getData().get(position);
                            startActivity(new Intent(Meqitarenxinxi.this, Shopyjsxiangqing.class).putExtra("ResearchId", dd.getResearchId() + ""));
                        }
                    });
                }
            }
            // The time is shown exactly as the bean holds it, without formatting.
            tv_time.setText(item.getCreateDate());
        }

    }
    /**
     * Grid cell adapter for post images; each cell loads the image's cover URL.
     */
    private class ImagItem1Adapter extends BaseQuickAdapter<Shequbean.ResearchImgBean, BaseViewHolder> {

        public ImagItem1Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Shequbean.ResearchImgBean item) {
            ImageView gallery_item_iv = (ImageView) helper.getView(R.id.gallery_item_iv);
            // Skips starting a Glide load tied to an activity that is already finishing.
            if (!(Meqitarenxinxi.this.isFinishing())){
                Glide.with(Meqitarenxinxi.this).load(item.getCoverImg()).into(gallery_item_iv);
            }
        }
    }
    /**
     * Grid cell adapter for question images; each cell loads the image's img URL.
     */
    private class CustomItemAdapter11 extends BaseQuickAdapter<Shequbean.AskImgEntityListBean, BaseViewHolder> {

        public CustomItemAdapter11(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Shequbean.AskImgEntityListBean item) {
            ImageView gallery_item_iv = (ImageView) helper.getView(R.id.gallery_item_iv);
            if (!(Meqitarenxinxi.this.isFinishing())){
                Glide.with(Meqitarenxinxi.this).load(item.getImg()).into(gallery_item_iv);
            }
        }
    }
    /**
     * Receives string posts tagged "gengxin"; the argument is ignored. Resetting to page 1 makes
     * the handler replace the list instead of appending to it.
     */
    @Subscriber(tag = "gengxin")
    private void onRefulsh(String aa) {
        pageIndex = 1;
        initData1();
    }
    /**
     * Loads page pageIndex of the user's community entries. On success it sets pageTotal, parses
     * the page into item and hands it to the handler. On failure it ends the load-more state and
     * rolls back the page number.
     */
    private void initData1() {

        // The loading overlay is hidden again in both onSuccess and onExcption.
        multipleStatusView.showLoading();
        OkHttpUtils
                .post()
                .url(ApiManager.FindUserCommunity)
                .addParams("userId", userId)
                .addParams("pageNum", "" + pageIndex)
                .addParams("pageSize", "" + pageSize)
                .build()
                .execute(new StringCallback() {//处理成功的结果

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String string, int id) {
                        LogUtils.i(string);
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // status is compared as a string; getString turns a numeric 200 into
                            // "200", so both forms match.
                            if ("200".equals(jsonObject.getString("status"))) {
                                // pageTotal is set before the page is delivered, so the next
                                // onLoadMoreRequested compares against the new count.
                                pageTotal = Integer.valueOf(jsonObject.getJSONObject("information").getString("pages"));
                                onSuccess(jsonObject.getJSONObject("information").getJSONArray("list").toString());
                            } else {
                                onExcption(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");
                        }
                    }

                    public void onExcption(String message) {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        // Steps back after a failed load-more so the next request retries the same
                        // page. Example: a failed load of page 3 leaves pageIndex at 2, and the
                        // next load-more raises it to 3 again. Page 1 is never lowered.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        MyToast.show(getApplicationContext(),message, Toast.LENGTH_SHORT);
                    }

                    public void onSuccess(String jsonArrayItems) throws JSONException {
                        multipleStatusView.hideLoading();
                        JSONArray jsonArray = new JSONArray(jsonArrayItems);
                        Type type = new TypeToken<ArrayList<Shequbean>>() {
                        }.getType();
                        // The parsed page replaces item rather than being added to it; the handler
                        // decides whether it is appended.
                        item = GsonUtils.fromJson(jsonArray.toString(), type);
                        LogUtils.e(pageTotal+"222222222222222");
                        // Ends the current load-more state so the adapter can ask for the next
                        // page.
                        adapter.loadMoreComplete();

                        // Message 1 makes the handler apply the page to the adapter.
                        handler.sendEmptyMessage(1);
                    }
                });

    }
    /**
     * Only the total from the user's question query is used; it fills the question counter in the
     * header. It runs from onCreate while pageIndex is still 1.
     */
    private void initDatatiwen() {
        multipleStatusView.showLoading();
        OkHttpUtils
                .post()
                .url(ApiManager.FindUserAsk)
                .addParams("userId", userId)
                .addParams("pageNum", "" + pageIndex)
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {//处理成功的结果

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String string, int id) {
                        LogUtils.i(string);
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            if ("200".equals(jsonObject.getString("status"))) {
                                // The total arrives as text, is parsed to an int, and is written
                                // back as text.
                                int total = Integer.valueOf(jsonObject.getJSONObject("information").getString("total"));
                                headViewHolder.tv_tiwennum.setText(total+"");
                            } else {
                                onExcption(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");
                        }
                    }

                    public void onExcption(String message) {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        MyToast.show(Meqitarenxinxi.this, message, Toast.LENGTH_SHORT);
                    }

                    public void onSuccess(String jsonArrayItems) throws JSONException {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                    }
                });

    }
    /**
     * Message 1 applies the latest page: while pageIndex is 1 it replaces the data with
     * setNewData, otherwise it appends with addData. So pageIndex must still match the page that
     * was loaded when the message is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (pageIndex == 1) {
                        adapter.setNewData(item);
                    } else {
                        adapter.addData(item);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Fills the expert's counter from the total of this query; pageSize 1 is enough since only
     * total is read.
     */
    private void findExpertsAskComment() {
        multipleStatusView.showLoading();
        OkHttpUtils
                .get()
                .url(ApiManager.findExpertsAskComment)
                .addParams("userId", userId)
                .addParams("pageNum", "" + pageIndex)
                .addParams("pageSize", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误");
                    }
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String string, int id) {
                        LogUtils.i(string);
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // Any other status leaves the counter unchanged and shows no message.
                            if (jsonObject.getInt("status") == 200) {
                                JSONObject jsonObjectInformation = jsonObject.getJSONObject("information");
                                String fensiTotal = jsonObjectInformation.getString("total");
                                headViewHolder.tv_guanzhunum.setText(fensiTotal);
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");//这里是接口已经返回200，本地解析JSONObject异常了。
                        }
                    }
                    // Unlike the other requests, a failure here only hides the overlay and shows
                    // no toast.
                    public void onExcption(String message) {
                        multipleStatusView.hideLoading();
                    }

                    public void onSuccess(String jsonObjectItemsalljson) throws JSONException {
                        multipleStatusView.hideLoading();
                    }
                });
    }
    /**
     * Fills the counter for non-expert users from the total of this query.
     */
    private void initDataQitaguanzhu() {
        multipleStatusView.showLoading();
        OkHttpUtils
                .post()
                .url(ApiManager.FindCollectionAsk)
                .addParams("userId", userId)
                .addParams("pageNum", "" + pageIndex)
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {//处理成功的结果

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String string, int id) {
                        LogUtils.i(string);
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            if ("200".equals(jsonObject.getString("status"))) {
                                int total = Integer.valueOf(jsonObject.getJSONObject("information").getString("total"));
                                headViewHolder.tv_guanzhunum.setText(""+total);
                            } else {
                                onExcption(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");
                        }
                    }

                    public void onExcption(String message) {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        MyToast.show(Meqitarenxinxi.this, message, Toast.LENGTH_SHORT);
                    }

                    public void onSuccess(String jsonArrayItems) throws JSONException {
                        multipleStatusView.hideLoading();
                    }
                });

    }
    /**
     * Views of the list header, filled by the generated binding class when the constructor calls
     * ButterKnife; every bound id must exist in the header layout.
     */
    static class HeadViewHolder {
        @BindView(R.id.ll_fanhui)
        LinearLayout ll_fanhui;
        @BindView(R.id.iv_touxiang)
        ImageView iv_touxiang;
        @BindView(R.id.tv_nicheng)
        TextView tv_nicheng;
        @BindView(R.id.tv_tiwennum)
        TextView tv_tiwennum;
        @BindView(R.id.tv_guanzhunum)
        TextView tv_guanzhunum;
        @BindView(R.id.tv_guanzhu)
        TextView tv_guanzhu;
        @BindView(R.id.ll_tiwen)
        LinearLayout ll_tiwen;
        @BindView(R.id.ll_guanzhu)
        LinearLayout ll_guanzhu;
        @BindView(R.id.tv_adoption_line)
        TextView tv_adoption_line;
        @BindView(R.id.ll_adoption)
        LinearLayout ll_adoption;
        @BindView(R.id.tv_adoption)
        TextView tv_adoption;
        @BindView(R.id.tv_type_line)
        TextView tv_type_line;
        @BindView(R.id.tv_expert_type)
        TextView tv_expert_type;

        @BindView(R.id.iv_expert)
        ImageView iv_expert;
        @BindView(R.id.ll_expert)
        LinearLayout ll_expert;
        @BindView(R.id.tv_expert_age)
        TextView tv_expert_age;
        @BindView(R.id.tv_expert_address)
        TextView tv_expert_address;
        @BindView(R.id.tv_expert_crop)
        TextView tv_expert_crop;
        @BindView(R.id.tv_expert_introduction)
        TextView tv_expert_introduction;
        HeadViewHolder(View view) {
            // Binding against the header view, not the activity, because the header is inflated
            // separately and not yet attached.
            ButterKnife.bind(this, view);
        }

    }

    /**
     * 自定义ClickableSpan，处理TextView局部文字点击
     */
    private static class MyClickableSpan extends ClickableSpan {

        /**
         * May be null, in which case a click on the span does nothing.
         */
        private View.OnClickListener mOnClickListener;

        public MyClickableSpan(View.OnClickListener listener) {
            mOnClickListener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(widget);
            }
        }

        /**
         * Left empty so ClickableSpan's default link colour and underline are not applied; the
         * segment's colour comes from its ForegroundColorSpan instead.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

    /**
     * TextView段落解析器
     **/
    public class TextParser {
        /**
         * Segments kept in append order; parse joins them in this same order.
         */
        private List<TextBean> textList = new LinkedList<>();

        /**
         * Adds a coloured, non-clickable segment; null text is ignored, and this is returned so
         * calls can be chained.
         */
        public TextParser append(String text, int flag, int textColor) {
            if (text == null) return this;
            TextBean textBean = new TextBean();
            textBean.text = text;
            textBean.color = textColor;
            textList.add(textBean);
            return this;
        }
        /**
         * Same as the other append, but the listener makes the segment clickable.
         */
        public TextParser append(String text, int textColor, View.OnClickListener listener) {
            if (text == null) return this;
            TextBean textBean = new TextBean();
            textBean.text = text;
            textBean.color = textColor;
            textBean.onClickListener = listener;
            textList.add(textBean);
            return this;
        }

        /**
         * First joins all segment texts, then walks the segments again, advancing start by each
         * text's length to place the spans. Example: "ab" in red followed by "cde" in blue with a
         * listener gives "abcde", red over 0-2 and blue plus click over 2-5.
         */
        public void parse(TextView textView) {
            StringBuilder builder = new StringBuilder();
            for (TextBean textBean : textList) {
                builder.append(textBean.text);
            }
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(builder);

            int start = 0;
            for (TextBean textBean : textList) {
                if (textBean.onClickListener != null) {
                    // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at a segment's end take on that
                    // segment's spans.
                    spanBuilder.setSpan(new MyClickableSpan(textBean.onClickListener), start, start + textBean.text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                spanBuilder.setSpan(new ForegroundColorSpan(textBean.color), start, start + textBean.text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                start += textBean.text.length();
            }
            // LinkMovementMethod is what delivers touches to ClickableSpan; without it the spans
            // would not respond.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spanBuilder);
        }

        /**
         * Plain holder for one segment's text, colour and optional click listener.
         */
        private class TextBean {
            public String text;
            public int color;
            public View.OnClickListener onClickListener;
        }

    }
}
