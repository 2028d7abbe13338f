/*
 * Runs the first step of an expert application form: it collects personal details, a location, an
 * expert type and two ID-card photos, then hands them to the second step. When an ExpertBean
 * arrives in the "bean" extra, onCreate pre-fills the form, so the screen also edits an existing
 * application. The province, city, district and street fields are shared state that three sources
 * can fill: the passed bean, an AMap location fix, or the address picker callback. Each ID-card
 * ImageView's tag holds that photo's path or URL, and Next reads the tag to tell whether a photo
 * is present. Next packs every value into a HashMap and starts ApplyExpertTwoStepActivity. When
 * that step returns RESULT_OK, this screen finishes as well.
 */
package com.braberel.njk.view.expert;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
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

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import shared.app.core.util.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.braberel.njk.R;
import com.braberel.njk.bean.ExpertBean;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GlideLoadUtils;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.ywp.addresspickerlib.AddressPickerView;
import com.ywp.addresspickerlib.YwpAddressBean;

import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

public class ApplyExpertFirstStepActivity extends BaseActivity {

    /**
     * ButterKnife fills these view fields only in the bind call in onCreate, so nothing may touch
     * them before that call.
     */
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.iv_card_positive)
    ImageView ivCardPositive;
    @BindView(R.id.ll_card_positive_default)
    LinearLayout llCardPositiveDefault;
    @BindView(R.id.iv_card_negative)
    ImageView ivCardNegative;
    @BindView(R.id.ll_card_negative_default)
    LinearLayout llCardNegativeDefault;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_profession)
    EditText etProfession;
    @BindView(R.id.et_crop)
    EditText etCrop;
    @BindView(R.id.et_employer)
    EditText etEmployer;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_expert_type)
    TextView tvExpertType;

    /**
     * Popup built by showPopupWindow; its picker callback writes province, city and district.
     */
    private PopupWindow mPopWindow;
    /**
     * Parsed address table from initData; it maps picker codes back to region names and stays null
     * if the asset could not be read or parsed.
     */
    private YwpAddressBean mYwpAddressBean;
    private AddressPickerView apvAddress;
    private TextView tv_yincang;

    /**
     * Photo-source popup (camera or gallery) for whichever ID-card side was tapped; it is rebuilt
     * on every tap.
     */
    private PopupWindow mPopWindowszp;

    /**
     * A non-empty province is the only location check Next makes; city and district may still be
     * null when the map is built.
     */
    private String province;// 甘肃省
    private String city;// 兰州市
    private String address;// 街道
    private String district;// 永登县

    /**
     * Expert-type popup; onClick dismisses it, so it must have been shown before any type entry is
     * tapped.
     */
    private PopupWindow mPopWindowszy;

    /**
     * Null for a new application; otherwise it is the bean from the launching intent, passed on
     * unchanged to the second step.
     */
    private ExpertBean expertBean;

    /**
     * Recreated on each location request and released in onDestroy, so only one client is live at
     * a time.
     */
    private AMapLocationClient locationClient = null;
    //定位参数
    private AMapLocationClientOption locationOption = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData runs before the bean is read, so the address table is ready before any picker
        // use.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_expert_first_step);
        // Must come before initStatusBar and the title setup, which use the bound views.
        ButterKnife.bind(this);
        initStatusBar(mStatusBar);
        initTitleBar();
        initView();
        initData();
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                // Both null checks guard the cast; with no extras the form starts empty and both
                // cards show their default placeholders.
                expertBean = (ExpertBean) getIntent().getSerializableExtra("bean");
                if (expertBean != null) {
                    province = expertBean.province;
                    city = expertBean.city;
                    district = expertBean.district;
                    // Shown without separators, for example 甘肃省兰州市永登县. The street field address
                    // stays null here, so Next later sends only the three region names.
                    tvAddress.setText(province + city + district);
                    etName.setText(expertBean.userName);
                    // Appending "" turns the bean's age into text, which works whatever its
                    // numeric type.
                    etAge.setText(expertBean.age + "");
                    etCrop.setText(expertBean.crop);
                    etEmployer.setText(expertBean.employer);
                    etProfession.setText(expertBean.job);
                    etPhone.setText(expertBean.phone);
                    tvExpertType.setText(expertBean.expertType);

                    // Putting the existing image URLs in the tags lets Next pass its photo check
                    // without a new upload.
                    ivCardPositive.setTag(expertBean.positiveImg);
                    ivCardNegative.setTag(expertBean.negativeImg);

                    expertBean = (ExpertBean) getIntent().getSerializableExtra("bean");
                    // Hides the empty-card placeholders and shows the image views that will hold
                    // the saved photos.
                    llCardPositiveDefault.setVisibility(View.GONE);
                    ivCardPositive.setVisibility(View.VISIBLE);
                    llCardNegativeDefault.setVisibility(View.GONE);
                    ivCardNegative.setVisibility(View.VISIBLE);

                    // Loads the saved card images into the image views through the app's shared
                    // Glide helper.
                    GlideLoadUtils.getInstance().glideLoad(this, expertBean.positiveImg, ivCardPositive, 8);
                    GlideLoadUtils.getInstance().glideLoad(this, expertBean.negativeImg, ivCardNegative, 8);
                }
            }
        }

    }

    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("申请专家");
    }

    /**
     * 权限申请
     */
    private void getPermissions() {
        // Asks for location and phone-state permissions each time the address row is tapped; only
        // the fine-location grant moves on to the GPS check.
        RxPermissions rxPermissions = new RxPermissions(ApplyExpertFirstStepActivity.this);
        // requestEach emits one Permission per requested name. The consumer therefore runs three
        // times, and each denial shows its own toast.
        rxPermissions.requestEach(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // A granted coarse-location or phone-state permission does nothing, so the
                        // GPS check runs at most once per request.
                        if (permission.granted) {
                            //用户已经同意该权限
                            if (TextUtils.equals(permission.name, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                openGPSSEtting();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            MyToast.show(ApplyExpertFirstStepActivity.this, "请到设置页面打开定位权限", Toast.LENGTH_SHORT);
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            MyToast.show(ApplyExpertFirstStepActivity.this, "请到设置页面打开定位权限", Toast.LENGTH_SHORT);

                        }
                    }
                });

    }

    /**
     * Only the GPS provider counts; network-based location being on does not make this return
     * true.
     */
    private boolean checkGpsIsOpen() {
        LocationManager locationManager
                = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    private void openGPSSEtting(){
        // When GPS is already on, location starts at once; otherwise the user is asked to enable
        // it first.
        if (checkGpsIsOpen()) {
            getLocactionGps();
        } else {
            // Not cancelable, so the user must pick Cancel or Confirm; Cancel leaves the address
            // unchanged.
            new AlertDialog.Builder(this).setTitle("打开GPS")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    //转到手机设置界面，用户设置GPS
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Sends the user to the system location-source settings screen under request
                    // code 102.
                    startActivityForResult(intent, 102); //设置完成后返回到原来的界面

                }
            }).setCancelable(false).show();
        }
    }

    /**
     * 获取定位经纬度
     */
    private void getLocactionGps() {
        // A new client is made on every call; the one made before is released first.
        if (null != locationClient) {
            // Stops and frees the old client so repeated taps don't leave several clients
            // reporting to the same listener.
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        // Fixes arrive asynchronously in locationListener, which stops the client after the first
        // successful one.
        locationClient.startLocation();
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption(){
        // Sets up continuous, high-accuracy, GPS-first location with reverse geocoding on, so each
        // fix carries province, city, district and street.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setGpsFirst(true);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(2000);//可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
        // Continuous mode: a fix about every 2000 ms until the listener calls stopLocation.
        mOption.setOnceLocation(false);//可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        // Called on the class rather than on mOption, so it sets the protocol for the whole AMap
        // client library and not just this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        mOption.setSensorEnable(false);//可选，设置是否使用传感器。默认是false
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位，默认为true

        return mOption;
    }

    @Override
    protected void onDestroy() {
        // Releases the location client before the activity goes away; it may still be null if
        // location was never requested.
        if(null != locationClient){
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    //声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if(aMapLocation != null){
                // Only error code 0 is used. Failed fixes are ignored without a message, and the
                // client keeps retrying at its interval.
                if(aMapLocation.getErrorCode() == 0){
                    province = aMapLocation.getProvince();
                    city = aMapLocation.getCity();
                    district = aMapLocation.getDistrict();
                    address = aMapLocation.getStreet();
                    // Shown without separators; the spaced form is built only when Next is
                    // pressed.
                    tvAddress.setText(province + city + district + address);
                    // Stopping after the first good fix keeps later updates from overwriting the
                    // address the user just saw.
                    locationClient.stopLocation();
                }
            }
        }
    };

    private void initData() {
        // Reads the bundled address1.json asset into one string and parses it with Gson into the
        // address table.
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    getApplication().getAssets().open("address1.json")))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine drops line breaks; the lines are joined with nothing between them, so
                // the JSON text comes out as a single line.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs even after an IOException, so whatever text was read before the failure is still
        // handed to Gson.
        mYwpAddressBean = new Gson().fromJson(stringBuilder.toString(), YwpAddressBean.class);
    }

    private void initView() {
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.ll_public_titlebar_left, R.id.tv_next, R.id.ll_address, R.id.ll_expert_type})
    public void onViewClicked(View view) {
        // Handles back, Next, the address row and the expert-type row; the ID-card rows go through
        // onClickIdCard instead.
        switch (view.getId()) {
            case R.id.ll_public_titlebar_left:
                finish();
                break;
            case R.id.ll_expert_type:
                CommonUtils.hideSoftKeyboard(ApplyExpertFirstStepActivity.this);
                showPopupWindowzy();
                break;
            case R.id.tv_next:
                String name = etName.getText().toString();
                String age = etAge.getText().toString();
                String phone = etPhone.getText().toString();
                String profession = etProfession.getText().toString();
                String crop = etCrop.getText().toString();
                String employer = etEmployer.getText().toString();
                // Only the expert type is trimmed, because it is compared with the "请选择"
                // placeholder; the other fields are sent as typed.
                String expertType = tvExpertType.getText().toString().trim();

                // Any empty text field, an empty province, or an expert type still showing "请选择"
                // stops here with one generic toast. For example, a filled form with type "请选择" is
                // rejected.
                if (TextUtils.isEmpty(name) ||
                        TextUtils.isEmpty(age) ||
                        TextUtils.isEmpty(phone) ||
                        TextUtils.isEmpty(profession) ||
                        TextUtils.isEmpty(crop) ||
                        TextUtils.isEmpty(employer) ||
                        TextUtils.isEmpty(province) ||
                        TextUtils.isEmpty(expertType) ||
                        TextUtils.equals(expertType, "请选择")) {
                    MyToast.show(this, "请完善信息", Toast.LENGTH_SHORT);
                    return;
                } else {
                    // A null tag means that card side has neither a picked photo nor a saved URL
                    // from the bean.
                    if (ivCardPositive.getTag() == null || ivCardNegative.getTag() == null) {
                        MyToast.show(this, "请上传身份证信息", Toast.LENGTH_SHORT);
                        return;
                    } else {
                        // Keys follow the ExpertBean field names (userName, job and so on) so the
                        // second step can send them as they are.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("userName", name);
                        // Age goes in as the raw text, so non-numeric input passes through
                        // unchanged.
                        map.put("age", age);
                        map.put("phone", phone);
                        map.put("job", profession);
                        map.put("crop", crop);
                        map.put("employer", employer);
                        map.put("expertType", expertType);
                        map.put("province", province);
                        map.put("city", city);
                        map.put("district", district);
                        // The tag is set only to String values in this class, so the cast holds
                        // for paths set here.
                        map.put("positiveImg", (String) ivCardPositive.getTag());
                        map.put("negativeImg", (String) ivCardNegative.getTag());

                        // Spaced address: with no street it is "甘肃省 兰州市 永登县"; a street from a
                        // location fix is added after one more space.
                        String addressparam = "";
                        if (!TextUtils.isEmpty(address)) {
                            addressparam = province + " " + city + " " + district + " " + address;
                        } else {
                            addressparam = province + " " + city + " " + district;
                        }
                        map.put("address", addressparam);

                        Intent intent = new Intent(ApplyExpertFirstStepActivity.this, ApplyExpertTwoStepActivity.class);
                        // HashMap is Serializable, so it can travel as an intent extra; the second
                        // step must read it under the key "map".
                        intent.putExtra("map", map);
                        intent.putExtra("bean", expertBean);
                        // Request 1024: when the second step returns RESULT_OK, onActivityResult
                        // finishes this screen too.
                        startActivityForResult(intent, 1024);
                    }
                }

                break;
            case R.id.ll_address:
                CommonUtils.hideSoftKeyboard(ApplyExpertFirstStepActivity.this);
                // The address row starts permission and location handling rather than the manual
                // picker.
                getPermissions();
                break;
        }
    }

    /**
     * 显示专业选择框
     */
    private void showPopupWindowzy() {

        // Builds the expert-type popup from pop_expert_type; the entries in that layout are
        // expected to call onClick.
        View contentView = LayoutInflater.from(ApplyExpertFirstStepActivity.this).inflate(
                R.layout.pop_expert_type, null);

        // The popup fills the screen and is focusable, so it takes key input and the back key
        // dismisses it.
        mPopWindowszy = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        TextView tv_quxiao = contentView.findViewById(R.id.tv_quxiao);

        // Cancel only dismisses, leaving the current expert type unchanged.
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindowszy.dismiss();
            }
        });
        //获取需要在其中创建的视图
        View rootview = LayoutInflater.from(ApplyExpertFirstStepActivity.this).inflate(
                R.layout.activity_apply_expert_first_step, null);

        // The freshly inflated layout serves only as the parent argument; the popup sits at the
        // bottom with zero offsets.
        mPopWindowszy.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    private void showPopupWindow() {
        // 隐藏软键盘
        CommonUtils.hideSoftKeyboard(ApplyExpertFirstStepActivity.this);
        //设置contentView
        View contentView = LayoutInflater.from(ApplyExpertFirstStepActivity.this).inflate(
                R.layout.popdizhixuan, null);

        mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        tv_yincang = contentView.findViewById(R.id.tv_yincang);
        tv_yincang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apvAddress.setVisibility(View.GONE);
                mPopWindow.dismiss();
            }
        });
        apvAddress = contentView.findViewById(R.id.apvAddress);

        apvAddress.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String provinceCode, String cityCode, String areaCode) {

                tvAddress.setText(address);
                for (int i = 0; i < mYwpAddressBean.getProvince().size(); i++) {
                    if (mYwpAddressBean.getProvince().get(i).getI().equals(provinceCode)) {
                        province = mYwpAddressBean.getProvince().get(i).getN();
                    }
                }

                for (int i = 0; i < mYwpAddressBean.getCity().size(); i++) {
                    if (mYwpAddressBean.getCity().get(i).getI().equals(cityCode)) {
                        city = mYwpAddressBean.getCity().get(i).getN();
                    }
                }

                for (int i = 0; i < mYwpAddressBean.getDistrict().size(); i++) {
                    if (mYwpAddressBean.getDistrict().get(i).getI().equals(areaCode)) {
                        district = mYwpAddressBean.getDistrict().get(i).getN();
                    }
                }
                apvAddress.setVisibility(View.GONE);
                mPopWindow.dismiss();
            }
        });

        //获取需要在其中创建的视图
        View rootview = LayoutInflater.from(ApplyExpertFirstStepActivity.this).inflate(
                R.layout.activity_apply_expert_first_step, null);

        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Maps the tapped card row to a side: 0 for the front row, 1 for the back row.
     */
    public void onClickIdCard(View view) {
        switch (view.getId()) {
            case R.id.ll_card_positive:
                showPopupWindowzp(0);
                break;
            case R.id.ll_card_negative:
                showPopupWindowzp(1);
                break;
        }
    }

    /**
     * 弹出选择照片框
     */
    private void showPopupWindowzp(int value) {
        // 隐藏软键盘
        CommonUtils.hideSoftKeyboard(ApplyExpertFirstStepActivity.this);
        //设置contentView
        View contentView = LayoutInflater.from(ApplyExpertFirstStepActivity.this).inflate(
                R.layout.poptp, null);

        // Full-screen, focusable popup offering camera, gallery or cancel for the chosen card
        // side.
        mPopWindowszp = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        // The side becomes the request code: 0 gives 101 (front) and anything else gives 102
        // (back); onActivityResult uses it to pick the target view.
        int CHOOSE_REQUEST = 0;
        if (value == 0) {
            CHOOSE_REQUEST = 101;
        } else {
            CHOOSE_REQUEST = 102;
        }

        TextView tv_quxiao = contentView.findViewById(R.id.tv_quxiao);

        TextView tv_pz = contentView.findViewById(R.id.tv_pz);

        TextView tv_xc = contentView.findViewById(R.id.tv_xc);

        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindowszp.dismiss();
            }
        });
        // Copied to an effectively final local because the anonymous listeners below capture it.
        int finalCHOOSE_REQUEST = CHOOSE_REQUEST;
        tv_pz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type 0 means camera; the popup closes right away while the permission request
                // runs.
                getCameraPermissions(0, finalCHOOSE_REQUEST);
                mPopWindowszp.dismiss();
            }
        });

        tv_xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type 1 means gallery.
                getCameraPermissions(1, finalCHOOSE_REQUEST);
                mPopWindowszp.dismiss();
            }
        });

        //获取需要在其中创建的视图
        View rootview = LayoutInflater.from(ApplyExpertFirstStepActivity.this).inflate(
                R.layout.activity_apply_expert_first_step, null);

        mPopWindowszp.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }


    /**
     * 权限申请
     */
    private void getCameraPermissions(int type, int CHOOSE_REQUEST) {
        // Asks for camera and storage permissions; the photo selector opens only from the result
        // for CAMERA, whichever source was chosen.
        RxPermissions rxPermissions = new RxPermissions(ApplyExpertFirstStepActivity.this);
        rxPermissions.requestEach(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            //用户已经同意该权限
                            if (TextUtils.equals(permission.name, Manifest.permission.CAMERA)) {
                                if (type == 0) {
                                    PictureSelector.create(ApplyExpertFirstStepActivity.this)
                                            .openCamera(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                                            .compress(true)
                                            .maxSelectNum(1)
                                            .isCamera(true)
                                            .previewEggs(true)
                                            .forResult(CHOOSE_REQUEST);//结果回调onActivityResult code
                                } else {
                                    // The gallery is limited to one image; selectionMedia(null)
                                    // means nothing starts preselected.
                                    PictureSelector.create(ApplyExpertFirstStepActivity.this)
                                            .openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                                            .compress(true)
                                            .maxSelectNum(1)
                                            .isCamera(true)
                                            .previewEggs(true)
                                            .selectionMedia(null)
                                            .forResult(CHOOSE_REQUEST);//结果回调onActivityResult code

                                }
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            MyToast.show(ApplyExpertFirstStepActivity.this, "请到设置页面打开相机权限", Toast.LENGTH_SHORT);
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            MyToast.show(ApplyExpertFirstStepActivity.this, "请到设置页面打开相机权限", Toast.LENGTH_SHORT);

                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code decides the meaning: 101 front card, 102 back card, 1024 second step
        // done.
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results change nothing, so the earlier photo and tag stay.
        if (resultCode == RESULT_OK) {
            String imagePath = "";
            switch (requestCode) {
                case 101:
                    // The selector returns a list; index 0 is read directly, so a successful
                    // result must hold at least one item.
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    llCardPositiveDefault.setVisibility(View.GONE);
                    ivCardPositive.setVisibility(View.VISIBLE);

                    // The compressed file is preferred; if compression gave no path, the original
                    // path is used.
                    imagePath = result.get(0).getCompressPath();
                    if (TextUtils.isEmpty(imagePath)) {
                        imagePath = result.get(0).getPath();
                    }
                    // The tag marks this side as present for Next and supplies the path sent as
                    // positiveImg.
                    ivCardPositive.setTag(imagePath);

                    GlideLoadUtils.getInstance().glideLoad(ApplyExpertFirstStepActivity.this, imagePath, ivCardPositive, 8);

                    break;
                case 102:
                    List<LocalMedia> result1 = PictureSelector.obtainMultipleResult(data);
                    llCardNegativeDefault.setVisibility(View.GONE);
                    ivCardNegative.setVisibility(View.VISIBLE);

                    imagePath = result1.get(0).getCompressPath();
                    if (TextUtils.isEmpty(imagePath)) {
                        imagePath = result1.get(0).getPath();
                    }
                    ivCardNegative.setTag(imagePath);

                    GlideLoadUtils.getInstance().glideLoad(ApplyExpertFirstStepActivity.this, imagePath, ivCardNegative, 8);
                    break;
                // The second step finished successfully, so this step closes as well instead of
                // staying on the back stack.
                case 1024:
                    finish();
                    break;
            }


        }
    }

    /**
     * Click handler for the entries in the expert-type popup: the entry's own text becomes the
     * chosen type.
     */
    public void onClick(View v) {

        // The cast requires the clicked view to be a TextView.
        String expertType = ((TextView) v).getText().toString();
        mPopWindowszy.dismiss();

        tvExpertType.setText(expertType);
    }
}
