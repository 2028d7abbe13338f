/*
 * Shows share_layout as a full-screen, focusable popup and sends the given page to WeChat when a
 * share row is tapped. The WeChat row sends the page to a chat (WXSceneSession) and the moments
 * row sends it to the timeline (WXSceneTimeline). iv_guanbi and v_dis only dismiss the window.
 */
package com.braberel.njk.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.braberel.njk.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The share window of a page: WeChat friends or WeChat moments, or close. The page goes to WeChat
 * as a web page with its title and description.
 */
public class SharePop extends PopupWindow {

    public SharePop(Activity activity, final IWXAPI api, String imgUrl, final String url, final String title, final String description) {
        super(LayoutInflater.from(activity).inflate(R.layout.share_layout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        setOutsideTouchable(true);
        // A background drawable, here fully transparent, lets the outside-touch setting take
        // effect, so a tap outside the content closes the window.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        View contentView = getContentView();
        contentView.findViewById(R.id.ll_wx).setOnClickListener(v -> share(api, SendMessageToWX.Req.WXSceneSession, url, title, description));
        contentView.findViewById(R.id.ll_pyq).setOnClickListener(v -> share(api, SendMessageToWX.Req.WXSceneTimeline, url, title, description));
        contentView.findViewById(R.id.iv_guanbi).setOnClickListener(v -> dismiss());
        contentView.findViewById(R.id.v_dis).setOnClickListener(v -> dismiss());
    }

    private void share(IWXAPI api, int scene, String url, String title, String description) {
        // Closes the window before sending, so it does not stay open behind the share.
        dismiss();
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds, as text, tags each request with a distinct id unless
        // two requests are sent in the same millisecond.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }
}
