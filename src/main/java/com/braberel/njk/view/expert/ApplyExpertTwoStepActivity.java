/*
 * Second step of the expert application: the user picks an avatar by camera or gallery, and
 * tapping next passes it to the third step. The avatar's current source is kept as the ImageView's
 * tag. That is either a local file path or, when editing, the saved address from the bean extra.
 * The tag serves both as the "has an avatar" check and as the value copied into the form map as
 * userImg. The upload area opens a popup whose buttons request permissions and then launch the
 * picker with request 188, and onActivityResult shows the chosen image. The third step is started
 * with request 1024, and a RESULT_OK from it finishes this screen too.
 */
package com.braberel.njk.view.expert;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import shared.app.core.util.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.braberel.njk.R;
import com.braberel.njk.bean.ExpertBean;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyExpertTwoStepActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.iv_upload_avatar)
    ImageView ivUploadAvatar;
    @BindView(R.id.ll_upload_default)
    LinearLayout llUploadDefault;

    /**
     * Form values from the first step, replaced by the intent's map extra; this screen only adds
     * userImg before passing the map on.
     */
    private Map<String, String> map = new HashMap<>();
    private ExpertBean expertBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_expert_two_step);
        ButterKnife.bind(this);
        initView();

        map = (Map<String, String>) getIntent().getSerializableExtra("map");
        // Without extras the placeholder stays visible and the user must pick an avatar.
        if (null == getIntent() || null == getIntent().getExtras()) {
            return;
        }

        expertBean = (ExpertBean) getIntent().getSerializableExtra("bean");
        if (null == expertBean) {
            return;
        }

        // When a bean is present, the saved avatar is shown with its address as the tag, so next
        // works without picking again.
        llUploadDefault.setVisibility(View.GONE);
        ivUploadAvatar.setVisibility(View.VISIBLE);
        ivUploadAvatar.setTag(expertBean.userImg);
        Glide.with(this).load(expertBean.userImg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUploadAvatar);
    }

    private void initView() {
        initStatusBar(statusBar);
        tvPublicTitlebarCenter.setText("申请专家");
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
    }

    private PopupWindow mPopWindowszp;
    /**
     * Full-screen focusable popup with cancel, camera and gallery buttons; each button dismisses
     * it.
     */
    private void showPopupWindowzp() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.poptp, null);
        mPopWindowszp = new PopupWindow(
                contentView,
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT, true);
        ((TextView) contentView.findViewById(R.id.tv_quxiao)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindowszp.dismiss();
            }
        });
        ((TextView) contentView.findViewById(R.id.tv_pz)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 opens the camera; any other value opens the gallery.
                getCameraPermissions(0);
                mPopWindowszp.dismiss();
            }
        });
        ((TextView) contentView.findViewById(R.id.tv_xc)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCameraPermissions(1);
                mPopWindowszp.dismiss();
            }
        });
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_apply_expert_two_step, null);
        mPopWindowszp.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    //获取使用系统相机权限
    private void getCameraPermissions(final int type) {
        // All three permissions are requested and requestEach reports each one separately, but
        // only the CAMERA grant starts the picker, so one request opens it at most once.
        final String[] PERMISSIONS = new String[]{//所需权限
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.requestEach(PERMISSIONS).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {//用户已经同意该权限
                    if (TextUtils.equals(permission.name, Manifest.permission.CAMERA)) {
                        if (type == 0) {
                            // Request code 188 is the one onActivityResult matches to read the
                            // picked image.
                            PictureSelector.create(ApplyExpertTwoStepActivity.this)
                                    .openCamera(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                                    .compress(true)
                                    .maxSelectNum(1)
                                    .isCamera(true)
                                    .previewEggs(true)
                                    .forResult(188);
                        } else {
                            PictureSelector.create(ApplyExpertTwoStepActivity.this)
                                    .openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                                    .compress(true)
                                    .maxSelectNum(1)
                                    .isCamera(true)
                                    .previewEggs(true)
                                    .selectionMedia(null)
                                    .forResult(188);
                        }
                    }
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                    MyToast.show(ApplyExpertTwoStepActivity.this, "请到设置页面打开相机权限", Toast.LENGTH_SHORT);
                } else {
                    // 用户拒绝了该权限，并且选中『不再询问』
                    MyToast.show(ApplyExpertTwoStepActivity.this, "请到设置页面打开相机权限", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Any result other than RESULT_OK, such as a cancelled picker, is ignored.
        if (resultCode==RESULT_OK) {
            switch (requestCode){
                case 188:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    llUploadDefault.setVisibility(View.GONE);
                    ivUploadAvatar.setVisibility(View.VISIBLE);

                    // Prefers the compressed file and falls back to the original path when no
                    // compressed path is set; only the first item is read, matching
                    // maxSelectNum(1).
                    String path = images.get(0).getCompressPath();
                    if (TextUtils.isEmpty(path)) {
                        path = images.get(0).getPath();
                    }
                    // The tag now holds a local path, which later makes the third step upload the
                    // images before submitting.
                    ivUploadAvatar.setTag(path);


                    Glide.with(this)
                            .load(path)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(ivUploadAvatar);


                    break;
                case 1024:
                    // The third step returns RESULT_OK only after a successful submit, so this
                    // screen closes too and passes RESULT_OK back to its own caller.
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @OnClick({R.id.ll_public_titlebar_left, R.id.ll_upload_icon, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_public_titlebar_left:
                finish();
                break;
            case R.id.ll_upload_icon:
                showPopupWindowzp();
                break;
            case R.id.tv_next:
                // The tag is the only record of a chosen avatar, so a null tag means there was
                // neither a pick nor a prefilled bean.
                if (ivUploadAvatar.getTag() == null) {
                    MyToast.show(this, "请上传头像", Toast.LENGTH_SHORT);
                    return;
                }

                Intent intent = new Intent(ApplyExpertTwoStepActivity.this, ApplyExpertThreeStepActivity.class);

                map.put("userImg", (String) ivUploadAvatar.getTag());
                // The map must be Serializable to go into the intent, so the cast relies on the
                // map it holds being a HashMap.
                intent.putExtra("map", (Serializable) map);
                // expertBean is null for a new application, and the third step then leaves the
                // summary empty.
                intent.putExtra("bean", expertBean);
                startActivityForResult(intent, 1024);

                break;
            default:
                break;
        }
    }

}
