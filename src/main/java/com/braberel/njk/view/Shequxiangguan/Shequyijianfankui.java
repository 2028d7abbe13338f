/*
 * Feedback screen: the user types a message, may attach up to three images, and submits both to
 * the feedback endpoint. Picked images live in selectList and are shown in a grid, whose adapter
 * the handler builds or refreshes on message 1. Submitting with images starts one chain per image:
 * fetch an upload token, upload the file to Qiniu, and collect its public URL. Once the upload
 * callback holds one URL per selected image, it posts the message with the URLs joined by commas.
 * Without images the message is posted at once, and the loading view shown at submit is hidden on
 * the error paths and on each final server reply.
 */
package com.braberel.njk.view.Shequxiangguan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.alertview.AlertView;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.BaseData;
import com.braberel.njk.bean.Fatie;
import com.braberel.njk.view.NoScrollGridView;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import shared.kit.base.ui.view.util.ViewUtils;
import com.braberel.njk.BuildConfig;
import shared.app.core.util.GlideEngine;

public class Shequyijianfankui extends BaseActivity {
    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    /**
     * Created lazily by the handler on the first refresh message and reused for later refreshes.
     */
    private MyAdapter myAdapter;
    /**
     * Looked up by id in initTitleBar rather than bound through ButterKnife.
     */
    private NoScrollGridView mGridview;
    private String goodid;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tv_public_titlebar_right;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout ll_public_titlebar_right;
    @BindView(R.id.et_neirong)
    EditText et_neirong;
    @BindView(R.id.tv_xian)
    TextView tv_xian;
    private String SEEK;
    private AlertView alertView;
    private int code;
    private String sheng = "";
    private String shi = "";
    private String xian = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shequyijianfankui);
        // Must follow setContentView, so every BindView field is set before initStatusBar and
        // initTitleBar touch them.
        ButterKnife.bind(this);
        this.initStatusBar(mStatusBar);
        tv_xian.setVisibility(View.GONE);
        initTitleBar();
        initView();
        // The message is handled on a later looper pass, after initTitleBar has found mGridview;
        // with an empty selection the grid shows a single add tile.
        handler.sendEmptyMessage(1);
    }

    //初始化titleBar
    private void initTitleBar() {
        mGridview = (NoScrollGridView) findViewById(R.id.mGridview);
        tvPublicTitlebarCenter.setText("意见反馈");
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right title text serves as the submit button, but the click listener sits on its
        // enclosing layout.
        tv_public_titlebar_right.setVisibility(View.VISIBLE);
        tv_public_titlebar_right.setText("提交");
        tv_public_titlebar_right.setTextColor(Color.parseColor("#4ab887"));
        ll_public_titlebar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is rejected; text made of spaces passes and is sent as
                // typed.
                if (et_neirong.getText().toString().isEmpty()) {
                    Toast toast = Toast.makeText(getApplicationContext(), "请输入反馈内容", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // With images, the final submit does not happen here; each image gets its own
                    // token request and upload, and upCompletionHandler submits once the upload
                    // count matches.
                    if (selectList.size() > 0) {
                        multipleStatusView.showLoading();
                        // imgName gathers URLs across callbacks, so it is emptied first; otherwise
                        // URLs left from an earlier attempt would count toward the new total.
                        imgName.clear();
                        for (int i = 0; i < selectList.size(); i++) {
                            // Held in a per-iteration local, so each token callback uploads its
                            // own image.
                            String lujing = selectList.get(i).getPath();
                            OkHttpUtils.post()
                                    .url(BuildConfig.BASE_URL + "new_NJK/qiniu/getToken")

                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            multipleStatusView.hideLoading();
                                            MyToast.show(Shequyijianfankui.this, e.getMessage(), Toast.LENGTH_SHORT);
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            LogUtils.i(response);
                                            try {
                                                JSONObject jsonObject1 = new JSONObject(response);
                                                // Written to the shared token field, which each
                                                // response overwrites; the next line reads it at
                                                // once, so each upload uses the token from its own
                                                // response.
                                                token = jsonObject1.getJSONObject("data").getString("token");//七牛上传用的token
                                                // The key is getNowTime() plus .png, and a fresh
                                                // upCompletionHandler receives the result.
                                                uploadManager.put(new File(lujing), getNowTime() + ".png", token, new upCompletionHandler(), null);
                                            } catch (JSONException e) {
                                                multipleStatusView.hideLoading();
                                                MyToast.show(Shequyijianfankui.this, "图片上传失败", Toast.LENGTH_SHORT);
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                        }


                    } else {
                        // No images: the message is posted directly with an empty imgs parameter.
                        multipleStatusView.showLoading();
                        OkHttpUtils.post()
                                .url(ApiManager.UserOpinion)
                                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                                .addParams("message", et_neirong.getText().toString())
                                .addParams("imgs", "")
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        multipleStatusView.hideLoading();
                                        MyToast.show(Shequyijianfankui.this, e.getMessage(), Toast.LENGTH_SHORT);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        LogUtils.i(response);
                                        // Hidden before parsing, so every reply branch below
                                        // leaves the loading view closed.
                                        multipleStatusView.hideLoading();
                                        BaseData baseData;
                                        try {
                                            // Any RuntimeException from GsonUtils.fromJson becomes
                                            // null, so one branch covers both a parse failure and
                                            // a null result.
                                            baseData = GsonUtils.fromJson(response, BaseData.class);
                                        } catch (RuntimeException e) {
                                            baseData = null;
                                        }
                                        if (baseData == null) {
                                            MyToast.show(Shequyijianfankui.this, "数据解析错误", Toast.LENGTH_SHORT);
                                            return;
                                        }
                                        try {
                                            // Success means the status equals the string 200; any
                                            // other status shows the information field read from
                                            // the raw JSON.
                                            if (baseData.getStatus().equals("200")) {
                                                MyToast.show(Shequyijianfankui.this, "反馈成功", Toast.LENGTH_SHORT);
                                                // Before closing, posts an empty string under the
                                                // tag gengxin through the org.simple EventBus, so
                                                // subscribers to that tag can react.
                                                EventBus.getDefault().post("", "gengxin");
                                                finish();
                                            } else {
                                                JSONObject jsonObject = new JSONObject(response);
                                                String data = jsonObject.getString("information");
                                                MyToast.show(Shequyijianfankui.this, data, Toast.LENGTH_SHORT);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }

                }
            }
        });
    }

    /**
     * Builds an upload key from the current time down to milliseconds plus the digits of
     * Math.random(), cut to 20 characters. SS prints at least two digits, so a millisecond value
     * of 345 gives a 17-digit stamp. A random value of 0.8123… then adds 08123… once the dot is
     * removed, and the cut keeps the stamp plus 081.
     */
    private String getNowTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSS"); // 设置时间格式
        String dateString = sdf.format(new Date(System.currentTimeMillis()));
        dateString = (dateString + Math.random()).replace(".", ""); // 构造文件名称
        return dateString.substring(0, 20);// 时间后面拼接随机数，避免文件名重复
    }

    /**
     * Public View-taking handler with the same effect as the title bar back button.
     */
    public void clickLeft(View view) {
        this.finish();
    }

    /**
     * 意见反馈
     */
    public void Submit(View view) {

    }

    private void gettoken() {

    }

    private PopupWindow mPopWindowszp;
    /**
     * The current picks, replaced wholesale by each picker result and passed back to the picker,
     * so earlier choices stay selected. Its size sets the grid count, the add tile position and
     * the number of uploads to wait for.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private Fatie sqvipsss = new Fatie();
    /**
     * Public URLs of finished uploads, in completion order; when its size reaches
     * selectList.size(), the final submit fires.
     */
    private ArrayList<String> imgName = new ArrayList<>();
    /**
     * One upload manager, shared by all image uploads.
     */
    private UploadManager uploadManager = new UploadManager(CommonUtils.uploadConfiguration());
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity.
     * Message 1 is the only one acted on; onCreate sends it, and so does each picker result.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (myAdapter == null) {
                    myAdapter = new MyAdapter();
                    mGridview.setAdapter(myAdapter);
               }   else {
                    myAdapter.notifyDataSetChanged();
                }

            }
        }
    };

    /**
     * Grid adapter that shows the selected images, followed by an add tile at index
     * selectList.size() while fewer than three are chosen.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {//返回条目数，最多3个
            // No images gives 1 cell, two images give 3 (two pictures plus the add tile), and
            // three images give 3 cells with no add tile.
            if (selectList.size() < 3) {
                return selectList.size() + 1;
            } else {
                return 3;
            }
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Both layouts share one view type, so the root's tag records which one was inflated:
            // 0 for the add layout, 1 for the image layout.
            if (convertView == null) {
                if (position == selectList.size()) {
                    convertView = View.inflate(Shequyijianfankui.this, R.layout.publish_picture_item_add, null);
                    convertView.setTag(0);
                } else {
                    convertView = View.inflate(Shequyijianfankui.this, R.layout.publish_picture_item, null);
                    convertView.setTag(1);
                }
            } else {
                // A recycled view whose layout does not suit this position is replaced by a fresh
                // inflation. Both checks run, but at most one can apply, since the position either
                // equals the list size or not.
                int tag = Integer.valueOf(convertView.getTag().toString()).intValue();
                if (position == selectList.size() && tag != 0) {
                    convertView = View.inflate(Shequyijianfankui.this, R.layout.publish_picture_item_add, null);
                    convertView.setTag(0);
                } if (position != selectList.size() && tag != 1) {
                    convertView = View.inflate(Shequyijianfankui.this, R.layout.publish_picture_item, null);
                    convertView.setTag(1);
                }
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.publish_message_image);
            // Cells are square, one third of the screen width minus ViewUtils.dp2px of 60. If that
            // returns 180 on a 1080px-wide screen, 900px remain and each cell is 300px.
            float width = (ViewUtils.getScreenWidth(Shequyijianfankui.this) - ViewUtils.dp2px(Shequyijianfankui.this, 60));
            float item2ImageWidth = width / 3;
            imageView.setLayoutParams(new RelativeLayout.LayoutParams((int) item2ImageWidth, (int) item2ImageWidth));

            // Only image cells load a picture, and isFinishing keeps Glide from starting a load
            // for a closing activity. Image views get tag position + 1, so their tags run from 1
            // to 3.
            if (position != selectList.size() && !isFinishing()) {
                Glide.with(Shequyijianfankui.this).load(selectList.get(position).getPath()).into(imageView);
                imageView.setTag(Integer.valueOf(position + 1));
            }
            return convertView;
        }
    }

    private void initView() {
    }


    /**
     * Hides the keyboard, then branches on the clicked view's tag. A tag of 0 opens the
     * camera-or-gallery popup unless three images are already chosen; any other tag goes straight
     * to the gallery with the current picks preselected.
     */
    public void clickTab(View view) {
        CommonUtils.hindKey(this, view);
        if (Integer.valueOf(view.getTag().toString()).intValue() == 0) {
            if (selectList.size() < 3) {
                showPopupWindowzp();
            } else {
                MyToast.show(this, "最多只能上传3张图片", Toast.LENGTH_SHORT);
            }
        } else {
            // Request code 188 is the one onActivityResult checks for.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                    .maxSelectNum(3)
                    .isCamera(true)
                    .previewEggs(true)
                    .selectionMedia(selectList)// 是否传入已选图片
                    .forResult(188);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves selectList unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                // Refreshes the grid through the handler, which also creates the adapter if none
                // exists yet.
                handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Builds a full-screen focusable popup with cancel, camera and gallery entries. Every entry
     * dismisses it; the camera and gallery entries first launch the picker with request code 188
     * and a maximum of three images.
     */
    private void showPopupWindowzp() {
        View contentView = LayoutInflater.from(Shequyijianfankui.this).inflate(R.layout.poptp, null);
        mPopWindowszp = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tv_quxiao = (TextView) contentView.findViewById(R.id.tv_quxiao);
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindowszp.dismiss();
            }
        });
        TextView tv_pz = (TextView) contentView.findViewById(R.id.tv_pz);

        tv_pz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelector.create(Shequyijianfankui.this)
                        .openCamera(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                        .maxSelectNum(3)
                        .selectionMedia(selectList)
                        .forResult(188);
                mPopWindowszp.dismiss();
            }
        });
        TextView tv_xc = (TextView) contentView.findViewById(R.id.tv_xc);
        tv_xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelector.create(Shequyijianfankui.this)
                        .openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                        .maxSelectNum(3)
                        .isCamera(true)
                        .previewEggs(true)
                        .selectionMedia(selectList)// 是否传入已选图片
                        .forResult(188);
                mPopWindowszp.dismiss();
            }
        });
        View rootView = LayoutInflater.from(Shequyijianfankui.this).inflate(
                R.layout.shequyijianfankui, null);

        // Shown at the bottom with no offset; since it is MATCH_PARENT both ways, it covers the
        // screen.
        mPopWindowszp.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Latest upload token, written by each token response just before its upload starts.
     */
    private String token = "";
    private List<String> imageToSeeList = new ArrayList<>();
    /**
     * 七牛云上传回调
     */

    private class upCompletionHandler implements UpCompletionHandler {
        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {
            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
            // Only status 200 counts as success; any other status hides the loader and reports
            // failure without submitting.
            if (info.statusCode == 200) {

                // The stored URL is BASE_URL followed by files/ and the upload key.
                imgName.add(BuildConfig.BASE_URL + "files/" + key);

                // Passes only for the upload whose success brings the count up to the number of
                // selected images; earlier successes just add their URL.
                if (imgName.size() == selectList.size()) {
                    String image_url = "";
                    // Puts a comma after each URL, the last one included: uploads a and b give
                    // "a,b,".
                    for (int i = 0; i < imgName.size(); i++) {
                        image_url += imgName.get(i) + ",";
                    }

                    if (image_url.length() > 0) {
                        // Same request and reply handling as the no-image submit, but with the
                        // joined URLs as imgs.
                        OkHttpUtils.post()
                                .url(ApiManager.UserOpinion)
                                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                                .addParams("message", et_neirong.getText().toString())
                                .addParams("imgs", image_url)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        multipleStatusView.hideLoading();
                                        MyToast.show(Shequyijianfankui.this, e.getMessage(), Toast.LENGTH_SHORT);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        LogUtils.i(response);
                                        multipleStatusView.hideLoading();
                                        BaseData baseData;
                                        try {
                                            baseData = GsonUtils.fromJson(response, BaseData.class);
                                        } catch (RuntimeException e) {
                                            baseData = null;
                                        }
                                        if (baseData == null) {
                                            MyToast.show(Shequyijianfankui.this, "数据解析错误", Toast.LENGTH_SHORT);
                                            return;
                                        }
                                        try {
                                            if (baseData.getStatus().equals("200")) {
                                                MyToast.show(Shequyijianfankui.this, "反馈成功", Toast.LENGTH_SHORT);
                                                finish();
                                            } else {
                                                JSONObject jsonObject = new JSONObject(response);
                                                String data = jsonObject.getString("information");
                                                MyToast.show(Shequyijianfankui.this, data, Toast.LENGTH_SHORT);
                                            }
                                        } catch (JSONException e) {
                                            multipleStatusView.hideLoading();
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                }


            } else {
                multipleStatusView.hideLoading();
                MyToast.show(Shequyijianfankui.this, "图片上传失败", Toast.LENGTH_SHORT);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
