/*
 * Shows the points mall: a header with a banner image and the user's points, above a goods list.
 * initView builds the header, sizes the image and turns off pull-to-refresh and load-more, so the
 * list is filled only from loadData's getIntegralGoodsList request. onResume fetches user info
 * again on every resume. topView and noMoreView are inflated but not attached in this class, and
 * goodsList is never assigned here. They live in public fields next to adapter and recyclerView,
 * for the callback and click objects that receive this activity.
 */
package com.braberel.njk.activity.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braberel.njk.R;
import com.braberel.njk.adapter.IntegralGoodsClassAdapter;
import com.braberel.njk.base.BaseLoadActivity;
import com.braberel.njk.bean.IntegralGoodsListBean;

import shared.kit.base.ui.view.util.ViewUtils;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import g.n.a.z.c.IntegralGoodsIntegralClickListener;
import g.n.a.z.c.IntegralGoodsListErrorCallback;
import g.n.a.z.c.IntegralGoodsListSuccessCallback;
import g.n.a.z.c.IntegralGoodsRecordClickListener;
import g.n.a.z.c.IntegralGoodsUserErrorCallback;
import g.n.a.z.c.IntegralGoodsUserSuccessCallback;

import java.util.List;

//积分商品
public class IntegralGoodsActivity extends BaseLoadActivity {

    public View topView;
    public View noMoreView;

    public TextView integralText;
    public RecyclerView recyclerView;

    public static final int defaultIndex = 0;
    public IntegralGoodsClassAdapter adapter;

    /**
     * Starts null; nothing in this class assigns it.
     */
    public List<IntegralGoodsListBean> goodsList;

    @Override
    public void initView() {
        topLine.setVisibility(View.GONE);
        titleView.setText("积分商城");
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        View view = View.inflate(context, R.layout.list, null);
        noMoreView = View.inflate(context, R.layout.list_no_more_view, null);
        topView = View.inflate(context, R.layout.activity_integral_goods_top, null);
        contentView.addView(view);

        //顶部图片宽高比 345:140
        ImageView topImage = topView.findViewById(R.id.iv_integral_top);
        // The list margins are 15dp on each side (set below), so the image width is the screen
        // width minus 30dp.
        int screenWidth = ViewUtils.getScreenWidth(context) - ViewUtils.dp2px(context, 30f);
        // Multiply before dividing: 140 / 345 alone is 0 in int arithmetic. For a width of 1050px
        // this gives 1050 * 140 / 345 = 426, rounded down.
        int imageHeight = screenWidth * 140 / 345;
        // The cast needs topImage's parent in the layout to be a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams topImageParams = (LinearLayout.LayoutParams) topImage.getLayoutParams();
        // Changing the params object in place works because topView has not been laid out yet.
        topImageParams.height = imageHeight;

        //积分
        integralText = topView.findViewById(R.id.iv_integral_goods_integral);
        // Shows 0 when the intent has no "integral" extra.
        int integralNum = getIntent().getIntExtra("integral", 0);
        integralText.setText(String.valueOf(integralNum));
        ViewUtils.setNumberFont(context, integralText);

        //事件
        topView.findViewById(R.id.ll_integral_goods_integral).setOnClickListener(new IntegralGoodsIntegralClickListener(this));
        topView.findViewById(R.id.ll_integral_goods_record).setOnClickListener(new IntegralGoodsRecordClickListener(this));

        // Uses the activity's findViewById, which finds these views only because the list layout
        // was added to contentView above.
        recyclerView = findViewById(R.id.recyclerView);

        SmartRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        // Same rule as the image: the refresh layout's parent must be a LinearLayout for this
        // cast.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) refreshLayout.getLayoutParams();
        params.leftMargin = ViewUtils.dp2px(context,15f);
        params.rightMargin = ViewUtils.dp2px(context,15f);

        // With both off, the list changes only through loadData's request and its callbacks.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    public void loadData() {
        Call<String> goodsCall = ApiClient.getInstance().getApi().getIntegralGoodsList();
        goodsCall.enqueue(new ApiCallback(new IntegralGoodsListSuccessCallback(this), new IntegralGoodsListErrorCallback(this)));
        addPendingRequest("getIntegralGoodsList", goodsCall);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, including the first, so user info is fetched every time the screen
        // comes back to the foreground. Unlike the goods call, it is not passed to
        // addPendingRequest, and its error handler is a shared INSTANCE, not tied to this
        // activity.
        Call<String> userCall = ApiClient.getInstance().getApi().getUserInfo();
        userCall.enqueue(new ApiCallback(new IntegralGoodsUserSuccessCallback(this), IntegralGoodsUserErrorCallback.INSTANCE));
    }
}
