/*
 * Binds the widget_medium_weather layout, whose only required child is the view with ID image
 * under a RelativeLayout root. The inflate overloads build the tree and pass it to bind, which
 * checks that child and wraps the cast root together with it. The two fields are final and set
 * only by the private constructor.
 */
package com.evdarel.weather.radar.forecast.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdarel.weather.radar.forecast.widget.R;

public final class WidgetMediumWeatherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  private WidgetMediumWeatherBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMediumWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMediumWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent only supplies layout parameters; attaching is done by addView below, so
    // attachToRoot true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.widget_medium_weather, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMediumWeatherBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a failure always reports the image ID.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new WidgetMediumWeatherBinding((RelativeLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
