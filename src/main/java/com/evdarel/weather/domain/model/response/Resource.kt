/*
 * Wraps a result as success, loading or error, carrying either data or a BaseErrorResponse but
 * never both.
 */
package com.evdarel.weather.domain.model.response

import com.evdarel.weather.domain.model.response.base.BaseErrorResponse

sealed class Resource<T>(val data: T? = null, val error: BaseErrorResponse? = null) {
    /**
     * The when covers all three subclasses, and Loading prints no data even when it holds some.
     */
    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Loading -> "Loading"
            is Error -> "Error[exception=$error]"
        }
    }

    class Success<T>(data: T) : Resource<T>(data, null)
    class Loading<T>(data: T? = null) : Resource<T>(data, null)
    class Error<T>(error: BaseErrorResponse) : Resource<T>(null, error)
}
