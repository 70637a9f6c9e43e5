/*
 * Shows the wallet as a full-screen dialog, with the coin count and USD balance drawn from
 * WalletViewModel flows and the two agency buttons shown according to the current user's
 * permissions from SessionManager. The view binding is usable only between onCreateView and
 * onDestroyView. onViewCreated runs the permission check, the flow observers and the click wiring
 * in that order, and all three touch the binding. Collection runs in the view lifecycle scope, so
 * it stops when the view is destroyed, just before the binding is cleared. Every action button
 * then hands off to the navigation controller.
 */
package com.galnobex.live.ui.wallet.fragments

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.galnobex.live.R
import com.galnobex.live.databinding.FragmentWalletDashboardBinding
import com.galnobex.live.ui.main.sheets.ProfileSettingsBottomSheet
import com.galnobex.live.ui.wallet.WalletViewModel
import com.galnobex.live.utils.SessionManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class WalletDashboardFragment : Hilt_WalletDashboardFragment() {

    private var _binding: FragmentWalletDashboardBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    val binding get() = _binding!!
    val viewModel: WalletViewModel by viewModels()
    @Inject lateinit var sessionManager: SessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME removes the dialog's own frame so the full-screen theme controls the
        // whole window.
        setStyle(STYLE_NO_FRAME, R.style.Theme_Sola_FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWalletDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The dialog window exists by onStart, so sizing it here makes the dialog fill the
            // screen rather than wrap its content.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setWindowAnimations(R.style.Sola_Anim_Left) // Using our left-bound sliding animation
            setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) // Let the window extend past the screen decorations
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Swallow clicks on the root view
        binding.root.setOnClickListener { /* Consume click on drawer background */ }

        applyPermissionsUI()
        observeWalletData()
        setupClickListeners()
    }

    /**
     * A missing user, missing permissions or a false flag all hide the button, because the `==
     * true` check treats null as false.
     */
    fun applyPermissionsUI() {
        val perms = sessionManager.getUser()?.permissions
        binding.btnRechargeAgency.isVisible = perms?.isRechargeAgent == true
        binding.btnHostsAgency.isVisible = perms?.isHostAgent == true
    }

    private fun observeWalletData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each flow gets its own child coroutine because collectLatest suspends for as long as
            // its flow emits, so a second collector placed after it in the same coroutine would
            // never start.
            launch {
                // collectLatest drops the previous update if a new balance arrives; "%,d" with
                // Locale.US groups digits with commas, so 1234567 shows as 1,234,567.
                viewModel.coinBalance.collectLatest { balance ->
                    binding.tvCoinCount.text = String.format(Locale.US, "%,d", balance)
                }
            }

            launch {
                viewModel.balanceUsd.collectLatest { usdBalance ->
                    binding.tvBalanceUsd.text = usdBalance
                }
            }

            // Frozen coins section is always hidden
            launch {
                // Runs once when observation starts and does not watch any data.
                binding.layoutFrozenCoins.isVisible = false
            }
        }
    }

    private fun setupClickListeners() {
        // Back button: leave the wallet and reopen the profile settings sheet
        binding.btnBack.setOnClickListener {
            triggerHapticFeedback(it)
            // The wallet is popped first, and the profile sheet is then shown on the parent
            // fragment manager so it is not tied to this fragment.
            findNavController().popBackStack()
            ProfileSettingsBottomSheet().show(parentFragmentManager, "ProfileSettings")
        }

        // Recharge
        binding.btnRecharge.setOnClickListener {
            triggerHapticFeedback(it)
            findNavController().navigate(R.id.action_walletDashboard_to_coinRecharge)
        }

        // Exchange
        binding.btnExchange.setOnClickListener {
            triggerHapticFeedback(it)
            findNavController().navigate(R.id.action_walletDashboard_to_gemsExchange)
        }

        // Withdraw
        binding.btnWithdraw.setOnClickListener {
            triggerHapticFeedback(it)
            findNavController().navigate(R.id.action_walletDashboard_to_withdraw)
        }

        // Recharge Agency Action
        binding.btnRechargeAgency.setOnClickListener {
            triggerHapticFeedback(it)
            findNavController().navigate(R.id.action_walletDashboard_to_rechargeAgency)
        }

        // Hosts Agency Action
        binding.btnHostsAgency.setOnClickListener {
            triggerHapticFeedback(it)
            findNavController().navigate(R.id.action_walletDashboard_to_agencyDashboard)
        }

        // Transactions Log Row Click
        binding.btnTransactionsHistory.setOnClickListener {
            triggerHapticFeedback(it)
            // Does not navigate; it only shows a short toast.
            Toast.makeText(requireContext(), "سيتم فتح سجل المعاملات قريباً 📜", Toast.LENGTH_SHORT).show()
        }

        // Placeholder sections
        binding.cardProfit.setOnClickListener {
            Toast.makeText(requireContext(), "قسم الربح قريباً 💰", Toast.LENGTH_SHORT).show()
        }

        binding.cardRewards.setOnClickListener {
            Toast.makeText(requireContext(), "مكافآت LIVE قريباً 👑", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Every navigation button calls this before acting, giving the same key-press style vibration.
     */
    private fun triggerHapticFeedback(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from keeping view references after its view
        // is destroyed.
        _binding = null
    }
}
