/*
 * Inflates the custom_notification_expanded layout, or binds an existing tree built from it, and
 * keeps typed handles to its LinearLayout root and six children: an ImageView, a nested
 * LinearLayout and four TextViews. Both inflate paths finish in bind, which checks all six ids in
 * order. bind builds the binding, whose fields are final, only when each id is present; otherwise
 * it throws with the first absent id. Callers fill the views through the public fields and take
 * the tree from getRoot.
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

public final class CustomNotificationExpandedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWeatherType;

  /**
   * Unlike the other children, this one is typed as a LinearLayout. A view with the
   * linear_hourly_items id of any other class fails the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout linearHourlyItems;

  @NonNull
  public final TextView tvLargeNotificationLocation;

  @NonNull
  public final TextView tvLargeNotificationMinMaxTemps;

  @NonNull
  public final TextView tvLargeNotificationTemp;

  @NonNull
  public final TextView tvLargeNotificationWeatherType;

  private CustomNotificationExpandedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWeatherType, @NonNull LinearLayout linearHourlyItems,
      @NonNull TextView tvLargeNotificationLocation,
      @NonNull TextView tvLargeNotificationMinMaxTemps, @NonNull TextView tvLargeNotificationTemp,
      @NonNull TextView tvLargeNotificationWeatherType) {
    this.rootView = rootView;
    this.ivWeatherType = ivWeatherType;
    this.linearHourlyItems = linearHourlyItems;
    this.tvLargeNotificationLocation = tvLargeNotificationLocation;
    this.tvLargeNotificationMinMaxTemps = tvLargeNotificationMinMaxTemps;
    this.tvLargeNotificationTemp = tvLargeNotificationTemp;
    this.tvLargeNotificationWeatherType = tvLargeNotificationWeatherType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotificationExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the inflater never attaches. The addView below handles attaching,
    // and throws NullPointerException if asked to attach to a null parent.
    View root = inflater.inflate(R.layout.custom_notification_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotificationExpandedBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // Checks run in field-declaration order, starting with iv_weather_type. For example, if only
    // tv_large_notification_temp is missing, the four earlier lookups succeed and the fifth breaks
    // out.
    missingId: {
      id = R.id.iv_weather_type;
      ImageView ivWeatherType = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherType == null) {
        break missingId;
      }

      id = R.id.linear_hourly_items;
      LinearLayout linearHourlyItems = ViewBindings.findChildViewById(rootView, id);
      if (linearHourlyItems == null) {
        break missingId;
      }

      id = R.id.tv_large_notification_location;
      TextView tvLargeNotificationLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLargeNotificationLocation == null) {
        break missingId;
      }

      id = R.id.tv_large_notification_min_max_temps;
      TextView tvLargeNotificationMinMaxTemps = ViewBindings.findChildViewById(rootView, id);
      if (tvLargeNotificationMinMaxTemps == null) {
        break missingId;
      }

      id = R.id.tv_large_notification_temp;
      TextView tvLargeNotificationTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvLargeNotificationTemp == null) {
        break missingId;
      }

      id = R.id.tv_large_notification_weather_type;
      TextView tvLargeNotificationWeatherType = ViewBindings.findChildViewById(rootView, id);
      if (tvLargeNotificationWeatherType == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root cast can still throw
      // ClassCastException if the tree's root is not a LinearLayout.
      return new CustomNotificationExpandedBinding((LinearLayout) rootView, ivWeatherType,
          linearHourlyItems, tvLargeNotificationLocation, tvLargeNotificationMinMaxTemps,
          tvLargeNotificationTemp, tvLargeNotificationWeatherType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
