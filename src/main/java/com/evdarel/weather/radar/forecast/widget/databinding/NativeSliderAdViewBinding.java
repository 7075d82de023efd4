/*
 * Keeps references to the four views of the native_slider_ad_view layout, using the same child IDs
 * as NativeAdViewBinding with a different layout resource behind them. Callers start from either
 * inflate overload or from bind on a tree they already hold. The inflate path always ends in bind,
 * which checks that every required child exists before the private constructor stores them in
 * final fields. A caller can therefore use any public field without a null check once it has an
 * instance.
 */
package com.evdarel.weather.radar.forecast.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.evdarel.weather.radar.forecast.widget.R;

public final class NativeSliderAdViewBinding implements ViewBinding {
  /**
   * Root of the tree, the view given to bind cast to NativeAdView, and the value getRoot returns.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final Button btnAdAction;

  @NonNull
  public final ImageView ivAdIcon;

  @NonNull
  public final MediaView ivAdMedia;

  @NonNull
  public final TextView tvAdHeadline;

  private NativeSliderAdViewBinding(@NonNull NativeAdView rootView, @NonNull Button btnAdAction,
      @NonNull ImageView ivAdIcon, @NonNull MediaView ivAdMedia,
      @NonNull TextView tvAdHeadline) {
    this.rootView = rootView;
    this.btnAdAction = btnAdAction;
    this.ivAdIcon = ivAdIcon;
    this.ivAdMedia = ivAdMedia;
    this.tvAdHeadline = tvAdHeadline;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeSliderAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container, which leaves the root detached and without
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeSliderAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent only supplies layout parameters here, and addView below does the attaching, so a
    // null parent is allowed only while attachToRoot is false.
    View root = inflater.inflate(R.layout.native_slider_ad_view, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeSliderAdViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: each lookup writes its ID into id first, so
    // a null result breaks out with id naming the view that could not be found.
    missingId: {
      id = R.id.btn_ad_action;
      Button btnAdAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAdAction == null) {
        break missingId;
      }

      id = R.id.iv_ad_icon;
      ImageView ivAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAdIcon == null) {
        break missingId;
      }

      id = R.id.iv_ad_media;
      MediaView ivAdMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivAdMedia == null) {
        break missingId;
      }

      id = R.id.tv_ad_headline;
      TextView tvAdHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvAdHeadline == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, and the cast fails with ClassCastException if
      // the root view is not a NativeAdView.
      return new NativeSliderAdViewBinding((NativeAdView) rootView, btnAdAction, ivAdIcon,
          ivAdMedia, tvAdHeadline);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view and not just its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
