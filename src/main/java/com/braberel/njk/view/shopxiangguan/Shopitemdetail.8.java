package com.braberel.njk.view.shopxiangguan;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.SpGuige;
import com.braberel.njk.bean.Taocanguige;
import com.braberel.njk.util.ImageUtil;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.youth.banner.loader.ImageLoader;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class Shopitemdetail extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_jiage)
    TextView tv_jiage;
    private LinearLayout tv_jia;
    private LinearLayout tv_jian;
    private TextView tv_spname;
    private TextView TV_shu;
    private ImageView iv_shangpin;
    private TextView tv_danguige;

    /**
     * Binds one package entry: name, image and a nested list of its product remarks.
     */
    private class CustomItemAdaptertaocan extends
            BaseQuickAdapter<Taocanguige, BaseViewHolder> {
        public CustomItemAdaptertaocan(int shangpinguige) {
            super(shangpinguige);
        }

        @Override
        protected void convert(BaseViewHolder helper, Taocanguige item) {

            RecyclerView taocanitem = helper.getView(R.id.taocanitem);
            ImageView iv_shangpin = helper.getView(R.id.iv_shangpin);
            TextView tv_spname = helper.getView(R.id.tv_spname);
            TextView tv_yinc = helper.getView(R.id.tv_yinc);
            TextView tv_danguige = helper.getView(R.id.tv_danguige);
            // The first row hides tv_yinc, and every later row shows it.
            if (helper.getAdapterPosition() == 0) {
                tv_yinc.setVisibility(View.GONE);
            } else {
                tv_yinc.setVisibility(View.VISIBLE);
            }

            loadMealImage(helper.getAdapterPosition(), 0, iv_shangpin);
            tv_spname.setText(item.getProductName());

            // A new inner adapter is built on every bind and given this row's image, text view and
            // position.
            taocanitem.setLayoutManager(new LinearLayoutManager(Shopitemdetail.this));
            CustomItemAdaptertaocannew adaptertaocannew = new CustomItemAdaptertaocannew(R.layout.newshangpinguige,
                    tv_danguige, iv_shangpin, helper.getAdapterPosition());
            taocanitem.setAdapter(adaptertaocannew);
            adaptertaocannew.setNewData(item.getProductRemarkEntities());

        }
    }

    /**
     * Binds one price tier of a package product and shows the per-item saving only when it is
     * positive.
     */
    private class CustomItemAdaptertaocanaaa extends
            BaseQuickAdapter<Taocanguige.ProductRemarkEntitiesBean.ProductRemarkPriceEntities, BaseViewHolder> {
        public CustomItemAdaptertaocanaaa(int shangpinguige) {
            super(shangpinguige);
        }

        @Override
        protected void convert(BaseViewHolder helper, Taocanguige.ProductRemarkEntitiesBean.ProductRemarkPriceEntities item) {

            TextView tv_sp_sm = helper.getView(R.id.tv_sp_sm);
            TextView tv_guige = helper.getView(R.id.tv_guige);
            // Per-item saving is the original price minus this tier's price.
            Double yuanjia = item.getYuanjia() - Double.valueOf(item.getPrice());
            LogUtils.e(yuanjia + "wxxxx" + "满 " + item.getMin() + " 件,每件优惠" + yuanjia + "元;");

            // The pattern "#" prints no decimals and rounds half-even, so 2.5 shows as "2" and 3.5
            // as "4".
            NumberFormat format = new DecimalFormat("#");

            // A zero or negative saving hides the line.
            if (yuanjia > 0) {
                tv_sp_sm.setVisibility(View.VISIBLE);
                tv_sp_sm.setText("满 " + item.getMin() + " 件,每件优惠" + format.format(yuanjia) + "元;");
            } else {
                tv_sp_sm.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Binds one price tier of a single-product spec in the same way.
     */
    private class CustomItemAdapter12 extends
            BaseQuickAdapter<SpGuige.ProductRemarkPriceEntities, BaseViewHolder> {
        public CustomItemAdapter12(int shangpinguige) {
            super(shangpinguige);
        }

        @Override
        protected void convert(BaseViewHolder helper, SpGuige.ProductRemarkPriceEntities item) {

            TextView tv_sp_sm = helper.getView(R.id.tv_sp_sm);
            TextView tv_guige = helper.getView(R.id.tv_guige);
            Double yuanjia = item.getYuanjia() - Double.valueOf(item.getPrice());
            NumberFormat format = new DecimalFormat("#");

            if (yuanjia > 0) {
                tv_sp_sm.setVisibility(View.VISIBLE);
                tv_sp_sm.setText("满 " + item.getMin() + " 件,每件优惠" + format.format(yuanjia) + "元;");
            } else {
                tv_sp_sm.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Binds one spec row with its tier price, the plus and minus count buttons, and the optional
     * tier breakdown.
     */
    private class CustomItemAdapter11 extends
            BaseQuickAdapter<SpGuige, BaseViewHolder> {
        public CustomItemAdapter11(int shangpinguige) {
            super(shangpinguige);
        }

        @Override
        protected void convert(BaseViewHolder helper, SpGuige item) {
            RecyclerView shop_top = helper.getView(R.id.sp_shop_top);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_newitem = helper.getView(R.id.tv_newitem);
            TextView tv_guigekcts = helper.getView(R.id.tv_guigekcts);
            LinearLayout tv_jian = helper.getView(R.id.tv_jian);
            LinearLayout tv_jia = helper.getView(R.id.tv_jia);
            LinearLayout ll_wushuju = helper.getView(R.id.ll_wushuju);
            TextView TV_shu = helper.getView(R.id.TV_shu);
            TextView tv_jiage = helper.getView(R.id.tv_jiage);
            TextView tv_one = helper.getView(R.id.tv_one);
            TextView tv_zanwei = helper.getView(R.id.tv_zanwei);
            if (helper.getAdapterPosition() == 0) {
                tv_one.setVisibility(View.GONE);
            } else {
                tv_one.setVisibility(View.VISIBLE);
            }

            // The first tier's price is the fallback when no range matches, so the tier list must
            // hold at least one entry.
            tv_jiage.setText("￥:" + item.getProductRemarkPriceEntities().get(0).getPrice());

            // show the price of the tier whose min/max range holds the current quantity
            for (int i = 0; i < item.getProductRemarkPriceEntities().size(); i++) {
                if (Double.valueOf(item.getProductRemarkPriceEntities().get(i).getMin()) <= Double.valueOf(TV_shu.getText().toString())
                        && Double.valueOf(item.getProductRemarkPriceEntities().get(i).getMax()) >= Double.valueOf(TV_shu.getText().toString())) {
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

            // The listeners capture this row's item and views. Rebinding replaces them, so a click
            // always acts on the current item.
            tv_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    double sun = Double.valueOf(item.getInventory()).doubleValue();
                    double maxstock = Double.valueOf(item.getMaxNum()).doubleValue();
                    // The count text must parse as a whole number, and so must minNum at the next
                    // parse, or Long parsing throws NumberFormatException.
                    long num = Long.valueOf(TV_shu.getText().toString()).longValue();
                    long sinnum;
                    // from zero the first step jumps straight to the minimum purchase quantity
                    if (0 == num) {
                        // From zero the checks run against minNum minus one, so the step to minNum
                        // is allowed only while that value is below both inventory and maxNum. For
                        // example, with minNum 5, inventory 10 and maxNum 8, 4 passes and the
                        // count becomes 5. At a count of 8 the same test gives the
                        // maximum-quantity toast.
                        sinnum = Long.parseLong(item.getMinNum()) - 1;
                    } else {
                        sinnum = num;
                    }
                    boolean result = true;
                    // The count rises only when result is cleared, which needs the checked value
                    // strictly below both inventory and maxNum. Every other case shows a toast and
                    // leaves the count unchanged.
                    if (sun >= sinnum) {
                        if (sinnum >= maxstock) {
                            MyToast.show(getApplicationContext(), "已超出此商品最大购买量", 0);
                        } else if (sinnum >= sun) {
                            MyToast.show(getApplicationContext(), "该规格库存不足", 0);
                        } else {
                            result = false;
                        }
                    } else {
                        MyToast.show(getApplicationContext(), "该规格库存不足", 0);
                    }

                    if (!result) {
                        loadImage(helper.getAdapterPosition());
                        long mun;
                        if (num == 0) {
                            mun = Long.valueOf(item.getMinNum()).longValue();
                        } else {
                            mun = num + 1;
                        }
                        TV_shu.setText(String.valueOf(mun));

                        // Tier ranges include both ends and the first matching tier wins, so
                        // overlapping tiers resolve to the earlier one. If no tier covers the new
                        // count, the label and discountPrice keep their previous values.
                        for (int i = 0; i < item.getProductRemarkPriceEntities().size(); i++) {
                            if (Double.valueOf(item.getProductRemarkPriceEntities().get(i).getMin()) <= Double.valueOf(TV_shu.getText().toString())
                                    && Double.valueOf(item.getProductRemarkPriceEntities().get(i).getMax()) >= Double.valueOf(TV_shu.getText().toString())) {
                                tv_jiage.setText("￥:" + item.getProductRemarkPriceEntities().get(i).getPrice());
                                item.discountPrice = item.getProductRemarkPriceEntities().get(i).getPrice();
                                break;
                            }
                        }
                        // The cart quantity and total are refreshed after every change, even when
                        // the count did not move.
                        item.setCartBuyNum(TV_shu.getText().toString().trim());
                        initTotalPrice();
                    }
                }
            });

            tv_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadImage(helper.getAdapterPosition());
                    double sun = Double.valueOf(item.getInventory()).doubleValue();
                    double minstock = Double.valueOf(item.getMinNum()).doubleValue();
                    long num = Long.valueOf(TV_shu.getText().toString());
                    if (num <= minstock) {
                        TV_shu.setText("0");
                    }
                    // below the minimum purchase quantity the count drops back to zero
                    if ((num - 1) < Long.valueOf(item.getMinNum())) {
                        TV_shu.setText("0");
                    } else {
                        TV_shu.setText(String.valueOf(num - 1));
                    }

                    for (int i = 0; i < item.getProductRemarkPriceEntities().size(); i++) {
                        if (Double.valueOf(item.getProductRemarkPriceEntities().get(i).getMin()) <= Double.valueOf(TV_shu.getText().toString())
                                && Double.valueOf(item.getProductRemarkPriceEntities().get(i).getMax()) >= Double.valueOf(TV_shu.getText().toString())) {
                            tv_jiage.setText("￥:" + item.getProductRemarkPriceEntities().get(i).getPrice());
                            item.discountPrice = item.getProductRemarkPriceEntities().get(i).getPrice();
                            break;
                        }

                    }
                    item.setCartBuyNum(TV_shu.getText().toString().trim());
                    initTotalPrice();
                }
            });

            // Only positions 0 to 4 get a label. Later rows keep whatever tv_name text the view
            // already had.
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
            // Each bind shows a count of zero again.
            TV_shu.setText("0");
            TV_shu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agreementUpdate(TV_shu.getText().toString(), helper.getAdapterPosition());
                }
            });

            // The tier breakdown list appears only when there is more than one tier. Otherwise
            // tv_zanwei is shown and ll_wushuju is hidden.
            if (item.getProductRemarkPriceEntities().size() > 1 && item.getProductRemarkPriceEntities() != null) {
                shop_top.setLayoutManager(new LinearLayoutManager(Shopitemdetail.this));
                CustomItemAdapter12 customItemAdapter1 = new CustomItemAdapter12(R.layout.shangpinyhshuoming);
                shop_top.setAdapter(customItemAdapter1);
                customItemAdapter1.setNewData(item.getProductRemarkPriceEntities());
                tv_zanwei.setVisibility(View.GONE);

            } else {
                tv_zanwei.setVisibility(View.VISIBLE);
                ll_wushuju.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Banner image loader.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Loads only while this activity is not destroyed and the path is non-null and
            // non-empty. Glide rejects a destroyed activity, and an empty path has nothing to
            // load.
            if (!ImageUtil.isDestroy(Shopitemdetail.this) && (path != null && !path.equals(""))) {
                Glide.with(context)
                        .load(String.valueOf(path))
                        .into(imageView);
            }
        }

    }

}
