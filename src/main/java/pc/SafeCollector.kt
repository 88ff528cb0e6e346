package pc

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

// FlowCollector.emit seen as a plain three-argument function
internal val emitFun = FlowCollector<Any?>::emit as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any>
