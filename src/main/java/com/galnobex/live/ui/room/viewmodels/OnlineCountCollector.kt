/*
 * Takes each online-count emission and writes it to the view model's count, the current room's
 * copy and the repository cache.
 */
package com.galnobex.live.ui.room.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class OnlineCountCollector(private val viewModel: RoomViewModel) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        viewModel._onlineCount.value = value
        viewModel._currentRoom.update { it?.copy(onLineCount = value) }
        // Runs after the update so the cached room carries the new count, and is skipped when no
        // room is set.
        viewModel._currentRoom.value?.let { viewModel.repository.updateCache(it) }
    }
}
