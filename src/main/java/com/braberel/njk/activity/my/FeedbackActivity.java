/*
 * Collects user feedback made of text and pictures and submits it. initView inflates the feedback
 * layout and wires the picture picker and the confirm button to handler objects that receive the
 * activity. onActivityResult passes pictures chosen in the picture selector into the picker view.
 * submitOpinion packs the edit-text contents and a given image list into a request body and
 * enqueues addOpinion. The outcome goes to success and error callbacks that also hold the
 * activity.
 */
package com.braberel.njk.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;
import com.braberel.njk.view.ChoosePictureView;

import common.support.util.helper.GlideUtils;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import app.common.core.ui.handler.FeedbackErrorCallback;
import app.common.core.ui.handler.FeedbackSubmitClickListener;
import app.common.core.ui.handler.FeedbackSuccessCallback;
import app.common.core.ui.handler.PickPictureClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedbackActivity extends BaseActivity {

    public EditText titleEdit;
    public ChoosePictureView picturePicker;
    public TextView confirmButton;
    public static final int defaultFlag = 0;
    public String pendingTitle;
    public String pendingContent;
    @Override
    public void initView() {
        topLine.setVisibility(View.GONE);
        titleView.setText("意见反馈");
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        View viewItem = View.inflate(context, R.layout.activity_feedback, null);
        contentView.addView(viewItem);
        titleEdit = viewItem.findViewById(R.id.et_feedback_title);
        picturePicker = viewItem.findViewById(R.id.cpv_feedback);
        confirmButton = viewItem.findViewById(R.id.tv_feedback_confirm);
        picturePicker.setOnClickListener(new PickPictureClickListener(this));
        confirmButton.setOnClickListener(new FeedbackSubmitClickListener(this));
    }
    /**
     * imageList is supplied by the caller and sent as given; this method does not read images from
     * picturePicker itself.
     */
    public final void submitOpinion(List<String> imageList) {
        String opinionTitle = GlideUtils.getText(titleEdit);
        HashMap<String, Object> map = new HashMap<>();
        // The text from titleEdit is sent under the content key; the request has no separate title
        // field.
        map.put("opinionContent", opinionTitle);
        map.put("opinionImgList", imageList);
        // buildRequestBody from the base class turns the map into the body that addOpinion
        // expects.
        retrofit2.Call<String> call = ApiClient.getInstance().getService().addOpinion(buildRequestBody(map));
        call.enqueue(new ApiCallback(
                new FeedbackSuccessCallback(this),
                new FeedbackErrorCallback(this)
        ));
        addPendingRequest("addOpinion", call);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: picture selector request
        if (resultCode != RESULT_OK || requestCode != 188) {
            return;
        }
        ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
        // Hands the whole selection returned by the selector to the picker view.
        picturePicker.setList(selectList);
    }
}
