/*
 * Declares an abstract base type that has no members or constructor parameters.
 */
package com.evdarel.weather.data.base

abstract class BaseRepository
