/*
 * Declares an empty singleton object that holds no data or members.
 */
package com.evdarel.weather.radar.forecast.widget.mock.location

object MyLocationMockito
