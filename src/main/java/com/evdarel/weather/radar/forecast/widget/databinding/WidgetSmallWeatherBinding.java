/*
 * Keeps references to the widget_small_weather layout: a FrameLayout root holding an image, a
 * weather icon and four text views. The inflate overloads create the tree and pass it to bind, and
 * callers with an existing tree call bind directly. bind checks six children in a fixed order and
 * fails on the first one it cannot find. Only when all six are present does the private
 * constructor store them in final fields, so an instance always has every view set.
 */
package com.evdarel.weather.radar.forecast.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdarel.weather.radar.forecast.widget.R;

public final class WidgetSmallWeatherBinding implements ViewBinding {
  /**
   * The root view given to bind, cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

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

  /**
   * The parameters follow the order bind finds the views in, and four of them are TextViews, so
   * swapping two of those would compile but bind the wrong text.
   */
  private WidgetSmallWeatherBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull ImageView ivWeatherIcon, @NonNull TextView tvCountryName,
      @NonNull TextView tvCurrentTemp, @NonNull TextView tvMaxMinTemp,
      @NonNull TextView tvWeatherName) {
    this.rootView = rootView;
    this.image = image;
    this.ivWeatherIcon = ivWeatherIcon;
    this.tvCountryName = tvCountryName;
    this.tvCurrentTemp = tvCurrentTemp;
    this.tvMaxMinTemp = tvMaxMinTemp;
    this.tvWeatherName = tvWeatherName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSmallWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // No container, so the root is left unattached with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSmallWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent is used only for layout parameters and attaching is done by hand below;
    // attachToRoot true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.widget_small_weather, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSmallWeatherBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so on a null result the break keeps that
    // ID; if, for example, tv_current_temp is absent, image, iv_weather_icon and tv_country_name
    // are found first and the error names tv_current_temp.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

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

      // Runs only after all six lookups succeed, and throws ClassCastException if the root view is
      // not a FrameLayout.
      return new WidgetSmallWeatherBinding((FrameLayout) rootView, image, ivWeatherIcon,
          tvCountryName, tvCurrentTemp, tvMaxMinTemp, tvWeatherName);
    }
    // Reached only through a break; getResourceName turns the stored numeric ID into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
