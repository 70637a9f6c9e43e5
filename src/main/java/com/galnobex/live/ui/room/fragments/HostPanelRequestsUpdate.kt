/*
 * Switches the host panel between the mic-request list and its empty-state view.
 */
package com.galnobex.live.ui.room.fragments

import android.view.View
import com.galnobex.live.databinding.SheetHostPanelBinding
import com.galnobex.live.ui.room.adapters.MicRequestsAdapter
import org.json.JSONObject

internal suspend fun hostPanelRequestsUpdate(
    hostPanel: SheetHostPanelBinding,
    requestsAdapter: MicRequestsAdapter,
    requests: List<JSONObject>
) {
    if (requests.isEmpty()) {
        hostPanel.rvMicRequests.visibility = View.GONE
        hostPanel.layoutEmptyRequests.visibility = View.VISIBLE
    } else {
        hostPanel.layoutEmptyRequests.visibility = View.GONE
        hostPanel.rvMicRequests.visibility = View.VISIBLE
        // toList hands the adapter a new list; on empty input the adapter keeps its old items,
        // only hidden.
        requestsAdapter.submitList(requests.toList())
    }
}
