package app.common.core.callback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.braberel.njk.fragment.HarvestAddressFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * In pick mode a tapped address goes back to the caller as "addressBean"; otherwise a tap does
 * nothing (rows are edited through their edit button).
 */
public class HarvestAddressItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final HarvestAddressFragment fragment;

    public HarvestAddressItemClickListener(HarvestAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (fragment.pickMode) {
            fragment.getActivity().setResult(Activity.RESULT_OK,
                    new Intent().putExtra("addressBean", fragment.addressList.get(position)));
            fragment.getActivity().finish();
        }
    }
}
