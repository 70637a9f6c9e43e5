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
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnobex.live.R
import com.galnobex.live.data.api.Resource
import com.galnobex.live.utils.SessionManager
import javax.inject.Inject
import kotlinx.coroutines.launch

abstract class BaseFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    // 1. إعلان الربط (Binding) بجانب جلسة المستخدم
    private var _binding: VB? = null

    /**
     * Valid only between onCreateView and onDestroyView. Outside that window, the !! throws
     * NullPointerException.
     */
    val binding: VB get() = _binding!!

    @Inject
    lateinit var sessionManager: SessionManager

    // نافذة التحميل المشتركة
    private var progressDialog: Dialog? = null

    private var offlineSnackbar: Snackbar? = null

    // متغير لتخزين آخر حالة اتصال لمنع التكرار
    private var lastNetworkStatus: Boolean? = null

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // تأكد من أن الـ Context متاح
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
    }

    // 2. تهيئة الواجهة باستخدام ViewBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the FragmentManager attaches the returned view itself.
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // أول شيء يعمله التطبيق عند فتح أي صفحة
        adjustLayoutForTablets()
        applyEdgeToEdge()
        // --- الكشف الفوري عن حالة الاتصال ---
        context?.let { ctx ->
            val networkUtils = com.galnobex.live.utils.NetworkUtils(ctx)
            // نستخدم observe لمراقبة التغيير لحظياً
            networkUtils.observe(viewLifecycleOwner) { isConnected ->
                // نتحقق إذا كانت الحالة الجديدة مختلفة عن الحالة القديمة لمنع التكرار أثناء الانتقال
                if (isAdded && _binding != null && isConnected != lastNetworkStatus) {

                    if (isConnected) {
                        // عاد الإنترنت للتو
                        if (lastNetworkStatus == false) {
                            hideOfflineHint()
                        }
                    } else {
                        // انقطع الإنترنت للتو
                        showOfflineHint()
                    }

                    // تحديث الحالة الأخيرة بعد تنفيذ الأمر
                    lastNetworkStatus = isConnected
                }
            }
        }
    }

    /**
     * تطبيق هوامش تلقائية لضمان أن المحتوى (مثل الزر السفلي) لا يختفي خلف شريط التنقل
     */
    fun applyBottomInsetPadding(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // إضافة الارتفاع السفلي (الخاص بشريط التنقل) للوسادة الداخلية الحالية
            v.updatePadding(bottom = systemBars.bottom)
            // Insets are returned unconsumed, so child views still receive them. The bottom
            // padding is replaced rather than added to, so repeated dispatches never stack.
            insets
        }
    }

    fun adjustLayoutForTablets() {
        val config = resources.configuration
        // Tablet handling starts at a smallest width of 600dp, so it does not change when the
        // device is rotated.
        if (config.smallestScreenWidthDp >= 600) {
            val rootLayout = binding.root
            val params = rootLayout.layoutParams

            val density = resources.displayMetrics.density

            // تحديد أقصى عرض للصفحة بـ 500dp
            // هذا سيمنع أي أزرار من الضياع أو التبعثر على الجانبين
            val targetWidthPx = (500 * density).toInt()

            // Runs after the next layout pass, because the root's width is still 0 before it has
            // been measured.
            rootLayout.post {
                if (rootLayout.width > targetWidthPx) {
                    params.width = targetWidthPx

                    if (params is FrameLayout.LayoutParams) {
                        params.gravity = Gravity.CENTER
                    } else if (params is CoordinatorLayout.LayoutParams) {
                        params.gravity = Gravity.CENTER_HORIZONTAL
                    }

                    // Reassigning layoutParams requests a new layout with the capped width and
                    // gravity.
                    rootLayout.layoutParams = params
                    // تلوين الخلفية الظاهرة على جانبي المحتوى
                    activity?.window?.decorView?.setBackgroundColor(Color.parseColor("#1A1A1A"))
                }
            }
        }
    }

    /**
     * دالة معالجة الأخطاء الموحدة
     */
    fun handleError(message: String?) {
        // استخدام رسالة الخطأ العامة إذا لم تصل رسالة
        val displayMsg = if (message != null) message
        else getString(R.string.error_unknown)

        showToast(displayMsg)
    }

    /**
     * دالة موحدة للتعامل مع حالات الـ API
     * @param resource حالة المورد (Loading, Success, Error)
     * @param swipeLayout لو كنت تستخدم SwipeRefresh أضفه هنا، وإلا اتركه null
     * @param onSuccess الدالة التي سيتم تنفيذها عند نجاح الجلب
     */
    fun <T> handleState(
        resource: Resource<T>,
        swipeLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout? = null,
        onSuccess: (T) -> Unit
    ) {
        when (resource) {
            is Resource.Loading -> {
                // Skips the blocking dialog while a pull-to-refresh spinner is already showing
                // progress.
                if (swipeLayout == null || !swipeLayout.isRefreshing) {
                    showLoading()
                }
            }
            is Resource.Success -> {
                hideLoading(swipeLayout)
                // Loading is hidden even when data is null, but onSuccess is then never called.
                resource.data?.let { onSuccess(it) }
            }
            is Resource.Error -> {
                hideLoading(swipeLayout)
                handleError(resource.message)
            }
            else -> {
                // Any other Resource subtype just clears loading indicators.
                hideLoading(swipeLayout)
            }
        }
    }

    /**
     * إدارة حلقة الجمع (Flow Collection)
     * هذه الدالة تضمن إطلاق الكوروتينات بنجاح من داخل الـ Fragment
     */
    fun <T> collectResource(
        flow: kotlinx.coroutines.flow.Flow<Resource<T>>,
        onSuccess: (T) -> Unit
    ) {
        // viewLifecycleOwner exists only while the view does, so this must be called after
        // onCreateView.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarted from scratch at the next
            // STARTED. A cold flow therefore redoes its work each time the page returns to the
            // foreground.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { resource ->
                    handleState(resource, onSuccess = onSuccess)
                }
            }
        }
    }

    /**
     * دالة لعرض تنبيه مطور يحجز مكانه في الأعلى
     */
    fun showOfflineHint() {
        // تنظيف شريط قديم إذا وجد
        offlineSnackbar?.dismiss()

        offlineSnackbar = Snackbar.make(
            binding.root,
            "⚠️ أنت تتصفح بدون اتصال حالياً",
            Snackbar.LENGTH_LONG
        )

        val snackView = offlineSnackbar!!.view
        // The margins are raw pixels, not dp, so the gap looks different across screen densities.
        snackView.layoutParams = snackView.layoutParams.apply {
            if (this is FrameLayout.LayoutParams) {
                gravity = Gravity.TOP // جعله يبدأ من الأعلى
                setMargins(40, 50, 40, 0) // هوامش تجعل الشريط "يطفو" وغير ملتصق
            } else if (this is CoordinatorLayout.LayoutParams) {
                gravity = Gravity.TOP
                setMargins(40, 50, 40, 0)
            }
        }

        // تخصيص المظهر (الزر الزجاجي)
        snackView.apply {
            val shape = GradientDrawable().apply {
                setColor(Color.parseColor("#99333333")) // أسود شفاف 60%
                cornerRadius = 30f // زوايا دائرية
            }
            background = shape
        }

        offlineSnackbar!!.show()
    }

    private fun hideOfflineHint() {
        // 1. إخفاء شريط الأوفلاين القديم (لو موجود)
        offlineSnackbar?.dismiss()
        // Clearing the reference makes any later dismiss a no-op.
        offlineSnackbar = null

        // 2. إظهار شريط "عدنـا للاتصال" الجديد
        val onlineSnack = Snackbar.make(
            binding.root,
            "✅ تم استعادة الاتصال",
            Snackbar.LENGTH_SHORT
        ).apply {
            // ضبط الموقع ليكون في الأعلى مثل الشريط السابق
            view.layoutParams = view.layoutParams.apply {
                if (this is FrameLayout.LayoutParams) {
                    gravity = Gravity.TOP
                    setMargins(40, 50, 40, 0)
                } else if (this is CoordinatorLayout.LayoutParams) {
                    gravity = Gravity.TOP
                    setMargins(40, 50, 40, 0)
                }
            }
            // تلوين الشريط باللون الأخضر
            setBackgroundTint(Color.parseColor("#9910B981"))
            setTextColor(Color.WHITE)
        }

        onlineSnack.show()
    }

    /**
     * عرض الـ Loading
     */
    fun showLoading(progress: Int? = null) {
        // One dialog is created lazily and reused by every later call until onDestroyView.
        if (progressDialog == null) {
            progressDialog = Dialog(requireContext()).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.layout_loading_dialog)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setCancelable(false) // منع الإغلاق بزر الرجوع
            }
        }

        val tvLoadingProgress = progressDialog?.findViewById<TextView>(R.id.tvLoadingProgress) // تأكد من وجود هذا الـ ID في XML

        if (progress != null) {
            // إظهار النسبة المئوية
            tvLoadingProgress?.visibility = View.VISIBLE
            // For example, progress 42 displays as "%42", with the sign in front.
            tvLoadingProgress?.text = "%$progress"
        } else {
            // إخفاء النسبة إذا لم تكن هناك عملية رفع
            tvLoadingProgress?.visibility = View.GONE
        }

        // Calling show again on a visible dialog is avoided, so repeated calls only update the
        // text.
        if (progressDialog?.isShowing == false) {
            progressDialog?.show()
        }
    }

    /**
     * إخفاء الـ Loading
     */
    fun hideLoading(swipeLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout? = null) {
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
        swipeLayout?.isRefreshing = false
    }

    /**
     * دالة موحدة للرجوع مع إخفاء الكيبورد
     */
    fun navigateBack() {
        // 1. إخفاء الكيبورد فوراً
        hideKeyboard()

        // 2. استخدام popBackStack بدون تمرير ID محدد،
        // ليقوم بالعودة لأي صفحة أتت من خلالها.
        val navController = findNavController()
        // Returns false when the back stack has no entry to pop. navigateUp is then tried instead.
        val popSuccess = navController.popBackStack() // ترجع true إذا نجحت العودة

        if (!popSuccess) {
            // 3. إذا لم تكن هناك صفحات سابقة في السجل (أمان إضافي)
            navController.navigateUp()
        }
    }

    /**
     * إخفاء لوحة المفاتيح (الكيبورد)
     */
    fun hideKeyboard() {
        // نأخذ العنصر المركّز حالياً، أو عنصراً جديداً إذا لم يوجد
        val view = activity?.currentFocus ?: View(requireContext())
        // A newly created View is not attached to any window, so its window token is null.
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun applyEdgeToEdge() {
        val window = activity?.window ?: return

        // السماح للمحتوى بالامتداد خلف أشرطة النظام
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false)

        // جعل شريطي الحالة والتنقل شفافين
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        window.navigationBarColor = android.graphics.Color.TRANSPARENT

        // تحديد لون الأيقونات (true = أسود، false = أبيض)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        // The status bar icons are always set to dark, whatever the page background.
        controller.isAppearanceLightStatusBars = true
    }

    /**
     * دالة عرض رسالة عابرة
     */
    fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    // 10. مسح الربط عند تدمير الواجهة لتحرير الذاكرة
    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is dismissed before its reference is dropped, so its window is not left
        // attached to the activity.
        hideLoading() // لمنع الـ Window Leak إذا كان التحميل شغالاً
        progressDialog = null
        // From here on, binding throws until the next onCreateView.
        _binding = null
    }
}
