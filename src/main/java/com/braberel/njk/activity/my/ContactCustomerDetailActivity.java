/*
 * Shows the answer to one help question. The title comes from the "name" extra, and the "pos"
 * extra (default 0) picks one of five fixed answers. Each answer is built into a
 * SpannableStringBuilder, and highlightText bolds chosen keywords inside SpannableString pieces
 * before they are appended. Appending a SpannableString keeps its spans, so the bold survives in
 * the final text. A pos outside 0 to 4 matches no case, and the text view is then set to an empty
 * builder.
 */
package com.braberel.njk.activity.my;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactCustomerDetailActivity extends BaseActivity {
    @Override
    public void initView() {
        topLine.setVisibility(View.GONE);
        titleView.setText("问题详情");
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        View view = View.inflate(context, R.layout.activity_contact_customer_detail, null);
        contentView.addView(view);
        TextView titleText = findViewById(R.id.rv_contact_customer_detail_name);
        titleText.setText(getIntent().getStringExtra("name"));
        // Missing "pos" falls back to 0, which shows the membership answer.
        int pos = getIntent().getIntExtra("pos", 0);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        switch (pos) {
            case 0:
                String answer = "1.您可以在【商品详情】页面，【点击咨询价格】进入【咨询申请】页面进行农极客会员的申请。";
                SpannableString memberAnswer = new SpannableString(answer);
                // Each keyword must appear verbatim in the answer, or nothing gets bolded.
                highlightText("商品详情", memberAnswer);
                highlightText("点击咨询价格", memberAnswer);
                highlightText("咨询申请", memberAnswer);
                stringBuilder.append(memberAnswer);
                // Plain strings appended after the spanned part carry no styling.
                answer = "\n\n2.农极客会员服务体系包含：产品价格、会员身份的权益。\n\n" +
                        "3.会员开通3天之后，若没有进行购买下单，会员功能将会关闭。";
                stringBuilder.append(answer);
                break;
            case 1:
                // answer was declared in case 0, but a switch body is one scope, so later cases
                // assign it without redeclaring it.
                answer = "国内手机号：\n" +
                        "请检查您的手机是否出现以下情况：\n" +
                        "1、手机欠费停机；\n" +
                        "2、手机处于漫游状态；\n" +
                        "3、手机设置了短信接收黑名单；\n" +
                        "4、其他平台验证码是否可正常接收。";
                stringBuilder.append(answer);
                break;
            case 2:
                answer = "如在使用中遇到故障，排查步骤如下：\n" +
                        "1.检查客户端是否为最新版本：应用商店更新最新版本客户端，可解决版本较低带来的使用故障。\n\n" +
                        "2.排查当前网络状况是否良好：运行其他应用是否也存在类似故障，建议退出客户端清除进程，再重新登录。\n\n" +
                        "3.仍然出错，联系客服提供以下信息：\n" +
                        "·出错时页面截图\n" +
                        "·详细说明你遇到的问题或者出错时的操作步骤";
                stringBuilder.append(answer);
                break;
            case 3:
                answer = "若您发布的内容含有违法违规内容、垃圾广告、不友善言论等违规情况，会被处置。\n\n" +
                        "如您对处置有异议，可联系农极客客服进行反馈。根据您的反馈农极客会进行处理。";
                stringBuilder.append(answer);
                break;
            case 4:
                // Each keyword below occurs once inside its 【】 brackets, so each gets one bold
                // span.
                SpannableString couponAnswer = new SpannableString("您可以点击【我的】页面，选择【优惠券】点击进入页面。");
                highlightText("我的", couponAnswer);
                highlightText("优惠券", couponAnswer);
                stringBuilder.append(couponAnswer);
                answer = "\n\n若您没有看到可用的优惠券，可能因为：\n" +
                        "1.有优惠券的账号与当前账号不一致；\n" +
                        "2.优惠券已经过期。";
                stringBuilder.append(answer);
                break;
        }
        TextView textView = findViewById(R.id.rv_contact_customer_detail);
        textView.setText(stringBuilder);
    }
    /**
     * Treats keyword as a regular expression, not literal text, so a keyword containing regex
     * metacharacters would match differently. The keywords used here are plain Chinese words. Each
     * non-overlapping match gets its own bold span. For example, "优惠券" in the coupon answer
     * matches once and is bolded there. The passed object is changed in place and also returned,
     * so callers may ignore the return value.
     */
    public final SpannableString highlightText(String keyword, SpannableString spannableString) {
        // 创建一个 Pattern 对象
        Pattern pattern = Pattern.compile(keyword);
        // 创建一个 Matcher 对象
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the match from
            // becoming bold.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
