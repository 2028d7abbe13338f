/*
 * Full-screen pager over the image URLs in Common.imageToSeeList, opening at Common.selectIndex,
 * with optional delete and save actions switched by Common.imageToSeeIshowDetele and
 * Common.imageToSeeIshowSave; onDestroy resets both to false, so each caller must set them again
 * before opening. onCreate reads those flags, reinitializes the shared ImageLoader, clears its
 * caches and builds the display options before initLoop inflates one page view per URL into
 * mImageListViews, which MyImagePageAdapter serves. selectIndex and the "n/total" label follow the
 * current page through MyOnPageChangeListener, and clickDelete removes the same index from the URL
 * list and the view list so the two stay aligned. clickLeft returns result code 100 with a "click"
 * extra and finishes.
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.calbenor.util.ImageTool;
import com.calbenor.util.MyToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 查看图片
 *
 */
public class ImageToSeeActivity extends Activity {

	private TextView imagetosee_tv_face, imagetosee_tv_comm,imagetosee_tv_delete,imagetosee_tv_save
	,imagetosee_tv_page;
	private GestureDetector mGesture;
	private ViewPager mViewPager;
	private List<View> mImageListViews = new ArrayList<View>();
	int selectIndex = 0;

	private MyImagePageAdapter imagePageAdapter;
	
	/**
	 * Sent as the "click" extra by clickLeft; the code here only ever leaves it false.
	 */
	boolean onclick=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_to_see);
		imagetosee_tv_page=(TextView) findViewById(R.id.imagetosee_tv_page);
		imagetosee_tv_save=(TextView) findViewById(R.id.imagetosee_tv_save);
		imagetosee_tv_delete=(TextView) findViewById(R.id.imagetosee_tv_delete);
		mViewPager = (ViewPager) findViewById(R.id.mViewPager);
		
		if(Common.imageToSeeIshowDetele){
			imagetosee_tv_delete.setVisibility(View.VISIBLE);
		}else{
			imagetosee_tv_delete.setVisibility(View.GONE);
		}
		// Without save enabled, the same view is relabelled "返回", and clickSave checks that label
		// to act as a close button instead.
		if(Common.imageToSeeIshowSave){
			imagetosee_tv_save.setVisibility(View.VISIBLE);
			imagetosee_tv_save.setClickable(true);
		}else{
			imagetosee_tv_save.setText("返回");
			imagetosee_tv_save.setClickable(true);
		}
		
		// Both caches are cleared on every opening, so each image is fetched again; options must
		// be built before initLoop, which passes them to every displayImage call.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		imageLoader.clearDiscCache();
		imageLoader.clearMemoryCache();
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_img).cacheInMemory(false)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();
		initLoop();

		mGesture = new GestureDetector(this, new MyGestureListener());


	}

	/**
	 * A single tap anywhere fed to mGesture closes the screen through clickLeft.
	 */
	private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
		public boolean onSingleTapUp(MotionEvent e) {
			clickLeft();
			return super.onSingleTapUp(e);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// An IllegalArgumentException thrown by the default touch handling is logged and the event
		// reported as unhandled.
		boolean ret = false;
		try {
			ret = super.onTouchEvent(ev);
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		}
		return ret;
	}

	/**
	 * Pans and pinch-zooms one ImageView by recomputing matrix from the currentMatrix snapshot on
	 * each move, so moves never accumulate; for a pinch with startDis 100 and endDis 150, the
	 * snapshot is scaled 1.5 times about midPoint.
	 */
	private final class MyTouchListener implements View.OnTouchListener {
		private ImageView imageView;

		public MyTouchListener(ImageView imageView) {
			this.imageView = imageView;
		}

		private static final int MODE_DRAG = 1;
		private static final int MODE_ZOOM = 2;

		private int mode = 0;// 初始状态
		private PointF startPoint = new PointF();
		private Matrix matrix = new Matrix();
		private Matrix currentMatrix = new Matrix();
		private float startDis;
		private PointF midPoint;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			// 手指压下屏幕
			case MotionEvent.ACTION_DOWN:
				mode = MODE_DRAG;
				// 记录ImageView当前的移动位置
				currentMatrix.set(imageView.getImageMatrix());
				startPoint.set(event.getX(), event.getY());
				break;
			// 手指在屏幕上移动，改事件会被不断触发
			case MotionEvent.ACTION_MOVE:
				// 拖拽
				if (mode == MODE_DRAG) {
					float dX = event.getX() - startPoint.x; // 得到x轴的移动距离
					float dY = event.getY() - startPoint.y; // 得到y轴的移动距离
					// 在没有移动之前的位置上进行移动
					matrix.set(currentMatrix);
					matrix.postTranslate(dX, dY);
				}
				// 缩放
				else if (mode == MODE_ZOOM) {
					float endDis = distance(event);// 结束距离
					// Finger distances of 10 pixels or less are ignored, which keeps tiny
					// distances out of the scale ratio.
					if (endDis > 10f) { // 两个手指并拢在一起的时候像素大于10
						float scale = endDis / startDis;// 得到缩放倍数
						matrix.set(currentMatrix);
						matrix.postScale(scale, scale, midPoint.x, midPoint.y);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			// Lifting any finger ends the gesture, so moves after a pointer goes up neither pan
			// nor zoom until the next ACTION_DOWN.
			case MotionEvent.ACTION_POINTER_UP:
				mode = 0;
				break;
			// 屏幕上已有触点时又有手指按下
			case MotionEvent.ACTION_POINTER_DOWN:
				mode = MODE_ZOOM;
				/** 计算两个手指间的距离 */
				startDis = distance(event);
				/** 计算两个手指间的中间点 */
				if (startDis > 10f) { // 两个手指并拢在一起的时候像素大于10
					midPoint = mid(event);
					currentMatrix.set(imageView.getImageMatrix());// 记录当前的缩放倍数
				}
				break;
			}
			imageView.setImageMatrix(matrix);
			// Every event also goes to mGesture, which is how a single tap reaches
			// MyGestureListener.
			return mGesture.onTouchEvent(event);
		}

		/** 计算两个手指间的距离 */
		private float distance(MotionEvent event) {
			// Reads pointers 0 and 1, so it is only called for ACTION_POINTER_DOWN and in
			// MODE_ZOOM, when at least two fingers are down.
			float x = event.getX(1) - event.getX(0);
			float y = event.getY(1) - event.getY(0);
			/** 使用勾股定理返回两点之间的距离 */
			return (float) Math.sqrt(x * x + y * y);
		}

		/** 计算两个手指间的中间点 */
		private PointF mid(MotionEvent event) {
			// For fingers at (100,200) and (300,400) this returns (200,300).
			float midX = (event.getX(1) + event.getX(0)) / 2;
			float midY = (event.getY(1) + event.getY(0)) / 2;
			return new PointF(midX, midY);
		}
	}

	/**
	 * When the label is not "返回", the current URL is loaded into a throwaway ImageView just to get
	 * its Bitmap; the view stays unclickable until a fail, cancel or complete callback re-enables
	 * it, which blocks overlapping saves.
	 */
	public void clickSave(View view) {
		if(imagetosee_tv_save.getText().toString().equals("返回")){
			clickLeft();
		}else{
			imagetosee_tv_save.setClickable(false);
			imageLoader.displayImage(Common.imageToSeeList.get(selectIndex),new ImageView(ImageToSeeActivity.this),new ImageLoadingListener() {
				
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					
				}
				
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					imagetosee_tv_save.setClickable(true);
					MyToast.show(ImageToSeeActivity.this, "保存失败", 0);
				}
				
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					if(ImageTool.saveImageToGallery(ImageToSeeActivity.this, loadedImage)){
						MyToast.show(ImageToSeeActivity.this, "保存成功", 0);
					}else{
						MyToast.show(ImageToSeeActivity.this, "保存失败", 0);
					}
					imagetosee_tv_save.setClickable(true);
				}
				
				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					imagetosee_tv_save.setClickable(true);
					MyToast.show(ImageToSeeActivity.this, "保存失败", 0);
				}
			});
		}
	}

	/**
	 * Result code 100 with the "click" extra, then finish; onBackPressed and an emptied list by
	 * clickDelete come through here too.
	 */
	public void clickLeft() {
		Intent intent=new Intent();
		intent.putExtra("click", onclick);
		setResult(100,intent);

		finish();
	}

	@Override
	public void onBackPressed() {
		clickLeft();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Common.imageToSeeIshowDetele=false;
		Common.imageToSeeIshowSave=false;
	}
	
	/**
	 * Removes the current index from both lists, then returns to the first page: deleting index 2
	 * of 3 leaves 2 images and shows "1/2", while deleting the last image closes the screen.
	 */
	public void clickDelete(View view){//删除
		Common.imageToSeeList.remove(selectIndex);
		mImageListViews.remove(selectIndex);
		selectIndex = 0;
		if(Common.imageToSeeList.size()<=0){
			clickLeft();
		}else{
			imagePageAdapter.notifyDataSetChanged();
			mViewPager.setCurrentItem(0);
			imagetosee_tv_page.setText((selectIndex+1)+"/"+Common.imageToSeeList.size());
		}
	}
	
	DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	public void initLoop() {
		 
		// Views are rebuilt from scratch, one per URL in list order, so view i always shows URL i.
		mImageListViews.clear();
		selectIndex = 0;
		for (int i = 0; i < Common.imageToSeeList.size(); i++) {
			
			  View view = View.inflate(this, R.layout.image_to_see_item, null);
			  ImageView loop_item_iv=(ImageView) view.findViewById(R.id.loop_item_iv);
			  // A tap on the image itself calls finish directly, so no result is set on this path.
			  loop_item_iv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							ImageToSeeActivity.this.finish();
						}
					});
			  ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
			  // HomeLoaderListener shows this page's spinner while its image loads.
			  imageLoader.displayImage(Common.imageToSeeList.get(i), loop_item_iv,options, new HomeLoaderListener(progressBar));
			mImageListViews.add(view);
		}

		imagePageAdapter = new MyImagePageAdapter();
		mViewPager.setAdapter(imagePageAdapter);
		// The listener is registered before setCurrentItem, so a page change it dispatches updates
		// selectIndex and Common.selectIndex before the label is written.
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		mViewPager.setCurrentItem(Common.selectIndex);
		imagetosee_tv_page.setText((selectIndex+1)+"/"+Common.imageToSeeList.size());
	}

	private class MyImagePageAdapter extends PagerAdapter {
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public int getCount() {
			return mImageListViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// Pages are pre-built in mImageListViews; the adapter only attaches them here and
			// detaches them in destroyItem.
			View imageLayout = mImageListViews.get(position);
			view.addView(imageLayout);
			return imageLayout;
		}

		/**
		 * POSITION_NONE makes notifyDataSetChanged rebuild every page, which clickDelete relies on
		 * to drop the removed view.
		 */
		public int getItemPosition(Object object) {
			return androidx.viewpager.widget.PagerAdapter.POSITION_NONE;
		}
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int arg0) {
			// Also written back to Common.selectIndex, so the shared index tracks the page last
			// selected.
			if (selectIndex != arg0) {
				selectIndex = arg0;
				Common.selectIndex = selectIndex;
				imagetosee_tv_page.setText((selectIndex+1)+"/"+Common.imageToSeeList.size());
			}

		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	/**
	 * Fades an image in only the first time its URI completes loading, remembering URIs in a
	 * static synchronized list shared by every instance.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	/**
	 * Ties one page's ProgressBar to its image load; only onLoadingComplete hides it again.
	 */
	private class HomeLoaderListener implements ImageLoadingListener {
		private ProgressBar progressBar;

		public HomeLoaderListener(ProgressBar progressBar) {
			this.progressBar = progressBar;
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}
	}
}
