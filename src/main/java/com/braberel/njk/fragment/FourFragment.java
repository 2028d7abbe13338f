/*
 * Builds the mine tab from fragment_four, sends every row in ROWS to one click handler, and opens
 * the matching screen. onCreateView binds the avatar view, the name view and the rows. onResume
 * fills the avatar and name from Common.currUser each time the tab comes back, and onClick reads
 * the user's id at the moment of the click. Common.currUser must be set before either method runs,
 * because both dereference it without a check.
 */
package com.braberel.njk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.braberel.njk.R;
import com.braberel.njk.activity.GeRenZhuYeActivity;
import com.braberel.njk.activity.MyCollectActivity;
import com.braberel.njk.activity.Newmedingdan;
import com.braberel.njk.activity.Wo_grxxActivity;
import com.braberel.njk.activity.Wo_gwcActivity;
import com.braberel.njk.activity.Wo_shezhiActivity;
import com.braberel.njk.activity.Wo_shezhi_gmmActivity;
import com.braberel.njk.activity.Wo_wdftActivity;
import com.braberel.njk.activity.Wo_wdhfActivity;
import com.braberel.njk.activity.Wo_yhjActivity;
import com.braberel.njk.activity.Wodegerenkefu;
import com.braberel.njk.activity.Wodetiwenfour;
import com.braberel.njk.activity.Woliulanlishi;
import com.braberel.njk.activity.Wotuangoushop;
import com.braberel.njk.common.Common;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的: the mine tab of the main screens. It shows the user's avatar and name and opens the
 * user's own screens; the personal page and the posts are the user's own (uid).
 */
public class FourFragment extends Fragment implements View.OnClickListener {
	/**
	 * Every id here must exist in fragment_four, because onCreateView calls setOnClickListener on
	 * the result of findViewById without a null check; a new row needs its id here and a case in
	 * onClick.
	 */
	private static final int[] ROWS = { R.id.ll_zhuye, R.id.ll_ziliao, R.id.ll_dingdan, R.id.ll_gouwuche, R.id.ll_youhuiquan,
			R.id.ll_tuangou, R.id.ll_tiwen, R.id.ll_fatie, R.id.ll_huifu, R.id.ll_guanzhu, R.id.ll_shoucang, R.id.ll_xiaoxi,
			R.id.ll_lishi, R.id.ll_kefu, R.id.ll_luntanmima, R.id.ll_shezhi };
	private CircleImageView civ_head;
	private TextView tv_name;
	/**
	 * Universal Image Loader's shared instance, which must be initialised before displayImage runs
	 * in onResume.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_four, container, false);
		civ_head = (CircleImageView) rootView.findViewById(R.id.civ_head);
		tv_name = (TextView) rootView.findViewById(R.id.tv_name);
		for (int row : ROWS) {
			rootView.findViewById(row).setOnClickListener(this);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, not only at creation, so a name or avatar changed in
		// Common.currUser shows once the tab is back in front.
		tv_name.setText(Common.currUser.getNAME());
		imageLoader.displayImage(Common.currUser.getIMG(), civ_head);
	}

	@Override
	public void onClick(View v) {
		// Only the personal-page and posts rows pass this as the uid extra; every other row opens
		// its screen with no extras through open.
		String uid = Common.currUser.getUSER_ID();
		switch (v.getId()) {
		case R.id.ll_zhuye:
			startActivity(new Intent(getActivity(), GeRenZhuYeActivity.class).putExtra("uid", uid));
			break;
		case R.id.ll_ziliao:
			open(Wo_grxxActivity.class);
			break;
		case R.id.ll_dingdan:
			open(Newmedingdan.class);
			break;
		case R.id.ll_gouwuche:
			open(Wo_gwcActivity.class);
			break;
		case R.id.ll_youhuiquan:
			open(Wo_yhjActivity.class);
			break;
		case R.id.ll_tuangou:
			open(Wotuangoushop.class);
			break;
		case R.id.ll_tiwen:
			open(Wodetiwenfour.class);
			break;
		case R.id.ll_fatie:
			startActivity(new Intent(getActivity(), Wo_wdftActivity.class).putExtra("uid", uid));
			break;
		case R.id.ll_huifu:
			open(Wo_wdhfActivity.class);
			break;
		case R.id.ll_guanzhu:
			open(MyCollectActivity.class);
			break;
		case R.id.ll_shoucang:
			// Wodesc and Wodexiaoxi are not imported, so they resolve to classes in this fragment
			// package.
			open(Wodesc.class);
			break;
		case R.id.ll_xiaoxi:
			open(Wodexiaoxi.class);
			break;
		case R.id.ll_lishi:
			open(Woliulanlishi.class);
			break;
		case R.id.ll_kefu:
			open(Wodegerenkefu.class);
			break;
		case R.id.ll_luntanmima:
			open(Wo_shezhi_gmmActivity.class);
			break;
		case R.id.ll_shezhi:
			open(Wo_shezhiActivity.class);
			break;
		}
	}

	private void open(Class<?> screen) {
		startActivity(new Intent(getActivity(), screen));
	}
}
