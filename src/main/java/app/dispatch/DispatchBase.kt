package app.dispatch

import kotlinx.coroutines.Delay as DelaySupport
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher as MainDispatcherBase

/**
 * Base type for a main-thread dispatcher that also supports delayed execution.
 */
@OptIn(InternalCoroutinesApi::class)
abstract class DispatchBase : MainDispatcherBase(), DelaySupport
