/*
 * A fragment whose view is one fixed layout, inflated and returned from onCreateView. It declares
 * fields for a paged pull-to-refresh list of Zhibobean entries, an image loader, display options
 * and a progress dialog. The shown code sets none of them beyond their initial values.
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

public class BingchongkaojuanFragment extends Fragment {
	private PullToRefreshListView pull_list_view;
	
	private int pageIndex = 1;
	
	private DisplayImageOptions options;
	
	private ArrayList<Zhibobean> entitys = new ArrayList<Zhibobean>();
	
	private int topSize = 0;
	/**
	 * ImageLoader.getInstance() returns the library's single shared loader, so its configuration
	 * is the one set for the whole app.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance(); 
	
	
	private ProgressDialog dialog;
	
	private LinearLayout ll_dati_top;
	
	private View rootView;
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
	        // Inflated with a null parent, so the root's layout parameters in the XML are not
	        // resolved against container.
	        rootView = View.inflate(getActivity(), R.layout.weikaifang, null);
	        return rootView;
	    }
}
