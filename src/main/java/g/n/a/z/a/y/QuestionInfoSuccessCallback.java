/*
 * Parses the question reply and, on status 1, stores the question on the activity before filling
 * the views. The like and share listeners check activity.question, so they only act after this has
 * run. Any other status goes to QuestionInfoErrorCallback with the server's error_msg.
 */
package g.n.a.z.a.y;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.R;
import com.braberel.njk.activity.community.question.QuestionDetailActivity;
import com.braberel.njk.bean.QuestionBean;

import app.main.core.ui.goods.BannerImageLoader;
import g.n.a.g0.ApiCallback;
import shared.njk.app.image.ImageLoader;

/**
 * The question arrived ({map}): fills the head (asker, place, time, text, pictures as a banner) and
 * the collect and like states; a refusal shows the error state.
 */
public class QuestionInfoSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final QuestionDetailActivity activity;

    public QuestionInfoSuccessCallback(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject data = JSON.parseObject(body);
        if (data.getIntValue("status") != 1) {
            new QuestionInfoErrorCallback(activity).onError(new Exception(data.getString("error_msg")));
            return;
        }
        QuestionBean question = JSON.parseObject(data.getString("map"), QuestionBean.class);
        // Set before the views are filled, so other listeners see a non-null question from here
        // on.
        activity.question = question;
        ImageLoader.loadHeadImage(activity, question.getUserAvatar(), activity.headImage, R.drawable.def_head);
        activity.nameView.setText(question.getUserNickName());
        activity.addressView.setText(question.getAddress());
        activity.timeView.setText(question.getCreateTime());
        activity.questionContentView.setText(question.getAskContent());
        // A null or empty picture list hides the whole banner area instead of starting an empty
        // banner.
        if (question.getAskImgList() == null || question.getAskImgList().isEmpty()) {
            activity.bannerZone.setVisibility(View.GONE);
        } else {
            activity.bannerZone.setVisibility(View.VISIBLE);
            activity.banner.setImageLoader(new BannerImageLoader()).setImages(question.getAskImgList()).start();
        }
        activity.refreshCollectState();
        activity.refreshLikeState();
        // The refresh is finished and the content shown only after every view has been filled.
        activity.refreshLayout.finishRefresh();
        activity.getLoadHelper().showContent();
    }
}
