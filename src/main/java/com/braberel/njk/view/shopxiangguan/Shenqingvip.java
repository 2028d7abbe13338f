/*
 * Runs a consultation-application form in which the user enters name, phone, region, street
 * address, local crop and up to three storefront photos, then sends it as JSON for the product id
 * passed in the intent. On start it loads the region data from assets, wires the views and asks
 * the server for the user's earlier application so the form can be prefilled. Submitting first
 * fetches an upload token, uploads each local photo through the Qiniu UploadManager and posts the
 * form once every photo has a URL. Photo state lives in two shared lists, selectList for the grid
 * and imgName for final URLs, which the grid adapter, the delete button, the prefill request and
 * the upload callback all change.
 */
package com.braberel.njk.view.shopxiangguan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.BaseData;
import com.braberel.njk.bean.SqVip;
import com.braberel.njk.view.NoScrollGridView;
import com.braberel.njk.util.CommonUtils;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;
import shared.kit.base.ui.view.util.ViewUtils;
import com.braberel.njk.BuildConfig;
import shared.app.core.util.GlideEngine;

public class Shenqingvip extends BaseActivity {
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.bt_tijiao)
    Button bt_tijiao;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.status_bar)
    View mStatusBar;
    private int code;

    private String goodid;
    private MyAdapter myAdapter;
    private EditText name_et, phone_et, qq_et, address_et, dangdizuowu_et, et_zheye;
    private TextView tv_yincang;
    //地址选择相关↓
    private PopupWindow mPopWindow;
    private PopupWindow mPopWindowszp;   //拍照弹窗
    private AddressPickerView apvAddress;
    private YwpAddressBean mYwpAddressBean;
    private LinearLayout ll_quyu;
    private TextView et_xuanze;
    private String sheng = "";
    private String shi = "";
    private String xian = "";
    //地址选择相关↑
    private NoScrollGridView mGridview;
    /**
     * Photos shown in the grid, as local paths or server URLs. onActivityResult swaps in a new
     * list object, so code must read the field each time rather than keep a reference; the adapter
     * does this.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Request body that is filled in place. When the prefill request succeeds, it is replaced by
     * the server's record, so fields the form never sets (such as the province from the picker)
     * carry over into addVip.
     */
    private SqVip sqvipsss = new SqVip();
    /**
     * One upload manager for the whole screen; each local photo becomes a separate put call with
     * its own completion handler.
     */
    private UploadManager uploadManager = new UploadManager(CommonUtils.uploadConfiguration());
    private String[] imgArray;
    /**
     * Message 1 builds the grid adapter on first use and later only refreshes it. Both the first
     * display and every picker result go through this one path, so the adapter is never created
     * twice.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (myAdapter == null) {
                        myAdapter = new MyAdapter();
                        mGridview.setAdapter(myAdapter);
                    } else {
                        myAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };
    private String token = "";
    /**
     * Final image URLs for the request. submit clears it and refills it from remote paths, the
     * upload callbacks append the new URLs, and deleting a tile removes that tile's path.
     * Submission fires when its size reaches selectList's size.
     */
    private ArrayList<String> imgName = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shenqing_vip);
        ButterKnife.bind(this);
        initStatusBar(mStatusBar);
        //获取传入的商品id
        goodid = getIntent().getStringExtra("goodid");

        // The region data must be loaded before the picker popup can resolve a province. initView
        // must run before the message below is handled, because the handler sets the adapter on
        // mGridview.
        initData();
        initTitleBar();
        initView();
        handler.sendEmptyMessage(1);

        // Starts after the adapter message is queued; the response handler calls
        // myAdapter.notifyDataSetChanged and depends on that message having created the adapter
        // first.
        findUserApplyVip();
    }
    private void initTitleBar() {
        // 标题
        tvPublicTitlebarCenter.setText("咨询申请");

        // 返回
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ll_quyu = (LinearLayout) findViewById(R.id.ll_quyu);
        et_xuanze = (TextView) findViewById(R.id.et_xuanze);
        ll_quyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //地址选择器按钮
                CommonUtils.hindKey(getApplicationContext(), ll_quyu);
                showPopupWindow();
            }
        });

        bt_tijiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and only the first empty field is reported; the
                // photo check means submit always has at least one image to join.
                if (name_et.getText().toString().trim().isEmpty()) {
                    MyToast.show(Shenqingvip.this, "请输入姓名", 0);
                } else if (phone_et.getText().toString().trim().isEmpty()) {
                    MyToast.show(Shenqingvip.this, "请输入电话", 0);
                } else if (et_xuanze.getText().toString().trim().isEmpty()) {
                    MyToast.show(Shenqingvip.this, "请选择所在区域", 0);
                } else if (address_et.getText().toString().trim().isEmpty()) {
                    MyToast.show(Shenqingvip.this, "请输入详细地址", 0);
                } else if (dangdizuowu_et.getText().toString().trim().isEmpty()) {
                    MyToast.show(Shenqingvip.this, "请输入当地作物", 0);
                }  else if (selectList.size() == 0) {
                    MyToast.show(Shenqingvip.this, "请上传门头照", 0);
                } else {

                    submit();
                }

            }
        });
    }

        private void submit() {
            // Drops a second tap that comes too soon after the first, so two token requests and
            // duplicate uploads cannot start from one double tap.
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
                OkHttpUtils.post().url(BuildConfig.BASE_URL + "new_NJK/qiniu/getToken").build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        bt_tijiao.setEnabled(true);
                        MyToast.show(Shenqingvip.this, e.getMessage(), 0);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            boolean needUpload = false;
                            JSONObject jsonObject = new JSONObject(response);
                            // The token comes from the data object of the response; a missing key
                            // throws into the catch below, which shows a parse-error toast and
                            // sends nothing.
                            token = jsonObject.getJSONObject("data").getString("token");
                            imgName.clear();
                            // A path containing "http" is treated as already on the server and
                            // kept as it is; any other path is uploaded under a new key. Remote
                            // URLs are added here synchronously, before any upload callback can
                            // run, so they come first in the final list.
                            for (int i = 0; i < selectList.size(); i++) {
                                String imgUrl = selectList.get(i).getPath();
                                if (!imgUrl.contains("http")) {
                                    if (needUpload == false) {
                                        needUpload = true;
                                    }
                                    uploadManager.put(new File(imgUrl), getNowTime() + ".png", token, new upCompletionHandler(), null);
                                } else {
                                    imgName.add(imgUrl);
                                }
                            }
                            // 有本地图片时由上传回调提交
                            if (!needUpload) {
                                // Reached only when every photo was already remote; the joined
                                // string keeps a trailing comma, which addVip strips.
                                String imgUrls = "";
                                for (int i = 0; i < imgName.size(); i++) {
                                    imgUrls += imgName.get(i) + ",";
                                }
                                addVip(imgUrls);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            bt_tijiao.setEnabled(true);
                            MyToast.show(Shenqingvip.this, "数据解析错误", 0);
                        }

                    }
                });

    }

    private void findUserApplyVip() {
        multipleStatusView.showLoading();
        OkHttpUtils.get().url(ApiManager.findUserApplyVip)
                .addParams("userId", SharedPreferencesUtil.getUserId(this))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                multipleStatusView.hideLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                multipleStatusView.hideLoading();
                LogUtils.i(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status", 0);
                    // The status is read as an int here, while addVip compares BaseData's status
                    // as the string "200".
                    if (status == 200) {
                        JSONObject information = jsonObject.optJSONObject("information");
                        String string = information.toString();
                        sqvipsss = GsonUtils.fromJson(string, SqVip.class);
                        // Fields are prefilled only when a stored user name exists; otherwise the
                        // form stays empty even though sqvipsss was already replaced.
                        if (!TextUtils.isEmpty(sqvipsss.getUserName())) {
                            name_et.setText(sqvipsss.getUserName());
                            phone_et.setText(sqvipsss.getPhone());
                            dangdizuowu_et.setText(sqvipsss.getCrop());
                            String address = sqvipsss.getAddress();
                            // Splits on whitespace into at most four parts. "A B C D E" gives
                            // region "A B C" and detail "D E"; "A B C" gives region "A B" and
                            // detail "C"; "A B" fills only the region. A single word leaves both
                            // fields empty.
                            String[] split = address.split("\\s+", 4);
                            if (split.length>1) {
                                if (split.length == 2 || split.length == 3) {
                                    et_xuanze.setText(split[0] + " " + split[1]);
                                    if (split.length == 3) {
                                        address_et.setText(split[2]);
                                    }
                                } else {
                                    et_xuanze.setText(split[0] + " " + split[1] + " " + split[2]);
                                    address_et.setText(split[3]);
                                }
                            }
                            // Stored images are one comma-separated string. Each URL becomes a
                            // grid item and is also put in imgName, so the delete button can
                            // remove it from both lists.
                            String applyImgs = sqvipsss.getApplyImgs();
                            if (applyImgs.contains(",")) {
                                imgArray = applyImgs.split(",");
                            } else {
                                imgArray = new String[]{applyImgs};
                            }
                            for (String url : imgArray) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(url);
                                selectList.add(localMedia);
                                imgName.add(url);
                            }
                            myAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initView() {
        mGridview = (NoScrollGridView) findViewById(R.id.mGridview);
        name_et = (EditText) findViewById(R.id.et_name);
        phone_et = (EditText) findViewById(R.id.et_phone);
        qq_et = (EditText) findViewById(R.id.et_qq);
        address_et = (EditText) findViewById(R.id.et_address);
        dangdizuowu_et = (EditText) findViewById(R.id.et_dangdizuowu);
        et_zheye = (EditText) findViewById(R.id.et_zheye);
    }


    private class upCompletionHandler implements UpCompletionHandler {

        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {
            if (info.statusCode == 200) {
                // Records the stored URL as BASE_URL + "files/" + key. Callbacks may finish in any
                // order, so uploaded URLs follow completion order, not grid order.
                imgName.add(BuildConfig.BASE_URL + "files/" + key);
                // With three photos of which one was remote, submit leaves one URL in imgName. The
                // first successful upload brings it to 2 and the second to 3, which equals
                // selectList's size and triggers addVip exactly once.
                if (imgName.size() == selectList.size()) {
                    String imgUrls = "";
                    for (int i = 0; i < imgName.size(); i++) {
                        imgUrls += imgName.get(i) + ",";
                    }
                    addVip(imgUrls);
                }
            } else {
                // A failed upload adds nothing, so the count never reaches selectList's size and
                // the form is not posted from this attempt.
                bt_tijiao.setEnabled(true);
                MyToast.show(Shenqingvip.this, "图片上传失败", 0);
            }
        }
    }

    /**
     * Builds an upload key from the current time and a random number. The formatted timestamp has
     * the random value appended with its decimal point removed, and the result is cut to the first
     * 20 characters, so two uploads in the same millisecond still get different keys.
     */
    private String getNowTime() {
        Date date = new Date(System.currentTimeMillis());//获取当前时间
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSS");
        String str = format.format(date);
        String replace = (str + Math.random()).replace(".", "");
        String substring = replace.substring(0, 20);
        return substring;
    }

    public void clickLeft(View view) {
        finish();
    }


    /**
     * Full-screen bottom sheet offering camera or gallery. Both options pass the current
     * selectList to the selector, so existing photos stay selected, and both use request code 188,
     * which onActivityResult handles.
     */
    private void showPopupWindowzp() {
        View contentView = LayoutInflater.from(Shenqingvip.this)
                .inflate(R.layout.poptp, null);

        mPopWindowszp = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //点击取消按钮
        TextView tv_quxiao = (TextView) contentView.findViewById(R.id.tv_quxiao);
        tv_quxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopWindowszp.dismiss();
            }
        });
        //点击拍照按钮
        contentView.findViewById(R.id.tv_pz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelector.create(Shenqingvip.this)
                        .openCamera(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                        .maxSelectNum(3)
                        .selectionMedia(selectList)
                        .forResult(188);
                mPopWindowszp.dismiss();
            }
        });
        //点击从相册选取按钮
        contentView.findViewById(R.id.tv_xc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelector.create(Shenqingvip.this)
                        .openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                        .maxSelectNum(3)
                        .isCamera(true)
                        .previewEggs(true)
                        .selectionMedia(selectList)
                        .forResult(188);
                mPopWindowszp.dismiss();

            }
        });


        View rootview = LayoutInflater.from(Shenqingvip.this).inflate(
                R.layout.shopfatieactivity, null);
        mPopWindowszp.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }





    /**
     * Hides the keyboard and branches on the clicked view's tag. Tag 0 opens the camera/gallery
     * sheet only while fewer than three photos are chosen; any other tag opens the gallery
     * directly with the current selection.
     */
    public void clickTab(View view) {
        CommonUtils.hindKey(this, view);
        int tag = Integer.valueOf(view.getTag().toString());
        if (tag == 0) {
            if (selectList.size() < 3) {

                showPopupWindowzp();
            } else {
                MyToast.show(this, "最多只能上传3张图片", 0);
            }
        } else {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                    .maxSelectNum(3)
                    .isCamera(true)
                    .previewEggs(true)
                    .selectionMedia(selectList)
                    .forResult(188);
        }
    }


    /**
     * Photo grid adapter with two tile kinds. Real photos fill the positions below
     * selectList.size(), and one "add" tile sits at that index while there is still room.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One photo gives 2 tiles (photo plus add tile); three photos give exactly 3 tiles, so
            // the add tile disappears at the limit.
            if (selectList.size() < 3) {
                return selectList.size() + 1;
            }
            return 3;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ResourceType")
        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // The convertView tag records which layout was inflated, 0 for the add tile and 1 for
            // a photo. A recycled view of the wrong kind is replaced rather than reused, because
            // the two layouts differ.
            if (convertView == null) {
                if (position == selectList.size()) {
                    convertView = View.inflate(Shenqingvip.this, R.layout.publish_picture_item_add, null);
                    convertView.setTag(0);
                } else {
                    convertView = View.inflate(Shenqingvip.this, R.layout.publish_picture_item, null);
                    convertView.setTag(1);
                }
            } else {
                int tag = Integer.valueOf(convertView.getTag().toString());
                if (position == selectList.size()) {
                    if (tag != 0) {
                        convertView = View.inflate(Shenqingvip.this, R.layout.publish_picture_item_add, null);
                        convertView.setTag(0);
                    }
                } else {
                    if (tag != 1) {
                        convertView = View.inflate(Shenqingvip.this, R.layout.publish_picture_item, null);
                        convertView.setTag(1);
                    }
                }
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.publish_message_image);
            ImageView ivPictureDel = (ImageView) convertView.findViewById(R.id.iv_picture_del);
            ivPictureDel.setVisibility(position == selectList.size() ? View.GONE : View.VISIBLE);
            ivPictureDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除Arraylist的数据
                    imgName.remove(selectList.get(position).getPath());

                    selectList.remove(position);
                    myAdapter.notifyDataSetChanged();
                }
            });
            //设置布局的长宽一致
            float rvWidth = (ViewUtils.getScreenWidth(Shenqingvip.this) - ViewUtils.dp2px(Shenqingvip.this, 10 * 6)) / 3f;
            int rvHeigth = (int) rvWidth;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rvHeigth, rvHeigth);
            imageView.setLayoutParams(layoutParams);

            // The add tile keeps its layout's own image, and no Glide load starts while the
            // activity is finishing.
            if (position == selectList.size() || isFinishing()) {
            } else {
                Glide.with(Shenqingvip.this).load(selectList.get(position).getPath()).into(imageView);
                imageView.setTag(position + 1);
            }
            return convertView;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 188) {
            // Replaces the whole list with the selector's result; since the previous selection was
            // passed in, this is the full new set. imgName is not touched here because submit
            // rebuilds it.
            selectList = PictureSelector.obtainMultipleResult(data);
            handler.sendEmptyMessage(1);
        }
    }

    //提交功能
    private void addVip( String imgUrls) {
        sqvipsss.setUserId(SharedPreferencesUtil.getUserId(getApplicationContext()));
        sqvipsss.setUserName(name_et.getText().toString().trim());
        sqvipsss.setPhone(phone_et.getText().toString().trim());
        // Joins region and detail with one space, the same layout that the prefill split in
        // findUserApplyVip reads back.
        sqvipsss.setAddress(et_xuanze.getText().toString().trim()+" "+address_et.getText().toString().trim());
        sqvipsss.setCrop(dangdizuowu_et.getText().toString().trim());
        // Both callers end the joined string with a comma, so dropping the last character leaves
        // "u1,u2" from "u1,u2,".
        sqvipsss.setApplyImgs(imgUrls.substring(0, imgUrls.length() - 1));
        //勿删勿删
        sqvipsss.setProductId(goodid);
        String strEntity = new Gson().toJson(sqvipsss);
        LogUtils.i(strEntity);
        if (strEntity.length() > 0) {
            multipleStatusView.showLoading();
            OkHttpUtils.postString().url(ApiManager.AdvisoryProductPrice).content(strEntity).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    multipleStatusView.hideLoading();
                    MyToast.show(Shenqingvip.this, e.getMessage(), 0);
                }

                @Override
                public void onResponse(String response, int id) {

                    LogUtils.i(response);
                    multipleStatusView.hideLoading();
                    BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                    if (baseData == null) {
                        MyToast.show(Shenqingvip.this, "数据解析错误", 0);
                    } else {
                        try {
                            // Success shows a confirmation and closes the screen; any other status
                            // shows the server's information text.
                            if (baseData.getStatus().equals("200")) {

                                MyToast.show(Shenqingvip.this, "已经收到您的申请,会及时为你审理", 0);
                                bt_tijiao.setEnabled(true);

                                finish();
                            } else {
                                bt_tijiao.setEnabled(true);
                                // Re-parses the raw response because the message is read from its
                                // information key; if that key is missing, a JSONException leads
                                // to the generic failure toast.
                                JSONObject jsonObject = new JSONObject(response);
                                String information = jsonObject.getString("information");
                                MyToast.show(Shenqingvip.this, information, 0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MyToast.show(Shenqingvip.this, "申请提交失败", 0);
                        }
                    }
                }
            });
        }
    }




    /**
     * Shows the region picker in a full-screen popup. Both the hide button and a confirmed pick
     * hide the picker view and dismiss the popup.
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(Shenqingvip.this)
                .inflate(R.layout.popdizhixuan, null);

        mPopWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT, true);

        //点击隐藏按钮
        tv_yincang = (TextView) contentView.findViewById(R.id.tv_yincang);
        tv_yincang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //隐藏起来的地址选择器
                apvAddress.setVisibility(View.GONE);
                mPopWindow.dismiss();
            }
        });
        apvAddress = (AddressPickerView) contentView.findViewById(R.id.apvAddress);
        apvAddress.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String province, String city, String county) {
                // Scans the province list loaded by initData for the entry whose getI() equals the
                // picker's province argument and stores that entry's getN() on the request. If
                // several entries match, the last one wins.
                for (int i = 0 ; i < mYwpAddressBean.getProvince().size() ; i++){
                    if (mYwpAddressBean.getProvince().get(i).getI().equals(province)){
                        String n2 = mYwpAddressBean.getProvince().get(i).getN();
                        sqvipsss.setProvince(n2);
                        LogUtils.e("2222222222222222"+n2);
                    }
                }

                // The picker's address text becomes the region field; addVip later joins it with
                // the street address, and the submit check reads it.
                et_xuanze.setText(address);
                apvAddress.setVisibility(View.GONE);
                mPopWindow.dismiss();
            }
        });


        View rootview = LayoutInflater.from(Shenqingvip.this).inflate(
                R.layout.activity_shenqing_vip, null);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }



    /**
     * Reads address1.json from the app assets and parses it with Gson into the picker's top-level
     * bean, which showPopupWindow searches when a region is confirmed.
     */
    private void initData() {
        String address = "address1.json";
        StringBuilder stringBuilder = new StringBuilder();
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    getApplication().getAssets().open(address)));
            String line;
            // Lines are appended without separators, which is enough for JSON because line breaks
            // between tokens carry no meaning.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //注意：YwpAddressBean为json最外层的实体类
        Gson gson = new Gson();
        mYwpAddressBean = gson.fromJson(stringBuilder.toString(), YwpAddressBean.class);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
