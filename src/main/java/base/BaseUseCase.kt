package base

import app.loader.BaseObservableLoader
import io.reactivex.Observable
import io.reactivex.Observer

/** One unit of work: execute(input) builds it, execute(input, observer) runs it off the main thread. */
abstract class BaseUseCase<I, O> : BaseObservableLoader<I, O>() {
    abstract fun execute(input: I): Observable<O>

    /**
     * load delegates to execute, so the loader and the use case build the same Observable.
     */
    override fun load(input: I): Observable<O> = execute(input)

    fun fetch(input: I, observer: Observer<O>) = execute(input, observer)
}
