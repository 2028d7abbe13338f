/*
 * Validates and sends the goods ask form. The trimmed name must be non-empty and the phone must
 * match an 11-digit pattern before an addGoodsAsk request is built with goodsId, name, phone,
 * address, crop and the local paths from both picture pickers. On status 1 it toasts and finishes;
 * refusals and failures only toast. The call is registered with the activity under the endpoint
 * name.
 */
package app.main.core.ui.goods;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.activity.goods.GoodsAskActivity;
import com.braberel.njk.view.ChoosePictureView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Sends the ask (price enquiry or VIP application) for the goods: a name and a mobile number are
 * needed; the address, the crop and both picture lists go as they are. Once stored, the form
 * closes.
 */
public class GoodsAskConfirmClickListener implements View.OnClickListener {
    public final GoodsAskActivity activity;

    public GoodsAskConfirmClickListener(GoodsAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String name = activity.nameEdit.getText().toString().trim();
        String phone = activity.phoneEdit.getText().toString().trim();
        if (name.isEmpty()) {
            ViewUtils.showToast(activity, "请输入姓名");
            return;
        }
        // The whole string must match: a 1, then a digit from 3 to 9, then nine more digits. For
        // example, 13900000000 passes, while 12900000000 or a 10-digit number fails.
        if (!phone.matches("1[3-9]\\d{9}")) {
            ViewUtils.showToast(activity, "请输入正确的手机号");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("goodsId", activity.goodsId);
        params.put("askName", name);
        params.put("askPhone", phone);
        // Address and crop are optional; they are sent trimmed even when empty.
        params.put("askAddress", activity.addressEdit.getText().toString().trim());
        params.put("askCrop", activity.cropEdit.getText().toString().trim());
        // Both lists hold local file paths, and an empty picker sends an empty list.
        params.put("imgList", paths(activity.picture1Picker));
        params.put("licenseImgList", paths(activity.picture2Picker));
        Call<String> call = ApiClient.getInstance().getService().requestByUrl("addGoodsAsk", activity.buildRequestBody(params));
        call.enqueue(new ApiCallback<>(body -> {
            JSONObject data = JSON.parseObject(body);
            if (data.getIntValue("status") != 1) {
                ViewUtils.showToast(activity, data.getString("error_msg"));
                return;
            }
            ViewUtils.showToast(activity, "提交成功");
            activity.finish();
        }, throwable -> ViewUtils.showToast(activity, throwable.getMessage())));
        activity.addPendingRequest("addGoodsAsk", call);
    }

    /**
     * Builds a new list on each call, holding the picker's media paths in picker order.
     */
    public static List<String> paths(ChoosePictureView picker) {
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : picker.getList()) {
            paths.add(media.getPath());
        }
        return paths;
    }
}
