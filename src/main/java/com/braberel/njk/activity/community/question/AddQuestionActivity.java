/*
 * Posts a new question: initView inflates the form into the base activity's contentView and
 * attaches the class row, picture chooser and confirm button to listener objects that each hold
 * this activity. submitQuestion sends the trimmed text, the given image list and an optional area
 * id as one asynchronous request. Its result goes to callback objects, and the call is registered
 * with the base activity under the key addAsk. showClassPopup builds the class picker once and
 * reuses it. Images chosen in the picture selector come back through onActivityResult into
 * pictureView.
 */
package com.braberel.njk.activity.community.question;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;
import com.braberel.njk.bean.PestChildClassBean;
import com.braberel.njk.bean.PestClassBean;
import com.braberel.njk.view.ChoosePictureView;
import com.braberel.njk.view.NoTouchLinearLayout;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import g.n.a.h0.ClassPickerPopup;
import g.n.a.z.a.y.AddQuestionErrorCallback;
import g.n.a.z.a.y.AddQuestionSuccessCallback;
import g.n.a.z.a.y.ClassClickListener;
import g.n.a.z.a.y.ClassSelectListener;
import g.n.a.z.a.y.ConfirmClickListener;
import g.n.a.z.a.y.PictureClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddQuestionActivity extends BaseActivity {

    public static final int NO_FLAG = 0;

    public NoTouchLinearLayout classLayout;
    public TextView confirmView;
    public EditText classInput;
    public EditText contentInput;
    public ChoosePictureView pictureView;
    public ClassPickerPopup classPopup;
    //数据相关
    public String areaId = "";
    public List<PestClassBean> classList;
    public PestChildClassBean childClass;
    public String askTitle;
    public String askExtra;

    @Override
    public void initView() {
        topLine.setVisibility(View.GONE);
        titleView.setText("发布提问");
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));

        // The layout is inflated with no parent and then added to contentView, so the base
        // activity's title bar stays above this form.
        View mView = View.inflate(context, R.layout.activity_add_question, null);
        contentView.addView(mView);

        classLayout = mView.findViewById(R.id.ll_add_question_class);
        classLayout.setOnClickListener(new ClassClickListener(this));
        classInput = mView.findViewById(R.id.et_add_question_class);
        contentInput = mView.findViewById(R.id.et_add_question_content);
        pictureView = mView.findViewById(R.id.cpv_add_question);
        confirmView = mView.findViewById(R.id.tv_add_question_confirm);

        pictureView.setOnClickListener(new PictureClickListener(this));
        confirmView.setOnClickListener(new ConfirmClickListener(this));

    }

    //提交提问
    public final void submitQuestion(List<String> imgList) {
        HashMap<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("askContent", contentInput.getText().toString().trim());
        jsonMap.put("imgList", imgList);
        // TextUtils.isEmpty is true for both null and an empty string, so in either case the key
        // is absent rather than sent blank.
        if (!TextUtils.isEmpty(areaId)) {
            jsonMap.put("askAreaId", areaId);
        }

        // The call is queued and not executed here, so this method returns at once. Success and
        // failure are handled later by the two callback objects, which receive this activity.
        retrofit2.Call<String> apiCall = ApiClient.getInstance().getApiService().addAsk(buildRequestBody(jsonMap));
        apiCall.enqueue(new ApiCallback(new AddQuestionSuccessCallback(this), new AddQuestionErrorCallback(this)));
        addPendingRequest("addAsk", apiCall);
    }


    //显示类别
    public final void showClassPopup() {
        // The picker is built on first use only and keeps the classList reference it had then.
        // Reassigning classList afterwards does not reach an already-built popup.
        if (classPopup == null) {
            classPopup = new ClassPickerPopup(this, classList, new ClassSelectListener(this));
        }
        classPopup.showAtLocation(contentView.getRootView(), Gravity.CENTER, 0, 0);
    }


    /**
     * 图片返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picture selector is handled. A cancelled pick or any
        // other request code leaves pictureView as it was.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            pictureView.setList(selectList);
        }
    }
}
