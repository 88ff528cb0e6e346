/*
 * Runs a subclass's clearCache inside the block given to Tasks.create, and the block's value is
 * always the one SignalEvent held in result, so every execute hands back the same event object.
 */
package app.usecase

import async.Tasks
import base.BaseUseCase
import base.NoInput
import base.SignalEvent
import io.reactivex.Observable

abstract class BaseCacheUseCase : BaseUseCase<NoInput, SignalEvent>() {

    private val result = SignalEvent()

    override fun execute(input: NoInput): Observable<SignalEvent> {
        return Tasks.create {
            clearCache()
            result
        }
    }

    abstract fun clearCache()
}
