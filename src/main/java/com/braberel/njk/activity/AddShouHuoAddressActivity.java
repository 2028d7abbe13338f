/*
 * Reuses the address form for a mall address: the entity extra is copied onto the intent as the
 * form's extras before the parent's onCreate reads them.
 */
package com.braberel.njk.activity;

import android.os.Bundle;

import com.braberel.newbaopin.New_Address_activity;
import com.braberel.other.bean.ShouHuoAddressEntity;

/**
 * 修改商城的收货地址：列表交给它的 entity 填进表单
 */
public class AddShouHuoAddressActivity extends New_Address_activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ShouHuoAddressEntity entity = (ShouHuoAddressEntity) getIntent().getSerializableExtra("entity");
		if (entity != null) {
			getIntent().putExtra("ADDRESS_ID", entity.getId()).putExtra("NAME", entity.getConsignee())
					.putExtra("PHONE", entity.getTel()).putExtra("CITY", entity.getMainaddress())
					.putExtra("ADDRESS", entity.getAddress());
		}
		// Must come after the extras are set, since the parent reads them here.
		super.onCreate(savedInstanceState);
	}
}
