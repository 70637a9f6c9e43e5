package com.galnobex.live.ui.main.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.galnobex.live.R
import com.galnobex.live.databinding.SheetProfileSettingsBinding
import com.galnobex.live.utils.setSafeOnClickListener
import dagger.hilt.android.AndroidEntryPoint

/**
 * Settings sheet of the profile screen, shown through the NavHost's fragment manager (the profile
 * and the wallet's back button both use the tag "ProfileSettings"). Only the wallet row has a
 * destination.
 */
@AndroidEntryPoint
class ProfileSettingsBottomSheet : Hilt_ProfileSettingsBottomSheet() {

    private var _binding: SheetProfileSettingsBinding? = null
    val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SheetProfileSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.itemWallet.setSafeOnClickListener {
            // The controller is looked up while the sheet is still attached to the NavHost.
            val navController = findNavController()
            dismiss()
            navController.navigate(R.id.walletDashboard)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
