package navigation

/** A screen part that can take the back press before the activity: true when it consumed it. */
fun interface BackHandler {
    /**
     * Return false to let the activity handle the back press.
     */
    fun handleBack(): Boolean
}
