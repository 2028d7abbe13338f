package com.braberel.njk.view.shopxiangguan;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import cn.jzvd.JzvdStd;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.braberel.njk.R;
import com.braberel.njk.bean.Huodong;
import com.braberel.njk.bean.Lunboshangpin;
import com.braberel.njk.bean.SpGuige;
import com.braberel.njk.bean.Spdetailwenzhang;
import com.braberel.njk.bean.Taocanguige;
import com.braberel.njk.bean.Touxiang;
import com.braberel.njk.bean.Yanjiuseeee;
import com.braberel.njk.ui.MyScrollView;
import com.braberel.njk.util.AlertDialogfz;
import com.braberel.njk.utils.Jrgwc;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.youth.banner.Banner;
import java.util.ArrayList;

/**
 * Product detail screen built on BaseActivity. Every field marked with BindView is filled by
 * ButterKnife once the activity binds its layout, so those fields stay non-private and are null
 * before binding.
 */
public class Shopitemdetail extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_jiage)
    TextView tv_jiage;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_yunfei)
    TextView tv_yunfei;
    @BindView(R.id.tv_chandi)
    TextView tv_chandi;
    @BindView(R.id.yinchang_she)
    LinearLayout yinchang_she;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tv_daojishi)
    TextView tv_daojishi;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.time1)
    TextView time1;
    @BindView(R.id.tv_shename)
    TextView tv_shename;
    @BindView(R.id.tv_shenerong)
    TextView tv_shenerong;
    @BindView(R.id.circleImageView)
    ImageView circleImageView;
    @BindView(R.id.circleImageView1)
    ImageView circleImageView1;
    @BindView(R.id.videoplayer)
    JzvdStd videoplayer;
    @BindView(R.id.taolunwenzi)
    TextView taolunwenzi;
    @BindView(R.id.touxianger)
    ImageView touxianger;
    @BindView(R.id.touxiangsan)
    ImageView touxiangsan;
    @BindView(R.id.touxiangsi)
    ImageView touxiangsi;
    @BindView(R.id.touxiangwu)
    ImageView touxiangwu;
    @BindView(R.id.touxiangyi)
    ImageView touxiangyi;
    @BindView(R.id.webView1)
    WebView webView1;
    @BindView(R.id.ll_bottom_zixunkefu)
    LinearLayout ll_bottom_zixunkefu;
    @BindView(R.id.ll_bottom_gouwuche)
    LinearLayout ll_bottom_gouwuche;
    @BindView(R.id.tv_bottom_add_gouwuche)
    TextView tv_bottom_add_gouwuche;
    @BindView(R.id.tv_bottom_gouwuche)
    TextView tv_bottom_gouwuche;
    @BindView(R.id.ll_guigeshuliang)
    LinearLayout ll_guigeshuliang;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.navication_default)
    LinearLayout navication_default;
    @BindView(R.id.iv_fenxiang)
    ImageView iv_fenxiang;
    @BindView(R.id.tv_huodong)
    TextView tv_huodong;
    @BindView(R.id.iv_huodong)
    ImageView iv_huodong;
    @BindView(R.id.dock_left_iv)
    ImageView dock_left_iv;
    @BindView(R.id.dock_left_tv)
    TextView dock_left_tv;
    @BindView(R.id.dock_center_tv)
    TextView dock_center_tv;
    @BindView(R.id.dock_right_tv)
    TextView dock_right_tv;
    @BindView(R.id.ll_pyq)
    LinearLayout ll_pyq;
    @BindView(R.id.ll_wx)
    LinearLayout ll_wx;
    @BindView(R.id.ll_qq)
    LinearLayout ll_qq;
    @BindView(R.id.ll_kj)
    LinearLayout ll_kj;
    @BindView(R.id.ll_shipian)
    LinearLayout ll_shipian;
    @BindView(R.id.iv_fanhui)
    ImageView iv_fanhui;
    @BindView(R.id.ll_fenxiang)
    LinearLayout ll_fenxiang;
    @BindView(R.id.ll_fenxiang1)
    LinearLayout ll_fenxiang1;

    @BindView(R.id.touxianger1)
    ImageView touxianger1;
    @BindView(R.id.touxiangsan1)
    ImageView touxiangsan1;
    @BindView(R.id.touxiangsi1)
    ImageView touxiangsi1;
    @BindView(R.id.touxiangwu1)
    ImageView touxiangwu1;
    @BindView(R.id.touxiangyi1)
    ImageView touxiangyi1;

    @BindView(R.id.tv_hdjieshao)
    TextView tv_hdjieshao;
    @BindView(R.id.tv_shenerong1)
    TextView tv_shenerong1;
    @BindView(R.id.taolunwenzi1)
    TextView taolunwenzi1;
    @BindView(R.id.tv_yuanjia)
    TextView tv_yuanjia;

    /**
     * The field name differs from its view id, R.id.ll_topp.
     */
    @BindView(R.id.ll_topp)
    LinearLayout top_ll;
    @BindView(R.id.iv_chakanyanjiushe)
    TextView iv_chakanyanjiushe;
    @BindView(R.id.ll_huodong)
    LinearLayout ll_huodong;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.iv_guanggao)
    ImageView iv_guanggao;
    @BindView(R.id.ll_mjhd)
    LinearLayout ll_mjhd;
    @BindView(R.id.ll_yanjiuse)
    LinearLayout ll_yanjiuse;
    @BindView(R.id.tv_jianjie)
    TextView tv_jianjie;
    @BindView(R.id.ll_yanjiuseer)
    LinearLayout ll_yanjiuseer;
    @BindView(R.id.tv_shename1)
    TextView tv_shename1;
    @BindView(R.id.vv_yin)
    View vv_yin;
    @BindView(R.id.vv_xian)
    View vv_xian;
    @BindView(R.id.tv_yinview)
    TextView tv_yinview;
    @BindView(R.id.tv_shetop)
    TextView tv_shetop;
    @BindView(R.id.tv_sphdxian)
    TextView tv_sphdxian;
    /**
     * Bound to R.id.iv_guanbi under a different name. The private iv_guanbi field below is not
     * filled by ButterKnife.
     */
    @BindView(R.id.iv_guanbi)
    LinearLayout iv_guanbi1;
    private String activityDescribe;
    private double[] amounts;
    private int num;
    /**
     * Kept as the string "no" rather than a boolean.
     */
    private String huangou = "no";
    String goodid;
    /**
     * Created with no Looper argument during construction, so it uses the UI thread's looper.
     * update_thread therefore runs where it may touch the views.
     */
    Handler handler = new Handler();

    // Counts the activity time down once a second; when it runs out, handlerStop is told to end the activity display
    Runnable update_thread = new Runnable() {
        @Override
        public void run() {
            // The count is lowered before it is tested. A start value of 3 shows 2 and then 1, and
            // the third tick ends the countdown. A start value of 0 ends it on the first tick.
            Shopitemdetail.this.leftTime--;
            if (Shopitemdetail.this.leftTime > 0L) {
                // The activity row is made visible again on every tick while time remains.
                Shopitemdetail.this.ll_huodong.setVisibility(View.VISIBLE);
                Shopitemdetail shopitemdetail = Shopitemdetail.this;
                String s = shopitemdetail.formatLongToTimeStr(shopitemdetail.leftTime);
                Shopitemdetail.this.tv_daojishi.setText(s);
                // The runnable re-posts itself one second later, so leftTime counts seconds. For
                // example, 90 gives about a minute and a half of display. Posting stops once the
                // count reaches zero.
                Shopitemdetail.this.handler.postDelayed(this, 1000L);
            } else {
                // what = 1 is the value handlerStop receives when the countdown is over.
                Message message = new Message();
                message.what = 1;
                Shopitemdetail.this.handlerStop.sendMessage(message);
            }
        }
    };

    /**
     * Created empty here, so these lists are never null before data arrives.
     */
    private ArrayList<String> imagePath = new ArrayList<>();
    private ArrayList<Touxiang> touxiang = new ArrayList<>();

    private ImageView iv_himg;
    private TextView tv_spname;
    private LinearLayout tv_jian, tv_jia;
    private TextView tv_num, tv_total_num, tv_price, tv_total_price;
    private int length = 5;
    private int maxLength = 0;
    private int geshu = 0;
    private PopupWindow mPopWindow;

    private String GGIMG;
    private TextView TV_shu;

    private ImageView iv_shangpin;
    private LinearLayout ll_beijingtouming;
    private LinearLayout iv_guanbi;

    /**
     * Created empty at construction, like the other lists here.
     */
    private ArrayList<SpGuige> entitys = new ArrayList<>();

    private ArrayList<Taocanguige> entitystaocan = new ArrayList<>();
    private String COUNT;
    private String RESEARCH_ID;
    private String KAOSHI;
    private String adname;
    private String MESSAGE;
    private String PINGSHEN;
    private String REMARKS;
    private String VIP;
    private String PRODUCT_NAME;
    private String PAYSTA;
    private String comboImg;
    private TextView tv_danguige;
    private TextView tv_huogou;
    private TextView tv_jiaqian;
    private TextView tv_jiayuanqian;
    private LinearLayout ll_huangoug;
    private LinearLayout ll_queding;
    private TextView tv_product_size;
    private String NAME;
    private ArrayList<Yanjiuseeee> yanjiuseww = new ArrayList<>();
    private RecyclerView sp_shop_rl;
    private ArrayList<Spdetailwenzhang> wenzhang = new ArrayList<>();
    private GridView my_gridview;
    private String details;
    private PopupWindow mPopWindowtaocan;
    private MyScrollView scrollView;
    private TextView tv_hnum;
    private TextView tv_hname;
    private TextView tv_hname1;
    private TextView tv_hguige;
    private ArrayList<Huodong> Huodong = new ArrayList<>();
    private String details11;
    private ArrayList<Lunboshangpin> array = new ArrayList<>();
    private String SUBJECT;
    private String count1;
    private String DETAILS;
    private AlertDialogfz myDialog;
    CustomItemAdaptertaocan customItemAdapter;
    private CustomItemAdapter11 adapter11;
    /**
     * Paging is counted from 1, and both values begin at the first page.
     */
    private int pageIndex = 1;
    private int pageTotal = 1;
    private String BSTATUS;
    private String HSTATUS;
    private int status = 0;
    private String HURL;
    private String yanjuyshe;
    /**
     * Starts at 0, so running update_thread before this is set ends the countdown on its first
     * tick.
     */
    private long leftTime = 0;
    private Dialog dialog1;
    private IWXAPI api;
    private String videoUrl;
    ArrayList<Jrgwc> jrgw = new ArrayList<>();

}
