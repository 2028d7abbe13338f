/*
 * Reuses the question screen's text box, picture grid and upload chain, changing only the title,
 * the empty-text message and the final post. The inherited flow calls send after any pictures are
 * uploaded, passing their comma-joined addresses or an empty string.
 */
package com.braberel.njk.view.activity.live;

import android.os.Bundle;
import android.widget.Toast;

import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.ResultDefaultBean;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.view.Shequxiangguan.Shequtiwen;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * The room owner's new post in the live room (the liveId and liveRoomId extras): text plus up to
 * 3 pictures, written as a question is. RESULT_OK tells the room to reload.
 */
public class LiveAddPostActivity extends Shequtiwen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has bound the views and set the question title, so this text
        // replaces it; emptyMessage is read only when publish is tapped, so setting it here is in
        // time.
        tvPublicTitlebarCenter.setText("发布帖子");
        emptyMessage = "请输入要发布的内容";
    }

    @Override
    protected void send(String imgs) {
        // The two ids are read from the launching intent when the post is sent, and the text goes
        // out as msg rather than message.
        OkHttpUtils.post()
                .url(ApiManager.addUserLivePost)
                .addParams("userId", SharedPreferencesUtil.getUserId(this))
                .addParams("liveId", getIntent().getStringExtra("liveId"))
                .addParams("liveRoomId", getIntent().getStringExtra("liveRoomId"))
                .addParams("msg", et_neirong.getText().toString().trim())
                .addParams("img", imgs)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        multipleStatusView.hideLoading();
                        MyToast.show(LiveAddPostActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        multipleStatusView.hideLoading();
                        ResultDefaultBean bean = GsonUtils.fromJson(response, ResultDefaultBean.class);
                        // Status 200 counts as success; any other status shows the server's
                        // message and leaves the text for another try.
                        if (bean.status == 200) {
                            MyToast.show(LiveAddPostActivity.this, "发布成功", Toast.LENGTH_SHORT);
                            // Set before finish so the result reaches the screen that launched
                            // this one.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            MyToast.show(LiveAddPostActivity.this, bean.message, Toast.LENGTH_SHORT);
                        }
                    }
                });
    }
}
