/*
 * Lists the crop categories passed in through the "pestClassBeans" intent extra so the user can
 * choose which crop to look up. Item taps are handled by PestClassItemClickListener and the header
 * text tap by PestClassClickListener; both receive this activity and can read pestClasses and
 * classAdapter.
 */
package com.braberel.njk.activity.community.pest;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.R;
import com.braberel.njk.adapter.PestClassAdapter;
import com.braberel.njk.base.BaseActivity;
import com.braberel.njk.bean.PestClassBean;

import app.main.core.ui.community.pest.PestClassClickListener;
import app.main.core.ui.community.pest.PestClassItemClickListener;

import java.util.List;

/**
 * 病虫害作物查询
 */
public class PestClassActivity extends BaseActivity {

    // 获取控件引用
    public List<PestClassBean> pestClasses;
    public PestClassAdapter classAdapter;
    public RecyclerView recyclerView;
    public TextView classTextView;

    /**
     * Whatever list the caller put in the intent is used directly. The cast is unchecked, so a
     * wrong element type fails only when the list is read. A missing extra leaves pestClasses null
     * and passes null to the adapter.
     */
    @Override
    public void initView() {
        // 隐藏顶部线
        topLine.setVisibility(View.GONE);
        // 设置文字
        titleView.setText("选择查询作物");
        // 设置状态栏颜色
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        // 标题栏设置
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));

        View view = View.inflate(context, R.layout.activity_class_pest, null);
        contentView.addView(view);

        // 获取传递的作物分类
        pestClasses = (List<PestClassBean>) getIntent().getSerializableExtra("pestClassBeans");

        // Looked up on the activity after view has been added to contentView, so these ids
        // resolve.
        recyclerView = findViewById(R.id.rv_class_pest);
        classTextView = findViewById(R.id.tv_class_pest);
        classTextView.setOnClickListener(new PestClassClickListener(this));
        // 设置recyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);

        classAdapter = new PestClassAdapter(context, pestClasses, new PestClassItemClickListener(this));
        recyclerView.setAdapter(classAdapter);
    }
}
