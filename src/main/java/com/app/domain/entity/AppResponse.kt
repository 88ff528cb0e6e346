/*
 * Three singleton load states with numeric codes; since msg is a mutable field on each object, one
 * value is shared by every user of ERROR.
 */
package com.app.domain.entity

sealed class AppResponse(val state: Int) {

    var msg: String? = null
    object LOADING : AppResponse(STATE_LOADING)
    object SUCCESS : AppResponse(STATE_SUCCESS)
    object ERROR : AppResponse(
        STATUS_ERROR
    )

    companion object {
        const val STATE_LOADING = 0
        const val STATE_SUCCESS = 1
        const val STATUS_ERROR = 2
    }


}
