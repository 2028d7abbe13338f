/*
 * Builds the second registration step: gender, nickname, region and a password entered twice.
 * Listeners that receive this activity handle the region picker, the eye buttons and completion.
 * It reads the phone number, SMS code, region IDs and, in WeChat linking mode, the avatar and
 * openId from the intent. When both region IDs are present it resolves them to list positions and
 * names, so the region label starts filled in.
 */
package com.braberel.njk.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;
import com.braberel.njk.bean.MoveAreaList;

import shared.picker.area.view.AreaPickerView;
import shared.kit.base.ui.view.util.ViewUtils;
import shared.app.main.ui.login.RegisterCompleteListener;
import shared.app.main.ui.login.RegisterLookPwdAgainListener;
import shared.app.main.ui.login.RegisterLookPwdListener;
import shared.app.main.ui.login.RegisterPositionListener;

public class RegisterNextActivity extends BaseActivity {

    public RadioGroup genderGroup; //性别
    public EditText nicknameEdit;  //昵称
    public TextView positionView;  //地区
    public LinearLayout positionLayout;
    public EditText pwdEdit;
    public ImageView lookPwdView;
    public EditText pwdAgainEdit;
    public ImageView lookPwdAgainView;
    public TextView completeButton;

    public boolean pwdVisible;
    public boolean pwdAgainVisible;
    public String provinceId = "";
    public String provinceName = "";
    public String cityId = "";
    public String cityName = "";
    public String wxOpenIdTemp = "";
    public String wxNicknameTemp = "";
    public String phone = "";
    public String smsCode = "";
    public String wxHead = ""; //微信头像
    public String openId = "";

    public MoveAreaList areaList;
    public AreaPickerView areaPicker;

    /**
     * Copied from the isWxLoginRegister extra; only when it is true are wxHead and openId read and
     * the title changed.
     */
    public boolean wxRegisterFlag = false;

    /**
     * Positions in the area list. -1 means the region has not been resolved yet.
     */
    public int provinceIndex = -1, cityIndex = -1;

    @Override
    public void initView() {
        View view = View.inflate(context, R.layout.activity_register_next, null);
        contentView.addView(view);
        // The area list is loaded first because the region lookup at the end of this method needs
        // it. The lookup is skipped if the list is null.
        this.areaList = ViewUtils.loadAreaList(context);
        this.titleView.setText("注册");

        genderGroup = view.findViewById(R.id.rg_register);
        nicknameEdit = view.findViewById(R.id.et_register_nickname);
        positionView = view.findViewById(R.id.tv_register_position);
        ImageView positionIcon = view.findViewById(R.id.iv_register_position);
        positionLayout = view.findViewById(R.id.ll_register_position);
        pwdEdit = view.findViewById(R.id.et_register_pwd);
        lookPwdView = view.findViewById(R.id.iv_register_look);
        pwdAgainEdit = view.findViewById(R.id.et_register_pwd_again);
        lookPwdAgainView = view.findViewById(R.id.iv_register_look_again);
        completeButton = view.findViewById(R.id.tv_register_complete);

        positionLayout.setOnClickListener(new RegisterPositionListener(this));
        lookPwdView.setOnClickListener(new RegisterLookPwdListener(this));
        lookPwdAgainView.setOnClickListener(new RegisterLookPwdAgainListener(this));
        completeButton.setOnClickListener(new RegisterCompleteListener(this));

        provinceId = getIntent().getStringExtra("provinceId");
        cityId = getIntent().getStringExtra("cityId");
        phone = getIntent().getStringExtra("phone");
        smsCode = getIntent().getStringExtra("code");
        wxRegisterFlag = getIntent().getBooleanExtra("isWxLoginRegister", false);
        if (wxRegisterFlag) {
            wxHead = getIntent().getStringExtra("wxHead");
            openId = getIntent().getStringExtra("openId");
            titleView.setText("微信关联农极客");
        }
        // TextUtils.isEmpty also accepts null, which covers extras that are absent.
        if (!TextUtils.isEmpty(provinceId) && !TextUtils.isEmpty(cityId) && areaList != null) {
            // The loop does not stop at a match, so with duplicate codes the last matching
            // province wins.
            for (int i = 0; i < areaList.getProvinceList().size(); i++) {
                if (TextUtils.equals(areaList.getProvinceList().get(i).getNodeCode(), provinceId)) {
                    provinceIndex = i;
                }
            }

            // City lists are indexed in parallel with provinces. For example, with provinceIndex 2
            // and the city matching at position 5 of getCityList().get(2), cityIndex becomes 5 and
            // the label reads the province name, a space, then the city name. If the province is
            // not found, no city search happens and the label stays unset.
            if (provinceIndex != -1) {
                for (int j = 0; j < areaList.getCityList().get(provinceIndex).size(); j++) {
                    if (TextUtils.equals(areaList.getCityList().get(provinceIndex).get(j).getNodeCode(), cityId)) {
                        cityIndex = j;
                        provinceName = areaList.getProvinceList().get(provinceIndex).getNodeName();
                        cityName = areaList.getCityList().get(provinceIndex).get(cityIndex).getNodeName();
                        positionView.setText(provinceName + " " + cityName);
                    }
                }
            }
        }
    }
}
