/*
 * Shows a customer-contact screen with a fixed list of common questions and a contact person
 * fetched from the server. initView hides the standard top bar, colors the status bar with
 * base_color and turns light-status-bar icons off. It then inflates the layout into contentView
 * and wires the back button, the seek text and the question list to handler objects that receive
 * the activity. loadData requests the charge person asynchronously. The success and error
 * callbacks get the activity, so the public name, phone and head views are reachable from them.
 */
package com.braberel.njk.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.immersive.LightStatusBarUtils;
import com.braberel.njk.R;
import com.braberel.njk.adapter.ContactCustomerAdapter;
import com.braberel.njk.base.BaseLoadActivity;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import app.common.core.ui.handler.ChargePersonErrorCallback;
import app.common.core.ui.handler.ChargePersonSuccessCallback;
import app.common.core.ui.handler.ContactBackClickListener;
import app.common.core.ui.handler.ContactQuestionClickListener;
import app.common.core.ui.handler.ContactSeekClickListener;

import java.util.ArrayList;

public class ContactCustomerActivity extends BaseLoadActivity {

    public TextView nameText;
    public TextView phoneText;
    public ImageView headImage;
    public TextView seekText;
    @Override
    public void initView() {
        topLine.setVisibility(View.GONE);
        topBarView.setVisibility(View.GONE);
        getWindow().setStatusBarColor(getResources().getColor(R.color.base_color));
        // Passing false turns light status-bar mode off, which suits the base_color background set
        // just above.
        LightStatusBarUtils.setLightStatusBar(this, false);
        View view = View.inflate(context, R.layout.activity_contact_customer, null);
        // The activity-level findViewById calls below only find these views because the inflated
        // layout is attached here first.
        contentView.addView(view);
        findViewById(R.id.iv_contact_customer_back).setOnClickListener(new ContactBackClickListener(this));
        headImage = findViewById(R.id.iv_contact_customer_head);
        nameText = findViewById(R.id.iv_contact_customer_name);
        phoneText = findViewById(R.id.iv_contact_customer_phone);
        seekText = findViewById(R.id.iv_contact_customer_seek);
        seekText.setOnClickListener(new ContactSeekClickListener(this));
        RecyclerView recyclerView = findViewById(R.id.rv_contact_customer);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // ContactCustomerDetailActivity answers pos 0 to 4 in this same order, starting with
        // membership and ending with coupons.
        ArrayList<String> list = new ArrayList<>();
        list.add("如何开通农极客会员？");
        list.add("手机号收不到验证码怎么办？");
        list.add("遇到bug或使用故障如何排查和快速反馈？");
        list.add("内容被删除如何反馈？");
        list.add("如何查看优惠券？");
        BaseQuickAdapter<String, BaseViewHolder> adapter = new ContactCustomerAdapter(list);
        // The click listener gets the same list instance as the adapter, so it can read the tapped
        // question by position.
        adapter.setOnItemClickListener(new ContactQuestionClickListener(this, list));
        recyclerView.setAdapter(adapter);
    }
    @Override
    public void loadData() {
        retrofit2.Call<String> call = ApiClient.getInstance().getService().getChargePerson();
        call.enqueue(new ApiCallback(
                new ChargePersonSuccessCallback(this),
                new ChargePersonErrorCallback(this)
                ));
        // Tracked under the key "getChargePersion", spelled exactly as written here.
        addPendingRequest("getChargePersion", call);
    }
}
