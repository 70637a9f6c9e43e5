/*
 * Shows a capture screen with a live camera preview, a flash and lens switch, a gallery thumbnail
 * and two horizontal snapping pickers, one for the capture mode and one for the bottom tabs.
 * onViewCreated wires the pickers, shutter and buttons, then asks for camera, audio and media
 * permissions. The permission result starts CameraX and, when media access is granted, loads the
 * newest image into the thumbnail. Lens and flash state live in fragment fields that startCamera
 * reads on every rebind and that the flash button applies to the current binding. Settling on the
 * room tab asks the view model for the user's active room, and the observed result opens that
 * room, goes to room creation or shows a toast.
 */
package com.galnobex.live.ui.main.fragments

import android.Manifest
import android.content.ContentUris
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galnobex.live.R
import com.galnobex.live.data.api.Resource
import com.galnobex.live.databinding.FragmentMainAddBinding
import com.galnobex.live.ui.main.MainViewModel
import com.galnobex.live.ui.room.Room_ActiveVoiceActivity
import com.galnobex.live.utils.setSafeOnClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.min

@AndroidEntryPoint
class MainFragmentAdd : Hilt_MainFragmentAdd<FragmentMainAddBinding>(
    FragmentMainAddBinding::inflate
) {
    /**
     * Scoped to this fragment by viewModels(), so the result observed in observeViewModel comes
     * from the same instance that checkMyActiveRoom is called on.
     */
    private val viewModel: MainViewModel by viewModels()

    // Camera Variables
    private var lensFacing = CameraSelector.LENS_FACING_BACK
    /**
     * Read by startCamera to set the capture flash mode and the torch on each bind; only the flash
     * button flips it, and only while the back lens is selected.
     */
    var isFlashEnabled = false // العودة للوضع المغلق عند فتح الصفحة
    /**
     * Both stay null until startCamera binds a camera and go back to null when binding fails,
     * which is why every use goes through a safe call.
     */
    var imageCapture: ImageCapture? = null
    var cameraControl: CameraControl? = null

    /**
     * The list order is the on-screen order; index 1 is the initial selection, and
     * updateShutterStyle matches on these exact labels.
     */
    private val cameraModes = listOf("نص", "صورة", "15 ثانية", "60 ثانية", "10 دقائق")
    private val bottomTabs = listOf("منشور", "غرفتي", "لايف")

    // ------------------------
    // Lifecycle
    // ------------------------
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyBottomInsetPadding(binding.shutterWrapper)
        applyBottomInsetPadding(binding.rvBottomTabs)

        setupProfessionalScrolling()
        setupShutterButton()
        setupListeners()

        // Camera and audio are always requested; the media permission depends on the API level
        // because Android 13 replaced storage reading with per-type media permissions.
        val permissions = mutableListOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        // The camera is started from the result callback, not here, so the preview stays empty
        // until the permission dialog is answered.
        permissionLauncher.launch(permissions.toTypedArray())
        observeViewModel()
    }

    // ------------------------
    // 1. إعدادات الـ RecyclerView
    // ------------------------
    fun setupProfessionalScrolling() {

        // Starting at index 1 makes the posted initial callback pass "صورة" to updateShutterStyle,
        // so the shutter opens with the white background.
        binding.rvCameraModes.setupDynamicRecyclerView(
            items = cameraModes,
            initialPosition = 1,
            onItemSelected = { _, mode -> updateShutterStyle(mode) }
        )

        // Starting at index 0 selects "منشور", which does not call the room check; only settling
        // on "غرفتي" calls checkMyActiveRoom, and only when the settled position changes.
        binding.rvBottomTabs.setupDynamicRecyclerView(
            items = bottomTabs,
            initialPosition = 0,
            onItemSelected = { _, mode -> if (mode == "غرفتي") viewModel.checkMyActiveRoom() }
        )
    }

    /**
     * Turns the RecyclerView into a centred picker: a snap helper centres one item, a scroll
     * listener scales and fades items by their distance from the centre, and onItemSelected fires
     * when scrolling settles on a new position.
     */
    fun RecyclerView.setupDynamicRecyclerView(
        items: List<String>,
        initialPosition: Int,
        onItemSelected: (Int, String) -> Unit
    ) {

        val layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        this.layoutManager = layoutManager

        val adapter = DynamicTextAdapter(items)
        this.adapter = adapter

        // =====================================================
        // SNAP HELPER ذكي جداً لمنع القفز
        // =====================================================
        val snapHelper = object : LinearSnapHelper() {

            override fun findTargetSnapPosition(
                layoutManager: RecyclerView.LayoutManager,
                velocityX: Int,
                velocityY: Int
            ): Int {

                // With no view to snap to there is nothing to clamp against, so the fling gets no
                // target.
                val centerView = findSnapView(layoutManager)
                    ?: return RecyclerView.NO_POSITION

                val currentPosition = layoutManager.getPosition(centerView)

                val targetPosition =
                    super.findTargetSnapPosition(layoutManager, velocityX, velocityY)

                // When the base class finds no target, the fling settles back on the item that is
                // already centred.
                if (targetPosition == RecyclerView.NO_POSITION)
                    return currentPosition

                // Caps a fling at two items either way: current 1 with a base target of 4 gives 3,
                // and current 3 with a target of 0 gives 1.
                val maxJump = 2

                return when {
                    targetPosition > currentPosition + maxJump ->
                        currentPosition + maxJump
                    targetPosition < currentPosition - maxJump ->
                        currentPosition - maxJump
                    else -> targetPosition
                }
            }

            override fun createScroller(
                layoutManager: RecyclerView.LayoutManager
            ): LinearSmoothScroller? {

                return object : LinearSmoothScroller(requireContext()) {
                    override fun calculateSpeedPerPixel(
                        displayMetrics: DisplayMetrics
                    ): Float {
                        // The result is milliseconds per pixel, 25 ms per inch of screen: at 440
                        // dpi that is about 0.057 ms per pixel, so a 1000 pixel snap scroll takes
                        // about 57 ms.
                        return 25f / displayMetrics.densityDpi
                    }
                }
            }
        }

        snapHelper.attachToRecyclerView(this)

        // =====================================================
        // مراقبة الحركة
        // =====================================================
        var lastSnapped = RecyclerView.NO_POSITION

        addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)

                // تأثير التكبير والكامل
                val center = recyclerView.width / 2f

                for (i in 0 until recyclerView.childCount) {

                    val child = recyclerView.getChildAt(i)
                    val childCenter = child.left + child.width / 2f
                    val distance = abs(center - childCenter)

                    // For a width of 1000 the centre is 500; a child 250 px off centre gets a
                    // factor of 0.5, so scale 1.1 and alpha 0.75, while any child 500 px or more
                    // away stays at scale 1 and alpha 0.5.
                    val scale = 1f + 0.2f *
                            (1f - min(1f, distance / center))

                    child.scaleX = scale
                    child.scaleY = scale
                    child.alpha =
                        0.5f + 0.5f *
                                (1f - min(1f, distance / center))

                    // Depends on the adapter giving every item view the id text1.
                    val textView =
                        child.findViewById<TextView>(android.R.id.text1)

                    // Only an item within 50 px of the centre is styled as selected, so partway
                    // through a scroll no item may be highlighted.
                    if (distance < 50f) {
                        textView.setTextColor(Color.WHITE)
                        textView.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        textView.setTextColor(Color.parseColor("#99FFFFFF"))
                        textView.typeface = Typeface.DEFAULT
                    }
                }
            }

            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)

                // Selection is reported only once scrolling stops, so a fling across several items
                // fires the callback for the final one only.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    val snapView = snapHelper.findSnapView(layoutManager)
                    if (snapView != null) {

                        val pos =
                            layoutManager.getPosition(snapView)

                        if (pos != lastSnapped &&
                            pos != RecyclerView.NO_POSITION) {

                            lastSnapped = pos

                            triggerHapticFeedback(recyclerView)
                            onItemSelected(pos, items[pos])
                        }
                    }
                }
            }
        })

        // ضبط البداية
        scrollToPosition(initialPosition)
        // Queued on the view so it runs after the pending scroll is handled; setting lastSnapped
        // first keeps the first idle at that same position from firing the callback again.
        post {
            lastSnapped = initialPosition
            onItemSelected(initialPosition, items[initialPosition])
        }
    }
    // ------------------------
    // 2. زر الالتقاط
    // ------------------------
    fun setupShutterButton() {
        // Only animates and vibrates on press and release; returning true consumes every event, so
        // the wrapper's own touch and click handling never runs.
        binding.shutterWrapper.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    // تصغير الزر قليلاً عند اللمس
                    view.animate().scaleX(0.85f).scaleY(0.85f).setDuration(150).start()
                    triggerHapticFeedback(view)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.animate().scaleX(1f).scaleY(1f).setDuration(150).start()
                    triggerHapticFeedback(view)
                }
            }
            true
        }
    }

    /**
     * The "نص" label matches neither branch, so selecting it keeps whatever background the
     * previous mode left.
     */
    fun updateShutterStyle(selectedMode: String) {
        when {
            selectedMode == "صورة" -> binding.btnShutterInner.setBackgroundResource(R.drawable.bg_circle_white)
            // Any label containing "ثانية" or "دقائق" gets the red background, which covers the
            // last three entries of cameraModes.
            selectedMode.contains("ثانية") || selectedMode.contains("دقائق") -> binding.btnShutterInner.setBackgroundResource(R.drawable.bg_circle_red_trans)
        }
    }

    /**
     * FLAG_IGNORE_GLOBAL_SETTING requests the tap feedback even when the system haptic setting is
     * off.
     */
    fun triggerHapticFeedback(view: View) {
        view.performHapticFeedback(
            HapticFeedbackConstants.KEYBOARD_TAP,
            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
    }

    // ------------------------
    // 3. الفلاش والأزرار الأخرى (قاعدة عمل الفلاش)
    // ------------------------
    private fun setupListeners() {
        binding.btnClose.setSafeOnClickListener { findNavController().navigateUp() }

        binding.btnFlipCamera.setSafeOnClickListener { view ->
            triggerHapticFeedback(view)
            view.animate().rotationBy(180f).setDuration(300).start()
            // Only the field changes here; startCamera rebinds with the new lens and reapplies the
            // stored flash state.
            lensFacing = if (lensFacing == CameraSelector.LENS_FACING_BACK) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
            startCamera()
        }

        binding.ivGalleryThumbnail.setSafeOnClickListener { view ->
            triggerHapticFeedback(view)
            // The picker offers images only; its result arrives in galleryLauncher.
            galleryLauncher.launch("image/*")
        }

        binding.btnFlash.setSafeOnClickListener { view ->
            triggerHapticFeedback(view)
            // On the front lens the stored flash state is left as it is and only a toast is shown.
            if (lensFacing == CameraSelector.LENS_FACING_BACK) {
                isFlashEnabled = !isFlashEnabled // عكس الحالة: يفتح إذا كان مغلق والعكس
                if (isFlashEnabled) {
                    binding.btnFlash.setImageResource(R.drawable.ic_flash_on)
                    // The torch and the capture flash mode follow the toggle together; before a
                    // camera is bound only the icon and the field change.
                    cameraControl?.enableTorch(true)
                    imageCapture?.flashMode = ImageCapture.FLASH_MODE_ON
                } else {
                    binding.btnFlash.setImageResource(R.drawable.ic_flash_off)
                    cameraControl?.enableTorch(false)
                    imageCapture?.flashMode = ImageCapture.FLASH_MODE_OFF
                }
            } else {
                showToast("الفلاش متاح للكاميرا الخلفية فقط")
            }
        }
    }

    private fun observeViewModel() {
        // Collection follows the view lifecycle and restarts each time it returns to STARTED;
        // collectLatest cancels handling of an older result when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.myRoomCheckResult.collectLatest { resource ->
                    when (resource) {
                        is Resource.Success -> {
                            val roomId = resource.data?.finalId
                            // A success without a non-empty finalId does nothing.
                            if (!roomId.isNullOrEmpty()) {
                                val intent = Intent(requireContext(), Room_ActiveVoiceActivity::class.java)
                                intent.putExtra("ROOM_ID", roomId)
                                // REORDER_TO_FRONT brings an existing instance of the room
                                // activity forward instead of stacking a new one.
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                startActivity(intent)
                            }
                        }
                        is Resource.Error -> {
                            // The error is classified by its message text: either phrase leads to
                            // room creation, and any other message is shown as a toast, with a
                            // fallback text when the message is null.
                            if (resource.message?.contains("لا توجد غرفة") == true ||
                                resource.message?.contains("غير موجود") == true) {
                                findNavController().navigate(R.id.createRoomFragment)
                            } else {
                                showToast(resource.message ?: "خطأ في الاتصال")
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    fun startCamera() {
        // The provider arrives asynchronously; the listener runs on the main executor, so it can
        // touch views and bind use cases.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener({
            try {
                val cameraProvider = cameraProviderFuture.get()
                val preview = Preview.Builder().build().also {
                    it.setSurfaceProvider(binding.cameraPreview.surfaceProvider)
                }
                val flashMode = if (isFlashEnabled) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
                imageCapture = ImageCapture.Builder().setFlashMode(flashMode).build()
                val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
                // Earlier bindings are cleared first, so a lens flip can bind a fresh set of use
                // cases on every call.
                cameraProvider.unbindAll()
                // Bound to viewLifecycleOwner, so CameraX releases the camera when the fragment's
                // view is destroyed.
                val camera = cameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector, preview, imageCapture)
                // cameraControl is replaced on every bind, so the flash button always drives the
                // current camera, and the stored flag is then reapplied as the torch state.
                cameraControl = camera.cameraControl
                // مزامنة الفلاش
                cameraControl?.enableTorch(isFlashEnabled)
            } catch (e: Exception) {
                // Any failure clears the camera handles and the flash flag; the icon and toast are
                // touched only while the fragment still has a view.
                imageCapture = null
                cameraControl = null
                isFlashEnabled = false
                if (view != null) {
                    binding.btnFlash.setImageResource(R.drawable.ic_flash_off)
                    showToast("تعذر تشغيل الكاميرا")
                }
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * The camera is started whatever the user answered; it is registered as a field initializer so
     * it exists before the fragment starts, as the Activity Result API requires.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { perms ->
        startCamera()
        // Elvis binds tighter than ||, so a missing key counts as not granted; either storage
        // permission is enough to load the thumbnail.
        val galleryGranted = perms[Manifest.permission.READ_EXTERNAL_STORAGE] ?: false || perms[Manifest.permission.READ_MEDIA_IMAGES] ?: false
        if (galleryGranted) loadLatestGalleryImage()
    }

    fun loadLatestGalleryImage() {
        lifecycleScope.launch {
            try {
                val projection = arrayOf(MediaStore.Images.Media._ID)
                val sortOrder = "${MediaStore.Images.Media.DATE_TAKEN} DESC"
                // Sorting by DATE_TAKEN descending puts the newest image first, so only the first
                // row is read; any exception is swallowed and leaves the thumbnail as it was.
                requireContext().contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                        Glide.with(this@MainFragmentAdd).load(uri).centerCrop().into(binding.ivGalleryThumbnail)
                    }
                }
            } catch (e: Exception) { }
        }
    }

    /**
     * Only reports that a file was chosen; a cancelled pick gives null and shows nothing.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) showToast("تم اختيار الملف بنجاح من الاستوديو!")
    }

    /**
     * Builds each item as a plain TextView in code, with no layout file.
     */
    inner class DynamicTextAdapter(private val items: List<String>) : RecyclerView.Adapter<DynamicTextAdapter.TextViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
            val textView = TextView(parent.context).apply {
                // This id lets both the view holder and the scroll listener find the TextView with
                // findViewById.
                id = android.R.id.text1
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // Margins are raw pixels, so the spacing between labels varies with screen
                    // density.
                    setMargins(50, 20, 50, 20)
                }
                gravity = Gravity.CENTER
                textSize = 15f
                setTextColor(Color.WHITE)
                setShadowLayer(5f, 0f, 2f, Color.BLACK)
            }
            return TextViewHolder(textView)
        }
        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            holder.textView.text = items[position]
            // Tapping a label scrolls it smoothly to the centre: with left 600, right 800 and a
            // width of 1000 it scrolls 200 px, and the idle handling then reports the selection.
            holder.itemView.setSafeOnClickListener { v ->
                val rv = v.parent as? RecyclerView ?: return@setSafeOnClickListener
                rv.smoothScrollBy((v.left + v.right) / 2 - rv.width / 2, 0)
            }
        }
        override fun getItemCount() = items.size
        inner class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) { val textView: TextView = view.findViewById(android.R.id.text1) }
    }
}
