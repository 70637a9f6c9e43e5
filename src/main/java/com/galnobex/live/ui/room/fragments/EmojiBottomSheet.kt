/*
 * Shows a fixed-height bottom sheet listing emojis in a five-column grid, and sends the tapped
 * emoji's url to the room through the activity-scoped RoomViewModel. onCreateDialog styles and
 * sizes the sheet once it is shown. onViewCreated builds the adapter, starts collecting the view
 * model's emoji list into it, then asks the view model to fetch the list.
 */
package com.galnobex.live.ui.room.fragments

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galnobex.live.R
import com.galnobex.live.databinding.SheetEmojiListBinding
import com.galnobex.live.ui.room.adapters.EmojiAdapter
import com.galnobex.live.ui.room.viewmodels.RoomViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EmojiBottomSheet(
) : Hilt_EmojiBottomSheet<SheetEmojiListBinding>(SheetEmojiListBinding::inflate) {
    lateinit var emojiAdapter: EmojiAdapter

    /**
     * Scoped to the host activity, so this sheet shares room state with the activity's other
     * screens.
     */
    private val viewModel: RoomViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.window?.attributes?.windowAnimations = R.style.SolaBottomSheetAnimation
        dialog.setOnShowListener {
            val bottomSheetFrame = dialog.findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            // The frame lookup can return null, in which case the sheet keeps its default look and
            // sizing.
            if (bottomSheetFrame != null) {
                bottomSheetFrame.setBackgroundColor(Color.TRANSPARENT)
                bottomSheetFrame.backgroundTintList = null

                val behavior = BottomSheetBehavior.from(bottomSheetFrame)

                // Fixed height of 40% of the screen, fully expanded and not draggable
                val displayMetrics = resources.displayMetrics
                // For example, a 2000 px tall screen gives an 800 px sheet.
                val fixedHeight = (displayMetrics.heightPixels * 0.4).toInt()
                bottomSheetFrame.layoutParams.height = fixedHeight
                bottomSheetFrame.requestLayout()

                // Peek height equal to the full height, the expanded state and disabled dragging
                // together keep the sheet at exactly that height.
                behavior.peekHeight = fixedHeight
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isDraggable = false
            }
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideKeyboard()
        // The adapter must exist before observeEmojis runs, because the collector calls
        // emojiAdapter, which is lateinit.
        setupRecyclerView()
        observeEmojis()

        viewModel.fetchEmojisList()
    }

    private fun setupRecyclerView() {
        emojiAdapter = EmojiAdapter { selectedEmoji ->
            viewModel.sendEmojiToRoom(selectedEmoji.url)
        }

        binding.rvEmojis.apply {
            layoutManager = GridLayoutManager(requireContext(), 5)
            adapter = emojiAdapter
        }
    }

    fun observeEmojis() {
        // Tied to the view lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.emojisList.collectLatest { emojis ->
                emojiAdapter.submitList(emojis)
            }
        }
    }

    override fun onDestroyView() {
        // Detaches the adapter before the binding goes away with the view.
        binding.rvEmojis.adapter = null
        super.onDestroyView()
    }
}
