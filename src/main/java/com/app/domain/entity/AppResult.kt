/*
 * Response wrapper with a status code, an optional message and a list of results, whose helpers
 * read the list safely when it is null or empty.
 */
package com.app.domain.entity

data class AppResult<T>(var status: Int, var msg: String? = null, var datas: ArrayList<T>? = null) {
    /**
     * Wraps one item, so firstModel returns o and getResultSize returns 1.
     */
    constructor(status: Int, msg: String, o: T) : this(status, msg) {
        datas = ArrayList()
        datas!!.add(o)
    }

    fun firstModel(): T? {
        return if (datas?.isNotEmpty() == true) datas!![0] else null
    }

    fun isNotEmpty(): Boolean {
        return datas?.isNotEmpty() == true
    }

    fun getResultSize(): Int {
        return datas?.size ?: 0
    }


    /**
     * True only for status 200; the cache code 204 does not count.
     */
    fun isResultOnlineOk(): Boolean {
        return status == STATUS_RESULT_ONLINE_OK
    }





    override fun toString(): String {
        return "AppResult{" +
                "status=" + status +
                ", msg='" + msg + '\'' +

                '}'
    }

    companion object {
        const val STATUS_RESULT_CACHE = 204
        const val STATUS_RESULT_OFFLINE = 1
        const val STATUS_RESULT_ONLINE_OK = 200
    }
}
