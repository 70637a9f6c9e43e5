/*
 * Runs an agency screen where the agency tops up a user's balance out of its own recharge stock.
 * When the view is created it asks AgencyViewModel to load the dashboard, then observes two flows.
 * rechargeDashboard fills the stock label, and its current value is also read for the balance
 * check before sending. rechargeActionState reports each recharge outcome as a toast. The buttons
 * lead to back navigation, the month-year picker and validateAndExecuteRecharge, which calls
 * rechargeUser only after the inputs pass its checks.
 */
package com.galnobex.live.ui.wallet.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galnobex.live.data.api.Resource
import com.galnobex.live.databinding.FragmentRechargeAgencyBinding
import com.galnobex.live.ui.agency.AgencyViewModel
import com.galnobex.live.ui.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RechargeAgencyFragment : Hilt_RechargeAgencyFragment<FragmentRechargeAgencyBinding>(
    FragmentRechargeAgencyBinding::inflate
) {

    /**
     * viewModels() scopes the view model to this fragment, so its state outlives configuration
     * changes while the fragment exists.
     */
    val viewModel: AgencyViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. بدء جلب البيانات الأساسية للوكالة من السيرفر
        viewModel.fetchRechargeDashboard()

        // 2. مراقبة واستقبال تحديث المخزون والرصيد
        observeAgencyDashboard()

        // 3. ربط مستمعات النقر للأزرار
        setupActions()
        // Unlike the dashboard observer, this collection is not wrapped in repeatOnLifecycle, so
        // it runs from launch until the view lifecycle is destroyed.
        observeRechargeAction()

        // 4. تعيين الشهر والسنة الافتراضية للفلتر الفلكي
        initializeDefaultDate()
    }

    /**
     * فلتر الشهر والسنة الفلكي (Sovereign Month & Year Picker)
     * يعتمد على نافذة منبثقة بمنتقيات شهر وسنة نصية Number Pickers
     */
    fun showSovereignPicker() {
        val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(requireContext(), com.galnobex.live.R.style.SovereignBottomSheetDialogTheme)
        val view = layoutInflater.inflate(com.galnobex.live.R.layout.dialog_sovereign_picker, null)

        val monthPicker = view.findViewById<android.widget.NumberPicker>(com.galnobex.live.R.id.monthPicker)
        val yearPicker = view.findViewById<android.widget.NumberPicker>(com.galnobex.live.R.id.yearPicker)
        val btnDone = view.findViewById<android.widget.TextView>(com.galnobex.live.R.id.btnDone)

        // بناء مصفوفة الأشهر
        val months = (1..12).map { String.format(Locale.US, "%02d", it) }.toTypedArray()
        monthPicker.minValue = 0
        monthPicker.maxValue = months.size - 1
        monthPicker.displayedValues = months

        // بناء مصفوفة السنوات
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // This gives eight years. If the current year is Y, index 0 is Y-2 and index 2 is Y, which
        // is why the default below sets the value to 2.
        val years = (currentYear - 2..currentYear + 5).toList()
        val yearsAsStrings = years.map { it.toString() }.toTypedArray()
        yearPicker.minValue = 0
        yearPicker.maxValue = yearsAsStrings.size - 1
        yearPicker.displayedValues = yearsAsStrings

        // Default year to current year
        yearPicker.value = 2 // Since range is currentYear - 2 to currentYear + 5

        btnDone.setOnClickListener {
            // The stored indices are turned back into the shown strings, so the label reads as the
            // two-digit month, a space, then the year. This differs from the month-name form that
            // initializeDefaultDate writes.
            val selectedMonth = months[monthPicker.value]
            val selectedYear = yearsAsStrings[yearPicker.value]
            binding.tvSelectedMonth.text = "$selectedMonth $selectedYear"
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * مراقبة حالة لوحة التحكم الاقتصادية
     */
    fun observeAgencyDashboard() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops handling of an older emission when a newer one arrives.
                // repeatOnLifecycle stops collecting when the view falls below STARTED and
                // restarts collection when it returns.
                viewModel.rechargeDashboard.collectLatest { resource ->
                    when (resource) {
                        is Resource.Success -> {
                            // A Success with null data leaves the label as it was. Otherwise the
                            // balance is shown with no decimals and US grouping, so 1234567.8
                            // becomes "1,234,568".
                            resource.data?.let { dashboard ->
                                // تحديث رصيد مخزون الشحن المطلق
                                binding.tvAgencyStock.text = String.format(Locale.US, "%,.0f", dashboard.rechargeBalance)
                            }
                        }
                        is Resource.Error -> {
                            showToast(resource.message ?: "حدث خطأ غير متوقع")
                        }
                        is Resource.Loading -> {
                            binding.tvAgencyStock.text = "جاري التحديث... ⏳"
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    fun observeRechargeAction() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.rechargeActionState.collect { resource ->
                when (resource) {
                    is Resource.Success -> showToast("تم شحن المستخدم بنجاح ✅")
                    is Resource.Error -> showToast(resource.message ?: "فشلت عملية الشحن")
                    else -> {}
                }
            }
        }
    }

    fun setupActions() {
        // زر العودة
        binding.btnBack.setOnClickListener {
            it.performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY)
            requireActivity().onBackPressed()
        }

        // زر تأكيد عملية الشحن
        binding.btnConfirmRecharge.setOnClickListener {
            it.performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY)
            validateAndExecuteRecharge()
        }

        // زر فلتر الشهر
        binding.btnDateFilter.setOnClickListener {
            it.performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY)
            showSovereignPicker()
        }
    }

    fun initializeDefaultDate() {
        val calendar = Calendar.getInstance()
        // Locale.US keeps the month name in English whatever the device language, giving the full
        // month name followed by the four-digit year.
        val dateFormat = SimpleDateFormat("MMMM yyyy", Locale.US)
        binding.tvSelectedMonth.text = dateFormat.format(calendar.time)
    }

    /**
     * التحقق من مدخلات المستخدم قبل الإرسال للشحن
     */
    fun validateAndExecuteRecharge() {
        val targetId = binding.etTargetUserId.text.toString().trim()
        val amountStr = binding.etRechargeAmount.text.toString().trim()

        // Both fields were trimmed, so input made only of spaces counts as empty and nothing is
        // sent.
        if (targetId.isEmpty() || amountStr.isEmpty()) {
            showToast("يرجى إكمال البيانات ⚠️")
            return
        }

        // toIntOrNull returns null for decimals, letters or values outside Int range. Such input
        // then becomes 0 and is not rejected at this point.
        val amount = amountStr.toIntOrNull() ?: 0

        // التحقق من توفر المخزن المالي للوكالة (فقط عند توفر بيانات لوحة التحكم)
        val currentResource = viewModel.rechargeDashboard.value
        // The stock check runs only while the latest dashboard state is Success. During Loading,
        // or after an Error, the request is sent without it.
        if (currentResource is Resource.Success) {
            // A Success with null data counts as zero stock, so any positive amount is refused.
            val currentBalance = currentResource.data?.rechargeBalance ?: 0.0
            // The Int amount is compared with the Double balance, so an amount of 500 against a
            // balance of 499.5 is refused.
            if (amount > currentBalance) {
                showToast("رصيد الوكالة لا يكفي 🔻")
                return
            }
        }

        // تنفيذ عملية الشحن
        viewModel.rechargeUser(targetId, amount)
    }
}
