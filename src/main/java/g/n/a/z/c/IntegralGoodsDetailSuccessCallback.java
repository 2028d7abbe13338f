/*
 * Fills the points goods detail screen from the server answer. Answers.map reads the goods; a read
 * failure goes to IntegralGoodsDetailErrorCallback. Otherwise the goods is stored on the activity.
 * The banner gets an image loader and a page listener that keep bannerIndex and the counter in
 * step, and it starts without autoplay. Only after every view is set does the load helper show the
 * content.
 */
package g.n.a.z.c;

import android.content.Context;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.braberel.njk.R;
import com.braberel.njk.activity.integral.IntegralGoodsDetailActivity;
import com.braberel.njk.bean.IntegralGoodsBean;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The points goods arrived: its pictures in the banner (with the page number), its name, points and
 * stock, and the exchange button.
 */
public class IntegralGoodsDetailSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final IntegralGoodsDetailActivity activity;

    public IntegralGoodsDetailSuccessCallback(IntegralGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        IntegralGoodsBean goods;
        try {
            // An IOException stops here through the error callback, so the screen shows its error
            // state instead of half-filled views.
            goods = Answers.map(body, IntegralGoodsBean.class);
        } catch (IOException e) {
            new IntegralGoodsDetailErrorCallback(activity).onError(e);
            return;
        }
        // Stored first; IntegralGoodsDetailShareSuccessCallback reads its name when sharing.
        activity.goodsBean = goods;
        // A null image list becomes an empty one, so the counters and the banner still get a list.
        List<String> images = goods.getIntegralBannerImgList() == null ? new ArrayList<>() : goods.getIntegralBannerImgList();
        // Shows 1 when there are pictures and 0 when there are none: e.g. 3 pictures give "1" and
        // "/3", none give "0" and "/0".
        activity.bannerNumText.setText(String.valueOf(Math.min(1, images.size())));
        activity.bannerAllNumText.setText("/" + images.size());
        activity.banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each banner path is cast to String, so the image list must hold strings.
                shared.njk.app.image.ImageLoader.loadImage(context, (String) path, imageView, R.drawable.def_1_1);
            }
        });
        activity.banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based and the counter one-based: page 0 shows "1".
                activity.bannerIndex = position;
                activity.bannerNumText.setText(String.valueOf(position + 1));
            }
        });
        // The loader and listener are set before start so the first page is drawn with them.
        activity.banner.setImages(images).isAutoPlay(false).start();
        activity.bannerTitle.setText(goods.getIntegralGoodsName());
        activity.goodsTitle.setText(goods.getIntegralGoodsName());
        activity.bannerIntegral.setText(String.valueOf(goods.getExchangeIntegralNum()));
        activity.bannerStock.setText("库存" + goods.getStockNum());
        ViewUtils.setNumberFont(activity, activity.bannerIntegral);
        // The exchange button is wired only here, after goodsBean has been set.
        activity.detailRecord.setOnClickListener(new IntegralGoodsExchangeClickListener(activity));
        // Shown last, once the banner, texts and button are all filled.
        activity.getLoadHelper().showContent();
    }
}
