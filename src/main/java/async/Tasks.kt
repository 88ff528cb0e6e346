package async

import io.reactivex.Observable

/** Runs a block lazily as an Observable; a null result ends in onError, as RxJava allows no null. */
object Tasks {
    fun <T> create(block: () -> T): Observable<T> = Observable.fromCallable { block() }

    /**
     * execute and async are aliases of create; none of them picks a scheduler.
     */
    fun <T> execute(block: () -> T): Observable<T> = create(block)

    fun <T> async(block: () -> T): Observable<T> = create(block)
}
