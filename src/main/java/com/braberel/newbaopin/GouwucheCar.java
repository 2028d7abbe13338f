/*
 * Shows the current user's shopping cart as a list and keeps it in step with the server. onCreate
 * builds the title bar and views, then starts Goshopcar, which fetches the cart through findCart
 * and passes the rows to the handler to redraw the list. Row taps and the select-all row send a
 * selection status through Xiugai (findCartPrice). The plus and minus buttons and the delete
 * dialog send EditCart through Xiugainum. After either succeeds, the handler runs Goshopcar again
 * so the list shows the server's state, and all tasks share one spinner, the entitys list and the
 * money total that gates checkout.
 */
package com.braberel.newbaopin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Gouwuche;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnClickListener so the pay button and the select-all row share one onClick that
 * dispatches by view id.
 */
public class GouwucheCar extends Activity implements OnClickListener {
    
    private TextView dock_center_tv;
    private ImageView dock_left_iv ;
    private ArrayList<Integer> choseEntity = new ArrayList<Integer>();
    /**
     * Cart rows drawn by ListViewAdapter and indexed by position from the row listeners; Goshopcar
     * replaces them only in onPostExecute, on the main thread.
     */
    private ArrayList<Gouwuche> entitys =new ArrayList<Gouwuche>();
    private ProgressDialog progressDialog;
    private ImageView iv_quanxuan;
    private CheckBox all_chose;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    
    DisplayImageOptions options;
    
    
    private LinearLayout no_data;
    private ListView listview;
    private TextView all_money;
    private TextView gotoPay;
    private TextView tv_all_money;
    private TextView tv_bottom_add_gouwuche;
    private LinearLayout ll_quanxuan;
    /**
     * Single spinner shared by all three tasks; each sets its own message before show() and
     * dismisses it in onPostExecute.
     */
    private ProgressDialog dialog;
    /**
     * Cart total as text from the latest server reply; it starts null, and checkout proceeds only
     * when it parses to a value above zero.
     */
    private String money;
    /**
     * Select-all flag from the last findCart reply; the value "0" makes the select-all icon show
     * as chosen.
     */
    private String QUANXUAN;
    private TextView dock_right_tv;
    private String cexuan;
    /**
     * Select-all state read by onClick: "xuanzhong" or "weixuanzhong" after a load, then cleared
     * to empty on each tap of the select-all row.
     */
    private String wx;
    /**
     * Row total (PMONEY) from the last EditCart reply, written into the row at index xiugai.
     */
    private String dspzj;
    /**
     * Position of the row whose quantity the plus or minus button changed last.
     */
    private int xiugai;
    private int stats;
    private BroadcastReceiver ListBroadcastReceiver;
    
    
    @Override
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangcheng_gouwuche);
        initTitleBar();
        initView();
        new Goshopcar().execute();
    }
    
    /**
     * Reloads the cart whenever the FRAGMENT_ONE_WODEDIANZHAN broadcast arrives; Xiugainum sends
     * this same action after a successful delete.
     */
    private void registerListBroadcastReceiver(){
		ListBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				new Goshopcar().execute();
			}
		};
		registerReceiver(ListBroadcastReceiver, new IntentFilter(Common.FRAGMENT_ONE_WODEDIANZHAN));
	} 
    
    /**
     * Sets up the back icon, the title, the delete action on the right and the shared spinner, and
     * wires the select-all row to onClick.
     */
    private void initTitleBar(){
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
        dock_left_iv.setImageResource(R.drawable.back);
        dock_left_iv.setVisibility(View.VISIBLE);
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("购物车");
		ll_quanxuan = (LinearLayout)findViewById(R.id.ll_quanxuan);
        ll_quanxuan.setOnClickListener(this);
        dock_right_tv = (TextView) findViewById(R.id.dock_right_tv);
        dock_right_tv.setText("删除");
        dock_right_tv.setVisibility(View.VISIBLE);
        dock_right_tv.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                //弹框确认删除
                Dialog();
            }
        });
        // tv_all_money and all_money look up the same view id, so both refer to the total label.
        tv_all_money = (TextView) findViewById(R.id.tv_all_money);
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false);
	}
    
    public void clickLeft(View view) {
		finish();
	    // Called right after finish so the back animations replace the default exit transition.
	    overridePendingTransition(R.anim.translate_out_back,R.anim.translate_in_back);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
	    case R.id.tv_bottom_add_gouwuche:
	        // The total arrives as text, so "0.00" parses to 0.0 and shows the hint instead of
	        // opening payment; a null money, before any successful reply, also shows the hint.
	        if (money != null && Double.valueOf(money)>0) {
	            startActivity(new Intent(GouwucheCar.this, NewDingdanZhifu.class));
                // Finishing takes the cart screen off the back stack once payment opens.
                finish();
            }else {
                MyToast.show(GouwucheCar.this, "请选择要购买的商品", Toast.LENGTH_SHORT);
            }
	        break;
	    case R.id.ll_quanxuan:
            // wx is "xuanzhong" only when the last load reported QUANXUAN "0"; in that case STATUS
            // "4" is sent, otherwise "3", with an empty CART_ID in both cases.
            if ("xuanzhong".equals(wx)) {
                // Clearing wx at once means a second tap before the reload finishes takes the "3"
                // branch.
                wx = "";
                new Xiugai().execute("","4");
            }else {
                wx = "";
                new Xiugai().execute("","3");
            }
        
            break;
        default:
            break;
        }
    }
    
    /**
     * Asks before deleting. The positive button, labelled cancel, only closes the dialog; the
     * negative button, labelled confirm, starts the delete.
     */
    private void Dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否删除这些商品？");
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An empty cart gets a hint and no request is sent.
                if (entitys.size() == 0) {
                    Toast.makeText(getApplicationContext(), "购物车里空空的还是去添加些商品吧", 3000).show();
                }else {
                    // EditCart with flag "1" and an empty NUM and CART_ID is the delete request;
                    // on success Xiugainum broadcasts and reloads.
                    new Xiugainum().execute("","","1");
                }
            }
        });
        builder.show();
    }
    
private void initView(){
        
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在删除...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);

        no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        listview = (ListView) findViewById(R.id.gouowuche_listview);
        // The list itself takes no focus, so touches go to the row views and their buttons.
        listview.setFocusable(false);
        listview.setFocusableInTouchMode(false);
        
        all_money = (TextView) findViewById(R.id.tv_all_money);
        
        iv_quanxuan = (ImageView) findViewById(R.id.iv_quanxuan);
        iv_quanxuan.setOnClickListener(this);
        
        tv_bottom_add_gouwuche = (TextView) findViewById(R.id.tv_bottom_add_gouwuche);
        tv_bottom_add_gouwuche.setOnClickListener(this);
        
        // Each image falls back to default_img while loading, for an empty URI and on failure.
        // RGB_565 uses two bytes per pixel instead of four, and IN_SAMPLE_INT decodes with an
        // integer subsample, which both cut memory use.
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_img)
                .showImageForEmptyUri(R.drawable.default_img).showImageOnFail(R.drawable.default_img)
                .cacheOnDisc(true).cacheInMemory(true).cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
        
    
    }
    /**
     * Reads entitys directly, so it must be notified whenever the list is replaced; getItem and
     * getItemId both return the position.
     */
    private class ListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return entitys == null ? 0 : entitys.size();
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
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // Rows are recycled, so each field and listener is set again below for the new
            // position, and nothing from a previous row carries over.
            if (convertView == null) {
                convertView=View.inflate(GouwucheCar.this, R.layout.activity_shangcheng_gouwuche_item, null);
            }
            TextView jian = (TextView) convertView.findViewById(R.id.textView2);
            TextView jia = (TextView) convertView.findViewById(R.id.textView4);
            EditText num_et=(EditText)convertView.findViewById(R.id.edittext3);
            // TYPE_NULL keeps the soft keyboard away, so the quantity changes only through the
            // minus and plus buttons.
            num_et.setInputType(InputType.TYPE_NULL);
            ImageView iv=(ImageView)convertView.findViewById(R.id.iv_activity_shangcheng_item);
            TextView name=(TextView) convertView.findViewById(R.id.tv_activity_shangcheng_item_name);
            TextView view = (TextView) convertView.findViewById(R.id.tv_summary);
            TextView tv_zongjia = (TextView) convertView.findViewById(R.id.tv_zongjia);
            TextView view1=(TextView)convertView.findViewById(R.id.tv_activity_shangcheng_yuanjia);
            TextView danjia=(TextView) convertView.findViewById(R.id.tv_activity_shangcheng_money);
            ImageView xuan_item = (ImageView) convertView.findViewById(R.id.xuan_item);
            TextView tv_shuoming = (TextView) convertView.findViewById(R.id.tv_shuoming);
            imageLoader.displayImage(entitys.get(position).getIMG(), iv,options);
            
            // STATUS "1" marks a chosen row and shows xuanshop. Both branches attach the same
            // Ivitem, which decides at click time which status to send.
            if(entitys.get(position).getSTATUS().equals("1")){
                xuan_item.setBackgroundDrawable(getResources().getDrawable(R.drawable.xuanshop));
                //选中操作
                convertView.setOnClickListener(new Ivitem(position));
            }else{
                xuan_item.setBackgroundDrawable(getResources().getDrawable(R.drawable.weixuanshop));
                //未选操作
                convertView.setOnClickListener(new Ivitem(position));
            }
            tv_zongjia.setText("总价:"+entitys.get(position).getPMONEY());
            name.setText(entitys.get(position).getPRODUCT_NAME()+"("+entitys.get(position).getREMARK()+")");
            danjia.setText("￥:"+entitys.get(position).getPRICE());
            num_et.setText(entitys.get(position).getNUM());
            tv_shuoming.setText(entitys.get(position).getSHUMING());
            // Each listener captures this row's EditText and position, and it writes the new
            // number into the field before the server answers.
            jian.setOnClickListener(new ReductionClickListener(num_et,position));
            jia.setOnClickListener(new AddClickListener(num_et,position));
            return convertView;
        }
    }
    
    /**
     * Lowers the quantity but never below the row's RNUM minimum. For example, 5 with RNUM 2 sends
     * 4. With 2 and RNUM 2, the result 1 is below 2, so the field is reset to "2", 2 is sent again
     * and a hint is shown.
     */
    private class ReductionClickListener implements OnClickListener {

        private EditText num_et;
        private int position;
        

        public ReductionClickListener(EditText num_et, int position) {
            this.num_et = num_et;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            String num = num_et.getText().toString();
            // Records the row so that Xiugainum's success handler updates this row's PMONEY.
            xiugai = position;
            int b = Integer.valueOf(num)-1;
            if(b<Integer.valueOf(entitys.get(position).getRNUM())){
                num_et.setText(entitys.get(position).getRNUM());
                new Xiugainum().execute(num_et.getText().toString(),entitys.get(position).getCART_ID(),"0");
                Toast.makeText(getApplicationContext(), "不能小于商品的最小购买量", 3000).show();
            }else{
                num_et.setText(String.valueOf(b));
                new Xiugainum().execute(num_et.getText().toString(),entitys.get(position).getCART_ID(),"0");
            }
        }
    }
    /**
     * Raises the quantity by one, with no upper limit here; for example, 3 becomes 4 and EditCart
     * receives NUM "4" with flag "0".
     */
    private class AddClickListener implements OnClickListener {

        private EditText num_et;
        private int position;

        public AddClickListener(EditText num_et, int position) {
            this.num_et = num_et;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            String num = num_et.getText().toString();
            xiugai = position;
            int a = Integer.valueOf(num)+1;
            num_et.setText(String.valueOf(a));
            new Xiugainum().execute(num_et.getText().toString(),entitys.get(position).getCART_ID(),"0");
            
        }
    }
    /**
     * Sends EditCart with NUM, CART_ID and flag as params 0 to 2. Flag "0" comes from the quantity
     * buttons and "1" from the delete dialog.
     */
    private class Xiugainum extends AsyncTask<String, String, String> {
        String msg = "修改成功";
        boolean flag = true;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Without a network, doInBackground skips the request and onPostExecute shows this
            // message; the spinner still appears and is dismissed there.
            if (!Utils.isOpenNetwork(GouwucheCar.this)) {
                msg = "当前网络不可用";
                flag = false;
            }
            dialog.setMessage("正在修改...");
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String isSuccess = "n";
            if (!flag) {//获取网络数据的标志
                return isSuccess;
            } else {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("USER_ID", Common.currUser.getUSER_ID());
                map.put("NUM", params[0]);
                map.put("CART_ID", params[1]);
                map.put("flag", params[2]);
                try {
                
                    String result = HttpTool.post3Http("EditCart", map);
                    
                    LogUtil.i(result);
                    
                    // getString throws when a key is missing, so such a reply ends in the catch
                    // and shows the failure text.
                    JSONObject ob=new JSONObject(result);
                    String code=ob.getString("code");
                    msg=ob.getString("message");
                    // dspzj and money are assigned before code is checked, so a reply whose code
                    // is not "1" still changes money, though the total label is not updated.
                    dspzj=ob.getString("PMONEY");
                    money=ob.getString("MONEY");
                    if ("1".equals(code)) {
                        isSuccess = "y";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg = "修改失败";
                }
            }
            return isSuccess;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            if ("y".equals(result)) {
                tv_all_money.setText("合计："+"￥"+money);
                // Patches the row last touched by plus or minus at once; the reload sent below
                // then replaces all rows anyway.
                entitys.get(xiugai).setPMONEY(dspzj);
                // The server's delete message must match exactly; only then is the
                // FRAGMENT_ONE_WODEDIANZHAN broadcast sent.
                if (msg.equals("删除购物车成功")) {
                    sendBroadcast(new Intent(Common.FRAGMENT_ONE_WODEDIANZHAN), null);
                }
                handler.sendEmptyMessage(1);
            } else {
                MyToast.show(GouwucheCar.this, msg, Toast.LENGTH_SHORT);
            }
        }
    }
    /**
     * Sends findCartPrice with CART_ID and STATUS. Row taps send the row's id with "0" or "1"; the
     * select-all row sends an empty id with "3" or "4".
     */
    private class Xiugai extends AsyncTask<String, String, String> {
        String msg = "修改成功";
        boolean flag = true;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!Utils.isOpenNetwork(GouwucheCar.this)) {
                msg = "当前网络不可用";
                flag = false;
            }
            dialog.setMessage("正在修改...");
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String isSuccess = "n";
            if (!flag) {//获取网络数据的标志
                return isSuccess;
            } else {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("USER_ID", Common.currUser.getUSER_ID());
                map.put("CART_ID", params[0]);
                map.put("STATUS", params[1]);
                
                try {
                
                    String result = HttpTool.post3Http("findCartPrice", map);
                    
                    LogUtil.i(result);
                    
                    JSONObject ob=new JSONObject(result);
                    String code=ob.getString("code");
                    msg=ob.getString("message");
                    money=ob.getString("MONEY");
                    // cexuan takes the QUANXUAN value here; the select-all icon and wx are set
                    // only by the reload that follows.
                    cexuan=ob.getString("QUANXUAN");
                    if ("1".equals(code)) {
                        isSuccess = "y";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg = "修改失败";
                }
            }
            return isSuccess;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            if ("y".equals(result)) {
                
                tv_all_money.setText("合计："+"￥"+money);
                
                // Message 1 starts a fresh Goshopcar, so the row icons reflect the new selection
                // only after that reload.
                handler.sendEmptyMessage(1);
            } else {
                MyToast.show(GouwucheCar.this, msg, Toast.LENGTH_SHORT);
            }
        }
    }
    /**
     * Fetches the whole cart with findCart. Rows are parsed into the task's own loaded list off
     * the main thread and copied into entitys only in onPostExecute, so the adapter never sees the
     * list change while it draws.
     */
    private class Goshopcar extends AsyncTask<String, String, String> {
        String msg = "";
        ArrayList<Gouwuche> loaded = new ArrayList<Gouwuche>();
        boolean flag = true;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!Utils.isOpenNetwork(GouwucheCar.this)) {
                msg = "当前网络不可用";
                flag = false;
            }
            dialog.setMessage("正在提交...");
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String isSuccess = "n";
            if (!flag) {//获取网络数据的标志
                return isSuccess;
            } else {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("USER_ID", Common.currUser.getUSER_ID());
                try {
                
                    String result = HttpTool.post3Http("findCart", map);
                    
                    LogUtil.i(result);
                    
                    JSONObject ob=new JSONObject(result);
                    String code=ob.getString("code");
                    msg=ob.getString("message");
                    // This reply is read with the lowercase key "money", unlike the "MONEY" key
                    // used for the other two requests.
                    money=ob.getString("money");
                    QUANXUAN=ob.getString("QUANXUAN");
                    // When code is not "1", loaded stays empty and entitys keeps its old rows; the
                    // server's message is shown as a toast.
                    if ("1".equals(code)) {
                        JSONArray array=ob.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            loaded.add(Gouwuche.getInstance(array.getJSONObject(i)));
                            LogUtil.e("11111111", "走了");
                        }
                        isSuccess = "y";
                        
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return isSuccess;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            if ("y".equals(result)) {
                
                tv_all_money.setText("合计："+"￥"+money);
                // QUANXUAN "0" shows the select-all icon as chosen and sets wx so that the next
                // tap sends STATUS "4"; any other value leads to "3".
                if (QUANXUAN.equals("0")) {
                    iv_quanxuan.setBackgroundDrawable(getResources().getDrawable(R.drawable.xuanshop));
                    wx = "xuanzhong";
                }else {
                    iv_quanxuan.setBackgroundDrawable(getResources().getDrawable(R.drawable.weixuanshop));
                    wx = "weixuanzhong";
                }
                // Clearing and refilling the same list object keeps the adapter, which reads
                // entitys, pointing at current data.
                entitys.clear();
                entitys.addAll(loaded);
                // Message 0 updates the title count and creates the adapter on the first load.
                handler.sendEmptyMessage(0);
            } else {
                MyToast.show(GouwucheCar.this, msg, Toast.LENGTH_SHORT);
            }
        }
    }
    /**
     * Toggles one row: a row with STATUS "1" is sent as "0", and any other status as "1"; the
     * reload after success redraws the icon.
     */
    private class Ivitem implements OnClickListener {
        private int position;
        public Ivitem(int position) {
            this.position = position;
            
        }
        @Override
        public void onClick(View v) {
            if (entitys.get(position).getSTATUS().equals("1")) {
                new Xiugai().execute(entitys.get(position).getCART_ID(),"0");
            }else {
                new Xiugai().execute(entitys.get(position).getCART_ID(),"1");
            }
        }
        
    }
    
    /**
     * Message 0 redraws the list from entitys after a load; message 1 reloads it
     * from the server after any successful edit.
     */
    private Handler handler = new Handler() {
        // Runs on the main thread, because the handler is created with the activity and binds to
        // that thread's looper.
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                dock_center_tv.setText("购物车("+entitys.size()+")");
                if(adapter==null){
                    adapter = new ListViewAdapter();
                    listview.setAdapter(adapter);
                }else {
                    adapter.notifyDataSetChanged();
                }

                break;
            case 1:
                // Goshopcar replaces the rows of entitys once the reload succeeds.
                new Goshopcar().execute();
                break;
            }
        }
    };
    /**
     * Stays null until the handler's first message 0, which creates it and attaches it to the
     * list.
     */
    private ListViewAdapter adapter;
    

}
