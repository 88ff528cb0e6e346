package b9

import com.onesignal.a3_2

interface c_2 {

    fun f(influence: b_2)
    fun g(influence: b_2)
    fun i(influence: b_2)

    fun a(
        appId: String,
        deviceType: Int,
        influence: b_2, callback: a3_2
    )


    fun c(): List<b_2>
    fun h(): Set<String>
    fun d(ids: Set<String>)

    fun e(key: String, id: String)

    /**
     * Entries may be null going in, but the returned list is typed as non-null.
     */
    fun b(
        appId: String,
        notifications: List<y8.a_2?>
    ): List<y8.a_2>
}
