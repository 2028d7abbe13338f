/*
 * Turns the goods reply into the detail page. On status 1 it shows the content and stores the
 * goods on the activity. It then fills the banner and its counter, the price, the texts, the
 * activity row and the posts list, and loads the HTML details into the web view. Any other status
 * shows the error state and the server's message. showActive keeps a single countdown timer on the
 * activity and cancels the previous one first, so repeated loads never leave two timers writing to
 * the same views.
 */
package g.n.a.z.b;

import android.os.CountDownTimer;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.R;
import com.braberel.njk.activity.goods.GoodsDetailActivity;
import com.braberel.njk.adapter.GoodsDetailTalkAdapter;
import com.braberel.njk.bean.GoodsActiveBean;
import com.braberel.njk.bean.GoodsDetailBean;
import com.braberel.njk.bean.NoClickBannerBean;

import java.util.ArrayList;
import java.util.List;

import app.main.core.ui.goods.BannerImageLoader;
import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Shows the loaded goods: pictures, price range, texts, the running activity with its countdown,
 * the posts preview and the detail page.
 */
public final class GoodsDetailSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final GoodsDetailActivity activity;

    public GoodsDetailSuccessCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject data = JSON.parseObject(body);
        if (data.getIntValue("status") != 1) {
            activity.getLoadHelper().showError();
            ViewUtils.showToast(activity, data.getString("error_msg"));
            return;
        }
        activity.getLoadHelper().showContent();
        GoodsDetailBean goods = JSON.parseObject(data.getString("map"), GoodsDetailBean.class);
        // Stored on the activity because the customer-service and share listeners read
        // goodsDetail.
        activity.goodsDetail = goods;

        List<String> images = new ArrayList<>();
        for (NoClickBannerBean image : goods.getImgVOList()) {
            images.add(image.getImgUrl());
        }
        // The counter starts at 1 of n, or at 0 when there are no pictures; for example, 3
        // pictures show 1 and /3.
        activity.bannerNumText.setText(images.isEmpty() ? "0" : "1");
        activity.bannerAllNumText.setText("/" + images.size());
        activity.banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page positions are zero-based, so the third picture shows 3.
                activity.bannerNumText.setText(String.valueOf(position + 1));
            }
        });
        activity.banner.setImageLoader(new BannerImageLoader()).setImages(images).isAutoPlay(false).start();

        // One price when compareTo says min and max are equal, otherwise a range such as ¥10-25.
        activity.priceText.setText(goods.getMinPrice().compareTo(goods.getMaxPrice()) == 0 ? "¥" + goods.getMinPrice()
                : "¥" + goods.getMinPrice() + "-" + goods.getMaxPrice());
        ViewUtils.setNumberFont(activity, activity.priceText);
        activity.nameText.setText(goods.getGoodsName());
        activity.titleText.setText(goods.getGoodsName());
        activity.remarkText.setText(goods.getRemarks());
        activity.descText.setText(goods.getBriefIntroduction());
        activity.postText.setText(goods.getPostageExplain());
        activity.addressText.setText(goods.getSupplierName());
        showActive(goods.getActivityGoodsVOList());

        // The posts list and its adapter are rebuilt on every load from the goods' research list.
        activity.talkRecyclerView = activity.findViewById(R.id.rv_goods_detail_talk);
        activity.talkRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.talkAdapter = new GoodsDetailTalkAdapter(activity, goods.getResearchVOList());
        activity.talkRecyclerView.setAdapter(activity.talkAdapter);
        ViewUtils.loadHtml(activity.webView, goods.getGoodsDetails());
    }

    /**
     * The first activity not yet over, with the time left to its end as days, hours, minutes and
     * seconds, counting down; none hides the row.
     */
    public void showActive(List<GoodsActiveBean> actives) {
        GoodsActiveBean active = null;
        // Takes the first entry in list order whose end time is still in the future, not the one
        // ending soonest; entries already over are skipped.
        for (GoodsActiveBean each : actives) {
            if (each.getEndTimeStamp() > System.currentTimeMillis()) {
                active = each;
                break;
            }
        }
        if (active == null) {
            activity.activeLayout.setVisibility(View.GONE);
            return;
        }
        activity.activeLayout.setVisibility(View.VISIBLE);
        activity.activeNameText.setText(active.getActivityName());
        activity.activeRemarkText.setText(active.getRemarks());
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
        }
        // Counts down from the time left at this moment, ticking once a second. Example: 90061000
        // ms left is 90061 seconds, which shows 1 day and 01:01:01.
        activity.countDownTimer = new CountDownTimer(active.getEndTimeStamp() - System.currentTimeMillis(), 1000) {
            @Override
            public void onTick(long left) {
                long seconds = left / 1000;
                long days = seconds / 86400;
                activity.activeDayText.setText(String.valueOf(days));
                // The day number and its label are shown only while at least one full day is left.
                activity.activeDayText.setVisibility(days > 0 ? View.VISIBLE : View.GONE);
                activity.activeDayDescText.setText("天");
                activity.activeDayDescText.setVisibility(days > 0 ? View.VISIBLE : View.GONE);
                activity.activeHourText.setText(String.format("%02d:", seconds / 3600 % 24));
                activity.activeMinuteText.setText(String.format("%02d:", seconds / 60 % 60));
                activity.activeSecondText.setText(String.format("%02d", seconds % 60));
            }

            @Override
            public void onFinish() {
                // At the end only the time row is hidden; the activity's name and remark stay
                // visible.
                activity.activeTimeLayout.setVisibility(View.GONE);
            }
        }.start();
    }
}
