/*
 * Shows the signed-in user's browsing history as a paged pull-to-refresh list and opens a detail
 * screen for whichever entry is tapped. onCreate builds the title bar and list, then runs getList
 * for page 1. Pulling from the top resets pageIndex to 1, and pulling from the bottom advances it.
 * getList posts USER_ID and pageNum to findHistory off the UI thread and, on success, appends the
 * rows to the shared entitys list that ListAdapter reads. A handler message 0 attaches the adapter
 * on the first success and otherwise refreshes it.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.newshequ.Datiezidetail;
import com.braberel.newshequ.Zhibotiezidetail;
import com.braberel.newshequ.Zhuantidetail;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Newliulanlishi;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我看过的
 */
public class Woliulanlishi extends Activity {

    private ImageView dock_left_iv;
    private TextView dock_center_tv;
    private LinearLayout ll_no_data;//暂无内容

    private String name;
    private String uid;
    private String FID;
    private String POST_SPECIAL_TYPE_ID;

    private ProgressDialog dialog;
    private PullToRefreshListView pull_list_view;
    private ListAdapter adapter;

    /**
     * One-based page number sent as pageNum; it is stepped back when a later page fails, so the
     * next bottom pull asks for the same page again.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int pageTotal = 1;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    /**
     * Backing list for the adapter and the click listeners, which index it by position. It is
     * cleared in onPreExecute and extended in onPostExecute, so it only changes on the UI thread.
     */
    private ArrayList<Newliulanlishi> entitys = new ArrayList<Newliulanlishi>();
    /**
     * Until the first successful load the adapter is null, so getList's own notifyDataSetChanged
     * calls are skipped; message 0 is what creates the adapter and attaches it to the inner
     * ListView.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (adapter == null) {
                        adapter = new ListAdapter();
                        ((ListView) pull_list_view.getRefreshableView())
                                .setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wo_fatie);
        initTitleView();
        initView();
        // Initial load uses pageIndex 1, so onPreExecute shows the spinner and starts from an
        // empty list.
        new getList().execute();
    }

    /**
     * 初始化Title布局
     */
    private void initTitleView() {
        dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
        dock_left_iv.setImageResource(R.drawable.back);
        dock_left_iv.setVisibility(View.VISIBLE);
        dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
        dock_center_tv.setText("我看过的");
    }

    /**
     * 点击左上角按钮
     */
    public void clickLeft(View v) {
        this.finish();
    }

    private void initView() {
        dialog = new ProgressDialog(this);
        dialog.setMessage("正在加载...");
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        pull_list_view = (PullToRefreshListView) findViewById(R.id.pull_list_view);
        pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // 顶部刷新
                if (pull_list_view.hasPullFromTop()) {
                    pageIndex = 1;
                    new getList().execute();
                }
                // 底部加载更多
                else {
                    pageIndex++;
                    new getList().execute();
                }
            }
        });
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_img).showImageForEmptyUri(R.drawable.default_img)
                .showImageOnFail(R.drawable.default_img).cacheInMemory(true)
                .cacheOnDisc(true).cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result pair reloads page 1; any other returned result leaves the
        // list as it is.
        if (requestCode == 33 && resultCode == 223) {
            pageIndex = 1;
            new getList().execute();

        }
    }

    private class getList extends AsyncTask<String, String, String> {
        private String msg = "获取失败";
        private final String NET_WORK = "network";//当前网络不可用
        /**
         * Set in onPreExecute when there is no network, so doInBackground returns the network
         * marker without making the request.
         */
        private boolean flag;
        /**
         * Per-task buffer filled on the background thread, so entitys is never touched there; it
         * is merged only when the result is "y".
         */
        private ArrayList<Newliulanlishi> loaded = new ArrayList<Newliulanlishi>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!Utils.isOpenNetwork(Woliulanlishi.this)) {
                flag = true;
            }
            // A page 1 load clears the list first, so a refresh replaces rows instead of appending
            // duplicates. Later pages append quietly without the dialog.
            if (pageIndex == 1) {
                dialog.show();
                entitys.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // The result is one of three markers: "network", "y" or "n". An exception keeps "n",
            // so the toast shows either the default message or the server message if it was
            // already parsed.
            String str = "n";
            if (flag) {
                str = NET_WORK;
            } else {
                HashMap<String, String> map = new HashMap<String, String>();


                map.put("USER_ID", Common.currUser.getUSER_ID());
                map.put("pageNum", pageIndex + "");// 当前页数
                try {
                    String result = HttpTool.post4Http("findHistory", map);// 接口请求

                    LogUtil.i(result);
                    JSONObject ob = new JSONObject(result);

                    String code = ob.getString("code");// 返回代码
                    msg = ob.getString("message");// 返回提示
                    // Code "1" means success, with rows under data.object. If one row fails to
                    // parse partway through, the exception leaves str as "n" and the rows already
                    // collected are thrown away.
                    if ("1".equals(code)) {
                        JSONObject object = ob.getJSONObject("data");
                        JSONArray ayyay = object.getJSONArray("object");
                        for (int i = 0; i < ayyay.length(); i++) {
                            loaded.add(Newliulanlishi.getInstance(ayyay
                                    .getJSONObject(i)));
                        }
                        str = "y";
                    } else {
                        str = "n";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return str;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed on every outcome; for pages after the first it was never
            // shown.
            dialog.dismiss();
            if ("y".equals(result)) {
                entitys.addAll(loaded);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else if (pageIndex > 1) {
                pageIndex--;
            }
            // The empty-state view follows the list size after any outcome, so a failed refresh
            // also shows it, because page 1 cleared entitys beforehand.
            if (entitys.size() == 0) {
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                ll_no_data.setVisibility(View.GONE);
            }
            // Ends the pull animation for pull-triggered loads; the initial load is not
            // refreshing, so this is skipped.
            if (pull_list_view.isRefreshing()) {
                pull_list_view.onRefreshComplete();
            }

            // Only a successful load sends message 0, which creates the adapter the first time.
            // Failures show a toast with either the fixed network text or the server or default
            // message.
            if (NET_WORK.equals(result)) {
                MyToast.show(Woliulanlishi.this, "当前网络不可用", 0);
            } else if ("y".equals(result)) {
                handler.sendEmptyMessage(0);
            } else if ("n".equals(result)) {
                MyToast.show(Woliulanlishi.this, msg, 0);
            }
        }
    }

    private class ItemClickListener implements View.OnClickListener {
        /**
         * Captured when the row is bound; getView makes a new listener each time, so a recycled
         * view always points at its current position.
         */
        private int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View arg0) {
            // STATUS picks the screen. "1" opens Tiwendetail with the id and url, "2" opens
            // Zhuantidetail with the id as FID, the subject as NAME and a single-space FUid, "3"
            // opens Datiezidetail with TID, and "4" opens Zhibotiezidetail. Any other value does
            // nothing.
            if (entitys.get(position).getSTATUS().equals("1")) {
                startActivity(new Intent(Woliulanlishi.this, Tiwendetail.class)
                        .putExtra("TIWEN_ID", entitys.get(position).getID())
                        .putExtra("url", entitys.get(position).getUrl()));

            } else if (entitys.get(position).getSTATUS().equals("2")) {

                startActivity(new Intent(Woliulanlishi.this, Zhuantidetail.class)
                        .putExtra("FID", entitys.get(position).getID())
                        .putExtra("NAME", entitys.get(position).getSUBJECT())
                        .putExtra("FUid", " "));
            } else if (entitys.get(position).getSTATUS().equals("3")) {
                startActivity(new Intent(Woliulanlishi.this, Datiezidetail.class)
                        .putExtra("TID", entitys.get(position).getID()));
            } else if (entitys.get(position).getSTATUS().equals("4")) { //直播
                startActivity(new Intent(Woliulanlishi.this, Zhibotiezidetail.class)
                        .putExtra("ACTIVITY_POST_ID", entitys.get(position).getID()));

            }
        }
    }

    private class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return entitys.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position index itself, not the entry; callers must read entitys
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, but the three text views are looked up again on every
            // bind, since no holder is kept.
            if (convertView == null) {
                convertView = View.inflate(Woliulanlishi.this,
                        R.layout.liulanlishiitem, null);
            }
            TextView tv_mryd = (TextView) convertView.findViewById(R.id.tv_mryd);
            TextView tv_leixing = (TextView) convertView
                    .findViewById(R.id.tv_leixing);
            TextView tv_time = (TextView) convertView
                    .findViewById(R.id.tv_time);
            tv_mryd.setText(entitys.get(position).getSUBJECT());
            tv_leixing.setText(entitys.get(position).getTYPE());
            // The raw DATE value is formatted for display by Utils.getTimeStr1.
            tv_time.setText(Utils.getTimeStr1(entitys.get(position).getDATE()));
            convertView.setOnClickListener(new ItemClickListener(position));
            return convertView;
        }

    }
}
