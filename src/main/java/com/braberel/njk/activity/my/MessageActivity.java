/*
 * Shows two message tabs, system and personal, as pages of a horizontal ViewPager2 with tab
 * headers above them. initView builds the layout, fills the fragment list in the order system then
 * personal, and wires both the pager and the two headers. Every page change runs selectTab, so the
 * header styling follows the visible page. Last, it requests the message counts, whose success
 * callback is given this activity.
 */
package com.braberel.njk.activity.my;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;

import app.main.core.adapter.CouponPagerAdapter;
import app.common.core.fragment.MyMessageFragment;
import app.common.core.fragment.SystemMessageFragment;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import app.common.core.ui.my.MessageNumErrorCallback;
import app.common.core.ui.my.MessageNumLoadedCallback;
import app.common.core.ui.my.MyMessageTabClickListener;
import app.common.core.ui.my.SystemMessageTabClickListener;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {

    public LinearLayout systemLayout;
    public TextView systemText;
    public TextView systemNumText;
    public LinearLayout myLayout;
    public TextView myText;
    public TextView myNumText;
    public ViewPager2 viewPager;
    /**
     * Index 0 holds the system page and index 1 the personal page. selectTab relies on this order
     * through FIRST_TAB.
     */
    public List<Fragment> fragments;


    /**
     * Page index of the system tab. Any other index is treated as the personal tab.
     */
    public static final int FIRST_TAB = 0;

    @Override
    public void initView() {
        topLine.setVisibility(View.GONE);
        titleView.setText("消息");
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        View view = View.inflate(context, R.layout.activity_message, null);
        contentView.addView(view);
        // These lookups go through the activity, so they come after contentView.addView, when the
        // inflated layout is already attached.
        systemLayout = findViewById(R.id.ll_message_system);
        systemText = findViewById(R.id.tv_message_system);
        systemNumText = findViewById(R.id.tv_message_system_num);
        myLayout = findViewById(R.id.ll_message_my);
        myText = findViewById(R.id.tv_message_my);
        myNumText = findViewById(R.id.tv_message_my_num);
        fragments = new ArrayList<>();
        fragments.add(new SystemMessageFragment());
        fragments.add(new MyMessageFragment());
        viewPager = view.findViewById(R.id.vp_message);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setAdapter(new CouponPagerAdapter(this, fragments));
        // Swipes and programmatic page switches both reach selectTab through this callback,
        // keeping the header style in step with the shown page.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectTab(position);
            }
        });
        systemLayout.setOnClickListener(new SystemMessageTabClickListener(this));
        myLayout.setOnClickListener(new MyMessageTabClickListener(this));
        loadUserMsgNum();
    }

    public void loadUserMsgNum() {
        // The request is enqueued asynchronously. The success side gets this activity, while the
        // error side uses a shared INSTANCE that holds no reference to it. The call is then handed
        // to addPendingRequest under the key getUserMsgNum.
        Call<String> apiCall = ApiClient.getInstance().getApi().getUserMsgNum();
        apiCall.enqueue(new ApiCallback(new MessageNumLoadedCallback(this), MessageNumErrorCallback.INSTANCE));
        addPendingRequest("getUserMsgNum", apiCall);
    }

    /**
     * 选择Tab
     */
    public final void selectTab(int position) {
        // Only 0 selects the system header. Position 1, or any other value, makes myText bold with
        // the selector drawable below it, and resets systemText to normal weight, a fixed hex
        // colour and the unselected drawable. Both branches set all three properties on both
        // labels, so no style from the previous tab survives.
        if (position == FIRST_TAB) {
            systemText.setTextColor(getResources().getColor(R.color.textColor));
            systemText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            systemText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_question_selector);
            myText.setTextColor(Color.parseColor("#666666"));
            myText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            myText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_question_unselector);
        } else {
            myText.setTextColor(getResources().getColor(R.color.textColor));
            myText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            myText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_question_selector);
            systemText.setTextColor(Color.parseColor("#666666"));
            systemText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            systemText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_question_unselector);
        }
    }
}
