package app.common.core.callback;

import android.content.Intent;

import com.braberel.njk.activity.my.AddHarvestAddressActivity;
import com.braberel.njk.fragment.HarvestAddressFragment;

import shared.app.core.listener.GoodsSkuListener;

/**
 * A row's edit button: opens the address form on that address (request 11); in pick mode the saved
 * address is used at once.
 */
public class HarvestAddressItemAction implements GoodsSkuListener {
    public final HarvestAddressFragment fragment;

    public HarvestAddressItemAction(HarvestAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int position) {
        fragment.startActivityForResult(new Intent(fragment.context, AddHarvestAddressActivity.class)
                .putExtra("data", fragment.addressList.get(position))
                .putExtra("needAddress", fragment.pickMode), 11);
    }
}
