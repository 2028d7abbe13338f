/*
 * Runs a screen where a signed-in user changes their login password: one field takes the old
 * password, two take the new one and its repeat, a single toggle shows or masks all three, and a
 * submit button checks the input before posting it. onCreate binds the views, then initTitleBar
 * wires the back button, the visibility toggle and the submit listener. The xs field holds the
 * show/hide state that the toggle reads and flips. Chongzhi sends the request, shows a loading
 * view until either callback arrives, and closes the screen only when the server reports status
 * "200".
 */
package com.braberel.njk.view.mexiangguan;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.BaseData;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Meszxiugaimima extends BaseActivity {
    private String token;
    /**
     * Visibility state shared by the toggle: 0 means masked, 1 means visible; it starts at 0, so
     * the screen opens with the fields masked.
     */
    private int xs = 0;

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;

    @BindView(R.id.et_activity_modify_pwd_phone)
    EditText etActivityModifyPwdPhone;
    @BindView(R.id.tv_activity_modify_pwd_getcode)
    TextView tvActivityModifyPwdGetcode;
    @BindView(R.id.et_activity_modify_pwd_code)
    EditText etActivityModifyPwdCode;
    @BindView(R.id.et_activity_modify_pwd_password)
    EditText etActivityModifyPwdPassword;
    @BindView(R.id.et_activity_modify_pwd_pwdagain)
    EditText etActivityModifyPwdPwdagain;
    @BindView(R.id.iv_activity_modify_pwd_button)
    TextView tvActivityModifyPwdButton;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    private String yzm;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;


    @BindView(R.id.ll_xiansi)
    LinearLayout ll_xiansi;
    @BindView(R.id.iv_xiansi)
    ImageView iv_xiansi;
    @BindView(R.id.tv_xian)
    TextView tv_xian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meshezhixiugaimima);
        // Binding must happen before any annotated field is used, because initStatusBar and
        // initTitleBar both touch bound views.
        ButterKnife.bind(this);
        initStatusBar(statusBar);
        tv_xian.setVisibility(View.GONE);
        initTitleBar();
    }

    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("修改登录密码");
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE); //左标题可以使用了
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {//左标题
            @Override
            public void onClick(View v) { //左标题事件，返回
                finish();
            }
        });


        // initTitleBar is only called from onCreate, before the toggle can change xs, so this
        // branch picks the masked icon and keeps the icon matching xs.
        if (xs == 0) {
            iv_xiansi.setImageResource(R.mipmap.login_btn_bxs);
        } else {
            iv_xiansi.setImageResource(R.mipmap.login_btn_xs);
        }

        ll_xiansi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips xs and gives all three fields the same input type so they stay in
                // step; for example, the first tap sets xs to 1 and switches every field to a
                // visible password.
                if (xs == 0) {

                    iv_xiansi.setImageResource(R.mipmap.login_btn_xs);
                    xs = 1;
                    // 显示密码
                    etActivityModifyPwdCode.
                            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etActivityModifyPwdPassword.
                            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etActivityModifyPwdPwdagain.
                            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Moving the selection to the text length puts the cursor after the existing
                    // text once the input type has changed, so further typing appends.
                    Editable etable = etActivityModifyPwdCode.getText();
                    Selection.setSelection(etable, etActivityModifyPwdCode.length());

                    Editable etable2 = etActivityModifyPwdPassword.getText();
                    Selection.setSelection(etable2, etActivityModifyPwdPassword.length());

                    Editable etable3 = etActivityModifyPwdPwdagain.getText();
                    Selection.setSelection(etable3, etActivityModifyPwdPwdagain.length());

                } else {

                    iv_xiansi.setImageResource(R.mipmap.login_btn_bxs);
                    xs = 0;
                    // 隐藏密码
                    etActivityModifyPwdCode.
                            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etActivityModifyPwdPassword.
                            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etActivityModifyPwdPwdagain.
                            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Same cursor placement as in the visible branch, repeated after masking.
                    Editable etable = etActivityModifyPwdCode.getText();
                    Selection.setSelection(etable, etActivityModifyPwdCode.length());

                    Editable etable2 = etActivityModifyPwdPassword.getText();
                    Selection.setSelection(etable2, etActivityModifyPwdPassword.length());

                    Editable etable3 = etActivityModifyPwdPwdagain.getText();
                    Selection.setSelection(etable3, etActivityModifyPwdPwdagain.length());

                }

            }
        });


        tvActivityModifyPwdButton.setOnClickListener(new View.OnClickListener() { //修改密码
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure with a toast: the old password
                // is non-empty, the new one is non-empty, and the repeat equals it exactly.
                // Because the new password is already known to be non-empty, the match also
                // ensures the repeat is non-empty. The comparison is exact, so "abc" and "abc " do
                // not match.
                if (etActivityModifyPwdCode.getText().toString().isEmpty()) {
                    MyToast.show(Meszxiugaimima.this, "请输入旧密码", Toast.LENGTH_SHORT);
                    return;
                }
                String pwdnew = etActivityModifyPwdPassword.getText().toString();
                if (pwdnew.isEmpty()) {
                    MyToast.show(Meszxiugaimima.this, "请再次输入密码", Toast.LENGTH_SHORT);
                    return;
                }
                String pwdnew2 = etActivityModifyPwdPwdagain.getText().toString();
                if (!pwdnew2.equals(pwdnew)) {
                    MyToast.show(Meszxiugaimima.this, "两次密码输入不一致", Toast.LENGTH_SHORT);
                    return;
                }
                // Reached only after all three checks pass.
                Chongzhi();

            }
        });
    }

    //修改密码
    private void Chongzhi() {
        // The loading view is shown before the request, and both callbacks hide it.
        multipleStatusView.showLoading();

        // The user id comes from SharedPreferences. The old password is trimmed, but the new
        // password is sent from the repeat field untrimmed, so leading or trailing spaces in it
        // are kept. After validation the repeat field equals the new-password field.
        OkHttpUtils.post()
                .url(ApiManager.UpdatePassword)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .addParams("oldPassword", etActivityModifyPwdCode.getText().toString().trim())
                .addParams("newPassword", etActivityModifyPwdPwdagain.getText().toString())

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        multipleStatusView.hideLoading();
                        // A network or transport failure shows the exception's message and leaves
                        // the screen open so the user can retry.
                        MyToast.show(Meszxiugaimima.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        multipleStatusView.hideLoading();
                        BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                        // A null parse result is reported as a data-parsing error, and the screen
                        // stays open.
                        if (baseData == null) {
                            MyToast.show(Meszxiugaimima.this, "数据解析错误", Toast.LENGTH_SHORT);
                            return;
                        }
                        try {
                            // Only the exact status string "200" counts as success. Any other
                            // status reparses the raw response as JSON and shows its "information"
                            // field. If that key is missing, getString throws JSONException, which
                            // is only printed, so no toast appears and the screen stays open.
                            if (baseData.getStatus().equals("200")) {
                                MyToast.show(Meszxiugaimima.this, "修改成功，请登录", Toast.LENGTH_SHORT);
                                // Closing after success returns the user to the previous screen.
                                finish();
                            } else {
                                JSONObject jsonObject = new JSONObject(response);
                                String classList = jsonObject.getString("information");
                                MyToast.show(Meszxiugaimima.this, classList, Toast.LENGTH_SHORT);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}
