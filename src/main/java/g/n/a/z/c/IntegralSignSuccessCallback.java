/*
 * Parses the goods reply for the sign-in screen into a list and shows it in the activity's
 * RecyclerView, laid out horizontally. Tapping an item opens the goods detail screen with that
 * goods item's id.
 */
package g.n.a.z.c;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.braberel.njk.activity.integral.IntegralGoodsDetailActivity;
import com.braberel.njk.activity.integral.IntegralSignActivity;
import com.braberel.njk.adapter.IntegralSignGoodsAdapter;
import com.braberel.njk.bean.IntegralGoodsBean;

import java.io.IOException;
import java.util.List;

import g.n.a.g0.ApiCallback;

/**
 * The first points goods arrived: they show in a row under the sign-in, each opening its detail.
 */
public class IntegralSignSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final IntegralSignActivity activity;

    public IntegralSignSuccessCallback(IntegralSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        List<IntegralGoodsBean> goods;
        try {
            goods = Answers.list(body, IntegralGoodsBean.class);
        } catch (IOException e) {
            // A parse failure is only logged, so the row keeps whatever it showed before.
            IntegralSignErrorCallback.INSTANCE.onError(e);
            return;
        }
        IntegralSignGoodsAdapter adapter = new IntegralSignGoodsAdapter(activity, goods);
        // The lambda captures the local list, so the position indexes the same list the adapter
        // was built from. The id is sent as a String under "integral_goods_id".
        adapter.setOnItemClickListener((quickAdapter, view, position) -> activity.startActivity(new Intent(activity,
                IntegralGoodsDetailActivity.class).putExtra("integral_goods_id", String.valueOf(goods.get(position).getIntegralGoodsId()))));
        // Each success sets a new horizontal layout manager and a new adapter, replacing the
        // previous ones.
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        activity.recyclerView.setAdapter(adapter);
    }
}
