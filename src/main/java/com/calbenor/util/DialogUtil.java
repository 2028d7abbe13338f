/*
 * Builds dialogs: a styled dialog pinned to the top centre with a fixed size, and cancellable
 * indeterminate progress dialogs that show loading, submitting or uploading messages.
 */
package com.calbenor.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 创建对话框的工具类
 * 
 */
public class DialogUtil {

	
	public static Dialog styleDialog(Context context,int style,View v){
		Dialog dialog=new Dialog(context,style);
		dialog.setContentView(v);
		Window wd=dialog.getWindow();
		
		WindowManager.LayoutParams lp=wd.getAttributes();
		
		wd.setGravity(Gravity.CENTER|Gravity.TOP);
		// Width and height are raw pixels, not dp, and a dimAmount of 0.1 darkens the content
		// behind only slightly.
		lp.width=300;
		lp.height=150;
		lp.dimAmount=0.1f;
		wd.setAttributes(lp);
		
		return dialog;
	}
	
	public static ProgressDialog startDialog(Context context,String str){
		
		// The arguments are title null, indeterminate true and cancelable true, so the back key
		// dismisses the dialog; it is already showing when returned.
		ProgressDialog dialog=ProgressDialog.show(context, null,str,true,true);
		return dialog;
	}
	
	public static ProgressDialog loading(Context context){
		return startDialog(context,"加载中。。。");
	}
	
	public static ProgressDialog commit(Context context){
		return startDialog(context,"提交中。。。");
	}
	
	public static ProgressDialog upload(Context context){
		return startDialog(context,"上传中。。。");
	}
	
	
}
