/*
 * Lets the user view and edit a profile form: avatar, nickname, sex, phone, career, region,
 * signature and more. initView binds the form and gives each clickable row a listener holding this
 * activity. loadData fetches the current profile asynchronously. Picked values land in public
 * fields such as sex, userIdentity and the province, city and area names and ids. submitUserInfo
 * combines those fields with the edit texts into one update request, and an avatar chosen through
 * PictureSelector comes back in onActivityResult as avatarPath.
 */
package com.braberel.njk.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.braberel.njk.R;
import com.braberel.njk.base.BaseLoadActivity;
import com.braberel.njk.bean.MoveAreaList;
import com.braberel.njk.bean.UserInfoBean;

import com.bigkoo.pickerview.view.OptionsPickerView;
import g.n.a.g0.ApiClient;
import g.n.a.g0.ApiCallback;
import shared.njk.app.image.ImageLoader;
import app.common.core.ui.my.SelfInfoAddressClickListener;
import app.common.core.ui.my.SelfInfoCareerClickListener;
import app.common.core.ui.my.SelfInfoConfirmClickListener;
import app.common.core.ui.my.SelfInfoHeadImageClickListener;
import app.common.core.ui.my.SelfInfoHeadTextClickListener;
import app.common.core.ui.my.SelfInfoSexClickListener;
import app.common.core.ui.my.UserInfoErrorCallback;
import app.common.core.ui.my.UserInfoLoadedCallback;
import app.common.core.ui.my.UserInfoUpdateErrorCallback;
import app.common.core.ui.my.UserInfoUpdatedCallback;
import retrofit2.Call;

import java.util.HashMap;
import java.util.List;
import shared.kit.base.ui.view.util.ViewUtils;
import common.support.util.helper.GlideUtils;

public class MySelfInfoActivity extends BaseLoadActivity {

    public ImageView headImage;
    public TextView headText;
    public EditText nicknameEdit;
    public LinearLayout sexLayout;
    public EditText sexEdit;
    public EditText wxEdit;
    public EditText phoneEdit;
    public LinearLayout careerLayout;
    public EditText careerEdit;
    public LinearLayout addressLayout;
    public EditText addressEdit;
    public EditText signEdit;
    public TextView confirmText;
    /**
     * Stays null until an image is picked, so an update without a new picture sends a null avatar
     * entry.
     */
    public String avatarPath;
    /**
     * Boxed so it can be null before a choice is made. In that case submitUserInfo puts null under
     * sex.
     */
    public Integer sex;
    public MoveAreaList moveAreaList;
    public OptionsPickerView picker;
    /**
     * Region names and ids start as empty strings, so an update without a region pick sends empty
     * strings rather than nulls.
     */
    public String provinceId = "";
    public String province = "";
    public String cityId = "";
    public String city = "";
    public String areaId = "";
    public String area = "";
    public static final int DEFAULT_FLAG = 0;
    /**
     * The three indices start at -1 before any region option has been chosen.
     */
    public int provinceIndex = -1;
    public int cityIndex = -1;
    public int areaIndex = -1;
    /**
     * A primitive, so it is 0 unless something sets it before submitting.
     */
    public int userIdentity;
    public UserInfoBean userInfo;
    public String provinceIdUnused, unusedText;

    @Override
    public void initView() {
        topLine.setVisibility(View.GONE);
        titleView.setText("个人信息");
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        View view = View.inflate(context, R.layout.activity_my_self_info, null);
        contentView.addView(view);
        // Loaded once, before the address row gets its listener below.
        moveAreaList = ViewUtils.loadAreaList(context);
        headImage = view.findViewById(R.id.iv_my_self_info_head);
        headText = view.findViewById(R.id.tv_my_self_info_head);
        headText.setOnClickListener(new SelfInfoHeadTextClickListener(this));
        headImage.setOnClickListener(new SelfInfoHeadImageClickListener(this));
        nicknameEdit = view.findViewById(R.id.et_my_self_info_nickname);
        sexLayout = view.findViewById(R.id.ll_my_self_info_sex);
        sexEdit = view.findViewById(R.id.et_my_self_info_sex);
        sexLayout.setOnClickListener(new SelfInfoSexClickListener(this));
        wxEdit = view.findViewById(R.id.et_my_self_info_wx);
        phoneEdit = view.findViewById(R.id.et_my_self_info_phone);
        ViewUtils.setNumberFont(context, phoneEdit);
        careerLayout = view.findViewById(R.id.ll_my_self_info_career);
        careerEdit = view.findViewById(R.id.et_my_self_info_career);
        careerLayout.setOnClickListener(new SelfInfoCareerClickListener(this));
        addressLayout = view.findViewById(R.id.ll_my_self_info_address);
        addressEdit = view.findViewById(R.id.et_my_self_info_address);
        addressLayout.setOnClickListener(new SelfInfoAddressClickListener(this));
        signEdit = view.findViewById(R.id.et_my_self_info_sign);
        confirmText = view.findViewById(R.id.tv_my_self_info_confirm);
        confirmText.setOnClickListener(new SelfInfoConfirmClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the current avatar preview and avatarPath
        // unchanged.
        if (resultCode == RESULT_OK) {
            // 188:头像图片选择的请求码
            if (requestCode == 188) {
                if (data != null) {
                    // Only the first selected item is used. getPath drives the on-screen preview,
                    // with def_head as placeholder, while getRealPath is what is kept for the
                    // update request.
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    ImageLoader.loadImage(context, selectList.get(0).getPath(), headImage, R.drawable.def_head);
                    avatarPath = selectList.get(0).getRealPath();
                }
            }
        }
    }

    @Override
    public void loadData() {
        // The success and error callbacks both receive this activity. The call is registered under
        // getUserInfo.
        Call<String> apiCall = ApiClient.getInstance().getApi().getUserInfo();
        apiCall.enqueue(new ApiCallback(new UserInfoLoadedCallback(this), new UserInfoErrorCallback(this)));
        addPendingRequest("getUserInfo", apiCall);
    }

    /**
     * 修改个人信息
     */
    public final void submitUserInfo() {
        // Text fields are read at submit time. Sex, identity, region and avatar come from fields
        // set beforehand.
        String nickName = GlideUtils.getText(nicknameEdit);
        String phone = GlideUtils.getText(phoneEdit);
        String wxNumber = GlideUtils.getText(wxEdit);
        String userSign = GlideUtils.getText(signEdit);
        // Every key is put even when its value is null or empty, so the map always holds all
        // thirteen keys.
        HashMap<String, Object> map = new HashMap<>();
        map.put("avatar", avatarPath);
        map.put("nickName", nickName);
        map.put("sex", sex);
        map.put("wxNumber", wxNumber);
        map.put("phone", phone);
        map.put("userIdentity", userIdentity);
        map.put("province", province);
        map.put("provinceId", provinceId);
        map.put("city", city);
        map.put("cityId", cityId);
        map.put("area", area);
        map.put("areaId", areaId);
        map.put("userSign", userSign);
        // buildRequestBody from the base class turns the map into the request body. The call is
        // then enqueued and registered under updateUserInfo.
        Call<String> apiCall = ApiClient.getInstance().getApi().updateUserInfo(buildRequestBody(map));
        apiCall.enqueue(new ApiCallback(new UserInfoUpdatedCallback(this), new UserInfoUpdateErrorCallback(this)));
        addPendingRequest("updateUserInfo", apiCall);
    }
}
