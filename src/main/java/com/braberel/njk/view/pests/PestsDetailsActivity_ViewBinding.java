/*
 * Connects the annotated fields and the click method of PestsDetailsActivity to views in a layout.
 * The constructor looks up each id, casts the view to the field's type and assigns it, then
 * attaches debounced listeners that send taps on the share title and the back button to
 * target.onClick. Each lookup is required, so a missing id or a wrong view type throws during
 * construction with the quoted field description. unbind reverses all of this and can run only
 * once.
 */
package com.braberel.njk.view.pests;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.youth.banner.Banner;

public class PestsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private PestsDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener attached in the constructor.
   */
  private View tvTopRightTitleView;

  private View llTopLeftBackView;

  /**
   * Uses the window's decor view as the lookup root, so ids anywhere in the activity's content are
   * found.
   */
  public PestsDetailsActivity_ViewBinding(PestsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every field assignment and listener below targets this activity, and the views are searched
   * under source.
   */
  public PestsDetailsActivity_ViewBinding(final PestsDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rbSymptom = Utils.findRequiredViewAsType(source, R.id.rb_symptom, "field 'rbSymptom'", RadioButton.class);
    target.rbSuggest = Utils.findRequiredViewAsType(source, R.id.rb_suggest, "field 'rbSuggest'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.ivSymptom = Utils.findRequiredViewAsType(source, R.id.iv_symptom, "field 'ivSymptom'", ImageView.class);
    target.ivSuggest = Utils.findRequiredViewAsType(source, R.id.iv_suggest, "field 'ivSuggest'", ImageView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.tvOnsetCycle = Utils.findRequiredViewAsType(source, R.id.tv_onset_cycle, "field 'tvOnsetCycle'", TextView.class);
    target.tvOnsetCauses = Utils.findRequiredViewAsType(source, R.id.tv_onset_causes, "field 'tvOnsetCauses'", TextView.class);
    target.tvOnsetSymptoms = Utils.findRequiredViewAsType(source, R.id.tv_onset_symptoms, "field 'tvOnsetSymptoms'", TextView.class);
    target.tvKeyPoints = Utils.findRequiredViewAsType(source, R.id.tv_key_points, "field 'tvKeyPoints'", TextView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.svPestsSymptom = Utils.findRequiredViewAsType(source, R.id.sv_pests_symptom, "field 'svPestsSymptom'", NestedScrollView.class);
    target.tvAgriculturalControl = Utils.findRequiredViewAsType(source, R.id.tv_agricultural_control, "field 'tvAgriculturalControl'", TextView.class);
    target.tvChemicalControl = Utils.findRequiredViewAsType(source, R.id.tv_chemical_control, "field 'tvChemicalControl'", TextView.class);
    target.svPestsSuggest = Utils.findRequiredViewAsType(source, R.id.sv_pests_suggest, "field 'svPestsSuggest'", NestedScrollView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    // This view is both a field and a click source, so it is found once as a plain View, cast for
    // the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_top_right_title, "field 'tvTopRightTitle' and method 'onClick'");
    target.tvTopRightTitle = Utils.castView(view, R.id.tv_top_right_title, "field 'tvTopRightTitle'", TextView.class);
    tvTopRightTitleView = view;
    // The debouncing listener filters rapid repeat clicks before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_fenxiang = Utils.findRequiredViewAsType(source, R.id.ll_fenxiang, "field 'll_fenxiang'", LinearLayout.class);
    target.iv_guanbi = Utils.findRequiredViewAsType(source, R.id.iv_guanbi, "field 'iv_guanbi'", LinearLayout.class);
    target.ll_wx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    target.ll_pyq = Utils.findRequiredViewAsType(source, R.id.ll_pyq, "field 'll_pyq'", LinearLayout.class);
    target.tv_zuoze = Utils.findRequiredViewAsType(source, R.id.tv_zuoze, "field 'tv_zuoze'", TextView.class);
    // The back view has no field, only the click method, so only its reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_top_left_back, "method 'onClick'");
    llTopLeftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target is already null. Otherwise it nulls
   * every bound field on the activity.
   */
  @Override
  public void unbind() {
    PestsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.rbSymptom = null;
    target.rbSuggest = null;
    target.radioGroup = null;
    target.ivSymptom = null;
    target.ivSuggest = null;
    target.tvIntroduction = null;
    target.tvOnsetCycle = null;
    target.tvOnsetCauses = null;
    target.tvOnsetSymptoms = null;
    target.tvKeyPoints = null;
    target.llMore = null;
    target.checkbox = null;
    target.recyclerView = null;
    target.svPestsSymptom = null;
    target.tvAgriculturalControl = null;
    target.tvChemicalControl = null;
    target.svPestsSuggest = null;
    target.tvTopTitle = null;
    target.tvTopRightTitle = null;
    target.ll_fenxiang = null;
    target.iv_guanbi = null;
    target.ll_wx = null;
    target.ll_pyq = null;
    target.tv_zuoze = null;

    // Removing both listeners leaves the views with no reference back to the activity through
    // these bindings.
    tvTopRightTitleView.setOnClickListener(null);
    tvTopRightTitleView = null;
    llTopLeftBackView.setOnClickListener(null);
    llTopLeftBackView = null;
  }
}
