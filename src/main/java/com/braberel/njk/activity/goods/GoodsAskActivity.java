/*
 * Provides a consultation request form for one goods item, with name, phone, address and crop
 * fields and two separate picture pickers. initView wires the fields and hands picture and confirm
 * clicks to listener classes that receive this activity. The fields are public so those listeners
 * can read them. Each picker's selection returns through onActivityResult, and the request code
 * decides which picker receives it.
 */
package com.braberel.njk.activity.goods;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;
import com.braberel.njk.view.ChoosePictureView;

import shared.kit.base.ui.view.util.ViewUtils;
import app.main.core.ui.goods.GoodsAskConfirmClickListener;
import app.main.core.ui.goods.GoodsAskPictureOneClickListener;
import app.main.core.ui.goods.GoodsAskPictureTwoClickListener;

import java.util.ArrayList;

public class GoodsAskActivity extends BaseActivity {

    /**
     * Read from the "goodsId" intent extra. It stays null if the launching intent lacks it.
     */
    public String goodsId;
    public String draftName;
    public String draftPhone;

    public EditText nameEdit;
    public EditText phoneEdit;
    public EditText addressEdit;
    public EditText cropEdit;
    public ChoosePictureView picture1Picker;
    public ChoosePictureView picture2Picker;
    public TextView confirmView;

    public static final int DEFAULT_CODE = 0;

    @Override
    public void initView() {
        topLine.setVisibility(View.GONE);
        titleView.setText("咨询申请");
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        View view = View.inflate(context, R.layout.activity_goods_ask, null);
        contentView.addView(view);
        goodsId = getIntent().getStringExtra("goodsId");
        nameEdit = view.findViewById(R.id.et_goods_ask_name);
        phoneEdit = view.findViewById(R.id.et_goods_ask_phone);
        // The phone field gets the number font that the cart screen also uses for prices and
        // counts.
        ViewUtils.setNumberFont(context,phoneEdit);
        addressEdit = view.findViewById(R.id.et_goods_ask_detail_address);
        cropEdit = view.findViewById(R.id.et_goods_ask_crop);
        picture1Picker = view.findViewById(R.id.cpv_goods_ask_1);
        picture2Picker = view.findViewById(R.id.cpv_goods_ask_2);
        // Each picker is capped separately, so up to three pictures per picker and six in total.
        picture1Picker.setMaxCount(3);
        picture2Picker.setMaxCount(3);
        confirmView = view.findViewById(R.id.tv_goods_ask_confirm);
        picture1Picker.setOnClickListener(new GoodsAskPictureOneClickListener(this));
        picture2Picker.setOnClickListener(new GoodsAskPictureTwoClickListener(this));
        confirmView.setOnClickListener(new GoodsAskConfirmClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing result intent, such as a cancelled pick, stops here before the result code is
        // checked.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            ArrayList<LocalMedia> list;
            // CHOOSE_REQUEST fills the first picker and code 10 fills the second. Any other code
            // is ignored.
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    list = PictureSelector.obtainSelectorList(data);
                    picture1Picker.setList(list);
                    break;
                case 10:
                    list = PictureSelector.obtainSelectorList(data);
                    picture2Picker.setList(list);
                    break;
            }
        }
    }

}
