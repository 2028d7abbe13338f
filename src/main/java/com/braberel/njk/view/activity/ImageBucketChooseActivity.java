/*
 * Shows the device's image buckets from ImageFetcher in a list. Tapping a bucket marks it as the
 * only selected one and opens ImageChooseActivity with that bucket's images, its name and the
 * allowed image count, using request code 100. When that screen returns result code 200, this one
 * forwards the returned data with result code 500 and finishes. Any other result leaves the bucket
 * list open.
 */
package com.braberel.njk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braberel.njk.R;
import com.ralvotro.multiphotopicker.adapter.ImageBucketAdapter;
import com.ralvotro.multiphotopicker.util.ImageFetcher;
import com.ralvotro.multiphotopicker.view.ImageChooseActivity;
import com.ralvotro.multiphotopicker.model.ImageBucket;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageBucketChooseActivity extends Activity {
    private ListView mListView;
    private ImageBucketAdapter mAdapter;
    private ImageFetcher mHelper;
    private List<ImageBucket> mDataList = new ArrayList<ImageBucket>();

    private ImageView dock_left_iv;
    private TextView dock_center_tv;

    // 自定义的可选择图片的数量的判断
    private int availableSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_image_bucket_choose);

        mHelper = ImageFetcher.getInstance(getApplicationContext());

        initData();
        initView();

    }

    private void initData() {
        // Loaded before initView so the adapter is created with the filled list.
        mDataList = mHelper.getImagesBucketList(true);
        Intent intent=getIntent();
        // Defaults to 9 when the caller sets no limit.
        availableSize=intent.getIntExtra("can_add_image_size",9);

    }
    /**
     * Closes the list without setting a result.
     */
    public void clickLeft(View v){
        finish();
    }

    private void initView() {
        mListView = (ListView) this.findViewById(R.id.listview);
        mAdapter = new ImageBucketAdapter(ImageBucketChooseActivity.this,
                mDataList);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                selectOne(position);
                Intent intent = new Intent(ImageBucketChooseActivity.this, ImageChooseActivity.class);
                // The list must be Serializable at runtime, or the cast throws here.
                intent.putExtra("image_list", (Serializable) mDataList.get(position).imageList);
                intent.putExtra("buck_name", mDataList.get(position).bucketName);
                intent.putExtra("can_add_image_size",availableSize);
                startActivityForResult(intent,100);
            }

        });
    }

    private void selectOne(int position) {
        int length = mDataList.size();

        // Sets selected to true for the given position only. A position outside the list leaves
        // every bucket unselected.
        for (int i = 0; i != length; ++i) {
            if (i == position) {
                mDataList.get(i).selected = true;
            } else {
                mDataList.get(i).selected = false;
            }
        }

        // Redraws the rows so that the new selection is shown.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only a 200 result from request 100 is passed on, re-coded as 500, so the caller of this
        // screen receives the chosen images directly.
        if(requestCode==100&&resultCode==200){
            setResult(500,data);
            finish();
        }
    }
}
