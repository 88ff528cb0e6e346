/*
 * Callback that receives one loaded page of items with paging flags.
 */
package app.livedata

interface PageLoadListener<T>{
    fun onDataLoaded(items:ArrayList<T>?, page:Int, isFallBack:Boolean,  isLast:Boolean)
}
