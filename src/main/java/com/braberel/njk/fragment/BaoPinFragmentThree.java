/*
 * Shows a product header and a paged, pull-to-refresh list of user comments for one goods id.
 * onActivityCreated runs initView, which wires the list, its header, the refresh listener and the
 * scroll listener, and then starts a getList task. getList posts the gid and page in the
 * background, then merges the rows into pingLunEntities on the UI thread and messages the handler,
 * which attaches or refreshes ListAdapter. pageIndex is shared by the refresh listener and the
 * task. Header image taps and comment picture taps both fill the shared Common.imageToSeeList
 * before opening ImageToSeeActivity.
 */
package com.braberel.njk.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.activity.ImageToSeeActivity;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.JiKePingLunEntity;
import com.braberel.other.bean.ShopEntity;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.braberel.njk.view.NoScrollGridView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.StringUtil;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * goodId is handed to the constructor, which keeps it in the fragment arguments. The ValidFragment
 * lint check is suppressed for that constructor.
 */
@SuppressLint("ValidFragment")
public class BaoPinFragmentThree extends Fragment {
    private PullToRefreshListView pull_list_view;
    private ProgressDialog dialog;
    /**
     * One-based page number sent as "page". A pull from the top resets it to 1, a pull from the
     * bottom raises it by one, and onPostExecute lowers it again when a later page does not load.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int pageTotal = 1;
    private ListAdapter adapter;
    /**
     * getList sends message 0 after pingLunEntities has changed. The first time, the handler
     * creates the adapter and attaches it to the inner ListView; after that it only notifies the
     * existing adapter.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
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
    /**
     * Header widgets, found in the a_baopin_top view that initView adds as the list header and
     * filled by initTop.
     */
    private TextView name, price, content, img_count, tv_dh;
    private ImageView img;
    private DisplayImageOptions options;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * The three tab buttons, in the order radio0, radio1, radio2; change() depends on index 2
     * being the third tab.
     */
    private ArrayList<RadioButton> radios = new ArrayList<>();
    /**
     * top is a bar in the fragment's own layout that floats over the list, and top_ll is the
     * matching bar inside the scrolling header. The height of top_ll decides when top appears.
     */
    private LinearLayout top_ll, top;
    /**
     * Comments from every page loaded so far; the list is cleared only when page 1 loads
     * successfully.
     */
    private ArrayList<JiKePingLunEntity> pingLunEntities = new ArrayList<JiKePingLunEntity>();
    private View rootView;
    /**
     * Read from the arguments in onCreateView and sent as "gid" by every getList request.
     */
    private String goodId;

    /**
     * When the system recreates the fragment, it uses this constructor and restores the saved
     * arguments, so goodId is still found in onCreateView.
     */
    public BaoPinFragmentThree() {
    }

    /**
     * goodId goes into the arguments Bundle rather than a field, so it survives recreation.
     */
    public BaoPinFragmentThree(String goodId) {
        Bundle args = new Bundle();
        args.putString("goodId", goodId);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This runs before onActivityCreated starts getList, which reads the goodId field.
        goodId = getArguments().getString("goodId");
        rootView = View.inflate(getActivity(), R.layout.activity_baopin_detail_fragment_three, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView has to come first, because getList uses dialog and pull_list_view in
        // onPreExecute and onPostExecute.
        initView();
        new getList().execute();
    }

    private void initView() {
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("正在加载...");
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false);
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_img).showImageForEmptyUri(R.drawable.default_img)
                .showImageOnFail(R.drawable.default_img).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
        pull_list_view = (PullToRefreshListView) rootView.findViewById(R.id.pull_list_view);
        // As a list header, the product view scrolls together with the comments instead of staying
        // fixed above them.
        View temp = View.inflate(getActivity(), R.layout.a_baopin_top, null);
        pull_list_view.getRefreshableView().addHeaderView(temp);
        pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pulling down at the top reloads from page 1. Pulling up at the end asks for the
                // next page; for example, after page 1 this sends page 2, and if that fails
                // onPostExecute puts pageIndex back to 1.
                if (pull_list_view.hasPullFromTop()) {
                    pageIndex = 1;
                    new getList().execute();
                } else {
                    pageIndex += 1;
                    new getList().execute();
                }
            }
        });
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_img).showImageForEmptyUri(R.drawable.default_img)
                .showImageOnFail(R.drawable.default_img)
                .cacheInMemory(true).cacheOnDisc(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
        img = (ImageView) temp.findViewById(R.id.img);
        name = (TextView) temp.findViewById(R.id.name);
        content = (TextView) temp.findViewById(R.id.content);
        price = (TextView) temp.findViewById(R.id.price);
        tv_dh = (TextView) temp.findViewById(R.id.tv_dh);
        img_count = (TextView) temp.findViewById(R.id.img_count);

        // The price is shown only when the VIP flag is exactly "1"; null or any other value hides
        // it. Common.currUser must already be set.
        String vip = Common.currUser.getVIP();
        if ("1".equals(vip)) {
            price.setVisibility(View.VISIBLE);
        } else {
            price.setVisibility(View.GONE);
        }

        // These buttons come from rootView, not from the header, so they stay in place while the
        // list scrolls.
        radios.add((RadioButton) rootView.findViewById(R.id.radio0));
        radios.add((RadioButton) rootView.findViewById(R.id.radio1));
        radios.add((RadioButton) rootView.findViewById(R.id.radio2));

        top = (LinearLayout) rootView.findViewById(R.id.top);
        top_ll = (LinearLayout) temp.findViewById(R.id.ll_top);
        pull_list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastY = 0;

            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {

            }

            @Override
            public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
                // How many pixels the first visible row has moved above the top of the list.
                lastY = getScrollY(pull_list_view);
                int position = ((ListView) pull_list_view.getRefreshableView()).getFirstVisiblePosition();
                // While the first row is at the top, the floating bar follows the header bar's
                // height minus 10 px. For example, with ll_top at 200 px, lastY 195 shows the bar,
                // lastY 185 hides it, and exactly 190 leaves it as it is.
                if (position == 0) {
                    if (lastY > top_ll.getHeight() - 10) {
                        if (top.getVisibility() == View.GONE) {
                            top.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (lastY < top_ll.getHeight() - 10 && top.getVisibility() == View.VISIBLE) {
                            top.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Once any later row is first, the header has scrolled past, so the bar stays
                    // visible.
                    if (top.getVisibility() == View.GONE) {
                        top.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 获取列表第一个可见子项滑出的距离
     */
    public int getScrollY(PullToRefreshListView lv) {
        // Child 0 is the first attached, visible child, not necessarily adapter position 0.
        View c = lv.getRefreshableView().getChildAt(0);

        // With no children laid out yet, the distance counts as zero.
        if (c == null) {
            return 0;
        }

        int top = c.getTop();

        // A row scrolled partly off the top has a negative top, so negating it gives a positive
        // distance; a top of -120 returns 120.
        return -top;
    }

    /**
     * 选中第三个标签并更新各标签文字颜色
     */
    public void change() {
        radios.get(2).setChecked(true);
        for (int i = 0; i < radios.size(); i++) {
            if (i == 2) {
                // getResources needs the fragment to be attached to an activity when change() is
                // called.
                radios.get(i).setTextColor(getResources().getColor(R.color.common_whiter));
            } else {
                radios.get(i).setTextColor(getResources().getColor(R.color.common_black));
            }
        }
    }

    /**
     * 初始化头部
     */
    public void initTop(final ShopEntity entity) {
        imageLoader.displayImage(entity.getGoods_thumb(), img, options);
        img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The shared viewer state is reset before each fill, so the viewer sees only this
                // gallery. This path leaves Common.selectIndex as it was.
                Common.imageToSeeIshowSave = true;
                Common.imageToSeeList.clear();
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(entity.getGallery());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If the gallery cannot be parsed or is empty, nothing opens.
                if (jsonArray == null || jsonArray.length() <= 0)
                    return;
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        // An entry with no "img_url" is skipped on its own; the other entries are
                        // still added.
                        Common.imageToSeeList.add(jsonArray.getJSONObject(i).getString("img_url"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (Common.imageToSeeList.size() > 0) {
                    startActivity(new Intent(getActivity(), ImageToSeeActivity.class));
                }
            }
        });
        name.setText(entity.getGoods_name());
        price.setText("价格：" + entity.getShop_price());
        // The three spec strings are joined with no separator.
        content.setText(entity.getSpec1() + entity.getSpec2() + entity.getSpec3());
        tv_dh.setText("联系电话:" + entity.getTel());
        try {
            // The gallery is parsed again here only to count its images; three entries show "3张".
            // If parsing fails, img_count keeps its previous visibility.
            JSONArray jsonArray = new JSONArray(entity.getGallery());
            if (jsonArray.length() == 0) {
                img_count.setVisibility(View.GONE);
            } else {
                img_count.setVisibility(View.VISIBLE);
                img_count.setText(jsonArray.length() + "张");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One row per element of pingLunEntities. getItem returns the position itself, not the entity.
     */
    private class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return pingLunEntities.size();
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
            // Views are looked up only when a row is first inflated. A recycled row brings its
            // ViewHolder back through the tag.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.pinglun_item, null);
                ViewHolder holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.tv_pinglun_name);
                holder.time = (TextView) convertView.findViewById(R.id.tv_pinglun_time);
                holder.content = (TextView) convertView.findViewById(R.id.tv_pinglun_content);
                holder.civ_pinglun = (CircleImageView) convertView.findViewById(R.id.civ_pinglun);
                holder.zs_pinglun = (TextView) convertView.findViewById(R.id.tv_nzhf);
                holder.tv_nzhf1 = (TextView) convertView.findViewById(R.id.tv_nzhf1);
                convertView.setTag(holder);
            }
            final ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.name.setText(pingLunEntities.get(position).getAuthor());
            holder.time.setText(StringUtil.times(pingLunEntities.get(position).getCreate()));
            // The reply view is shown only when there is reply text. Otherwise it is hidden and
            // its text cleared, so a recycled row does not keep an earlier reply. getRe_content
            // must not return null.
            if (pingLunEntities.get(position).getRe_content().length() > 0) {
                holder.tv_nzhf1.setVisibility(View.VISIBLE);
                holder.zs_pinglun.setText(pingLunEntities.get(position).getRe_content());
            } else {
                holder.tv_nzhf1.setVisibility(View.GONE);
                holder.zs_pinglun.setText("");
            }
            holder.content.setText(pingLunEntities.get(position).getContent());
            imageLoader.displayImage(pingLunEntities.get(position).getAvatar(), holder.civ_pinglun, options);
            // The picture grid is not kept in the ViewHolder, so it is looked up on every bind.
            NoScrollGridView imGridView = (NoScrollGridView) convertView.findViewById(R.id.mGridview);
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(pingLunEntities.get(position).getPic());
            } catch (JSONException e) {
                e.printStackTrace();
                // unparsable picture list: treat as no pictures
                jsonArray = new JSONArray();
            }
            if (jsonArray.length() == 0) {
                imGridView.setVisibility(View.GONE);
            } else {
                imGridView.setVisibility(View.VISIBLE);
            }
            // A fresh adapter is set on every bind, so a recycled row always shows this comment's
            // pictures.
            imGridView.setAdapter(new PingLunImgAdapter(jsonArray));
            return convertView;
        }

    }

    private class ViewHolder {
        TextView name, time, content, zs_pinglun, tv_nzhf1;
        CircleImageView civ_pinglun;
    }

    /**
     * AsyncTask instances run only once, so each load creates a new getList. Rows are collected in
     * loaded in the background and are merged into pingLunEntities only in onPostExecute, on the
     * UI thread.
     */
    private class getList extends AsyncTask<String, String, String> {
        private String msg = null;
        private String NET_WORK = "network";
        private boolean flag;
        private ArrayList<JiKePingLunEntity> loaded = new ArrayList<JiKePingLunEntity>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The network check runs on the UI thread before the background step. flag makes
            // doInBackground return "network" without sending a request.
            if (!Utils.isOpenNetwork(getActivity())) {
                flag = true;
            }
            // The blocking dialog appears only for page 1; later pages rely on the pull indicator.
            if (pageIndex == 1)
                dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Possible results are "network" (no connection), "y" (list loaded) and "n" (server
            // failure or exception). msg is set only when the server answers with a non-"1"
            // status.
            if (flag) {
                return NET_WORK;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("gid", goodId);
            map.put("page", pageIndex + "");
            try {
                String json = HttpTool.post2Http("/ecinterface/index.php?url=comments", map);
                LogUtil.i("TieZhiPingLun", json);
                JSONObject ob = new JSONObject(json);
                // Missing "status", "succeed" or "data" keys throw JSONException, which the catch
                // below turns into "n".
                String code = ob.getJSONObject("status").getString("succeed");
                if ("1".equals(code)) {
                    JSONArray array = ob.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        // If one element fails to parse, the method returns "n". Rows already
                        // added to loaded are then never used, because onPostExecute merges only
                        // on "y".
                        loaded.add(JiKePingLunEntity.getInstance(array.getJSONObject(i)));
                    }
                    return "y";
                } else {
                    msg = "获取失败";
                    return "n";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "n";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog and the refresh indicator are closed whatever the result.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (pull_list_view.isRefreshing()) {
                pull_list_view.onRefreshComplete();
            }
            // A next page that failed is asked for again on the next pull.
            if (!"y".equals(result) && pageIndex > 1) {
                pageIndex--;
            }
            if (NET_WORK.equals(result)) {
                MyToast.show(getActivity(), "当前网络不可用", 0);
            } else if ("y".equals(result)) {
                // Page 1 replaces the list and later pages are appended: 10 rows from page 1 plus
                // 10 from page 2 give 20. An empty later page still counts as "y", so pageIndex
                // stays raised and the next bottom pull asks for the page after it.
                if (pageIndex == 1) {
                    pingLunEntities.clear();
                }
                pingLunEntities.addAll(loaded);
                // This triggers the handler, which creates the adapter on the first load and only
                // refreshes it afterwards.
                handler.sendEmptyMessage(0);
            } else if ("n".equals(result)) {
                MyToast.show(getActivity(), msg, 0);
            }
        }

    }

    /**
     * Grid of one comment's pictures; each array element is an object whose "attachment" string is
     * the image address.
     */
    private class PingLunImgAdapter extends BaseAdapter {
        private JSONArray jsonArray;

        public PingLunImgAdapter(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
        }

        @Override
        public int getCount() {
            return jsonArray.length();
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
        public View getView(int position, View converView, ViewGroup parent) {
            if (converView == null) {
                converView = View.inflate(getActivity(), R.layout.gallery_item, null);
            }
            ImageView img = (ImageView) converView.findViewById(R.id.gallery_item_iv);
            // Three square cells share the screen width minus 60 dp. For example, if
            // getScreenWidth gives 1080 and dip2px gives 180, each cell is 300 px on each side.
            float width = (Utils.getScreenWidth(getActivity()) - Utils.dip2px(getActivity(), 60)) / 3f;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) width, (int) width);
            img.setLayoutParams(params);
            try {
                imageLoader.displayImage(jsonArray.getJSONObject(position).getString("attachment"), img,
                        options);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A new listener is set on every bind, so a recycled cell opens the viewer at its
            // current position.
            converView.setOnClickListener(new ImgClickListener(jsonArray, position));
            return converView;
        }

    }

    /**
     * Copies every attachment of one comment into Common.imageToSeeList and sets
     * Common.selectIndex to the tapped cell, so the viewer opens at that picture.
     */
    private class ImgClickListener implements View.OnClickListener {
        private JSONArray jsonArray;
        private int position;

        public ImgClickListener(JSONArray jsonArray, int position) {
            super();
            this.jsonArray = jsonArray;
            this.position = position;
        }

        @Override
        public void onClick(View arg0) {
            Common.imageToSeeIshowSave = true;
            Common.imageToSeeList.clear();
            // With a null or empty array, the shared list is left empty and nothing opens.
            if (jsonArray == null || jsonArray.length() <= 0)
                return;
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    Common.imageToSeeList.add(jsonArray.getJSONObject(i).getString("attachment"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // selectIndex is changed only when the viewer is actually about to open.
            if (Common.imageToSeeList.size() > 0) {
                Common.selectIndex = position;
                startActivity(new Intent(getActivity(), ImageToSeeActivity.class));
            }
        }

    }
}
