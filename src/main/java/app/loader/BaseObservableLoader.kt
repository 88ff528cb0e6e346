package app.loader

import io.reactivex.Observable

/** Loads one output for one input as an Observable. */
abstract class BaseObservableLoader<I, O> {
    abstract fun load(input: I): Observable<O>

    open fun release() {}
}
