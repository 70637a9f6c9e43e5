/*
 * Turns each emitted set of muted user ids into a Boolean saying whether the current session's
 * user is in it.
 */
package com.galnobex.live.ui.room.viewmodels

import kotlinx.coroutines.flow.FlowCollector

class MutedUserCollector(
    private val collector: FlowCollector<Boolean>,
    private val viewModel: RoomViewModel
) : FlowCollector<Set<String>> {

    override suspend fun emit(value: Set<String>) {
        // المعرّف المحفوظ قد يحتوي على علامات اقتباس
        val myId = viewModel.sessionManager.userId?.replace("\"", "")?.trim() ?: ""
        // Emits on every set, even when the answer has not changed.
        collector.emit(value.contains(myId))
    }
}
