/*
 * Shows one product's detail panel (carousel, name, origin, shipping, up to six specs with price
 * and quantity, cart and collection buttons) above a paged, pull-to-refresh list of its comments.
 * onCreateView reads goods_id from the arguments, wires the views in init, registers three
 * broadcast receivers and starts three AsyncTasks: getloopimg for the carousel, getDetail for
 * specs and header fields, and Getpinglun for a comment page. Each task parses on a background
 * thread into its own fields, then updates the screen directly or through the handler (message 0
 * advances the carousel, 1 refreshes the comment list, 2 fills the detail panel). The selected
 * spec index is kept as text in tv_zansi, where the add-to-cart and minus buttons read it back.
 * The receivers registered in onCreateView are released in onDestroyView, together with pending
 * carousel ticks.
 */
package com.braberel.naobaopina;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.viewpagerwithanim.DepthPageTransformer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ui.view.DragFrameLayout;
import com.braberel.newbaopin.GouwucheCar;
import com.braberel.njk.R;
import com.braberel.njk.activity.ChengWeiHuiYuanActivity;
import com.braberel.njk.activity.ImageToSeeActivity;
import com.braberel.njk.activity.PingjiaActivity;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Guige;
import com.braberel.other.bean.Newshoploop;
import com.braberel.other.bean.Pingjiashop;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.braberel.njk.view.NoScrollGridView;
import com.calbenor.ui.MyViewPager;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Baopindetail_pingjia extends Fragment implements View.OnClickListener {

	/**
	 * Inflated once in onCreateView; every findViewById in init and getLoop searches this tree, so
	 * it must be set before either runs.
	 */
	private View rootView;
	/**
	 * Comment rows built up across pages: Getpinglun clears it when pageIndex is 1 and appends
	 * each page it receives, and ListAdapter reads it directly.
	 */
	private ArrayList<Pingjiashop> entities = new ArrayList<Pingjiashop>();
	private PullToRefreshListView pull_list_view;
	private LinearLayout top_ll;
	/**
	 * Each receiver is kept in a field so onDestroyView can unregister the same instance that was
	 * registered.
	 */
	private BroadcastReceiver ListBroadcastReceiver;
	private BroadcastReceiver registerListBroadcastReceivergengxin, registerListBroadcastReceiverdetail;
	/**
	 * One-based page number sent as pageNum. A top pull and every receiver reset it to 1, and a
	 * bottom pull raises it before the next request; Getpinglun reads the field when it runs, not
	 * when it is created.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;
	/**
	 * One progress dialog shared by every task in this fragment; each task shows it in
	 * onPreExecute and dismisses it when done, so one task can close the dialog another opened.
	 */
	private ProgressDialog dialog;
	private DragFrameLayout frameLayout;
	private TextView title;

   /**
    * One inflated page per imageEntities entry, in the same order, padding copies included;
    * LoopImageAdapter hands these stored views to the pager.
    */
   private ArrayList<View> imageViews = new ArrayList<View>();
   /**
    * Carousel entries from findProductImg. For more than one image the list is padded with a copy
    * at each end, so pager positions 1 to size-2 are the real images.
    */
   private ArrayList<Newshoploop> imageEntities = new ArrayList<Newshoploop>();
   /**
    * Holds one RadioButton dot per real image; dot i stands for pager position i+1.
    */
   private RadioGroup loop_ll;
   FrameLayout main_item;
   private MyViewPager viewPager;
   private ProgressBar viewProgressBar;

   private TextView tv_chandi;//产地
   private TextView tv_one;//规格1
   private TextView tv_two;//规格2
   private TextView tv_three;//规格3
   private TextView tv_four;//规格4
   private TextView tv_fif;//规格5
   private TextView tv_six;//规格6
   private TextView tv_yunfei;//运费
   private TextView tv_bottom_shouchang;//收藏文字
   private TextView tv_name;//商品名称
   private TextView tv_jiage;//价格
   private ImageView img_sjtu;//商品图片
   /**
    * PRODUCT_NAME, NAME and BSTATUS are written by getDetail on its background thread and read by
    * handler message 2 on the main thread once that task has finished.
    */
   private String PRODUCT_NAME;
   private String NAME;
   private String BSTATUS;
   private String DATE;
   private String REMARKS;

   private LinearLayout ll_bj_one;//规格1
   private LinearLayout ll_bj_two;//规格2
   private LinearLayout ll_bj_three;//规格3
   private LinearLayout ll_bj_four;//规格4
   private LinearLayout ll_bj_fif;//规格5
   private LinearLayout ll_bj_six;//规格6

   /**
    * The bottom bar's cart, collection and customer-service buttons, all routed through onClick.
    */
   private LinearLayout ll_bottom_gouwuche,ll_bottom_shouchang,ll_bottom_zixunkefu;

   private TextView tv_bottom_gouwuche;//购物车数量
   private TextView tv_bottom_add_gouwuche;//加入购物车
   /**
    * Cart count returned by saveCart; Goshopcar writes it in the background and shows it in
    * onPostExecute.
    */
   private String COUNT;

   private ImageView iv_bottom_shouchang;//收藏图标


   private TextView tv_jia;
   private TextView tv_jian;//简
   private EditText et_zs;//数量
   private TextView tv_zansi;//暂时
   private ImageView iv_pingjia;//评论图片
   private LinearLayout top;
   private LinearLayout yincangpingl;

   /**
    * Collection state from findProductId, where "1" means the product is already collected.
    */
   private String COLLECTION;
   private String PHONE;
   /**
    * Cart count from findProductId, shown in the bottom cart badge by message 2.
    */
   private String CART;
   /**
    * New collection state returned by CollectionPro; "1" selects the collected look.
    */
   private String COLLECTIONSC;

   /**
    * Product id sent as PRODUCT_ID by every request in this fragment; onCreateView always reloads
    * it from the arguments.
    */
   private String goods_id;
   /**
    * Created lazily by handler message 1 the first time comments arrive; before that it is null,
    * which is why callers check it before notifying.
    */
   private ListAdapter adapter;
   /**
    * The two tab buttons, radio0 then radio2, so index 1 is radio2; change() depends on this
    * order.
    */
   private ArrayList<RadioButton> radios = new ArrayList<RadioButton>();
   /**
    * Shared Universal Image Loader instance used for carousel pages, spec pictures, avatars and
    * comment images.
    */
   protected ImageLoader imageLoader = ImageLoader.getInstance();
   /**
    * Display options built in init; every displayImage call passes them, so init has to run before
    * any image is loaded.
    */
   private DisplayImageOptions options;
   /**
    * Specs of the product from findProductId's list2. Only the first six get a box, and the box
    * index doubles as the position stored in tv_zansi.
    */
   private ArrayList<Guige> entitys = new ArrayList<Guige>();

   /**
    * No-argument constructor for the framework to recreate the fragment; such an instance must
    * still be given a Bundle holding goods_id before onCreateView, which calls getArguments()
    * without a null check.
    */
   public Baopindetail_pingjia() {
   }

   @SuppressLint("ValidFragment")
   public Baopindetail_pingjia(String goods_id) {
      this.goods_id = goods_id;
      Bundle args = new Bundle();
      args.putString("goods_id", goods_id);
      setArguments(args);
   }

   @SuppressLint("InflateParams")
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Reads the id back from the arguments rather than trusting the field, since a recreated
      // fragment never ran the one-argument constructor.
      goods_id = getArguments().getString("goods_id");
      // Inflated with no parent; the fragment returns this view and the host attaches it.
      rootView = View.inflate(getActivity(), R.layout.aaapingjiace, null);
      // init must come first, because the receivers and the tasks use the dialog, the image
      // options and the views it looks up.
      init();
      registerListBroadcastReceiver();
      registerListBroadcastReceiverdetail();
      registerListBroadcastReceivergengxin();
      // The three loads start together and each updates only its own part of the screen when it
      // finishes.
      new getloopimg().execute();
      new getDetail().execute();
      new Getpinglun().execute();
      return rootView;
   }

   /**
    * 监听广播刷新评论和详情
    *
    */
   private void registerListBroadcastReceiver() {
      // Reloads both comments and details from page 1: Getpinglun then replaces the comments,
      // and getDetail replaces the specs once it is answered.
      ListBroadcastReceiver = new BroadcastReceiver() {
         @Override
         public void onReceive(Context context, Intent intent) {
            pageIndex = 1;
            entities.clear();
            new Getpinglun().execute();
            new getDetail().execute();
         }
      };
      // Registered on the host activity rather than on the view, so it must be unregistered in
      // onDestroyView or the receiver outlives the view it refreshes.
      getActivity().registerReceiver(ListBroadcastReceiver,
              new IntentFilter(Common.FRAGMENT_TWO_WODEDIANZHAN));
   }
   /**
    * 监听广播刷新商品详情
    *
    */
   private void registerListBroadcastReceivergengxin() {
      // Refreshes only the detail panel; the comment list is kept as loaded. Goshopcar and
      // GuanZhuTask send this same action after success, so this fragment reloads its own details
      // (cart count, collection state, specs) after adding to the cart or toggling the collection.
      registerListBroadcastReceivergengxin = new BroadcastReceiver() {
         @Override
         public void onReceive(Context context, Intent intent) {
            pageIndex = 1;
            new getDetail().execute();
         }
      };
      // A later getDetail resets the quantity and price to spec 0 through message 2, which
      // replaces whatever spec the user had picked.
      getActivity().registerReceiver(registerListBroadcastReceivergengxin,
              new IntentFilter(Common.FRAGMENT_ONE_WODEDIANZHAN));
   }

   /**
    * 监听评价详情
    * 
    */
   private void registerListBroadcastReceiverdetail() {
      // Same reload as the first receiver (comments from page 1 plus details), triggered by a
      // different action.
      registerListBroadcastReceiverdetail = new BroadcastReceiver() {
         @Override
         public void onReceive(Context context, Intent intent) {
            pageIndex = 1;
            entities.clear();
            new Getpinglun().execute();
            new getDetail().execute();
         }
      };
      // Like the other two, this registration is undone in onDestroyView.
      getActivity().registerReceiver(registerListBroadcastReceiverdetail,
         new IntentFilter(Common.BAOPINPINGJIA));
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // unregisterReceiver throws IllegalArgumentException for a receiver not registered, so these
      // three calls rely on onCreateView having registered all three.
      getActivity().unregisterReceiver(ListBroadcastReceiver);
      getActivity().unregisterReceiver(registerListBroadcastReceivergengxin);
      getActivity().unregisterReceiver(registerListBroadcastReceiverdetail);
      // Drops pending carousel ticks; a tick that fired after the view was gone would still move
      // viewPager and reschedule itself.
      handler.removeMessages(0);
   }

   @SuppressLint("InflateParams")
   private void init() {
      // Built with the activity as context and kept for the view's life; touches outside it do not
      // close it.
      dialog = new ProgressDialog(getActivity());
      dialog.setMessage("正在加载...");
      dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      dialog.setCanceledOnTouchOutside(false);

      // 初始化图片加载
      options = new DisplayImageOptions.Builder()
              .showStubImage(R.drawable.default_img)
              .showImageForEmptyUri(R.drawable.default_img)
              .showImageOnFail(R.drawable.default_img)
              .cacheInMemory(true).cacheOnDisc(true)
              .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
              .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

      // The comment list; its header holds the panel content inflated from pingjiatop.
      pull_list_view = (PullToRefreshListView) rootView.findViewById(R.id.pull_list_view);
      // Inflated header that scrolls with the comments; it holds yincangpingl (the empty-comments
      // view) and ll_top, whose height sets when the top bar appears.
      View temp = View.inflate(getActivity(), R.layout.pingjiatop, null);
      yincangpingl = (LinearLayout)temp.findViewById(R.id.yincangpingl);
      // As a header, this view is list position 0, which the scroll listener uses to tell whether
      // the header is still on screen.
      pull_list_view.getRefreshableView().addHeaderView(temp);
      // A top pull reloads page 1, since Getpinglun clears entities itself when pageIndex is 1. A
      // bottom pull asks for the next page unless the list reports that it has reached the end.
      pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

         @Override
         public void onRefresh() {
            if (pull_list_view.hasPullFromTop()) {
               pageIndex = 1;
               new Getpinglun().execute();
            } else {
               // At the end there is nothing to fetch, so the refresh indicator is closed at once.
               if (pull_list_view.getIsEnd()) {
                  pull_list_view.onRefreshComplete();
               } else {
                  // Raised before the task starts because Getpinglun reads pageIndex in
                  // doInBackground; page 2 follows page 1, and so on.
                  pageIndex++;
                  // A first entry whose DATE is "1" is treated as a placeholder row. It is dropped
                  // before the next page is appended so it does not stay above real comments.
                  if (!entities.isEmpty() && entities.get(0).getDATE().equals("1")) {
                     entities.clear();
                     if (adapter != null) {
                        adapter.notifyDataSetChanged();
                     }
                  }
                  new Getpinglun().execute();
               }
            }

         }
      });
      // Opens PingjiaActivity with this product's id as the goods_id extra.
      iv_pingjia = (ImageView) rootView.findViewById(R.id.iv_pingjia);
      iv_pingjia.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View arg0) {
            startActivity(new Intent(getActivity(), PingjiaActivity.class).putExtra("goods_id", goods_id));
         }
      });
      // Order matters: radio0 is index 0 and radio2 is index 1.
      radios.add((RadioButton) rootView.findViewById(R.id.radio0));
      radios.add((RadioButton) rootView.findViewById(R.id.radio2));
      // top lies outside the list and stays put; ll_top is the matching part of the scrolling
      // header, and its height is the threshold below.
      top = (LinearLayout) rootView.findViewById(R.id.top);
      top_ll = (LinearLayout) temp.findViewById(R.id.ll_top);
      // Shows the fixed top bar once the header's ll_top has almost scrolled away, and hides it
      // again when it comes back.
      pull_list_view.setOnScrollListener(new AbsListView.OnScrollListener() {

         int lastY = 0;

         @Override
         public void onScrollStateChanged(AbsListView arg0, int arg1) {

         }

         @Override
         public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
            // Distance in pixels that the first visible child has scrolled above the list's top
            // edge.
            lastY = getScrollY(pull_list_view);
            int position = ((ListView) pull_list_view.getRefreshableView())
                    .getFirstVisiblePosition();
            // Position 0 means the header is still the first visible row. With ll_top 200 px tall
            // the threshold is 190: a scroll of 195 shows the bar, 185 hides it, and exactly 190
            // leaves it as it is.
            if (position == 0) {
               if (lastY > top_ll.getHeight() - 10) {
                  if (top.getVisibility() == View.GONE) {
                     top.setVisibility(View.VISIBLE);
                  }
               } else if (lastY < top_ll.getHeight() - 10) {
                  if (top.getVisibility() == View.VISIBLE) {
                     top.setVisibility(View.GONE);
                  }
               }
            } else {
               // Past the header, the bar is always shown.
               if (top.getVisibility() == View.GONE) {
                  top.setVisibility(View.VISIBLE);
               }
            }
         }
      });
      //规格部分
      ll_bj_one = (LinearLayout)rootView.findViewById(R.id.ll_bj_one);
      // All six spec boxes go to onClick, which highlights one and loads that spec's image,
      // minimum quantity and price.
      ll_bj_one.setOnClickListener(this);
      ll_bj_two = (LinearLayout)rootView.findViewById(R.id.ll_bj_two);
      ll_bj_two.setOnClickListener(this);
      ll_bj_three = (LinearLayout)rootView.findViewById(R.id.ll_bj_three);
      ll_bj_three.setOnClickListener(this);
      ll_bj_four = (LinearLayout)rootView.findViewById(R.id.ll_bj_four);
      ll_bj_four.setOnClickListener(this);
      ll_bj_fif = (LinearLayout)rootView.findViewById(R.id.ll_bj_fif);
      ll_bj_fif.setOnClickListener(this);
      ll_bj_six = (LinearLayout)rootView.findViewById(R.id.ll_bj_six);
      ll_bj_six.setOnClickListener(this);

      //底部部分
      ll_bottom_gouwuche = (LinearLayout)rootView.findViewById(R.id.ll_bottom_gouwuche);
      // The cart icon opens GouwucheCar for VIP codes "1" and "3" only.
      ll_bottom_gouwuche.setOnClickListener(this);
      tv_bottom_gouwuche = (TextView)rootView.findViewById(R.id.tv_bottom_gouwuche);
      tv_name = (TextView)rootView.findViewById(R.id.tv_name);//标题
      ll_bottom_shouchang = (LinearLayout)rootView.findViewById(R.id.ll_bottom_shouchang);
      ll_bottom_shouchang.setOnClickListener(this);
      ll_bottom_zixunkefu = (LinearLayout)rootView.findViewById(R.id.ll_bottom_zixunkefu);
      ll_bottom_zixunkefu.setOnClickListener(this);
      tv_jiage = (TextView)rootView.findViewById(R.id.tv_jiage);//价格
      // The price label is clickable: depending on the VIP code it shows a toast or opens
      // ChengWeiHuiYuanActivity.
      tv_jiage.setOnClickListener(this);//价格
      tv_bottom_shouchang = (TextView)rootView.findViewById(R.id.tv_bottom_shouchang);
      iv_bottom_shouchang = (ImageView)rootView.findViewById(R.id.iv_bottom_shouchang);
      tv_yunfei = (TextView)rootView.findViewById(R.id.tv_yunfei);
      tv_chandi = (TextView)rootView.findViewById(R.id.tv_chandi);
      img_sjtu = (ImageView) rootView.findViewById(R.id.img_sjtu);
      tv_one = (TextView)rootView.findViewById(R.id.tv_one);
      tv_two = (TextView)rootView.findViewById(R.id.tv_two);
      tv_three = (TextView)rootView.findViewById(R.id.tv_three);
      tv_four = (TextView)rootView.findViewById(R.id.tv_four);
      tv_fif = (TextView)rootView.findViewById(R.id.tv_fif);
      tv_six = (TextView)rootView.findViewById(R.id.tv_six);
      tv_jia = (TextView)rootView.findViewById(R.id.tv_jia);//加
      tv_jia.setOnClickListener(this);
      tv_jian = (TextView)rootView.findViewById(R.id.tv_jian);//减
      tv_jian.setOnClickListener(this);
      tv_zansi = (TextView)rootView.findViewById(R.id.tv_zansi);
      // Quantity field, filled with the selected spec's NUM and changed by the plus and minus
      // buttons; its text is sent as NUM to saveCart.
      et_zs = (EditText)rootView.findViewById(R.id.et_zs);
      tv_bottom_add_gouwuche = (TextView)rootView.findViewById(R.id.tv_bottom_add_gouwuche);
      // Add-to-cart button; onClick checks the VIP code and the price text before it sends
      // anything.
      tv_bottom_add_gouwuche.setOnClickListener(this);

   }

   private void initin() {

   }


   @Override
   public void onClick(View arg0) {
      switch (arg0.getId()) {
         case R.id.ll_bottom_shouchang://收藏

            // The label decides the request: "已收藏" (collected) sends FLAG "1", any other text
            // sends "0". The label itself comes from getDetail or a previous GuanZhuTask, and the
            // server's answer sets the new look.
            if (tv_bottom_shouchang.getText().toString().equals("已收藏")) {
               new GuanZhuTask().execute("1");
            } else {
               new GuanZhuTask().execute("0");
            }
            break;
         case R.id.ll_bottom_gouwuche://去购物车

            // The VIP code is compared as a string; a null code would throw here.
            if (Common.currUser.getVIP().equals("1")) {
               startActivity(new Intent(getActivity(), GouwucheCar.class));
            } else if(Common.currUser.getVIP().equals("2")){
               Toast.makeText(getActivity(), "你的资料正在审核中,请耐心等待。丰禾商城祝你每天好心情!!!", 3000).show();
            } else if(Common.currUser.getVIP().equals("3")){
               startActivity(new Intent(getActivity(), GouwucheCar.class));
            } else {
               Toast.makeText(getActivity(), "请先申请成为VIP,期待你的申请。", 3000).show();
            }
            break;
         case R.id.tv_bottom_add_gouwuche://加入购物车

            // tv_zansi holds the index of the selected spec as text. It is set to "0".."5" by the
            // spec boxes and reset to the first spec's values by handler message 2. It must parse
            // as a valid index into entitys. Before any spec has loaded, or for a goods without
            // specs, there is none to pick.
            if ((Common.currUser.getVIP().equals("1") || Common.currUser.getVIP().equals("3")) && entitys.isEmpty()) {
               Toast.makeText(getActivity(), "请选择规格", 3000).show();
            } else if (Common.currUser.getVIP().equals("1") && !tv_jiage.getText().toString().equals("￥:你没有查看改商品的价格的权限!")) {
               // Example: three specs, box three selected (tv_zansi "2") and et_zs "10" sends
               // REMARK_ID of entitys[2] with NUM "10".
               new Goshopcar().execute(entitys.get(Integer.valueOf(tv_zansi.getText().toString())).getREMARK_ID(), et_zs.getText().toString());
            } else if(Common.currUser.getVIP().equals("3") && !tv_jiage.getText().toString().equals("￥:你没有查看改商品的价格的权限!")){
               new Goshopcar().execute(entitys.get(Integer.valueOf(tv_zansi.getText().toString())).getREMARK_ID(), et_zs.getText().toString());
            } else if(Common.currUser.getVIP().equals("2") && !tv_jiage.getText().toString().equals("￥:你没有查看改商品的价格的权限!")) {
               Toast.makeText(getActivity(), "你的资料正在审核中,请耐心等待。丰禾商城祝你每天好心情!!!", 3000).show();
            } else {
               Toast.makeText(getActivity(), "请先申请成为VIP,然后体验更好的服务", 3000).show();
            }
            break;
         case R.id.ll_bottom_zixunkefu://最下东咨询客服
            // Asks before starting the Zixun request.
            Dialog();
            break;
         case R.id.tv_jiage://点击价格
            // "1" and "3" get a toast, "2" a review-in-progress toast, and any other code is sent
            // to ChengWeiHuiYuanActivity.
            if(Common.currUser.getVIP().equals("1")){
               Toast.makeText(getActivity(), "品优价廉哟", 2000).show();
            } else if (Common.currUser.getVIP().equals("2")){
               Toast.makeText(getActivity(), "你的申请资料已经在飞速审核中,请耐心等待。谢谢!!!", 3000).show();
            } else if(Common.currUser.getVIP().equals("3")){
               Toast.makeText(getActivity(), "品优价廉哟", 2000).show();
            } else {
               startActivity(new Intent(getActivity(), ChengWeiHuiYuanActivity.class));
            }
            break;
         case R.id.ll_bj_one://点击规格选择

            // Selects box one: its background turns to the selected drawable and its text white,
            // and the other five are reset to the plain drawable and black text.
            ll_bj_one.setBackgroundResource(R.drawable.guigexuanzeshi);
            tv_one.setTextColor(getResources().getColor(R.color.white));//点击字体白色
            ll_bj_two.setBackgroundResource(R.drawable.guigexuanze);
            tv_two.setTextColor(getResources().getColor(R.color.common_black));
            ll_bj_three.setBackgroundResource(R.drawable.guigexuanze);
            tv_three.setTextColor(getResources().getColor(R.color.common_black));
            ll_bj_four.setBackgroundResource(R.drawable.guigexuanze);
            tv_four.setTextColor(getResources().getColor(R.color.common_black));
            ll_bj_fif.setBackgroundResource(R.drawable.guigexuanze);
            tv_fif.setTextColor(getResources().getColor(R.color.common_black));
            ll_bj_six.setBackgroundResource(R.drawable.guigexuanze);
            tv_six.setTextColor(getResources().getColor(R.color.common_black));

            // Reads spec 0, so entitys must hold at least one item; message 2 leaves boxes past
            // the list size invisible or gone.
            imageLoader.displayImage(entitys.get(0).getIMG(), img_sjtu, options);// 图片新更换
            // Resets the quantity to this spec's NUM, which the minus button treats as the
            // smallest allowed value.
            et_zs.setText(entitys.get(0).getNUM());// 最小规格
            // Long price text uses the smaller size: an 18-character EXPLAIN1 gives 16, a
            // 10-character one gives 22.
            if (entitys.get(0).getEXPLAIN1().length() > 15) {
               tv_jiage.setTextSize(16);
            } else {
               tv_jiage.setTextSize(22);
            }

            // Only "1" and "3" see the price; all others see the prompt to apply for VIP.
            if(Common.currUser.getVIP().equals("1")){
               tv_jiage.setText("￥:" + entitys.get(0).getEXPLAIN1());
            } else if(Common.currUser.getVIP().equals("3")){
               tv_jiage.setText("￥:" + entitys.get(0).getEXPLAIN1());
            } else {
               tv_jiage.setText("点击申请VIP进行购买服务");
            }

            // Records the selected index as text; add-to-cart and minus parse it back into an
            // index into entitys.
            tv_zansi.setText("0");

            break;
         case R.id.ll_bj_two://点击规格选择
            // Same steps as box one, for spec index 1, with box two highlighted.
            ll_bj_two.setBackgroundResource(R.drawable.guigexuanzeshi);
            tv_two.setTextColor(getResources().getColor(R.color.white));
            ll_bj_one.setBackgroundResource(R.drawable.guigexuanze);
            tv_one.setTextColor(getResources().getColor(R.color.common_black));
            ll_bj_three.setBackgroundResource(R.drawable.guigexuanze);
            tv_three.setTextColor(getResources().getColor(R.color.common_black));
            ll_bj_four.setBackgroundResource(R.drawable.guigexuanze);
            tv_four.setTextColor(getResources().getColor(R.color.common_black));
            ll_bj_fif.setBackgroundResource(R.drawable.guigexuanze);
            tv_fif.setTextColor(getResources().getColor(R.color.common_black));
            ll_bj_six.setBackgroundResource(R.drawable.guigexuanze);
            tv_six.setTextColor(getResources().getColor(R.color.common_black));

            imageLoader.displayImage(entitys.get(1).getIMG(), img_sjtu, options);// 图片新更换
            et_zs.setText(entitys.get(1).getNUM());// 最小规格
            if (entitys.get(1).getEXPLAIN1().length() > 15) {
               tv_jiage.setTextSize(16);
            } else {
               tv_jiage.setTextSize(22);
            }
            if (Common.currUser.getVIP().equals("1")) {
               tv_jiage.setText("￥:" + entitys.get(1).getEXPLAIN1());
            } else if (Common.currUser.getVIP().equals("3")){
               tv_jiage.setText("￥:" + entitys.get(1).getEXPLAIN1());
            } else {
               tv_jiage.setText("点击申请VIP进行购买服务");
            }


            // Index 1 is read back by add-to-cart and minus, so entitys must hold at least two
            // specs.
            tv_zansi.setText("1");

            break;
         case R.id.ll_bj_three://点击规格选择
            // Same steps as box one, for spec index 2.
            ll_bj_three.setBackgroundResource(R.drawable.guigexuanzeshi);
            tv_three.setTextColor(getResources().getColor(R.color.white));
            ll_bj_two.setBackgroundResource(R.drawable.guigexuanze);
            tv_two.setTextColor(getResources().getColor(R.color.common_black));
            ll_bj_one.setBackgroundResource(R.drawable.guigexuanze);
            tv_one.setTextColor(getResources().getColor(R.color.common_black));
            ll_bj_four.setBackgroundResource(R.drawable.guigexuanze);
            tv_four.setTextColor(getResources().getColor(R.color.common_black));
            ll_bj_fif.setBackgroundResource(R.drawable.guigexuanze);
            tv_fif.setTextColor(getResources().getColor(R.color.common_black));
            ll_bj_six.setBackgroundResource(R.drawable.guigexuanze);
            tv_six.setTextColor(getResources().getColor(R.color.common_black));

            imageLoader.displayImage(entitys.get(2).getIMG(), img_sjtu, options);// 图片新更换
            et_zs.setText(entitys.get(2).getNUM());// 最小规格
            if (entitys.get(2).getEXPLAIN1().length() > 15) {
               tv_jiage.setTextSize(16);
            } else {
               tv_jiage.setTextSize(22);
            }
            if (Common.currUser.getVIP().equals("1")) {
               tv_jiage.setText("￥:" + entitys.get(2).getEXPLAIN1());
            } else if (Common.currUser.getVIP().equals("3")){
               tv_jiage.setText("￥:" + entitys.get(2).getEXPLAIN1());
            } else {
               tv_jiage.setText("点击申请VIP进行购买服务");
            }

            tv_zansi.setText("2");

            break;
         case R.id.ll_bj_four://点击规格选择
            // Same steps as box one, for spec index 3.
            ll_bj_four.setBackgroundResource(R.drawable.guigexuanzeshi);
            tv_four.setTextColor(getResources().getColor(R.color.white));
            ll_bj_two.setBackgroundResource(R.drawable.guigexuanze);
            tv_two.setTextColor(getResources().getColor(R.color.common_black));
            ll_bj_three.setBackgroundResource(R.drawable.guigexuanze);
            tv_three.setTextColor(getResources().getColor(R.color.common_black));
            ll_bj_one.setBackgroundResource(R.drawable.guigexuanze);
            tv_one.setTextColor(getResources().getColor(R.color.common_black));
            ll_bj_fif.setBackgroundResource(R.drawable.guigexuanze);
            tv_fif.setTextColor(getResources().getColor(R.color.common_black));
            ll_bj_six.setBackgroundResource(R.drawable.guigexuanze);
            tv_six.setTextColor(getResources().getColor(R.color.common_black));

            imageLoader.displayImage(entitys.get(3).getIMG(), img_sjtu, options);// 图片新更换
            et_zs.setText(entitys.get(3).getNUM());// 最小规格
            if (entitys.get(3).getEXPLAIN1().length() > 15) {
               tv_jiage.setTextSize(16);
            } else {
               tv_jiage.setTextSize(22);
            }
            if (Common.currUser.getVIP().equals("1")) {
               tv_jiage.setText("￥:" + entitys.get(3).getEXPLAIN1());
            } else if (Common.currUser.getVIP().equals("3")){
               tv_jiage.setText("￥:" + entitys.get(3).getEXPLAIN1());
            } else {
               tv_jiage.setText("点击申请VIP进行购买服务");
            }

            tv_zansi.setText("3");

            break;
         case R.id.ll_bj_fif://点击规格选择
            // Same steps as box one, for spec index 4.
            ll_bj_fif.setBackgroundResource(R.drawable.guigexuanzeshi);
            tv_fif.setTextColor(getResources().getColor(R.color.white));
            ll_bj_two.setBackgroundResource(R.drawable.guigexuanze);
            tv_two.setTextColor(getResources().getColor(R.color.common_black));
            ll_bj_three.setBackgroundResource(R.drawable.guigexuanze);
            tv_three.setTextColor(getResources().getColor(R.color.common_black));
            ll_bj_four.setBackgroundResource(R.drawable.guigexuanze);
            tv_four.setTextColor(getResources().getColor(R.color.common_black));
            ll_bj_one.setBackgroundResource(R.drawable.guigexuanze);
            tv_one.setTextColor(getResources().getColor(R.color.common_black));
            ll_bj_six.setBackgroundResource(R.drawable.guigexuanze);
            tv_six.setTextColor(getResources().getColor(R.color.common_black));

            imageLoader.displayImage(entitys.get(4).getIMG(), img_sjtu, options);// 图片新更换
            et_zs.setText(entitys.get(4).getNUM());// 最小规格
            if (entitys.get(4).getEXPLAIN1().length() > 15) {
               tv_jiage.setTextSize(16);
            } else {
               tv_jiage.setTextSize(22);
            }
            if (Common.currUser.getVIP().equals("1")) {
               tv_jiage.setText("￥:" + entitys.get(4).getEXPLAIN1());
            } else if (Common.currUser.getVIP().equals("3")){
               tv_jiage.setText("￥:" + entitys.get(4).getEXPLAIN1());
            } else {
               tv_jiage.setText("点击申请VIP进行购买服务");
            }

            tv_zansi.setText("4");

            break;
         case R.id.ll_bj_six://点击规格选择
            // Same steps as box one, for spec index 5, the last box.
            ll_bj_six.setBackgroundResource(R.drawable.guigexuanzeshi);
            tv_six.setTextColor(getResources().getColor(R.color.white));
            ll_bj_two.setBackgroundResource(R.drawable.guigexuanze);
            tv_two.setTextColor(getResources().getColor(R.color.common_black));
            ll_bj_three.setBackgroundResource(R.drawable.guigexuanze);
            tv_three.setTextColor(getResources().getColor(R.color.common_black));
            ll_bj_four.setBackgroundResource(R.drawable.guigexuanze);
            tv_four.setTextColor(getResources().getColor(R.color.common_black));
            ll_bj_fif.setBackgroundResource(R.drawable.guigexuanze);
            tv_fif.setTextColor(getResources().getColor(R.color.common_black));
            ll_bj_one.setBackgroundResource(R.drawable.guigexuanze);
            tv_one.setTextColor(getResources().getColor(R.color.common_black));

            imageLoader.displayImage(entitys.get(5).getIMG(), img_sjtu, options);// 图片新更换
            et_zs.setText(entitys.get(5).getNUM());// 最小规格
            if (entitys.get(5).getEXPLAIN1().length() > 15) {
               tv_jiage.setTextSize(16);
            } else {
               tv_jiage.setTextSize(22);
            }
            if (Common.currUser.getVIP().equals("1")) {
               tv_jiage.setText("￥:" + entitys.get(5).getEXPLAIN1());
            } else if (Common.currUser.getVIP().equals("3")){
               tv_jiage.setText("￥:" + entitys.get(5).getEXPLAIN1());
            } else {
               tv_jiage.setText("点击申请VIP进行购买服务");
            }

            // Index 5 is the highest; specs beyond the sixth cannot be picked.
            tv_zansi.setText("5");
            break;
         case R.id.tv_jian:// 减法

            // An empty quantity field counts as 0. Otherwise it must hold a decimal integer, or
            // Integer.valueOf throws NumberFormatException.
            String a = et_zs.getText().toString();
            // For a field at "7", num becomes 6 before the minimum check.
            num =(a.isEmpty() ? 0 : Integer.valueOf(a))-1;

            // The quantity may not drop below the selected spec's NUM. With NUM 5 and the field at
            // 5, num becomes 4, so the field keeps 5 and a toast is shown. With no spec there is
            // no minimum to read.
            if (entitys.isEmpty()) {
               Toast.makeText(getActivity(), "请选择规格", 3000).show();
            } else if (num < Integer.valueOf(entitys.get(Integer.valueOf(tv_zansi.getText().toString())).getNUM())) {
               // Puts back the unchanged text so a rejected step leaves the field as it was.
               et_zs.setText(a);
               Toast.makeText(getActivity(), "不能小于该产品的最小购买量", 3000).show();
            } else {
               et_zs.setText(String.valueOf(num));
            }

            break;
         case R.id.tv_jia:// 加法

            // Plus has no upper bound. It only requires the field to be empty, counted as 0, or to
            // parse as an integer.
            String b = et_zs.getText().toString();
            LogUtil.e("bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb", b);
            // For an empty field the result is 1; for "9" it is 10.
            num =(b.isEmpty() ? 0 : Integer.valueOf(b))+1;

            // No spec is needed here, so plus works before details load.
            et_zs.setText(String.valueOf(num));

            break;

         default:
            break;
      }
   }

   /**
    * Scratch value shared by the plus and minus buttons; it only has meaning within the click that
    * set it.
    */
   private int num;//暂时

   /**
    * 确认是否咨询客服
    */
   private void Dialog() {
      // Positive button "取消" (cancel) just closes the dialog; the negative button "确定" (confirm)
      // starts Zixun. The labels are swapped against the usual positive and negative roles, so
      // keep that pairing when changing it.
      new AlertDialog.Builder(getActivity())
              .setMessage("确定要咨询客服吗？")
              .setPositiveButton("取消", new DialogInterface.OnClickListener() {// 退出
                 public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                 }
              })
              .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int which) {

                    new Zixun().execute();
                 }
              }).show();
   }


   /**
    * Created with the no-argument constructor, so it posts to the looper of the thread that builds
    * the fragment. Message 0 advances the carousel, 1 binds or refreshes the comment list, and 2
    * fills the detail panel from getDetail's fields.
    */
   private Handler handler = new Handler() {
      @SuppressLint("ResourceAsColor")
      public void handleMessage(android.os.Message msg) {
         switch (msg.what) {
            case 0:
               // Steps one page and wraps. With the padded list [C,A,B,C,A] (size 5), position 3
               // goes to 4, where onPageScrolled jumps to 1; from 4 the modulo gives 0. A list
               // with no pages would divide by zero, so this message is only sent after getLoop
               // has pages.
               viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size());
               // Reschedules itself, so ticks continue every 6 seconds until removeMessages(0)
               // runs on touch or in onDestroyView.
               handler.sendEmptyMessageDelayed(0, 6000);
               break;

            case 1:
               // The adapter is bound once; later pages only need a notify because it reads
               // entities directly.
               if (adapter == null) {
                  adapter = new ListAdapter();
                  ((ListView) pull_list_view.getRefreshableView()).setAdapter(adapter);
               } else {
                  adapter.notifyDataSetChanged();
               }
               break;
            case 2:
               // CART, PRODUCT_NAME, NAME and BSTATUS come from the last successful getDetail;
               // BSTATUS must be non-null.
               tv_bottom_gouwuche.setText(CART);
               tv_name.setText(PRODUCT_NAME);
               tv_chandi.setText(NAME);
               // "0" shows free shipping ("免运费"); any other value shows freight paid on delivery
               // ("运费到付").
               if(BSTATUS.equals("0")){
                  tv_yunfei.setText("免运费");
               } else {
                  tv_yunfei.setText("运费到付");
               }
               // The panel always starts on spec 0; a goods without specs shows no price, count or
               // spec box. No box is re-highlighted here, and tv_zansi is not reset.
               if (entitys.isEmpty()) {
                  break;
               }
               // Resets the quantity to spec 0's minimum, the same as tapping box one.
               et_zs.setText(entitys.get(0).getNUM());
               imageLoader.displayImage(entitys.get(0).getIMG(), img_sjtu, options);
               if (entitys.get(0).getEXPLAIN1().length() > 15) {
                  tv_jiage.setTextSize(16);
               } else {
                  tv_jiage.setTextSize(22);
               }
               if(Common.currUser.getVIP().equals("1")){
                  tv_jiage.setText("￥:" + entitys.get(0).getEXPLAIN1());
               } else if(Common.currUser.getVIP().equals("3")){
                  tv_jiage.setText("￥:" + entitys.get(0).getEXPLAIN1());
               } else {
                  tv_jiage.setText("点击申请VIP进行购买服务");
               }

               // Picks the box layout from the spec count. For 4 specs, boxes one to four are
               // visible and five and six are GONE; for 5, box six is INVISIBLE and keeps its
               // space. With more than six specs no branch matches, so boxes and labels keep their
               // previous state.
               if (entitys.size() < 2){
                  ll_bj_one.setVisibility(View.VISIBLE);
                  ll_bj_two.setVisibility(View.INVISIBLE);
                  ll_bj_three.setVisibility(View.INVISIBLE);
                  ll_bj_four.setVisibility(View.INVISIBLE);
                  ll_bj_fif.setVisibility(View.GONE);
                  ll_bj_six.setVisibility(View.GONE);
                  tv_one.setText(entitys.get(0).getREMARK());
               } else if(entitys.size() < 3){
                  ll_bj_one.setVisibility(View.VISIBLE);
                  ll_bj_two.setVisibility(View.VISIBLE);
                  ll_bj_three.setVisibility(View.INVISIBLE);
                  ll_bj_four.setVisibility(View.INVISIBLE);
                  ll_bj_fif.setVisibility(View.GONE);
                  ll_bj_six.setVisibility(View.GONE);
                  tv_one.setText(entitys.get(0).getREMARK());
                  tv_two.setText(entitys.get(1).getREMARK());
               } else if(entitys.size() < 4){
                  ll_bj_one.setVisibility(View.VISIBLE);
                  ll_bj_two.setVisibility(View.VISIBLE);
                  ll_bj_three.setVisibility(View.VISIBLE);
                  ll_bj_four.setVisibility(View.INVISIBLE);
                  ll_bj_fif.setVisibility(View.GONE);
                  ll_bj_six.setVisibility(View.GONE);
                  tv_one.setText(entitys.get(0).getREMARK());
                  tv_two.setText(entitys.get(1).getREMARK());
                  tv_three.setText(entitys.get(2).getREMARK());
               } else if(entitys.size() < 5){
                  ll_bj_one.setVisibility(View.VISIBLE);
                  ll_bj_two.setVisibility(View.VISIBLE);
                  ll_bj_three.setVisibility(View.VISIBLE);
                  ll_bj_four.setVisibility(View.VISIBLE);
                  ll_bj_fif.setVisibility(View.GONE);
                  ll_bj_six.setVisibility(View.GONE);
                  tv_one.setText(entitys.get(0).getREMARK());
                  tv_two.setText(entitys.get(1).getREMARK());
                  tv_three.setText(entitys.get(2).getREMARK());
                  tv_four.setText(entitys.get(3).getREMARK());
               } else if(entitys.size() < 6){
                  ll_bj_one.setVisibility(View.VISIBLE);
                  ll_bj_two.setVisibility(View.VISIBLE);
                  ll_bj_three.setVisibility(View.VISIBLE);
                  ll_bj_four.setVisibility(View.VISIBLE);
                  ll_bj_fif.setVisibility(View.VISIBLE);
                  ll_bj_six.setVisibility(View.INVISIBLE);
                  tv_one.setText(entitys.get(0).getREMARK());
                  tv_two.setText(entitys.get(1).getREMARK());
                  tv_three.setText(entitys.get(2).getREMARK());
                  tv_four.setText(entitys.get(3).getREMARK());
                  tv_fif.setText(entitys.get(4).getREMARK());
               } else if(entitys.size() < 7){
                  ll_bj_one.setVisibility(View.VISIBLE);
                  ll_bj_two.setVisibility(View.VISIBLE);
                  ll_bj_three.setVisibility(View.VISIBLE);
                  ll_bj_four.setVisibility(View.VISIBLE);
                  ll_bj_fif.setVisibility(View.VISIBLE);
                  ll_bj_six.setVisibility(View.VISIBLE);
                  tv_one.setText(entitys.get(0).getREMARK());
                  tv_two.setText(entitys.get(1).getREMARK());
                  tv_three.setText(entitys.get(2).getREMARK());
                  tv_four.setText(entitys.get(3).getREMARK());
                  tv_fif.setText(entitys.get(4).getREMARK());
                  tv_six.setText(entitys.get(5).getREMARK());
               }

               break;
            default:
               break;
         }
      }
   };


   /**
    * Returns how far the first visible child has scrolled above the list top, or 0 when the list
    * has no children. If the header's top is at -120, the result is 120. The value is only the
    * header's scroll while position 0 is visible, which is how onScroll uses it.
    */
   public int getScrollY(PullToRefreshListView lv) {
      View c = lv.getRefreshableView().getChildAt(0);
      if (c == null) {
         return 0;
      }
      int top = c.getTop();
      return -top;
   }


   /**
    * Binds entities to pinglun_item rows. getItem and getItemId return the position itself rather
    * than a row object.
    */
   private class ListAdapter extends BaseAdapter {

      @Override
      public int getCount() {
         return entities.size();
      }

      @Override
      public Object getItem(int position) {
         return position;
      }

      @Override
      public long getItemId(int position) {
         return position;
      }

      @SuppressLint("InflateParams")
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
         // Looks up the row's views once and keeps them in a ViewHolder tag, so recycled rows skip
         // findViewById for these fields.
         if (convertView == null) {
            convertView = View.inflate(getActivity(), R.layout.pinglun_item, null);
            ViewHolder holder = new ViewHolder();

            holder.name = (TextView) convertView.findViewById(R.id.tv_pinglun_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_pinglun_time);
            holder.content = (TextView) convertView.findViewById(R.id.tv_pinglun_content);
            holder.civ_pinglun = (CircleImageView)convertView.findViewById(R.id.civ_pinglun);
            holder.zs_pinglun = (TextView)convertView.findViewById(R.id.tv_nzhf);
            holder.tv_nzhf1 = (TextView)convertView.findViewById(R.id.tv_nzhf1);
            holder.ll_youshuju = (LinearLayout)convertView.findViewById(R.id.ll_youshuju);
            holder.ll_zanwei = (LinearLayout)convertView.findViewById(R.id.ll_zanwei);
            convertView.setTag(holder);
         }
         ViewHolder holder = (ViewHolder) convertView.getTag();
         // Positions handed to getView are 0 or more, so ll_zanwei is set invisible on every row.
         if(position >= 0){
            holder.ll_zanwei.setVisibility(View.INVISIBLE);
         } else {
            holder.ll_zanwei.setVisibility(View.VISIBLE);
         }
         // A DATE of "1" marks the placeholder row, whose content block is hidden; all other rows
         // show name, time, reply, message, avatar and pictures.
         if (! entities.get(position).getDATE().equals("1")) {
            LogUtil.e("走这","xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
            holder.ll_youshuju.setVisibility(View.VISIBLE);
            holder.name.setText(entities.get(position).getNAME());
            holder.time.setText(entities.get(position).getDATE());
            // A non-empty HUIFU shows the reply label and text. Otherwise the label is hidden and
            // the text cleared, so a recycled row does not keep an earlier reply.
            if (entities.get(position).getHUIFU().length() > 0) {
               holder.tv_nzhf1.setVisibility(View.VISIBLE);
               holder.zs_pinglun.setText(entities.get(position).getHUIFU());
            } else {
               holder.tv_nzhf1.setVisibility(View.GONE);
               holder.zs_pinglun.setText("");
            }
            holder.content.setText(entities.get(position).getMESSAGE());
            imageLoader.displayImage(entities.get(position).getIMG(),holder.civ_pinglun,options);
            // Looked up on every bind, since the grid is not part of the ViewHolder.
            NoScrollGridView imGridView = (NoScrollGridView)convertView.findViewById(R.id.mGridview);
            JSONArray jsonArray = new JSONArray();
            try {
               // COMMENT_IMG is a JSON array string whose items each carry an "IMG" URL. Any other
               // value leaves the empty array, so the comment shows no pictures.
               jsonArray = new JSONArray(entities.get(position).getCOMMENT_IMG());
            } catch (JSONException e) {
               e.printStackTrace();
            }
            // A comment without pictures hides the grid so it takes no space.
            if(jsonArray.length() == 0){
               imGridView.setVisibility(View.GONE);
            } else {
               imGridView.setVisibility(View.VISIBLE);
            }
            // A new adapter per bind, holding this row's picture array.
            imGridView.setAdapter(new PingLunImgAdapter(jsonArray));
         } else {
            LogUtil.e("走这", "wwwwwwwwwwwwwwwwwwwwwwwwwwwww");
            holder.ll_youshuju.setVisibility(View.GONE);
         }
         return convertView;
      }

   }

   /**
    * Grid adapter with one square cell per item of a comment's picture array.
    */
   private class PingLunImgAdapter extends BaseAdapter{

      private JSONArray jsonArray;

      public PingLunImgAdapter(JSONArray jsonArray) {
         super();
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
         if(converView == null){
            converView = View.inflate(getActivity(), R.layout.gallery_item, null);
         }
         ImageView img = (ImageView) converView.findViewById(R.id.gallery_item_iv);
         // Three cells share the screen width minus 60 dp. On a 1080 px screen at density 3, 60 dp
         // is 180 px, so each cell is 900 / 3 = 300 px square.
         float width = (Utils.getScreenWidth(getActivity()) - Utils.dip2px(getActivity(), 60)) / 3.0F;
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) width,
            (int) width);
         img.setLayoutParams(params);
         try {
            // An item without an "IMG" string throws JSONException, which is logged, and the
            // cell's image is not reloaded.
            imageLoader.displayImage(jsonArray.getJSONObject(position).getString("IMG"), img, options);
         } catch (JSONException e) {
            e.printStackTrace();
         }

         // The listener gets the whole array and this cell's index, so the viewer can open on the
         // tapped picture.
         converView.setOnClickListener(new ImgClickListener(jsonArray,position));
         return converView;
      }

   }

   /**
    * 点击图片查询
    * 
    *
    */
   private class ImgClickListener implements View.OnClickListener{

      /**
       * The picture array of one comment, as parsed from COMMENT_IMG.
       */
      private JSONArray jsonArray;
      private int position;

      public ImgClickListener(JSONArray jsonArray,int position) {
         super();
         this.jsonArray = jsonArray;
         this.position = position;
      }

      @Override
      public void onClick(View arg0) {
         // Sets the flag and list on Common before the activity starts.
         Common.imageToSeeIshowSave = true;
         // Cleared first so pictures from an earlier tap are not mixed in.
         Common.imageToSeeList.clear();
         if(jsonArray != null && jsonArray.length() > 0){
            for (int i = 0; i < jsonArray.length(); i++) {
               try {
                  // Items that fail to parse are skipped, so the list can hold fewer URLs than the
                  // array has items.
                  Common.imageToSeeList.add(jsonArray.getJSONObject(i).getString("IMG"));
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            }
            // Opens the viewer only when at least one URL was collected, with selectIndex set to
            // the tapped cell.
            if (Common.imageToSeeList.size()>0) {
               Common.selectIndex = position ;
               startActivity(new Intent(getActivity(), ImageToSeeActivity.class));
            }
         }
      }
      
   }

   /**
    * 评价
    * 
    *
    */
   private class Getpinglun extends AsyncTask<String, String, String> {

      String msg = "加入成功";
      boolean flag = true;
      /**
       * Rows are parsed into this list in the background and only added to entities in
       * onPostExecute, so the adapter's list is changed on the main thread only.
       */
      private ArrayList<Pingjiashop> loaded = new ArrayList<Pingjiashop>();

      @Override
      protected void onPreExecute() {
         super.onPreExecute();
         // Without a network, flag is cleared and doInBackground returns "n" at once, so this
         // message is shown as a toast.
         if (!Utils.isOpenNetwork(getActivity())) {
            msg = "当前网络不可用";
            flag = false;
         }
         // Page 1 empties the list before the request, so a reload does not show stale rows while
         // it waits.
         if (pageIndex == 1) {
            entities.clear();
            if (adapter != null) {
               adapter.notifyDataSetChanged();
            }
         }
         dialog.setMessage("正在加载...");
         dialog.show();
      }

      @Override
      protected String doInBackground(String... params) {
         if (!flag) {
            return "n";
         }
         HashMap<String, String> map = new HashMap<String, String>();
         // Only the product id and page number are sent; pageSize is not part of the request.
         map.put("PRODUCT_ID", goods_id);
         map.put("pageNum", pageIndex + "");

         try {
            String json = HttpTool.post3Http("findCommentPro", map);
            LogUtil.i(json);
            JSONObject ob = new JSONObject(json);
            String code = ob.getString("code");
            msg = ob.getString("message");
            // Code "1" means success, and the rows are read from data.object. Any other code, or
            // any exception (network, parse), returns "n" and the toast shows msg, which holds the
            // server's message once it has been read.
            if ("1".equals(code)) {
               // 开始解析
               JSONObject a = ob.getJSONObject("data");
               JSONArray array = a.getJSONArray("object");
               for (int i = 0; i < array.length(); i++) {
                  loaded.add(Pingjiashop.getInstance(array.getJSONObject(i)));
                  LogUtil.e("11111111","走了");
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

      @Override
      protected void onPostExecute(String result) {
         super.onPostExecute(result);
         // Closes the shared dialog, whichever task opened it.
         if (dialog.isShowing()) {
            dialog.dismiss();
         }
         // Ends the pull indicator for both top and bottom pulls.
         if (pull_list_view.isRefreshing()) {
            pull_list_view.onRefreshComplete();
         }
         if ("y".equals(result)) {
            // Appends the page: page 1 lands in a list that onPreExecute has just emptied, and
            // later pages follow the rows already there.
            entities.addAll(loaded);
            LogUtil.e("222222222222222222222", String.valueOf(entities.size()));
            // An empty MESSAGE on the first entry, or no entry left once the placeholder was
            // dropped for a later page, means there are no comments, so the empty-state view
            // yincangpingl is shown.
            if (entities.isEmpty() || entities.get(0).getMESSAGE().equals("")){
               yincangpingl.setVisibility(View.VISIBLE);
            } else {
               yincangpingl.setVisibility(View.GONE);
            }
            // The list is refreshed through the handler, which also creates the adapter on first
            // use.
            handler.sendEmptyMessage(1);
         } else {
            MyToast.show(getActivity(), msg, 0);
         }
      }
   }

   /**
    * Sends the customer-service request (USER_ID and PRODUCT_ID to "Customer") and toasts the
    * outcome.
    */
   private class Zixun extends AsyncTask<String , String , String>{
      /**
       * Default text shown only when the request fails before the server's message is read;
       * offline it becomes "当前网络不可用".
       */
      String msg = "收藏失败";
      boolean flag = true;
      @Override
      protected void onPreExecute() {
         super.onPreExecute();
         if (!Utils.isOpenNetwork(getActivity())) {
            msg = "当前网络不可用";
            flag = false;
         }
         dialog.setMessage("正在提交...");
         dialog.show();
      }

      @Override
      protected String doInBackground(String... params) {
         if (!flag) {
            return "n";
         }

         HashMap<String, String> map = new HashMap<String, String>();
         map.put("USER_ID", Common.currUser.getUSER_ID());
         map.put("PRODUCT_ID", goods_id);
         try {
            String json = HttpTool.post3Http("Customer", map);
            LogUtil.i(json);
            JSONObject ob = new JSONObject(json);
            String code = ob.getString("code");
            msg = ob.getString("message");
            if ("1".equals(code)) {
               return "y";
            } else {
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
         // Dismissed directly; both outcomes then show msg, which holds the server's message
         // whenever the reply was parsed.
         dialog.dismiss();
         if ("y".equals(result)) {
            MyToast.show(getActivity(), msg , 0);
         } else {
            MyToast.show(getActivity(), msg, 0);
         }
      }
   }

   /**
    * Adds a spec to the cart. params[0] is the spec's REMARK_ID and params[1] the quantity, and
    * both must be supplied or doInBackground throws.
    */
   private class Goshopcar extends AsyncTask<String , String , String>{
      String msg = "加入成功";
      boolean flag = true;
      @Override
      protected void onPreExecute() {
         super.onPreExecute();
         if (!Utils.isOpenNetwork(getActivity())) {
            msg = "当前网络不可用";
            flag = false;
         }
         dialog.setMessage("正在提交...");
         dialog.show();
      }

      @Override
      protected String doInBackground(String... params) {
         if (!flag) {
            return "n";
         }

         HashMap<String, String> map = new HashMap<String, String>();
         map.put("USER_ID", Common.currUser.getUSER_ID());
         map.put("PRODUCT_ID", goods_id);
         map.put("REMARK_ID", params[0]);
         map.put("NUM", params[1]);
         try {
            String json = HttpTool.post3Http("saveCart", map);
            LogUtil.i(json);
            JSONObject ob = new JSONObject(json);
            String code = ob.getString("code");
            msg = ob.getString("message");
            if ("1".equals(code)) {
               // A successful reply must carry COUNT, or the exception path returns "n" even
               // though the code was "1".
               COUNT = ob.getString("COUNT");
               return "y";
            } else {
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
         dialog.dismiss();
         if ("y".equals(result)) {
            MyToast.show(getActivity(), "成功加入购物车", 0);
            // Shows the new cart count at once; the broadcast below then makes this fragment's
            // detail receiver reload it again through getDetail.
            tv_bottom_gouwuche.setText(COUNT);
            // Other screens listening for this action are refreshed too, including this fragment's
            // own detail receiver.
            getActivity().sendBroadcast(new Intent(Common.FRAGMENT_ONE_WODEDIANZHAN), null);
         } else {
            MyToast.show(getActivity(), msg, 0);
         }
      }
   }

   /**
    * Cached row views for ListAdapter, stored as the row's tag.
    */
   private class ViewHolder{
      CircleImageView civ_pinglun;
      TextView name;
      TextView time;
      TextView content;
      TextView zs_pinglun;
      TextView tv_nzhf1;
      LinearLayout ll_youshuju;
      LinearLayout ll_zanwei;
   }

   /**
    * 获取商品详情
    * 
    *
    */
   private class getDetail extends AsyncTask<String, String, String> {

      /**
       * Sentinel returned when offline, so onPostExecute can tell a missing network apart from a
       * failed request ("n") and success ("y").
       */
      private String NET_WORK = "network";
      private String msg = "获取成功";
      /**
       * Here true means no network; in the other tasks flag false means the same thing.
       */
      private boolean flag;
      private ArrayList<Guige> loaded = new ArrayList<Guige>();

      @Override
      protected void onPreExecute() {
         super.onPreExecute();
         if (!Utils.isOpenNetwork(getActivity())) {
            flag = true;
         }
      }

      @Override
      protected String doInBackground(String... arg0) {
         if (flag) {
            return NET_WORK;
         }
         HashMap<String, String> map = new HashMap<String, String>();
         // USER_ID is sent too, so Common.currUser must be set before this task runs.
         map.put("USER_ID", Common.currUser.getUSER_ID());
         map.put("PRODUCT_ID", goods_id);
         try {
            String json = HttpTool.post3Http("findProductId", map);
            LogUtil.i("shopInfo", json);

            JSONObject ob = new JSONObject(json);
            String code = ob.getString("code");
            msg = ob.getString("message");
            if ("1".equals(code)) {
               // data.list2 holds the specs and data.object the header fields; a missing key
               // throws and ends in "n".
               JSONArray array = ob.getJSONObject("data").getJSONArray("list2");
               JSONObject array1 = ob.getJSONObject("data").getJSONObject("object");
               // These fields are written on the background thread and read on the main thread
               // only after onPostExecute has posted message 2.
               PRODUCT_NAME = array1.getString("PRODUCT_NAME");
               NAME = array1.getString("NAME");
               BSTATUS = array1.getString("BSTATUS");
               DATE = array1.getString("DATE");
               COLLECTION = array1.getString("COLLECTION");
               PHONE = array1.getString("PHONE");
               CART = array1.getString("CART");
               for (int i = 0; i < array.length(); i++) {
                  loaded.add(Guige.getInstance(array.getJSONObject(i)));
                  LogUtil.e("11111111", "走了");
               }
               return "y";
            } else {
               // Replaces the server's message, so every non-success code shows the same "获取失败"
               // toast.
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
         // Also closes a dialog that another running task may have shown.
         if (dialog.isShowing()) {
            dialog.dismiss();
         }
         if (NET_WORK.equals(result)) {
            MyToast.show(getActivity(), "当前网络不可用", 0);
         } else if ("y".equals(result)) {
            // The collection button gets its selected or plain look from COLLECTION; "1" selects
            // it.
            if (COLLECTION.equals("1")) {
               iv_bottom_shouchang.setImageResource(R.drawable.white_shouchangselect);
               tv_bottom_shouchang.setText("已收藏");
               tv_bottom_shouchang.setTextColor(Color.parseColor("#32b4ff"));
            } else {
               iv_bottom_shouchang.setImageResource(R.drawable.white_shouchangunselect);
               tv_bottom_shouchang.setText("收藏");
               tv_bottom_shouchang.setTextColor(Color.parseColor("#666666"));
            }
            // The specs replace those held, and the rest of the panel is filled through handler
            // message 2.
            entitys.clear();
            entitys.addAll(loaded);
            handler.sendEmptyMessage(2);
         } else if ("n".equals(result)) {
            MyToast.show(getActivity(), msg, 0);
         }
      }
   }

   /**
    * 获取标题下图片
    * 
    *
    */
   private class getloopimg extends AsyncTask<String, String, String> {

      private String NET_WORK = "network";
      private String msg = "获取失败";
      private boolean flag;

      @Override
      protected void onPreExecute() {
         super.onPreExecute();
         if (!Utils.isOpenNetwork(getActivity())) {
            flag = true;
         }
      }

      @Override
      protected String doInBackground(String... arg0) {
         if (flag) {
            return NET_WORK;
         }
         HashMap<String, String> map = new HashMap<String, String>();
         map.put("PRODUCT_ID", goods_id);
         try {
            String json = HttpTool.post3Http("findProductImg", map);
            LogUtil.i("twoloop", json);
            LogUtil.e("1111111111111111111111111111111", goods_id);

            JSONObject ob = new JSONObject(json);
            String code = ob.getString("code");
            if ("1".equals(code)) {
               msg = ob.getString("message");
               JSONArray array = ob.getJSONArray("data");
               // Cleared here so a repeated load does not append to earlier images.
               imageEntities.clear();//清除loop集合
               for (int i = 0; i < array.length(); i++) {
                  imageEntities.add(Newshoploop.getInstance(array.getJSONObject(i)));
               }

               // 首尾各补一张，用于循环轮播
               if (imageEntities.size() > 1) {
                  // Pads the list for looping. A copy of the last image goes to the front, and a
                  // copy of the first real image goes to the end. [A,B,C] becomes [C,A,B,C,A].
                  // A list of one image is left unpadded.
                  imageEntities.add(0, imageEntities.get(imageEntities.size() - 1));
                  imageEntities.add(imageEntities.get(1));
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
         // The fragment may have been detached while the request ran; without an activity there is
         // nothing to update.
         if (getActivity() == null) {
            return;
         }
         if (NET_WORK.equals(result)) {
            MyToast.show(getActivity(), "当前网络不可用", 0);
         } else if ("y".equals(result)) {
            // Builds the carousel from the padded imageEntities.
            getLoop();
         } else if ("n".equals(result)) {
            MyToast.show(getActivity(), msg, 0);
         }
      }
   }

   /**
    * 定义一个内部类，用于自定义ViewPager的滑动切换监听中
    * 
    */
   private class pageChangeListener implements ViewPager.OnPageChangeListener {
      public void onPageScrollStateChanged(int arg0) {}

      @Override
      public void onPageScrolled(int position, float arg1, int arg2) {
         // Arriving on the last padded page (a copy of the first real image) jumps to position 1
         // without animation. The position != 0 test keeps a single, unpadded image from jumping.
         if (position != 0&& position == imageEntities.size() - 1) {// 滑到末尾补位页时回到第一页
            viewPager.setCurrentItem(1, false);
         }
      }

      @Override
      public void onPageSelected(int position) {
         // With [C,A,B,C,A], position 0 (copy of C) jumps to 3, the real C, and checks the last
         // dot; position 4 checks dot 0; position 2 checks dot 1, which is B.
         if (position == 0) {
            viewPager.setCurrentItem(imageEntities.size() - 2, false);
            ((RadioButton) loop_ll.getChildAt(loop_ll.getChildCount() - 1))
               .setChecked(true);
         } else if (position == imageEntities.size() - 1) {
            ((RadioButton) loop_ll.getChildAt(0)).setChecked(true);
         } else {
            ((RadioButton) loop_ll.getChildAt(position - 1)).setChecked(true);
         }

      }
   }
   
   /**
    * 监听图片加载 显示隐藏进度
    * 
    *
    */
   private class HomeLoaderListener implements ImageLoadingListener {

      private ProgressBar progressBar;

      public HomeLoaderListener(ProgressBar progressBar) {
         this.progressBar = progressBar;
      }

      @Override
      public void onLoadingStarted(String imageUri, View view) {
         progressBar.setVisibility(View.VISIBLE);
      }

      @Override
      public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {

      }

      @Override
      public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
         progressBar.setVisibility(View.GONE);
      }

      @Override
      public void onLoadingCancelled(String arg0, View arg1) {

      }
   }
   
   //初始化轮播图
   private void getLoop() {
      // The frame is sized before the empty check, so it keeps a width by 12/16 height box even
      // without images: a 1080 px wide screen gives 1080 by 810.
      main_item = (FrameLayout) rootView.findViewById(R.id.main_item_fl);
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) Utils.getScreenWidth(getActivity()), (int) Utils.getScreenWidth(getActivity())*12/16);
      main_item.setLayoutParams(lp);

      // With no images the pager is not set up and no ticks start.
      if (imageEntities == null || imageEntities.isEmpty()) {
         return;
      }
      viewProgressBar = (ProgressBar) rootView.findViewById(R.id.progressBar1);
      loop_ll = (RadioGroup) rootView.findViewById(R.id.loop_ll);
      viewPager = (MyViewPager) rootView.findViewById(R.id.ImageViewPager);
      viewPager.setPageTransformer(true, new DepthPageTransformer());
      // Touch pauses auto-advance: down and move drop pending ticks, and up schedules the next one
      // 6 seconds later. Returning false leaves the swipe to the pager.
      viewPager.setOnTouchListener(new View.OnTouchListener() {
         @Override
         public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
               case MotionEvent.ACTION_DOWN:
                  handler.removeMessages(0);
                  break;

               case MotionEvent.ACTION_MOVE:
                  handler.removeMessages(0);
                  break;
               case MotionEvent.ACTION_UP:
                  handler.sendEmptyMessageDelayed(0, 6000);
                  break;
               default:

                  break;
            }
            return false;
         }
      });
      // Pages and dots must exist before setAdapter, because the adapter's count is
      // imageViews.size().
      initLoop();
      viewPager.setAdapter(new LoopImageAdapter());
      viewPager.setOnPageChangeListener(new pageChangeListener());
      // With several images the pager starts on position 1, the first real image, and ticking
      // starts; a single image is shown at 0 without auto-advance.
      if (imageEntities.size() > 1) {
         viewPager.setCurrentItem(1);
         handler.sendEmptyMessageDelayed(0, 6000);
      } else if (imageEntities.size() == 1) {
         viewPager.setCurrentItem(0);
      }
      // Hides the carousel-wide progress bar; each page still shows its own until its image loads.
      viewProgressBar.setVisibility(View.GONE);
   }

   /**
    * 轮播图图片点击监听
    * 
    *
    */
   private class ImageViewClickListener implements View.OnClickListener {
      private int position;
      public ImageViewClickListener(int position) {
         this.position = position;
      }
      @Override
      public void onClick(View v) {

      }
   }
   
   /**
    * Inflates one page per imageEntities entry, padding copies included, and adds one dot per real
    * image. [C,A,B,C,A] gives 5 pages and 3 dots; a single image gives 1 page and no dot, since
    * index 0 is both first and last.
    */
   private void initLoop() {
      for (int i = 0; i < imageEntities.size(); i++) {

         View layout = View.inflate(getActivity(), R.layout.loop_item, null);
         ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.progressBar1);
         ImageView iv = (ImageView) layout.findViewById(R.id.loop_item);
         iv.setOnClickListener(new ImageViewClickListener(i));
         iv.setScaleType(ImageView.ScaleType.FIT_XY);
         imageLoader.displayImage(imageEntities.get(i).getPRODUCT_IMG(),
            iv, options,new HomeLoaderListener(progressBar));

         imageViews.add(layout);

         // The first and last entries are the padding copies when the list is padded, so they get
         // no dot.
         if (i != 0 && i != imageEntities.size() - 1) {
            // 动态设置小圆点----------------------------
            RadioButton view = new RadioButton(getActivity());
            // Dots only display checked state; they are not clickable, and pageChangeListener
            // checks them.
            view.setButtonDrawable(getResources().getDrawable(
               R.drawable.loop_point_select));
            view.setClickable(false);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
               LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            // 10 dp of left padding spaces the dots apart.
            view.setPadding(Utils.dip2px(getActivity(), 10), 0, 0, 0);
            loop_ll.addView(view);
            //-----------------------------------------------

         }
      }
   }
   
   /**
    * 轮播图适配器
    * 
    *
    */
   public class LoopImageAdapter extends PagerAdapter {

      @Override
      public int getCount() {
         return imageViews.size();
      }

      @Override
      public boolean isViewFromObject(View arg0, Object arg1) {
         // A page's key object is the view itself, so this is an identity test.
         return arg0 == arg1;
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
         // Removes the stored view so it can be added again when the pager returns to that
         // position.
         container.removeView(imageViews.get(position));
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
         // Adds the stored view for this position and returns it as the page's key.
         container.addView(imageViews.get(position));
         return imageViews.get(position);
      }

   }
   
   /**
    * Fills the spec panel from the given list in the same way as handler message 2: spec 0's
    * quantity, image and price, then the box ladder. The list must hold at least one item, or
    * get(0) throws.
    */
   public void initTop(ArrayList<Guige> entitys){

      et_zs.setText(entitys.get(0).getNUM());
      imageLoader.displayImage(entitys.get(0).getIMG(), img_sjtu, options);
      if (entitys.get(0).getEXPLAIN1().length() > 15) {
         tv_jiage.setTextSize(16);
      } else {
         tv_jiage.setTextSize(22);
      }
      if(Common.currUser.getVIP().equals("1")){
         tv_jiage.setText("￥:" + entitys.get(0).getEXPLAIN1());
      } else if(Common.currUser.getVIP().equals("3")){
         tv_jiage.setText("￥:" + entitys.get(0).getEXPLAIN1());
      } else {
         tv_jiage.setText("点击申请VIP进行购买服务");
      }

      // More than six specs match no branch, leaving the boxes as they were.
      if (entitys.size() < 2){
         ll_bj_one.setVisibility(View.VISIBLE);
         ll_bj_two.setVisibility(View.INVISIBLE);
         ll_bj_three.setVisibility(View.INVISIBLE);
         ll_bj_four.setVisibility(View.INVISIBLE);
         ll_bj_fif.setVisibility(View.GONE);
         ll_bj_six.setVisibility(View.GONE);
         tv_one.setText(entitys.get(0).getREMARK());
      } else if(entitys.size() < 3){
         ll_bj_one.setVisibility(View.VISIBLE);
         ll_bj_two.setVisibility(View.VISIBLE);
         ll_bj_three.setVisibility(View.INVISIBLE);
         ll_bj_four.setVisibility(View.INVISIBLE);
         ll_bj_fif.setVisibility(View.GONE);
         ll_bj_six.setVisibility(View.GONE);
         tv_one.setText(entitys.get(0).getREMARK());
         tv_two.setText(entitys.get(1).getREMARK());
      } else if(entitys.size() < 4){
         ll_bj_one.setVisibility(View.VISIBLE);
         ll_bj_two.setVisibility(View.VISIBLE);
         ll_bj_three.setVisibility(View.VISIBLE);
         ll_bj_four.setVisibility(View.INVISIBLE);
         ll_bj_fif.setVisibility(View.GONE);
         ll_bj_six.setVisibility(View.GONE);
         tv_one.setText(entitys.get(0).getREMARK());
         tv_two.setText(entitys.get(1).getREMARK());
         tv_three.setText(entitys.get(2).getREMARK());
      } else if(entitys.size() < 5){
         ll_bj_one.setVisibility(View.VISIBLE);
         ll_bj_two.setVisibility(View.VISIBLE);
         ll_bj_three.setVisibility(View.VISIBLE);
         ll_bj_four.setVisibility(View.VISIBLE);
         ll_bj_fif.setVisibility(View.GONE);
         ll_bj_six.setVisibility(View.GONE);
         tv_one.setText(entitys.get(0).getREMARK());
         tv_two.setText(entitys.get(1).getREMARK());
         tv_three.setText(entitys.get(2).getREMARK());
         tv_four.setText(entitys.get(3).getREMARK());
      } else if(entitys.size() < 6){
         ll_bj_one.setVisibility(View.VISIBLE);
         ll_bj_two.setVisibility(View.VISIBLE);
         ll_bj_three.setVisibility(View.VISIBLE);
         ll_bj_four.setVisibility(View.VISIBLE);
         ll_bj_fif.setVisibility(View.VISIBLE);
         ll_bj_six.setVisibility(View.INVISIBLE);
         tv_one.setText(entitys.get(0).getREMARK());
         tv_two.setText(entitys.get(1).getREMARK());
         tv_three.setText(entitys.get(2).getREMARK());
         tv_four.setText(entitys.get(3).getREMARK());
         tv_fif.setText(entitys.get(4).getREMARK());
      } else if(entitys.size() < 7){
         ll_bj_one.setVisibility(View.VISIBLE);
         ll_bj_two.setVisibility(View.VISIBLE);
         ll_bj_three.setVisibility(View.VISIBLE);
         ll_bj_four.setVisibility(View.VISIBLE);
         ll_bj_fif.setVisibility(View.VISIBLE);
         ll_bj_six.setVisibility(View.VISIBLE);
         tv_one.setText(entitys.get(0).getREMARK());
         tv_two.setText(entitys.get(1).getREMARK());
         tv_three.setText(entitys.get(2).getREMARK());
         tv_four.setText(entitys.get(3).getREMARK());
         tv_fif.setText(entitys.get(4).getREMARK());
         tv_six.setText(entitys.get(5).getREMARK());
      }
   }
   
   /**
    * Toggles the collection: params[0] is sent as FLAG ("1" when the label reads collected, "0"
    * otherwise), and the server's COLLECTION value decides the new look.
    */
   private class GuanZhuTask extends AsyncTask<String, String, String> {
      String msg = "收藏失败";
      boolean flag = true;

      @Override
      protected void onPreExecute() {
         super.onPreExecute();
         // Offline, the task skips the request and shows "当前网络不可用".
         if (!Utils.isOpenNetwork(getActivity())) {
            msg = "当前网络不可用";
            flag = false;
         }
         dialog.setMessage("正在加载...");
         dialog.show();
      }

      @Override
      protected String doInBackground(String... params) {
         if (!flag) {
            return "n";
         }
         HashMap<String, String> map = new HashMap<String, String>();
         map.put("USER_ID", Common.currUser.getUSER_ID());
         map.put("PRODUCT_ID", goods_id);
         map.put("FLAG", params[0]);
         try {
            String json = HttpTool.post3Http("CollectionPro", map);
            LogUtil.i(json);
            JSONObject ob = new JSONObject(json);
            String code = ob.getString("code");
            // Read before the code is checked, so a reply without COLLECTION fails through the
            // exception path even when the code is "1".
            COLLECTIONSC = ob.getString("COLLECTION");
            if ("1".equals(code)) {
               return "y";
            } else {
               // A failing reply is expected to carry status.error_desc; if it does not, the
               // default "收藏失败" is shown.
               JSONObject a = ob.getJSONObject("status");
               msg = a.getString("error_desc");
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
         dialog.dismiss();
         if ("y".equals(result)) {
            // Sets the same icon, label and colour that getDetail uses for each state.
            if ("1".equals(COLLECTIONSC)) {
               iv_bottom_shouchang.setImageResource(R.drawable.white_shouchangselect);
               tv_bottom_shouchang.setText("已收藏");
               tv_bottom_shouchang.setTextColor(Color.parseColor("#32b4ff"));
            } else {
               iv_bottom_shouchang.setImageResource(R.drawable.white_shouchangunselect);
               tv_bottom_shouchang.setText("收藏");
               tv_bottom_shouchang.setTextColor(Color.parseColor("#666666"));
            }
            // This fragment's own detail receiver also gets this action and reloads the details.
            getActivity().sendBroadcast(new Intent(Common.FRAGMENT_ONE_WODEDIANZHAN), null);
         } else {
            MyToast.show(getActivity(), msg, 0);
         }
      }
   }

   /**
    * Checks the review tab and colours it, and sets the other tab to black text (the page
    * changer calls it when this page is selected).
    */
   public void change() {
      // radios is filled in init, so this must be called after onCreateView, or index 1 does not
      // exist.
      radios.get(1).setChecked(true);
      for (int i = 0; i < radios.size(); i++) {
         // Index 1 gets the common_whiter colour and index 0 gets black.
         radios.get(i).setTextColor(getResources().getColor(i == 1 ? R.color.common_whiter : R.color.common_black));
      }
   }
}
