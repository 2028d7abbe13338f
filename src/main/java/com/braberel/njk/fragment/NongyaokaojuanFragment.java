/*
 * Shows the fixed weikaifang layout as the whole view of the second pager page in
 * NewcentenFragment, with no loading or click handling of its own.
 */
package com.braberel.njk.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braberel.njk.R;
import com.braberel.other.bean.Zhibobean;
import com.calbenor.refresh.PullToRefreshListView;

import java.util.ArrayList;

public class NongyaokaojuanFragment extends Fragment{
	private View rootView;
	private PullToRefreshListView pull_list_view;
	private int pageIndex = 1;
	private ArrayList<Zhibobean> entitys = new ArrayList<Zhibobean>();
	private int topSize = 0;
	private ProgressDialog dialog;
	private LinearLayout ll_dati_top;
	private DisplayImageOptions options;
	/**
	 * The image loader's shared singleton, the same instance the other fragments get.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the container argument plays no part and the root layout
		// parameters in the XML are not applied.
		rootView = View.inflate(getActivity(), R.layout.weikaifang, null);
		return rootView;
	}
	
}
