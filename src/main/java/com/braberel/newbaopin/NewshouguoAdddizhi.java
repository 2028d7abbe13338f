/*
 * Shows the signed-in user's saved delivery addresses in a pull-to-refresh list, and lets the user
 * add one, edit one, delete one, make one the default or pick one to return to the caller. Each
 * network call runs in an AsyncTask that records offline state in onPreExecute, posts in
 * doInBackground and updates the UI in onPostExecute on the main thread. getList fetches the list,
 * and SetupTask and DelTask each start a new getList on success so the rows match the server. The
 * entities list is shared by the adapter, the row click listeners and the tasks, and rows are
 * addressed by their position in it.
 */
package com.braberel.newbaopin;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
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

import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.NewAddress;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewshouguoAdddizhi extends Activity {
    /**
     * Current page number; a pull from the top resets it to 1 and a pull from the bottom raises
     * it, and getList reads it at start to choose between replacing and appending rows.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Upper bound for the pull-from-bottom check in onRefresh.
     */
    private int pageTotal = 1;
    private PullToRefreshListView pull_list_view;
    private ProgressDialog dialog;
    private TextView save;
    /**
     * Backing list for ListAdapter; it is changed only in getList.onPostExecute on the main
     * thread, so the adapter never sees it change mid-layout.
     */
    private ArrayList<NewAddress> entities = new ArrayList<NewAddress>();
    private ListAdapter adapter;
    /**
     * Message 0 is the only case; it binds the adapter on the first load and refreshes it on later
     * loads.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The adapter is created lazily, so before the first load finishes the
                    // ListView has no adapter and onPostExecute's own notify call is skipped.
                    if (adapter == null) {
                        adapter = new ListAdapter();
                        ((ListView) pull_list_view.getRefreshableView()).setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }

        }
    };
    private String wx;
    private ImageView dock_left_iv;
    private TextView dock_center_tv;
    private TextView dock_right_tv;
    /**
     * Taken from the "index" extra (default 0); a row tap picks an address only when it is 0.
     */
    private int index;
    private LinearLayout no_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouhuodizhi);
        // Read once here and checked by ItemClickListener to choose the result code.
        wx = getIntent().getStringExtra("wx");
        initTitleBar();
        initView();

    }

    private void initTitleBar() {
        dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
        dock_left_iv.setImageResource(R.drawable.back);
        dock_left_iv.setVisibility(View.VISIBLE);
        dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
        dock_center_tv.setText("收货地址");
        dock_right_tv = (TextView) findViewById(R.id.dock_right_tv);
        dock_right_tv.setText("添加");
        dock_right_tv.setVisibility(View.VISIBLE);
        index = getIntent().getIntExtra("index", 0);
        save = (TextView) findViewById(R.id.save);
        // This button is visible only while the list is empty, and it opens the same add screen as
        // clickRight.
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(NewshouguoAdddizhi.this, New_Address_activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
            }
        });
    }

    /**
     * The View parameter is unused; ItemClickListener calls this with null to close the screen
     * after setting a result.
     */
    public void clickLeft(View view) {
        finish();
        overridePendingTransition(R.anim.translate_out_back,
                R.anim.translate_in_back);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, and the slide-back animation is then applied to that
        // exit.
        super.onBackPressed();
        overridePendingTransition(R.anim.translate_out_back,
                R.anim.translate_in_back);
    }

    public void clickRight(View view) {
        Intent intent = new Intent(this, New_Address_activity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
    }

    private void initView() {
        dialog = new ProgressDialog(this);
        dialog.setMessage("正在加载...");
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false);

        pull_list_view = (PullToRefreshListView) findViewById(R.id.pull_list_view_0);
        pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull from the top restarts at page 1, so onPostExecute replaces entities after
                // reloading.
                if (pull_list_view.hasPullFromTop()) {
                    pageIndex = 1;
                    new getList().execute();

                } else {
                    // With pageIndex 1 and pageTotal 1 the test is 2 <= 1, which fails, so the
                    // toast shows and the spinner is closed by hand because no task will close it.
                    if (pageIndex + 1 <= pageTotal) {
                        pageIndex++;
                        new getList().execute();
                    } else {
                        MyToast.show(NewshouguoAdddizhi.this, "已经是最后一页", 0);
                        pull_list_view.onRefreshComplete();
                    }
                }
            }
        });
        no_data = (LinearLayout) findViewById(R.id.ll_no_data);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on first display, so the initial load happens here, and it runs again on
        // return from the add or edit screens so their changes appear.
        new getList().execute();
    }

    /**
     * Loads the address list; its result string is "network" when offline, "y" on a server code of
     * "1", and "n" on any other code or on any exception.
     */
    private class getList extends AsyncTask<String, String, String> {
        private String msg = "加载失败";
        private boolean flag;
        private String NET_WORK = "network";
        /**
         * Rows are collected here on the worker thread and merged into entities only in
         * onPostExecute.
         */
        private ArrayList<NewAddress> loaded = new ArrayList<NewAddress>();
        private boolean replace;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Offline state is recorded on the main thread so doInBackground can return at once
            // without sending a request.
            if (!Utils.isOpenNetwork(NewshouguoAdddizhi.this)) {
                flag = true;
            }
            dialog.show();
            // Page 1 replaces entities on the main thread once the new rows arrive.
            replace = pageIndex == 1;
        }

        @Override
        protected String doInBackground(String... ent) {
            if (flag) {
                return NET_WORK;
            } else {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("USER_ID", Common.currUser.getUSER_ID());
                try {
                    String json = HttpTool.post3Http("findAddress",
                            map);
                    LogUtil.i(json);
                    JSONObject ob = new JSONObject(json);
                    String status = ob.getString("code");
                    // Only code "1" fills loaded; any other reply leaves it empty, so
                    // onPostExecute changes nothing except clearing entities on page 1.
                    if ("1".equals(status)) {
                        JSONArray array = ob.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            loaded.add(NewAddress.getInstance(array.getJSONObject(i)));
                        }
                        return "y";
                    } else {
                        return "n";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return "n";
                }
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            // A task started from onResume finds no refresh running, so the spinner is closed only
            // when a pull started it.
            if (pull_list_view.isRefreshing()) {
                pull_list_view.onRefreshComplete();
            }
            if (replace) {
                entities.clear();
            }
            // For example, with 3 rows shown and a page-1 reload of 2 rows, the list is cleared
            // first and ends with 2; a later page would end with 5.
            entities.addAll(loaded);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // The add button stands in for the list when no addresses are shown, including after a
            // failed page-1 load.
            if (entities.size() == 0) {
                save.setVisibility(View.VISIBLE);
            } else {
                save.setVisibility(View.GONE);
            }
            // Sent after entities is updated, so the adapter created on the first load already
            // sees the new rows.
            handler.sendEmptyMessage(0);
            // When offline, the empty-state view keeps whatever visibility it had before.
            if (NET_WORK.equals(result)) {
                MyToast.show(NewshouguoAdddizhi.this, "当前网络不可用", 0);
            } else if ("y".equals(result)) {
                no_data.setVisibility(View.GONE);
            } else if ("n".equals(result)) {
                no_data.setVisibility(View.VISIBLE);
            }
        }
    }

    private class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return entities.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the address; callers look rows up in entities by position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their old child views and listeners, so each field and listener
            // below is set again on every bind.
            if (convertView == null) {
                convertView = View.inflate(NewshouguoAdddizhi.this,
                        R.layout.activity_shouhuodizhi_item, null);
            }
            LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.top);
            TextView name = (TextView) convertView.findViewById(R.id.name);
            TextView phone = (TextView) convertView.findViewById(R.id.phone);
            TextView address = (TextView) convertView.findViewById(R.id.address);
            LinearLayout setup = (LinearLayout) convertView.findViewById(R.id.setup);
            LinearLayout modify = (LinearLayout) convertView.findViewById(R.id.modify);
            LinearLayout delete = (LinearLayout) convertView.findViewById(R.id.delete);
            ImageView iv_morendz = (ImageView) convertView.findViewById(R.id.iv_morendz);
            name.setText("收货人：" + entities.get(position).getNAME());
            phone.setText("手机号：" + entities.get(position).getPHONE());
            address.setText("地址：" + entities.get(position).getCITY()
                    + entities.get(position).getADDRESS());
            // A STATUS of "1" marks the default address and shows the selected icon.
            if (entities.get(position).getSTATUS().equals("1")) {
                iv_morendz.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.xuanshop));
            } else {
                iv_morendz.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.weixuanshop));
            }
            // The second argument picks the action in ClickListener: 1 makes this the default, 2
            // edits it, 3 deletes it.
            iv_morendz.setOnClickListener(new ClickListener(position, 1));
            modify.setOnClickListener(new ClickListener(position, 2));

            delete.setOnClickListener(new ClickListener(position, 3));
            // When index is not 0 no row listener is set, so tapping a row only uses the icon and
            // buttons.
            if (index == 0) {
                convertView.setOnClickListener(new ItemClickListener(position));
            }
            return convertView;
        }

    }

    /**
     * Returns the tapped address to the activity that started this one, then closes the screen.
     */
    private class ItemClickListener implements View.OnClickListener {
        private int position;

        public ItemClickListener(int position) {
            super();
            this.position = position;
        }

        @Override
        public void onClick(View arg0) {
            // the caller picks the result code through the "wx" extra
            if ("ww".equals(wx)) {
                Intent intent = new Intent();
                // The cast succeeds only if NewAddress implements Serializable; otherwise a
                // ClassCastException is thrown at runtime.
                intent.putExtra("entity", (Serializable) entities.get(position));
                setResult(20, intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("entity", (Serializable) entities.get(position));
                setResult(10, intent);

            }
            // Finishing here delivers the result set just above to the caller.
            clickLeft(null);
        }
    }

    private class ClickListener implements View.OnClickListener {
        private int position;
        /**
         * This field hides the activity's index field inside this class and holds the action code,
         * not the launch mode.
         */
        private int index;

        public ClickListener(int position, int index) {
            super();
            this.position = position;
            this.index = index;
        }

        @Override
        public void onClick(View arg0) {
            switch (index) {
                case 1:
                    // The address id goes to SetupTask as ent[0].
                    new SetupTask().execute(entities.get(position).getADDRESS_ID());
                    break;
                case 2:
                    // The edit screen gets the current field values as extras, and onResume
                    // reloads the list when it closes.
                    Intent intent = new Intent(NewshouguoAdddizhi.this, UpAdresss.class);
                    intent.putExtra("ADDRESS_ID", entities.get(position).getADDRESS_ID());
                    intent.putExtra("NAME", entities.get(position).getNAME());
                    intent.putExtra("PHONE", entities.get(position).getPHONE());
                    intent.putExtra("CITY", entities.get(position).getCITY());
                    intent.putExtra("ADDRESS", entities.get(position).getADDRESS());
                    startActivity(intent);
                    overridePendingTransition(R.anim.translate_in,
                            R.anim.translate_out);
                    break;
                case 3:
                    showAlterDialog(position);
                    break;
            }
        }

    }

    /**
     * Marks one address as the default on the server and reloads the list on success; on failure
     * it toasts the server's "Msg", or the default text if the reply can't be read.
     */
    private class SetupTask extends AsyncTask<String, String, String> {
        private String msg = "加载失败";
        private boolean flag;
        private String NET_WORK = "network";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!Utils.isOpenNetwork(NewshouguoAdddizhi.this)) {
                flag = true;
            }
            dialog.show();
        }

        @Override
        protected String doInBackground(String... ent) {
            if (flag) {
                return NET_WORK;
            } else {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("USER_ID", Common.currUser.getUSER_ID());
                // ent[0] is the address id passed to execute by ClickListener.
                map.put("ADDRESS_ID", ent[0]);
                try {
                    String json = HttpTool.post3Http("updateDefault",
                            map);
                    LogUtil.i(json);
                    JSONObject ob = new JSONObject(json);
                    String status = ob.getString("code");
                    if ("1".equals(status)) {
                        return "y";
                    } else {
                        // A missing "Msg" key throws, and the catch still returns "n" with the
                        // default message.
                        msg = ob.getString("Msg");
                        return "n";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return "n";
                }
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            if (pull_list_view.isRefreshing()) {
                pull_list_view.onRefreshComplete();
            }
            if (NET_WORK.equals(result)) {
                MyToast.show(NewshouguoAdddizhi.this, "当前网络不可用", 0);
            } else if ("y".equals(result)) {
                // The reload refreshes the default icons; it starts with the current pageIndex, so
                // rows are replaced only while that is 1.
                new getList().execute();
            } else if ("n".equals(result)) {
                MyToast.show(NewshouguoAdddizhi.this, msg, 0);
            }
        }
    }

    /**
     * Deletes one address by id and reloads the list on success, or toasts the server's "message"
     * on failure.
     */
    private class DelTask extends AsyncTask<String, String, String> {
        private String msg = "加载失败";
        private boolean flag;
        private String NET_WORK = "network";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!Utils.isOpenNetwork(NewshouguoAdddizhi.this)) {
                flag = true;
            }
            dialog.show();
        }

        @Override
        protected String doInBackground(String... ent) {
            if (flag) {
                return NET_WORK;
            } else {
                HashMap<String, String> map = new HashMap<String, String>();
                // Unlike SetupTask, the request carries only the address id.
                map.put("ADDRESS_ID", ent[0]);
                try {
                    String json = HttpTool.post3Http("deleteAddress",
                            map);
                    LogUtil.i(json);
                    JSONObject ob = new JSONObject(json);
                    String status = ob.getString("code");
                    // The message is read whatever the code is, so it is ready to be toasted if
                    // the code is not "1".
                    msg = ob.getString("message");
                    if ("1".equals(status)) {
                        return "y";
                    } else {
                        return "n";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return "n";
                }
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            if (pull_list_view.isRefreshing()) {
                pull_list_view.onRefreshComplete();
            }
            if (NET_WORK.equals(result)) {
                MyToast.show(NewshouguoAdddizhi.this, "当前网络不可用", 0);
            } else if ("y".equals(result)) {
                new getList().execute();
            } else if ("n".equals(result)) {
                MyToast.show(NewshouguoAdddizhi.this, msg, 0);
            }
        }
    }

    private void showAlterDialog(final int p) {
        // This local dialog hides the ProgressDialog field; only the confirm dialog is shown and
        // dismissed here.
        final Dialog dialog = new Dialog(this, R.style.Theme_dialog);

        View view = View.inflate(this, R.layout.alert_dialog, null);
        TextView title = (TextView) view.findViewById(R.id.alert_dialog_title);
        TextView quxiao = (TextView) view.findViewById(R.id.alert_dialog_quxiao);
        TextView queren = (TextView) view.findViewById(R.id.alert_dialog_queding);
        title.setText("确认要删除吗？");

        quxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        queren.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The row is read from entities when confirm is tapped, so it must still be at
                // position p.
                new DelTask().execute(entities.get(p).getADDRESS_ID());
            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
