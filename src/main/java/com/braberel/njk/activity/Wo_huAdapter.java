/*
 * Lists a user's replies, binding each Wdhy item into a recycled row and wiring two actions per
 * row. Tapping a row opens the thread detail screen for that item's TID. Tapping the delete label
 * asks for confirmation and then runs the remove task, which posts the item's PID to the server.
 * On success it drops the item from the shared list and signals the hosting Wo_wdhfActivity's
 * handler. The adapter and its inner classes all read the same itemListArray and context.
 */
package com.braberel.njk.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braberel.newshequ.Datiezidetail;
import com.braberel.njk.R;
import com.braberel.other.bean.Wdhy;
import de.hdodenhof.circleimageview.CircleImageView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Wo_huAdapter extends BaseAdapter{

	private  Map<String,String> map;
	private Context context;
	private DisplayImageOptions options;
	protected ImageLoader imageLoader;

	private ArrayList<Wdhy> itemListArray;

	/**
	 * The list is stored by reference, so the delete task's removals change the caller's list as
	 * well.
	 */
	public Wo_huAdapter(Context context,ArrayList<Wdhy> itemListArray,ImageLoader imageLoader,DisplayImageOptions options) {

		this.context=context;
		this.itemListArray=itemListArray;
		this.imageLoader=imageLoader;
		this.options=options;

		
	}

	@Override
	public int getCount() {
		// The count follows the list size, so a removed item stops being counted from the next
		// layout pass.
		return itemListArray.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// A holder is built only when a row is first inflated; a recycled row reuses the holder
		// stored in its tag.
		if(view==null){
			view=View.inflate(context, R.layout.wo_huifu,null);
			ViewHolder holder=new ViewHolder();
			holder.title_tv=(TextView)view.findViewById(R.id.tv_tixing_title);
			holder.time=(TextView)view.findViewById(R.id.time);
			holder.shanchu=(TextView)view.findViewById(R.id.shanchu);
			holder.message=(TextView)view.findViewById(R.id.message);
			holder.title=(TextView)view.findViewById(R.id.title);
			holder.message=(TextView)view.findViewById(R.id.message);
			holder.img=(ImageView)view.findViewById(R.id.img);
			holder.civ=(CircleImageView)view.findViewById(R.id.civ);
			view.setTag(holder);
		}

		final ViewHolder holder=(ViewHolder)view.getTag();
		holder.title_tv.setText(itemListArray.get(position).getNAME());
		holder.time.setText(itemListArray.get(position).getYUE());
		holder.message.setText(itemListArray.get(position).getMESSAGE());
		// The subject is shown with a fixed prefix marking it as the original post.
		holder.title.setText("原帖:"+itemListArray.get(position).getSUBJECT());
		// The avatar is loaded from the item's IMG value into the circular view, using the options
		// given to the constructor.
		imageLoader.displayImage(itemListArray.get(position).getIMG(), holder.civ, options);
		
		// New listeners are attached on every bind, so a recycled row acts on its current position
		// rather than the position it was first inflated for.
		holder.shanchu.setOnClickListener(new ShanChuClickListener(position));
		view.setOnClickListener(new ItemClickListener(position));
		return view;
	}
	private class ViewHolder{
		TextView title_tv;
		TextView message;
		TextView time;
		TextView shanchu;
		TextView title;
		ImageView img;
		CircleImageView civ;
	}
	private class ItemClickListener implements OnClickListener{
		private int position;

		public  ItemClickListener(int position) {
			this.position=position;
		}
		@Override
		public void onClick(View arg0) {
			// The detail screen receives the thread id under the "TID" extra.
			context.startActivity(new Intent(context, Datiezidetail.class).putExtra("TID", itemListArray.get(position).getTID()));
		}
	}	
	/**
	 * The negative button, labelled as the confirm action, starts the delete; the positive button,
	 * labelled cancel, only dismisses the dialog.
	 */
	private void Dialog(final int position) {
		new AlertDialog.Builder(context).setMessage("确定要删除该留言吗？")
		.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setNegativeButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The item is captured when the user confirms, and the position is passed to the
				// task as a decimal string.
				new remove(itemListArray.get(position)).execute(position+"");
			}
		}).show();
	}

	private class ShanChuClickListener implements OnClickListener{
		private int position;
		public  ShanChuClickListener(int position) {
			this.position=position;
		}
		@Override
		public void onClick(View arg0) {
			Dialog(position);
		}
	}

	// Deletes the reply at the given list position on the server and from the list
	private class remove extends AsyncTask<String, String,String>{
		private String msg="获取失败";
		private String NET_WORK="network";
		private boolean flag;
		private int position;
		private final Wdhy item;
		remove(Wdhy item) {
			this.item=item;
		}
		protected void onPreExecute() {
			super.onPreExecute();
			// Connectivity is checked on the UI thread before the background step; the flag makes
			// doInBackground skip the request and return the network sentinel.
			if(!Utils.isOpenNetwork(context)){
				flag=true;
			}
		}
		protected String doInBackground(String... params) {
			String s=null;
			if(flag){
				s=NET_WORK;
			}else{
				position = Integer.valueOf(params[0]);
				HashMap<String, String> map = new HashMap<String, String>();
				// Only the item's PID is sent to identify the reply to delete.
				map.put("PID", item.getPID());
				try {
					String json = HttpTool.post4Http("deletePostInfo", map);
					JSONObject ob = new JSONObject(json);
					String code = ob.getString("code");
					// The message is read before the code is tested, so the server's text is
					// available on failure; if parsing fails first, the default text remains.
					msg = ob.getString("message");
					// Only code "1" counts as success. Any other code, and any exception such as
					// non-JSON output or a missing key, gives "n".
					if("1".equals(code)){
						s="y";
					}else{
						s="n";
					}
				} catch (Exception e) {
					e.printStackTrace();
					s="n";
				}
			}
			return s;
		}
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(NET_WORK.equals(result)){
				MyToast.show(context, "当前网络不可用", 0);
			}else if("y".equals(result)){
				// The item is removed by object rather than by index, so the right entry goes even
				// if positions have shifted since the click.
				itemListArray.remove(item);
				((Wo_wdhfActivity)context).handler.sendEmptyMessage(1);
				Toast.makeText(context, "删除成功！", Toast.LENGTH_SHORT).show();
			}else if("n".equals(result)){
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		}
		
	}
}
