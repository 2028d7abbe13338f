/*
 * Parses the pest-detail response and, on status 1, stores the PestBean on the activity and fills
 * the screen. The name becomes the title, the comma-separated bannerImg URLs become banner items
 * for a started banner, the text sections are set, and harmImg becomes a three-column grid of
 * images. Any other status goes to PestDetailErrorListener with error_msg. split turns a comma
 * list into a resizable list, and each picture area hides when its list is empty.
 */
package app.main.core.ui.community.pest;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.R;
import com.braberel.njk.activity.community.pest.PestDetailActivity;
import com.braberel.njk.bean.NoClickBannerBean;
import com.braberel.njk.bean.PestBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.main.core.ui.goods.BannerImageLoader;
import g.n.a.g0.ApiCallback;
import shared.njk.app.image.ImageLoader;

/**
 * The pest arrived ({map}): its name as the title, its pictures (bannerImg, comma separated) as the
 * banner, its harm pictures (harmImg) as a grid, and its texts; a refusal shows the error state.
 */
public class PestDetailSuccessListener implements ApiCallback.OnSuccess<String> {
    public final PestDetailActivity activity;

    public PestDetailSuccessListener(PestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject data = JSON.parseObject(body);
        if (data.getIntValue("status") != 1) {
            new PestDetailErrorListener(activity).onError(new Exception(data.getString("error_msg")));
            return;
        }
        PestBean pest = JSON.parseObject(data.getString("map"), PestBean.class);
        activity.pestBean = pest;
        activity.titleView.setText(pest.getGalleryName());
        // Cleared before refilling so a later response does not append to the earlier banner
        // items.
        activity.banners.clear();
        List<String> images = split(pest.getBannerImg());
        for (String url : images) {
            NoClickBannerBean banner = new NoClickBannerBean();
            banner.setImgUrl(url);
            activity.banners.add(banner);
        }
        activity.bannerCard.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        // The banner receives the URL strings themselves, which BannerImageLoader casts to String;
        // activity.banners keeps the matching NoClickBannerBean list.
        activity.banner.setImageLoader(new BannerImageLoader()).setImages(images).start();
        activity.synopsisText.setText(pest.getSynopsis());
        activity.cycleText.setText(pest.getOnsetCycle());
        activity.causeText.setText(pest.getOnsetCause());
        activity.symptomText1.setText(pest.getOnsetSymptom());
        activity.discernText.setText(pest.getDiscern());
        activity.geoponicsControlText.setText(pest.getGeoponicsControl());
        activity.chemistryControlText.setText(pest.getChemistryControl());
        activity.noteText.setText(pest.getNote());
        activity.addNameText.setText(pest.getOrganizeFrom());
        List<String> harm = split(pest.getHarmImg());
        activity.hazardLayout.setVisibility(harm.isEmpty() ? View.GONE : View.VISIBLE);
        // A new layout manager and adapter are set on every response, replacing the previous grid
        // instead of updating it.
        activity.imageRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
        activity.imageRecycler.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image, harm) {
            @Override
            protected void convert(BaseViewHolder helper, String url) {
                ImageLoader.loadRoundImage(activity, url, (ImageView) helper.getView(R.id.iv_item), 5, R.drawable.def_1_1);
            }
        });
        activity.getLoadHelper().showContent();
    }

    /**
     * Example: "a.jpg,b.jpg" gives [a.jpg, b.jpg], while null or empty input gives an empty list.
     * String.split drops trailing empty pieces, so "a.jpg," gives [a.jpg], but an empty piece in
     * the middle stays. Copying into an ArrayList makes the result resizable, unlike the
     * fixed-size Arrays.asList view.
     */
    public static List<String> split(String urls) {
        return TextUtils.isEmpty(urls) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(urls.split(",")));
    }
}
