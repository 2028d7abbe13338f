/*
 * Collects up to three search criteria and opens a results list. The "bianhao" extra from the
 * caller controls two things in initTitleBar: which labels and hints appear (pesticide or
 * fertilizer), and which list activity receives the criteria. ButterKnife binds the views in
 * onCreate before initTitleBar touches them, and the EventBus registration made there is undone in
 * onDestroy.
 */
package com.braberel.njk.view.Chaxun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.njk.R;
import com.braberel.njk.view.activity.BaseActivity;

import org.simple.eventbus.EventBus;

/**
 * 查询输入证号
 */

public class Chaxunchazhenghao extends BaseActivity {

    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tvPublicTitlebarRight;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout llPublicTitlebarRight;
    @BindView(R.id.status_bar)
    View statusBar;
    /**
     * The three inputs are sent on as extras: et_dengji_fl as "zhenghao", et_name_fl as "name" and
     * et_tongymc_fl as "twoname".
     */
    @BindView(R.id.et_dengji_fl)
    EditText et_dengji_fl;
    @BindView(R.id.et_name_fl)
    EditText et_name_fl;
    @BindView(R.id.et_tongymc_fl)
    EditText et_tongymc_fl;
    @BindView(R.id.tv_chaxun)
    TextView tv_chaxun;
    @BindView(R.id.youxiaotongyong)
    TextView youxiaotongyong;
    private String name;
    /**
     * "1" selects pesticide mode and any other value selects fertilizer mode. initTitleBar and the
     * search click both call equals on it, so the launching intent must supply this extra.
     */
    private String bianhao;
    /**
     * Hold the trimmed input text, taken afresh on every search click.
     */
    private String content1;
    private String content2;
    private String content3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chazhenghao);
        // Binding must come before any use of the annotated view fields, including initStatusBar
        // just below.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initStatusBar(statusBar);
        name = getIntent().getStringExtra("name");
        bianhao = getIntent().getStringExtra("bianhao");
        // Runs after bianhao is read, because it branches on that value.
        initTitleBar();
    }

    private void initTitleBar() {
        // Only the exact string "1" takes this branch. For example, "2" or "" falls through to the
        // fertilizer texts.
        if (bianhao.equals("1")) {
            youxiaotongyong.setText("有效成分:");
            tvPublicTitlebarCenter.setText("农药查询");
            tv_chaxun.setText("农药查询");
            et_tongymc_fl.setHint("输入有效成分");
            et_dengji_fl.setHint("输入登记证号");

        } else {
            youxiaotongyong.setText("通用名称:");
            tvPublicTitlebarCenter.setText("肥料查询");
            tv_chaxun.setText("肥料查询");

            et_tongymc_fl.setHint("输入通用名称");
            et_dengji_fl.setHint("输入登记证号/备案号");
        }
        tvPublicTitlebarRight.setVisibility(View.GONE);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        tv_chaxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty, so "  " becomes "".
                content1 = et_dengji_fl.getText().toString().trim();
                content2 = et_name_fl.getText().toString().trim();
                content3 = et_tongymc_fl.getText().toString().trim();
                // The search is refused only when all three fields are empty. One filled field is
                // enough, and the empty ones are still passed on as "" extras.
                if (content1.equals("") && content2.equals("") && content3.equals("")){
                    Toast.makeText(Chaxunchazhenghao.this,
                            "最少一个查询条件不能为空,请正确填写", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (bianhao.equals("1")) {
                    startActivity(new Intent(Chaxunchazhenghao.this,
                            Chaxunyaolist.class).putExtra("zhenghao", content1)
                            .putExtra("name", content2).putExtra("twoname", content3));
                    // The form is cleared after the intent has already taken the strings, so
                    // returning to this screen shows blank fields.
                    et_dengji_fl.setText("");
                    et_name_fl.setText("");
                    et_tongymc_fl.setText("");

                } else {
                    startActivity(new Intent(Chaxunchazhenghao.this,
                            Chaxunfeilist.class).putExtra("zhenghao", content1)
                            .putExtra("name", content2).putExtra("twoname", content3));
                    et_dengji_fl.setText("");
                    et_name_fl.setText("");
                    et_tongymc_fl.setText("");
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
