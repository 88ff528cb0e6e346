package base

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** One unit of work: execute(input) builds it, execute(input, observer) runs it off the main thread. */
abstract class BaseUseCase<I, O> {
    private val disposables = CompositeDisposable()

    abstract fun execute(input: I): Observable<O>

    fun execute(input: I, observer: Observer<O>) {
        execute(input).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribe(observer)
    }

    fun fetch(input: I, observer: Observer<O>) = execute(input, observer)

    fun dispose() = disposables.clear()

    open fun release() = dispose()

    /** Kept for callers that track one subscription themselves. */
    fun add(disposable: Disposable) = disposables.add(disposable)
}
