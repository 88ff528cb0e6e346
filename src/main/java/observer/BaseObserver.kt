package observer

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/** A plain Observer that may be subscribed again and again (unlike DisposableObserver). */
open class BaseObserver<T> : Observer<T> {
    /**
     * Errors are ignored unless onError is overridden, and onSuccess is not called after an error.
     */
    override fun onSubscribe(d: Disposable) = onLoading()

    override fun onComplete() = onSuccess()

    open fun onLoading() {}

    open fun onSuccess() {}

    override fun onNext(value: T) {}

    override fun onError(throwable: Throwable) {}
}
