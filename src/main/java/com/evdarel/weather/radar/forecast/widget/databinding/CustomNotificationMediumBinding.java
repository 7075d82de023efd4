/*
 * Inflates the custom_notification_medium layout, or binds a tree already built from it, and holds
 * typed references to its LinearLayout root, one ImageView and four TextViews. The inflate
 * overloads hand the root to bind, which resolves the five ids in order. bind builds the binding
 * only if all five are present; otherwise it throws NullPointerException naming the first absent
 * one. The layout matches CustomNotificationExpandedBinding in shape but has no nested
 * LinearLayout child.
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

public final class CustomNotificationMediumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same iv_weather_type id as CustomNotificationExpandedBinding, so that id is looked up
   * in two different layouts.
   */
  @NonNull
  public final ImageView ivWeatherType;

  @NonNull
  public final TextView tvMediumNotificationLocation;

  @NonNull
  public final TextView tvMediumNotificationMinMaxTemps;

  @NonNull
  public final TextView tvMediumNotificationTemp;

  @NonNull
  public final TextView tvMediumNotificationWeatherType;

  private CustomNotificationMediumBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWeatherType, @NonNull TextView tvMediumNotificationLocation,
      @NonNull TextView tvMediumNotificationMinMaxTemps,
      @NonNull TextView tvMediumNotificationTemp,
      @NonNull TextView tvMediumNotificationWeatherType) {
    this.rootView = rootView;
    this.ivWeatherType = ivWeatherType;
    this.tvMediumNotificationLocation = tvMediumNotificationLocation;
    this.tvMediumNotificationMinMaxTemps = tvMediumNotificationMinMaxTemps;
    this.tvMediumNotificationTemp = tvMediumNotificationTemp;
    this.tvMediumNotificationWeatherType = tvMediumNotificationWeatherType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotificationMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and parent supplies only layout params. addView below attaches
    // on request and fails with NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.custom_notification_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotificationMediumBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // Order matters for the error: iv_weather_type comes first, then location, min/max temps, temp
    // and weather type, so the earliest missing id in that list is the one reported.
    missingId: {
      id = R.id.iv_weather_type;
      ImageView ivWeatherType = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherType == null) {
        break missingId;
      }

      id = R.id.tv_medium_notification_location;
      TextView tvMediumNotificationLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvMediumNotificationLocation == null) {
        break missingId;
      }

      id = R.id.tv_medium_notification_min_max_temps;
      TextView tvMediumNotificationMinMaxTemps = ViewBindings.findChildViewById(rootView, id);
      if (tvMediumNotificationMinMaxTemps == null) {
        break missingId;
      }

      id = R.id.tv_medium_notification_temp;
      TextView tvMediumNotificationTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMediumNotificationTemp == null) {
        break missingId;
      }

      id = R.id.tv_medium_notification_weather_type;
      TextView tvMediumNotificationWeatherType = ViewBindings.findChildViewById(rootView, id);
      if (tvMediumNotificationWeatherType == null) {
        break missingId;
      }

      // All five children are non-null here. The root cast is the last check and throws
      // ClassCastException if the layout root is another type.
      return new CustomNotificationMediumBinding((LinearLayout) rootView, ivWeatherType,
          tvMediumNotificationLocation, tvMediumNotificationMinMaxTemps, tvMediumNotificationTemp,
          tvMediumNotificationWeatherType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
