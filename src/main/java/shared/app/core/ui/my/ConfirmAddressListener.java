/*
 * Validates the address form and saves it through the generic url request. The body carries every
 * form value plus the region names and codes set by the picker. On success the answer's map is
 * read into a HarvestAddressBean, set as the activity result, and the screen closes. Any failure
 * only shows a toast and leaves the form open for another try.
 */
package shared.app.core.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.braberel.njk.activity.my.AddHarvestAddressActivity;
import com.braberel.njk.bean.HarvestAddressBean;
import com.google.gson.Gson;

import java.util.HashMap;

import common.support.util.helper.GlideUtils;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * 保存: consignee, phone, region and detail address are required (the first empty one is named).
 * A new address is added ("addAddress"), an edited one updated ("updateAddress"); the saved address
 * goes back to the caller as "addressBean".
 */
public class ConfirmAddressListener implements View.OnClickListener {
    public final AddHarvestAddressActivity activity;

    public ConfirmAddressListener(AddHarvestAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String name = GlideUtils.getText(activity.etName);
        String phone = GlideUtils.getText(activity.etPhone);
        String detail = GlideUtils.getText(activity.etDetailAddress);
        // The chained conditionals stop at the first gap, so with a name but no phone only the
        // phone message shows; the region counts as chosen when areaId is non-empty.
        String missing = TextUtils.isEmpty(name) ? "请输入收货人姓名"
                : TextUtils.isEmpty(phone) ? "请输入手机号"
                : TextUtils.isEmpty(activity.areaId) ? "请选择所在地区"
                : TextUtils.isEmpty(detail) ? "请输入详细地址" : null;
        if (missing != null) {
            ViewUtils.showToast(activity, missing);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // addressId is sent for both a new and an edited address.
        map.put("addressId", activity.addressId);
        map.put("consigneeName", name);
        map.put("consigneePhone", phone);
        map.put("province", activity.province);
        map.put("provinceId", activity.provinceId);
        map.put("city", activity.city);
        map.put("cityId", activity.cityId);
        map.put("area", activity.area);
        map.put("areaId", activity.areaId);
        map.put("addressDetail", detail);
        map.put("defaultFlag", activity.defaultFlag);
        // An empty or null addressId means a new address; the same name also keys the pending
        // request below.
        String url = TextUtils.isEmpty(activity.addressId) ? "addAddress" : "updateAddress";
        Call<String> call = ApiClient.getInstance().getApi().requestByUrl(url, activity.buildRequestBody(map));
        // readMap and Gson failures are caught together, so either one shows its message and keeps
        // the screen open.
        call.enqueue(new ApiCallback<>(body -> {
            HarvestAddressBean saved;
            try {
                saved = new Gson().fromJson(ApiClient.readMap(body), HarvestAddressBean.class);
            } catch (Exception e) {
                ViewUtils.showToast(activity, e.getMessage());
                return;
            }
            // setResult has to come before finish for the saved bean to reach the caller.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("addressBean", saved));
            activity.finish();
        }, throwable -> ViewUtils.showToast(activity, throwable.getMessage())));
        activity.addPendingRequest(url, call);
    }
}
