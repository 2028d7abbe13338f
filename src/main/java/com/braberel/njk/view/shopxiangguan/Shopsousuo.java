/*
 * Product search screen that lists matching product names as tappable tags and opens a product's
 * detail page on tap. On creation, and on every edit of the search box, the tags and the cached
 * list are cleared. Then the trimmed query, or an empty string when blank, is posted to the search
 * endpoint. A "200" response has its "information" array parsed with Gson into Shopjiansuo items,
 * sorted, and drawn as one tag per item. Each tag's tag value is its list index, so itemListArray
 * and the tags in mFlowLayout must stay in step. Errors hide the loading view and show a toast.
 */
package com.braberel.njk.view.shopxiangguan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.Shopjiansuo;
import com.braberel.njk.liushi.XCFlowLayout;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Shopsousuo extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.status_bar)//状态栏
            View mStatusBar;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.id_flowlayout)//弹性布局
            XCFlowLayout mFlowLayout;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.ll_fanhui)
    LinearLayout ll_fanhui;
    @BindView(R.id.et_ssname)
    EditText et_ssname;


    /**
     * Holds only the most recently inflated tag; each tag keeps its own listener.
     */
    private TextView tview;//弹性布局
    //用于排序的数组
    private ArrayList<Shopjiansuo> itemListArray = new ArrayList<Shopjiansuo>();
    private Context mContext = null;
    private List<TextView> tvs=null;
   /**
    * Sent as productName; it starts empty, so the first request from onCreate searches with an
    * empty name.
    */
   private String name="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind looks views up, and binding must come
        // before init and initData touch the fields.
        setContentView(R.layout.shopshousuoactivity);
        ButterKnife.bind(this);
        initStatusBar(mStatusBar);
        init();
        // Starts the first search right away, using the initial empty name.
        initData();

    }

    private void init() {
        /*标题栏*/
        tvPublicTitlebarCenter.setText("选择商品");
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Every change to the box's text starts a new request through TextChange.
        et_ssname.addTextChangedListener(new TextChange());

    }


    public void clickLeft(View v) {
        finish();
    }

    //获取网络数据
    private void initData() {
        //显示加载动画
        multipleStatusView.showLoading();


        // Form POST with a single productName parameter; the callbacks below hide the loading view
        // on every outcome.
        OkHttpUtils.post()
                .url(ApiManager.Shopsearch)
                .addParams("productName", name)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString turns a numeric status into text too, so both 200 and
                            // "200" match; a missing status throws and ends in the catch below.
                            String code = jsonObject.getString("status");
                            if ("200".equals(code)) {

                                // The array is turned back into text here and parsed again in
                                // onSuccess.
                                String array = jsonObject.getJSONArray("information").toString();
                                onSuccess(array);
                            } else {
                                // Shows the server's message; if message is missing, getString
                                // throws and the generic failure text is shown instead.
                                onExcption(jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            // Also catches JSONExceptions thrown inside onSuccess, since it is
                            // called within this try.
                            onExcption("网络请求失败");
                        }
                    }

                    // Shared failure path for request errors, non-200 statuses and bad JSON.
                    public void onExcption(String msg) {
                        multipleStatusView.hideLoading();//隐藏加载
                        MyToast.show(Shopsousuo.this, msg, 0);
                    }

                    // Rebuilds the list and the tags from the JSON text of the "information"
                    // array.
                    public void onSuccess(String response) throws JSONException {
                        multipleStatusView.hideLoading();//隐藏加载
                        JSONArray jsonArray = new JSONArray(response);

                        Type type = new TypeToken<ArrayList<Shopjiansuo>>() {
                        }.getType();
                        // An empty array gives an empty list, so no tags are drawn.
                        itemListArray = (ArrayList<Shopjiansuo>) GsonUtils.fromJson(jsonArray.toString(), type);
                        // Order: a name starting with a digit comes before one that does not.
                        // Otherwise the pinyin initials of the first characters are compared; a
                        // name with none comes after one that has one, and two names with none
                        // compare equal. Example: "3号" vs "玉米" gives -1; "玉米"
                        // vs "大豆" compares "y" with "d", so 大豆 comes first. Every product name
                        // must be non-empty, since oneString takes its first character.
                        Collections.sort(itemListArray, new Comparator<Shopjiansuo>() {
                            @Override
                            public int compare(Shopjiansuo shopjiansuo, Shopjiansuo shopjiansuo1) {
                                char str1 = oneString(shopjiansuo.getProductName()).charAt(0);
                                char str2 = oneString(shopjiansuo1.getProductName()).charAt(0);

                                // When both names start with a digit, neither early return fires
                                // and the pinyin step decides.
                                if (Character.isDigit(str1) && !Character.isDigit(str2))
                                    return -1;
                                if (!Character.isDigit(str1) && Character.isDigit(str2))
                                    return 1;
                                // pinyin4j gives no reading for digits or Latin letters, so for
                                // "12" vs "3" both heads are null and the names compare equal;
                                // "abc" vs "玉米" puts 玉米 first.
                                String str3 = getPinYinHeadChar(shopjiansuo.getProductName());

                                String str4 = getPinYinHeadChar(shopjiansuo1.getProductName());
                                if (str3 == null && str4 == null) return 0;
                                if (str3 == null) return 1;
                                if (str4 == null) return -1;
                                return str3.compareTo(str4);

                            }
                        });

                        // Clears old tags first so that tag indices match the newly sorted list.
                        mFlowLayout.removeAllViews();
                        initChildViews();//获取到数据重新创建弹性布局
                    }
                });

    }

    //获取字符串首字的拼音首字母，无拼音时返回null
    public static String getPinYinHeadChar(String str) {

        // Null or empty input has no first character and yields null.
        if (str == null || str.length() <= 0) return null;
        char c = str.charAt(0);
        String[] pyStringArray = PinyinHelper.toHanyuPinyinStringArray(c);
        // A character with several readings uses the first one; taking its first letter turns a
        // reading such as "yu4" into "y".
        if (pyStringArray != null) return pyStringArray[0].substring(0, 1);
        return null;
    }

    //取出字符串的第一个字符

    private String oneString(String str) {

        // Needs at least one character; an empty string throws StringIndexOutOfBoundsException.
        return str.substring(0, 1);
    }

    @Override
    public void onBackPressed() {//点击系统返回键
        super.onBackPressed();
        clickLeft(null);
    }

    /**
     * Adds one tag per item, in the list's current sorted order.
     */
    private void initChildViews() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        for (int i = 0; i < itemListArray.size(); i++) {

            // The parent is passed so the tag gets the flow layout's layout params; attachToRoot
            // is false because addView below attaches it.
            tview = (TextView) mInflater.inflate(R.layout.soushuoitem, mFlowLayout, false);
            tview.setText(itemListArray.get(i).getProductName());
            // The tag value is the Integer index i, which the click listener reads back as a list
            // position.
            tview.setTag(i);//设置一个标签，以便于他的点击事件来区分
            tview.setOnClickListener(new tagClickListener());//设置他的一个点击事件来响应跳转到对应的页面

            mFlowLayout.addView(tview);

        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Maps a tapped tag back to its list item. Every case, including the default, opens
     * Shopitemdetail with "goodid" set to the product id at the tag's index. For example, the
     * third tag has tag 2 and sends itemListArray.get(2).getProductId().
     */
    private class tagClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Reads the index from the tag's text form. It depends on itemListArray still holding
            // the list the tags were built from.
            switch (Integer.valueOf(v.getTag().toString())) {
                case 0:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(0).getProductId()));

                    break;
                case 1:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(1).getProductId()));

                    break;
                case 2:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(2).getProductId()));

                    break;
                case 3:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(3).getProductId()));

                    break;
                case 4:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(4).getProductId()));

                    break;
                case 5:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(5).getProductId()));

                    break;

                case 6:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(6).getProductId()));

                    break;
                case 7:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(7).getProductId()));

                    break;
                case 8:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(8).getProductId()));

                    break;
                case 9:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(9).getProductId()));

                    break;
                case 10:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(10).getProductId()));

                    break;

                case 11:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(11).getProductId()));

                    break;
                case 12:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(12).getProductId()));

                    break;
                case 13:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(13).getProductId()));

                    break;
                case 14:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(14).getProductId()));

                    break;
                case 15:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(15).getProductId()));

                    break;

                case 16:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(16).getProductId()));

                    break;
                case 17:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(17).getProductId()));

                    break;
                case 18:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(18).getProductId()));

                    break;
                case 19:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(19).getProductId()));

                    break;
                case 20:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(20).getProductId()));

                    break;

                case 21:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(21).getProductId()));

                    break;
                case 22:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(22).getProductId()));

                    break;
                case 23:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(23).getProductId()));

                    break;

                case 24:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(24).getProductId()));


                    break;
                case 25:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(25).getProductId()));

                    break;
                case 26:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(26).getProductId()));

                    break;
                case 27:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(27).getProductId()));

                    break;
                case 28:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(28).getProductId()));

                    break;

                case 29:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(29).getProductId()));

                    break;
                case 30:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(30).getProductId()));

                    break;
                // Indices above 30 take the same path with the index read from the tag.
                default:
                    startActivity(new Intent(Shopsousuo.this, Shopitemdetail.class).putExtra("goodid", itemListArray.get(Integer.valueOf(v.getTag().toString())).getProductId()));
                    break;

            }
        }
    }




    //编辑框侦听器
    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Both branches clear the tags and the list and search again; only the query differs.
            // "  玉米 " searches "玉米", while "   " searches "".
            if (et_ssname.getText().toString().trim().length()>0) {
                mFlowLayout.removeAllViews();
                name = et_ssname.getText().toString().trim();
                itemListArray.clear();
                initData();
            }else{
                mFlowLayout.removeAllViews();
                name="";
                itemListArray.clear();
                initData();
            }
        }


        @Override
        public void afterTextChanged(Editable s) {

        }
    }


}
