/*
 * Suspends until the deferred completes, then returns its value.
 */
package com.galnobex.live.ui.room.viewmodels

import kotlinx.coroutines.CompletableDeferred

internal suspend fun RoomViewModel.awaitPersistentQueueResult(completer: CompletableDeferred<Any?>): Any? = completer.await()
