/*
 * Collects a feedback text and up to three pictures, then posts them to the user-opinion endpoint.
 * Submission is driven by the title bar's right button. With no pictures, it posts the text at
 * once. Otherwise each picture fetches an upload token over HTTP and is sent to Qiniu under a
 * time-based key, and the completion handler collects the resulting URLs in imgName until their
 * count equals selectList's size, then posts the text with the comma-joined URLs. Pictures are
 * picked through clickTab, a bottom popup and PictureSelector, whose result for request code 188
 * replaces selectList and asks the handler to refresh the grid adapter.
 */
package com.braberel.njk.view.mexiangguan;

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
import shared.app.core.util.GlideEngine;
import shared.kit.base.ui.view.util.ViewUtils;
import com.braberel.njk.BuildConfig;

/**
 * 意见反馈
 */

public class Meszyjfk extends BaseActivity {

    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;

    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    @BindView(R.id.tv_public_titlebar_right)
    TextView tv_public_titlebar_right;

    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout ll_public_titlebar_right;


    @BindView(R.id.et_neirong)
    EditText et_neirong;
    @BindView(R.id.tv_xian)
    TextView tv_xian;

    private String sheng = "";
    private String shi = "";
    private String xian = "";

    /**
     * Not bound by ButterKnife; initTitleBar looks it up with findViewById, which must happen
     * before the handler's first message attaches the adapter.
     */
    private NoScrollGridView mGridview;
    private PopupWindow mPopWindowszp;
    /**
     * Current picked media. It is replaced as a whole in onActivityResult and handed back to the
     * picker as the preselection. Its size sets both the adapter's item count and the point at
     * which the upload path submits.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private MyAdapter myAdapter;
    private Fatie sqvipsss = new Fatie();
    /**
     * Public URLs of pictures already uploaded for the current submit, appended in the order the
     * uploads complete. It is cleared at the start of each submit with pictures, so results from
     * an earlier attempt do not count toward the size check in upCompletionHandler.
     */
    private ArrayList<String> imgName = new ArrayList<>();
    /**
     * A single upload manager built from CommonUtils.uploadConfiguration() and reused for every
     * picture upload.
     */
    private UploadManager uploadManager = new UploadManager(CommonUtils.uploadConfiguration());

    /**
     * Created during activity construction, so its messages are handled on the main thread. That
     * lets the adapter be created and notified from code that runs after picker results arrive.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The first message, sent from onCreate, creates the adapter and attaches it,
                    // so the grid shows only the add tile. Later messages, from onActivityResult,
                    // only notify it that selectList changed.
                    if (myAdapter == null) {
                        myAdapter = new MyAdapter();
                        mGridview.setAdapter(myAdapter);
                    } else {
                        myAdapter.notifyDataSetChanged();
                    }
                    break;

                default:
                    break;
            }
        }
    };
    private AlertView alertView;
    private String goodid;
    private String SEEK;
    private int code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shequyijianfankui);
        // Must run before any bound field is touched; initStatusBar, initTitleBar and the
        // listeners below all read fields that ButterKnife fills here.
        ButterKnife.bind(this);
        initStatusBar(mStatusBar);
        tv_xian.setVisibility(View.GONE);
        initTitleBar();
        initView();
        // Posting a message instead of building the adapter directly defers that work until after
        // onCreate returns. By then mGridview has been found in initTitleBar.
        handler.sendEmptyMessage(1);
    }

    private void initTitleBar() {
        mGridview = (NoScrollGridView) findViewById(R.id.mGridview);
        tvPublicTitlebarCenter.setText("意见反馈");
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_public_titlebar_right.setVisibility(View.VISIBLE);
        tv_public_titlebar_right.setText("提交");
        tv_public_titlebar_right.setTextColor(Color.parseColor("#4ab887"));
        // The right title-bar button is the submit action. It chooses between the direct post and
        // the upload-first path based on whether any pictures are selected.
        ll_public_titlebar_right.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // Only an empty field is rejected; text made of
                                                            // spaces passes this check and is sent as is.
                                                            if (et_neirong.getText().toString().isEmpty()) {
                                                                MyToast.show(getApplicationContext(), "请输入反馈内容", Toast.LENGTH_SHORT);
                                                            } else {
                                                                // With pictures, nothing is posted here; the final
                                                                // post happens in upCompletionHandler once every
                                                                // picture has uploaded successfully.
                                                                if (selectList.size() > 0) {
                                                                    imgName.clear();
                                                                    // One token request is started per picture without
                                                                    // waiting, so the requests and uploads run
                                                                    // concurrently and may complete in any order. No
                                                                    // loading view is shown until the final post.
                                                                    for (int i = 0; i < selectList.size(); i++) {

                                                                        // The path is copied into a final local so the
                                                                        // asynchronous token callback uploads the picture
                                                                        // from this iteration.
                                                                        final String lujing = selectList.get(i).getPath();
                                                                        OkHttpUtils.post().url(BuildConfig.BASE_URL + "new_NJK/qiniu/getToken").build().execute(new StringCallback() {
                                                                            @Override
                                                                            public void onError(Call call, Exception e, int id) {
                                                                                // A failed token request only shows the error. That
                                                                                // picture is never uploaded, so imgName cannot reach
                                                                                // selectList's size and the feedback is not posted.
                                                                                MyToast.show(Meszyjfk.this, e.getMessage(), Toast.LENGTH_SHORT);
                                                                            }

                                                                            @Override
                                                                            public void onResponse(String response, int id) {
                                                                                LogUtils.i(response);
                                                                                JSONObject object = null;
                                                                                try {
                                                                                    object = new JSONObject(response);
                                                                                    // Stored in the shared token field, which each token
                                                                                    // response overwrites; the value is also passed
                                                                                    // straight into this upload call.
                                                                                    token = object.getJSONObject("data").getString("token");
                                                                                    // The remote key is getNowTime() plus ".png"
                                                                                    // whatever the picture's real format.
                                                                                    // upCompletionHandler turns this key into the public
                                                                                    // URL that gets submitted.
                                                                                    uploadManager.put(new File(lujing), getNowTime() + ".png", token,
                                                                                            new upCompletionHandler(), null);
                                                                                } catch (JSONException e) {
                                                                                    e.printStackTrace();
                                                                                    // A response without data.token lands here. Like a
                                                                                    // request error, it stops the count from reaching
                                                                                    // the total, so no post follows.
                                                                                    MyToast.show(Meszyjfk.this, "图片上传失败", Toast.LENGTH_SHORT);
                                                                                }
                                                                            }
                                                                        });

                                                                    }
                                                                } else {

                                                                    // The path with no pictures posts immediately with
                                                                    // an empty imgs parameter and shows the loading view
                                                                    // until a callback hides it.
                                                                    multipleStatusView.showLoading();
                                                                    OkHttpUtils
                                                                            .post()
                                                                            .url(ApiManager.UserOpinion)
                                                                            .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                                                                            .addParams("message", et_neirong.getText().toString())
                                                                            .addParams("imgs", "")
                                                                            .build()
                                                                            .execute(new StringCallback() {
                                                                                @Override
                                                                                public void onError(Call call,
                                                                                                    Exception e, int id) {
                                                                                    multipleStatusView.hideLoading();
                                                                                    MyToast.show(Meszyjfk.this, e.getMessage(), Toast.LENGTH_SHORT);
                                                                                }

                                                                                @Override
                                                                                public void onResponse(String response,
                                                                                                       int id) {
                                                                                    LogUtils.i(response);
                                                                                    multipleStatusView.hideLoading();
                                                                                    BaseData baseBeanBase = GsonUtils
                                                                                            .fromJson(response, BaseData.class);
                                                                                    // GsonUtils returning null is treated as an
                                                                                    // unparsable reply, and the activity stays open.
                                                                                    if (baseBeanBase == null) {
                                                                                        MyToast.show(Meszyjfk.this, "数据解析错误", Toast.LENGTH_SHORT);
                                                                                        return;
                                                                                    }
                                                                                    try {
                                                                                        // Status is compared as the string "200". Any other
                                                                                        // value leaves the activity open and shows the
                                                                                        // server's message.
                                                                                        if (baseBeanBase.getStatus().equals("200")) {
                                                                                            MyToast.show(Meszyjfk.this, "反馈成功", Toast.LENGTH_SHORT);
                                                                                            // Posts an empty string under the tag "gengxin" on
                                                                                            // the default EventBus so tagged subscribers can
                                                                                            // react. Only this no-picture path posts it; the
                                                                                            // upload path finishes without it.
                                                                                            EventBus.getDefault().post("", "gengxin");
                                                                                            finish();
                                                                                        } else {
                                                                                            // The failure text is read from the raw JSON's
                                                                                            // "information" field. If that field is missing, the
                                                                                            // JSONException below is only printed and no toast
                                                                                            // appears.
                                                                                            MyToast.show(Meszyjfk.this, new JSONObject(response)
                                                                                                    .getString("information"), Toast.LENGTH_SHORT);
                                                                                        }
                                                                                    } catch (JSONException e) {
                                                                                        e.printStackTrace();
                                                                                    }
                                                                                }
                                                                            });
                                                                }
                                                            }
                                                        }
                                                    }

        );
    }

    /**
     * Builds a 20-character name for an upload key. The pattern gives 14 date-time digits plus
     * milliseconds padded to at least two digits. The random double's text is appended and all
     * dots are removed, then the string is cut to 20 characters. For example, 16 time digits
     * followed by "0.5173…" become 16 digits plus "0517".
     */
    private String getNowTime() {

        //根据UNIX计算现在时间
        Date now = new Date(System.currentTimeMillis());
        //格式化时间，年月日时分秒毫秒
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSS");
        String time = formatter.format(now);
        //获取随机数
        double random = Math.random();
        time = time + random;
        time = time.replace(".", "");
        //保留20位数
        time = time.substring(0, 20);
        return time;
    }

    /**
     * Finishes the activity, the same effect as the title-bar left listener set in initTitleBar.
     */
    public void clickLeft(View v) {
        finish();
    }

    private List<String> imageToSeeList = new ArrayList<String>();

    private void initView() {


    }

    public void Submit(View view){


    }

    // 弹出图片上传类型选择框
    private void showPopupWindowzp() {
        // 一个自定义的布局, 作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.poptp, null);
        // Full-screen and focusable, so the popup takes touches until one of its three actions
        // dismisses it.
        mPopWindowszp = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView submit =  contentView.findViewById(R.id.tv_quxiao);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindowszp.dismiss();
            }
        });
        TextView tv_pz = (TextView) contentView.findViewById(R.id.tv_pz);
        tv_pz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the camera with the current selection passed as preselection and a limit
                // of three. The result comes back to onActivityResult under request code 188.
                PictureSelector.create(Meszyjfk.this).openCamera(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE).compress(true).maxSelectNum(3).selectionMedia(selectList).forResult(188);
                mPopWindowszp.dismiss();
            }
        });

        TextView tv_xc = (TextView) contentView.findViewById(R.id.tv_xc);
        tv_xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery variant adds a camera tile and preview, again limited to three with
                // the current selection preselected, and uses the same request code 188.
                PictureSelector.create(Meszyjfk.this).openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE).compress(true).maxSelectNum(3).isCamera(true).previewEggs(true).selectionMedia(selectList).forResult(188);
                mPopWindowszp.dismiss();
            }
        });
        View rootView = getWindow().getDecorView();
        // The window's decor view serves only as the anchor; the popup sits at the bottom
        // edge.
        mPopWindowszp.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * The clicked view's tag must hold an integer string, or Integer.valueOf throws. The view is
     * passed to CommonUtils.hindKey before the tag is read.
     */
    public void clickTab(View v) {
        CommonUtils.hindKey(this, v);
        int tab = Integer.valueOf(v.getTag().toString());
        // Tag 0 offers the camera/gallery popup only while fewer than three pictures are selected.
        // Any other tag opens the gallery directly, with no count check because the picker's own
        // limit of three applies.
        switch (tab) {
            case 0:
                if (selectList.size() < 3) {
                    showPopupWindowzp();
                } else {
                    MyToast.show(this, "最多只能上传3张图片", Toast.LENGTH_SHORT);
                }
                break;
            default:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                        .compress(true)
                        .maxSelectNum(3)
                        .isCamera(true)
                        .previewEggs(true)
                        .selectionMedia(selectList)
                        .forResult(188);
                break;
        }

    }

    /**
     * Shared upload token, written by each token response in the submit listener.
     */
    private String token = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result is handled; a cancelled picker leaves selectList and the grid
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:

                    // Replaces the list rather than appending to it. The picker was given
                    // selectList as its preselection, and the handler message then refreshes the
                    // grid from the new list.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    handler.sendEmptyMessage(1);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Grid adapter over selectList. Each picked picture gets a tile, followed by one trailing add
     * tile while fewer than three are picked.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Examples: 0 picked gives 1 item (the add tile); 2 picked gives 3 (two pictures and
            // the add tile); 3 picked gives 3 with no add tile.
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
            // View kind is kept in the root view's tag: 0 for the add tile and 1 for a picture. A
            // recycled view whose tag does not match the kind this position needs is inflated
            // afresh instead of reused.
            if (convertView == null) {
                // The position just past the last picture is the add tile.
                if (position == selectList.size()) {
                    convertView = View.inflate(Meszyjfk.this,
                            R.layout.publish_picture_item_add, null);
                    convertView.setTag(0);
                } else {
                    convertView = View.inflate(Meszyjfk.this,
                            R.layout.publish_picture_item, null);
                    convertView.setTag(1);
                }
            } else {
                int tag = Integer.valueOf(convertView.getTag().toString());
                if (position == selectList.size() && tag != 0) {
                    convertView = View.inflate(Meszyjfk.this,
                            R.layout.publish_picture_item_add, null);
                    convertView.setTag(0);
                }
                if (position != selectList.size() && tag != 1) {
                    convertView = View.inflate(Meszyjfk.this,
                            R.layout.publish_picture_item, null);
                    convertView.setTag(1);
                }
            }
            ImageView imageView = convertView
                    .findViewById(R.id.publish_message_image);
            // Three tiles share the screen width minus 60dp. For example, a 1080px-wide screen at
            // density 3 gives (1080 − 180) / 3 = 300px square tiles.
            float width = (ViewUtils.getScreenWidth(Meszyjfk.this)
                    - ViewUtils.dp2px(Meszyjfk.this, 60)) / 3.0F;
            imageView.setLayoutParams(new RelativeLayout.LayoutParams((int) width,
                    (int) width));

            if (position != selectList.size()) {
                // Glide is skipped once the activity is finishing, so no image load starts for a
                // closing screen.
                if (!Meszyjfk.this.isFinishing()) {
                    Glide.with(Meszyjfk.this)
                            .load(selectList.get(position).getPath())
                            .into(imageView);
                    // The image view's tag holds the one-based picture index, which differs from
                    // the root view's kind tag.
                    imageView.setTag(position + 1);
                }
            }
            return convertView;
        }

    }

    /**
     * Receives each Qiniu upload result. The callback whose success brings imgName's size up to
     * selectList's size performs the single final post.
     */
    private class upCompletionHandler implements UpCompletionHandler {
        @Override
        public void complete(String key, ResponseInfo info, JSONObject res) {
            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
            // Only status 200 counts as success; its key is turned into the public URL BASE_URL +
            // "files/" + key.
            if (info.statusCode == 200) {
                imgName.add(BuildConfig.BASE_URL + "files/" + key);
                // With three pictures, the first two successes only append, and the third makes
                // the sizes equal and triggers the post. A failed upload keeps the count short, so
                // nothing is posted.
                if (imgName.size() == selectList.size()) {
                    String img = "";
                    for (int i = 0; i < imgName.size(); i++) {
                        // URLs are joined with a trailing comma each, so two uploads give
                        // "u1,u2,".
                        img = img + imgName.get(i) + ",";
                    }
                    if (img.length() > 0) {
                        multipleStatusView.showLoading();
                        OkHttpUtils
                                .post()
                                .url(ApiManager.UserOpinion)
                                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                                .addParams("message", et_neirong.getText().toString())
                                .addParams("imgs", img)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        multipleStatusView.hideLoading();
                                        MyToast.show(Meszyjfk.this, e.getMessage(), Toast.LENGTH_SHORT);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        LogUtils.i(response);
                                        multipleStatusView.hideLoading();
                                        BaseData baseBeanBase = GsonUtils
                                                .fromJson(response, BaseData.class);
                                        if (baseBeanBase == null) {
                                            MyToast.show(Meszyjfk.this, "数据解析错误", Toast.LENGTH_SHORT);
                                            return;
                                        }
                                        try {
                                            // On success it shows a toast and closes, without
                                            // posting the "gengxin" EventBus event that the
                                            // no-picture path sends.
                                            if (baseBeanBase.getStatus().equals("200")) {
                                                MyToast.show(Meszyjfk.this, "反馈成功", Toast.LENGTH_SHORT);
                                                finish();
                                            } else {
                                                MyToast.show(Meszyjfk.this, new JSONObject(response)
                                                        .getString("information"), Toast.LENGTH_SHORT);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                }
            } else {
                // A failed upload only shows a toast; the pictures that did succeed stay in
                // imgName until the next submit clears the list.
                MyToast.show(Meszyjfk.this, "图片上传失败", Toast.LENGTH_SHORT);
            }
        }
    }

}
