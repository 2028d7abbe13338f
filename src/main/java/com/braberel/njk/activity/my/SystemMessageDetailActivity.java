/*
 * Shows one system notice in a WebView. loadData reads noticeId from the launching intent and
 * requests its details, with callbacks that get this activity. When opened for an unread notice,
 * initView sets RESULT_OK up front, so the launching screen receives that result when this one
 * finishes.
 */
package com.braberel.njk.activity.my;

import android.view.View;
import android.webkit.WebView;

import com.braberel.njk.R;
import com.braberel.njk.base.BaseLoadActivity;

import g.n.a.g0.ApiClient;
import g.n.a.g0.ApiCallback;
import app.common.core.ui.my.NoticeInfoErrorCallback;
import app.common.core.ui.my.NoticeInfoLoadedCallback;
import retrofit2.Call;

public class SystemMessageDetailActivity extends BaseLoadActivity {

    public WebView webView;

    @Override
    public void initView() {
        View view = View.inflate(context,R.layout.activty_webview, null);
        contentView.addView(view);
        topLine.setVisibility(View.GONE);
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        webView = findViewById(R.id.wv_activity);
        // A missing extra defaults to 1, so only an explicit 0 produces RESULT_OK. Read notices
        // finish with the default result.
        int isRead = getIntent().getIntExtra("isRead", 1);
        if (isRead == 0) {
            // 未读消息:回传 RESULT_OK
            setResult(RESULT_OK);
        }
    }

    @Override
    public void loadData() {
        // A missing noticeId becomes 0 and is still sent in the request.
        int noticeId = getIntent().getIntExtra("noticeId", 0);
        Call<String> apiCall = ApiClient.getInstance().getApi().getNoticeInfo(noticeId);
        apiCall.enqueue(new ApiCallback(new NoticeInfoLoadedCallback(this), new NoticeInfoErrorCallback(this)));
        addPendingRequest("getNoticeInfo", apiCall);
    }
}
