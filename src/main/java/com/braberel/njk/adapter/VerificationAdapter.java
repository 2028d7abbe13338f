/*
 * Lists verification query results, each row showing an identifier, a product title and the
 * company name. queryType, fixed at construction, selects the fields. 0 uses the registration
 * number and pesticide name with its type, and any other value uses the register info and currency
 * name with the crop.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.VerificationBean;

import java.util.List;

public class VerificationAdapter extends BaseQuickAdapter<VerificationBean,BaseViewHolder> {
    public List<VerificationBean> verificationList;
    public int queryType;

    public VerificationAdapter(Context context, List<VerificationBean> verificationList, int queryType) {
        super(R.layout.item_verification,verificationList);
        this.verificationList = verificationList;
        this.queryType =queryType;
    }

    @Override
    public int getItemCount() {
        // Header and footer rows are added to the result count, so an empty result still shows
        // them.
        return getHeaderLayoutCount() + getFooterLayoutCount() + verificationList.size();
    }

    @Override
    public void convert(BaseViewHolder helper, VerificationBean item) {
        VerificationBean verificationBean = item;
        TextView tvName = helper.getView(R.id.tv_verification_query_result_item_name);
        TextView tvTitle = helper.getView(R.id.tv_verification_query_result_item_title);
        TextView tvComName = helper.getView(R.id.tv_verification_query_result_item_content);

        String pName = "";
        // Example: name "N" with type "T" gives "N（T）" in full-width parentheses, and an empty
        // type leaves just "N".
        if (queryType == 0) {
            tvName.setText(verificationBean.getRegisteredNumber());
            pName = verificationBean.getPesticideName();
            String pesticideType = verificationBean.getPesticideType();
            if (!TextUtils.isEmpty(pesticideType)) {
                pName = new StringBuilder().append(pName).append("（").append(pesticideType).append("）").toString();
            }
        } else {
            tvName.setText(verificationBean.getRegisterInfo());
            pName = verificationBean.getCurrencyName();
            String crop = verificationBean.getCrop();
            if (!TextUtils.isEmpty(crop)) {
                // Example: currency name "N" with crop "C" gives "N（适用作物：C）", and an empty crop
                // leaves just "N".
                pName = new StringBuilder().append(pName).append("（适用作物：").append(crop).append("）").toString();
            }
        }
        tvTitle.setText(pName);
        tvComName.setText(verificationBean.getCompanyName());
    }
}
