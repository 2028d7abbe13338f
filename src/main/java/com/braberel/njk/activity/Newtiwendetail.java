/*
 * Shows a question's carousel images and a paged, pull-to-refresh product list; each product row
 * nests a second list of linked posts. onCreate reads the TIWEN_ID extra, sets up the shared
 * ImageLoader, wires the title bar and list, and starts getloopimg, whose successful result hands
 * the entries to initialize for the cycle pager. Product pages come from getshop tasks started by
 * the refresh listener, which move pageIndex up or back to 1. Each task remembers the page it was
 * built for and merges its rows into newshops only if pageIndex still matches. It then always
 * posts message 1 to the handler, which creates the row adapter on first use and refreshes it
 * afterwards.
 */
package com.braberel.njk.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.androiddevelop.cycleviewpager.lib.CycleViewPager;

import com.lunbo.ceshi.view.ADInfo;
import com.lunbo.ceshi.view.ViewFactory;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.braberel.naobaopina.Newbaopin_detail_ceshi;
import com.braberel.newshequ.Datiezidetail;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.njk.liushi.Shopshousuo;
import com.braberel.other.bean.Lunbotiwen;
import com.braberel.other.bean.NewShopEntity;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
import com.calbenor.ui.MyViewPager;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Newtiwendetail extends FragmentActivity {
    private PullToRefreshListView pull_list_view;
    private ListViewAdapter adapter;
    private DisplayImageOptions options;
    private ProgressDialog dialog;
    private TextView dock_center_tv, dock_left_tv;
    /**
     * Question id from the launching intent; getloopimg sends it to findWenDaTi.
     */
    private String TIWEN_ID;
    private String url;

    private CycleViewPager cycleViewPager;
    private List<ImageView> views = new ArrayList<ImageView>();
    private List<ADInfo> infos = new ArrayList<ADInfo>();
    private ArrayList<View> imageViews = new ArrayList<View>();
    /**
     * Carousel entries from findWenDaTi. Lists of three or more come back with wrap-around copies
     * at both ends.
     */
    private ArrayList<Lunbotiwen> imageEntities = new ArrayList<Lunbotiwen>();
    private MyViewPager viewPager;
    private RadioGroup loop_ll;
    private ProgressBar viewProgressBar;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * The no-argument Handler binds to the looper of the thread building the activity, the main
     * thread, so handleMessage may touch views. getshop posts message 1 after every load, whatever
     * the result.
     */
    private Handler handler = new Handler() {
        @SuppressLint("NewApi")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The adapter is built lazily here, not in initView, so the list view gets one
                    // only after the first getshop completes.
                    if (adapter == null) {
                        adapter = new ListViewAdapter();
                        ((ListView) pull_list_view.getRefreshableView()).setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * 1-based page number for findProduct. It is reset to 1 by a top pull, raised by a bottom pull
     * and lowered again when a newer page fails.
     */
    private int pageIndex = 1;
    /**
     * Rows shown by ListViewAdapter. It is changed only on the main thread, in onRefresh and
     * getshop.onPostExecute; the background step fills a separate list.
     */
    private ArrayList<NewShopEntity> newshops = new ArrayList<NewShopEntity>();
    FrameLayout main_item;
    private String[] imageUrls = {"http://img.taodiantong.cn/v55183/infoimg/2013-07/130720115322ky.jpg",
            "http://pic30.nipic.com/20130626/8174275_085522448172_2.jpg",
            "http://pic18.nipic.com/20111215/577405_080531548148_2.jpg",
            "http://pic15.nipic.com/20110722/2912365_092519919000_2.jpg",
            "http://pic.58pic.com/58pic/12/64/27/55U58PICrdX.jpg"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tiwendetail);
        TIWEN_ID = getIntent().getStringExtra("TIWEN_ID");
        url = getIntent().getStringExtra("url");
        // Must run before any displayImage call, since the ImageLoader singleton has to be
        // initialised first; initView's row options build on it.
        configImageLoader();
        initTitleBar();
        initView();
        // Only the carousel load starts here; product pages start loading when the user pulls the
        // list.
        new getloopimg().execute();
    }

    private void initTitleBar() {
        dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
        dock_center_tv.setText("爆品");
        dock_left_tv = (TextView) findViewById(R.id.dock_left_tv);
        dock_left_tv.setVisibility(View.VISIBLE);
        dock_left_tv.setText("搜索");
        dock_left_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(Newtiwendetail.this, Shopshousuo.class));
            }
        });
    }

    private void initView() {

        dialog = new ProgressDialog(this);
        dialog.setMessage("正在加载...");
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false);
        // Row image options: RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, and
        // IN_SAMPLE_INT decodes with an integer sample factor, which cuts memory for list images.
        // default_img covers loading, empty URIs and failures.
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_img)
                .showImageForEmptyUri(R.drawable.default_img).showImageOnFail(R.drawable.default_img).cacheInMemory(true)
                .cacheOnDisc(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
        pull_list_view = (PullToRefreshListView) findViewById(R.id.pull_list_view);
        pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A top pull starts over from page 1. Clearing newshops and notifying right away
                // removes stale rows before the new page arrives.
                if (pull_list_view.hasPullFromTop()) {
                    pageIndex = 1;
                    newshops.clear();// 清空集合
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    new getshop().execute();
                } else {
                    // A bottom pull asks for the next page. If it fails, getshop.onPostExecute
                    // moves the counter back so the same page is asked for again.
                    pageIndex++;
                    new getshop().execute();
                }
            }
        });
    }

    @SuppressLint("NewApi")
    private void getLoop() {

    }

    /**
     * 数据初始化
     */
    @SuppressLint("NewApi")
    private void initialize() {

        // Looks up the fragment even when there are no entries, so cycleViewPager is set whenever
        // the click listener runs after a successful fetch.
        cycleViewPager = (CycleViewPager) getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);

        if (imageEntities.isEmpty()) {
            return;
        }
        // Lists of three or more entries were already padded in getloopimg.
        boolean padded = imageEntities.size() > 2;
        // 将图片装载到数组中
        if (!padded) {
            // Short lists get a copy of the last image at the front and of the first at the end,
            // matching the padding getloopimg adds to longer lists. For [A, B] views becomes [B,
            // A, B, A]; for [A] it becomes [A, A, A].
            views.add(ViewFactory
                    .getImageView(this, imageEntities.get(imageEntities.size() - 1).getIMG()));
        }

        for (int i = 0; i < imageEntities.size(); i++) {
            views.add(ViewFactory.getImageView(this, imageEntities.get(i).getIMG()));
        }
        if (!padded) {
            views.add(ViewFactory.getImageView(this, imageEntities.get(0).getIMG()));
        }

        // 设置是否循环
        cycleViewPager.setCycle(true);
        // Interval below is in milliseconds, so the carousel advances every 2 seconds.
        cycleViewPager.setWheel(true);

        // 设置轮播时间
        cycleViewPager.setTime(2000);
        // 设置圆点指示图标组居中显示
        cycleViewPager.setIndicatorCenter();

    }

    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            // With cycling on, index 0 is the padded copy of the last item, so subtracting one
            // maps a page index onto the data index.
            if (cycleViewPager.isCycle()) {
                position = position - 1;
                Toast.makeText(Newtiwendetail.this, "position-->" + info.getContent(), Toast.LENGTH_SHORT).show();

            }

        }

    };

    /**
     * Sets app-wide defaults on the singleton. Stub, empty and error drawables apply unless a call
     * passes its own options, as the row adapter does.
     */
    private void configImageLoader() {
        DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.icon_stub) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.icon_empty) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.icon_error) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .build(); // 构建完成

        // LIFO loads the most recently requested images first, so rows just scrolled into view win
        // over ones already off screen. MD5 names make disc cache file names safe for any URL.
        // Only one decoded size per URL is kept in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).defaultDisplayImageOptions(options)
                .threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();

        ImageLoader.getInstance().init(config);
    }

    /**
     * Fetches the carousel entries and returns "network", "y" or "n" for onPostExecute to act on.
     */
    private class getloopimg extends AsyncTask<String, String, String> {
        /**
         * Set on the UI thread in onPreExecute when there is no network. doInBackground then
         * returns at once without a request.
         */
        private boolean flag;
        private String msg = "获取失败";
        private String NET_WORK = "network";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!Utils.isOpenNetwork(Newtiwendetail.this)) {
                flag = true;
            }
        }

        @Override
        protected String doInBackground(String... arg0) {
            if (flag) {
                return NET_WORK;
            }
            // 取列表
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("USER_ID", Common.currUser.getUSER_ID());
            map.put("TIWEN_ID", TIWEN_ID);
            try {
                String json = HttpTool.post4Http("findWenDaTi", map);
                LogUtil.i("Detail", json);
                JSONObject ob = new JSONObject(json);
                String code = ob.getString("code");
                // Only code "1" counts as success. Any other code, or a parse or network
                // exception, ends as "n" with the default message.
                if ("1".equals(code)) {
                    JSONArray aa = ob.getJSONArray("list");
                    imageEntities.clear();
                    for (int i = 0; i < aa.length(); i++) {
                        imageEntities.add(Lunbotiwen.getInstance(aa.getJSONObject(i)));
                    }
                    // Wrap-around padding: [A, B, C] gets C put in front, giving [C, A, B, C], and
                    // then get(1) (now A) appended, giving [C, A, B, C, A]. Lists of one or two
                    // entries are padded in initialize instead.
                    if (imageEntities.size() > 2) {
                        imageEntities.add(0, imageEntities.get(imageEntities.size() - 1));
                        imageEntities.add(imageEntities.get(1));
                    }
                    return "y";
                } else {
                    msg = "获取失败";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "n";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (NET_WORK.equals(result)) {
                MyToast.show(Newtiwendetail.this, "当前网络不可用", 0);
            } else if ("y".equals(result)) {
                initialize();
            } else if ("n".equals(result)) {
                MyToast.show(Newtiwendetail.this, msg, 0);
            }
        }

    }

    /**
     * Adapter for the nested list in each product row. It reads directly from that row's PList
     * JSON array.
     */
    private class jiexiAdapter extends BaseAdapter {
        private JSONArray arrayList;

        public jiexiAdapter(JSONArray arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public int getCount() {
            return arrayList.length();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(Newtiwendetail.this, R.layout.fragment_two_jiexi_item, null);
            }

            TextView text = (TextView) convertView.findViewById(R.id.text);

            // A missing or non-string SUBJECT throws JSONException, so such an item shows "无"
            // instead of failing the row.
            if (arrayList.length() == 0) {
                text.setText("无");
            } else {
                try {
                    text.setText(arrayList.getJSONObject(position).getString("SUBJECT"));
                } catch (JSONException e) {
                    text.setText("无");
                }
            }

            // A new listener is attached on each bind, so a recycled view always opens the item it
            // currently shows.
            convertView.setOnClickListener(new TieZhiItemClickListener(arrayList, position));
            return convertView;
        }

    }

    /**
     * Opens the post detail screen for the clicked nested item, reading its TID at click time. A
     * missing TID is logged and nothing opens.
     */
    private class TieZhiItemClickListener implements View.OnClickListener {
        private JSONArray jsonArray;
        private int position;

        public TieZhiItemClickListener(JSONArray jsonArray, int position) {
            this.jsonArray = jsonArray;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            try {
                startActivity(new Intent(Newtiwendetail.this, Datiezidetail.class).putExtra("TID",
                        jsonArray.getJSONObject(position).getString("TID")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /******
     * listview的ViewHolder
     ******/
    private class ViewHolder {
        ListView jiexi_lv;
        ImageView img;
        TextView name, summary_1, zhuantiTiezhi, tv_time;
        LinearLayout zhuantiTiezhi_ll;
    }

    /******
     * listview的adapter适配器
     *****/
    private class ListViewAdapter extends BaseAdapter {

        public ListViewAdapter() {
        }

        @Override
        public int getCount() {
            return newshops.size();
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
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(Newtiwendetail.this, R.layout.new_fragment_two_item, null);

                viewHolder.jiexi_lv = (ListView) convertView.findViewById(R.id.jiexi_lv);
                viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
                viewHolder.name = (TextView) convertView.findViewById(R.id.name);
                viewHolder.summary_1 = (TextView) convertView.findViewById(R.id.summary_1);
                viewHolder.zhuantiTiezhi = (TextView) convertView.findViewById(R.id.zhuantiTiezhi);
                viewHolder.zhuantiTiezhi_ll = (LinearLayout) convertView.findViewById(R.id.zhuantiTiezhi_ll);
                viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                convertView.setTag(viewHolder);
            }
            viewHolder = (ViewHolder) convertView.getTag();
            imageLoader.displayImage(newshops.get(position).getIMG(), viewHolder.img, options);
            viewHolder.name.setText(newshops.get(position).getPRODUCT_NAME());
            viewHolder.summary_1.setText(newshops.get(position).getCOMPONENT());
            viewHolder.tv_time.setText(newshops.get(position).getDATE());
            // Starts from an empty array so a PList that fails to parse leaves the nested list
            // empty instead of breaking the row.
            JSONArray arrayList = new JSONArray();
            try {
                arrayList = new JSONArray(newshops.get(position).getPList());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A fresh nested adapter is built on every bind, because a recycled row may now show a
            // different product.
            viewHolder.jiexi_lv.setAdapter(new jiexiAdapter(arrayList));
            convertView.setOnClickListener(new ItemClickListener(position));
            return convertView;
        }
    }

    /**
     * Opens the product detail screen and passes five of the clicked row's fields as extras. It
     * reads newshops at click time by the position captured when the row was bound.
     */
    private class ItemClickListener implements View.OnClickListener {
        private int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Newtiwendetail.this, Newbaopin_detail_ceshi.class);
            intent.putExtra("goods_id", newshops.get(position).getPRODUCT_ID());
            intent.putExtra("name", newshops.get(position).getPRODUCT_NAME());
            intent.putExtra("url", newshops.get(position).getUrl());
            intent.putExtra("COMPONENT", newshops.get(position).getCOMPONENT());
            intent.putExtra("IMG", newshops.get(position).getIMG());
            startActivity(intent);
        }
    }

    /**
     * Loads one page of products off the UI thread and merges it into newshops on completion. The
     * result string is "network", "y" or "n".
     */
    private class getshop extends AsyncTask<String, String, String> {
        private boolean flag;
        private String msg = null;
        private String NET_WORK = "network";
        private boolean isEnd = false;
        /**
         * Taken from pageIndex when the task is created on the UI thread. onPostExecute compares
         * it with pageIndex to drop stale results: if a top pull resets pageIndex to 1 while a
         * page-3 task is running, its rows are discarded.
         */
        private int page = pageIndex;
        /**
         * Rows are gathered here on the background thread and copied into newshops only on the
         * main thread.
         */
        private ArrayList<NewShopEntity> loaded = new ArrayList<NewShopEntity>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!Utils.isOpenNetwork(Newtiwendetail.this)) {
                flag = true;
            }
            // The spinner appears even when there is no network; onPostExecute dismisses it in
            // every case.
            dialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            if (flag) {
                return NET_WORK;
            }
            // 取列表
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("pageNum", page + "");
            try {
                String json = HttpTool.post3Http("findProduct", map);
                LogUtil.i("shop", json);
                JSONObject ob = new JSONObject(json);
                String code = ob.getString("code");
                // Read before the code check. If "message" is missing, the exception skips to "n"
                // and msg may stay null.
                msg = ob.getString("message");
                if ("1".equals(code)) {
                    JSONArray array = ob.getJSONObject("data").getJSONArray("object");
                    for (int i = 0; i < array.length(); i++) {
                        loaded.add(NewShopEntity.getDetailInstance(array.getJSONObject(i)));
                    }
                    // A page of fewer than 20 rows is taken as the last one. For example 13 rows
                    // sets isEnd, and the list stops offering further pulls from the bottom.
                    if (array.length() < 20) {
                        isEnd = true;
                    }
                    return "y";
                } else {
                    msg = "获取失败";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "n";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Ends the pull animation for both directions before the result is handled, so a
            // failed load does not leave the list stuck refreshing.
            if (pull_list_view.isRefreshing()) {
                pull_list_view.onRefreshComplete();
            }
            if (NET_WORK.equals(result)) {
                MyToast.show(Newtiwendetail.this, "当前网络不可用", 0);
            } else if ("y".equals(result)) {
                // Merges only if no newer refresh replaced pageIndex since this task began. This
                // keeps a stale page from being added after a top pull reset the list.
                if (page == pageIndex) {
                    newshops.addAll(loaded);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                if (isEnd) {
                    pull_list_view.setIsEnd(true);
                }
            } else if ("n".equals(result)) {
                MyToast.show(Newtiwendetail.this, msg, 0);
            }
            // Rolls back a failed page so the next bottom pull retries it. For example, a failed
            // page 4 sets pageIndex back to 3, and the next pull asks for 4 again. Page 1 is never
            // rolled back, and stale tasks leave the counter alone.
            if (!"y".equals(result) && page == pageIndex && pageIndex > 1) {
                pageIndex--;
            }
            // Sent after every result so the handler creates the list adapter after the first load
            // and notifies it after later ones.
            handler.sendEmptyMessage(1);
        }
    }

}
