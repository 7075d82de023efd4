/*
 * Central color palette for the Compose UI: raw ARGB colors are private vals, exposed by role
 * through nested objects for text, backgrounds, brushes and indicator scales. Callers use paths
 * such as WeatherColors.Bg.gray. Each nested object is a separate singleton whose values are built
 * on its first access.
 */
package com.evdarel.weather.radar.forecast.widget.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object WeatherColors {
    val transparent = Color(0x00FFFFFF)
    private val Background = Color(0xFFF5F5F5)
    private val Blue = Color(0xFF7CA9FF)
    private val DarkBlue = Color(0xFF3C6FD1)
    val black = Color(0xFF000000)

    /**
     * Alpha 0x1A is 26 of 255, about 10% black; the _20 and _50 suffixes follow the same scheme
     * with alpha bytes 0x33 and 0x80.
     */
    private val Black_10 = Color(0x1A000000)

    private val Black_20 = Color(0x33000000)
    private val Black_50 = Color(0x80000000)

    val white = Color(0xFFFFFFFF)

    val newYellow = Color(0xFFFFCD2D)
    private val White_50 = Color(0x80FFFFFF)

    private val White_20 = Color(0x33FFFFFF)
    private val White_60 = Color(0x99FFFFFF)
    private val Violet = Color(0xFF363B64)

    private val Violet_80 = Color(0xFF363B64)
    private val Gray = Color(0xFFEFEFEF)

    private val LightGray = Color(0xFFE0E0E0)

    private val VeryLightGray = Color(0xFFF8F8F8)

    private val Gray_50 = Color(0x80EFEFEF)

    private val DarkGray = Color(0xFF646D87)
    private val DarkGray_50 = Color(0x80646D87)

    private val GrayTransparent_37 = Color(0x5E0D0D20)

    private val Silver = Color(0xFFA098AE)
    private val Silver_50 = Color(0x80A098AE)
    private val Yellow = Color(0xFFF5C64E)
    private val LightYellow = Color(0xFFF8F65A)
    private val DarkYellow = Color(0xFFF9A100)
    private val Green = Color(0xFF80FD22)
    private val LightGreen = Color(0xFFADE410)

    private val Light_40 = Color(0x33EFEFEF)

    private val Red = Color(0xFFFF0000)
    private val LightRed = Color(0x4DFF0000)

    /**
     * Text colors by role; each entry reuses a palette value, so editing that value restyles every
     * text that uses the role.
     */
    object Font {
        val default = Violet
        val dark = black
        val light = white
        val gray = Silver
    }

    object Bg {
        val black = Color(0xFF000000)
        val black_10 = Color(0x1A000000)

        val black_20 = Color(0x33000000)
        val black_50 = Color(0x80000000)
        val silver = Color(0xFFA098AE)
        val silver_50 = Color(0x80A098AE)
        val light = white
        val veryLightGray = Color(0xFFF8F8F8)
        val violet = Color(0xFF363B64)
        val lightGray = Color(0xFFE0E0E0)
        val transparent = Color(0x00FFFFFF)

        val light_0 = white
        val light_20 = Color(0x33FFFFFF)
        val light_60 = Color(0x99FFFFFF)
        val gray = Color(0xFFEFEFEF)
        /**
         * copy(alpha) replaces the alpha outright: gray is opaque, so the result is the same gray
         * at alpha 0.7.
         */
        val gray_0d7 = gray.copy(alpha = 0.7f)

        val red = Red
        val gray_50 = Color(0x80EFEFEF)
        val darkGray_50 = Color(0x80646D87)
        /**
         * Here the alpha is scaled, not replaced: 0x80 is 128/255, about 0.50, and times 0.7 that
         * gives about 0.35.
         */
        val darkGray_50_0d7 = darkGray_50.copy(alpha = darkGray_50.alpha * 0.7f)
        val darkGray = Color(0xFF646D87)
        val light_40 = Color(0x33EFEFEF)
        val grayTransparent_37 = Color(0x5E0D0D20)


        val lightGreen = Color(0xFFADE410)
    }


    object Brushes {
        val whiteAndGray = Brush.horizontalGradient(listOf(WeatherColors.white, Gray))
        val lightAndWhite = Brush.horizontalGradient(listOf(White_50, WeatherColors.white))
        /**
         * The infinite x is resolved to the drawn width, so the gray starts at the top-right
         * corner and fades to transparent toward (-900, 900). These offsets are pixels, so the
         * fade does not scale with density.
         */
        val grayAndAlpha = Brush.linearGradient(
            listOf(Gray, transparent), start = Offset(Float.POSITIVE_INFINITY, 0f), end = Offset(
                -900.0f,
                900.0f
            )
        )

        /**
         * Same fade with a nearer end point, (-150, 300), so it reaches transparency sooner.
         */
        val grayAndAlphaFor100 = Brush.linearGradient(
            listOf(Gray, transparent), start = Offset(Float.POSITIVE_INFINITY, 0f), end = Offset(
                -150.0f,
                300.0f
            )
        )
        /**
         * Two identical stops give a uniform fill, letting a solid Background color be passed
         * wherever a Brush is required; violet80 and greenAndGreen use the same trick.
         */
        val white = Brush.linearGradient(listOf(Background, Background))
        val blueAndDarkBlue = Brush.verticalGradient(listOf(Blue, DarkBlue))
        val violet80 = Brush.verticalGradient(listOf(Violet_80, Violet_80))
        /**
         * Same two blues as blueAndDarkBlue, but horizontal and reversed, with DarkBlue on the
         * left.
         */
        val blueAndDarkBlueHor = Brush.horizontalGradient(listOf(DarkBlue, Blue))

        val greenAndGreen = Brush.horizontalGradient(listOf(Green, Green))

        val yellowAndDarkYellow = Brush.verticalGradient(listOf(Yellow, DarkYellow))

        val lightYellowAndDarkYellow = Brush.verticalGradient(listOf(LightYellow, DarkYellow))

        val lightRedAndRed = Brush.horizontalGradient(listOf(LightRed, Red))
    }

    object Indicators {
        /**
         * Nine stops are placed evenly, 1/8 of the width apart, so adding or removing one shifts
         * the position of every other stop.
         */
        val tempIndicatorColor = Brush.horizontalGradient(
            listOf(
                Color(0xFF7326F1),
                Color(0xFF2425E0),
                Color(0xFF1C86F5),
                Color(0xFF5CD2F6),
                Color(0xFF86FBE5),
                Color(0xFF81FC6C),
                Color(0xFFD9E54C),
                Color(0xFFF9C233),
                Color(0xFFFD1816),
            )
        )
        /**
         * Opaque dark gray on the left fades to zero alpha on the right; the precipitation brush
         * matches it, while the wind brush runs the other way, from transparent to opaque.
         */
        val cloudsIndicatorColor = Brush.horizontalGradient(listOf(Color(0xFF282828), Color(0x00282828)))
        val pressureIndicatorColor = Brush.horizontalGradient(
            listOf(
                Color(0xFF1F57F3),
                Color(0xFF7AA9F2),
                Color(0xFF7FF8C4),
                Color(0xFFEB712C),
                Color(0xFFFA0401),
            )
        )
        val precipitationIndicatorColor = Brush.horizontalGradient(listOf(Color(0xFF282828), Color(0x00282828)))
        val windSpeedIndicatorColor = Brush.horizontalGradient(listOf(Color(0x00A600FF), Color(0xFFA600FF)))

    }
}
