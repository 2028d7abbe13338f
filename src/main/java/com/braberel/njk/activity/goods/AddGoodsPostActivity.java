/*
 * Provides a screen for writing a post about one goods item, with a title, body text and pictures,
 * and sends it as a research entry. initView inflates the form into the base activity's content
 * area and reads the goods id and an optional starting picture from the launching intent. Picture
 * and confirm clicks go to listener classes that receive this activity. submitPost takes a list of
 * image URLs and sends them with the trimmed title and body. Picks made in the picture selector
 * come back through onActivityResult and are passed to the picture view.
 */
package com.braberel.njk.activity.goods;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;
import com.braberel.njk.view.ChoosePictureView;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import app.main.core.ui.goods.AddPostConfirmClickListener;
import app.main.core.ui.goods.AddPostErrorCallback;
import app.main.core.ui.goods.AddPostPictureClickListener;
import app.main.core.ui.goods.AddPostSuccessCallback;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AddGoodsPostActivity extends BaseActivity {

    /**
     * Read from the "goodsId" intent extra in initView. It is null when the extra is absent, and
     * submitPost sends it unchanged.
     */
    public String goodsId;
    public String draftTitle;
    public String draftContent;

    public EditText titleEdit;
    public EditText contentEdit;
    public ChoosePictureView picturePicker;
    public TextView confirmView;

    public static final int DEFAULT_CODE = 0;

    @Override
    public void initView() {
        topLine.setVisibility(View.GONE);
        titleView.setText("发布帖子");
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));

        // The form is inflated without a parent and then added to contentView, so the findViewById
        // lookups below search only this view.
        View view = View.inflate(context, R.layout.activity_add_goods_post, null);
        contentView.addView(view);

        goodsId = getIntent().getStringExtra("goodsId");

        titleEdit = view.findViewById(R.id.et_add_goods_post_title);
        contentEdit = view.findViewById(R.id.et_add_goods_post_content);
        picturePicker = view.findViewById(R.id.cpv_add_goods_post);
        confirmView = view.findViewById(R.id.tv_goods_post_confirm);

        // The listeners get the activity itself, so they can reach its public fields and
        // submitPost.
        picturePicker.setOnClickListener(new AddPostPictureClickListener(this));
        confirmView.setOnClickListener(new AddPostConfirmClickListener(this));
        // A picture picked before this screen opened starts its picture list.
        Uri image = getIntent().getParcelableExtra("image");
        if (image != null) {
            LocalMedia media = new LocalMedia();
            media.setPath(image.toString());
            picturePicker.setList(Collections.singletonList(media));
        }
    }

    /**
     * Request parameters: the title and body are trimmed, so text that is only whitespace is sent
     * as an empty string. The URL list goes under "coverImgList" with no check for emptiness. The
     * body is built by the base class's buildRequestBody.
     */
    public final void submitPost(List<String> imageUrls) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        params.put("researchTitle", titleEdit.getText().toString().trim());
        params.put("researchContentStr", contentEdit.getText().toString().trim());
        params.put("coverImgList", imageUrls);
        Call<String> apiCall = ApiClient.getInstance().getApiService().addResearch(buildRequestBody(params));
        apiCall.enqueue(new ApiCallback(new AddPostSuccessCallback(AddGoodsPostActivity.this), new AddPostErrorCallback(AddGoodsPostActivity.this)));
        // Registers the call with the base activity under the key "addResearch".
        addPendingRequest("addResearch", apiCall);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are used only when they succeed and carry the picker's request code. Any other
        // result leaves the picture view untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                ArrayList<LocalMedia> list = PictureSelector.obtainSelectorList(data);
                picturePicker.setList(list);
            }
        }
    }

}
