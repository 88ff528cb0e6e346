/*
 * Declares a callback with a single run method that takes no arguments and returns nothing.
 */
package app.list

interface Callback<IT, SL> {
    fun run()
}
