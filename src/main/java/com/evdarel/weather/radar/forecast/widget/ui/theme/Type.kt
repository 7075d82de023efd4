/*
 * Declares the Poppins and Geometria font families from bundled font resources, and the Material
 * Typography built on Poppins. Styles come in pairs of equal size and weight (h1/h2,
 * subtitle1/subtitle2, body1/body2), the first colored WeatherColors.Font.default and the second
 * WeatherColors.Font.light.
 */
package com.evdarel.weather.radar.forecast.widget.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.evdarel.weather.radar.forecast.widget.R

/**
 * Seven weights from ExtraLight to ExtraBold; Compose picks the file matching a style's
 * fontWeight, and Typography below uses Bold, SemiBold and Medium.
 */
val Poppins = FontFamily(
    fonts = listOf(
        Font(R.font.ft_poppins_regular, FontWeight.Normal),
        Font(R.font.ft_poppins_light, FontWeight.Light),
        Font(R.font.ft_poppins_extra_light, FontWeight.ExtraLight),
        Font(R.font.ft_poppins_medium, FontWeight.Medium),
        Font(R.font.ft_poppins_semi_bold, FontWeight.SemiBold),
        Font(R.font.ft_poppins_bold, FontWeight.Bold),
        Font(R.font.ft_poppins_extra_bold, FontWeight.ExtraBold)
    )
)

/**
 * Geometria has only three weights, so a request for another weight falls back to the nearest one
 * by Compose's font matching.
 */
val Geometria = FontFamily(
    fonts = listOf(
        Font(R.font.ft_geometria_regular, FontWeight.Normal),
        Font(R.font.ft_geometria_medium, FontWeight.Medium),
        Font(R.font.ft_geometria_bold, FontWeight.Bold)
    )
)

/**
 * Only six Material styles are set; the rest keep Typography defaults with the default font
 * family, not Poppins.
 */
val Typography = Typography(
    h1 = TextStyle(
        color = WeatherColors.Font.default,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Poppins
    ),

    h2 = TextStyle(
        color = WeatherColors.Font.light,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Poppins
    ),

    subtitle1 = TextStyle(
        color = WeatherColors.Font.default,
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = Poppins
    ),

    subtitle2 = TextStyle(
        color = WeatherColors.Font.light,
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = Poppins
    ),

    body1 = TextStyle(
        color = WeatherColors.Font.default,
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Poppins
    ),

    body2 = TextStyle(
        color = WeatherColors.Font.light,
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Poppins
    )
)
