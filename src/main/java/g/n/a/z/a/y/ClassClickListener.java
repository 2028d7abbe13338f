/*
 * Opens the crop class picker on the question form. It fetches the class tree from
 * getCropClassList only while classList is null and keeps it there; later taps reuse it without a
 * request. A refused or failed fetch leaves classList null, so the next tap tries again.
 */
package g.n.a.z.a.y;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.activity.community.question.AddQuestionActivity;
import com.braberel.njk.bean.PestClassBean;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * 选择作物: the crop classes are fetched the first time, then the picker shows them.
 */
public class ClassClickListener implements View.OnClickListener {
    public final AddQuestionActivity activity;

    public ClassClickListener(AddQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        // Any non-null classList counts as fetched, even an empty one parsed from an empty
        // mapList.
        if (activity.classList != null) {
            activity.showClassPopup();
            return;
        }
        // The request carries no body, and nothing blocks a second tap made before the first
        // answer arrives from sending another request.
        Call<String> call = ApiClient.getInstance().getApiService().requestByUrl("getCropClassList", null);
        call.enqueue(new ApiCallback<>(body -> {
            JSONObject data = JSON.parseObject(body);
            if (data.getIntValue("status") != 1) {
                ViewUtils.showToast(activity, data.getString("error_msg"));
                return;
            }
            activity.classList = JSON.parseArray(data.getString("mapList"), PestClassBean.class);
            activity.showClassPopup();
        }, throwable -> ViewUtils.showToast(activity, throwable.getMessage())));
        activity.addPendingRequest("getCropClassList", call);
    }
}
