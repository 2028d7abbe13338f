/*
 * Shows a screen titled "查证号" with two tiles that each open Chazhenghao, passing a display name
 * and a bianhao of "1" or "2". initView runs from onActivityCreated after onCreateView has
 * inflated rootView, sizes the ll_gaodu area from the screen width and registers this fragment as
 * the click handler for both tiles.
 */
package com.braberel.njk.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.activity.Chazhenghao;
import com.calbenor.refresh.PullToRefreshListView;
import com.calbenor.util.Utils;

public class NewThreeFragment extends Fragment implements View.OnClickListener{
	private View rootView;
	private TextView dock_center_tv;
	private LinearLayout nongyao;
	private LinearLayout ll_anniu,ll_tisi;
	private LinearLayout ll_feiliao;
	private LinearLayout ll_nongyao;
	private LinearLayout feiliao;
	private PullToRefreshListView pull_list_view;
	private LinearLayout ll_gaodu;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.newthreefragment, null);
		return rootView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}
	private void initView() {
		dock_center_tv = (TextView)rootView.findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("查证号");


		ll_gaodu = (LinearLayout)rootView.findViewById(R.id.ll_gaodu);
		// Full screen width, with a height of half the width times 0.85. The half uses integer
		// division, so 1080 gives 540 and then 459, and 1081 gives the same.
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams((int)Utils.getScreenWidth(getActivity()),(int) ((int)Utils.getScreenWidth(getActivity()) / 2 * 0.85));
		ll_gaodu.setLayoutParams(lp);

		ll_nongyao = (LinearLayout)rootView.findViewById(R.id.ll_nongyao);
		ll_nongyao.setOnClickListener(this);
		ll_feiliao = (LinearLayout)rootView.findViewById(R.id.ll_feiliao);
		ll_feiliao.setOnClickListener(this);

		
	}

	@Override
	public void onClick(View arg0) {
		
		// Only the two registered tiles reach this switch, and each stores its code in bianhao
		// before sending it with the matching name.
		switch(arg0.getId()) {
		case R.id.ll_nongyao:
			bianhao = "1";
			startActivity(new Intent(getActivity(),Chazhenghao.class)
					.putExtra("name", "农药查询")
					.putExtra("bianhao",bianhao));
			
			break;
		case R.id.ll_feiliao:
			bianhao = "2";
			startActivity(new Intent(getActivity(),Chazhenghao.class)
					.putExtra("name", "肥料查询")
					.putExtra("bianhao", bianhao));
			
			break;

		}
	}
	/**
	 * The code of the last tile pressed, empty until the first click.
	 */
	private String bianhao = "";
	private EditText et_name_ny,et_yxcf_ny,et_zhenghao_ny;
	private TextView tv_zhusi_ny,tv_chaxun;
	private String name_ny;
	private String twoname_ny;
	private String zhenghao_ny;
	
	
	private EditText et_name_fl,et_tongymc_fl,et_dengji_fl;
	private TextView tv_feiliao,tv_nongyao,tv_zhusi_fl;
	private String name_fl;
	private String twoname_fl;
	private String zhenghao_fl;
	
}
