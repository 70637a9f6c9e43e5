/*
 * Bottom-sheet dialog listing the room's audience from the activity-scoped RoomViewModel, with
 * paging and profile opening. onCreateDialog fixes the sheet at 60% of screen height, expanded and
 * not draggable. onViewCreated sets up the adapter, asks for the list, then collects audienceList
 * into the adapter. A scroll listener requests later pages by incrementing page, and tapping a
 * user opens UserProfileBottomSheet on the parent fragment manager. onDestroyView detaches and
 * drops the adapter.
 */
package com.galnobex.live.ui.room.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galnobex.live.ui.room.adapters.AudienceAdapter
import com.galnobex.live.ui.room.viewmodels.RoomViewModel
import com.galnobex.live.databinding.SheetAudienceListBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AudienceListBottomSheet : Hilt_AudienceListBottomSheet(SheetAudienceListBinding::inflate) {

    /**
     * Shared with the host activity, so its list state outlives this sheet while page restarts at
     * 1.
     */
    private val viewModel: RoomViewModel by activityViewModels()
    private var audienceAdapter: AudienceAdapter? = null
    /**
     * Last page requested by scrolling; the first scroll request is page 2.
     */
    private var page = 1

    override fun onCreateDialog(savedInstanceState: android.os.Bundle?): android.app.Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet view only exists once the dialog is shown, so styling waits for this listener.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<android.widget.FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let { sheet ->
                sheet.setBackgroundColor(android.graphics.Color.TRANSPARENT)
                sheet.backgroundTintList = null
                sheet.elevation = 0f
                
                val behavior = BottomSheetBehavior.from(sheet)
                val displayMetrics = requireContext().resources.displayMetrics
                // A 2400 px tall screen gives 1440 px.
                val height = (displayMetrics.heightPixels * 0.6).toInt()
                
                sheet.layoutParams.height = height
                sheet.requestLayout()
                
                // Peek equal to the full height, skipCollapsed and no dragging keep the sheet
                // fixed in the expanded state.
                behavior.peekHeight = height
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
                behavior.isDraggable = false
            }
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard()
        setupRecyclerView()
        
        viewModel.fetchAudienceList()
        
        observeAudienceData()
    }

    private fun setupRecyclerView() {
        audienceAdapter = AudienceAdapter { user ->
            UserProfileBottomSheet.newInstance(user).show(parentFragmentManager, "ProfileSheet")
        }
        with(binding.rvAudienceList) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@AudienceListBottomSheet.audienceAdapter
            setHasFixedSize(true)
            // The list is paged (30 a page): reaching the last row of a full page fetches the next one.
            addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                    val count = audienceAdapter?.itemCount ?: 0
                    // With page 1, 30 items and last visible index 29, page 2 is requested and
                    // page becomes 2; the bar then rises to 60, so further scrolling before that
                    // page arrives sends no duplicate, and a short page stops paging.
                    if (count >= page * 30 && (rv.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() >= count - 1) viewModel.fetchAudienceList(++page)
                }
            })
        }
    }

    fun observeAudienceData() {
        collectFlow(viewModel.audienceList) { list ->
            audienceAdapter?.submitList(list)
            list.isNullOrEmpty()
        }
    }

    override fun onDestroyView() {
        // Detached before the view is released; with the field nulled, later emissions skip
        // submitList through the safe call.
        binding.rvAudienceList.adapter = null
        audienceAdapter = null
        super.onDestroyView()
    }
}
