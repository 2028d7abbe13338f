package g.n.a.z.b;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.braberel.njk.activity.goods.GoodsDetailActivity;

/**
 * The customer-service button: the dialler with the goods' service phone. Nothing happens before the
 * goods is loaded or when it has no phone.
 */
public final class GoodsDetailCustomerServiceClickListener implements View.OnClickListener {
    public final GoodsDetailActivity activity;

    public GoodsDetailCustomerServiceClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.goodsDetail == null || TextUtils.isEmpty(activity.goodsDetail.getCustomerChargePhone())) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.goodsDetail.getCustomerChargePhone())));
    }
}
