/*
 * Shows the detail of one exam question: the question text, an optional image and the explanation
 * arrive as Intent extras, and the answer options are fetched from the server action
 * "findWenDaXiangQing" by WENDA_ID. onCreate reads the extras, then runs initView before
 * initTitleView, because initTitleView already needs the image options that initView builds. The
 * getList task fills the shared entitys list off the main thread. When it finishes, it sends
 * message 0 to the handler, which attaches or refreshes ListAdapter. One title button confirms and
 * runs shanchu, which posts "deleteerrorWenDa" and closes the screen on success; the other button
 * copies a contact id to the clipboard.
 */
package com.braberel.kaoshi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Kaoshixuanze;
import com.braberel.njk.view.NoScrollListView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Cuotixiangqing extends Activity {
    private TextView dock_center_tv;
    private ImageView dock_left_iv;
    private ImageView iv_titupian;
    private TextView dock_right_tv;
    private NoScrollListView lv_huifu;
    private ProgressDialog dialog;
    private String uid, name, id, jiexi;
    private String timu;
    /**
     * pageIndex is only ever set to 1 in this class, so each load clears entitys and shows the
     * progress dialog; pageSize and pageTotal are not read here.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int pageTotal = 1;
    private ListAdapter adapter;
    private DisplayImageOptions options;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private String IMGGG;
    private String WENDA_INFO_ID;
    private String ERROR_WENDA_ID;
    private LinearLayout ll_jiexi;
    private TextView jiexie_daan;
    private String FID;
    private String POST_SPECIAL_TYPE_ID;
    /**
     * Option rows shown by ListAdapter; getList adds to this list from its background thread and
     * clears it in onPreExecute.
     */
    private ArrayList<Kaoshixuanze> entitys = new ArrayList<Kaoshixuanze>();
    private int selectedPosition = 0;// 选中的位置
    private TextView tv_bumingbai;
    private TextView tv_mingbai;
    private TextView tv_tigan;
    private LinearLayout ll_no_data;
    private LinearLayout ll_mingbai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kaotixiangqing);
        // All of these extras are read once here; initTitleView and the adapter later compare
        // against WENDA_INFO_ID, and the dialogs use ERROR_WENDA_ID.
        id = getIntent().getStringExtra("id");
        timu = getIntent().getStringExtra("timu");
        jiexi = getIntent().getStringExtra("jiexi");
        IMGGG = getIntent().getStringExtra("IMGGG");
        WENDA_INFO_ID = getIntent().getStringExtra("WENDA_INFO_ID");
        ERROR_WENDA_ID = getIntent().getStringExtra("ERROR_WENDA_ID");
        // initView must come first, since initTitleView passes options to displayImage and the
        // dialog must exist before getList shows it.
        initView();
        initTitleView();
        new getList().execute();
    }

    /**
     * titleview 设置
     */
    private void initTitleView() {
        dock_left_iv = (ImageView) this.findViewById(R.id.dock_left_iv);
        dock_left_iv.setImageResource(R.drawable.back);
        dock_left_iv.setVisibility(View.VISIBLE);
        dock_center_tv = (TextView) this.findViewById(R.id.dock_center_tv);
        dock_center_tv.setText("考题详情");
        jiexie_daan = (TextView) findViewById(R.id.jiexie_daan);
        tv_bumingbai = (TextView) this.findViewById(R.id.tv_bumingbai);
        tv_bumingbai.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Dialog1();
            }
        });
        tv_mingbai = (TextView) this.findViewById(R.id.tv_mingbai);
        tv_mingbai.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Dialog();
            }
        });
        tv_tigan = (TextView) this.findViewById(R.id.tv_tigan);
        tv_tigan.setText(timu);
        iv_titupian = (ImageView) findViewById(R.id.iv_titupian);
        // When IMGGG is non-empty the image view is shown and loaded through the shared
        // ImageLoader with the stub, fail and empty-URI drawables from options; otherwise it is
        // removed from layout with GONE.
        if (!IMGGG.equals("")) {
            iv_titupian.setVisibility(View.VISIBLE);
            imageLoader.displayImage(IMGGG, iv_titupian, options);
        } else {
            iv_titupian.setVisibility(View.GONE);
        }
        ll_jiexi = (LinearLayout) findViewById(R.id.ll_jiexi);
        jiexie_daan.setText(jiexi);
        lv_huifu = (NoScrollListView) findViewById(R.id.lv_huifu);
        ll_jiexi.setVisibility(View.VISIBLE);
        jiexie_daan.setVisibility(View.VISIBLE);
    }

    /**
     * The positive button starts shanchu with ERROR_WENDA_ID and status "1"; the screen closes
     * only if the server answers code "1".
     */
    private void Dialog() {
        new AlertDialog.Builder(this)
                .setMessage("确定本题已经明白了？")
                .setPositiveButton("已明白", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        new shanchu().execute(ERROR_WENDA_ID, "1");
                    }
                }).setNegativeButton("再看看", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Uses the older android.text.ClipboardManager, whose setText replaces the whole clipboard
     * content with the given string.
     */
    private void Dialog1() {
        new AlertDialog.Builder(this).setMessage("还不明白请咨询微信号13800000000")
                .setPositiveButton("复制", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setText("13800000000");
                        Toast.makeText(getApplicationContext(), "已成功复制粘贴板,请去微信添加好友咨询", Toast.LENGTH_LONG).show();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Click handler wired by name from the layout XML for the back icon; it just closes the
     * activity.
     */
    public void clickLeft(View v) {
        finish();
    }

    /**
     * body view 设置
     */
    private void initView() {
        dialog = new ProgressDialog(this);
        dialog.setMessage("正在加载...");
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false);
        // RGB_565 uses 2 bytes per pixel instead of 4, and IN_SAMPLE_INT decodes at an integer
        // power-of-two downscale, which keeps memory use for the question and option images low.
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_img)
                .showImageForEmptyUri(R.drawable.default_img).showImageOnFail(R.drawable.default_img)
                .cacheInMemory(true).cacheOnDisc(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 33 and result code 223 resets to the first page and reloads,
        // which clears and refetches entitys.
        if (requestCode == 33 && resultCode == 223) {
            pageIndex = 1;
            new getList().execute();
        }
    }

    /**
     * Created on the main thread, so handleMessage runs there; that is why list updates from
     * getList go through it. Only message 0 is acted on; other codes fall through the switch.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                // The first message creates the adapter and attaches it to lv_huifu; later
                // messages only call notifyDataSetChanged so the same adapter rereads entitys.
                if (adapter == null) {
                    adapter = new ListAdapter();
                    lv_huifu.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        };
    };

    /**
     * Click listener bound to a fixed row index. It reveals the explanation views, stores the
     * index in selectedPosition and posts message 1 to the handler.
     */
    private class ItemClickListener implements OnClickListener {
        private int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View arg0) {
            ll_jiexi.setVisibility(View.VISIBLE);
            jiexie_daan.setVisibility(View.VISIBLE);
            selectedPosition = position;
            handler.sendEmptyMessage(1);
        }

    }

    /**
     * Adapter over entitys. Its count follows the list size; getItem and getItemId both return the
     * position itself rather than the entity.
     */
    private class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return entitys.size();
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
        public View getView(int position, View convertView, ViewGroup arg2) {
            // Rows are recycled: a reused convertView keeps whatever visibility and marker
            // background it had, so every branch below sets them again.
            if (convertView == null) {
                convertView = View.inflate(Cuotixiangqing.this, R.layout.xuanzeitem, null);
            }

            LinearLayout ll_item_wenzi = (LinearLayout) convertView.findViewById(R.id.ll_item_wenzi);
            LinearLayout ll_item_tu = (LinearLayout) convertView.findViewById(R.id.ll_item_tu);
            ImageView ll_item_wenzi_zimu = (ImageView) convertView.findViewById(R.id.ll_item_wenzi_zimu);
            ImageView ll_item_tu_zimu = (ImageView) convertView.findViewById(R.id.ll_item_tu_zimu);
            TextView ll_item_wenzi_daan = (TextView) convertView.findViewById(R.id.ll_item_wenzi_daan);
            ImageView ll_item_tu_daan = (ImageView) convertView.findViewById(R.id.ll_item_tu_daan);
            // Rows with an empty IMG show the text layout with MESSAGE; any other row shows the
            // image layout and loads IMG with the same display options as the question image.
            if (entitys.get(position).getIMG().equals("")) {
                ll_item_wenzi.setVisibility(View.VISIBLE);
                ll_item_tu.setVisibility(View.GONE);
                ll_item_wenzi_daan.setText(entitys.get(position).getMESSAGE());
            } else if (!entitys.get(position).getIMG().equals("")) {
                ll_item_tu.setVisibility(View.VISIBLE);
                ll_item_wenzi.setVisibility(View.GONE);
                imageLoader.displayImage(entitys.get(position).getIMG(), ll_item_tu_daan, options);
            }
            // Even positions get a white background and odd ones a light grey, e.g. position 3
            // gives 3 % 2 = 1 and so #f5f5f5.
            if (position % 2 == 0) {
                ll_item_wenzi.setBackgroundColor(Color.parseColor("#ffffff"));
                ll_item_tu.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                ll_item_wenzi.setBackgroundColor(Color.parseColor("#f5f5f5"));
                ll_item_tu.setBackgroundColor(Color.parseColor("#f5f5f5"));
            }
            // The row whose WENDA_INFO_ID equals the one passed in gets the dui marker when its
            // STATUS is "0" and the cuo marker otherwise; this check takes priority over the
            // position-based markers below.
            if (entitys.get(position).getWENDA_INFO_ID().equals(WENDA_INFO_ID) && entitys.get(position).getSTATUS().equals("0")) {
                ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
                ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));

            } else if (entitys.get(position).getWENDA_INFO_ID().equals(WENDA_INFO_ID)
                    && !entitys.get(position).getSTATUS().equals("0")) {
                ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.cuo));
                ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.cuo));
            } else {

                // For the other rows, STATUS "0" again gives dui; otherwise positions 0 to 5 get
                // the drawables aa to ff in order. For example, position 2 with STATUS "1" gets
                // cc. At position 6 or higher no marker is set here, so the row keeps its previous
                // background.
                if (position == 0) {
                    if (entitys.get(position).getSTATUS().equals("0")) {
                        ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
                        ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
                    } else {
                        ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.aa));
                        ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.aa));

                    }

                } else if (position == 1) {
                    if (entitys.get(position).getSTATUS().equals("0")) {
                        ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
                        ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
                    } else {
                        ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.bb));
                        ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.bb));
                    }

                } else if (position == 2) {
                    if (entitys.get(position).getSTATUS().equals("0")) {
                        ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
                        ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
                    } else {
                        ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.cc));
                        ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.cc));
                    }

                } else if (position == 3) {
                    if (entitys.get(position).getSTATUS().equals("0")) {
                        ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
                        ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
                    } else {
                        ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dd));
                        ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dd));
                    }
                } else if (position == 4) {
                    if (entitys.get(position).getSTATUS().equals("0")) {
                        ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
                        ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
                    } else {
                        ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.ee));
                        ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.ee));
                    }
                } else if (position == 5) {
                    if (entitys.get(position).getSTATUS().equals("0")) {
                        ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
                        ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
                    } else {
                        ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.ff));
                        ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.ff));
                    }
                }
            }
            return convertView;
        }

    }

    /**
     * Loads the option list for WENDA_ID. The String result is a status token: "network", "y" or
     * "n".
     */
    private class getList extends AsyncTask<String, String, String> {
        /**
         * Set in onPreExecute on the main thread when Utils.isOpenNetwork reports no network;
         * doInBackground then returns NET_WORK at once without a request.
         */
        private boolean flag;
        /**
         * Default toast text, replaced by the server's "message" field as soon as that field is
         * parsed.
         */
        private String msg = "获取失败";
        private String NET_WORK = "network";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!Utils.isOpenNetwork(Cuotixiangqing.this)) {
                flag = true;
            }

            // Clearing happens on the main thread before the fetch, so the new results are not
            // appended to a previous load.
            if (pageIndex == 1) {
                dialog.show();
                entitys.clear();
            }
        }

        @Override
        protected String doInBackground(String... params) {

            if (flag) {
                return NET_WORK;
            }
            Map<String, String> map = new HashMap<String, String>();
            map.put("WENDA_ID", id);
            try {
                // The response must be a JSON object with "code" and "message". Only code "1"
                // reads the "data" array, converting each element through
                // Kaoshixuanze.getInstance.
                String json = HttpTool.post4Http("findWenDaXiangQing", map);
                LogUtil.i(json);
                JSONObject ob = new JSONObject(json);
                String code = ob.getString("code");
                msg = ob.getString("message");
                if ("1".equals(code)) {
                    JSONArray ayyay = ob.getJSONArray("data");
                    for (int i = 0; i < ayyay.length(); i++) {
                        entitys.add(Kaoshixuanze.getInstance(ayyay.getJSONObject(i)));
                    }
                    return "y";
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
            // The dialog is dismissed in every case. On "n" the toast is followed by message 0 as
            // well, so the adapter is still attached and shows the cleared or partly filled list.
            if (NET_WORK.equals(result)) {
                MyToast.show(Cuotixiangqing.this, "当前网络不可用", Toast.LENGTH_SHORT);
            } else if ("y".equals(result)) {
                handler.sendEmptyMessage(0);
            } else if ("n".equals(result)) {
                MyToast.show(Cuotixiangqing.this, msg, Toast.LENGTH_SHORT);
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Sends the status update for this question. params[0] is the ERROR_WENDA_ID and params[1] the
     * STATUS value, which Dialog passes as "1".
     */
    private class shanchu extends AsyncTask<String, String, String> {
        private boolean flag;
        private String msg = "获取失败";
        private String NET_WORK = "network";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!Utils.isOpenNetwork(Cuotixiangqing.this)) {
                flag = true;
            }

            // Because pageIndex stays 1, the progress dialog is always shown here; unlike getList,
            // this task leaves entitys untouched.
            if (pageIndex == 1) {
                dialog.show();
            }
        }

        @Override
        protected String doInBackground(String... params) {

            if (flag) {
                return NET_WORK;
            }

            Map<String, String> map = new HashMap<String, String>();
            // Common.currUser must already be set when this runs, because its USER_ID is read here
            // on the background thread.
            map.put("USER_ID", Common.currUser.getUSER_ID());
            map.put("ERROR_WENDA_ID", params[0]);
            map.put("STATUS", params[1]);
            try {
                // Only code "1" counts as success; any other code or any exception returns "n",
                // and that result keeps the screen open with a toast.
                String json = HttpTool.post4Http("deleteerrorWenDa", map);
                LogUtil.i(json);
                JSONObject ob = new JSONObject(json);
                String code = ob.getString("code");
                msg = ob.getString("message");
                if ("1".equals(code)) {
                    return "y";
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
            if (NET_WORK.equals(result)) {
                MyToast.show(Cuotixiangqing.this, "当前网络不可用", Toast.LENGTH_SHORT);
            } else if ("y".equals(result)) {
                // On success the activity closes without setting a result, so the caller gets the
                // default RESULT_CANCELED from finish.
                Cuotixiangqing.this.finish();
            } else if ("n".equals(result)) {
                MyToast.show(Cuotixiangqing.this, msg, Toast.LENGTH_SHORT);
            }
        }
    }
}
