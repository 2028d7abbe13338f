package com.braberel.njk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralvotro.multiphotopicker.model.ImageItem;
import com.braberel.njk.view.activity.ImageBucketChooseActivity;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.njk.view.NoScrollGridView;
import com.calbenor.util.BitmapToBase64Util;
import com.calbenor.util.GetPhoto;
import com.calbenor.util.HttpTool;
import com.calbenor.util.ImageTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class TiwenActivity extends Activity
{
    private ImageView dock_left_iv;
    private TextView dock_center_tv;
    private TextView dock_right_tv;
    private EditText title_et;

    private EditText content_et;

    private NoScrollGridView mGridview;
    private MyAdapter myAdapter;
    private AlertView alertView;
    private List<String> imageToSeeList = new ArrayList<String>();
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions options;

    ProgressDialog dialog;

    /**
     * Read from the launching intent's extras in onCreate; null when an extra is absent.
     */
    private String FID, STUTS;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The map SDK is initialized before setContentView inflates the layout, because the layout
        // holds the MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.publish_message);

        // Both calls need the inflated layout, and mMapView and mLocationClient must exist before
        // onStart uses them.
        initView();
        initLocation();

        FID = getIntent().getStringExtra("FID");
        STUTS = getIntent().getStringExtra("STUTS");

        dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
        dock_left_iv.setVisibility(View.VISIBLE);
        dock_left_iv.setImageResource(R.drawable.back);

        dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
        dock_center_tv.setText("发布提问");
        dock_right_tv = (TextView) findViewById(R.id.dock_right_tv);
        dock_right_tv.setVisibility(View.VISIBLE);
        dock_right_tv.setText("发布");
        dock_right_tv.setOnClickListener(new View.OnClickListener()
        {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v)
            {
                // Publishing is refused only when the text and the image list are both empty, so
                // images alone can be posted.
                if ((content_et.getText().toString().isEmpty()) && (imageToSeeList.size() == 0)) {
                    Toast.makeText(getApplicationContext(), "请输入要发布的内容", 3000).show();
                }
                else {
                    LogUtil.i(content_et.getText().toString());
                    String wen = content_et.getText().toString();
                    if (wen.length() > 400) {
                        Toast.makeText(getApplicationContext(), "所发提问不能大于200字", 3000).show();
                    }
                    else {
                        String lat = String.valueOf(mlatitude);
                        String log = String.valueOf(mlongitude);
                        // Both fields stay 0.0 until onReceiveLocation has run, so (0, 0) means no
                        // fix and empty strings are sent for LNG and LAT; otherwise the order is
                        // (text, longitude, latitude).
                        if (mlatitude == 0.0 && mlongitude == 0.0) {
                            new publishMessageTask().execute(wen, "", "");
                        }
                        else {

                            new publishMessageTask().execute(wen, log, lat);
                        }

                    }

                }
            }
        });

        // 菊花
        dialog = new ProgressDialog(this);
        // onPreExecute shows this dialog and onPostExecute dismisses it, so it covers the whole
        // upload; touches outside it do not close it.
        dialog.setMessage("正在提交...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        mGridview = (NoScrollGridView) findViewById(R.id.mGridview);
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_img).showImageForEmptyUri(R.drawable.default_img)
                .showImageOnFail(R.drawable.default_img).cacheInMemory(true).cacheOnDisc(true).build();
        // The first message 0 creates the adapter. With an empty list getCount is 1, so the grid
        // starts with only the add cell.
        handler.sendEmptyMessage(0);

        title_et = (EditText) findViewById(R.id.et_publish_message_title);
        // The title field is hidden, and only the content text is published.
        title_et.setVisibility(View.GONE);
        content_et = (EditText) findViewById(R.id.et_publish_message_content);

    }

    private LocationClient mLocationClient;

    /**
     * The listener is registered before start() is ever called, so the first fix is not missed.
     */
    private void initLocation() {
        mLocationClient = new LocationClient(this);
        myListener = new LocationListener();
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        //返回的定位结果是百度经纬度，默认值gcj02
        option.setCoorType("bd09ll");
        //返回的定位结果包含地址信息
        option.setIsNeedAddress(true);
        //打开GPS
        option.setOpenGps(true);
        // A scan span of 0 asks for a single fix each time the client starts, so each onStart
        // produces one new location.
        option.setScanSpan(0);

        mLocationClient.setLocOption(option);

    }

    private BaiduMap mBaiduMap;
    /**
     * 地图定位相关变量
     */
    private double latitude;
    private double longitude;
    private double lat;
    private double log;
    /**
     * 布局相关变量
     */
    private Button jtMap, ptMap, wxMap;
    private Button dingwei; //定位
    /**
     * 地址相关变量
     */
    private LocationManager locationManager;
    private String locationProvider;
    private Location location;
    private MapView mMapView = null;
    private BaiduMap mBDmap;
    // 定位图层显示方式
    private MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

    private float mCurrentAccracy = 0;
    private LocationListener myListener;

    /**
     * Takes the BaiduMap from the inflated MapView and sets zoom level 15 once, before any
     * location is shown.
     */
    private void initView() {

        mMapView = (MapView) findViewById(R.id.mapview);
        mBDmap = mMapView.getMap();

        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
        mBDmap.setMapStatus(msu);

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }

    @Override
    protected void onPause()
    {

        super.onPause();
        // 在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onStart() {
        // The client is started only if it is not already running. onStop stops it, so each return
        // to the foreground requests a new fix.
        super.onStart();
        // 开启图层定位
        mBDmap.setMyLocationEnabled(true);
        if (!mLocationClient.isStarted())
            mLocationClient.start();

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //关闭图层定位
        mBDmap.setMyLocationEnabled(false);
        mLocationClient.stop();
    }

    private boolean isFirstLoc = true;
    private boolean isFirstin = true;
    /**
     * Written by the location listener and read by the publish button. Both stay 0.0 until the
     * first fix arrives.
     */
    private double mlatitude;
    private double mlongitude;

    /**
     * 定位SDK监听函数
     */
    private class LocationListener implements BDLocationListener {
        public void onConnectHotSpotMessage(String arg0, int arg1) {
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Ignores an empty callback or one that arrives after the map view has gone.
            if (location == null || mMapView == null)
                return;

            // The reported radius sets the size of the accuracy circle on the map, and the
            // coordinates move the location marker.
            mCurrentAccracy = location.getRadius();
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mBDmap.setMyLocationData(locData);
            mlatitude = location.getLatitude();
            mlongitude = location.getLongitude();
            LogUtil.e("1111111111111", mlatitude + "");
            LogUtil.e("222222222222", mlongitude + "");
        }
    }

    // 判断点击位置是否在当前输入框之外，在外面则需要隐藏软键盘
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch lies outside its
        // window bounds. The bounds are strict: for a field at (20, 300) sized 400×100, a tap at
        // (100, 350) returns false and a tap at (100, 400) returns true.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            }
            else {
                return true;
            }
        }
        return false;
    }

    // 继承dispatchTouchEvent
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean dispachResult = false;
        // The keyboard check runs only on ACTION_DOWN, once per gesture. Other actions go to the
        // window first and then to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // 调用方法判断是否需要隐藏键盘
            if (isShouldHideInput(v, ev)) {
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    // v is non-null here, because isShouldHideInput returns true only for a
                    // non-null EditText.
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

            }
            dispachResult = super.dispatchTouchEvent(ev);
        }
        else {
            if (getWindow().superDispatchTouchEvent(ev))
                dispachResult = true;
            else
                dispachResult = onTouchEvent(ev);
        }
        return dispachResult;
    }

    public void clickLeft(View view)
    {
        finish();
    }

    public void clickTab(View view)
    {
        Utils.hindKey(this, view);
        // Tag 0 marks the add cell. Any other tag n counts as image n, so tapping the third image
        // (tag 3) makes selectIndex 2.
        int tag = Integer.valueOf(view.getTag().toString());
        if (tag != 0)
        {
            Common.imageToSeeIshowDetele = true;
            // The viewer reads its input from Common's static list, with deletion enabled. The
            // request-100 branch of onActivityResult copies the list back, because images may have
            // been deleted.
            Common.imageToSeeList.clear();
            for (int i = 0; i < imageToSeeList.size(); i++)
            {
                Common.imageToSeeList.add(imageToSeeList.get(i));
            }
            Common.selectIndex = (tag - 1);
            Intent intent = new Intent(this, ImageToSeeActivity.class);
            startActivityForResult(intent, 100);
        }
        else
        {
            // Keeps the image count at six or fewer before a picker opens.
            if (imageToSeeList.size() < 6)
            {
                ChosePicture();
            }
            else
            {
                MyToast.show(this, "最多只能上传6张图片", 0);
            }
        }
    }

    public void ChosePicture()
    {
        // Action sheet choices: position 0 takes a photo under request 20, position 1 opens the
        // album chooser under request 1000.
        alertView = new AlertView("选择图片", null, "取消", null, new String[]{"拍照", "从相册中选择"}, this, AlertView.Style.ActionSheet, new OnItemClickListener()
        {

            @Override
            public void onItemClick(Object o, int position)
            {
                if (position == 0)
                {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The photo file is named after the first number, counting up from the list
                    // size, whose file is not already in the list. onActivityResult rebuilds the
                    // same path, because the list has not changed in between. A leftover file with
                    // that name is deleted first.
                    File storageDirectory = nextPhotoFile();
                    if (storageDirectory.exists()) storageDirectory.delete();
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(storageDirectory));
                    startActivityForResult(intent, 20);
                    alertView.dismiss();
                }
                else if (position == 1)
                {
                    Intent intent = new Intent(TiwenActivity.this, ImageBucketChooseActivity.class);
                    // Tells the chooser how many more images fit. With four images already chosen
                    // this is 2.
                    intent.putExtra("can_add_image_size", 6 - imageToSeeList.size());
                    startActivityForResult(intent, 1000);
                    alertView.dismiss();
                }
            }
        });
        alertView.setCancelable(true);
        alertView.show();
    }

    private File nextPhotoFile()
    {
        int i = imageToSeeList.size();
        File file = new File(ImageTool.ALBUM_PATH + i + ".jpg");
        while (imageToSeeList.contains("file://" + file.getAbsolutePath()))
        {
            i++;
            file = new File(ImageTool.ALBUM_PATH + i + ".jpg");
        }
        return file;
    }

    @Override
    public void onBackPressed()
    {
        // Back first closes an open action sheet and leaves the activity only when no sheet is
        // showing.
        if (alertView != null && alertView.isShowing())
        {
            alertView.dismiss();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 500)
        {

            @SuppressWarnings("unchecked")
            List<ImageItem> incomingDataList = (List<ImageItem>) data.getSerializableExtra("image_list");
            for (int i = 0; i < incomingDataList.size(); i++)
            {
                String path = "file://" + incomingDataList.get(i).sourcePath;
                imageToSeeList.add(path);
            }
            handler.sendEmptyMessage(0);
        }
        // Turns the returned content URI into a file path through the DATA column. A path already
        // in the list only shows a toast, and the early returns end the method here.
        if ((10) == requestCode)
        {
            if (data != null)
            {
                Uri uri = data.getData();
                // 查询选择图片
                try
                {
                    Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    // 返回 没找到选择图片
                    if (null == cursor)
                    {
                        return;
                    }
                    // 光标移动至开头 获取图片路径
                    cursor.moveToFirst();
                    String pth = (cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                    String path = "file://" + pth;
                    boolean flag = false;
                    for (int i = 0; i < imageToSeeList.size(); i++)
                    {
                        if (path.equals(imageToSeeList.get(i)))
                        {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag)
                    {
                        imageToSeeList.add(path);
                        handler.sendEmptyMessage(0);
                    }
                    else
                    {
                        MyToast.show(TiwenActivity.this, "已经选择了该图片", 0);
                    }
                    return;
                } catch (Exception e)
                {
                }
            }

        }
        else if (requestCode == 100)
        {
            // Runs whatever the result code: the local list is replaced by Common's copy, which
            // reflects any deletions made in the viewer.
            imageToSeeList.clear();
            for (int i = 0; i < Common.imageToSeeList.size(); i++)
            {
                imageToSeeList.add(Common.imageToSeeList.get(i));
            }
            handler.sendEmptyMessage(0);
        }
        else if (requestCode == 20 && resultCode == RESULT_OK)
        {
            try
            {
                /******************************* 拍照 *******************************/
                imageLoader.clearDiscCache();
                File file = nextPhotoFile();
                ImageTool.isXuanZhuan(file.getAbsolutePath());
                // The path is added even if the file is missing, but the grid is refreshed only
                // when the file exists.
                imageToSeeList.add("file://" + file.getAbsolutePath());
                if (file.exists())
                {
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception e)
            {
            }
        }
    }

    /**
     * Lays out one cell per image plus a trailing add cell while fewer than six images are chosen.
     */
    private class MyAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            // With n images the grid has n+1 cells while n < 6 and 6 cells after that. Example: 3
            // images give 4 cells, where positions 0–2 are images and position 3 is the add cell.
            return imageToSeeList.size() < 6 ? imageToSeeList.size() + 1 : 6;
        }

        @Override
        public Object getItem(int position)
        {
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View v, ViewGroup p)
        {
            // The root view's tag records which layout was inflated (0 = add cell, 1 = image
            // cell). A recycled view of the wrong kind is dropped and a new one is inflated.
            if (v == null)
            {
                if (position == imageToSeeList.size())
                {
                    v = View.inflate(TiwenActivity.this, R.layout.publish_message_item_add, null);
                    v.setTag(0);
                }
                else
                {
                    v = View.inflate(TiwenActivity.this, R.layout.publish_message_item, null);
                    v.setTag(1);
                }
            }
            else
            {
                int tag = Integer.valueOf(v.getTag().toString());
                if ((position == imageToSeeList.size()) && tag != 0)
                {
                    v = View.inflate(TiwenActivity.this, R.layout.publish_message_item_add, null);
                    v.setTag(0);
                }
                if ((position != imageToSeeList.size()) && tag != 1)
                {
                    v = View.inflate(TiwenActivity.this, R.layout.publish_message_item, null);
                    v.setTag(1);
                }
            }
            ImageView publish_message_image = (ImageView) v.findViewById(R.id.publish_message_image);
            // Each cell is a square one third of the screen width minus 40dp. On a 1080 px screen
            // where 40dp is 120 px, each side is 320 px.
            float height = (Utils.getScreenWidth(TiwenActivity.this) - Utils.dip2px(TiwenActivity.this, 40.0f)) / 3.0f;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) height, (int) height);
            publish_message_image.setLayoutParams(params);

            // The add cell keeps the image from its own layout. Image cells load their path and
            // carry tag position+1, the numbering that clickTab expects.
            if (position != imageToSeeList.size())
            {
                imageLoader.displayImage(imageToSeeList.get(position), publish_message_image, options);
                publish_message_image.setTag(position + 1);
            }
            return v;
        }
    }

    /**
     * Takes its parameters in the order (message, longitude, latitude) and returns "y" or "n" to
     * onPostExecute.
     */
    private class publishMessageTask extends AsyncTask<String, String, String>
    {
        private String msg;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params)
        {
            HashMap<String, String> map = new HashMap<String, String>();
            // Common.currUser must already be set, because its user id is read without a check.
            map.put("USER_ID", Common.currUser.getUSER_ID());
            map.put("MESSAGE", params[0]);
            map.put("LNG", params[1]);
            map.put("LAT", params[2]);

            // count tells the server how many entries, img1 to imgN, follow. With no images only
            // the text fields and count=0 are sent.
            map.put("count", imageToSeeList.size() + "");
            if (imageToSeeList != null && imageToSeeList.size() != 0)
            {
                for (int i = 0; i < imageToSeeList.size(); i++)
                {
                    // 去掉 "file://" 前缀
                    File file = new File(imageToSeeList.get(i).substring(7));
                    // Each file is loaded through GetPhoto and sent as a Base64 string, so the
                    // whole form is built in memory before the post.
                    map.put("img" + (i + 1), BitmapToBase64Util.getBase64(GetPhoto.getPhoto(Uri.fromFile(file), TiwenActivity.this)));
                }
            }
            LogUtil.i(map.toString());
            try
            {
                // Success means the reply parses as JSON with "code" equal to "1". A network
                // error, a parse error or a missing key is caught and gives "n".
                String result = HttpTool.post4Http("saveTiWen2", map);
                LogUtil.i(result);
                JSONObject json = new JSONObject(result);
                String status = json.getString("code");
                if ("1".equals(status))
                    return "y";
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            return "n";
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            dialog.dismiss();
            if ("y".equals(result))
            {
                // On success the TIWEN broadcast goes to listeners and the screen closes. On
                // failure it stays open with the text and images kept, so the user can retry.
                sendBroadcast(new Intent(Common.TIWEN), null); //广播
                MyToast.show(TiwenActivity.this, "发布成功", 0);
                finish();
            }
            else
            {
                MyToast.show(TiwenActivity.this, "发布失败", 0);
            }
        }
    }

    /**
     * The handler is created when the activity is constructed on the main thread, so its messages
     * run on the UI thread. Message 0 creates the adapter the first time and only refreshes it
     * after that; other codes are ignored.
     */
    private Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    if (myAdapter == null)
                    {
                        myAdapter = new MyAdapter();
                        mGridview.setAdapter(myAdapter);
                    }
                    else
                    {
                        myAdapter.notifyDataSetChanged();
                    }
                    break;

                default:
                    break;
            }
        }

        ;
    };
}
