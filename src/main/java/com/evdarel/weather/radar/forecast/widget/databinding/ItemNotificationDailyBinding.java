/*
 * Inflates the item_notification_daily layout, or binds a tree already built from it, and holds
 * typed references to its LinearLayout root, one ImageView and two TextViews. Both inflate
 * overloads delegate to bind, which resolves the three ids in order. bind builds the binding only
 * when all three are present; otherwise it throws NullPointerException naming the first missing
 * one.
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

public final class ItemNotificationDailyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDailyWeatherType;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMinMaxTemp;

  private ItemNotificationDailyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDailyWeatherType, @NonNull TextView tvDay,
      @NonNull TextView tvMinMaxTemp) {
    this.rootView = rootView;
    this.ivDailyWeatherType = ivDailyWeatherType;
    this.tvDay = tvDay;
    this.tvMinMaxTemp = tvMinMaxTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root that the caller must add itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and throws NullPointerException if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.item_notification_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationDailyBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // The order is iv_daily_weather_type, tv_day, tv_min_max_temp, so a tree lacking both tv_day
    // and tv_min_max_temp reports tv_day.
    missingId: {
      id = R.id.iv_daily_weather_type;
      ImageView ivDailyWeatherType = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyWeatherType == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_min_max_temp;
      TextView tvMinMaxTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMinMaxTemp == null) {
        break missingId;
      }

      // The root cast runs last and throws ClassCastException if the tree's root is not a
      // LinearLayout.
      return new ItemNotificationDailyBinding((LinearLayout) rootView, ivDailyWeatherType, tvDay,
          tvMinMaxTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
