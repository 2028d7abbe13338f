/*
 * Creates or edits a shipping address. An optional serializable "data" extra switches the screen
 * into edit mode and pre-fills the form. The public fields hold the form's state, and the
 * default-flag, confirm, city-picker and delete listeners all receive this activity to work on
 * them. In edit mode, the saved region codes are also turned into positions in the loaded area
 * list and stored in the three index fields.
 */
package com.braberel.njk.activity.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;
import com.braberel.njk.bean.HarvestAddressBean;
import com.braberel.njk.bean.MoveAreaList;
import com.braberel.njk.view.NoTouchLinearLayout;

import com.bigkoo.pickerview.view.OptionsPickerView;
import shared.app.core.ui.my.CityPickerListener;
import shared.app.core.ui.my.ConfirmAddressListener;
import shared.app.core.ui.my.DefaultFlagListener;
import shared.app.core.ui.my.DeleteAddressListener;
import shared.kit.base.ui.view.util.ViewUtils;

public class AddHarvestAddressActivity extends BaseActivity {
    /**
     * Read from the "needAddress" extra, false when absent. The only thing it changes here is the
     * confirm button label.
     */
    public boolean needAddress;
    public EditText etName;
    public EditText etPhone;
    public EditText etCity;
    public NoTouchLinearLayout llCity;
    public EditText etDetailAddress;
    public ImageView ivDefault;
    public TextView tvConfirm;

    public MoveAreaList areaList;
    public OptionsPickerView picker;

    /**
     * Region ids and names start empty for a new address. In edit mode they are copied from the
     * bean.
     */
    public String provinceId = "";
    public String province = "";
    public String cityId = "";
    public String city = "";
    public String areaId = "";
    public String area = "";

    /**
     * Positions of the saved province, city and area in areaList. -1 means no match, or that no
     * lookup was done, which is always the case for a new address.
     */
    public int provinceIndex = -1;
    public int cityIndex = -1;
    public int areaIndex = -1;

    /**
     * 1 marks the address as the default. That value selects the check_red drawable, and any other
     * value shows the unchecked one.
     */
    public int defaultFlag = 0;
    /**
     * Stays empty for a new address. In edit mode it holds the bean's id.
     */
    public String addressId = "";

    @Override
    public void initView() {
        topLine.setVisibility(View.GONE);
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));

        HarvestAddressBean data = (HarvestAddressBean) getIntent().getSerializableExtra("data");
        needAddress = getIntent().getBooleanExtra("needAddress", false);

        View layout = View.inflate(context, R.layout.activity_add_address, null);
        contentView.addView(layout);

        etName = findViewById(R.id.et_add_address_name);
        etPhone = findViewById(R.id.et_add_address_phone);
        ViewUtils.setNumberFont(context, etPhone);
        llCity = findViewById(R.id.ll_add_address_city);
        etCity = findViewById(R.id.et_add_address_city);
        etDetailAddress = findViewById(R.id.et_add_address_detail_address);
        ivDefault = findViewById(R.id.iv_add_address_def);
        ivDefault.setOnClickListener(new DefaultFlagListener(this));
        tvConfirm = findViewById(R.id.tv_add_address_confirm);
        tvConfirm.setText(needAddress ? "保存并使用" : "保存");
        tvConfirm.setOnClickListener(new ConfirmAddressListener(this));

        llCity.setOnClickListener(new CityPickerListener(this));

        // A null extra means a new address: only the title is set, and every field keeps its
        // initial value.
        if (data == null) {
            //新建
            titleView.setText("新建收货地址");
        } else {
            //编辑
            titleView.setText("编辑收货地址");
            etName.setText(data.getConsigneeName());
            etPhone.setText(data.getConsigneePhone());
            province = data.getProvince();
            city = data.getCity();
            area = data.getArea();
            // The three names are joined with single spaces. For example, A, B and C are shown as
            // "A B C".
            etCity.setText(province + " " + city + " " + area);
            provinceId = data.getProvinceId();
            cityId = data.getCityId();
            areaId = data.getAreaId();
            etDetailAddress.setText(data.getAddressDetail());
            defaultFlag = data.getDefaultFlag();
            addressId = data.getAddressId();
            ivDefault.setImageDrawable(
                    1 == data.getDefaultFlag()
                            ? getDrawable(R.drawable.check_red)
                            : getDrawable(R.drawable.register_uncheck)
            );

            setMoreButton("删除", new DeleteAddressListener(this));

            // The area list is loaded only in edit mode. For a new address, areaList stays null.
            areaList = ViewUtils.loadAreaList(context);
            if (!TextUtils.isEmpty(provinceId)
                    && !TextUtils.isEmpty(provinceId)
                    && !TextUtils.isEmpty(areaId)
                    && areaList != null) {
                // 找到下标
                for (int i = 0; i < areaList.getProvinceList().size(); i++) {
                    // The loop does not break, so if codes repeat, the last matching position
                    // wins.
                    if (TextUtils.equals(areaList.getProvinceList().get(i).getNodeCode(), provinceId)) {
                        provinceIndex = i;
                    }
                }
                // City codes are searched only inside the matched province's city list. For
                // example, a province found at index 3 means only getCityList().get(3) is scanned.
                if (provinceIndex != -1) {
                    for (int i = 0; i < areaList.getCityList().get(provinceIndex).size(); i++) {
                        if (TextUtils.equals(areaList.getCityList().get(provinceIndex).get(i).getNodeCode(), cityId)) {
                            cityIndex = i;
                        }
                    }
                }
                // Area codes are searched only in the list for the matched province and city, so
                // an area match requires both earlier lookups to have succeeded.
                if (provinceIndex != -1 && cityIndex != -1) {
                    for (int i = 0; i < areaList.getAreaList().get(provinceIndex).get(cityIndex).size(); i++) {
                        if (TextUtils.equals(areaList.getAreaList().get(provinceIndex).get(cityIndex).get(i).getNodeCode(), areaId)) {
                            areaIndex = i;
                        }
                    }
                }
            }
        }

    }
}
