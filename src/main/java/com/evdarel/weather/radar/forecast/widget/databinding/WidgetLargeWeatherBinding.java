/*
 * Keeps references to every view of the widget_large_weather layout: a background image and five
 * numbered slots, each slot with an icon plus date, humidity, temperature and wind text. The
 * inflate overloads create the tree and hand it to bind, and callers with an existing tree call
 * bind directly. bind looks up 27 children in a fixed order, stops at the first one it cannot
 * find, and builds the instance only when all are present. The root appears twice, as the private
 * rootView and the public root field, and both point to the same RelativeLayout.
 */
package com.evdarel.weather.radar.forecast.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdarel.weather.radar.forecast.widget.R;

public final class WidgetLargeWeatherBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first in bind, so it is the view named in the error if every lookup would fail.
   */
  @NonNull
  public final ImageView image;

  /**
   * Icons numbered 1 to 5; each suffix matches the date, humidity, temp and wind views with the
   * same number, giving five parallel slots.
   */
  @NonNull
  public final ImageView ivDailyIcon1;

  @NonNull
  public final ImageView ivDailyIcon2;

  @NonNull
  public final ImageView ivDailyIcon3;

  @NonNull
  public final ImageView ivDailyIcon4;

  @NonNull
  public final ImageView ivDailyIcon5;

  /**
   * The same object as rootView, obtained in bind by casting instead of a lookup, so this field
   * can never be the cause of a missing-view error.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Date text for slots 1 to 5, looked up in bind right after the cast that produces root.
   */
  @NonNull
  public final TextView tvDailyDate1;

  @NonNull
  public final TextView tvDailyDate2;

  @NonNull
  public final TextView tvDailyDate3;

  @NonNull
  public final TextView tvDailyDate4;

  @NonNull
  public final TextView tvDailyDate5;

  /**
   * Humidity text for slots 1 to 5, found after all five date views.
   */
  @NonNull
  public final TextView tvDailyHumidity1;

  @NonNull
  public final TextView tvDailyHumidity2;

  @NonNull
  public final TextView tvDailyHumidity3;

  @NonNull
  public final TextView tvDailyHumidity4;

  @NonNull
  public final TextView tvDailyHumidity5;

  /**
   * Temperature text for slots 1 to 5, found after the humidity views.
   */
  @NonNull
  public final TextView tvDailyTemp1;

  @NonNull
  public final TextView tvDailyTemp2;

  @NonNull
  public final TextView tvDailyTemp3;

  @NonNull
  public final TextView tvDailyTemp4;

  @NonNull
  public final TextView tvDailyTemp5;

  /**
   * Wind text for slots 1 to 5, the last group bind looks up.
   */
  @NonNull
  public final TextView tvDailyWind1;

  @NonNull
  public final TextView tvDailyWind2;

  @NonNull
  public final TextView tvDailyWind3;

  @NonNull
  public final TextView tvDailyWind4;

  @NonNull
  public final TextView tvDailyWind5;

  /**
   * The 28 parameters arrive in the order bind finds them; many share a type, so swapping two
   * TextView arguments would still compile and silently wire text into the wrong slot.
   */
  private WidgetLargeWeatherBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ImageView ivDailyIcon1, @NonNull ImageView ivDailyIcon2,
      @NonNull ImageView ivDailyIcon3, @NonNull ImageView ivDailyIcon4,
      @NonNull ImageView ivDailyIcon5, @NonNull RelativeLayout root,
      @NonNull TextView tvDailyDate1, @NonNull TextView tvDailyDate2,
      @NonNull TextView tvDailyDate3, @NonNull TextView tvDailyDate4,
      @NonNull TextView tvDailyDate5, @NonNull TextView tvDailyHumidity1,
      @NonNull TextView tvDailyHumidity2, @NonNull TextView tvDailyHumidity3,
      @NonNull TextView tvDailyHumidity4, @NonNull TextView tvDailyHumidity5,
      @NonNull TextView tvDailyTemp1, @NonNull TextView tvDailyTemp2,
      @NonNull TextView tvDailyTemp3, @NonNull TextView tvDailyTemp4,
      @NonNull TextView tvDailyTemp5, @NonNull TextView tvDailyWind1,
      @NonNull TextView tvDailyWind2, @NonNull TextView tvDailyWind3,
      @NonNull TextView tvDailyWind4, @NonNull TextView tvDailyWind5) {
    this.rootView = rootView;
    this.image = image;
    this.ivDailyIcon1 = ivDailyIcon1;
    this.ivDailyIcon2 = ivDailyIcon2;
    this.ivDailyIcon3 = ivDailyIcon3;
    this.ivDailyIcon4 = ivDailyIcon4;
    this.ivDailyIcon5 = ivDailyIcon5;
    this.root = root;
    this.tvDailyDate1 = tvDailyDate1;
    this.tvDailyDate2 = tvDailyDate2;
    this.tvDailyDate3 = tvDailyDate3;
    this.tvDailyDate4 = tvDailyDate4;
    this.tvDailyDate5 = tvDailyDate5;
    this.tvDailyHumidity1 = tvDailyHumidity1;
    this.tvDailyHumidity2 = tvDailyHumidity2;
    this.tvDailyHumidity3 = tvDailyHumidity3;
    this.tvDailyHumidity4 = tvDailyHumidity4;
    this.tvDailyHumidity5 = tvDailyHumidity5;
    this.tvDailyTemp1 = tvDailyTemp1;
    this.tvDailyTemp2 = tvDailyTemp2;
    this.tvDailyTemp3 = tvDailyTemp3;
    this.tvDailyTemp4 = tvDailyTemp4;
    this.tvDailyTemp5 = tvDailyTemp5;
    this.tvDailyWind1 = tvDailyWind1;
    this.tvDailyWind2 = tvDailyWind2;
    this.tvDailyWind3 = tvDailyWind3;
    this.tvDailyWind4 = tvDailyWind4;
    this.tvDailyWind5 = tvDailyWind5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLargeWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the inflated root is left unattached and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLargeWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent is used only to build layout parameters, and attaching happens by hand below, so
    // attachToRoot true needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.widget_large_weather, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLargeWeatherBinding bind(@NonNull View rootView) {
    int id;
    // Before each search the target ID is written into id, so a failed lookup breaks out with id
    // naming the first missing view; if, for example, tv_daily_humidity_3 is absent, all views up
    // to tv_daily_humidity_2 are found and the message ends in that view's resource name.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_daily_icon_1;
      ImageView ivDailyIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_daily_icon_2;
      ImageView ivDailyIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_daily_icon_3;
      ImageView ivDailyIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_daily_icon_4;
      ImageView ivDailyIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyIcon4 == null) {
        break missingId;
      }

      id = R.id.iv_daily_icon_5;
      ImageView ivDailyIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyIcon5 == null) {
        break missingId;
      }

      // Throws ClassCastException here, before any text view is looked up, when the root is not a
      // RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      // Lookups continue group by group, dates, humidity, temp and wind, each group in order 1 to
      // 5.
      id = R.id.tv_daily_date_1;
      TextView tvDailyDate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyDate1 == null) {
        break missingId;
      }

      id = R.id.tv_daily_date_2;
      TextView tvDailyDate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyDate2 == null) {
        break missingId;
      }

      id = R.id.tv_daily_date_3;
      TextView tvDailyDate3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyDate3 == null) {
        break missingId;
      }

      id = R.id.tv_daily_date_4;
      TextView tvDailyDate4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyDate4 == null) {
        break missingId;
      }

      id = R.id.tv_daily_date_5;
      TextView tvDailyDate5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyDate5 == null) {
        break missingId;
      }

      id = R.id.tv_daily_humidity_1;
      TextView tvDailyHumidity1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyHumidity1 == null) {
        break missingId;
      }

      id = R.id.tv_daily_humidity_2;
      TextView tvDailyHumidity2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyHumidity2 == null) {
        break missingId;
      }

      id = R.id.tv_daily_humidity_3;
      TextView tvDailyHumidity3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyHumidity3 == null) {
        break missingId;
      }

      id = R.id.tv_daily_humidity_4;
      TextView tvDailyHumidity4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyHumidity4 == null) {
        break missingId;
      }

      id = R.id.tv_daily_humidity_5;
      TextView tvDailyHumidity5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyHumidity5 == null) {
        break missingId;
      }

      id = R.id.tv_daily_temp_1;
      TextView tvDailyTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTemp1 == null) {
        break missingId;
      }

      id = R.id.tv_daily_temp_2;
      TextView tvDailyTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTemp2 == null) {
        break missingId;
      }

      id = R.id.tv_daily_temp_3;
      TextView tvDailyTemp3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTemp3 == null) {
        break missingId;
      }

      id = R.id.tv_daily_temp_4;
      TextView tvDailyTemp4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTemp4 == null) {
        break missingId;
      }

      id = R.id.tv_daily_temp_5;
      TextView tvDailyTemp5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTemp5 == null) {
        break missingId;
      }

      id = R.id.tv_daily_wind_1;
      TextView tvDailyWind1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyWind1 == null) {
        break missingId;
      }

      id = R.id.tv_daily_wind_2;
      TextView tvDailyWind2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyWind2 == null) {
        break missingId;
      }

      id = R.id.tv_daily_wind_3;
      TextView tvDailyWind3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyWind3 == null) {
        break missingId;
      }

      id = R.id.tv_daily_wind_4;
      TextView tvDailyWind4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyWind4 == null) {
        break missingId;
      }

      id = R.id.tv_daily_wind_5;
      TextView tvDailyWind5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyWind5 == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeed; root and the casted rootView passed here are the
      // same object.
      return new WidgetLargeWeatherBinding((RelativeLayout) rootView, image, ivDailyIcon1, ivDailyIcon2, ivDailyIcon3, ivDailyIcon4, ivDailyIcon5, root, tvDailyDate1, tvDailyDate2, tvDailyDate3, tvDailyDate4, tvDailyDate5, tvDailyHumidity1, tvDailyHumidity2, tvDailyHumidity3, tvDailyHumidity4, tvDailyHumidity5, tvDailyTemp1, tvDailyTemp2, tvDailyTemp3, tvDailyTemp4, tvDailyTemp5, tvDailyWind1, tvDailyWind2, tvDailyWind3, tvDailyWind4, tvDailyWind5);
    }
    // Runs only after a break, and turns the stored numeric ID into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
