/*
 * When the response status is 1, shows a success toast and finishes the add-post screen. Any other
 * status toasts error_msg and leaves the screen and its form open for another try.
 */
package app.main.core.ui.goods;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.activity.goods.AddGoodsPostActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * A published post closes the screen; a refused one says why.
 */
public class AddPostSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final AddGoodsPostActivity activity;

    public AddPostSuccessCallback(AddGoodsPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject data = JSON.parseObject(body);
        // getIntValue reads a missing status as 0, so a missing status counts as a refusal.
        if (data.getIntValue("status") != 1) {
            ViewUtils.showToast(activity, data.getString("error_msg"));
            return;
        }
        ViewUtils.showToast(activity, "发布成功");
        activity.finish();
    }
}
