/*
 * Screen for entering a new address and posting it to the server as JSON. onCreate binds the
 * views, loads a province, city and district table from the assets, and wires the title bar,
 * picker, default toggle and save listeners. Picking in the popup turns the picker's codes into
 * names through that table and stores them in sheng, shi, xian and the shared Adddizhi. Save
 * checks the fields, fills the rest of that Adddizhi and posts it; on status "200" it broadcasts a
 * refresh event tagged "shuaxindizhi" and closes, otherwise it shows the server's message.
 */
package com.braberel.njk.view.shopxiangguan;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.Adddizhi;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.ywp.addresspickerlib.AddressPickerView;
import com.ywp.addresspickerlib.YwpAddressBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class Shopadddz extends BaseActivity {


    /**
     * Holds "0" or "1"; ll_mr flips it, and save copies the current string into the request
     * unchanged.
     */
    private String defaultAddress = "0";
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.save)
    TextView save;
    private AddressPickerView apvAddress;  //省市选择
    private PopupWindow mPopWindow;
    /**
     * sheng, shi and xian hold names found by onSureClick; they stay null until a pick, and save
     * prepends them to the detail address.
     */
    private String sheng;
    private String shi;
    private String xian;
    /**
     * Parsed once in initData; onSureClick uses it as the code-to-name lookup table.
     */
    private YwpAddressBean mYwpAddressBean;
    /**
     * A single instance shared by the picker and save: province, city and county are set when a
     * pick is made, and the other fields only when save passes validation.
     */
    private Adddizhi adddizhi = new Adddizhi();
    private TextView tv_yincang;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tvPublicTitlebarRight;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout llPublicTitlebarRight;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.ll_xuanze)
    LinearLayout ll_xuanze;
    @BindView(R.id.ll_mr)
    LinearLayout ll_mr;
    @BindView(R.id.rb_mr)
    ImageView rb_mr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shoptianjiadz);
        // Binding must come before initStatusBar and initTitleBar, which use the bound views.
        // initData runs first, so the lookup table is ready before any picker listener can fire.
        ButterKnife.bind(this);
        initData();
        EventBus.getDefault().register(this);
        initStatusBar(statusBar);
        initTitleBar();
    }

    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("新增地址");
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ll_xuanze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard for ll_xuanze's window before the full-screen popup
                // opens.
                CommonUtils.hindKey(getApplicationContext(), ll_xuanze);
                showPopupWindow();
            }
        });
        ll_mr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap swaps both the icon and the flag, so they stay in step. Starting from
                // "0", one tap gives checkbox_yl and "1", and a second tap gives checkbox_y and
                // "0".
                if (defaultAddress.equals("0")) {
                    rb_mr.setImageResource(R.mipmap.checkbox_yl);
                    defaultAddress = "1";
                } else {
                    rb_mr.setImageResource(R.mipmap.checkbox_y);
                    defaultAddress = "0";

                }
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are checked in form order, and only the first empty one gets a toast.
                // Whitespace-only input counts as empty because of trim(). city is filled only by
                // the picker, so this check also means a pick has been made.
                if (name.getText().toString().trim().isEmpty()) {
                    MyToast.show(getApplicationContext(), "请输入姓名", 0);
                } else if (phone.getText().toString().trim().isEmpty()) {
                    MyToast.show(getApplicationContext(), "请输入电话", 0);
                } else if (city.getText().toString().trim().isEmpty()) {
                    MyToast.show(getApplicationContext(), "请选择地址", 0);
                } else if (address.getText().toString().trim().isEmpty()) {
                    MyToast.show(getApplicationContext(), "请输入详细地址", 0);
                } else {
                    adddizhi.setUserId(SharedPreferencesUtil.getUserId(getApplicationContext()));
                    adddizhi.setName(name.getText().toString());
                    adddizhi.setPhone(phone.getText().toString());
                    // The name and phone are sent untrimmed, but the detail part is trimmed and
                    // joined to the names with no separator. For example, sheng "A", shi "B", xian
                    // "C" and address " 12 " give "ABC12".
                    adddizhi.setAddressDetail(sheng + shi + xian + address.getText().toString().trim());
                    adddizhi.setDefaultAddress(defaultAddress);
                    String json = new Gson().toJson(adddizhi);
                    // The loading view stays up until onExcption hides it. On success it is left
                    // showing because finish() closes the screen.
                    multipleStatusView.showLoading();
                    OkHttpUtils
                            .postString()
                            .url(ApiManager.AddUserAddress)
                            .content(json)
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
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
                                        // A reply that is not JSON, or that has no status or
                                        // message key, throws JSONException and gets the generic
                                        // failure toast. getString coerces the status value to a
                                        // string before it is compared with "200".
                                        JSONObject jsonObject = new JSONObject(response);
                                        String status = jsonObject.getString("status");
                                        if ("200".equals(status)) {
                                            // Subscribers registered for the "shuaxindizhi" tag
                                            // get an empty-string event before this screen closes.
                                            EventBus.getDefault().post("", "shuaxindizhi");
                                            finish();
                                        } else {
                                            onExcption(jsonObject.getString("message"));
                                        }
                                    } catch (JSONException e) {
                                        onExcption("网络请求失败");
                                    }

                                }

                                // Shared by the transport-error, non-200 and parse-failure paths:
                                // it hides the loading view and then shows the given text.
                                public void onExcption(String msg) {
                                    multipleStatusView.hideLoading();
                                    MyToast.show(getApplicationContext(), msg, 0);
                                }

                                public void onSuccess(String response) throws JSONException {
                                    multipleStatusView.hideLoading();
                                }
                            });
                }
            }
        });
    }

    public void clickLeft(View view) {
        finish();
    }

    public void clickRight(View view) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /*选择地址*/
    private void showPopupWindow() {

        // A new PopupWindow and inflated layout are created on each call and fill the screen.
        // focusable true lets the popup take touches and the back key while shown.
        View conentView = LayoutInflater.from(this).inflate(R.layout.popdizhixuan, null);
        mPopWindow = new PopupWindow(conentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        tv_yincang = (TextView) conentView.findViewById(R.id.tv_yincang);
        tv_yincang = (TextView) conentView.findViewById(R.id.tv_yincang);
        tv_yincang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both dismiss paths hide the picker as well as closing the popup.
                apvAddress.setVisibility(View.GONE);
                mPopWindow.dismiss();
            }
        });

        apvAddress = (AddressPickerView) conentView.findViewById(R.id.apvAddress);
        apvAddress.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String province, String cityCode, String county) {
                // Each list is scanned in full with no break, so the last entry whose code matches
                // wins. If no entry matches, the field keeps its earlier value, which is null
                // before any successful pick.
                for (int i = 0; i < mYwpAddressBean.getProvince().size(); i++) {
                    if (mYwpAddressBean.getProvince().get(i).getI().equals(province)) {
                        sheng = mYwpAddressBean.getProvince().get(i).getN();
                        LogUtils.e("2222222222222222" + sheng);
                    }
                }
                for (int i = 0; i < mYwpAddressBean.getCity().size(); i++) {
                    if (mYwpAddressBean.getCity().get(i).getI().equals(cityCode)) {
                        shi = mYwpAddressBean.getCity().get(i).getN();
                        LogUtils.e("2222222222222222" + shi);
                    }
                }
                for (int i = 0; i < mYwpAddressBean.getDistrict().size(); i++) {
                    if (mYwpAddressBean.getDistrict().get(i).getI().equals(county)) {
                        xian = mYwpAddressBean.getDistrict().get(i).getN();
                        LogUtils.e("2222222222222222" + xian);
                    }
                }
                adddizhi.setProvince(sheng);
                adddizhi.setCity(shi);
                adddizhi.setCounty(xian);

                // The picker's own address string is what the user sees and what the save check
                // tests; the looked-up names are used only in the request.
                city.setText(address);
                apvAddress.setVisibility(View.GONE);
                mPopWindow.dismiss();
            }
        });

        // The activity's attached decor view is used only as the anchor view for showAtLocation.
        View rootview = getWindow().getDecorView();
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }


    private void initData1() {

    }


    public void Submit(View view) {

    }


    private void initData() {
        // Lines are appended with no separator, which keeps the JSON valid because line breaks
        // between tokens are only whitespace.
        StringBuilder sb = new StringBuilder();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(
                    getApplication().getAssets().open("address1.json")));
            String line;
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        mYwpAddressBean = new Gson().fromJson(sb.toString(), YwpAddressBean.class);

    }


}
