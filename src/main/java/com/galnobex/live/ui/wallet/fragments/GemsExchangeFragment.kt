/*
 * Converts a user's gems into gold. The input field previews the gold at a fixed rate, the submit
 * button sends the amount to WalletViewModel, and the result updates the shown gem balance.
 * MainViewModel supplies the profile whose gems fill the balance label, while WalletViewModel's
 * exchangeState moves the button through loading, success and error. Both flows are collected in
 * the view lifecycle scope, so collection stops when the view is destroyed.
 */
package com.galnobex.live.ui.wallet.fragments

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.galnobex.live.R
import com.galnobex.live.data.api.Resource
import com.galnobex.live.data.models.ExchangeResponse
import com.galnobex.live.data.models.User
import com.galnobex.live.databinding.FragmentGemsExchangeBinding
import com.galnobex.live.ui.base.BaseFragment
import com.galnobex.live.ui.main.MainViewModel
import com.galnobex.live.ui.wallet.WalletViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GemsExchangeFragment :
    Hilt_GemsExchangeFragment<FragmentGemsExchangeBinding>(FragmentGemsExchangeBinding::inflate) {
    private val viewModel: MainViewModel by viewModels()
    private val walletViewModel: WalletViewModel by viewModels()
    /**
     * Gold per gem, used only for the local preview; the success toast shows the server's
     * receivedGold instead.
     */
    private val EXCHANGE_RATE = 10

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
        observeViewModel()
        observeExchangeAction()
        startDiamondAnimation()

        // The observers start first. The profile is requested only when the session holds a user
        // with an id; otherwise the balance label is left untouched.
        sessionManager.getUser()?.id?.let {
            viewModel.getUserProfile(it)
        }
    }

    private fun setupListeners() {
        binding.btnCloseExchange.setOnClickListener {
            findNavController().navigateUp()
        }

        // Live preview of the gold amount for the typed gems
        binding.etExchangeInput.doOnTextChanged { text, _, _, _ ->
            val gemsInput = text.toString().toIntOrNull() ?: 0
            // Empty or non-numeric text, including numbers too large for Int, parses to 0. For
            // example, 150 gems previews 1500 gold.
            val expectedGold = EXCHANGE_RATE * gemsInput

            binding.tvGoldResultDynamic.text = expectedGold.toString()

            // Only amounts of at least 100 gems can be submitted
            val isValidAmount = gemsInput >= 100
            binding.btnSubmitExchange.isEnabled = isValidAmount
            binding.btnSubmitExchange.alpha = if (isValidAmount) 1.0f else 0.4f
        }

        binding.btnSubmitExchange.setOnClickListener {
            val gemsToExchange = binding.etExchangeInput.text.toString().toIntOrNull() ?: 0
            // Rechecks the 100-gem minimum, so a click never submits a smaller or unparsable
            // amount, whatever state the button is in.
            if (gemsToExchange >= 100) {
                walletViewModel.exchangeGems(gemsToExchange)
            }
        }
    }

    fun startDiamondAnimation() {
        val pulseAnimation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.diamond_pulse)
        binding.ivDiamondIcon.startAnimation(pulseAnimation)
    }


    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.profileState.collect { resource ->
                if (resource is Resource.Success) {
                    // A null user shows 0 gems. Loading and Error states leave the label as it
                    // was.
                    val user = resource.data as User?
                    binding.tvGemsBalanceFull.text = (user?.gems ?: 0).toString()
                }
            }
        }
    }

    fun observeExchangeAction() {
        viewLifecycleOwner.lifecycleScope.launch {
            walletViewModel.exchangeState.collect { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        // Disabling the button while the request runs blocks repeated submissions.
                        binding.btnSubmitExchange.isEnabled = false
                        binding.btnSubmitExchange.text = "جاري التحويل..."
                    }

                    is Resource.Success -> {
                        val responseData = resource.data as ExchangeResponse?

                        val deductedGems = responseData?.deductedGems
                        val receivedGold = responseData?.receivedGold

                        showToast("تم تحويل $deductedGems ألماس إلى $receivedGold ذهب! 🎉")

                        binding.tvGemsBalanceFull.text = responseData?.currentBalance?.gems?.toInt().toString()
                        // Clearing the field fires the text listener, which resets the preview to
                        // 0 and disables and dims the button until a new valid amount is typed.
                        binding.etExchangeInput.text?.clear()

                        binding.btnSubmitExchange.text = "تأكيد الاستبدال الفوري"
                        binding.btnSubmitExchange.isEnabled = false
                    }

                    is Resource.Error -> {
                        showToast(resource.message ?: "فشلت العملية")
                        // Re-enabled so the same amount, still in the field, can be retried.
                        binding.btnSubmitExchange.isEnabled = true
                        binding.btnSubmitExchange.text = "تأكيد الاستبدال الفوري"
                    }

                    else -> {}
                }
            }
        }
    }
}
