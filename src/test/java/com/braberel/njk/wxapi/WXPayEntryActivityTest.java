/*
 * Feeds WeChat pay answers to WXPayEntryActivity and checks the toast it shows and the broadcasts
 * it sends. A cancelled payment shows a failure toast and broadcasts nothing, while a successful
 * one shows a success toast and broadcasts FRAGMENT_ONE_WODEDIANZHAN.
 */
package com.braberel.njk.wxapi;

import android.content.Intent;

import com.braberel.njk.ServerTest;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat's pay answer: a paid order is announced to the order screens; anything else is not.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest extends ServerTest {
    /**
     * The activity must finish on every answer; the list returned holds every broadcast the
     * application has sent so far, not just this answer's.
     */
    List<Intent> payAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx-prepay-1";
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(resp)).setup().get().isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    @Test
    public void paidIsAnnouncedOthersAreNot() {
        // The cancel case runs first and sends nothing, so the list is still empty afterwards.
        assertTrue(payAnswer(BaseResp.ErrCode.ERR_USER_CANCEL).isEmpty());
        assertEquals("支付失败!", ShadowToast.getTextOfLatestToast());
        List<Intent> sent = payAnswer(BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功!", ShadowToast.getTextOfLatestToast());
        // get(0) is the success broadcast only because the earlier cancel added none.
        assertEquals("FRAGMENT_ONE_WODEDIANZHAN", sent.get(0).getAction());
    }
}
