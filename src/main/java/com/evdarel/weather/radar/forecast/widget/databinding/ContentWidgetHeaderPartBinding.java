/*
 * Inflates the content_widget_header_part layout, or wraps a view tree already built from it, and
 * holds typed references to its LinearLayout root, one ImageView and four TextViews. Both inflate
 * overloads end in bind, which is the only code that constructs an instance. bind looks up every
 * required child first and throws before construction if one is absent, so a returned binding
 * never carries a null field. Callers fill the views through the public final fields and place the
 * tree through getRoot.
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

public final class ContentWidgetHeaderPartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWeatherIcon;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvCurrentTemp;

  @NonNull
  public final TextView tvMaxMinTemp;

  @NonNull
  public final TextView tvWeatherName;

  private ContentWidgetHeaderPartBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWeatherIcon, @NonNull TextView tvCountryName,
      @NonNull TextView tvCurrentTemp, @NonNull TextView tvMaxMinTemp,
      @NonNull TextView tvWeatherName) {
    this.rootView = rootView;
    this.ivWeatherIcon = ivWeatherIcon;
    this.tvCountryName = tvCountryName;
    this.tvCurrentTemp = tvCurrentTemp;
    this.tvMaxMinTemp = tvMaxMinTemp;
    this.tvWeatherName = tvWeatherName;
  }

  /**
   * Returns the same LinearLayout that bind cast and stored, which is narrower than the View type
   * declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWidgetHeaderPartBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached root whose layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWidgetHeaderPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, and parent only supplies layout params. Attaching is
    // done by addView below, which throws NullPointerException if attachToParent is true but
    // parent is null.
    View root = inflater.inflate(R.layout.content_widget_header_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWidgetHeaderPartBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_weather_icon;
      ImageView ivWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherIcon == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tv_current_temp;
      TextView tvCurrentTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTemp == null) {
        break missingId;
      }

      id = R.id.tv_max_min_temp;
      TextView tvMaxMinTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxMinTemp == null) {
        break missingId;
      }

      id = R.id.tv_weather_name;
      TextView tvWeatherName = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ContentWidgetHeaderPartBinding((LinearLayout) rootView, ivWeatherIcon,
          tvCountryName, tvCurrentTemp, tvMaxMinTemp, tvWeatherName);
    }
    // id still holds the lookup that failed, so a tree lacking only tv_current_temp is reported by
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
