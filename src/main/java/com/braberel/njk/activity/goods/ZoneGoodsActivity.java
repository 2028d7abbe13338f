/*
 * Lists the goods of one zone in a two-column grid with pull-to-refresh and paged loading.
 * initView takes the title and zoneId from the Intent, styles the bar with the base color, and
 * sets up the grid, spacing and adapter. Refresh calls loadData, which resets pageNum to 1, and
 * load-more calls loadGoods directly. loadGoods requests page pageNum and compares the server's
 * "counts" total with the loaded goods to choose between replacing, appending and advancing
 * pageNum.
 */
package com.braberel.njk.activity.goods;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import shared.kit.base.ui.view.util.ViewUtils;
import com.luck.picture.lib.immersive.LightStatusBarUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braberel.njk.R;
import com.braberel.njk.adapter.GoodsAdapter;
import com.braberel.njk.base.BaseLoadActivity;
import com.braberel.njk.bean.GoodsListBean;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import com.braberel.njk.utils.JumpUtils;
import g.n.a.j0.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ZoneGoodsActivity extends BaseLoadActivity {

    public String zoneId;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public GoodsAdapter goodsAdapter;

    /**
     * Given to GoodsAdapter; item clicks index into it and loadGoods uses its size to tell whether
     * the last page has arrived.
     */
    public final List<GoodsListBean> goodsList = new ArrayList<>();

    /**
     * Next page to request; loadData resets it and loadGoods advances it only while more goods
     * remain.
     */
    public int pageNum = 1;
    public int pageSize = 10;

    @Override
    public void initView() {
        topLine.setVisibility(View.GONE);
        titleView.setTextColor(getResources().getColor(R.color.white));
        setWriteBackIcon();
        topBarView.setBackground(getDrawable(R.color.base_color));
        String title = getIntent().getStringExtra("title");
        titleView.setText(title);
        getWindow().setStatusBarColor(getResources().getColor(R.color.base_color));
        LightStatusBarUtils.setLightStatusBar(this,false);

        zoneId = getIntent().getStringExtra("zoneId");

        View zoneGoodsView = View.inflate(context,R.layout.activity_zone_goods,null);
        contentView.addView(zoneGoodsView);

        refreshLayout = zoneGoodsView.findViewById(R.id.refreshLayout);
        recyclerView = zoneGoodsView.findViewById(R.id.recyclerView);
        GridLayoutManager manager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(manager);
        int width = ViewUtils.getScreenWidth(context);
        // Passed to the adapter, e.g. a 1080 px screen at 3x density gives (1080 - 120) / 2 = 480
        // px.
        int height = (width - ViewUtils.dp2px(context, 40.0F)) / 2;
        goodsAdapter = new GoodsAdapter(context, goodsList,height);
        // Spacing of 10 dp across 2 columns, using the header count read before any header is
        // added.
        recyclerView.addItemDecoration(new GridSpacingDecoration(ViewUtils.dp2px(context,10.0F), 2, goodsAdapter.getHeaderLayoutCount()));


        // Opens the goods detail screen with the clicked item's goodsId.
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsListBean bean = goodsList.get(position);

            Bundle data = new Bundle();
            data.putString("goodsId",bean.getGoodsId());

            JumpUtils.detailActivity(this,data);
        });
        recyclerView.setAdapter(goodsAdapter);

        refreshLayout.setOnRefreshListener(refreshLayout -> loadData());

        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadGoods());
    }

    @Override
    public void loadData() {
        pageNum = 1;
        loadGoods();
    }

    public final void loadGoods() {
        // Each response chooses one branch from pageNum, the "counts" total and the size of
        // "mapList".
        Call<String> call = ApiClient.getInstance().getApiService().getZoneGoodsList(zoneId,pageNum,pageSize);
        ApiCallback<String> callback = new ApiCallback<>(
                body -> {
                    JSONObject data = JSON.parseObject(body);
                    String error = data.getString("error_msg");
                    int status = data.getInteger("status");
                    if (status == 1){
                        getLoadHelper().showContent();
                        int amount = data.getInteger("counts");

                        List<GoodsListBean> list = JSON.parseArray(data.getString("mapList"),GoodsListBean.class);

                        if (pageNum == 1){
                            if (amount == 0){
                                //第一次获取为空时，初始化帖子列表，并改变refreshcontroller的状态，使其不可上拉加载更多。
                                goodsList.clear();
                                runOnUiThread(() -> {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.setEnableLoadMore(false);
                                    refreshLayout.setEnableLoadMore(false);
                                });

                                goodsAdapter.notifyDataSetChanged();
                                // Zero goods on the first page: the list is cleared, load-more
                                // turned off and the zone empty view shown.
                                goodsAdapter.setEmptyView(View.inflate(context,R.layout.zone_goods_empty_view,null));
                            }else if (amount == list.size()){
                                //获取所有内容
                                runOnUiThread(() -> {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.setEnableLoadMore(false);
                                });
                                // The first page holds every item, e.g. counts 8 with 8 items: the
                                // old items are cleared and notified before the new ones are
                                // added, and pageNum stays at 1.
                                goodsList.clear();
                                goodsAdapter.notifyDataSetChanged();

                                goodsAdapter.addData(list);
                            }else {
                                runOnUiThread(() -> {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.setEnableLoadMore(true);
                                });

                                // More remain, e.g. counts 25 with 10 items, so the list is
                                // replaced and pageNum moves to 2.
                                goodsList.clear();
                                goodsAdapter.notifyDataSetChanged();
                                goodsAdapter.addData(list);
                                pageNum += 1;
                            }
                        }else {
                            if (amount == 0) {
                                //如果是最后一页，则不可加载更多
                                runOnUiThread(() -> {
                                    // A later page with a zero total ends load-more without
                                    // touching goodsList.
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.setEnableLoadMore(false);
                                });

                                //请求错误，不改变数据源
                            } else if (goodsList.size() + list.size() >= amount){
                                //一页以上、也是最后一页
                                goodsAdapter.addData(list);
                                // Loaded plus new items cover the total, e.g. 20 + 5 >= 25, so
                                // load-more is turned off after the append.
                                runOnUiThread(() -> {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.setEnableLoadMore(false);
                                });
                            }else {
                                //多页
                                pageNum += 1;
                                // More remain, e.g. 10 + 10 < 25, so pageNum has moved from 2 to 3
                                // before the append.
                                goodsAdapter.addData(list);
                                runOnUiThread(() -> {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.setEnableLoadMore(true);
                                });

                            }
                        }

                    } else {
                        // A status other than 1 shows the server's error_msg and stops both
                        // indicators, leaving the list and pageNum unchanged.
                        ViewUtils.showToast(this, error);
                        runOnUiThread(() -> {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        });
                    }
                },
                throwable -> {
                    // On a failed request the message is shown and both indicators stop, so the
                    // grid can be pulled again.
                    ViewUtils.showToast(context, throwable.getMessage());
                    runOnUiThread(() -> {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    });
                }
        );
        call.enqueue(callback);
        addPendingRequest("getZoneGoodsList",call);
    }
}
