/*
 * Collects a text and a picture choice, then publishes in two stages: the title bar's right button
 * checks the text, and with pictures chosen it runs uploadPictures, whose success path ends in
 * send; without pictures it calls send with an empty address string. The loading view shown on
 * that click stays up until whichever step ends the chain hides it, on success or failure.
 * selectList is the shared picture state: the picker's result replaces it, the grid adapter draws
 * it, a cell's delete button shrinks it and the upload reads it. Subclasses change the title and
 * emptyMessage and override send, keeping the picture flow.
 */
package com.braberel.njk.view.Shequxiangguan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.braberel.njk.BuildConfig;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.BaseData;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.view.NoScrollGridView;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import shared.kit.base.ui.view.util.ViewUtils;
import shared.app.core.util.GlideEngine;

/**
 * Asking a question: text plus up to 3 pictures. The pictures are uploaded to Qiniu first, then
 * the text and their addresses are posted to SaveAsk.
 */
public class Shequtiwen extends BaseActivity {
    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.tv_public_titlebar_center)
    protected TextView tvPublicTitlebarCenter;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.multipleStatusView)
    protected MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tv_public_titlebar_right;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout ll_public_titlebar_right;
    @BindView(R.id.et_neirong)
    protected EditText et_neirong;
    @BindView(R.id.tv_expert)
    TextView tv_expert;
    @BindView(R.id.tv_xian)
    TextView tv_xian;
    /**
     * Found by id after binding rather than bound; it is also the anchor the picture popup is
     * shown on.
     */
    private NoScrollGridView mGridview;
    private MyAdapter myAdapter;
    private PopupWindow mPopWindowszp;
    /**
     * The current picture choice, at most 3 as the picker is set up; each picker result replaces
     * it whole rather than adding to it, because the picker is handed this list as its
     * preselection.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Shown when the text is empty.
     */
    protected String emptyMessage = "请输入问题内容";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_with_pictures);
        // Binding must come before any use of the annotated views; initStatusBar, the title bar
        // and the visibility changes below all read them.
        ButterKnife.bind(this);
        this.initStatusBar(mStatusBar);
        // Hides the expert label and its line, which this screen does not use.
        tv_xian.setVisibility(View.GONE);
        tv_expert.setVisibility(View.GONE);
        initTitleBar();
        mGridview = (NoScrollGridView) findViewById(R.id.mGridview);
        // myAdapter must be set here, before onActivityResult can call notifyDataSetChanged on it.
        mGridview.setAdapter(myAdapter = new MyAdapter());
    }

    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("提问");
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_public_titlebar_right.setVisibility(View.VISIBLE);
        tv_public_titlebar_right.setText("发布");
        tv_public_titlebar_right.setTextColor(Color.parseColor("#4ab887"));
        ll_public_titlebar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so text of only spaces counts as empty; the same trimmed text is what
                // send posts.
                if (et_neirong.getText().toString().trim().isEmpty()) {
                    Toast toast = Toast.makeText(getApplicationContext(), emptyMessage, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (selectList.size() > 0) {
                    multipleStatusView.showLoading();
                    uploadPictures();
                } else {
                    multipleStatusView.showLoading();
                    send("");
                }
            }
        });
    }

    /**
     * Gets an upload token, uploads the chosen pictures and asks with their addresses, joined by
     * commas.
     */
    private void uploadPictures() {
        // The token request sends no parameters; its JSON reply must carry data.token, or the
        // JSONException branch below reports a failed upload.
        OkHttpUtils.post()
                .url(BuildConfig.BASE_URL + "new_NJK/qiniu/getToken")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        multipleStatusView.hideLoading();
                        MyToast.show(Shequtiwen.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        // Each picture goes in its own one-entry map keyed by its index as a
                        // string, e.g. two pictures give [{"0": path0}, {"1": path1}], the shape
                        // CommonUtils.uploadImages takes.
                        List<HashMap<String, String>> pathList = new ArrayList<>();
                        for (int i = 0; i < selectList.size(); i++) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("" + i, selectList.get(i).getPath());
                            pathList.add(map);
                        }
                        try {
                            String token = new JSONObject(response).getJSONObject("data").getString("token");
                            CommonUtils.uploadImages(token, pathList, new CommonUtils.QiNiuCallback() {
                                @Override
                                public void onSuccess(List<HashMap<String, String>> list) {
                                    // Joins the first value of each returned map, each followed by
                                    // a comma, so two uploads give "addr0,addr1," with a trailing
                                    // comma.
                                    String imgs = "";
                                    for (HashMap<String, String> picture : list) {
                                        imgs += picture.values().iterator().next() + ",";
                                    }
                                    // The loading view is left up here; send's callbacks hide it.
                                    send(imgs);
                                }

                                @Override
                                public void onError(String error) {
                                    multipleStatusView.hideLoading();
                                    MyToast.show(Shequtiwen.this, "图片上传失败", Toast.LENGTH_SHORT);
                                }
                            });
                        } catch (JSONException e) {
                            multipleStatusView.hideLoading();
                            MyToast.show(Shequtiwen.this, "图片上传失败", Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     * Posts the text with the pictures' addresses (imgs, "" without pictures).
     */
    protected void send(String imgs) {
        // Posted as form parameters: the user id comes from the stored preferences, and img is the
        // comma-joined address string or "".
        OkHttpUtils.post()
                .url(ApiManager.SaveAsk)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .addParams("message", et_neirong.getText().toString().trim())
                .addParams("img", imgs)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        multipleStatusView.hideLoading();
                        MyToast.show(Shequtiwen.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        multipleStatusView.hideLoading();
                        BaseData baseData;
                        // A reply that is not valid JSON for BaseData makes Gson throw a
                        // RuntimeException; it is turned into null, so that case and an empty
                        // reply, for which Gson gives null, both show the parse-error toast.
                        try {
                            baseData = GsonUtils.fromJson(response, BaseData.class);
                        } catch (RuntimeException e) {
                            baseData = null;
                        }
                        if (baseData == null) {
                            MyToast.show(Shequtiwen.this, "数据解析错误", Toast.LENGTH_SHORT);
                        } else if (baseData.getStatus().equals("200")) {
                            MyToast.show(Shequtiwen.this, "提问成功", Toast.LENGTH_SHORT);
                            // The community list reloads its first page.
                            EventBus.getDefault().post("", "gengxintiwen");
                            finish();
                        } else {
                            MyToast.show(Shequtiwen.this, baseData.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     * The picture cells: tag 0 is the add cell, which opens the camera-or-gallery popup; a picture
     * reopens the gallery with the current choice.
     */
    public void clickTab(View view) {
        CommonUtils.hindKey(this, view);
        // The tag is parsed as an integer; picture cells carry position + 1, set in getView, so a
        // picture never reads as 0, e.g. the first picture has tag 1 and opens the gallery.
        if (Integer.valueOf(view.getTag().toString()).intValue() == 0) {
            showPopupWindowzp();
        } else {
            openGallery();
        }
    }

    private void openGallery() {
        // Up to 3 images with a camera entry in the grid; handing selectList as the preselection
        // makes the result the full new choice, which onActivityResult stores in place of the old
        // list.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                .maxSelectNum(3)
                .isCamera(true)
                .previewEggs(true)
                .selectionMedia(selectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void showPopupWindowzp() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.poptp, null);
        // A new full-screen focusable popup is built on every tap; mPopWindowszp holds the latest
        // one so its buttons can dismiss it.
        mPopWindowszp = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        contentView.findViewById(R.id.tv_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindowszp.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_pz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera path uses the same request code and preselection, so its result lands
                // in onActivityResult just as a gallery pick does.
                PictureSelector.create(Shequtiwen.this)
                        .openCamera(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                        .maxSelectNum(3)
                        .selectionMedia(selectList)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                mPopWindowszp.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_xc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
                mPopWindowszp.dismiss();
            }
        });
        mPopWindowszp.showAtLocation(mGridview, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Replaces the choice rather than appending to it, then redraws the grid so the cell
            // count and the add cell follow.
            selectList = PictureSelector.obtainMultipleResult(data);
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The chosen pictures and, while fewer than 3, an add cell after them.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One cell per picture plus the add cell until there are 3 pictures: 0 pictures give 1
            // cell, 2 give 3, and 3 give 3 with no add cell.
            return selectList.size() < 3 ? selectList.size() + 1 : 3;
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
            // The add cell is the position just after the last picture, present only while
            // getCount leaves room for it.
            boolean add = position == selectList.size();
            // A fresh view is inflated for every position and convertView is not reused, so no old
            // listener or tag carries over to another cell.
            convertView = View.inflate(Shequtiwen.this, add ? R.layout.publish_picture_item_add : R.layout.publish_picture_item, null);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.publish_message_image);
            ImageView del = (ImageView) convertView.findViewById(R.id.iv_picture_del);
            // Three square cells share the screen width less 60dp; e.g. a 1080px screen at density
            // 3 gives (1080 - 180) / 3 = 300px a side.
            float width = (ViewUtils.getScreenWidth(Shequtiwen.this) - ViewUtils.dp2px(Shequtiwen.this, 60)) / 3f;
            imageView.setLayoutParams(new RelativeLayout.LayoutParams((int) width, (int) width));
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured when this cell was built; after the removal
                    // notifyDataSetChanged rebuilds every cell, so later pictures get their new
                    // positions.
                    selectList.remove(position);
                    notifyDataSetChanged();
                }
            });
            // No picture is loaded for the add cell, and none once the activity is finishing.
            if (!add && !isFinishing()) {
                Glide.with(Shequtiwen.this).load(selectList.get(position).getPath()).into(imageView);
                // This is the value clickTab reads; adding 1 keeps picture cells off 0, which
                // clickTab treats as the add cell.
                imageView.setTag(Integer.valueOf(position + 1));
            }
            return convertView;
        }
    }
}
