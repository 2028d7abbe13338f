/*
 * Builds and pays for an order from chosen shopping-cart entries. The "chose" extra holds
 * positions into Common.shopCar. getData groups those entries by goods id into map, which feeds
 * the nested lists, the order request and the final cart cleanup. getAddress fills in a default
 * shipping address. The user can replace that address, apply a discount picked in another screen,
 * and choose one of two payment rows. Submit then posts the order, stores the returned order
 * number in OrderNumber, and either runs an Alipay PayTask on a worker thread and verifies the
 * result with PaySuccess, or, for the second option, clears the cart through the handler and
 * closes the screen.
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.ShopEntity;
import com.braberel.other.bean.ShouHuoAddressEntity;
import com.braberel.other.bean.YhjBean;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.PayResult;
import com.calbenor.util.Utils;
import com.calbenor.util.ZFBPAYUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Both finishing purchase paths report setResult(100) to the caller before closing; a failed
 * payment leaves the screen open.
 */
public class ShangChengOrderPaymentActivity extends Activity {

    private ImageView dock_left_iv;
    private TextView dock_center_tv;
    /**
     * Positions into Common.shopCar read from the "chose" extra, so they must still match the
     * cart's current order. getData, the list height and the post-purchase removal all read them.
     */
    private ArrayList<Integer> choseEntity;
    private LinearLayout address;
    private LinearLayout youhuijuan_ll;
    private TextView order_num;
    private ListView listView;
    private TextView bottom_money_tv;
    private TextView name, phone, address_tv;
    private TextView youhuijuan_tv;
    /**
     * Amount payable. It starts as the "money" extra, is reduced by the discount in
     * onActivityResult, and its two-decimal form is shown, sent as "pmoney" and used as the Alipay
     * amount.
     */
    private double pmoney;
    /**
     * The undiscounted total, formatted once. Each discount is subtracted from this value, so
     * choosing again replaces the old discount instead of stacking: with 100.5, a "10" discount
     * gives 90.50, and a later "20" gives 80.50, not 70.50.
     */
    private String tmoney;
    private EditText beizhuxinxi;
    private ScrollView scrollView;
    /**
     * Written by Submit's background thread from the server reply. It is read afterwards by ZFBPAY
     * and by the handler's 100 case.
     */
    private String OrderNumber;
    /**
     * Keys run 0..n-1 in the order each goods id is first seen, which lets the adapter index by
     * row position and Submit loop from 0 to size-1.
     */
    private HashMap<Integer, ArrayList<ShopEntity>> map;
    private YhjBean yhjEntity;
    private ListViewAdapter adapter;
    /**
     * Index 0 is the zhifubao row's mark and index 1 the weixin row's; this order must match the
     * indices given to RlClickListener.
     */
    private ArrayList<ImageView> right_iv_list = new ArrayList<>();
    private RelativeLayout zhifubao_rl;
    private RelativeLayout weixin_rl;
    private ProgressDialog dialog;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    DisplayImageOptions options;

    /**
     * Stays null until getAddress finds an address or one is picked. submit refuses to continue
     * while it is null, because Submit reads its id.
     */
    private ShouHuoAddressEntity entity = null;

    /**
     * Created with the no-argument constructor on the main thread, so handleMessage runs on the UI
     * thread. The pay thread sends what=100 with the result string, and Submit sends an empty
     * what=0 for payment option 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    // Only status "9000" starts the server-side order check. Any other status
                    // leaves the screen open and shows nothing.
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                    	new PaySuccess().execute(OrderNumber);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                    } else {
                        // 订单支付失败
                    }
                    break;
                case 0:
                    // Entries are collected first and removed by object, because removing by index
                    // one at a time would shift the positions still to be read.
                    // ArrayList.removeAll drops every element equal to any collected entry.
                    ArrayList<ShopEntity> temp = new ArrayList<>();
                    for (int i = 0; i < choseEntity.size(); i++) {
                        temp.add(Common.shopCar.get(choseEntity.get(i)));
                    }
                    Common.shopCar.removeAll(temp);
                    // Persists the reduced cart so the bought entries stay gone after a restart.
                    ShopEntity.saveToLocal(Common.shopCar);
                    MyToast.show(ShangChengOrderPaymentActivity.this, "下单成功，请联系客服进行线下交易", Toast.LENGTH_SHORT);
                    setResult(100);
                    clickLeft(null);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Discount amount as a string; "0.00" until a discount is chosen. It is sent as "dmoney".
     */
    private String dmoney = "0.00";
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * -1 means no payment row chosen yet; RlClickListener sets it to 0 for the zhifubao row or 1
     * for the weixin row.
     */
    private int payType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangcheng_order_pay);
        // initTitleBar must run before initView: it reads the extras and builds map, and initView
        // needs both for the list height and the adapter. getAddress starts last because its
        // onPostExecute writes into views set up here.
        initTitleBar();
        initView();
        new getAddress().execute();
    }

    private void initTitleBar() {
        dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
        dock_left_iv.setImageResource(R.drawable.back);
        dock_left_iv.setVisibility(View.VISIBLE);
        dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
        dock_center_tv.setText("确认订单");
        // Unchecked cast of the serialized list. Without the "chose" extra this is null, and
        // getData throws NullPointerException.
        choseEntity = (ArrayList<Integer>) getIntent().getSerializableExtra("chose");
        getData();
        // Falls back to 0.00 when the "money" extra is absent.
        pmoney = getIntent().getDoubleExtra("money", 0.00);
        tmoney = df.format(pmoney);
    }

    /**
     * @return String
     * @Title: getOrderNum
     * @Description: 获取订单号
     */
    public String getOrderNum() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = sdf.format(new Date());
        return (date + Math.random()).replace(".", "").substring(0, 20);
    }

    /**
     * Two passes build the groups. The first collects the distinct goods ids in first-seen order,
     * and the second gathers the entries for each id. For chose [3,5,7] with goods ids A,B,A,
     * shopId becomes [A,B] and map becomes {0:[entry 3, entry 7], 1:[entry 5]}.
     */
    public void getData() {
        map = new HashMap<>();
        ArrayList<String> shopId = new ArrayList<>();
        for (int i = 0; i < choseEntity.size(); i++) {
            if (!shopId.contains(Common.shopCar.get(choseEntity.get(i)).getGoods_id())) {
                shopId.add(Common.shopCar.get(choseEntity.get(i)).getGoods_id());
            }

        }
        for (int i = 0; i < shopId.size(); i++) {
            String id = shopId.get(i);
            ArrayList<ShopEntity> entities = new ArrayList<>();
            for (int j = 0; j < choseEntity.size(); j++) {
                if (TextUtils.equals(id, Common.shopCar.get(choseEntity.get(j)).getGoods_id())) {
                    entities.add(Common.shopCar.get(choseEntity.get(j)));
                }
            }
            map.put(i, entities);
        }

    }

    private void initView() {
        dialog = new ProgressDialog(this);
        dialog.setMessage("正在加载...");
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false);
        name = (TextView) findViewById(R.id.name);
        phone = (TextView) findViewById(R.id.phone);
        address_tv = (TextView) findViewById(R.id.tv_address);
        address = (LinearLayout) findViewById(R.id.address);
        // Request code 100 is paired with result code 10 in onActivityResult, which carries the
        // chosen address as "entity".
        address.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShangChengOrderPaymentActivity.this,
                        ShouHuoAddressActivity.class);
                startActivityForResult(intent, 100);
                overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
            }
        });
        scrollView = (ScrollView) findViewById(R.id.scroll);
        order_num = (TextView) findViewById(R.id.tv_order_number);
        beizhuxinxi = (EditText) findViewById(R.id.liuyan);
        order_num.setText("订单号：");
        listView = (ListView) findViewById(R.id.lv_activity_order_pay);
        // Height is the total chosen-entry count times 60dp, so all rows fit inside the ScrollView
        // without scrolling the list. For 3 entries that gives dip2px of 180.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Utils.dip2px(this, (choseEntity.size() * 60)));
        listView.setLayoutParams(lp);
        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);
        // Returning true consumes every touch on the list. Allowing interception again keeps drags
        // going to the outer ScrollView.
        listView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_MOVE:
                        scrollView.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return true;
            }
        });
        adapter = new ListViewAdapter();
        listView.setAdapter(adapter);
        bottom_money_tv = (TextView) findViewById(R.id.tv_all_money);
        // Shows the undiscounted amount until a discount is chosen.
        bottom_money_tv.setText("应付金额：￥" + df.format(pmoney));
        zhifubao_rl = (RelativeLayout) findViewById(R.id.rl_zhifubao);
        weixin_rl = (RelativeLayout) findViewById(R.id.rl_weixin);
        // The indices 0 and 1 passed here become payType, and they must match the order of the
        // marks added to right_iv_list below.
        zhifubao_rl.setOnClickListener(new RlClickListener(0));
        weixin_rl.setOnClickListener(new RlClickListener(1));
        right_iv_list.add((ImageView) findViewById(R.id.iv_zhifubao_right));
        right_iv_list.add((ImageView) findViewById(R.id.iv_weixin_right));

        // Shared by every ItemLVAdapter. default_img covers loading, an empty URI and a failed
        // load; images are cached in memory and on disc and decoded as RGB_565.
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_img)
                .showImageForEmptyUri(R.drawable.default_img).showImageOnFail(R.drawable.default_img)
                .cacheOnDisc(true).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

        youhuijuan_tv = (TextView) findViewById(R.id.youhuijuan_tv);
        youhuijuan_ll = (LinearLayout) findViewById(R.id.youhuijuan_ll);
        // Request code 66 sends tmoney, so the chooser always sees the undiscounted total.
        youhuijuan_ll.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 跳转至优惠券选择界面
                startActivityForResult(new Intent(ShangChengOrderPaymentActivity.this, Wo_yhj_chose_Activity.class).putExtra(
                        "money", tmoney), 66);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 66 with result 666 delivers a YhjBean. getJIAN must return a numeric string, or
        // parseDouble throws NumberFormatException.
        if (requestCode == 66 && resultCode == 666) {
            yhjEntity = (YhjBean) data.getSerializableExtra("entity");
            dmoney = yhjEntity.getJIAN();
            pmoney = Double.parseDouble(tmoney) - Double.parseDouble(dmoney);
            // 减去优惠券的钱
            bottom_money_tv.setText("应付金额：￥" + df.format(pmoney));
        }
        // A picked address replaces whatever getAddress loaded and becomes the one Submit sends.
        if (requestCode == 100 && resultCode == 10) {
            entity = (ShouHuoAddressEntity) data.getSerializableExtra("entity");
            name.setText("收货人：" + entity.getConsignee());
            phone.setText("电话：" + entity.getTel());
            address_tv.setText("地址：" + entity.getMainaddress() + entity.getAddress());
        }
    }

    /**
     * Finishes with the reverse slide animation. The handler and PaySuccess also call it to close
     * the screen after a purchase.
     */
    public void clickLeft(View view) {
        finish();
        overridePendingTransition(R.anim.translate_out_back, R.anim.translate_in_back);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        clickLeft(null);
    }

    /**
     * Hides the keyboard and enforces the two preconditions Submit relies on, an address and a
     * payment choice, before starting the request.
     */
    public void submit(View view) {
        Utils.hindKey(this, view);
        if (entity == null) {
            MyToast.show(this, "请选择收货地址", Toast.LENGTH_SHORT);
            return;
        }
        if (payType == -1) {
            MyToast.show(this, "请选择支付方式", Toast.LENGTH_SHORT);
            return;
        }
        new Submit().execute();
    }

    /**
     * Signs an order description that carries the discounted pmoney and the server's OrderNumber.
     * PayTask.pay blocks, so it runs on a new thread, and its result string is handed to the
     * handler as what=100 for processing on the UI thread.
     */
    private void ZFBPAY() {
        // 订单
        String orderInfo = ZFBPAYUtil.getOrderInfo("购买商品", "购买商品", df.format(pmoney), OrderNumber);
        String sign = ZFBPAYUtil.sign(orderInfo);
        try {
            // UTF-8 is a charset every Java platform must support, so the catch is not expected to
            // run.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Produces orderInfo&sign="<encoded signature>"&<sign type>.
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + ZFBPAYUtil.getSignType();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(ShangChengOrderPaymentActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo,false);
                Message msg = new Message();
                msg.what = 100;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * One row per goods-id group. A fresh view is inflated for every call, so each row gets its
     * own inner ListView, adapter and text watcher.
     */
    private class ListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return map.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(ShangChengOrderPaymentActivity.this, R.layout.activity_shangcheng_order_pay_item_01,
                    null);
            ListView itemLV = (ListView) view.findViewById(R.id.lv_activity_order_pay);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    Utils.dip2px(ShangChengOrderPaymentActivity.this, map.get(position).size() * 60));
            itemLV.setLayoutParams(lp);
            EditText liuyan = (EditText) view.findViewById(R.id.liuyan);

            itemLV.setAdapter(new ItemLVAdapter(position));

            liuyan.addTextChangedListener(new TextChangeListener(position, liuyan));
            return view;
        }

    }

    /**
     * The field position is the group index. getView's parameter of the same name shadows it, so
     * this.position selects the group and position selects the entry within it.
     */
    private class ItemLVAdapter extends BaseAdapter {

        private int position;

        public ItemLVAdapter(int position) {
            this.position = position;
        }

        @Override
        public int getCount() {
            return map.get(position).size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when given and only looks the child views up again.
            if (convertView == null) {
                convertView = View.inflate(ShangChengOrderPaymentActivity.this, R.layout.activity_shangchengorder_pay_item,
                        null);
            }
            ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
            TextView name = (TextView) convertView.findViewById(R.id.name);
            TextView count = (TextView) convertView.findViewById(R.id.count);
            TextView money = (TextView) convertView.findViewById(R.id.money);
            imageLoader.displayImage((map.get(this.position).get(position).getGoods_thumb()), iv, options);
            name.setText(map.get(this.position).get(position).getGoods_name());
            count.setText("x" + map.get(this.position).get(position).getCount());
            // Line total is shop_price times count, for example "12.5" and "3" giving ￥37.50. Both
            // strings must parse, or getView throws.
            double my = (Double.parseDouble(map.get(this.position).get(position).getShop_price()) * Integer.parseInt(map.get(this.position)
                    .get(position).getCount()));
            money.setText("￥" + df.format(my));
            return convertView;
        }

    }

    /**
     * The network check happens on the UI thread in onPreExecute and is carried to the background
     * step through flag. The result is one of three strings: "network", "y" when the first listed
     * address was loaded into entity, or "n" for an empty list, a failed status or any exception.
     */
    private class getAddress extends AsyncTask<String, String, String> {
        private boolean flag;
        private String msg = "加载失败";
        private String NET_WORK = "network";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!Utils.isOpenNetwork(ShangChengOrderPaymentActivity.this)) {
                flag = true;
            }
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            if (flag) {
                return NET_WORK;
            } else {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("uid", Common.currUser.getUSER_ID());
                try {
                    // 商城地址列表
                    String json = HttpTool.post2Http("/ecinterface/index.php?url=address/list", map);
                    JSONObject ob = new JSONObject(json);
                    String status = ob.getJSONObject("status").getString("succeed");
                    if ("1".equals(status)) {
                        JSONArray array = ob.getJSONArray("data");
                        if (array.length() > 0) {
                            // Only the first address in the server's list is used. entity is
                            // written here on the background thread and read in onPostExecute.
                            entity = ShouHuoAddressEntity.getInstance(array.getJSONObject(0));
                            return "y";
                        } else {
                            return "n";
                        }
                    } else {
                        return "n";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "n";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            if (NET_WORK.equals(result)) {
                MyToast.show(ShangChengOrderPaymentActivity.this, "当前网络不可用", Toast.LENGTH_SHORT);
            } else if ("y".equals(result)) {
                name.setText("收货人：" + entity.getConsignee());
                phone.setText("电话：" + entity.getTel());
                address_tv.setText("地址：" + entity.getMainaddress() + entity.getAddress());
            } else if ("n".equals(result)) {
                // The fallback shows the username in both the name and phone fields and does not
                // set entity, so submit keeps asking for an address.
                name.setText("收货人：" + Common.currUser.getUsername());
                phone.setText("电话：" + Common.currUser.getUsername());
                address_tv.setText("请选择您的收货地址");
            }
        }

    }

    /**
     * Runs after Alipay reports "9000" to confirm the order with the server. Here flag is true
     * when the network is available, which is the reverse of the other two tasks.
     */
    private class PaySuccess extends AsyncTask<String, String, String> {
        String msg = "加载失败";
        boolean flag = true;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!Utils.isOpenNetwork(ShangChengOrderPaymentActivity.this)) {
                msg = "当前网络不可用";
                flag = false;
            }
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            if (!flag) {
                return "n";
            }
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("uid", Common.currUser.getUSER_ID());
            map.put("order_sn", params[0]);
            try {
                String json = HttpTool.postHttp("/interface/hfgetorderstatus.php", map);
                LogUtil.i(json);
                JSONObject ob = new JSONObject(json);
                String status = ob.getString("code");
                // Only code "400" with pay_status "2" counts as paid. Both other outcomes set the
                // same message, and an exception keeps the default one.
                if ("400".equals(status)) {
                    String pay_status = ob.getJSONObject("data").getString("pay_status");
                    if ("2".equals(pay_status)) {
                        // The cart is changed and saved on this background thread, before
                        // onPostExecute reports success.
                        ArrayList<ShopEntity> temp = new ArrayList<>();
                        for (int i = 0; i < choseEntity.size(); i++) {
                            temp.add(Common.shopCar.get(choseEntity.get(i)));
                        }
                        Common.shopCar.removeAll(temp);
                        ShopEntity.saveToLocal(Common.shopCar);
                        return "y";
                    } else {
                        msg = "获取订单状态失败，请勿重复支付，可联系客服";
                    }
                } else {
                    msg = "获取订单状态失败，请勿重复支付，可联系客服";
                }
                return "n";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "n";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            if ("y".equals(result)) {
                MyToast.show(ShangChengOrderPaymentActivity.this, "购买成功", Toast.LENGTH_SHORT);
                setResult(100);
                clickLeft(null);
            } else {
                MyToast.show(ShangChengOrderPaymentActivity.this, msg, Toast.LENGTH_SHORT);
            }
        }

    }

    /**
     * Posts the order and, on success, hands off to the chosen payment path in onPostExecute.
     * "hid" is the chosen YhjBean's COUPON_ID, or "0" without one. "paytype" is "1" for payType 0
     * and "2" otherwise.
     */
    private class Submit extends AsyncTask<String, String, String> {

        private boolean flag;
        private String msg = "交易失败";
        private String NET_WORK = "network";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!Utils.isOpenNetwork(ShangChengOrderPaymentActivity.this)) {
                flag = true;
            }
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            if (flag) {
                return NET_WORK;
            }
            HashMap<String, String> tempmap = new HashMap<String, String>();
            tempmap.put("uid", Common.currUser.getUSER_ID());
            tempmap.put("aid", entity.getId() + "");
            if (yhjEntity == null) {
                tempmap.put("hid", "0");
            } else {
                tempmap.put("hid", yhjEntity.getCOUPON_ID());
            }
            tempmap.put("tmoney", tmoney);
            tempmap.put("dmoney", dmoney);
            tempmap.put("pmoney", df.format(pmoney));
            tempmap.put("msg", beizhuxinxi.getText().toString());// 留言
            if (payType == 0) {
                tempmap.put("paytype", "1");
            } else {
                tempmap.put("paytype", "2");
            }
            // Joins every entry of every group as "goods_id,count" separated by ";". For groups
            // {0:[A x2, A x1], 1:[B x3]} this gives "A,2;A,1;B,3", so a goods id appears once per
            // cart entry.
            String goodJson = "";
            for (int i = 0; i < map.size(); i++) {
                ArrayList<ShopEntity> shangPinDetailEntities = map.get(i);
                for (int j = 0; j < shangPinDetailEntities.size(); j++) {
                    goodJson += shangPinDetailEntities.get(j).getGoods_id() + "," + shangPinDetailEntities.get(j).getCount();
                    if (j != shangPinDetailEntities.size() - 1) {
                        goodJson += ";";
                    }
                }
                if (i != map.size() - 1) {
                    goodJson += ";";
                }
            }
            tempmap.put("goodjson", goodJson);

            try {
                String json = HttpTool.post2Http("/ecinterface/index.php?url=flow/ordermake", tempmap);
                LogUtil.i(json);
                JSONObject ob = new JSONObject(json);
                // Status "1" yields the order_sn; otherwise the server's error_desc becomes the
                // toast text. An exception leaves the default msg.
                String status = ob.getJSONObject("status").getString("succeed");
                if ("1".equals(status)) {
                    OrderNumber = ob.getJSONObject("data").getString("order_sn");
                    return "y";
                } else {
                    msg = ob.getJSONObject("status").getString("error_desc");
                    return "n";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "n";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            if (NET_WORK.equals(result)) {
                MyToast.show(ShangChengOrderPaymentActivity.this, "当前网络不可用", Toast.LENGTH_SHORT);
            } else if ("y".equals(result)) {
                // payType 0 goes to ZFBPAY. payType 1 sends message 0, which removes the entries
                // from the cart and closes the screen without an online payment.
                order_num.setText("订单号：" + OrderNumber);
                if (payType == 0) {
                    ZFBPAY();
                } else if (payType == 1) {
                    handler.sendEmptyMessage(0);
                }
            } else if ("n".equals(result)) {
                MyToast.show(ShangChengOrderPaymentActivity.this, msg, Toast.LENGTH_SHORT);
            }

        }

    }

    /**
     * Clears the EditText's focus after every text change.
     */
    private class TextChangeListener implements TextWatcher {

        private int position;
        private EditText text;

        public TextChangeListener(int position, EditText text) {
            this.position = position;
            this.text = text;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            text.clearFocus();
        }

    }

    /**
     * Makes the payment rows act like radio buttons: the clicked row's index becomes payType, its
     * mark is shown and every other mark is hidden.
     */
    private class RlClickListener implements OnClickListener {
        private int index;

        public RlClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            for (int i = 0; i < right_iv_list.size(); i++) {
                if (i == index) {
                    payType = i;
                    right_iv_list.get(i).setVisibility(View.VISIBLE);
                } else {
                    right_iv_list.get(i).setVisibility(View.GONE);
                }

            }
        }

    }

}
