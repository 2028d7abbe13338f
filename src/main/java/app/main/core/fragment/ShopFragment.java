/*
 * initView sets up a four-column zone grid and a vertical goods list. Their adapters are handed
 * the fragment's own zones and homeGoods lists, so loadData only refills those lists and notifies.
 * loadData sends three independent calls through load, which parses each body with fastjson and
 * passes it on only when status is 1. The home-goods answer is split into typed sections, and zone
 * taps go through openZone, which checks the zone's open flag first.
 */
package app.main.core.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.R;
import com.braberel.njk.activity.goods.GoodsCarActivity;
import com.braberel.njk.activity.goods.GoodsSearchHistoryActivity;
import com.braberel.njk.activity.goods.ZoneGoodsActivity;
import com.braberel.njk.adapter.GoodsHomeAdapter;
import com.braberel.njk.adapter.HomeZoneAdapter;
import com.braberel.njk.bean.GoodsListBean;
import com.braberel.njk.bean.HomeGoodsBean;
import com.braberel.njk.bean.HomeGoodsListBean;
import com.braberel.njk.bean.HomeZoneBean;
import com.braberel.njk.bean.MainBannerBean;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import app.common.core.base.BaseFragment;
import app.main.core.ui.goods.BannerImageLoader;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The shop tab (商城): the banners, the goods zones and the goods sections (new, hot, leaf, root,
 * disinfect) from the server. The search box opens the goods search, the cart button the cart, an
 * open zone its goods (a closed one says when it opens) and a goods its detail.
 */
public class ShopFragment extends BaseFragment {
    /**
     * Also divides the screen width to size each zone cell; a 1080 px wide screen gives 270 px
     * cells.
     */
    public static final int ZONE_COLUMNS = 4;

    public Banner banner;
    public RecyclerView zoneRecyclerView;
    public RecyclerView goodsRecyclerView;
    public HomeZoneAdapter zoneAdapter;
    public GoodsHomeAdapter goodsAdapter;
    /**
     * Both lists are shared with the adapters and must be changed in place. Assigning new lists
     * would leave the adapters showing the old ones.
     */
    public final List<HomeZoneBean> zones = new ArrayList<>();
    public final List<HomeGoodsListBean> homeGoods = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void initView(View rootView) {
        rootView.findViewById(R.id.tv_shop_search).setOnClickListener(v -> startActivity(new Intent(context, GoodsSearchHistoryActivity.class)));
        rootView.findViewById(R.id.tv_shop_car).setOnClickListener(v -> startActivity(new Intent(context, GoodsCarActivity.class)));
        banner = rootView.findViewById(R.id.banner_shop);
        banner.setImageLoader(new BannerImageLoader());

        zoneRecyclerView = rootView.findViewById(R.id.rv_shop_zone);
        zoneRecyclerView.setLayoutManager(new GridLayoutManager(context, ZONE_COLUMNS));
        zoneAdapter = new HomeZoneAdapter(context, zones, ViewUtils.getScreenWidth(context) / ZONE_COLUMNS);
        // The position indexes zones, the same list the adapter was given; returning true marks
        // the click as handled.
        zoneAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            openZone(zones.get(position));
            return true;
        });
        zoneRecyclerView.setAdapter(zoneAdapter);

        goodsRecyclerView = rootView.findViewById(R.id.rv_shop_goods);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        goodsAdapter = new GoodsHomeAdapter(context, homeGoods);
        goodsRecyclerView.setAdapter(goodsAdapter);
    }

    @Override
    public void loadData() {
        load("getBannerList", data -> {
            List<String> images = new ArrayList<>();
            // Collects each banner's URL in server order; the Banner then loads them through the
            // BannerImageLoader set in initView.
            for (MainBannerBean bean : JSON.parseArray(data.getString("mapList"), MainBannerBean.class)) {
                images.add(bean.getBannerUrl());
            }
            banner.setImages(images).start();
        });
        load("getGoodsZoneList", data -> {
            // Cleared first so a reload replaces the zones instead of adding them again.
            zones.clear();
            zones.addAll(JSON.parseArray(data.getString("mapList"), HomeZoneBean.class));
            zoneAdapter.notifyDataSetChanged();
        });
        load("getHomeGoodsList", data -> {
            HomeGoodsBean bean = JSON.parseObject(data.getString("map"), HomeGoodsBean.class);
            homeGoods.clear();
            // Section types are 1 new, 2 hot, 3 leaf, 4 root and 5 disinfect. If only hot and root
            // come back non-empty, homeGoods ends up with two sections, of types 2 and 4.
            addSection(1, bean.getNewGoodsList());
            addSection(2, bean.getHotGoodsList());
            addSection(3, bean.getLeafGoodsList());
            addSection(4, bean.getRootGoodsList());
            addSection(5, bean.getDisinfectGoodsList());
            goodsAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Calls the service path; an answer with status 1 goes to onData, any other its error_msg.
     */
    public void load(String path, Consumer<JSONObject> onData) {
        // No request body is sent; the path alone picks the endpoint.
        Call<String> call = ApiClient.getInstance().getService().requestByUrl(path, null);
        call.enqueue(new ApiCallback<>(body -> {
            JSONObject data = JSON.parseObject(body);
            // getIntValue reads a missing status as 0, so such an answer takes the error branch.
            if (data.getIntValue("status") == 1) {
                onData.accept(data);
            } else {
                ViewUtils.showToast(context, data.getString("error_msg"));
            }
        }, throwable -> ViewUtils.showToast(context, throwable.getMessage())));
        // Registered with addCall under the same path name.
        addCall(path, call);
    }

    public void addSection(int type, List<GoodsListBean> goods) {
        // Null or empty lists are skipped, so no empty section is ever added.
        if (goods != null && !goods.isEmpty()) {
            homeGoods.add(new HomeGoodsListBean(type, goods));
        }
    }

    public void openZone(HomeZoneBean zone) {
        // An openFlag of 0 shows the zone's noOpenPrompt and opens nothing; any other value opens
        // the zone.
        if (zone.getOpenFlag() == 0) {
            ViewUtils.showToast(context, zone.getNoOpenPrompt());
            return;
        }
        Intent intent = new Intent(context, ZoneGoodsActivity.class);
        // zoneId is passed as a string, converted from whatever the bean returns.
        intent.putExtra("zoneId", String.valueOf(zone.getGoodsZoneId()));
        intent.putExtra("title", zone.getGoodsZoneName());
        startActivity(intent);
    }
}
