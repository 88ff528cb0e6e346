package app.dispatch

import coroutines.DelaySupport
import coroutines.MainDispatcherBase

/**
 * Base type for a main-thread dispatcher that also supports delayed execution.
 */
abstract class DispatchBase : MainDispatcherBase(), DelaySupport
