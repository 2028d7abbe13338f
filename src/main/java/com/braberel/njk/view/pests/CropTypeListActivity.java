/*
 * Shows crops from the server grouped under category headers and lets the user pick one crop to
 * return to the caller. onCreate reads the previously chosen crop id from the intent and starts
 * findPdCrop. findPdCrop flattens the response into mList as a header row (itemType 0) followed by
 * selectable rows (itemType 1), and marks the row whose cropId matches. initAdapter builds a
 * six-column grid on first use and only swaps data after that. Taps move the single selection
 * mark, and the OK button sends the marked crop's id and name back with RESULT_OK.
 */
package com.braberel.njk.view.pests;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.njk.R;
import com.braberel.njk.adapter.GalleryCropTypeAdapter;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.PestsGalleryTypeBean;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CropTypeListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;


    /**
     * Flattened header and item rows shared with the adapter; both the item click handler and the
     * OK button read selection state from here.
     */
    private List<PestsGalleryTypeBean.InformationBean.ChildrenBean> mList = new ArrayList<>();
    private GalleryCropTypeAdapter mAdapter;

    /**
     * Preselected crop id from the launching intent, 0 when the extra is absent.
     */
    private long cropId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_type_list);
        ButterKnife.bind(this);
        tvTopTitle.setText("选择查询作物");
        cropId = getIntent().getLongExtra("cropId", 0);
        findPdCrop();
    }

    private void initAdapter() {
        // The adapter, layout manager and listeners are attached only once; later successful loads
        // just hand the rebuilt mList back to the existing adapter.
        if (mAdapter==null){
            mAdapter = new GalleryCropTypeAdapter(mList);
            //设置布局管理器
            GridLayoutManager manager = new GridLayoutManager(this, 6);
            recyclerView.setLayoutManager(manager);
            //设置adapter
            recyclerView.setAdapter(mAdapter);
            // Headers take all 6 spans and items take 1, so a category with 8 children shows one
            // full-width header row and then item rows of 6 and 2.
            mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                    // header rows span the full width
                    if (mAdapter.getItemViewType(position) == 0) {
                        return 6;
                    }
                    return 1;
                }
            });

            mAdapter.setOnItemClickListener(this);
        }else {
            mAdapter.setNewData(mList);
        }

       
    }

    private void findPdCrop(){
        // The loading view stays up until the request finishes; on network failure onError swaps
        // it for the error view.
        multipleStatusView.showLoading();
        OkHttpUtils.get().tag(this).url(ApiManager.findPdCrop)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                multipleStatusView.showError();
            }

            @Override
            public void onResponse(String response, int id) {
                // Any exception while parsing or walking the response, such as malformed JSON or a
                // null information or children list, lands in the catch and shows the error view.
                multipleStatusView.hideLoading();
                try {
                    PestsGalleryTypeBean bean = GsonUtils.fromJson(response,PestsGalleryTypeBean.class);
                    // Only status 200 rebuilds the list; any other status shows the server message
                    // and leaves the previous rows untouched.
                    if (bean.status==200){
                        // Cleared first so a repeated load does not append duplicate rows.
                        mList.clear();
                        for (PestsGalleryTypeBean.InformationBean info:bean.information) {
                            // Categories with no children are skipped entirely, so no header
                            // appears without items under it.
                            if (info.children.size()>0){
                                //添加字标题
                                PestsGalleryTypeBean.InformationBean.ChildrenBean headBean = new PestsGalleryTypeBean.InformationBean.ChildrenBean();
                                headBean.itemType=0;
                                headBean.cropName=info.cropName;
                                mList.add(headBean);
                                for (PestsGalleryTypeBean.InformationBean.ChildrenBean child:info.children) {
                                    // A fresh bean is built per child so that itemType and
                                    // isSelect are set here rather than taken from the parsed
                                    // data.
                                    PestsGalleryTypeBean.InformationBean.ChildrenBean itemBean=new PestsGalleryTypeBean.InformationBean.ChildrenBean();
                                    itemBean.cropName=child.cropName;
                                    // Marks the crop passed in by the caller so it appears already
                                    // selected.
                                    if (cropId == child.cropId) {
                                        itemBean.isSelect = 1;
                                    }

                                    itemBean.cropId = child.cropId;
                                    itemBean.itemType=1;
                                    mList.add(itemBean);
                                }
                            }
                        }
                        initAdapter();
                        // The empty view means no category had any children.
                        if (mList.size()==0){
                            multipleStatusView.showEmpty();
                        }else {
                            multipleStatusView.showContent();
                        }
                    }else {
                        MyToast.show(CropTypeListActivity.this,bean.message,0);
                    }
                }catch (Exception e){
                    multipleStatusView.showError();
                }
            }
        });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Header taps are ignored. For an item, every item is unmarked and then the tapped one is
        // marked, so after tapping position 1 and then position 3 only position 3 stays selected.
        if (mList.get(position).itemType == 1) {
            for (PestsGalleryTypeBean.InformationBean.ChildrenBean item : mList) {
                if (item.itemType == 1) {
                    item.isSelect = 0;
                }
            }
            mList.get(position).isSelect=1;
            // Resubmits the same list so the adapter redraws the changed isSelect flags.
            mAdapter.setNewData(mList);
        }
    }


    @OnClick({R.id.ll_top_left_back,R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            //确定
            case R.id.btn_ok:
                // Takes the first marked item. If none is marked the id stays 0, and the check
                // below then shows the prompt toast instead of returning.
                long tempCropId=0;
                String tempCropName="";
                for (PestsGalleryTypeBean.InformationBean.ChildrenBean item:mList){
                    if (item.itemType==1&&item.isSelect==1){
                        tempCropId=item.cropId;
                        tempCropName=item.cropName;
                        break;
                    }
                }
                if (tempCropId>0){
                    Intent intent=new Intent();
                    intent.putExtra("cropId",tempCropId);
                    intent.putExtra("cropName",tempCropName);
                    // The caller reads the choice from the cropId and cropName extras.
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    MyToast.show(this,"请选择作物",0);
                }
                break;
            case R.id.ll_top_left_back:
                finish();
                break;

        }
    }
}
