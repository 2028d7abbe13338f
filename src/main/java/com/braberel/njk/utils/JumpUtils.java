package com.braberel.njk.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.braberel.njk.activity.goods.AddGoodsPostActivity;
import com.braberel.njk.activity.goods.GoodsDetailActivity;
import com.braberel.njk.activity.goods.GoodsTalkDetailActivity;

/**
 * Opens the goods screens with the extras they read.
 */
public class JumpUtils {
    /**
     * The goods detail; data holds "goodsId".
     */
    public static void detailActivity(Activity activity, Bundle data) {
        activity.startActivity(new Intent(activity, GoodsDetailActivity.class).putExtras(data));
    }

    /**
     * A goods post; data holds "researchId".
     */
    public static void pestDetailActivity(Activity activity, Bundle data) {
        activity.startActivity(new Intent(activity, GoodsTalkDetailActivity.class).putExtras(data));
    }

    /**
     * Writing a post about the goods.
     */
    public static void pestAskActivity(Activity activity, String goodsId) {
        activity.startActivity(new Intent(activity, AddGoodsPostActivity.class).putExtra("goodsId", goodsId));
    }

    /**
     * Writing a post about the goods after a picture was picked: the post screen's picture list
     * starts with it ("image").
     */
    public static void pestImageAskActivity(Activity activity, String goodsId, Uri image) {
        activity.startActivity(new Intent(activity, AddGoodsPostActivity.class).putExtra("goodsId", goodsId).putExtra("image", image));
    }

    /**
     * A comment of a post ("goodsComId"). The program has no screen for one comment, so this opens
     * nothing.
     */
    public static void activityDetailPestActivity(Activity activity, Bundle data) {
    }
}
