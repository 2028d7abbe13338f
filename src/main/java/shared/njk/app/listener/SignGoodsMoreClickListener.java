package shared.njk.app.listener;

import android.view.View;

import com.braberel.njk.activity.integral.IntegralSignActivity;
import com.braberel.njk.adapter.IntegralSignGoodsAdapter;

import g.n.a.z.c.IntegralSignAllGoodsClickListener;

/**
 * 更多 after the last goods of the sign-in screen opens the points mall, as 全部商品 does.
 */
public class SignGoodsMoreClickListener implements View.OnClickListener {
    public final IntegralSignGoodsAdapter adapter;

    public SignGoodsMoreClickListener(IntegralSignGoodsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        new IntegralSignAllGoodsClickListener((IntegralSignActivity) adapter.context).onClick(v);
    }
}
