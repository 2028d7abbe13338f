/*
 * Points-task page. initView styles the top bar, binds five task rows of name, number and state
 * texts, and wires the detail, exchange and rules buttons. It then shows the points saved in the
 * cached "user_info" JSON. loadData is empty, so all fetching happens in onResume. On each resume
 * it requests the task list and user info, and the callbacks get this activity so they can fill
 * the task rows and points texts. The task list goes into taskList, the parsed user into userInfo.
 */
package com.braberel.njk.activity.integral;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.immersive.LightStatusBarUtils;
import com.braberel.njk.R;
import com.braberel.njk.base.BaseLoadActivity;
import com.braberel.njk.bean.IntegralTaskBean;
import com.braberel.njk.bean.UserInfoBean;

import shared.kit.base.ui.view.util.ViewUtils;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import g.n.a.z.c.IntegralTaskDetailClickListener;
import g.n.a.z.c.IntegralTaskChangeClickListener;
import g.n.a.z.c.IntegralTaskListErrorCallback;
import g.n.a.z.c.IntegralTaskListSuccessCallback;
import g.n.a.z.c.IntegralTaskRuleClickListener;
import g.n.a.z.c.IntegralTaskUserErrorCallback;
import g.n.a.z.c.IntegralTaskUserSuccessCallback;

import java.util.List;

//积分任务
public class IntegralTaskActivity extends BaseLoadActivity {

    /**
     * Set by showUserIntegral to the usable points and the yearly points.
     */
    public TextView taskNum;
    public TextView taskAllNum;

    public TextView dailyLoginName;
    public TextView dailyLoginNum;
    public TextView dailyLoginState;

    public TextView shareTaskName;
    public TextView shareTaskNum;
    public TextView shareTaskState;

    public TextView purchaseTaskName;
    public TextView purchaseTaskNum;
    public TextView purchaseTaskState;

    public TextView inviteTaskName;
    public TextView inviteTaskNum;
    public TextView inviteTaskState;

    public TextView profileTaskName;
    public TextView profileTaskNum;
    public TextView profileTaskState;

    public static final int DEFAULT_INDEX = 0;
    /**
     * Null until the task list callback assigns it; not set in this class.
     */
    public List<IntegralTaskBean> taskList;

    /**
     * Replaced each time showUserIntegral parses the cached JSON.
     */
    public UserInfoBean userInfo;

    @Override
    public void initView() {
        titleView.setText("积分任务");

        setWriteBackIcon();

        topLine.setVisibility(View.GONE);
        getWindow().setStatusBarColor(getResources().getColor(R.color.base_color));
        LightStatusBarUtils.setLightStatusBar(this,false);
        topBarView.setBackgroundColor(getResources().getColor(R.color.base_color));

        // Added to contentView only after the more-button setup below; the lookups need that add.
        View view = View.inflate(context, R.layout.activity_integral_task, null);

        titleView.setTextColor(getResources().getColor(R.color.white));

        moreView.setTextColor(getResources().getColor(R.color.white));
        setMoreButton("积分规则", new IntegralTaskRuleClickListener(this));

        contentView.addView(view);

        taskNum = findViewById(R.id.tv_integral_task_num);
        taskAllNum = findViewById(R.id.tv_integral_task_all_num);

        findViewById(R.id.ll_integral_task_detail).setOnClickListener(new IntegralTaskDetailClickListener(this));
        findViewById(R.id.ll_integral_task_change).setOnClickListener(new IntegralTaskChangeClickListener(this));

        //每日签到
        dailyLoginName = findViewById(R.id.tv_integral_task_mrqd_name);
        dailyLoginNum = findViewById(R.id.tv_integral_task_mrqd_num);
        dailyLoginState = findViewById(R.id.tv_integral_task_mrqd_state);
        shareTaskName = findViewById(R.id.tv_integral_task_sqtwhf_name);
        shareTaskNum = findViewById(R.id.tv_integral_task_sqtwhf_num);
        shareTaskState = findViewById(R.id.tv_integral_task_sqtwhf_state);
        purchaseTaskName = findViewById(R.id.tv_integral_task_cptwhf_name);
        purchaseTaskNum = findViewById(R.id.tv_integral_task_cptwhf_num);
        purchaseTaskState = findViewById(R.id.tv_integral_task_cptwhf_state);
        //分享
        inviteTaskName = findViewById(R.id.tv_integral_task_fx_name);
        inviteTaskNum = findViewById(R.id.tv_integral_task_fx_num);
        inviteTaskState = findViewById(R.id.tv_integral_task_fx_state);
        //完善资料
        profileTaskName = findViewById(R.id.tv_integral_task_wszl_name);
        profileTaskNum = findViewById(R.id.tv_integral_task_wszl_num);
        profileTaskState = findViewById(R.id.tv_integral_task_wszl_state);

        // Must come after the findViewById calls, since it writes to taskNum and taskAllNum.
        showUserIntegral();
    }

    public final void showUserIntegral() {
        // Uses "" as the default, so a missing value is caught by the empty check below.
        String json = ViewUtils.getSavedString(context, "user_info", "");
        // With no cached user, the points texts keep their layout defaults.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        userInfo = ViewUtils.fromJson(json, UserInfoBean.class);
        // A parse that yields null also leaves the texts as they are.
        if (userInfo == null) {
            return;
        }

        // Appending to an empty string makes the value text; a bare int passed to setText would be
        // read as a string resource id.
        taskNum.setText(userInfo.getIntegralUsable() + "");
        taskAllNum.setText("" + userInfo.getIntegralYear());

        ViewUtils.setNumberFont(context, taskNum);
        ViewUtils.setNumberFont(context, taskAllNum);
    }

    /**
     * Left empty, so the data loads in onResume and is fetched again on every resume.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void onResume() {
        // Runs on each resume, including the first, so tasks and points are fetched again whenever
        // the screen comes back.
        super.onResume();

        Call<String> taskCall = ApiClient.getInstance().getApi().getIntegralTaskList();
        taskCall.enqueue(new ApiCallback(new IntegralTaskListSuccessCallback(this), new IntegralTaskListErrorCallback(this)));
        // Both the task list call and the user info call below are registered with
        // addPendingRequest.
        addPendingRequest("getIntegralTaskList", taskCall);

        Call<String> userCall = ApiClient.getInstance().getApi().getUserInfo();
        // The user info error handler is a shared INSTANCE that does not hold this activity.
        userCall.enqueue(new ApiCallback(new IntegralTaskUserSuccessCallback(this), IntegralTaskUserErrorCallback.INSTANCE));
        addPendingRequest("getUserInfo", userCall);
    }
}
