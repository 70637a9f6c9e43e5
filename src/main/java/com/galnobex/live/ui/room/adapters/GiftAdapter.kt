/*
 * Shows gifts as selectable cards, with filler slots, an edit mode and a send button on the
 * selected card. ListAdapter diffs new lists with GiftDiffCallback. A full bind goes through
 * GiftViewHolder.bind, while any notify carrying the "SELECT_CHANGE" payload only reruns
 * updateSelectionUI. The adapter fields selectedPosition, isEditMode and isPinnedSection are
 * shared state that every holder reads during bind and on each click. Only a tap outside edit mode
 * changes selectedPosition; it then notifies the old and new positions, so just those two cards
 * redraw.
 */
package com.galnobex.live.ui.room.adapters

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galnobex.live.R
import com.galnobex.live.data.models.Gift
import com.galnobex.live.databinding.ItemGiftBinding
import com.galnobex.live.utils.GiftPackManager
import com.galnobex.live.utils.ImageUtils
import com.galnobex.live.utils.setSafeOnClickListener

class GiftAdapter(
        private val onGiftSelected: (Gift) -> Unit,
        private val onSendClicked: (Gift) -> Unit
) : ListAdapter<Gift, GiftAdapter.GiftViewHolder>(GiftDiffCallback()) {

    /**
     * Read only during binds and clicks, and setting it notifies nothing, so visible cards keep
     * their current icons until they are rebound.
     */
    var isEditMode: Boolean = false
    /**
     * Picks the icon shown in edit mode: the remove icon when true, the add icon when false.
     */
    var isPinnedSection: Boolean = false
    /**
     * An adapter index, not a gift id; submitList leaves it unchanged.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int, payloads: MutableList<Any>) {
        // Any payload list without "SELECT_CHANGE", including an empty one, goes to super, which
        // calls the two-argument overload and does a full bind.
        if (payloads.contains("SELECT_CHANGE")) {
            holder.updateSelectionUI(position == selectedPosition)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) = holder.bind(getItem(position))

    /**
     * Only the previously selected card is redrawn, through the payload path, so it loses its
     * highlight without reloading its image.
     */
    fun clearSelection() {
        if (selectedPosition != RecyclerView.NO_POSITION) {
            val past = selectedPosition
            selectedPosition = RecyclerView.NO_POSITION
            notifyItemChanged(past, "SELECT_CHANGE")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        val binding = ItemGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GiftViewHolder(binding)
    }

    class GiftDiffCallback : DiffUtil.ItemCallback<Gift>() {
        /**
         * Filler slots all use id -1, so any two of them count as the same item.
         */
        override fun areItemsTheSame(oldItem: Gift, newItem: Gift) = oldItem.id == newItem.id
        /**
         * DiffUtil asks for a change payload only when this returns false for items that share an
         * id.
         */
        override fun areContentsTheSame(oldItem: Gift, newItem: Gift) = oldItem == newItem
        /**
         * A same-id change that leaves the name, price and thumbnail alone is delivered with the
         * "SELECT_CHANGE" payload, so it takes the selection-only path in onBindViewHolder; any
         * other change gets a full bind.
         */
        override fun getChangePayload(oldItem: Gift, newItem: Gift): Any? =
            if (oldItem.name == newItem.name && oldItem.price == newItem.price &&
                oldItem.thumbnailUrl == newItem.thumbnailUrl) "SELECT_CHANGE" else null
    }

    /**
     * Inner so holders can read the adapter's mode and selection fields and call getItem and
     * notifyItemChanged.
     */
    inner class GiftViewHolder(private val binding: ItemGiftBinding) :
            RecyclerView.ViewHolder(binding.root) {

        /**
         * A recycled holder may carry a real gift's pending image load, scale, background and
         * click listener, so all of them are reset.
         */
        fun renderPlaceholderState() {
            Glide.with(binding.ivGiftImage).clear(binding.ivGiftImage)
            binding.ivGiftImage.setImageResource(R.drawable.ic_placeholder_gray)
            // Scale is set directly because a selected card's bounce leaves the image at 1.35.
            binding.ivGiftImage.scaleX = 1f
            binding.ivGiftImage.scaleY = 1f
            binding.tvGiftName.text = ""
            binding.layoutGiftPrice.visibility = View.INVISIBLE
            binding.btnSendInsideGift.visibility = View.GONE
            binding.ivEditStatusIcon.visibility = View.GONE
            binding.layoutGiftRoot.setBackgroundColor(0)
            binding.root.setOnClickListener(null)
        }

        fun bind(gift: Gift) {
            // An id of -1 marks an empty filler slot
            if (gift.id == -1) {
                renderPlaceholderState()
                return
            }

            // The placeholder state blanks the name and hides the price, so a real gift bound into
            // a recycled filler holder must show them again.
            binding.tvGiftName.visibility = View.VISIBLE
            binding.layoutGiftPrice.visibility = View.VISIBLE
            binding.tvGiftName.text = gift.name
            binding.tvGiftPrice.text = gift.price.toString()

            // Local bytes from GiftPackManager take priority over the URL and stay out of Glide's
            // disk cache, while URL loads use DiskCacheStrategy.ALL.
            val thumbBytes = GiftPackManager.getGiftThumbnail(gift.id)
            if (thumbBytes != null) {
                Glide.with(binding.ivGiftImage)
                    .load(thumbBytes)
                    .override(120, 120)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(binding.ivGiftImage)
            } else {
                val rawUrl = gift.thumbnailUrl ?: ""
                // The check ignores case, so "rose.MP4" is skipped like a null or empty URL and
                // the card gets the static placeholder.
                if (rawUrl.isNotEmpty() && !rawUrl.lowercase().endsWith(".mp4")) {
                    val finalImageUrl = ImageUtils.getCleanUrl(rawUrl)
                    Glide.with(binding.ivGiftImage)
                        .load(finalImageUrl)
                        .override(120, 120)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_placeholder)
                        .into(binding.ivGiftImage)
                } else {
                    // Clearing cancels any earlier request on this recycled view so it cannot
                    // finish on top of the placeholder.
                    Glide.with(binding.ivGiftImage).clear(binding.ivGiftImage)
                    binding.ivGiftImage.setImageResource(R.drawable.ic_placeholder)
                }
            }

            if (isEditMode) {
                binding.ivEditStatusIcon.visibility = View.VISIBLE
                if (isPinnedSection) {
                    binding.ivEditStatusIcon.setImageResource(R.drawable.ic_remove_circle)
                    binding.ivEditStatusIcon.setColorFilter(Color.parseColor("#FE2C55"))
                } else {
                    binding.ivEditStatusIcon.setImageResource(R.drawable.ic_add_circle)
                    binding.ivEditStatusIcon.setColorFilter(Color.parseColor("#00C853"))
                }
            } else {
                binding.ivEditStatusIcon.visibility = View.GONE
            }

            // Selection is worked out from positions on every full bind, so a recycled holder
            // matches the current selectedPosition.
            updateSelectionUI(bindingAdapterPosition == selectedPosition)

            // The listener captures the gift bound now but reads the position at click time.
            binding.root.setSafeOnClickListener {
                if (isEditMode) {
                    onGiftSelected(gift)
                } else {
                    val currentPos = bindingAdapterPosition
                    // A holder that is being removed has no adapter position, and the click is
                    // ignored.
                    if (currentPos == RecyclerView.NO_POSITION) return@setSafeOnClickListener
                    // Tapping the card that is already selected does nothing. For example, with 2
                    // selected and a tap on 5, past becomes 2 and selectedPosition 5. Both rows
                    // get "SELECT_CHANGE", card 2 settles back, card 5 bounces, and then
                    // onGiftSelected runs.
                    if (selectedPosition != currentPos) {
                        val past = selectedPosition
                        selectedPosition = currentPos
                        notifyItemChanged(past, "SELECT_CHANGE")
                        notifyItemChanged(selectedPosition, "SELECT_CHANGE")
                        onGiftSelected(gift)
                    }
                }
            }

            // The visibility of the button is not refreshed when isEditMode changes, so the flag
            // is checked again at click time.
            binding.btnSendInsideGift.setSafeOnClickListener { view ->
                if (!isEditMode) {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    onSendClicked(gift)
                }
            }
        }

        /**
         * The gift is looked up from the current position rather than the one passed to bind, and
         * filler slots return early so they keep the placeholder look.
         */
        fun updateSelectionUI(isSelected: Boolean) {
            val currentPos = bindingAdapterPosition
            if (currentPos == RecyclerView.NO_POSITION) return

            val currentGift = getItem(currentPos)
            if (currentGift.id == -1) return

            // Stops a pending property animation on the image so the next one starts from the
            // image's current values.
            binding.ivGiftImage.animate().cancel()

            // In edit mode even the selected card gets the unselected look.
            if (isSelected && !isEditMode) {
                playGiftBounceAnimation(binding.ivGiftImage, binding.layoutGiftRoot)
                binding.tvGiftName.visibility = View.INVISIBLE
                binding.btnSendInsideGift.visibility = View.VISIBLE
                binding.layoutGiftPrice.visibility = View.VISIBLE
            } else {
                // Over 150 ms this undoes the bounce's -25 translation and 1.35 scale.
                binding.ivGiftImage.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .translationY(0f)
                        .setDuration(150)
                        .start()
                // Resource 0 removes the selected stroke background.
                binding.layoutGiftRoot.setBackgroundResource(0)
                binding.tvGiftName.visibility = View.VISIBLE
                binding.btnSendInsideGift.visibility = View.GONE
                binding.layoutGiftPrice.visibility = View.VISIBLE
            }
        }

        /**
         * The bounce has two stages. First a 150 ms lift to translationY -25 and scale 1.35, then,
         * in the end action, a 550 ms pulse of 1.35 to 1.15 to 1.35 with BounceInterpolator, so
         * the image ends at 1.35. The stroke background is set at once, not after the lift.
         */
        fun playGiftBounceAnimation(imageView: View, giftCard: View) {
            imageView.animate()
                    .translationY(-25f)
                    .scaleX(1.35f)
                    .scaleY(1.35f)
                    .setDuration(150)
                    .withEndAction {
                        val scaleX =
                                ObjectAnimator.ofFloat(imageView, "scaleX", 1.35f, 1.15f, 1.35f)
                        val scaleY =
                                ObjectAnimator.ofFloat(imageView, "scaleY", 1.35f, 1.15f, 1.35f)
                        val bounceAnim = AnimatorSet().apply {
                            playTogether(scaleX, scaleY)
                            duration = 550
                            interpolator = BounceInterpolator()
                        }
                        bounceAnim.start()
                    }?.start()
            giftCard.setBackgroundResource(R.drawable.bg_gift_selected_stroke)
        }
    }
}
