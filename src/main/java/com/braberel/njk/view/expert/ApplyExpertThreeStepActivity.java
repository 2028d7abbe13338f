/*
 * Last step of the expert application: it shows a summary box with a live character count and, on
 * submit, sends the collected form map as JSON to the add-expert endpoint. The map arrives from
 * the previous step as an intent extra and already holds the positiveImg, negativeImg and userImg
 * paths; onCreate copies each path into its own single-entry map in pathList. On submit, if any
 * path lacks an http: address, getToken fetches an upload token, uploads pathList, writes the
 * returned addresses back into map and then calls commit; otherwise commit runs directly. A
 * successful response sets RESULT_OK and finishes, and the previous step depends on that result.
 */
package com.braberel.njk.view.expert;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.ExpertBean;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;
import com.braberel.njk.BuildConfig;

public class ApplyExpertThreeStepActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    /**
     * Form fields gathered across the steps. onCreate replaces this with the map from the intent,
     * and submit adds summary, the uploaded image addresses and njkUserId before the map is
     * serialized.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Three single-key maps, one per image, in the shape the upload helper takes and returns; each
     * key tells which map entry an uploaded address replaces.
     */
    private List<HashMap<String, String>> pathList = new ArrayList<>();
    /**
     * Earlier application data, used here only to prefill the summary.
     */
    private ExpertBean expertBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_expert_three_step);
        ButterKnife.bind(this);
        initView();

        // Unchecked cast; the previous step puts a HashMap under "map".
        map = (Map<String, String>) getIntent().getSerializableExtra("map");
        // The list order is positive, negative, then user image. The result loop matches entries
        // by key, so this order does not decide where an address lands.
        HashMap<String, String> pMap = new HashMap<>();
        pMap.put("positiveImg", map.get("positiveImg"));
        pathList.add(pMap);
        HashMap<String, String> nMap = new HashMap<>();
        nMap.put("negativeImg", map.get("negativeImg"));
        pathList.add(nMap);
        HashMap<String, String> uMap = new HashMap<>();
        uMap.put("userImg", map.get("userImg"));
        pathList.add(uMap);

        if (null != getIntent() && null != getIntent().getExtras()) {
            expertBean = (ExpertBean) getIntent().getSerializableExtra("bean");
            // The prefilled text also has to set the counter here, because the TextWatcher is
            // added afterwards and does not see this setText.
            if (null != expertBean) {
                etContent.setText(expertBean.summary);
                tvChange.setText("" + etContent.getText().toString().length());
            }
        }

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the untrimmed length, but submit trims first: "  abc " shows 6
                // here and counts as 3 on submit.
                if (s.toString().length() > 0) {
                    tvChange.setText("" + s.toString().length());
                } else {
                    tvChange.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        initStatusBar(statusBar);
        tvPublicTitlebarCenter.setText("申请专家");
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.ll_public_titlebar_left, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_public_titlebar_left:
                finish();
                break;
            case R.id.tv_commit:
                String content = etContent.getText().toString().trim();
                // Trimmed text shorter than 20 characters is rejected with a toast, and exactly 20
                // passes.
                if (TextUtils.isEmpty(content) || content.length() < 20) {
                    MyToast.show(this, "个人简介必须大于20个字符", Toast.LENGTH_SHORT);
                    return;
                }
                // The summary is stored before the branch, so both the upload path and the direct
                // path send it.
                map.put("summary", content);
                // images without an http address are still local and must be uploaded first
                boolean flag = false;
                // Stops at the first image whose address lacks http:. A single local path sends
                // the whole list through getToken: for example, two http addresses and one local
                // file still take the upload path.
                for (HashMap<String, String> pMap : pathList) {
                    String url = "";
                    if (pMap.containsKey("positiveImg")) {
                        url = pMap.get("positiveImg");
                    } else if (pMap.containsKey("negativeImg")) {
                        url = pMap.get("negativeImg");
                    } else if (pMap.containsKey("userImg")) {
                        url = pMap.get("userImg");
                    }

                    // The test is a plain substring match on "http:".
                    if (!url.contains("http:")) {
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    getToken();
                } else {
                    // The direct path shows loading here and getToken shows its own; commit's
                    // callbacks hide it in both cases.
                    multipleStatusView.showLoading();
                    commit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches an upload token, uploads pathList, and copies the returned addresses into map before
     * calling commit(). Loading is hidden by commit's callbacks or by any failure before it.
     */
    private void getToken() {
        multipleStatusView.showLoading();
        OkHttpUtils
                .post()
                .url(BuildConfig.BASE_URL + "new_NJK/qiniu/getToken")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyToast.show(getApplicationContext(),e.getMessage(), 0);
                        multipleStatusView.hideLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Expects a data object holding a token string. A missing key throws
                            // into the catch below, which hides loading.
                            jsonObject = jsonObject.getJSONObject("data");
                            String uploadToken = jsonObject.getString("token");

                            CommonUtils.uploadImages(uploadToken, pathList, new CommonUtils.QiNiuCallback() {
                                @Override
                                public void onSuccess(List<HashMap<String, String>> list) {
                                    // Copies each returned address over the matching key in map;
                                    // keys missing from the result keep their previous value.
                                    for (HashMap<String, String> pMap : list) {
                                        if (pMap.containsKey("positiveImg")) {
                                            map.put("positiveImg", pMap.get("positiveImg"));
                                        } else if (pMap.containsKey("negativeImg")) {
                                            map.put("negativeImg", pMap.get("negativeImg"));
                                        } else if (pMap.containsKey("userImg")) {
                                            map.put("userImg", pMap.get("userImg"));
                                        }
                                    }
                                    // commit runs only after the returned addresses are written
                                    // back, so the JSON carries upload results for those images.
                                    commit();
                                }

                                @Override
                                public void onError(String error) {
                                    // On failure the map is left unchanged and loading is hidden,
                                    // so the user can tap submit again.
                                    MyToast.show(ApplyExpertThreeStepActivity.this, "上传用户身份证图片失败，请稍后重试", Toast.LENGTH_SHORT);
                                    multipleStatusView.hideLoading();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            MyToast.show(ApplyExpertThreeStepActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT);
                            multipleStatusView.hideLoading();
                        }
                    }
                });
    }

    private void commit() {
        // The user id is read from shared preferences at send time, so it reflects whoever is
        // logged in when submitting.
        map.put("njkUserId", SharedPreferencesUtil.getUserId(ApplyExpertThreeStepActivity.this));
        OkHttpUtils
                .postString()
                .url(ApiManager.addExpert)
                .content(GsonUtils.toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyToast.show(ApplyExpertThreeStepActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT);
                        multipleStatusView.hideLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        // Loading is hidden before parsing so it disappears even when the body is
                        // not valid JSON.
                        multipleStatusView.hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.optInt("status", 0);
                            String msg = jsonObject.optString("message", "");
                            // Only status 200 counts as success. A missing status defaults to 0,
                            // and the toast then shows the server message, or an empty text if the
                            // message is missing.
                            if (status == 200) {
                                MyToast.show(ApplyExpertThreeStepActivity.this, "提交成功", Toast.LENGTH_SHORT);
                                // RESULT_OK is what lets the second step, waiting on request 1024,
                                // close as well.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                MyToast.show(ApplyExpertThreeStepActivity.this, msg, Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
