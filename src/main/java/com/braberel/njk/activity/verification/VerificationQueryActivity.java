/*
 * Query form for pesticide or fertilizer registration records: the "type" extra (default 0) picks
 * the labels, and the confirm listener takes it from there. It has a registration number field, a
 * name field and a second field that asks for either the active ingredient or the common name.
 * initView sets up the labels and the confirm listener, then fires one asynchronous request whose
 * handlers are given this activity. The public fields let the listener and handlers reach the
 * inputs, phoneView and queryType.
 */
package com.braberel.njk.activity.verification;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import com.app.core.activity.verification.ChargePersonErrorHandler;
import com.app.core.activity.verification.ChargePersonSuccessHandler;
import com.app.core.activity.verification.VerificationConfirmClickListener;

public class VerificationQueryActivity extends BaseActivity {

    /**
     * Assigned 0 in the static block; the same value the pesticide branch in initView checks for.
     */
    public static final int TYPE_PESTICIDE;

    public TextView confirmButton, nameTitleView;
    public EditText numInput, nameInput, ingredientInput;
    public TextView phoneView;
    public int queryType;

    static {
        TYPE_PESTICIDE = 0;
    }

    @Override
    public void initView() {
        topLine.setVisibility(View.GONE);
        // A missing extra defaults to 0, so the form opens in pesticide mode.
        queryType = getIntent().getIntExtra("type", 0);
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        View contentView = View.inflate(context, R.layout.activity_verification_query, null);
        this.contentView.addView(contentView);

        numInput = findViewById(R.id.et_verification_query_num);
        nameInput = findViewById(R.id.et_verification_query_name);
        phoneView = findViewById(R.id.tv_verification_query_phone);
        ingredientInput = findViewById(R.id.et_verification_query_name2);
        confirmButton = findViewById(R.id.tv_verification_query_confirm);
        nameTitleView = findViewById(R.id.tv_verification_query_name2_title);

        // Only 0 gives the pesticide texts; every other value shows the fertilizer title, button
        // text and a common-name prompt.
        if (queryType == 0) {
            titleView.setText("农药查询");
            confirmButton.setText("农药查询");
            nameTitleView.setText("有效成分：");
            ingredientInput.setHint("输入有效成分");
        } else {
            titleView.setText("肥料查询");
            confirmButton.setText("肥料查询");
            nameTitleView.setText("通用名称：");
            ingredientInput.setHint("输入通用名称");
        }

        confirmButton.setOnClickListener(new VerificationConfirmClickListener(this));

        retrofit2.Call<String> apiCall = ApiClient.getInstance().getService().fetchChargePerson();
        // The error handler is a shared INSTANCE, while the success handler is built for this
        // activity.
        apiCall.enqueue(new ApiCallback(new ChargePersonSuccessHandler(this), ChargePersonErrorHandler.INSTANCE));
        // Tracked under the tag "getChargePersion", spelled exactly as here.
        addPendingRequest("getChargePersion", apiCall);

    }
}
