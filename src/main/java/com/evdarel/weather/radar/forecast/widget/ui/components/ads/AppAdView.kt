/*
 * Renders ad slots in Compose: an AdMob banner hosted through AndroidView, two native-ad layouts
 * inflated from view bindings, and shimmering placeholder skeletons with the same heights. Banner
 * and both skeletons read the premium flag from settings and draw nothing for premium users.
 * Native and SliderNative skip the premium check and draw nothing while their NativeAd is null. A
 * caller can show the skeleton of matching height (265 or 210 dp) until an ad arrives, then swap
 * in the native composable without the layout shifting.
 */
package com.evdarel.weather.radar.forecast.widget.ui.components.ads

import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.app.WeatherApplication
import com.evdarel.weather.radar.forecast.widget.databinding.NativeAdViewBinding
import com.evdarel.weather.radar.forecast.widget.databinding.NativeSliderAdViewBinding
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors.Bg
import com.valentinilk.shimmer.shimmer
import kotlinx.coroutines.launch

/**
 * Holds only stateless composables, so nothing is shared between calls except what callers pass in
 * or the global application instance.
 */
object AppAdView {
    @Composable
    fun Banner(localManager: LocalManager) {
        // The scope is tied to this composition, so a load launched from the factory is cancelled
        // if Banner leaves before the coroutine is dispatched.
        val scope = rememberCoroutineScope()
        // The flag is read during composition, so the banner is removed only when Banner
        // recomposes after the flag turns true.
        if (!localManager.settings.isPremium) {
            AndroidView(
                factory = {
                    AdView(it).apply {
                        setAdSize(AdSize.BANNER)
                        // The unit ID comes from a string resource, resolved through the factory's
                        // Context.
                        adUnitId = it.getString(R.string.admob_id)
                        scope.launch {
                            loadAd(AdRequest.Builder().build())
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }

    @Composable
    fun Native(modifier: Modifier, topSpace: Dp = 0.dp, bottomSpace: Dp = 0.dp, nativeAd: NativeAd?) {
        // With a null ad nothing is emitted, so the top and bottom spacing are not reserved
        // either.
        nativeAd ?: return
        // The update block runs after inflation and again on later updates. Headline, icon and
        // call-to-action are set only when non-null, so a view reused for a new ad keeps the
        // previous ad's value for any asset the new ad lacks.
        AndroidViewBinding(
            factory = NativeAdViewBinding::inflate,
            modifier = modifier
                .padding(top = topSpace, bottom = bottomSpace)
                .fillMaxWidth()
                .height(265.dp),
            update = {
                root.apply {
                    // Asset views are registered on the NativeAdView before setNativeAd is called
                    // at the end of the block, so the SDK can attach clicks and impressions to
                    // them.
                    mediaView = ivAdMedia
                    iconView = ivAdIcon
                    headlineView = tvAdHeadline
                    callToActionView = btnAdAction
                }
                ivAdMedia.apply {
                    // CENTER_CROP fills the fixed-height media area and crops any overflow, so a
                    // media item with an odd aspect ratio does not leave empty bands.
                    setMediaContent(nativeAd.mediaContent)
                    setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                }
                nativeAd.icon?.let { ivAdIcon.setImageDrawable(it.drawable) }
                nativeAd.headline?.let { tvAdHeadline.text = it }
                nativeAd.callToAction?.let { btnAdAction.text = it }
                root.setNativeAd(nativeAd)
            }
        )
    }

    @Composable
    fun SliderNative(modifier: Modifier, topSpace: Dp = 0.dp, bottomSpace: Dp = 0.dp, nativeAd: NativeAd?) {
        // Same binding steps as Native, on the slider layout at 210 dp to match
        // SkeletonSliderNative.
        nativeAd ?: return
        AndroidViewBinding(
            factory = NativeSliderAdViewBinding::inflate,
            modifier = modifier
                .padding(top = topSpace, bottom = bottomSpace)
                .fillMaxWidth()
                .height(210.dp),
            update = {
                root.apply {
                    // Registration must come before setNativeAd below, as in Native.
                    mediaView = ivAdMedia
                    iconView = ivAdIcon
                    headlineView = tvAdHeadline
                    callToActionView = btnAdAction
                }
                ivAdMedia.apply {
                    setMediaContent(nativeAd.mediaContent)
                    setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                }
                nativeAd.icon?.let { ivAdIcon.setImageDrawable(it.drawable) }
                nativeAd.headline?.let { tvAdHeadline.text = it }
                nativeAd.callToAction?.let { btnAdAction.text = it }
                root.setNativeAd(nativeAd)
            }
        )
    }

    @Composable
    fun SkeletonNative(modifier: Modifier = Modifier, topSpace: Dp = 0.dp, bottomSpace: Dp = 0.dp) {
        // Reads the premium flag through the global application instance, not a passed-in
        // LocalManager as Banner does.
        val localManager = WeatherApplication.instance.localManager
        val isPremium = localManager.settings.isPremium
        if (!isPremium) {
            // The 265 dp height equals Native's height, and shimmer is applied last so the whole
            // card animates.
            Column(
                modifier = modifier
                    .padding(top = topSpace, bottom = bottomSpace)
                    .fillMaxWidth()
                    .height(265.dp)
                    .shadow(2.dp, RoundedCornerShape(12.dp))
                    .background(WeatherColors.white, RoundedCornerShape(12.dp))
                    .shimmer()
            ) {
                // weight(1f) gives the media placeholder whatever height the other children leave:
                // 265 - (12+46+12 row) - 40 bar - 7 spacer = 148 dp, of which 7 dp is top padding,
                // so 141 dp is drawn.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 7.dp)
                        .padding(horizontal = 7.dp)
                        .weight(1f)
                        .background(Bg.black_50, RoundedCornerShape(12.dp))
                )

                Row(
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                        .padding(horizontal = 7.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 46 dp square is the icon placeholder and sets the row height, because it
                    // is taller than the 20 dp headline bar.
                    Spacer(
                        modifier = Modifier
                            .size(46.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(Bg.black_50)
                    )
                    // fillMaxWidth inside the Row takes only the width left after the icon and the
                    // 10 dp gap; the empty text just gives the bar something to draw.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(20.dp)
                            .background(Bg.black_50), text = "", fontSize = 14.sp
                    )
                }

                // Padding comes after height, so the bar keeps its 40 dp height and its background
                // is inset 7 dp on each side.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .padding(horizontal = 7.dp)
                        .background(Bg.black_50, RoundedCornerShape(12.dp)),
                    text = "",
                    textAlign = TextAlign.Center
                )
                // Keeps a 7 dp gap under the button placeholder, matching the media box's top
                // padding.
                Spacer(modifier = Modifier.height(7.dp))
            }
        }
    }

    @Composable
    fun SkeletonSliderNative(modifier: Modifier = Modifier, topSpace: Dp = 0.dp, bottomSpace: Dp = 0.dp) {
        // Same premium gate as SkeletonNative.
        val localManager = WeatherApplication.instance.localManager
        val isPremium = localManager.settings.isPremium
        if (!isPremium) {
            // The 210 dp height equals SliderNative's height.
            Column(
                modifier = modifier
                    .padding(top = topSpace, bottom = bottomSpace)
                    .fillMaxWidth()
                    .height(210.dp)
                    .shadow(2.dp, RoundedCornerShape(12.dp))
                    .background(WeatherColors.white, RoundedCornerShape(12.dp))
                    .shimmer()
            ) {
                // Worked through for this layout: 210 - (12+36+12) - 35 - 7 = 108 dp, so 101 dp is
                // drawn below the 7 dp top padding.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 7.dp)
                        .padding(horizontal = 7.dp)
                        .weight(1f)
                        .background(Bg.black_50, RoundedCornerShape(12.dp))
                )

                Row(
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                        .padding(horizontal = 7.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A 36 dp icon, smaller than the 46 dp in SkeletonNative, so the row is 60 dp
                    // tall.
                    Spacer(
                        modifier = Modifier
                            .size(36.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(Bg.black_50)
                    )
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(20.dp)
                            .background(Bg.black_50), text = "", fontSize = 14.sp
                    )
                }

                // At 35 dp this bar is 5 dp shorter than in SkeletonNative, which feeds the weight
                // calculation above.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(35.dp)
                        .padding(horizontal = 7.dp)
                        .background(Bg.black_50, RoundedCornerShape(12.dp)),
                    text = "",
                    textAlign = TextAlign.Center
                )
                // Bottom gap inside the card, the same 7 dp as in SkeletonNative.
                Spacer(modifier = Modifier.height(7.dp))
            }
        }
    }
}
