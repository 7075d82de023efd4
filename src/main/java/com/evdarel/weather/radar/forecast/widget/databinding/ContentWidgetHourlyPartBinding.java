/*
 * Inflates the content_widget_hourly_part layout, or binds a view tree already built from it, and
 * exposes its LinearLayout root plus fifteen child views: five ImageViews and ten TextViews,
 * numbered 1 to 5. The inflate overloads delegate to bind, which resolves all fifteen ids in a
 * fixed order. bind calls the private constructor only when every id is found; otherwise it
 * throws, naming the first absent id. The resulting object's fields are final, so code that fills
 * the hourly slots reads the public fields and places the tree with getRoot.
 */
package com.evdarel.weather.radar.forecast.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdarel.weather.radar.forecast.widget.R;

public final class ContentWidgetHourlyPartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The icon, temperature and time fields each come in five numbered copies, and the number in
   * each field name matches the suffix of the id that bind looks up; for example, tvHourlyTemp3
   * comes from tv_hourly_temp_3.
   */
  @NonNull
  public final ImageView ivHourlyIcon1;

  @NonNull
  public final ImageView ivHourlyIcon2;

  @NonNull
  public final ImageView ivHourlyIcon3;

  @NonNull
  public final ImageView ivHourlyIcon4;

  @NonNull
  public final ImageView ivHourlyIcon5;

  @NonNull
  public final TextView tvHourlyTemp1;

  @NonNull
  public final TextView tvHourlyTemp2;

  @NonNull
  public final TextView tvHourlyTemp3;

  @NonNull
  public final TextView tvHourlyTemp4;

  @NonNull
  public final TextView tvHourlyTemp5;

  @NonNull
  public final TextView tvHourlyTime1;

  @NonNull
  public final TextView tvHourlyTime2;

  @NonNull
  public final TextView tvHourlyTime3;

  @NonNull
  public final TextView tvHourlyTime4;

  @NonNull
  public final TextView tvHourlyTime5;

  private ContentWidgetHourlyPartBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHourlyIcon1, @NonNull ImageView ivHourlyIcon2,
      @NonNull ImageView ivHourlyIcon3, @NonNull ImageView ivHourlyIcon4,
      @NonNull ImageView ivHourlyIcon5, @NonNull TextView tvHourlyTemp1,
      @NonNull TextView tvHourlyTemp2, @NonNull TextView tvHourlyTemp3,
      @NonNull TextView tvHourlyTemp4, @NonNull TextView tvHourlyTemp5,
      @NonNull TextView tvHourlyTime1, @NonNull TextView tvHourlyTime2,
      @NonNull TextView tvHourlyTime3, @NonNull TextView tvHourlyTime4,
      @NonNull TextView tvHourlyTime5) {
    this.rootView = rootView;
    this.ivHourlyIcon1 = ivHourlyIcon1;
    this.ivHourlyIcon2 = ivHourlyIcon2;
    this.ivHourlyIcon3 = ivHourlyIcon3;
    this.ivHourlyIcon4 = ivHourlyIcon4;
    this.ivHourlyIcon5 = ivHourlyIcon5;
    this.tvHourlyTemp1 = tvHourlyTemp1;
    this.tvHourlyTemp2 = tvHourlyTemp2;
    this.tvHourlyTemp3 = tvHourlyTemp3;
    this.tvHourlyTemp4 = tvHourlyTemp4;
    this.tvHourlyTemp5 = tvHourlyTemp5;
    this.tvHourlyTime1 = tvHourlyTime1;
    this.tvHourlyTime2 = tvHourlyTime2;
    this.tvHourlyTime3 = tvHourlyTime3;
    this.tvHourlyTime4 = tvHourlyTime4;
    this.tvHourlyTime5 = tvHourlyTime5;
  }

  /**
   * Gives back the root that bind cast to LinearLayout, a narrower type than the View declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWidgetHourlyPartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root sits outside any hierarchy
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWidgetHourlyPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater always returns the unattached root and uses
    // parent only to build its layout params. The addView below does the attaching; with
    // attachToParent true and a null parent, that addView throws NullPointerException.
    View root = inflater.inflate(R.layout.content_widget_hourly_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root whether or not it was attached, so a layout missing a child is
    // reported in both cases.
    return bind(root);
  }

  @NonNull
  public static ContentWidgetHourlyPartBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // The lookups go through icons 1 to 5, then temperatures 1 to 5, then times 1 to 5. If both
    // iv_hourly_icon_4 and tv_hourly_time_2 are absent, only iv_hourly_icon_4 is reported, because
    // it is checked first.
    missingId: {
      id = R.id.iv_hourly_icon_1;
      ImageView ivHourlyIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHourlyIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_hourly_icon_2;
      ImageView ivHourlyIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHourlyIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_hourly_icon_3;
      ImageView ivHourlyIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHourlyIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_hourly_icon_4;
      ImageView ivHourlyIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (ivHourlyIcon4 == null) {
        break missingId;
      }

      id = R.id.iv_hourly_icon_5;
      ImageView ivHourlyIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (ivHourlyIcon5 == null) {
        break missingId;
      }

      id = R.id.tv_hourly_temp_1;
      TextView tvHourlyTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHourlyTemp1 == null) {
        break missingId;
      }

      id = R.id.tv_hourly_temp_2;
      TextView tvHourlyTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHourlyTemp2 == null) {
        break missingId;
      }

      id = R.id.tv_hourly_temp_3;
      TextView tvHourlyTemp3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHourlyTemp3 == null) {
        break missingId;
      }

      id = R.id.tv_hourly_temp_4;
      TextView tvHourlyTemp4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHourlyTemp4 == null) {
        break missingId;
      }

      id = R.id.tv_hourly_temp_5;
      TextView tvHourlyTemp5 = ViewBindings.findChildViewById(rootView, id);
      if (tvHourlyTemp5 == null) {
        break missingId;
      }

      id = R.id.tv_hourly_time_1;
      TextView tvHourlyTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHourlyTime1 == null) {
        break missingId;
      }

      id = R.id.tv_hourly_time_2;
      TextView tvHourlyTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHourlyTime2 == null) {
        break missingId;
      }

      id = R.id.tv_hourly_time_3;
      TextView tvHourlyTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHourlyTime3 == null) {
        break missingId;
      }

      id = R.id.tv_hourly_time_4;
      TextView tvHourlyTime4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHourlyTime4 == null) {
        break missingId;
      }

      id = R.id.tv_hourly_time_5;
      TextView tvHourlyTime5 = ViewBindings.findChildViewById(rootView, id);
      if (tvHourlyTime5 == null) {
        break missingId;
      }

      // All fifteen children exist by this point. The root itself is cast only now, so a root of
      // another type throws ClassCastException instead of the missing-view error.
      return new ContentWidgetHourlyPartBinding((LinearLayout) rootView, ivHourlyIcon1,
          ivHourlyIcon2, ivHourlyIcon3, ivHourlyIcon4, ivHourlyIcon5, tvHourlyTemp1, tvHourlyTemp2,
          tvHourlyTemp3, tvHourlyTemp4, tvHourlyTemp5, tvHourlyTime1, tvHourlyTime2, tvHourlyTime3,
          tvHourlyTime4, tvHourlyTime5);
    }
    // id holds the value assigned just before the failed lookup, and getResourceName turns it into
    // the package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
