/*
 * Binds the nineteen header views of Meqitarenxinxi.HeadViewHolder to views found under a source
 * view, and clears them again in unbind. The constructor looks up each id under source and casts
 * the result to the field's declared widget type. Utils.findRequiredViewAsType raises an exception
 * when an id is absent or holds another type, so the layout must contain every id used here.
 * unbind takes the holder out of this binding first and then nulls each field, so calling it a
 * second time fails at once.
 */
package com.braberel.njk.view.mexiangguan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;

public class Meqitarenxinxi$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private Meqitarenxinxi.HeadViewHolder target;

  @UiThread
  public Meqitarenxinxi$HeadViewHolder_ViewBinding(Meqitarenxinxi.HeadViewHolder target, View source) {
    // Kept so that unbind can later reach the same holder and clear the fields set below.
    this.target = target;

    // The quoted text only names the field in the exception raised when the id is missing from
    // source or the view has a different type.
    target.ll_fanhui = Utils.findRequiredViewAsType(source, R.id.ll_fanhui, "field 'll_fanhui'", LinearLayout.class);
    target.iv_touxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'iv_touxiang'", ImageView.class);
    target.tv_nicheng = Utils.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'tv_nicheng'", TextView.class);
    target.tv_tiwennum = Utils.findRequiredViewAsType(source, R.id.tv_tiwennum, "field 'tv_tiwennum'", TextView.class);
    target.tv_guanzhunum = Utils.findRequiredViewAsType(source, R.id.tv_guanzhunum, "field 'tv_guanzhunum'", TextView.class);
    target.tv_guanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
    target.ll_tiwen = Utils.findRequiredViewAsType(source, R.id.ll_tiwen, "field 'll_tiwen'", LinearLayout.class);
    target.ll_guanzhu = Utils.findRequiredViewAsType(source, R.id.ll_guanzhu, "field 'll_guanzhu'", LinearLayout.class);

    target.tv_adoption_line = Utils.findRequiredViewAsType(source, R.id.tv_adoption_line, "field 'tv_adoption_line'", TextView.class);
    target.ll_adoption = Utils.findRequiredViewAsType(source, R.id.ll_adoption, "field 'll_adoption'", LinearLayout.class);
    target.tv_adoption = Utils.findRequiredViewAsType(source, R.id.tv_adoption, "field 'tv_adoption'", TextView.class);
    target.tv_type_line = Utils.findRequiredViewAsType(source, R.id.tv_type_line, "field 'tv_type_line'", TextView.class);
    target.tv_expert_type = Utils.findRequiredViewAsType(source, R.id.tv_expert_type, "field 'tv_expert_type'", TextView.class);

    target.iv_expert = Utils.findRequiredViewAsType(source, R.id.iv_expert, "field 'iv_expert'", ImageView.class);
    target.ll_expert = Utils.findRequiredViewAsType(source, R.id.ll_expert, "field 'll_expert'", LinearLayout.class);
    target.tv_expert_age = Utils.findRequiredViewAsType(source, R.id.tv_expert_age, "field 'tv_expert_age'", TextView.class);
    target.tv_expert_address = Utils.findRequiredViewAsType(source, R.id.tv_expert_address, "field 'tv_expert_address'", TextView.class);
    target.tv_expert_crop = Utils.findRequiredViewAsType(source, R.id.tv_expert_crop, "field 'tv_expert_crop'", TextView.class);
    target.tv_expert_introduction = Utils.findRequiredViewAsType(source, R.id.tv_expert_introduction, "field 'tv_expert_introduction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Meqitarenxinxi.HeadViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, and the local copy is used for the nulling
    // below.
    this.target = null;

    // Nulling each field lets the header views be collected even while the holder object itself is
    // still referenced.
    target.ll_fanhui = null;
    target.iv_touxiang = null;
    target.tv_nicheng = null;
    target.tv_tiwennum = null;
    target.tv_guanzhunum = null;
    target.tv_guanzhu = null;
    target.ll_tiwen = null;
    target.ll_guanzhu = null;
    target.tv_adoption_line = null;
    target.ll_adoption = null;
    target.tv_adoption = null;
    target.tv_type_line = null;
    target.tv_expert_type = null;

    target.iv_expert = null;
    target.ll_expert = null;
    target.tv_expert_age = null;
    target.tv_expert_address = null;
    target.tv_expert_crop = null;
    target.tv_expert_introduction = null;
  }
}
