/*
 * Shows and edits the profile of the user whose id SharedPreferencesUtil holds: a circle-cropped
 * profile image, sex, job, address and several text fields. On creation it fetches the profile
 * from the server and fills the views, using placeholder text and color for blank fields. Only
 * after that does it attach the row click handlers. Sex, job, address and image are edited here
 * through bottom popups. Each writes its choice into the shared gerenxinxiGai object and posts
 * that object as JSON to ApiManager.UpdateUserInfoMessage; the other rows open separate
 * activities. The image path runs picker result, then a token request, then a Qiniu upload, then
 * the profile update, and a 'gerenxx' EventBus event makes the screen refetch and rebind
 * everything.
 */
package com.braberel.njk.view.mexiangguan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.BaseData;
import com.braberel.njk.bean.Gerenxinxi;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.ImageUtil;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import com.braberel.njk.BuildConfig;
import com.braberel.njk.util.CommonUtils;
import shared.app.core.util.GlideEngine;

public class MeGerenxinxi extends BaseActivity {
    /**
     * Profile as last loaded. It is first taken from the 'data' intent extra in onCreate, then
     * replaced by the server copy in initData1's onSuccess. initTitleBar reads every displayed
     * value from it, and the four edit rows pass it on under 'data'.
     */
    private Gerenxinxi gerenxinxi = new Gerenxinxi();
    /**
     * Collects edits for update requests. Each handler sets only its own field plus userId, then
     * posts the whole object, so fields set earlier are sent again. For example, after choosing
     * sex 0 and then a job, the job request still carries sex 0. Fields never set keep whatever a
     * new Gerenxinxi holds.
     */
    private Gerenxinxi gerenxinxiGai = new Gerenxinxi();
    /**
     * Media returned by the picker for request code 188. onActivityResult replaces it, and the
     * gallery receives it back as the preselection.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Upload token from the latest getToken reply. Each reply overwrites it just before starting
     * the upload that uses it.
     */
    private String token = "";
    /**
     * Qiniu upload client, built once with the configuration from CommonUtils.uploadConfiguration
     * and reused for every upload that initView starts.
     */
    private UploadManager uploadManager = new UploadManager(CommonUtils.uploadConfiguration());
    /**
     * Shared by the three action-sheet methods. Each call replaces it, and the item callback
     * dismisses whatever it holds at click time.
     */
    private AlertView alertView;
    /**
     * Address popup. It is kept as a field so the picker's cancel and confirm callbacks can
     * dismiss it; it is rebuilt on every showPopupWindow call.
     */
    private PopupWindow mPopWindow;
    /**
     * Image source popup, rebuilt by showPopupWindowzp each time and dismissed by each of its
     * three buttons.
     */
    private PopupWindow mPopWindowszp;
    /**
     * Sex popup, rebuilt by showPopupWindowsex each time.
     */
    private PopupWindow mPopWindowsex;
    /**
     * Job popup, rebuilt by showPopupWindowzy each time.
     */
    private PopupWindow mPopWindowszy;
    private List<String> imageToSeeList = new ArrayList<>();

    //popview
    private YwpAddressBean mYwpAddressBean;
    /**
     * Cancel control of the address popup, looked up again whenever the popup is inflated.
     */
    private TextView tv_yincang;
    /**
     * Picker view of the address popup. It is set to GONE before each dismiss, on cancel and on
     * confirm.
     */
    private AddressPickerView apvAddress;
    /**
     * Names resolved for the picked province, city and district codes. Because they are fields and
     * are assigned only on a match, a code with no match keeps the name from the previous pick.
     */
    private String sheng, shi, xian;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.iv_touxiang)
    ImageView iv_touxiang;
    @BindView(R.id.ll_touxiang)
    LinearLayout ll_touxiang;
    @BindView(R.id.ll_zhiye)
    LinearLayout ll_zhiye;
    /**
     * View handed to BaseActivity.initStatusBar in onCreate.
     */
    @BindView(R.id.status_bar)
    View mStatusBar;

    @BindView(R.id.tv_xingbie)
    TextView tv_xingbie;
    @BindView(R.id.tv_weixin)
    TextView tv_weixin;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_zhiye)
    TextView tv_zhiye;
    @BindView(R.id.tv_dizhi)
    TextView tv_dizhi;
    /**
     * Set to GONE in onCreate and not shown again anywhere in this class.
     */
    @BindView(R.id.tv_xian)
    TextView tv_xian;
    @BindView(R.id.tv_nicheng)
    TextView tv_nicheng;
    @BindView(R.id.tv_qianming)
    TextView tv_qianming;
    @BindView(R.id.ll_dizhi)
    LinearLayout ll_dizhi;
    @BindView(R.id.ll_xingb)
    LinearLayout ll_xingb;
    @BindView(R.id.ll_xgnc)
    LinearLayout ll_xgnc;
    @BindView(R.id.ll_xgwx)
    LinearLayout ll_xgwx;
    @BindView(R.id.ll_xgphone)
    LinearLayout ll_xgphone;
    @BindView(R.id.ll_xgqianming)
    LinearLayout ll_xgqianming;
    /**
     * Loading overlay. Each profile request shows it before sending and hides it in both
     * callbacks. The upload token request in initView does not use it.
     */
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    /**
     * Order matters here. ButterKnife.bind must run before any bound view is used, and the
     * EventBus registration pairs with the unregister in onDestroy. initData1 only starts the
     * fetch: views are filled and row listeners attached when its reply arrives. initData reads
     * the address table synchronously on the main thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gerenxinxi);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Used only until initData1's reply replaces it. initTitleBar never runs with this copy,
        // because only onSuccess calls it, and onSuccess assigns gerenxinxi first.
        gerenxinxi = (Gerenxinxi) getIntent().getSerializableExtra("data");
        initStatusBar(mStatusBar);
        initData1();
        initData();
        tv_xian.setVisibility(View.GONE);
    }

    /**
     * Binds the loaded profile into the views and attaches every row click handler. It runs after
     * each successful load, including reloads from the 'gerenxx' event, so handlers are replaced,
     * not stacked. The text rows share one rule: null, empty or the literal text "null" shows a
     * placeholder in appzhuse1; anything else shows the value in appneirong.
     */
    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("个人信息");
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Glide runs only when ImageUtil.isDestroy returns false. A blank image string falls back
        // to the bundled moren drawable, and both cases are circle-cropped.
        if (!ImageUtil.isDestroy(this)) {
            if (!TextUtils.isEmpty(gerenxinxi.getImg())) {
                Glide.with(this).load(gerenxinxi.getImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_touxiang);
            } else {
                Glide.with(this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_touxiang);
            }
        }
        // Besides Java null and the empty string, this also treats the text "null" as unset, so
        // such a value shows the 请添加 placeholder.
        if (gerenxinxi.getNickName() != null && !gerenxinxi.getNickName().equals("") && !gerenxinxi.getNickName().equals("null")) {
            tv_nicheng.setText(gerenxinxi.getNickName());
            tv_nicheng.setTextColor(getResources().getColor(R.color.appneirong));
        } else {
            tv_nicheng.setText("请添加");
            tv_nicheng.setTextColor(getResources().getColor(R.color.appzhuse1));
        }
        // A negative sex means unset and shows 请选择. A value of 0 shows 男, and every positive value
        // shows 女; for example, 2 also shows 女. This matches the 0 and 1 that showPopupWindowsex
        // sends.
        if (gerenxinxi.getSex() >= 0) {
            if (gerenxinxi.getSex() == 0) {
                tv_xingbie.setText("男");
                tv_xingbie.setTextColor(getResources().getColor(R.color.appneirong));
            } else {
                tv_xingbie.setText("女");
                tv_xingbie.setTextColor(getResources().getColor(R.color.appneirong));
            }
        } else {
            tv_xingbie.setText("请选择");
            tv_xingbie.setTextColor(getResources().getColor(R.color.appzhuse1));
        }
        if (gerenxinxi.getWxNumber() != null && !gerenxinxi.getWxNumber().equals("") && !gerenxinxi.getWxNumber().equals("null")) {
            // Concatenating with an empty string turns whatever getWxNumber returns into text.
            tv_weixin.setText("" + gerenxinxi.getWxNumber());
            tv_weixin.setTextColor(getResources().getColor(R.color.appneirong));
        } else {
            tv_weixin.setText("请填写");
            tv_weixin.setTextColor(getResources().getColor(R.color.appzhuse1));
        }
        if (gerenxinxi.getPhone() != null && !gerenxinxi.getPhone().equals("") && !gerenxinxi.getPhone().equals("null")) {
            tv_phone.setText(gerenxinxi.getPhone());
            tv_phone.setTextColor(getResources().getColor(R.color.appneirong));
        } else {
            tv_phone.setText("请填写");
            tv_phone.setTextColor(getResources().getColor(R.color.appzhuse1));
        }
        if (gerenxinxi.getJob() != null && !gerenxinxi.getJob().equals("") && !gerenxinxi.getJob().equals("null")) {
            tv_zhiye.setText(gerenxinxi.getJob());
            tv_zhiye.setTextColor(getResources().getColor(R.color.appneirong));
        } else {
            tv_zhiye.setText("请选择");
            tv_zhiye.setTextColor(getResources().getColor(R.color.appzhuse1));
        }
        if (gerenxinxi.getAddress() != null && !gerenxinxi.getAddress().equals("") && !gerenxinxi.getAddress().equals("null")) {
            tv_dizhi.setText("" + gerenxinxi.getAddress());
            tv_dizhi.setTextColor(getResources().getColor(R.color.appneirong));
        } else {
            tv_dizhi.setText("请添加");
            tv_dizhi.setTextColor(getResources().getColor(R.color.appzhuse1));
        }
        if (gerenxinxi.getSign() != null && !gerenxinxi.getSign().equals("") && !gerenxinxi.getSign().equals("null")) {
            tv_qianming.setText("" + gerenxinxi.getSign());
            tv_qianming.setTextColor(getResources().getColor(R.color.appneirong));
        } else {
            tv_qianming.setText("请填写");
            tv_qianming.setTextColor(getResources().getColor(R.color.appzhuse1));
        }
        // The image row opens the camera-or-gallery popup, and the picked file comes back through
        // onActivityResult with code 188.
        ll_touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindowzp();
            }
        });
        ll_dizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindow();
            }
        });
        ll_xingb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindowsex();
            }
        });
        // This row and the next three start separate activities with the whole loaded profile
        // under 'data'. Nothing here reads a result back, so this screen changes only when
        // initData1 runs again, for example on a 'gerenxx' event.
        ll_xgnc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(MeGerenxinxi.this, MeGerenxinxiXgNicheng.class);
                in.putExtra("data", gerenxinxi);
                startActivity(in);
            }
        });
        ll_xgwx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(MeGerenxinxi.this, MeGerenxinxiXgWx.class);
                in.putExtra("data", gerenxinxi);
                startActivity(in);
            }
        });
        ll_xgphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(MeGerenxinxi.this, MeGerenxinxiXgPhone.class);
                in.putExtra("data", gerenxinxi);
                startActivity(in);
            }
        });
        ll_xgqianming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(MeGerenxinxi.this, MeGerenxinxiXgQianming.class);
                in.putExtra("data", gerenxinxi);
                startActivity(in);
            }
        });
        // The job row opens the four-option popup, which saves the choice directly without an
        // extra screen.
        ll_zhiye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindowzy();
            }
        });
    }

    /**
     * Opens the full-screen, focusable address picker. On confirm it turns the picked codes into
     * names through mYwpAddressBean. It then writes province, city, district and the picker's
     * address string into gerenxinxiGai, posts the update, and dismisses the popup without waiting
     * for the reply.
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popdizhixuan, null);
        // Passing true makes the popup focusable, so it takes key and touch input until dismissed.
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        tv_yincang = contentView.findViewById(R.id.tv_yincang);
        // Cancel hides the picker and closes the popup without sending anything.
        tv_yincang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apvAddress.setVisibility(View.GONE);
                mPopWindow.dismiss();
            }
        });
        apvAddress = contentView.findViewById(R.id.apvAddress);
        // The confirm callback receives the display string and three codes. Only the codes are
        // looked up; the display string is sent as-is as the address.
        apvAddress.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String provinceCode, String cityCode, String districtCode) {
                // The three loops are linear scans. Each compares an entry's getI() with the code
                // and takes getN() on a match; if several entries match, the last one wins. A null
                // mYwpAddressBean would stop this before any request is sent.
                for (int i = 0; i < mYwpAddressBean.getProvince().size(); i++) {
                    if (mYwpAddressBean.getProvince().get(i).getI().equals(provinceCode)) {
                        //获取省市县名称
                        sheng = mYwpAddressBean.getProvince().get(i).getN();
                    }
                }
                for (int i = 0; i < mYwpAddressBean.getCity().size(); i++) {
                    if (mYwpAddressBean.getCity().get(i).getI().equals(cityCode)) {
                        //获取省市县名称
                        shi = mYwpAddressBean.getCity().get(i).getN();
                    }
                }
                for (int i = 0; i < mYwpAddressBean.getDistrict().size(); i++) {
                    if (mYwpAddressBean.getDistrict().get(i).getI().equals(districtCode)) {
                        //获取省市县名称
                        xian = mYwpAddressBean.getDistrict().get(i).getN();
                    }
                }
                //设置省市县地址
                gerenxinxiGai.setProvince(sheng);
                gerenxinxiGai.setCity(shi);
                gerenxinxiGai.setDistrict(xian);
                gerenxinxiGai.setAddress(address);
                // userId is read from SharedPreferencesUtil for every request, not from the loaded
                // profile.
                gerenxinxiGai.setUserId(SharedPreferencesUtil.getUserId(getApplicationContext()));
                Gson gson = new Gson();
                String jsondata = gson.toJson(gerenxinxiGai);
                LogUtils.i(jsondata);
                multipleStatusView.showLoading();
                // JSON body posted with an explicit UTF-8 content type, so the Chinese field
                // values are encoded as UTF-8.
                OkHttpUtils.postString()
                        .url(ApiManager.UpdateUserInfoMessage)
                        .content(jsondata)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                multipleStatusView.hideLoading();
                                MyToast.show(MeGerenxinxi.this, e.getMessage(), Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtils.i(response);
                                multipleStatusView.hideLoading();
                                // Reads the reply envelope. A null result is reported with the
                                // 数据解析错误 toast, and the method returns with the view unchanged.
                                BaseData gson = GsonUtils.fromJson(response, BaseData.class);
                                if (gson == null) {
                                    MyToast.show(MeGerenxinxi.this, "数据解析错误", Toast.LENGTH_SHORT);
                                    return;
                                }
                                try {
                                    // Status is compared as the string "200". On success only
                                    // tv_dizhi changes, and no 'gerenxx' event is posted, so
                                    // gerenxinxi keeps the old address until the next reload. On
                                    // failure the reply is parsed again with org.json to show its
                                    // 'information' text; a missing key throws JSONException,
                                    // which is only printed.
                                    if (gson.getStatus().equals("200")) {
                                        tv_dizhi.setText(address);
                                        MyToast.show(MeGerenxinxi.this, "地址修改成功", Toast.LENGTH_SHORT);
                                    } else {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String message = jsonObject.getString("information");
                                        MyToast.show(MeGerenxinxi.this, message, Toast.LENGTH_SHORT);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                // Runs right after the request is queued, so the popup closes before the reply
                // arrives.
                apvAddress.setVisibility(View.GONE);
                mPopWindow.dismiss();
            }
        });
        // Anchor for showAtLocation. The popup sits at the bottom of the screen with no offset.
        View root = LayoutInflater.from(this).inflate(R.layout.gerenxinxi, null);
        mPopWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Loads the bundled address1.json asset into mYwpAddressBean for the picker's code-to-name
     * lookups. Lines are joined without newlines, which does not change the meaning of JSON whose
     * tokens are separated by punctuation. An IOException is printed, and parsing still runs on
     * whatever text was read.
     */
    private void initData() {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(getApplication().getAssets().open("address1.json")));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the asset stream whether reading finished or threw. A
            // failed close is printed and otherwise ignored.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        Gson gson = new Gson();
        mYwpAddressBean = gson.fromJson(sb.toString(), YwpAddressBean.class);


    }

    /**
     * Uploads each picked image. For every entry in selectList it requests a fresh token from the
     * getToken endpoint, then uploads the local file under a key made by getNowTime plus ".png".
     * The picker is capped at one image, so this normally runs once, and an empty list does
     * nothing. Completion goes to upCompletionHandler.
     */
    private void initView() {
        if (selectList.size() > 0) {
            for (int i = 0; i < selectList.size(); i++) {
                // Taken per iteration, so each token callback uploads its own file.
                String lujing = selectList.get(i).getPath();
                // Form POST with no parameters. The reply is expected to hold data.token; a
                // missing key throws JSONException, which is printed, and no upload starts.
                OkHttpUtils.post().url(BuildConfig.BASE_URL + "new_NJK/qiniu/getToken").build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyToast.show(MeGerenxinxi.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject data = jsonObject.getJSONObject("data");
                            token = data.getString("token");
                            // The key always ends in ".png", whatever the picked file's format.
                            // The final null passes no extra upload options.
                            uploadManager.put(new File(lujing), getNowTime() + ".png", token,
                                    new MeGerenxinxi.upCompletionHandler(), null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Receives Qiniu's result for one upload; the first argument is the key the file was stored
     * under. On status 200 it builds the image address as BASE_URL + "files/" + key, stores it in
     * gerenxinxiGai and posts the profile update. Any other status shows 图片上传失败 and leaves the
     * profile untouched.
     */
    private class upCompletionHandler implements UpCompletionHandler {
        @Override
        public void complete(String url, ResponseInfo info, JSONObject response) {
            Log.i("qiniu", url + ",\r\n " + info + ",\r\n " + response);
            if (info.statusCode == 200) {
                LogUtils.e("走这11");
                // Example: BASE_URL B and key K.png give B + "files/K.png", which is then sent as
                // the image and also loaded into iv_touxiang.
                String protraitPath = BuildConfig.BASE_URL + "files/" + url;
                if (protraitPath.length() > 0) {
                    LogUtils.e("走这");
                    gerenxinxiGai.setImg(protraitPath);
                    gerenxinxiGai.setUserId(SharedPreferencesUtil.getUserId(getApplicationContext()));
                    Gson gson = new Gson();
                    final String jsondata = gson.toJson(gerenxinxiGai);
                    LogUtils.e(jsondata);
                    multipleStatusView.showLoading();
                    OkHttpUtils.postString()
                            .url(ApiManager.UpdateUserInfoMessage)
                            .content(jsondata)
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    multipleStatusView.hideLoading();
                                    MyToast.show(MeGerenxinxi.this, e.getMessage(), Toast.LENGTH_SHORT);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    LogUtils.i(response);
                                    multipleStatusView.hideLoading();
                                    // Same envelope handling as the other update replies: a null
                                    // parse result stops with a toast, and a non-"200" status
                                    // shows the reply's 'information' text.
                                    BaseData gson = GsonUtils.fromJson(response, BaseData.class);
                                    if (gson == null) {
                                        MyToast.show(MeGerenxinxi.this, "数据解析错误", Toast.LENGTH_SHORT);
                                        return;
                                    }
                                    try {
                                        if (gson.getStatus().equals("200")) {
                                            // Skips the Glide load if the reply arrives while the
                                            // activity is finishing; the success toast and event
                                            // still follow.
                                            if (!isFinishing()) {
                                                Glide.with(MeGerenxinxi.this).load(protraitPath).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_touxiang);
                                            }
                                            MyToast.show(MeGerenxinxi.this, "修改成功", Toast.LENGTH_SHORT);
                                            // Triggers onRefulsh, which refetches the profile and
                                            // rebinds every view, so gerenxinxi picks up the new
                                            // image too.
                                            EventBus.getDefault().post("", "gerenxx");
                                        } else {
                                            JSONObject jsonObject = new JSONObject(response);
                                            String message = jsonObject.getString("information");
                                            MyToast.show(MeGerenxinxi.this, message, Toast.LENGTH_SHORT);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            } else {
                MyToast.show(MeGerenxinxi.this, "图片上传失败", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Builds a 20-character upload key: a timestamp in the pattern yyyyMMddHHmmssSS, then the text
     * of Math.random() with its dot removed, cut to the first 20 characters. SS pads milliseconds
     * to two digits but does not cut them, so the stamp is 16 characters below 100 ms and 17 from
     * 100 ms on. Example: at 45 ms with random 0.8123456, the stamp has 16 characters and the key
     * ends in 0812.
     */
    private String getNowTime() {
        Date dt = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSS");
        String sDateTime = sdf.format(dt);
        sDateTime += Math.random();
        sDateTime = sDateTime.replace(".", "");
        return sDateTime.substring(0, 20);
    }

    /**
     * Finishes the activity, like the title bar's back handler. The View parameter lets it serve
     * as a click handler.
     */
    public void clickLeft(View view) {
        finish();
    }

    /**
     * Sex popup: 男 sends sex 0 and 女 sends sex 1. Each choice posts the update and closes the
     * popup at once. On success only the text of tv_xingbie changes; its color stays as it was,
     * and no 'gerenxx' event is posted, so gerenxinxi keeps the old value.
     */
    private void showPopupWindowsex() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popsex, null);
        mPopWindowsex = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tv_qx = contentView.findViewById(R.id.tv_quxiao);
        TextView tv_nan = contentView.findViewById(R.id.tv_nan);
        TextView tv_nv = contentView.findViewById(R.id.tv_nv);
        // Cancel closes the popup without sending anything, and gerenxinxiGai is not touched.
        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindowsex.dismiss();
            }
        });

        tv_nan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Value 0 is what initTitleBar displays as 男.
                gerenxinxiGai.setSex(0);
                gerenxinxiGai.setUserId(SharedPreferencesUtil.getUserId(getApplicationContext()));
                Gson gson = new Gson();
                String jsondata = gson.toJson(gerenxinxiGai);
                multipleStatusView.showLoading();
                OkHttpUtils.postString()
                        .url(ApiManager.UpdateUserInfoMessage)
                        .content(jsondata)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                multipleStatusView.hideLoading();
                                MyToast.show(MeGerenxinxi.this, e.getMessage(), Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtils.i(response);
                                multipleStatusView.hideLoading();
                                BaseData gson = GsonUtils.fromJson(response, BaseData.class);
                                if (gson == null) {
                                    MyToast.show(MeGerenxinxi.this, "数据解析错误", Toast.LENGTH_SHORT);
                                    return;
                                }
                                try {
                                    if (gson.getStatus().equals("200")) {
                                        MyToast.show(MeGerenxinxi.this, "性别修改成功", Toast.LENGTH_SHORT);
                                        tv_xingbie.setText("男");
                                    } else {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String message = jsonObject.getString("information");
                                        MyToast.show(MeGerenxinxi.this, message, Toast.LENGTH_SHORT);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                mPopWindowsex.dismiss();
            }
        });

        tv_nv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Value 1 is what initTitleBar displays as 女, as is any other positive value.
                gerenxinxiGai.setSex(1);
                gerenxinxiGai.setUserId(SharedPreferencesUtil.getUserId(getApplicationContext()));
                Gson gson = new Gson();
                String jsondata = gson.toJson(gerenxinxiGai);
                LogUtils.e(jsondata + ".......");
                multipleStatusView.showLoading();
                OkHttpUtils.postString()
                        .url(ApiManager.UpdateUserInfoMessage)
                        .content(jsondata)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                multipleStatusView.hideLoading();
                                MyToast.show(MeGerenxinxi.this, e.getMessage(), Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtils.i(response);
                                multipleStatusView.hideLoading();
                                BaseData gson = GsonUtils.fromJson(response, BaseData.class);
                                if (gson == null) {
                                    MyToast.show(MeGerenxinxi.this, "数据解析错误", Toast.LENGTH_SHORT);
                                    return;
                                }
                                try {
                                    if (gson.getStatus().equals("200")) {
                                        MyToast.show(MeGerenxinxi.this, "性别修改成功", Toast.LENGTH_SHORT);
                                        tv_xingbie.setText("女");
                                    } else {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String message = jsonObject.getString("information");
                                        MyToast.show(MeGerenxinxi.this, message, Toast.LENGTH_SHORT);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                mPopWindowsex.dismiss();
            }
        });
        View root = LayoutInflater.from(this).inflate(R.layout.gerenxinxi, null);
        mPopWindowsex.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows a cancelable two-item action sheet. Both items only dismiss it, so no choice is
     * recorded here; image selection on this screen goes through showPopupWindowzp.
     */
    public void ChosePicture() {
        alertView = new AlertView("选择图片", null, "取消", null,
                new String[]{"拍照", "从相册中选择"}, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {//点击事件回调
                if (position == 0) {
                    alertView.dismiss();
                } else if (position == 1) {
                    alertView.dismiss();
                }
            }
        });
        alertView.setCancelable(true);
        alertView.show();
    }

    /**
     * Shows a cancelable four-item action sheet whose items only dismiss it. The job update itself
     * is done by showPopupWindowzy.
     */
    public void Zhiye() {
        alertView = new AlertView("选择职业", null, "取消", null,
                new String[]{"种植户", "经销商", "厂家", "其他"}, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {//点击事件回调
                if (position == 0) {
                    alertView.dismiss();
                } else if (position == 1) {
                    alertView.dismiss();
                } else if (position == 2) {
                    alertView.dismiss();
                } else if (position == 3) {
                    alertView.dismiss();
                }
            }
        });
        alertView.setCancelable(true);
        alertView.show();
    }

    /**
     * Image source popup. Camera and gallery both start PictureSelector with request code 188 and
     * at most one image, and onActivityResult uses that code to start the upload. Each button
     * closes the popup right after launching the picker.
     */
    private void showPopupWindowzp() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.poptp, null);
        mPopWindowszp = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tv_qx = contentView.findViewById(R.id.tv_quxiao);
        TextView tv_pz = contentView.findViewById(R.id.tv_pz);
        TextView tv_xc = contentView.findViewById(R.id.tv_xc);
        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindowszp.dismiss();
            }
        });
        tv_pz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PictureSelector.create(MeGerenxinxi.this)
                        .openCamera(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                        .maxSelectNum(1)
                        .forResult(188);
                mPopWindowszp.dismiss();
            }
        });
        tv_xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gallery also offers the camera and receives selectList, so the previous pick
                // appears already selected.
                PictureSelector.create(MeGerenxinxi.this)
                        .openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                        .maxSelectNum(1)
                        .isCamera(true)
                        .previewEggs(true)
                        .selectionMedia(selectList)
                        .forResult(188);
                mPopWindowszp.dismiss();
            }
        });
        View root = LayoutInflater.from(this).inflate(R.layout.gerenxinxi, null);
        mPopWindowszp.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Job popup with four fixed options. Each sets its text as the job, posts the update, and
     * closes the popup at once. Unlike sex and address, a successful job update also posts
     * 'gerenxx', so the profile is refetched and every view is rebound.
     */
    private void showPopupWindowzy() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popzy, null);
        mPopWindowszy = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tv_qx = contentView.findViewById(R.id.tv_quxiao);
        TextView one = contentView.findViewById(R.id.one);
        TextView two = contentView.findViewById(R.id.two);
        TextView three = contentView.findViewById(R.id.three);
        TextView four = contentView.findViewById(R.id.four);
        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindowszy.dismiss();
            }
        });

        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same string is written to tv_zhiye on success, so the stored and displayed
                // values match.
                gerenxinxiGai.setJob("种植户");
                gerenxinxiGai.setUserId(SharedPreferencesUtil.getUserId(getApplicationContext()));
                Gson gson = new Gson();
                String jsondata = gson.toJson(gerenxinxiGai);
                multipleStatusView.showLoading();
                OkHttpUtils.postString()
                        .url(ApiManager.UpdateUserInfoMessage)
                        .content(jsondata)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                multipleStatusView.hideLoading();
                                MyToast.show(MeGerenxinxi.this, e.getMessage(), Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtils.i(response);
                                multipleStatusView.hideLoading();
                                BaseData gson = GsonUtils.fromJson(response, BaseData.class);
                                if (gson == null) {
                                    MyToast.show(MeGerenxinxi.this, "数据解析错误", Toast.LENGTH_SHORT);
                                    return;
                                }
                                try {
                                    if (gson.getStatus().equals("200")) {
                                        tv_zhiye.setText("种植户");
                                        MyToast.show(MeGerenxinxi.this, "修改成功", Toast.LENGTH_SHORT);
                                        EventBus.getDefault().post("", "gerenxx");
                                    } else {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String message = jsonObject.getString("information");
                                        MyToast.show(MeGerenxinxi.this, message, Toast.LENGTH_SHORT);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                mPopWindowszy.dismiss();
            }
        });

        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the first option, with only the job text different.
                gerenxinxiGai.setJob("经销商");
                gerenxinxiGai.setUserId(SharedPreferencesUtil.getUserId(getApplicationContext()));
                Gson gson = new Gson();
                String jsondata = gson.toJson(gerenxinxiGai);
                multipleStatusView.showLoading();
                OkHttpUtils.postString()
                        .url(ApiManager.UpdateUserInfoMessage)
                        .content(jsondata)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                multipleStatusView.hideLoading();
                                MyToast.show(MeGerenxinxi.this, e.getMessage(), Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtils.i(response);
                                multipleStatusView.hideLoading();
                                BaseData gson = GsonUtils.fromJson(response, BaseData.class);
                                if (gson == null) {
                                    MyToast.show(MeGerenxinxi.this, "数据解析错误", Toast.LENGTH_SHORT);
                                    return;
                                }
                                try {
                                    if (gson.getStatus().equals("200")) {
                                        tv_zhiye.setText("经销商");
                                        MyToast.show(MeGerenxinxi.this, "修改成功", Toast.LENGTH_SHORT);
                                        EventBus.getDefault().post("", "gerenxx");
                                    } else {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String message = jsonObject.getString("information");
                                        MyToast.show(MeGerenxinxi.this, message, Toast.LENGTH_SHORT);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                mPopWindowszy.dismiss();
            }
        });
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow again; only the job text differs.
                gerenxinxiGai.setJob("厂家");
                gerenxinxiGai.setUserId(SharedPreferencesUtil.getUserId(getApplicationContext()));
                Gson gson = new Gson();
                String jsondata = gson.toJson(gerenxinxiGai);
                multipleStatusView.showLoading();
                OkHttpUtils.postString()
                        .url(ApiManager.UpdateUserInfoMessage)
                        .content(jsondata)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                multipleStatusView.hideLoading();
                                MyToast.show(MeGerenxinxi.this, e.getMessage(), Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtils.i(response);
                                multipleStatusView.hideLoading();
                                BaseData gson = GsonUtils.fromJson(response, BaseData.class);
                                if (gson == null) {
                                    MyToast.show(MeGerenxinxi.this, "数据解析错误", Toast.LENGTH_SHORT);
                                    return;
                                }
                                try {
                                    if (gson.getStatus().equals("200")) {
                                        tv_zhiye.setText("厂家");
                                        MyToast.show(MeGerenxinxi.this, "修改成功", Toast.LENGTH_SHORT);
                                        EventBus.getDefault().post("", "gerenxx");
                                    } else {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String message = jsonObject.getString("information");
                                        MyToast.show(MeGerenxinxi.this, message, Toast.LENGTH_SHORT);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                mPopWindowszy.dismiss();
            }
        });
        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Last of the four options, with the same request and reply handling.
                gerenxinxiGai.setJob("其他");
                gerenxinxiGai.setUserId(SharedPreferencesUtil.getUserId(getApplicationContext()));
                Gson gson = new Gson();
                String jsondata = gson.toJson(gerenxinxiGai);
                multipleStatusView.showLoading();
                OkHttpUtils.postString()
                        .url(ApiManager.UpdateUserInfoMessage)
                        .content(jsondata)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                multipleStatusView.hideLoading();
                                MyToast.show(MeGerenxinxi.this, e.getMessage(), Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtils.i(response);
                                multipleStatusView.hideLoading();
                                BaseData gson = GsonUtils.fromJson(response, BaseData.class);
                                if (gson == null) {
                                    MyToast.show(MeGerenxinxi.this, "数据解析错误", Toast.LENGTH_SHORT);
                                    return;
                                }
                                try {
                                    if (gson.getStatus().equals("200")) {
                                        tv_zhiye.setText("其他");
                                        MyToast.show(MeGerenxinxi.this, "修改成功", Toast.LENGTH_SHORT);
                                        EventBus.getDefault().post("", "gerenxx");
                                    } else {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String message = jsonObject.getString("information");
                                        MyToast.show(MeGerenxinxi.this, message, Toast.LENGTH_SHORT);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                mPopWindowszy.dismiss();
            }
        });
        View root = LayoutInflater.from(this).inflate(R.layout.gerenxinxi, null);
        mPopWindowszy.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Handles only RESULT_OK with request code 188. A cancelled picker leaves selectList and the
     * profile unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // Replaces the list with this pick before initView uploads it.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    initView();
                    break;
            }
        }
    }

    /**
     * Shows a cancelable sex action sheet whose items only dismiss it. Sex is actually changed
     * through showPopupWindowsex.
     */
    private void shousex() {
        alertView = new AlertView("选择性别", null, "取消", null,
                new String[]{"男", "女"}, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {//点击事件回调
                if (position == 0) {
                    alertView.dismiss();
                } else if (position == 1) {
                    alertView.dismiss();
                }
            }
        });
        alertView.setCancelable(true);
        alertView.show();
    }

    /**
     * Fetches the profile by userId with a form POST. With status "200", the reply's 'information'
     * value holds the profile; it is parsed into gerenxinxi, and then initTitleBar rebinds the
     * screen. Any other status shows the reply's 'message' text. Transport errors and unreadable
     * or incomplete JSON all hide the loader and show a fixed toast.
     */
    private void initData1() {
        multipleStatusView.showLoading();
        OkHttpUtils.post().url(ApiManager.UserInfoMessage)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status2 = jsonObject.getString("status");
                            if ("200".equals(status2)) {
                                // getString returns the value as text even when it is a nested
                                // object, so Gson can parse that text into Gerenxinxi.
                                String message = jsonObject.getString("information");
                                onSuccess(message.toString());
                            } else {
                                final String error = jsonObject.getString("message");
                                onExcption(error);
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");
                        }
                    }

                    // Shared failure path, so the loader is hidden on every error branch before
                    // the toast.
                    public void onExcption(String excption) {
                        multipleStatusView.hideLoading();
                        MyToast.show(MeGerenxinxi.this, excption, Toast.LENGTH_SHORT);
                    }

                    // Hides the loader, replaces gerenxinxi with the parsed reply, then rebinds.
                    // The order matters because initTitleBar reads gerenxinxi.
                    public void onSuccess(String data) throws JSONException {
                        multipleStatusView.hideLoading();
                        Gson gson = new Gson();
                        gerenxinxi = gson.fromJson(data, Gerenxinxi.class);
                        initTitleBar();
                    }
                });
    }

    /**
     * Called for any String posted under tag 'gerenxx'; in this class the image and job success
     * paths post it. The posted value is ignored, and a full refetch follows.
     */
    @Subscriber(tag = "gerenxx")
    private void onRefulsh(String data) {
        initData1();
    }

    /**
     * Unregisters before the superclass teardown, so later 'gerenxx' posts no longer call into
     * this activity.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void gettoken() {

    }

    public void Submit(View view) {

    }
}
