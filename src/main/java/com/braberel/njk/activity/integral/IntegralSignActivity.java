/*
 * Daily sign-in page for points. initView styles the top bar in base_color with white title and
 * "more" text, adds a sign-rules button, and starts the getIntegralPageList request. It then wires
 * the task, all-goods and sign buttons, and binds seven day slots of four views each. loadData
 * separately requests the user's sign info. Both requests, and every listener, get this activity,
 * so the results reach the screen through its public fields such as signBean, the day views and
 * recyclerView. None of those fields is filled in from data in this class.
 */
package com.braberel.njk.activity.integral;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.immersive.LightStatusBarUtils;
import com.braberel.njk.R;
import com.braberel.njk.base.BaseLoadActivity;
import com.braberel.njk.bean.IntegralSignBean;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import g.n.a.z.c.IntegralSignAllGoodsClickListener;
import g.n.a.z.c.IntegralSignButtonClickListener;
import g.n.a.z.c.IntegralSignErrorCallback;
import g.n.a.z.c.IntegralSignInfoErrorCallback;
import g.n.a.z.c.IntegralSignInfoSuccessCallback;
import g.n.a.z.c.IntegralSignRuleClickListener;
import g.n.a.z.c.IntegralSignSuccessCallback;
import g.n.a.z.c.IntegralSignToTaskClickListener;

//积分签到
public class IntegralSignActivity extends BaseLoadActivity {

    /**
     * Summary texts at the top; filled in by code that has the activity.
     */
    public TextView signDay;
    public TextView signIntegral;
    public TextView signButton;

    /**
     * Each day slot has the same four views: a container, a top label, an icon and a number text.
     */
    public LinearLayout dayOneLayout;
    public TextView dayOneTop;
    public ImageView dayOneIcon;
    public TextView dayOneNum;

    public LinearLayout dayTwoLayout;
    public TextView dayTwoTop;
    public ImageView dayTwoIcon;
    public TextView dayTwoNum;

    public LinearLayout dayThreeLayout;
    public TextView dayThreeTop;
    public ImageView dayThreeIcon;
    public TextView dayThreeNum;

    public LinearLayout dayFourLayout;
    public TextView dayFourTop;
    public ImageView dayFourIcon;
    public TextView dayFourNum;

    public LinearLayout dayFiveLayout;
    public TextView dayFiveTop;
    public ImageView dayFiveIcon;
    public TextView dayFiveNum;

    public LinearLayout daySixLayout;
    public TextView daySixTop;
    public ImageView daySixIcon;
    public TextView daySixNum;

    public LinearLayout daySevenLayout;
    public TextView daySevenTop;
    public ImageView daySevenIcon;
    public TextView daySevenNum;

    public RecyclerView recyclerView;


    public static final int DEFAULT_INDEX = 0;
    /**
     * Null until a callback sets it; nothing in this class assigns it.
     */
    public IntegralSignBean signBean;

    /**
     * Not created in this class; the rules listener gets the activity and can reach it.
     */
    public Dialog ruleDialog;

    @Override
    public void initView() {
        titleView.setText("签到");
        // Swaps the back icon for the white variant so it shows on the base_color bar.
        setWriteBackIcon();
        topLine.setVisibility(View.GONE);
        getWindow().setStatusBarColor(getResources().getColor(R.color.base_color));
        // Turns off light-status-bar mode so the status bar icons contrast with the base_color
        // background set above.
        LightStatusBarUtils.setLightStatusBar(this,false);
        topBarView.setBackgroundColor(getResources().getColor(R.color.base_color));

        // Inflated here but added to contentView only after the more-button setup; the lookups
        // that follow depend on that add.
        View view = View.inflate(context, R.layout.activity_integral_sign, null);

        titleView.setTextColor(getResources().getColor(R.color.white));

        moreView.setTextColor(getResources().getColor(R.color.white));
        // The more button's text is set white first, to match the title on the colored bar.
        setMoreButton("签到规则", new IntegralSignRuleClickListener(this));

        contentView.addView(view);

        signDay = findViewById(R.id.tv_integral_sign_day);
        signIntegral = findViewById(R.id.tv_integral_sign_integral);
        signButton = findViewById(R.id.tv_integral_sign_is_sign);

        recyclerView = findViewById(R.id.rv_integral_sign);

        // This request starts from initView, not loadData; its error handler is a shared INSTANCE
        // with no reference to this activity.
        Call<String> signCall = ApiClient.getInstance().getApi().getIntegralPageList();
        signCall.enqueue(new ApiCallback(new IntegralSignSuccessCallback(this), IntegralSignErrorCallback.INSTANCE));
        addPendingRequest("getIntegralPageList", signCall);

        findViewById(R.id.tv_integral_sign_to_task).setOnClickListener(new IntegralSignToTaskClickListener(this));
        findViewById(R.id.tv_integral_sign_all_goods).setOnClickListener(new IntegralSignAllGoodsClickListener(this));
        // The sign button gets the activity so it can read signBean and update signButton.
        signButton.setOnClickListener(new IntegralSignButtonClickListener(this));

        //7日签到
        dayOneLayout = findViewById(R.id.ll_integral_sign_one);
        dayOneTop = findViewById(R.id.tv_integral_sign_one_top);
        dayOneIcon = findViewById(R.id.iv_integral_sign_one);
        dayOneNum = findViewById(R.id.iv_integral_sign_one_num);
        dayTwoLayout = findViewById(R.id.ll_integral_sign_two);
        dayTwoTop = findViewById(R.id.tv_integral_sign_two_top);
        dayTwoIcon = findViewById(R.id.iv_integral_sign_two);
        dayTwoNum = findViewById(R.id.iv_integral_sign_two_num);
        dayThreeLayout = findViewById(R.id.ll_integral_sign_three);
        dayThreeTop = findViewById(R.id.tv_integral_sign_three_top);
        dayThreeIcon = findViewById(R.id.iv_integral_sign_three);
        dayThreeNum = findViewById(R.id.iv_integral_sign_three_num);
        dayFourLayout = findViewById(R.id.ll_integral_sign_four);
        dayFourTop = findViewById(R.id.tv_integral_sign_four_top);
        dayFourIcon = findViewById(R.id.iv_integral_sign_four);
        dayFourNum = findViewById(R.id.iv_integral_sign_four_num);
        dayFiveLayout = findViewById(R.id.ll_integral_sign_five);
        dayFiveTop = findViewById(R.id.tv_integral_sign_five_top);
        dayFiveIcon = findViewById(R.id.iv_integral_sign_five);
        dayFiveNum = findViewById(R.id.iv_integral_sign_five_num);
        daySixLayout = findViewById(R.id.ll_integral_sign_six);
        daySixTop = findViewById(R.id.tv_integral_sign_six_top);
        daySixIcon = findViewById(R.id.iv_integral_sign_six);
        daySixNum = findViewById(R.id.iv_integral_sign_six_num);
        daySevenLayout = findViewById(R.id.ll_integral_sign_seven);
        daySevenTop = findViewById(R.id.tv_integral_sign_seven_top);
        daySevenIcon = findViewById(R.id.iv_integral_sign_seven);
        daySevenNum = findViewById(R.id.iv_integral_sign_seven_num);


    }

    @Override
    public void loadData() {
        // Sign info has its own success and error callbacks; the error callback also gets the
        // activity.
        Call<String> infoCall = ApiClient.getInstance().getApi().getUserSignInfo();
        infoCall.enqueue(new ApiCallback(new IntegralSignInfoSuccessCallback(this), new IntegralSignInfoErrorCallback(this)));
        // Registered under the key "getUserSignInfo".
        addPendingRequest("getUserSignInfo", infoCall);
    }
}
