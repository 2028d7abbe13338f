package g.n.a.z.c;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.braberel.njk.activity.integral.IntegralGoodsActivity;
import com.braberel.njk.adapter.IntegralGoodsClassAdapter;
import com.braberel.njk.bean.IntegralGoodsListBean;

import java.io.IOException;

import common.support.util.helper.GlideUtils;
import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The points goods arrived by class: the list shows the points header, then each class with its
 * goods two in a row (the 15dp side margins and the 10dp gap taken off the width).
 */
public class IntegralGoodsListSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final IntegralGoodsActivity activity;

    public IntegralGoodsListSuccessCallback(IntegralGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        try {
            activity.goodsList = Answers.list(body, IntegralGoodsListBean.class);
        } catch (IOException e) {
            new IntegralGoodsListErrorCallback(activity).onError(e);
            return;
        }
        int goodsSize = GlideUtils.getItemWidth(activity, 40f, ViewUtils.getScreenWidth(activity), 2);
        activity.adapter = new IntegralGoodsClassAdapter(activity, activity.goodsList, goodsSize);
        activity.adapter.addHeaderView(activity.topView);
        activity.adapter.addFooterView(activity.noMoreView);
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.recyclerView.setAdapter(activity.adapter);
        activity.getLoadHelper().showContent();
    }
}
