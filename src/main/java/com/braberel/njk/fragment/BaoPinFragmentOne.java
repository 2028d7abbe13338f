/*
 * Shows one product's details. The layout is inflated in onCreateView, and onActivityCreated finds
 * the views and sets up the image options, the price visibility and a scroll listener. initTop
 * then fills the views from a ShopEntity: the thumbnail, text fields, an HTML description in the
 * WebView and a gallery count. initTop, setWebView and change use views found in
 * onActivityCreated, so they must run after it. Tapping the thumbnail fills static lists in Common
 * with gallery URLs and opens ImageToSeeActivity.
 */
package com.braberel.njk.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.activity.ImageToSeeActivity;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.ShopEntity;
import com.calbenor.ui.MyScrollView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class BaoPinFragmentOne extends Fragment{
	
	private TextView name,content,price,img_count,tv_dh;
	private ImageView img;
	private ProgressDialog dialog;
	private WebView webView1;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private LinearLayout top;
	private LinearLayout top_ll;
	private MyScrollView scrollView;
	private View rootView;
	private ArrayList<RadioButton> radios=new ArrayList<RadioButton>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated with no parent, so the container's layout params are not applied;
		// rootView keeps it for the view lookups in onActivityCreated.
		rootView = View.inflate(getActivity(), R.layout.activity_baopin_detail_fragment_one, null);
		return rootView;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		dialog = new ProgressDialog(getActivity());
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		
		webView1 = (WebView) rootView.findViewById(R.id.webView1);
		
	    webView1.getSettings().setDefaultTextEncodingName("utf-8");
	    webView1.getSettings().setJavaScriptEnabled(true);
	    
	    options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_img).
				showImageForEmptyUri(R.drawable.default_img).
						showImageOnFail(R.drawable.default_img).cacheInMemory(true).cacheOnDisc(true).cacheOnDisc(true)
						.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
						.build();
	    
	    img = (ImageView) rootView.findViewById(R.id.img);
	    name = (TextView) rootView.findViewById(R.id.name);
	    content = (TextView) rootView.findViewById(R.id.content);
		price = (TextView) rootView.findViewById(R.id.price);
		tv_dh= (TextView) rootView.findViewById(R.id.tv_dh);
		
		img_count = (TextView) rootView.findViewById(R.id.img_count);
		
		// 如果普通用户，则不显示价格
		// 如果VIP用户，则显示价格
		String vip = Common.currUser.getVIP();
		// Only the exact string "1" counts as VIP; null or any other value hides the price.
		// Calling equals on the literal avoids a NullPointerException when getVIP returns null.
		if("1".equals(vip)){
			
			price.setVisibility(View.VISIBLE);
		}else{
			
			price.setVisibility(View.GONE);
		}
		// Clearing first keeps the list at three entries if onActivityCreated runs again. Index 0
		// must be radio0, because change treats the first entry as the selected one.
		radios.clear();
		radios.add((RadioButton)rootView.findViewById(R.id.radio0));
		radios.add((RadioButton)rootView.findViewById(R.id.radio1));
		radios.add((RadioButton)rootView.findViewById(R.id.radio2));
		top = (LinearLayout) rootView.findViewById(R.id.top);
		top_ll = (LinearLayout) rootView.findViewById(R.id.ll_top);
		scrollView = (MyScrollView) rootView.findViewById(R.id.scrollView);
		scrollView.setOnScrollListener(new MyScrollView.OnScrollChangedListener() {
			private int lastY = 0;
			
			@Override
			public void onScrollChanged(int x, int y, int oldxX, int oldY) {
				lastY = scrollView.getScrollY();
				// The listener ignores its y argument and reads getScrollY. With a top_ll height
				// of 200, the header shows above 190 and hides at 190 or below, because values 191
				// to 199 still match the first branch.
				if(lastY>top_ll.getHeight()-10){
					// 显示置顶布局
					if(top.getVisibility()==View.GONE){
						top.setVisibility(View.VISIBLE);
					}
				}else if(lastY<top_ll.getHeight()){
					// 移除置顶布局
					if(top.getVisibility()==View.VISIBLE){
						top.setVisibility(View.GONE);
					}
				}
			}
		});
	}
	
	public void scrollTo0(){
	}
	
	
	public void setWebView(String html){
		// The HTML is passed as plain UTF-8 text, so no URL or base64 encoding is needed.
		webView1.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}
	
	public void initTop(ShopEntity entity){
		
		imageLoader.displayImage(entity.getGoods_thumb(), img, options);
		
		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// These static fields are shared state for ImageToSeeActivity. Clearing the list
				// on each tap keeps another product's images out.
				Common.imageToSeeIshowSave = true;
				Common.imageToSeeList.clear();
				JSONArray jsonArray = null;
				try {
					// The gallery is parsed again on every tap; if parsing fails, jsonArray stays
					// null and no viewer opens.
					jsonArray = new JSONArray(entity.getGallery());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(jsonArray!=null&&jsonArray.length()>0){
					for (int i = 0; i < jsonArray.length(); i++) {
						try {
							// An entry without "img_url" is skipped and the rest are still added,
							// so the activity starts only if at least one URL was collected.
							Common.imageToSeeList.add(jsonArray.getJSONObject(i).getString("img_url"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					if(Common.imageToSeeList.size()>0){
						
						startActivity(new Intent(getActivity(), ImageToSeeActivity.class));
					}
				}
			}
		});
		
		name.setText(entity.getGoods_name());
		price.setText("价格："+entity.getShop_price());
		
		content.setText(entity.getSpec1()+entity.getSpec2()+entity.getSpec3());
		
		tv_dh.setText("联系电话:"+entity.getTel());
		
		String html = entity.getGoods_desc();
		setWebView(html);
		JSONArray jsonArray;
		try {
			// For a gallery of three entries, the label reads "3张". If parsing throws, img_count
			// keeps its previous visibility and text.
			jsonArray = new JSONArray(entity.getGallery());
			if(jsonArray.length()==0){
				
				img_count.setVisibility(View.GONE);
			}else{
				img_count.setVisibility(View.VISIBLE);
				img_count.setText(new StringBuilder().append(jsonArray.length()).append("张").toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void change(){
		// Checks the first radio button and colors it white, and colors the others black, which
		// marks index 0 as selected.
		radios.get(0).setChecked(true);
		for (int i=0;i<radios.size();i++){
			if(i==0){
				radios.get(i).setTextColor(getResources().getColor(R.color.common_whiter));
			}else{
				radios.get(i).setTextColor(getResources().getColor(R.color.common_black));
			}
		}
	}
	
	
}
