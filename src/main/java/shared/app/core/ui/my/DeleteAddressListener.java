/*
 * A tap opens a confirm dialog, and only its positive button runs delete, which sends the hosting
 * activity's addressId to the server. The answer is handled in the callback: an error message is
 * toasted and the screen stays, while a success posts the deletion event, sets the result and
 * closes the activity.
 */
package shared.app.core.ui.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.braberel.njk.activity.my.AddHarvestAddressActivity;
import com.braberel.njk.event.HarvestAddressDeleteEvent;

import java.util.HashMap;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import org.greenrobot.eventbus.EventBus;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * 删除: after the user confirms, the server removes the address ("deleteAddress"); screens showing
 * it hear HarvestAddressDeleteEvent and the list reloads (RESULT_OK without data).
 */
public class DeleteAddressListener implements View.OnClickListener {
    /**
     * The address edit screen whose addressId is deleted and which is closed on success.
     */
    public final AddHarvestAddressActivity activity;

    public DeleteAddressListener(AddHarvestAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(activity)
                .setMessage("确定删除该收货地址吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", (dialog, which) -> delete())
                .show();
    }

    public void delete() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("addressId", activity.addressId);
        Call<String> call = ApiClient.getInstance().getApi().requestByUrl("deleteAddress", activity.buildRequestBody(map));
        call.enqueue(new ApiCallback<>(body -> {
            try {
                // If readMap throws, its message is toasted and nothing below runs, so no event is
                // posted and the screen stays open.
                ApiClient.readMap(body);
            } catch (Exception e) {
                ViewUtils.showToast(activity, e.getMessage());
                return;
            }
            EventBus.getDefault().post(new HarvestAddressDeleteEvent(activity.addressId));
            // setResult must come before finish for the caller to receive RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }, throwable -> ViewUtils.showToast(activity, throwable.getMessage())));
        activity.addPendingRequest("deleteAddress", call);
    }
}
