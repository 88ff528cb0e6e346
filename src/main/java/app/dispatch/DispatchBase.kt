/*
 * Declares the abstract base that combines a main-thread coroutine dispatcher with delay support.
 */
package app.dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
abstract class DispatchBase : MainCoroutineDispatcher(), Delay
