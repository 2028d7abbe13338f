package com.braberel.njk.view.shopxiangguan;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.Taocanguige;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import java.util.ArrayList;
import org.simple.eventbus.Subscriber;

/**
 * Shows a product's meal options. entitystaocan holds each meal with its spec entries, and each
 * spec carries inventory, minimum and maximum purchase counts, and quantity price tiers.
 */
public class Shopitemdetail extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_jiage)
    TextView tv_jiage;
    private LinearLayout tv_jian;
    private TextView tv_num;
    private LinearLayout tv_jia;
    private TextView TV_shu;
    private TextView tv_price;
    private int pageIndex = 1;
    private int length = 5;

    Shopitemdetail.CustomItemAdaptertaocan customItemAdapter;
    private ArrayList<Taocanguige> entitystaocan = new ArrayList<>();
    private Dialog dialog1;

    /**
     * Opens a quantity editor for spec pos2 of meal pos. Only the enter button writes the value
     * back, and then the row summary and the order total are recomputed.
     */
    public void agreementUpdate(String nowstr, int pos, int pos2, TextView tv_product_name) {
        dialog1 = new Dialog(this, R.style.Theme_dialog);
        final View view = View.inflate(this, R.layout.gouwuchexiugainum, null);
        dialog1.setContentView(view);
        // The dialog is not cancelable, so back or an outside tap cannot close it. Only the cancel
        // and enter buttons dismiss it.
        dialog1.setCancelable(false);
        dialog1.show();
        ImageView dig_jian = (ImageView) view.findViewById(R.id.dig_jian);
        ImageView dig_jia = (ImageView) view.findViewById(R.id.dig_jia);
        final EditText ed_xiugai = (EditText) view.findViewById(R.id.ed_xiugai);
        TextView dialog_textview_cancel = (TextView) view.findViewById(R.id.dialog_textview_cancel);
        TextView dialog_textview_enter = (TextView) view.findViewById(R.id.dialog_textview_enter);
        ed_xiugai.setText(nowstr);
        // The limits are read once when the dialog opens, so the button handlers below check
        // against this snapshot. Long.valueOf throws NumberFormatException for text that is not a
        // whole number.
        long inventory = Long.valueOf(entitystaocan.get(pos).getProductRemarkEntities().get(pos2).getInventory());
        long maxNum = Long.valueOf(entitystaocan.get(pos).getProductRemarkEntities().get(pos2).getMaxNum());
        long minNum = Long.valueOf(entitystaocan.get(pos).getProductRemarkEntities().get(pos2).getMinNum());
        dig_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long shuliang = Long.valueOf(ed_xiugai.getText().toString());
                if (shuliang <= minNum) {
                    ed_xiugai.setText("0");
                }
                // The result is either 0 or at least minNum. With minNum 3, a count of 3 becomes 0
                // instead of 2, and 0 stays 0.
                shuliang--;
                if (shuliang < Long.valueOf(minNum)) {
                    ed_xiugai.setText("0");
                } else {
                    ed_xiugai.setText(String.valueOf(shuliang));
                }
                ed_xiugai.setSelection(ed_xiugai.getText().length());
            }
        });
        dig_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long shuliang = Long.valueOf(ed_xiugai.getText().toString());
                boolean flag = false;
                // The current value is checked before the increment. The maximum check comes
                // first, so when a value reaches both limits the maximum-purchase message is the
                // one shown.
                if (inventory >= shuliang) {
                    if (shuliang >= maxNum) {
                        flag = true;
                        MyToast.show(getApplicationContext(), "已超出此商品最大购买量", 0);
                    } else if (shuliang >= inventory) {
                        flag = true;
                        MyToast.show(getApplicationContext(), "该规格库存不足", 0);
                    }
                } else {
                    flag = true;
                    MyToast.show(getApplicationContext(), "该规格库存不足", 0);
                }
                if (!flag) {
                    // Stepping up from 0 jumps straight to minNum. With minNum 3, maxNum 10 and
                    // inventory 5, the sequence is 0, 3, 4, 5, and then the stock message appears.
                    if (shuliang == 0) {
                        shuliang = minNum;
                    } else {
                        shuliang++;
                    }
                    ed_xiugai.setText(String.valueOf(shuliang));
                    ed_xiugai.setSelection(ed_xiugai.getText().length());
                }
            }
        });

        dialog_textview_cancel.setText("取消");

        dialog_textview_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        dialog_textview_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long shuliang = Long.valueOf(ed_xiugai.getText().toString());
                boolean flag = false;
                // A rejected entry rewrites the field to the nearest allowed limit and returns
                // without saving, so the user has to press enter again to accept it. Zero passes
                // and clears the spec.
                if (inventory >= shuliang) {
                    if (shuliang > maxNum) {
                        ed_xiugai.setText(String.valueOf(maxNum));
                        flag = true;
                        MyToast.show(getApplicationContext(), "该规格的最大购买量为" + maxNum, 0);
                    } else if (shuliang > inventory) {
                        ed_xiugai.setText(String.valueOf(inventory));
                        flag = true;
                        MyToast.show(getApplicationContext(), "该规格的最大库存为" + inventory, 0);
                    } else if (shuliang != 0 && shuliang < minNum) {
                        ed_xiugai.setText(String.valueOf(minNum));
                        flag = true;
                        MyToast.show(getApplicationContext(), "该规格的最小购买量为" + minNum, 0);
                    }
                } else {
                    flag = true;
                    MyToast.show(getApplicationContext(), "该规格库存不足", 0);
                }

                if (flag) {
                    return;
                }
                CommonUtils.hideSoftKeyboard(Shopitemdetail.this, dialog1);
                // There is no break, so when tiers overlap the last matching tier sets
                // discountPrice. If no tier covers the quantity, the previous discountPrice is
                // kept.
                for (int i = 0; i < entitystaocan.get(pos).getProductRemarkEntities().get(pos2).getProductRemarkPriceEntities().size(); i++) {
                    if (Double.valueOf(entitystaocan.get(pos).getProductRemarkEntities().get(pos2).getProductRemarkPriceEntities().get(i).getMin()) <= Double.valueOf(ed_xiugai.getText().toString()) && Double.valueOf(entitystaocan.get(pos).getProductRemarkEntities().get(pos2).getProductRemarkPriceEntities().get(i).getMax()) >= Double.valueOf(ed_xiugai.getText().toString())) {
                        entitystaocan.get(pos).getProductRemarkEntities().get(pos2).discountPrice = entitystaocan.get(pos).getProductRemarkEntities().get(pos2).getProductRemarkPriceEntities().get(i).getPrice();
                    }
                }
                // The count must be stored before the two totals below, because both read
                // getCartBuyNum.
                entitystaocan.get(pos).getProductRemarkEntities().get(pos2).setCartBuyNum(ed_xiugai.getText().toString());

                initItemTotal(pos, tv_product_name);
                initTotalMealPrice();
                dialog1.dismiss();
                if (customItemAdapter != null) {
                    customItemAdapter.setNewData(entitystaocan);
                }
            }
        });
    }

    /**
     * 计算本单的合计
     */
    private void initTotalMealPrice() {
        // Sums every spec of every meal whose count is above 0, and skips a null count. A
        // non-empty discountPrice overrides the base price. For example, 3 items at 2.50 add 7.50
        // to the price and 3 to the item count.
        double price = 0.0;
        double num = 0.0;
        for (int i = 0; i < entitystaocan.size(); i++) {
            for (int j = 0; j < entitystaocan.get(i).getProductRemarkEntities().size(); j++) {
                if (entitystaocan.get(i).getProductRemarkEntities().get(j).getCartBuyNum() != null &&
                        Double.valueOf(entitystaocan.get(i).getProductRemarkEntities().get(j).getCartBuyNum()) > 0) {
                    String newPrice = entitystaocan.get(i).getProductRemarkEntities().get(j).getPrice();
                    if (!TextUtils.isEmpty(entitystaocan.get(i).getProductRemarkEntities().get(j).discountPrice)) {
                        newPrice = entitystaocan.get(i).getProductRemarkEntities().get(j).discountPrice;
                    }
                    price = CommonUtils.add(price, CommonUtils.mul(Double.valueOf(entitystaocan.get(i).getProductRemarkEntities().get(j).getCartBuyNum()), Double.valueOf(newPrice)));
                    num = CommonUtils.add(Double.valueOf(entitystaocan.get(i).getProductRemarkEntities().get(j).getCartBuyNum()), num);
                }
            }
        }
        tv_num.setText("共 " + CommonUtils.formatDouble(num) + " 件");
        tv_price.setText("￥" + CommonUtils.formatDouble(price));
    }

    /**
     * 显示单项已选的规格
     *
     * @param targetView 显示已选规格的控件
     */
    private void initItemTotal(int pos, TextView targetView) {
        // Remarks are joined with "、" and the last separator is cut off, so "A、B、" shows as
        // "已选：A、B". When nothing is chosen the label is cleared.
        StringBuilder builder = new StringBuilder();
        double num = 0;
        for (int j = 0; j < entitystaocan.get(pos).getProductRemarkEntities().size(); j++) {
            if (entitystaocan.get(pos).getProductRemarkEntities().get(j).getCartBuyNum() != null &&
                    Double.valueOf(entitystaocan.get(pos).getProductRemarkEntities().get(j).getCartBuyNum()) > 0) {
                builder.append(entitystaocan.get(pos).getProductRemarkEntities().get(j).getRemark());
                builder.append("、");
                num = CommonUtils.add(Double.valueOf(entitystaocan.get(pos).getProductRemarkEntities().get(j).getCartBuyNum()), num);
            }
        }
        String content = builder.toString();
        if (TextUtils.isEmpty(content)) {
            targetView.setText("");
        } else {
            targetView.setText("已选：" + content.substring(0, content.length() - 1));
        }
    }

    /**
     * EventBus handler for the "gengxingwc1" tag. pageIndex is set back to 1 before initDatagwc
     * runs.
     */
    @Subscriber(tag = "gengxingwc1")
    private void onRefulsh(String s) {
        pageIndex = 1;
        initDatagwc();
    }

    /**
     * Binds the spec rows of meal pos. tv_product_name receives the chosen-spec summary, and iv is
     * passed to loadMealImage.
     */
    private class CustomItemAdaptertaocannew extends BaseQuickAdapter<Taocanguige.ProductRemarkEntitiesBean, BaseViewHolder> {
        TextView tv_product_name;
        int pos;
        ImageView iv;

        public CustomItemAdaptertaocannew(int layoutResId, TextView tv_product_name, ImageView iv, int pos) {
            super(layoutResId);
            this.tv_product_name = tv_product_name;
            this.pos = pos;
            this.iv = iv;
        }

        @Override
        protected void convert(BaseViewHolder helper, Taocanguige.ProductRemarkEntitiesBean item) {
            RecyclerView recyclerView = helper.getView(R.id.sp_shop_top);
            TextView tv_one = helper.getView(R.id.tv_one);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_newitem = helper.getView(R.id.tv_newitem);
            TextView tv_guigekcts = helper.getView(R.id.tv_guigekcts);
            LinearLayout tv_jian = helper.getView(R.id.tv_jian);
            LinearLayout tv_jia = helper.getView(R.id.tv_jia);
            LinearLayout ll_wushuju = helper.getView(R.id.ll_wushuju);
            TextView TV_shu = helper.getView(R.id.TV_shu);
            TextView tv_jiage = helper.getView(R.id.tv_jiage);
            // Every bind resets the shown count to 0 and prices the row for quantity 0. If no tier
            // covers 0, the first tier's price is shown. get(0) requires at least one price tier.
            item.setAndroid("0");
            TV_shu.setText("0");
            tv_jiage.setText("￥:" + item.getProductRemarkPriceEntities().get(0).getPrice());
            for (int i = 0; i < item.getProductRemarkPriceEntities().size(); i++) {
                if (Double.valueOf(item.getProductRemarkPriceEntities().get(i).getMin()) <= Double.valueOf(TV_shu.getText().toString()) && Double.valueOf(item.getProductRemarkPriceEntities().get(i).getMax()) >= Double.valueOf(TV_shu.getText().toString())) {
                    tv_jiage.setText("￥:" + item.getProductRemarkPriceEntities().get(i).getPrice());
                    break;
                }
            }
            LogUtils.e(item.getProductRemarkPriceEntities().get(0).getPrice() + "wxxx");
            if (Double.valueOf(item.getMinNum()) < Double.valueOf(item.getInventory())) {
                tv_guigekcts.setVisibility(View.GONE);
            } else {
                tv_guigekcts.setVisibility(View.GONE);
            }
            if (helper.getAdapterPosition() == 0) {
                // The divider view is hidden only on the first row.
                tv_one.setVisibility(View.GONE);
            } else {
                tv_one.setVisibility(View.VISIBLE);
            }

            tv_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    double inventory = Double.valueOf(item.getInventory());
                    double maxNum = Double.valueOf(item.getMaxNum());
                    long shuliang = Long.valueOf(TV_shu.getText().toString());
                    // 从 0 开始加时，先按最小购买量的前一个数量校验
                    if (0 == shuliang) {
                        // With minNum 3, the checks below test 2, so the first accepted step lands
                        // on 3. With minNum 1 they test 0, and the zero branch then sets the count
                        // to 1.
                        shuliang = Long.parseLong(item.getMinNum()) - 1;
                    }
                    boolean flag = false;
                    if (inventory >= shuliang) {
                        if (shuliang >= maxNum) {
                            flag = true;
                            MyToast.show(getApplicationContext(), "已超出此商品最大购买量", 0);
                        } else if (shuliang >= inventory) {
                            flag = true;
                            MyToast.show(getApplicationContext(), "该规格库存不足", 0);
                        }
                    } else {
                        flag = true;
                        MyToast.show(getApplicationContext(), "该规格库存不足", 0);
                    }
                    if (!flag) {
                        // loadMealImage runs only when the step is accepted.
                        loadMealImage(pos, helper.getAdapterPosition(), iv);
                        if (shuliang == 0) {
                            shuliang = Long.valueOf(item.getMinNum());
                        } else {
                            shuliang++;
                        }
                        TV_shu.setText(String.valueOf(shuliang));
                        // Here the first matching tier wins, while in the dialog the last one
                        // does.
                        for (int i = 0; i < item.getProductRemarkPriceEntities().size(); i++) {
                            if (Double.valueOf(item.getProductRemarkPriceEntities().get(i).getMin()) <= Double.valueOf(TV_shu.getText().toString()) && Double.valueOf(item.getProductRemarkPriceEntities().get(i).getMax()) >= Double.valueOf(TV_shu.getText().toString())) {
                                tv_jiage.setText("￥:" + item.getProductRemarkPriceEntities().get(i).getPrice());
                                item.discountPrice = item.getProductRemarkPriceEntities().get(i).getPrice();
                                break;
                            }
                        }
                        item.setCartBuyNum(TV_shu.getText().toString().trim());
                        initItemTotal(pos, tv_product_name);
                        initTotalMealPrice();
                    }
                }
            });

            tv_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This runs on every tap, even when the count is already 0.
                    loadMealImage(pos, helper.getAdapterPosition(), iv);
                    double inventory = Double.valueOf(item.getInventory());
                    double minNum = Double.valueOf(item.getMinNum());
                    long shuliang = Long.valueOf(TV_shu.getText().toString());
                    if (shuliang <= minNum) {
                        TV_shu.setText("0");
                    }
                    // From 0 the decrement gives -1, which is below minNum, so the count stays at
                    // 0.
                    shuliang--;
                    if (shuliang < Long.valueOf(item.getMinNum())) {
                        TV_shu.setText("0");
                    } else {
                        TV_shu.setText(String.valueOf(shuliang));
                    }

                    for (int i = 0; i < item.getProductRemarkPriceEntities().size(); i++) {
                        if (Double.valueOf(item.getProductRemarkPriceEntities().get(i).getMin()) <= Double.valueOf(TV_shu.getText().toString()) && Double.valueOf(item.getProductRemarkPriceEntities().get(i).getMax()) >= Double.valueOf(TV_shu.getText().toString())) {
                            tv_jiage.setText("￥:" + item.getProductRemarkPriceEntities().get(i).getPrice());
                            item.discountPrice = item.getProductRemarkPriceEntities().get(i).getPrice();
                            break;
                        }
                    }
                    item.setCartBuyNum(TV_shu.getText().toString().trim());

                    initItemTotal(pos, tv_product_name);
                    initTotalMealPrice();
                }
            });
            TV_shu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is used as the spec index inside meal pos, so the rows
                    // must be in the same order as getProductRemarkEntities of that meal.
                    agreementUpdate(TV_shu.getText().toString().trim(), pos, helper.getAdapterPosition(), tv_product_name);
                }
            });
            // Only the first five rows get a label. Later rows keep whatever text the view already
            // held.
            if (helper.getAdapterPosition() == 0) {
                tv_name.setText("规格一:");
            } else if (helper.getAdapterPosition() == 1) {
                tv_name.setText("规格二:");
            } else if (helper.getAdapterPosition() == 2) {
                tv_name.setText("规格三:");
            } else if (helper.getAdapterPosition() == 3) {
                tv_name.setText("规格四:");
            } else if (helper.getAdapterPosition() == 4) {
                tv_name.setText("规格五:");
            }
            tv_newitem.setText(item.getRemark());
            LogUtils.e(item.getAndroid()+"www");
            // The tier list is shown only when there is more than one tier. Otherwise the
            // empty-state layout is hidden.
            if (item.getProductRemarkPriceEntities().size() > 1) {
                if (item.getProductRemarkPriceEntities() != null) {

                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(Shopitemdetail.this);
                    recyclerView.setLayoutManager(layoutManager);
                    CustomItemAdaptertaocanaaa taocanAdapter = new CustomItemAdaptertaocanaaa(R.layout.shangpinyhshuoming);
                    recyclerView.setAdapter(taocanAdapter);
                    taocanAdapter.setNewData(item.getProductRemarkPriceEntities());
                }
            }else {
                ll_wushuju.setVisibility(View.GONE);
            }
        }
    }
}
