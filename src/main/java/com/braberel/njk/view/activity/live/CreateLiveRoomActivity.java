/*
 * Collects a crop name, an address and one uploaded picture, then posts them with the user id and
 * the intent's liveId to create a room, returning RESULT_OK on success. A picked image is
 * previewed, then getToken fetches an upload token and UploadManager uploads the file. The
 * completion handler stores the resulting file URL in imgName. The address popup's picker gives
 * codes, which onSureClick maps to names in sheng, shi and xian using the table that initData
 * loads from "address1.json" in onCreate. Submitting checks the name, then sheng, then imgName, so
 * a room can only be created after an upload has succeeded.
 */
package com.braberel.njk.view.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.ResultDefaultBean;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GlideLoadUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.ywp.addresspickerlib.AddressPickerView;
import com.ywp.addresspickerlib.YwpAddressBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;
import com.braberel.njk.BuildConfig;
import shared.app.core.util.GlideEngine;

/**
 * 创建直播图
 */
public class CreateLiveRoomActivity extends BaseActivity {


    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.et_crop_name)
    EditText etCropName;
    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;
    @BindView(R.id.ll_select_address)
    LinearLayout llSelectAddress;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.ll_picture_select)
    LinearLayout llPictureSelect;
    @BindView(R.id.iv_picture_del)
    ImageView ivPictureDel;
    @BindView(R.id.ll_picture)
    LinearLayout llPicture;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_xian)
    TextView tvXian;
    @BindView(R.id.status_bar)
    View statusBar;

    /**
     * Taken from the intent and passed unchanged in the create request.
     */
    private String liveId;
    /**
     * The last picked media; handed back to the selector so it opens with that choice marked, and
     * its first entry is the file that gets uploaded.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_live_room);
        ButterKnife.bind(this);
        initStatusBar(statusBar);
        initTitleBar();
        liveId = getIntent().getStringExtra("liveId");
        // The address table is loaded synchronously here, before the picker can be opened, because
        // onSureClick looks names up in it.
        initData();
    }

    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("创建示范圈");
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.ll_select_address, R.id.btn_ok, R.id.iv_picture_del, R.id.ll_picture_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_picture_select:
                // Request code 188 is the one onActivityResult checks; maxSelectNum(1) limits the
                // pick to a single image.
                PictureSelector.create(CreateLiveRoomActivity.this)
                        .openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                        .compress(true)
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(0)// 最小选择数量
                        .isCamera(true)
                        .previewEggs(true)
                        .selectionMedia(selectList)// 是否传入已选图片
                        .forResult(188);
                break;
            case R.id.iv_picture_del:
                clearImage();
                break;
            case R.id.btn_ok:
                // The first missing field shows a toast and nothing is sent; sheng is set only by
                // the picker, and imgName only by a finished upload.
                String cropName = etCropName.getText().toString().trim();
                if (TextUtils.isEmpty(cropName)) {
                    MyToast.show(this, "请输入作物名称", Toast.LENGTH_SHORT);
                } else if (TextUtils.isEmpty(sheng)) {
                    MyToast.show(this, "请选择地址", Toast.LENGTH_SHORT);
                } else if (TextUtils.isEmpty(imgName)) {
                    MyToast.show(this, "请选择作物图片", Toast.LENGTH_SHORT);
                } else {
                    addUserRoom(cropName);
                }
                break;
            case R.id.ll_select_address:
                showPopupWindow();
                break;
        }
    }

    /**
     * Posts the form and shows loading until a callback arrives. On status 200 it returns
     * RESULT_OK to the caller; otherwise the information field is cast to String and shown as the
     * message.
     */
    private void addUserRoom(String cropName) {
        multipleStatusView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtil.getUserId(this));
        map.put("liveId", liveId);
        map.put("crop", cropName);
        map.put("province", sheng);
        map.put("city", shi);
        map.put("county", xian);
        map.put("img", imgName);
        OkHttpUtils.post().url(ApiManager.addUserRoom).params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        multipleStatusView.hideLoading();
                        MyToast.show(CreateLiveRoomActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtils.i(response);
                        multipleStatusView.hideLoading();
                        ResultDefaultBean bean = GsonUtils.fromJson(response, ResultDefaultBean.class);
                        if (bean.status == 200) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            MyToast.show(CreateLiveRoomActivity.this, (String) bean.information, Toast.LENGTH_SHORT);
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick with code 188 is handled; a cancelled pick leaves the current
        // picture and imgName unchanged.
        if (resultCode == RESULT_OK && requestCode == 188) {
            selectList = PictureSelector.obtainMultipleResult(data);
            llPictureSelect.setVisibility(View.GONE);
            llPicture.setVisibility(View.VISIBLE);
            ivPictureDel.setVisibility(View.VISIBLE);
            // The preview loads from the local path at once, before the upload has finished.
            GlideLoadUtils.getInstance().glideLoad(CreateLiveRoomActivity.this, selectList.get(0).getPath(), ivPicture);
            getToken();
        }
    }

    /**
     * Fetches an upload token, then uploads the picked file under a key of the current time plus
     * ".png". The loading view is hidden by the upload handler or when the token step fails.
     */
    private void getToken() {
        multipleStatusView.showLoading();
        if (selectList.size() > 0) {
            // The token endpoint lives under BuildConfig.BASE_URL. The response must contain
            // data.token; a missing key throws inside the try and is handled as an upload failure.
            OkHttpUtils.post().url(BuildConfig.BASE_URL + "new_NJK/qiniu/getToken")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    multipleStatusView.hideLoading();
                    MyToast.show(getApplicationContext(), e.getMessage(), 0);
                }

                @Override
                public void onResponse(String response, int i) {
                    LogUtils.i(response);
                    try {
                        String token = new JSONObject(response).getJSONObject("data").getString("token");
                        // The upload key is CommonUtils.getNowTime() plus ".png"; complete()
                        // receives the same key and builds imgName from it.
                        uploadManager.put(new File(selectList.get(0).getPath()), CommonUtils.getNowTime() + ".png", token, new upCompletionHandler(), null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        multipleStatusView.hideLoading();
                        clearImage();
                        MyToast.show(CreateLiveRoomActivity.this, "图片上传失败", Toast.LENGTH_SHORT);
                    }
                }
            });
        } else {
            MyToast.show(this, "请选择图片", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Completes the upload started in getToken; only status 200 counts as success.
     */
    private class upCompletionHandler implements UpCompletionHandler {
        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {
            multipleStatusView.hideLoading();
            if (info.statusCode == 200) {
                // For example, a key of "K.png" gives BASE_URL + "files/K.png", which addUserRoom
                // later sends as img.
                imgName = BuildConfig.BASE_URL + "files/" + key;
            } else {
                clearImage();
                MyToast.show(CreateLiveRoomActivity.this, "图片上传失败", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * One upload manager, created with the activity and built from
     * CommonUtils.uploadConfiguration(), serves every upload.
     */
    private UploadManager uploadManager = new UploadManager(CommonUtils.uploadConfiguration());
    /**
     * Null until an upload succeeds and again after clearImage; btn_ok refuses to submit while it
     * is null.
     */
    private String imgName;

    /**
     * Returns the view to the picker state; selectList is kept, so reopening the gallery shows the
     * last pick marked.
     */
    private void clearImage() {
        imgName = null;
        llPictureSelect.setVisibility(View.VISIBLE);
        llPicture.setVisibility(View.GONE);
    }

    /**
     * Replaced each time the popup is built.
     */
    private AddressPickerView apvAddress;
    /**
     * Province, city and county names, not codes; a code missing from the table leaves the earlier
     * name in place.
     */
    private String sheng;
    private String shi;
    private String xian;

    private YwpAddressBean mYwpAddressBean;

    /**
     * Joins the asset's lines without newlines, which keeps valid JSON intact; on a read error,
     * whatever text was read so far is parsed.
     */
    private void initData() {
        StringBuilder sb = new StringBuilder();
        String line;
        try (BufferedReader br = new BufferedReader(new InputStreamReader(getApplication().getAssets().open("address1.json")))) {
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        mYwpAddressBean = new Gson().fromJson(sb.toString(), YwpAddressBean.class);
    }

    private PopupWindow mPopWindow;//popuwindow
    private TextView tv_yincang;

    /**
     * A new focusable, full-screen popup and picker are built on every call, so the picker keeps
     * no selection between openings.
     */
    private void showPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.popdizhixuan, null);
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        tv_yincang = (TextView) view.findViewById(R.id.tv_yincang);
        tv_yincang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apvAddress.setVisibility(View.GONE);
                mPopWindow.dismiss();
            }
        });
        apvAddress = (AddressPickerView) view.findViewById(R.id.apvAddress);
        apvAddress.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String provinceCode, String cityCode, String cityAreaCode) {
                // Linear scans over each list; if a code appeared twice, the last match would win.
                for (int i = 0; i < mYwpAddressBean.getProvince().size(); i++) {
                    if (mYwpAddressBean.getProvince().get(i).getI().equals(provinceCode)) {
                        sheng = mYwpAddressBean.getProvince().get(i).getN();
                    }

                }
                for (int i = 0; i < mYwpAddressBean.getCity().size(); i++) {
                    if (mYwpAddressBean.getCity().get(i).getI().equals(cityCode)) {
                        shi = mYwpAddressBean.getCity().get(i).getN();
                    }
                }
                for (int i = 0; i < mYwpAddressBean.getDistrict().size(); i++) {
                    if (mYwpAddressBean.getDistrict().get(i).getI().equals(cityAreaCode)) {
                        xian = mYwpAddressBean.getDistrict().get(i).getN();
                    }
                }
                // The three names are joined with no separator, e.g. province, city and county run
                // together as one string.
                tvSelectAddress.setText(sheng + shi + xian);
                apvAddress.setVisibility(View.GONE);
                mPopWindow.dismiss();
            }
        });

        View view2 = LayoutInflater.from(this).inflate(R.layout.activity_create_live_room, null);
        mPopWindow.showAtLocation(view2, Gravity.BOTTOM, 0, 0);
    }
}
