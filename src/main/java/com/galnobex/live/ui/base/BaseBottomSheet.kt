/*
 * Defines a base bottom sheet that inflates a view binding through a constructor-supplied
 * function, watches connectivity and shows top-anchored snackbars when it changes, and offers
 * shared loading, toast, error and keyboard helpers. The binding lives only from onCreateView to
 * onDestroyView, so binding-dependent calls must fall inside that window. The progress dialog is
 * built lazily, reused until the view is destroyed, then dropped. Flow collection and the network
 * observer are tied to the view lifecycle rather than the fragment's.
 */
package com.galnobex.live.ui.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.galnobex.live.R
import com.galnobex.live.utils.NetworkUtils
import com.galnobex.live.utils.SessionManager
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class BaseBottomSheet<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BottomSheetDialogFragment() {

    /**
     * Nullable backing field, set in onCreateView and cleared in onDestroyView.
     */
    private var _binding: VB? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!

    @Inject
    lateinit var sessionManager: SessionManager

    private var progressDialog: Dialog? = null
    private var offlineSnackbar: Snackbar? = null
    /**
     * Null means no network status has arrived yet, which keeps a first "connected" event from
     * showing the restored message.
     */
    private var lastNetworkStatus: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let { ctx ->
            val networkUtils = NetworkUtils(ctx)
            networkUtils.observe(viewLifecycleOwner) { isConnected ->
                if (!isAdded || _binding == null) return@observe
                // Example: null→true stores true and shows nothing; true→false shows the offline
                // hint; false→true hides it; a repeated true does nothing.
                if (isConnected != lastNetworkStatus) {
                    if (isConnected) {
                        if (lastNetworkStatus == false) hideOfflineHint()
                    } else {
                        showOfflineHint()
                    }
                    lastNetworkStatus = isConnected
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.let { sheet ->
                // Large screens: limit width
                if (resources.configuration.smallestScreenWidthDp >= 600) {
                    val params = sheet.layoutParams
                    params.width = (480 * resources.displayMetrics.density).toInt()
                    sheet.layoutParams = params
                }
                // Clears the sheet container's background so the content's own background shows.
                sheet.setBackgroundResource(android.R.color.transparent)
            }
    }

    fun <T> collectFlow(flow: Flow<T?>, onCollect: (T?) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below, so onCollect may see values again after a restart.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { data -> onCollect(data) }
            }
        }
    }

    fun showLoading(progress: Int? = null) {
        // Creates the dialog once with the current context and reuses it until onDestroyView sets
        // it to null.
        if (progressDialog == null) {
            progressDialog = Dialog(requireContext()).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.layout_loading_dialog)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setCancelable(false)
            }
        }

        val tvProgress = progressDialog?.findViewById<TextView>(R.id.tvLoadingProgress)
        if (progress != null) {
            tvProgress?.visibility = View.VISIBLE
            // Example: progress 45 shows "%45".
            tvProgress?.text = "%$progress"
        } else {
            tvProgress?.visibility = View.GONE
        }

        // Avoids calling show on a dialog that is already visible when the progress value is only
        // being updated.
        if (progressDialog?.isShowing == false) progressDialog?.show()
    }

    fun hideLoading() {
        if (progressDialog?.isShowing == true) progressDialog?.dismiss()
    }

    fun showToast(message: String?) {
        message?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
    }

    fun handleError(message: String?) {
        val errorMsg = message ?: getString(R.string.error_unknown)
        showToast(errorMsg)
    }

    fun hideKeyboard() {
        // Uses the first focused view found in the dialog, then the activity, then the fragment's
        // root, and returns if there is none.
        val view = dialog?.currentFocus ?: activity?.currentFocus ?: this.view ?: return
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun showOfflineHint() {
        // Dismisses any earlier offline snackbar first, so only one is tracked at a time.
        offlineSnackbar?.dismiss()
        offlineSnackbar = Snackbar.make(binding.root, "⚠️ أنت تتصفح بدون اتصال حالياً", Snackbar.LENGTH_LONG)
        offlineSnackbar?.view?.let { view ->
            (view.layoutParams as? FrameLayout.LayoutParams)?.apply {
                gravity = Gravity.TOP
                // Margins are raw pixel values and are not scaled by density.
                setMargins(40, 50, 40, 0)
                view.layoutParams = this
            }
            view.background = GradientDrawable().apply {
                setColor(Color.parseColor("#99333333"))
                cornerRadius = 30f
            }
        }
        offlineSnackbar?.show()
    }

    fun hideOfflineHint() {
        offlineSnackbar?.dismiss()
        offlineSnackbar = null
        Snackbar.make(binding.root, "✅ تم استعادة الاتصال", Snackbar.LENGTH_SHORT).also { snack ->
            (snack.view.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
                params.gravity = Gravity.TOP
                params.setMargins(40, 50, 40, 0)
                snack.view.layoutParams = params
            }
            snack.setBackgroundTint(Color.parseColor("#9910B981"))
            snack.setTextColor(Color.WHITE)
            snack.show()
        }
    }

    override fun onDestroyView() {
        // Runs before super so the focused view and its window token still exist.
        hideKeyboard()
        super.onDestroyView()
        hideLoading()
        // Dropping the reference makes the next showLoading build a new dialog.
        progressDialog = null
        _binding = null
    }
}
