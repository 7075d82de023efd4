/*
 * Inflates the forecast_custom_notification layout, or binds a tree built from it, and keeps typed
 * references to its FrameLayout root, one ImageView and two TextViews. Both inflate overloads end
 * in bind, which checks the three ids in order. bind constructs the binding only if all three are
 * present; otherwise it throws NullPointerException with the resource name of the first missing
 * id.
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

public final class ForecastCustomNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivForecastWeatherTypeBigImage;

  @NonNull
  public final TextView tvForecastTempLocation;

  @NonNull
  public final TextView tvForecastWeatherTypeAndRain;

  private ForecastCustomNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivForecastWeatherTypeBigImage,
      @NonNull TextView tvForecastTempLocation,
      @NonNull TextView tvForecastWeatherTypeAndRain) {
    this.rootView = rootView;
    this.ivForecastWeatherTypeBigImage = ivForecastWeatherTypeBigImage;
    this.tvForecastTempLocation = tvForecastTempLocation;
    this.tvForecastWeatherTypeAndRain = tvForecastWeatherTypeAndRain;
  }

  /**
   * Unlike the other bindings here, the root is a FrameLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForecastCustomNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForecastCustomNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; addView below does it, and throws
    // NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.forecast_custom_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForecastCustomNotificationBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_forecast_weather_type_big_image;
      ImageView ivForecastWeatherTypeBigImage = ViewBindings.findChildViewById(rootView, id);
      if (ivForecastWeatherTypeBigImage == null) {
        break missingId;
      }

      id = R.id.tv_forecast_temp_location;
      TextView tvForecastTempLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvForecastTempLocation == null) {
        break missingId;
      }

      id = R.id.tv_forecast_weather_type_and_rain;
      TextView tvForecastWeatherTypeAndRain = ViewBindings.findChildViewById(rootView, id);
      if (tvForecastWeatherTypeAndRain == null) {
        break missingId;
      }

      // If the layout's root is not a FrameLayout, this cast throws ClassCastException even though
      // all three children were found.
      return new ForecastCustomNotificationBinding((FrameLayout) rootView,
          ivForecastWeatherTypeBigImage, tvForecastTempLocation, tvForecastWeatherTypeAndRain);
    }
    // For example, a tree without tv_forecast_temp_location stops at the second lookup, so that id
    // is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
