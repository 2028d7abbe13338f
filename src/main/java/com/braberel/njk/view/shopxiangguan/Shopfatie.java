/*
 * Runs a screen where the user writes a title and body for a post about one goods item, attaches
 * up to nine images, and submits it as JSON to ApiManager.SaveResearch. Image picks come back
 * through onActivityResult with request code 188 and replace selectList; a handler message then
 * rebuilds or refreshes the grid adapter, which shows the chosen pictures plus an add tile. With
 * no images, submit posts the Fatie bean at once. With images, each file first fetches an upload
 * token, is uploaded, and upCompletionHandler collects the resulting URLs, posting only once their
 * count matches the selection. The publish button stays disabled while a submission is in flight;
 * success posts EventBus refresh tags and closes the screen.
 */
package com.braberel.njk.view.shopxiangguan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import shared.kit.base.ui.view.util.ViewUtils;
import com.braberel.njk.BuildConfig;
import shared.app.core.util.GlideEngine;

/**
 * 发布帖子
 */
public class Shopfatie extends BaseActivity {


    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tv_public_titlebar_right;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout ll_public_titlebar_right;
    @BindView(R.id.et_biaoti)
    EditText et_biaoti;
    @BindView(R.id.et_neirong)
    EditText et_neirong;
    private String sheng = "", shi = "", xian = "";
    private NoScrollGridView mGridview;
    private PopupWindow mPopWindowszp;
    private AlertView alertView;
    /**
     * Images currently chosen in the picker. Each picker result replaces the whole list, and the
     * adapter, the nine-image limit and the upload loop all read it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    //发帖
    private Fatie sqvipsss = new Fatie();
    private MyAdapter myAdapter;
    /**
     * Uploaded image URLs for the current submission. Their count reaching selectList.size() is
     * the signal that every upload finished and the post can be sent.
     */
    private ArrayList<String> imgName = new ArrayList<>();
    private String SEEK;
    private int code;
    /**
     * One upload manager, built from CommonUtils' configuration, serves every image upload started
     * from this screen.
     */
    private UploadManager uploadManager = new UploadManager(CommonUtils.uploadConfiguration());
    /**
     * Message 1 builds the grid adapter on first use and only refreshes it afterwards. Both
     * onCreate and onActivityResult send it, so the grid always reflects the current selectList.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (myAdapter == null) {
                    myAdapter = new MyAdapter();
                    mGridview.setAdapter(myAdapter);
                } else {
                    myAdapter.notifyDataSetChanged();
                }
            }
        }
    };
    /**
     * Overwritten by each token response and passed straight into that response's upload.
     */
    private String token = "";
    //商品id
    private String goodid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopfatieactivity);
        ButterKnife.bind(this);
        initStatusBar(mStatusBar);
        // Read once here and copied into the bean on both submit paths as the product id.
        goodid = getIntent().getStringExtra("goods_id");
        initTitleBar();
        // Builds the adapter right away, so the empty grid already shows the single add tile
        // (getCount is 0 + 1).
        handler.sendEmptyMessage(1);
    }

    private void initTitleBar() {
        mGridview = (NoScrollGridView) findViewById(R.id.mGridview);
        tvPublicTitlebarCenter.setText("发布帖子");
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        llPublicTitlebarLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_public_titlebar_right.setVisibility(View.VISIBLE);
        tv_public_titlebar_right.setText("发布");
        tv_public_titlebar_right.setTextColor(Color.parseColor("#4ab887"));
        ll_public_titlebar_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Title, then content, must be non-empty. The check uses the raw text, while the
                // trimmed text is what gets sent.
                if (et_biaoti.getText().toString().isEmpty()) {
                    Toast toast = Toast.makeText(getApplicationContext(), "请输入标题", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                if (et_neirong.getText().toString().isEmpty()) {
                    Toast toast = Toast.makeText(getApplicationContext(), "请输入内容", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                // Disabled before any request starts, so another tap cannot begin a second
                // submission; each error or response path below re-enables it.
                ll_public_titlebar_right.setEnabled(false);
                if (selectList.size() > 0) {
                    multipleStatusView.showLoading();
                    // Reset so that a second submission counts its uploads from zero and does not
                    // reuse earlier URLs.
                    imgName.clear();
                    for (int i = 0; i < selectList.size(); i++) {
                        // Prefers the compressed file the picker produced and falls back to the
                        // original path when compression left none.
                        String lujing = selectList.get(i).getCompressPath();
                        if (TextUtils.isEmpty(lujing)) {
                            lujing = selectList.get(i).getPath();
                        }
                        // A final copy is needed because the anonymous callback below captures it;
                        // each iteration's callback uploads its own file.
                        final String finalLujing = lujing;
                        // One token request per image. The requests run concurrently, and each
                        // response starts the upload of the file captured for that iteration.
                        OkHttpUtils.post().url(BuildConfig.BASE_URL + "new_NJK/qiniu/getToken").build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                multipleStatusView.hideLoading();
                                ll_public_titlebar_right.setEnabled(true);
                                MyToast.show(Shopfatie.this, e.getMessage(), Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject jsonobject = new JSONObject(response);
                                    token = jsonobject.getJSONObject("data").getString("token");
                                    // The storage key is a 20-character time-based name plus
                                    // ".png". The completion handler turns that key into the
                                    // public URL.
                                    uploadManager.put(new File(finalLujing), getNowTime() + ".png", token, new upCompletionHandler(), null);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ll_public_titlebar_right.setEnabled(true);
                                }
                            }
                        });
                    }
                } else {
                    // No images were chosen, so the post goes out at once without an img value.
                    multipleStatusView.showLoading();
                    //发帖
                    sqvipsss.setUserId(SharedPreferencesUtil.getUserId(getApplicationContext()));
                    sqvipsss.setProductId(goodid);
                    sqvipsss.setShowSmallStatus("1");
                    sqvipsss.setSubject(et_biaoti.getText().toString().trim());
                    sqvipsss.setContent(et_neirong.getText().toString().trim());
                    // The bean is serialized with Gson and sent as the raw JSON request body.
                    String picsqvip = new Gson().toJson(sqvipsss);
                    LogUtils.i(picsqvip);
                    ll_public_titlebar_right.setEnabled(false);
                    OkHttpUtils.postString()
                            .url(ApiManager.SaveResearch)
                            .content(picsqvip)
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    multipleStatusView.hideLoading();
                                    ll_public_titlebar_right.setEnabled(true);
                                    MyToast.show(Shopfatie.this, e.getMessage(), Toast.LENGTH_SHORT);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    LogUtils.i(response);
                                    // Hidden before parsing, so the loading view clears on every
                                    // response outcome.
                                    multipleStatusView.hideLoading();
                                    // GsonUtils returning null is treated as unparseable input,
                                    // and the button is enabled again on that path.
                                    BaseData data = GsonUtils.fromJson(response, BaseData.class);
                                    if (data == null) {
                                        ll_public_titlebar_right.setEnabled(true);
                                        MyToast.show(Shopfatie.this, "数据解析错误", Toast.LENGTH_SHORT);
                                        return;
                                    }
                                    try {
                                        // The status is compared as the string "200". On success,
                                        // three EventBus tags with an empty payload let
                                        // subscribers elsewhere refresh before this screen
                                        // finishes.
                                        if (data.getStatus().equals("200")) {
                                            LogUtils.i("走过这");
                                            EventBus.getDefault().post("", "gengxintiwen");
                                            MyToast.show(Shopfatie.this, "发布成功", Toast.LENGTH_SHORT);
                                            EventBus.getDefault().post("", "gengxinyjs");
                                            EventBus.getDefault().post("", "gerenxx");
                                            ll_public_titlebar_right.setEnabled(true);
                                            finish();

                                        } else {
                                            ll_public_titlebar_right.setEnabled(true);
                                            // The error text is read from the "information" field
                                            // of the raw response. If that field is absent, a
                                            // JSONException is thrown and handled below as a parse
                                            // error.
                                            MyToast.show(Shopfatie.this, new JSONObject(response).getString("information"), Toast.LENGTH_SHORT);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        ll_public_titlebar_right.setEnabled(true);
                                        MyToast.show(Shopfatie.this, "数据解析错误", Toast.LENGTH_SHORT);
                                    }
                                }
                            });
                }


            }
        });
    }

    /**
     * Builds an upload key from the time pattern yyyyMMddHHmmssSS. That stamp is 16 characters, or
     * 17 when the milliseconds reach 100, because SS only pads to two digits. Math.random()'s text
     * is appended, the dots are removed, and the result is cut to 20 characters. Example: at 7 ms
     * the stamp ends in "07" and is 16 long, so the first four characters of the random part, say
     * "0482" from 0.4821…, complete the key.
     */
    private String getNowTime() {
        Date dt = new Date(System.currentTimeMillis());
        SimpleDateFormat matter1 = new SimpleDateFormat("yyyyMMddHHmmssSS");
        String transDate = matter1.format(dt) + Math.random();
        transDate = transDate.replace(".", "");
        transDate = transDate.substring(0, 20);
        return transDate;
    }

    /**
     * Closes the screen the same way the title bar's left area does.
     */
    public void clickLeft(View view) {
        finish();
    }

    /**
     * A new instance is passed with each upload, and complete runs once for each finished upload.
     */
    private class upCompletionHandler implements UpCompletionHandler {
        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {
            //response包含hash、key等信息，具体字段取决于上传策略的设置
            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
            // On a successful upload the key becomes BASE_URL + "files/" + key. URLs are appended
            // in the order the uploads finish, not the order the images were selected.
            if (info.statusCode == 200) {
                multipleStatusView.showLoading();
                imgName.add(BuildConfig.BASE_URL + "files/" + key);
                // Only the upload whose completion brings the count up to the selection size sends
                // the post. Example: with three images, the first two completions just append
                // their URLs and the third one posts.
                if (imgName.size() == selectList.size()) {
                    String img = "";
                    for (int i = 0; i < imgName.size(); i++) {
                        img = img + imgName.get(i) + ",";
                    }
                    sqvipsss.setUserId(SharedPreferencesUtil.getUserId(getApplicationContext()));
                    // Drops the trailing comma from the joined list. Example: keys a.png and b.png
                    // give "…files/a.png,…files/b.png". The string is never empty here, because at
                    // least one URL exists.
                    sqvipsss.setImg(img.substring(0, img.length() - 1));
                    sqvipsss.setProductId(goodid);
                    sqvipsss.setShowSmallStatus("1");
                    sqvipsss.setSubject(et_biaoti.getText().toString().trim());
                    sqvipsss.setContent(et_neirong.getText().toString().trim());
                    String picsqvip = new Gson().toJson(sqvipsss);
                    LogUtils.i(picsqvip);
                    if (picsqvip.length() > 0) {
                        OkHttpUtils.postString()
                                .url(ApiManager.SaveResearch)
                                .content(picsqvip)
                                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        multipleStatusView.hideLoading();
                                        ll_public_titlebar_right.setEnabled(true);
                                        MyToast.show(Shopfatie.this, e.getMessage(), Toast.LENGTH_SHORT);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        LogUtils.i(response);
                                        multipleStatusView.hideLoading();
                                        BaseData data = GsonUtils.fromJson(response, BaseData.class);
                                        if (data == null) {
                                            ll_public_titlebar_right.setEnabled(true);
                                            MyToast.show(Shopfatie.this, "数据解析错误", Toast.LENGTH_SHORT);
                                            return;
                                        }
                                        try {
                                            if (data.getStatus().equals("200")) {
                                                // Same success handling as the no-image path, plus
                                                // an extra "gengxintiwen" post.
                                                EventBus.getDefault().post("", "gengxintiwen");
                                                MyToast.show(Shopfatie.this, "发布成功", Toast.LENGTH_SHORT);
                                                EventBus.getDefault().post("", "gengxinyjs");
                                                EventBus.getDefault().post("", "gengxintiwen");
                                                EventBus.getDefault().post("", "gerenxx");
                                                ll_public_titlebar_right.setEnabled(true);
                                                finish();

                                            } else {
                                                ll_public_titlebar_right.setEnabled(true);
                                                MyToast.show(Shopfatie.this, new JSONObject(response).getString("information"), Toast.LENGTH_SHORT);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            ll_public_titlebar_right.setEnabled(true);
                                            MyToast.show(Shopfatie.this, "数据解析错误", Toast.LENGTH_SHORT);
                                        }
                                    }
                                });
                    }
                }
            } else {
                // Any upload that does not return 200 clears the loading view, re-enables
                // publishing and reports the failure.
                multipleStatusView.hideLoading();
                ll_public_titlebar_right.setEnabled(true);
                MyToast.show(Shopfatie.this, "图片上传失败", Toast.LENGTH_SHORT);
            }
        }
    }

    private List<String> imageToSeeList = new ArrayList<>();

    /**
     * Opens a full-screen, focusable popup with cancel, camera and gallery options. Both pickers
     * use request code 188 and pass selectList as the preselection, so the picker's result becomes
     * the complete new list.
     */
    private void showPopupWindowzp() {

        View contentView = LayoutInflater.from(Shopfatie.this).inflate(R.layout.poptp, null);
        mPopWindowszp = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        //取消
        TextView tv_quxiao = (TextView) contentView.findViewById(R.id.tv_quxiao);
        tv_quxiao.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopWindowszp.dismiss();
            }
        });
        //拍照
        TextView tv_pz = (TextView) contentView.findViewById(R.id.tv_pz);
        tv_pz.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The camera capture also goes through the picker with compression on, so its
                // result still arrives through onActivityResult as a full list.
                PictureSelector.create(Shopfatie.this)
                        .openCamera(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                        .compress(true)// 是否压缩 true or false
                        .maxSelectNum(9)// 最大图片选择数量 int
                        .selectionMedia(selectList)// 是否传入已选图片
                        .forResult(188);
                mPopWindowszp.dismiss();
            }
        });
        //相册
        TextView tv_xc = (TextView) contentView.findViewById(R.id.tv_xc);
        tv_xc.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The gallery can also launch the camera and caps the total at nine, the same
                // limit the grid and clickTab enforce.
                PictureSelector.create(Shopfatie.this)
                        .openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(9)// 最大图片选择数量 int
                        .compress(true)// 是否压缩 true or false
                        .isCamera(true)// 是否显示拍照按钮 ture or false
                        .previewEggs(true)
                        .selectionMedia(selectList)// 是否传入已选图片
                        .forResult(188);

                mPopWindowszp.dismiss();
            }
        });

        View parent = LayoutInflater.from(Shopfatie.this).inflate(R.layout.shopfatieactivity, null);
        mPopWindowszp.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Grid adapter that shows one cell per selected image plus an add tile, capped at nine cells.
     * Example: three images give four cells, where position 3 is the add tile; nine images give
     * nine cells, so position 9, the add tile, is never requested.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return selectList.size() < 9 ? selectList.size() + 1 : 9;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // View tags mark the layout type: 0 means the add-tile layout and 1 means the picture
            // layout. A recycled view whose tag does not match what this position needs is
            // replaced by a fresh inflation.
            final int tag;
            if (convertView == null) {
                if (position == selectList.size()) {
                    convertView = View.inflate(Shopfatie.this, R.layout.publish_picture_item_add, null);
                    convertView.setTag(0);
                } else {
                    convertView = View.inflate(Shopfatie.this, R.layout.publish_picture_item, null);
                    convertView.setTag(1);
                }
            } else {
                tag = Integer.valueOf(convertView.getTag().toString());
                if (position == selectList.size() && tag != 0) {
                    convertView = View.inflate(Shopfatie.this, R.layout.publish_picture_item_add, null);
                    convertView.setTag(0);
                }
                if (position != selectList.size() && tag != 1) {
                    convertView = View.inflate(Shopfatie.this, R.layout.publish_picture_item, null);
                    convertView.setTag(1);
                }
            }
            // Both layouts must contain these two ids, because they are looked up no matter which
            // layout was inflated.
            ImageView iv_bg_img = (ImageView) convertView.findViewById(R.id.publish_message_image);
            ImageView rb_delete = (ImageView) convertView.findViewById(R.id.iv_picture_del);
            rb_delete.setVisibility(View.VISIBLE);
            if (position == selectList.size()) {
                rb_delete.setVisibility(View.GONE);
            }
            // Removes the image at this cell's position and redraws the grid. The add tile hides
            // the delete button, so only picture cells can trigger this.
            rb_delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectList.remove(position);
                    notifyDataSetChanged();
                }
            });
            //平分图片大小
            int size = (int) ((ViewUtils.getScreenWidth(Shopfatie.this) - ViewUtils.dp2px(Shopfatie.this, 60)) / 3.0f);
            // Three square cells share the screen width minus 60dp. Example: a 1080px-wide screen
            // at density 3 loses 180px, giving 300px squares.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            iv_bg_img.setLayoutParams(params);
            if (position != selectList.size()) {
                // Skips starting an image load while the activity is finishing.
                if (!isFinishing()) {
                    Glide.with(Shopfatie.this)
                            .load(selectList.get(position).getPath())
                            .into(iv_bg_img);
                    // Picture cells tag their image view with position + 1, which is never 0;
                    // clickTab treats only tag 0 as the add action.
                    iv_bg_img.setTag(position + 1);
                }
            }
            return convertView;
        }
    }

    //添加图片
    public void clickTab(View view) {
        // Hides the keyboard, then reads the tapped view's tag. Tag 0 opens the source popup while
        // fewer than nine images are chosen, and any other tag reopens the gallery with the
        // current selection.
        CommonUtils.hindKey(Shopfatie.this, view);
        Integer tag = Integer.valueOf(view.getTag().toString());
        if (tag == 0) {
            if (selectList.size() < 9) {
                showPopupWindowzp();
            } else {
                MyToast.show(Shopfatie.this, "最多只能上传9张图片", Toast.LENGTH_SHORT);
            }

        } else {
            PictureSelector.create(Shopfatie.this)
                    .openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                    .maxSelectNum(9)// 最大图片选择数量 int
                    .compress(true)// 是否压缩 true or false
                    .isCamera(true)// 是否显示拍照按钮

                    .previewEggs(true)
                    .selectionMedia(selectList)// 是否传入已选图片
                    .forResult(188);
        }
    }

    /**
     * Only a successful result for request 188 is handled. The returned list replaces selectList,
     * so images deselected in the picker disappear; a cancelled pick leaves the list as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    handler.sendEmptyMessage(1);
                    break;
            }
        }
    }
}
