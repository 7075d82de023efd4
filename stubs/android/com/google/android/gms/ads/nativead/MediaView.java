// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here):
// Native ad media view, a FrameLayout.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    private MediaContent mediaContent;
    private ImageView.ScaleType imageScaleType;

    public MediaView(Context context) { super(context); }

    public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setMediaContent(MediaContent mediaContent) { this.mediaContent = mediaContent; }

    public void setImageScaleType(ImageView.ScaleType scaleType) { imageScaleType = scaleType; }
}
