/*
 * Receives Getui push callbacks as a GTIntentService. Pass-through payloads become text, and four
 * exact keywords are rebroadcast as app-wide Intents whose action equals the keyword. The client
 * id goes into shared preferences, notification callbacks are only logged, and the other callbacks
 * do nothing.
 */
package com.braberel.njk.view.getui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class DemoIntentService extends GTIntentService {

	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		byte[] payload = msg.getPayload();
		
		if (payload == null) {
			Log.e("GTIntentService", "receiver payload = null");
		} else {
			// The bytes are decoded with the platform default charset, so the keyword matches
			// below depend on that encoding.
			String data = new String(payload);
			// Matching is exact and case-sensitive; a payload such as "YHQ" or "yhq " is only
			// logged and sends no broadcast.
			LogUtils.e(data+"王");
			//处理消息回调
			if(data.equals("yhq")){
				//刷新优惠券为有消息通知
				getApplication().sendBroadcast(new Intent("yhq"),null);
			}else if(data.equals("gz")){
				//刷新团队为有消息通知
				getApplication().sendBroadcast(new Intent("gz"),null);
			}else if(data.equals("xxxx")){
				//刷新系统消息为有消息通知
				getApplication().sendBroadcast(new Intent("xxxx"),null);
			}else if(data.equals("xxhd")){
				//刷新优惠活动为有消息通知
				getApplication().sendBroadcast(new Intent("xxhd"),null);
			}
		}
	}

	@Override
	public void onReceiveClientId(Context context, String clientid) {
		LogUtils.e("onReceiveClientId -> " + "clientid = " + clientid+"zz2222222");
		// An empty id is stored as an empty string.
		if (clientid.length()>0){
			SharedPreferencesUtil.setClientid(getApplicationContext(),clientid);
		}else {
			SharedPreferencesUtil.setClientid(getApplicationContext(),"");
		}
	}

	/**
	 * Online-state changes are ignored.
	 */
	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
	}

	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
	}

	@Override
	public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
		// Only logs the notification's fields and takes no other action.
		LogUtils.e(msg.getTitle()+"王.");
		LogUtils.e(msg.getContent()+"王.");
		LogUtils.e(msg.getPkgName()+"王.");
		LogUtils.e(msg.getMessageId()+"王.");
		LogUtils.e(msg.getAppid()+"王.");
		LogUtils.e(msg.getClientId()+"王.");
		LogUtils.e(msg.getTaskId()+"王.");
	}

	@Override
	public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
		LogUtils.e(msg.getContent()+"王..");

	}

	@Override
	public void onReceiveServicePid(Context context, int pid) {
	}
}
