/*
 * Edits or deletes one saved shipping address. onCreate loads a region table from an asset file
 * and reads the address values passed in the starting intent. It then cuts the region prefix off
 * the full address to get the detail part, and initTitleBar fills the form and attaches every
 * click handler. Picking a region in the popup replaces sheng, shi and xian, which the save
 * handler puts in front of the detail text before posting the address as JSON; delete posts only
 * the address id. Both requests show a loading overlay, and when the response status is "200" they
 * post an EventBus event tagged shuaxindizhi and close the screen.
 */
package com.braberel.njk.view.shopxiangguan;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.Adddizhi;
import com.braberel.njk.util.AlertDialogfz;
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

public class Xiugaidizhi extends BaseActivity {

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
    /**
     * Recreated on every showPopupWindow call; the handlers inside the popup dismiss whichever
     * instance is current.
     */
    private PopupWindow mPopWindow;
    private AddressPickerView apvAddress;
    /**
     * Region names taken from the intent and overwritten by the popup's lookups; save joins sheng,
     * shi and xian in this order in front of the detail text.
     */
    private String sheng;
    private String shi;
    private String xian;
    @BindView(R.id.ll_xuanze)
    LinearLayout ll_xuanze;
    @BindView(R.id.ll_mr)
    LinearLayout ll_mr;
    @BindView(R.id.rb_mr)
    ImageView rb_mr;

    /**
     * Region table parsed from the asset in initData; onSureClick scans its province, city and
     * district lists to turn picker codes into names.
     */
    private YwpAddressBean mYwpAddressBean;
    /**
     * Request body reused on every save; province, city and county are set only after a picker
     * confirmation, and the other fields are set on each save.
     */
    private Adddizhi adddizhi = new Adddizhi();
    private String dianhua;
    private String id;
    private TextView tv_yincang;
    private String xiangxi;
    /**
     * Detail part of the address: the intent's full address minus its leading sheng+shi+xian text,
     * shown in the address field.
     */
    private String xiangqidz;
    /**
     * Holds the string "0" or "1"; onCreate replaces this initial value with the intent extra, and
     * the checkbox click toggles it.
     */
    private String defaultAddress = "0";

    private String xingming;
    private AlertDialogfz myDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shoptianjiadz);
        // Views must be bound before initTitleBar, which writes to them.
        ButterKnife.bind(this);
        // Loads the region table before any picker confirmation can look codes up in it.
        initData();
        EventBus.getDefault().register(this);
        sheng = getIntent().getStringExtra("sheng");
        shi = getIntent().getStringExtra("shi");
        xian = getIntent().getStringExtra("xian");
         xingming = getIntent().getStringExtra("name");
         dianhua = getIntent().getStringExtra("phone");
        id= getIntent().getStringExtra("id");
        defaultAddress = getIntent().getStringExtra("defaultAddress");
        xiangxi = getIntent().getStringExtra("xiangxi");
        // Prefix whose length is cut off the full address. Example: sheng "A", shi "B" and xian
        // "C" give c "ABC" of length 3, so the full address "ABC12 Road" leaves xiangqidz as "12
        // Road". The cut is by length alone, without comparing the text with c. A full address
        // that is not longer than c leaves xiangqidz null.
        String c = sheng + shi + xian;
        if(xiangxi!=null){
            if(!xiangxi.equals("")){
                if(xiangxi.length()>c.length()){
                    xiangqidz = xiangxi.substring(c.length(),xiangxi.length());
                }
            }

        }
        // Built once here; the delete handler reuses it for its confirmation prompt.
        myDialog = new AlertDialogfz(this).builder();
        initStatusBar(statusBar);
        initTitleBar();

    }
 /**
  * Fills the form from the intent values and attaches all click handlers; onCreate calls it once,
  * after binding and after xiangqidz has been computed.
  */
 private void initTitleBar() {
     if(name!=null){
       name.setText(xingming);
     }
     if(phone!=null){
        phone.setText(dianhua);
     }
     if(city!=null){
       city.setText(sheng + shi+xian);
     }
     if(address!=null){
         address.setText(xiangqidz);
     }
     // Only "1" shows the checkbox_yl image and any other value shows checkbox_y, the same mapping
     // the toggle below uses.
     if(defaultAddress.equals("1")){
         rb_mr.setImageResource(R.mipmap.checkbox_yl);
     }else{
         rb_mr.setImageResource(R.mipmap.checkbox_y);
     }



        tvPublicTitlebarCenter.setText("编辑地址");
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
     tvPublicTitlebarRight.setVisibility(View.VISIBLE);
     tvPublicTitlebarRight.setText("删除");
     llPublicTitlebarRight.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {

             // Delete asks for confirmation first; only the positive button shows the overlay and
             // sends the form POST carrying the field id as addressId.
             myDialog
                     .setGone().setTitle("提 示").setMsg("您确定删除这个地址吗？")
                     .setNegativeButton("取消", R.color.appztshuoming, null)
                     .setPositiveButton("确定", R.color.colorAccent,
                             new View.OnClickListener() {
                                 @Override
                                 public void onClick(View v) {
                                     multipleStatusView.showLoading();
                                     OkHttpUtils.post().url(ApiManager.DelUserAddress).addParams("addressId", id).build().execute(new StringCallback() {
                                         @Override
                                         public void onError(Call call, Exception e, int id) {
                                             onExcption("网络请求错误");

                                         }

                                         @Override
                                         public void onResponse(String response, int id) {
                                             LogUtils.i(response);
                                             try {
                                                 JSONObject jsonObject = new JSONObject(response);
                                                 // Success means the status string "200"; a reply
                                                 // without a status key makes getString throw
                                                 // JSONException, which lands in the catch with a
                                                 // generic message.
                                                 if (("200").equals(jsonObject.getString("status"))) {
                                                     MyToast.show(Xiugaidizhi.this, "删除成功", 0);
                                                     // Notifies EventBus subscribers of the shuaxindizhi
                                                     // tag with an empty-string event before this screen
                                                     // closes.
                                                     EventBus.getDefault().post("", "shuaxindizhi");
                                                     finish();
                                                     multipleStatusView.hideLoading();
                                                 } else {
                                                     onExcption(jsonObject.getString("message"));
                                                     multipleStatusView.hideLoading();
                                                 }
                                             } catch (JSONException e) {
                                                 onExcption("网络请求失败");

                                             }
                                         }

                                         // Shared failure path for transport errors, server
                                         // messages and unparsable replies: it hides the overlay
                                         // and toasts the given text.
                                         public void onExcption(String e) {
                                             multipleStatusView.hideLoading();
                                             MyToast.show(Xiugaidizhi.this, e, 0);
                                         }
                                     });

                                 }
                             }).show();

         }
     });
     ll_xuanze.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             // Hides the soft keyboard before the full-screen picker opens.
             CommonUtils.hindKey(getApplicationContext(), ll_xuanze);
             showPopupWindow();

         }
     });
        ll_mr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between "0" and "1", and any value other than "0" becomes "0"; the image
                // follows the same mapping as the setup above.
                if(defaultAddress.equals("0")){
                    rb_mr.setImageResource(R.mipmap.checkbox_yl);
                    defaultAddress = "1";
                }else{
                    rb_mr.setImageResource(R.mipmap.checkbox_y);
                    defaultAddress ="0";
                }


            }
        });
        // Save checks name, phone, city and detail in that order and stops at the first empty one,
        // so each tap shows at most one toast; whitespace-only input counts as empty.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存
                if (TextUtils.isEmpty(name.getText().toString().trim())) {//判断用户是否输入姓名
                    MyToast.show(Xiugaidizhi.this, "请输入姓名", 0);
                    return;
                }
                if (TextUtils.isEmpty(phone.getText().toString().trim())) {//判断用户是否输入手机号
                    MyToast.show(Xiugaidizhi.this, "请输入手机号", 0);
                    return;
                }
                if (TextUtils.isEmpty(city.getText().toString().trim())) {//判断用户是否选择城市
                    MyToast.show(Xiugaidizhi.this, "请选择城市", 0);
                    return;
                }
                if (TextUtils.isEmpty(address.getText().toString().trim())) {//判断用户是否输入详细地址
                    MyToast.show(Xiugaidizhi.this, "请输入详细地址", 0);
                    return;
                }
                // Name and phone are sent untrimmed, while the detail text is trimmed before
                // sheng, shi and xian go in front of it; for example, "A", "B", "C" and " 12 Road
                // " give addressDetail "ABC12 Road".
                adddizhi.setUserId(SharedPreferencesUtil.getUserId(getApplicationContext()));
                adddizhi.setName(name.getText().toString());
                adddizhi.setPhone(phone.getText().toString());
                adddizhi.setAddressDetail(sheng + shi + xian + address.getText().toString().trim());
                adddizhi.setDefaultAddress(defaultAddress);
                adddizhi.setAddressId(id);
                // The whole bean, including any province, city and county set by a picker
                // confirmation, is serialized and posted as UTF-8 JSON.
                String json = new Gson().toJson(adddizhi);
                multipleStatusView.showLoading();

                OkHttpUtils.postString().url(ApiManager.UpdateUserAddress)
                        .content(json)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                this.onExcption("网络请求错误");

                            }

                            public void onSuccess(String response) throws JSONException {
                                multipleStatusView.hideLoading();
                            }

                            @Override
                            public void onResponse(String response, int id) {

                                LogUtils.i(response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // Uses the same status rule as delete; on success it notifies
                                    // the shuaxindizhi tag and closes the screen.
                                    if (("200").equals(jsonObject.getString("status"))) {

                                        EventBus.getDefault().post("", "shuaxindizhi");
                                        finish();
                                    } else {

                                        this.onExcption(jsonObject.getString("message"));

                                    }
                                } catch (JSONException e) {

                                    this.onExcption("网络请求失败");

                                }

                            }

                            // Hides the overlay and shows the message through the application
                            // context.
                            public void onExcption(String e) {
                                multipleStatusView.hideLoading();
                                MyToast.show(getApplicationContext(), e, 0);

                            }
                        });

            }
        });
    }

    /**
     * Closes the screen, the same as the title bar's back area.
     */
    public void clickLeft(View v) {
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


    /**
     * Builds a new full-screen popup holding the address picker on each call. Cancel hides the
     * picker and dismisses the popup. Confirm turns the picked codes into names, stores them in
     * the fields and the request bean, and updates the city text.
     */
    private void showPopupWindow() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popdizhixuan, null);

        // The true argument makes the popup focusable, so it receives input while shown.
        mPopWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        tv_yincang = popupView.findViewById(R.id.tv_yincang);
        tv_yincang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                apvAddress.setVisibility(View.GONE);
                mPopWindow.dismiss();

            }
        });
        apvAddress = popupView.findViewById(R.id.apvAddress);
        apvAddress.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String provinceCode, String cityCode, String districtCode) {
                // Linear scans map each code to its name. With no match, the previous sheng, shi
                // or xian stays; with several matches, the last one wins.
                for (int i = 0; i < mYwpAddressBean.getProvince().size(); i++) {
                    if (mYwpAddressBean.getProvince().get(i).getI().equals(provinceCode)) {
                        sheng = mYwpAddressBean.getProvince().get(i).getN();
                        com.braberel.njk.util.LogUtils.e("2222222222222222" + sheng);
                    }
                }
                for (int i = 0; i < mYwpAddressBean.getCity().size(); i++) {
                    if (mYwpAddressBean.getCity().get(i).getI().equals(cityCode)) {
                        shi = mYwpAddressBean.getCity().get(i).getN();
                        com.braberel.njk.util.LogUtils.e("2222222222222222" + shi);
                    }
                }
                for (int i = 0; i < mYwpAddressBean.getDistrict().size(); i++) {
                    if (mYwpAddressBean.getDistrict().get(i).getI().equals(districtCode)) {
                        xian = mYwpAddressBean.getDistrict().get(i).getN();
                        com.braberel.njk.util.LogUtils.e("2222222222222222" + xian);
                    }
                }
                adddizhi.setProvince(sheng);
                adddizhi.setCity(shi);
                adddizhi.setCounty(xian);
                // The city field shows the picker's own address text, while save builds its text
                // from the looked-up names.
                city.setText(address);
                apvAddress.setVisibility(View.GONE);
                mPopWindow.dismiss();
            }
        });
        // A separately inflated layout is passed as the parent view, and the popup is placed at
        // the bottom with zero offsets.
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_shenqing_vip, null);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);


    }


    /**
     * Reads the asset address1.json line by line into one string and parses it with Gson. Line
     * breaks are dropped, which JSON allows between tokens. try-with-resources closes the reader
     * even on failure. On IOException the stack trace is printed and whatever was read so far is
     * still parsed.
     */
    private void initData() {
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    getApplication().getAssets().open("address1.json")))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        mYwpAddressBean = gson.fromJson(stringBuilder.toString(), YwpAddressBean.class);
    }

    public void Submit(View view) {

    }



    private void initData1() {


    }
}
