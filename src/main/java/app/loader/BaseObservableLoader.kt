package app.loader

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** Loads one output for one input as an Observable; execute runs it off the main thread. */
abstract class BaseObservableLoader<I, O> {
    private val disposables = CompositeDisposable()

    abstract fun load(input: I): Observable<O>

    /**
     * The load runs on the io scheduler and the observer is called on the main thread. Each
     * subscription is added to disposables, so dispose cancels it.
     */
    fun execute(input: I, observer: Observer<O>) {
        load(input).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribe(observer)
    }

    /**
     * Uses clear, not dispose: pending work is cancelled, but the loader can still execute
     * afterwards.
     */
    fun dispose() = disposables.clear()

    open fun release() = dispose()
}
