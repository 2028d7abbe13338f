/*
 * Shows the pay_result layout and passes the launching intent, and any later one, to the WeChat
 * SDK. On the payment response it shows a toast, broadcasts on success, and closes.
 */
package com.braberel.njk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braberel.njk.R;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	private IWXAPI api;

	private TextView tv_ts;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);

		tv_ts = findViewById(R.id.tv_ts);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		// Zero is the SDK's success code; every other code, cancel included, is treated as
		// failure.
		if (resp.errCode == 0) {
			Toast.makeText(getApplicationContext(), "支付成功!", 3000).show();
			// Only components registered for this action string hear of the successful payment;
			// the null second argument asks no permission of receivers.
			Intent mIntent2 = new Intent("FRAGMENT_ONE_WODEDIANZHAN");// WoDeDianZhan
			sendBroadcast(mIntent2, null);

		} else {
			Toast.makeText(getApplicationContext(), "支付失败!", 3000).show();
		}
		finish();
	}
}
