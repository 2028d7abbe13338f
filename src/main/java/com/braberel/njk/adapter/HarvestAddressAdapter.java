/*
 * Binds each delivery address into the item_harvest_address row: a default tag, province, city and
 * area joined with no separator, the detail line, the consignee's name and phone, and an edit
 * icon. A tap on the edit icon goes to AddressEditClickListener, which is given this adapter and
 * the row's holder. getItemCount counts addressList plus footers but not headers, and it reads the
 * list kept here, so that list must be the one given to the base adapter.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.HarvestAddressBean;

import shared.kit.base.ui.view.util.ViewUtils;
import shared.app.core.adapter.AddressEditClickListener;
import shared.app.core.listener.GoodsSkuListener;

import java.util.List;

public class HarvestAddressAdapter extends BaseQuickAdapter {
    public Context context;
    public List<HarvestAddressBean> addressList ;
    public GoodsSkuListener listener;

    @Override
    public int getItemCount() {
        return addressList.size() + getFooterLayoutCount();
    }

    public HarvestAddressAdapter(Context context, List<HarvestAddressBean> addressList, GoodsSkuListener listener) {
        super(R.layout.item_harvest_address, addressList);
        this.context = context;
        this.addressList = addressList;
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        HarvestAddressBean address= (HarvestAddressBean) item;
        ImageView checkImage = helper.getView(R.id.iv_harvest_address_check);
        TextView checkText = helper.getView(R.id.tv_harvest_address_check);
        int defaultFlag = address.getDefaultFlag();
        // The check image is hidden on every bind; only the text tag marks the default address.
        checkImage.setVisibility(View.GONE);
        // Only a flag of exactly 1 marks the default; any other value hides the tag.
        if(1==defaultFlag){
            checkText.setVisibility(View.VISIBLE);
        }else {
            checkText.setVisibility(View.GONE);
        }
        TextView city = helper.getView(R.id.tv_harvest_address_city);
        // E.g. parts A, B and C show as ABC; a null part would appear as the text null.
        city.setText(address.getProvince()+address.getCity()+address.getArea());
        TextView detailAddress = helper.getView(R.id.tv_harvest_address_detail_address);
        detailAddress.setText(address.getAddressDetail());
        TextView name = helper.getView(R.id.tv_harvest_address_name);
        name.setText(address.getConsigneeName());
        TextView phone = helper.getView(R.id.tv_harvest_address_phone);
        ViewUtils.setNumberFont(context,phone);
        phone.setText(address.getConsigneePhone());
        ImageView edit = helper.getView(R.id.iv_harvest_address_edit);
        // The listener is attached again on each bind, so it holds the holder that now shows this
        // address.
        edit.setOnClickListener(new AddressEditClickListener(this,helper));
    }


}
