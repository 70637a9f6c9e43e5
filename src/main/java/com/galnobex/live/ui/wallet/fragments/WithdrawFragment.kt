/*
 * Wires the withdraw screen's three buttons, each of which first plays a virtual-key haptic. Back
 * leaves the screen and the method card only shows a toast. Confirm reads the address and amount
 * fields, then either shows a success toast and navigates up, or shows a fill-in-all-fields toast
 * and stays.
 */
package com.galnobex.live.ui.wallet.fragments

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.navigation.fragment.findNavController
import com.galnobex.live.databinding.FragmentWithdrawBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The binding factory is passed to the Hilt_WithdrawFragment base, which supplies the binding
 * property read below.
 */
@AndroidEntryPoint
class WithdrawFragment : Hilt_WithdrawFragment(
    FragmentWithdrawBinding::inflate
) {
    /**
     * Listeners are set here because the binding's views exist only once the view has been
     * created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 🔙 ================= زر الرجوع =================
        binding.btnBackWithdraw.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            findNavController().navigateUp()
        }

        // 🌐 ================= فتح قائمة اختيار الشبكة =================
        binding.cardSelectMethod.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            showToast("قائمة اختيار الشبكة ستفتح هنا 🌐")
        }

        // 💳 ================= زر تأكيد السحب والإرسال =================
        binding.btnConfirmWithdraw.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

            // Trimming makes whitespace-only input count as empty, so "   " in the address field
            // fails the check below.
            val address = binding.etWalletAddress.text.toString().trim()
            val amount = binding.etWithdrawAmount.text.toString().trim()

            // Only emptiness is checked: amount "abc" with any address still takes the success
            // branch, while amount "5" with an empty address shows the error toast.
            if(address.isNotEmpty() && amount.isNotEmpty()) {
                showToast("تم إرسال طلب السحب بنجاح ✅")

                // العودة بعد إرسال الطلب
                findNavController().navigateUp()
            } else {
                showToast("يرجى تعبئة جميع الحقول بشكل صحيح")
            }
        }
    }
}
