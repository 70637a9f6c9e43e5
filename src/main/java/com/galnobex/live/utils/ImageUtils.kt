package com.galnobex.live.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import com.galnobex.live.di.NetworkModule
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * أدوات معالجة الصور - Sola Live Engine
 * تضمن تصغير الأحجام ودعم GIF الأصلي.
 */
object ImageUtils {

    /**
     * تحويل الـ Uri إلى ملف مضغوط
     * @param context سياق التطبيق
     * @param imageUri رابط الصورة الأصلي
     * @param targetSize أقصى حجم (العرض أو الطول بالبكسل)
     * @return ملف جديد مضغوط أو null عند الفشل
     */
    fun compressImage(context: Context, imageUri: Uri, targetSize: Int): File? {
        try {
            val contentResolver = context.contentResolver
            val mimeType = contentResolver.getType(imageUri)

            // 1. إذا كان الصورة من نوع GIF، نقوم بحفظها كما هي لدعم الحركة
            if (mimeType != null && mimeType.contains("gif", true)) {
                val outputFile = File(context.cacheDir, "sola_gif_${UUID.randomUUID()}.gif")
                contentResolver.openInputStream(imageUri)?.use { input ->
                    FileOutputStream(outputFile).use { output ->
                        input.copyTo(output)
                    }
                }
                return outputFile
            }

            // 2. معالجة الصور الأخرى (JPEG, PNG)
            val options = BitmapFactory.Options().apply {
                // A bounds-only decode fills outWidth and outHeight without allocating pixels.
                inJustDecodeBounds = true
            }

            // قراءة الأبعاد أولاً للحساب الدقيق
            contentResolver.openInputStream(imageUri)?.use { input ->
                BitmapFactory.decodeStream(input, null, options)
            }

            // For a 4000x3000 image with targetSize 1024, this gives 2, so the decode is
            // 2000x1500.
            options.inSampleSize = calculateInSampleSize(options, targetSize, targetSize)
            options.inJustDecodeBounds = false

            // قراءة البيانات بالحجم المقلل
            val decoded = contentResolver.openInputStream(imageUri)?.use { input ->
                BitmapFactory.decodeStream(input, null, options)
            } ?: return null
            val bitmap = applyExifOrientation(contentResolver, imageUri, decoded)

            // 3. حساب الأبعاد الجديدة مع الالتزام بالنسبة
            val width: Int
            val height: Int
            // Continuing the example, 2000x1500 has ratio 1.333 and becomes 1024x768. Square
            // images take the else branch and become targetSize on both sides.
            if (bitmap.width <= targetSize && bitmap.height <= targetSize) {
                width = bitmap.width
                height = bitmap.height
            } else {
                val aspectRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
                if (bitmap.width > bitmap.height) {
                    width = targetSize
                    height = (targetSize / aspectRatio).toInt()
                } else {
                    width = (targetSize * aspectRatio).toInt()
                    height = targetSize
                }
            }

            // This can return the same bitmap when the size is unchanged, hence the identity check
            // before recycle.
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
            
            // 4. حفظ الناتج في ملف مؤقت
            val isPng = mimeType?.contains("png", ignoreCase = true) == true
            val extension = if (isPng) ".png" else ".jpg"
            val outputFile = File(context.cacheDir, "sola_img_${UUID.randomUUID()}$extension")
            
            FileOutputStream(outputFile).use { out ->
                if (isPng) {
                    scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                } else {
                    // جودة عالية (95%)
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)
                }
                out.flush()
            }

            if (scaledBitmap != bitmap) bitmap.recycle()
            return outputFile

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    private fun applyExifOrientation(contentResolver: ContentResolver, imageUri: Uri, source: Bitmap): Bitmap {
        val orientation = try {
            contentResolver.openInputStream(imageUri)?.use { input ->
                ExifInterface(input).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            } ?: ExifInterface.ORIENTATION_NORMAL
        } catch (e: Exception) {
            ExifInterface.ORIENTATION_NORMAL
        }
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)
            ExifInterface.ORIENTATION_TRANSPOSE -> { matrix.postRotate(90f); matrix.postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_TRANSVERSE -> { matrix.postRotate(270f); matrix.postScale(-1f, 1f) }
            else -> return source
        }
        val rotated = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        if (rotated != source) source.recycle()
        return rotated
    }

    /**
     * حساب درجة التقليص القياسي لتوفير الذاكرة
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val (height: Int, width: Int) = options.outHeight to options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2
            // Doubles while both halved sides stay at or above the request, so the decoded image
            // never falls below the requested size.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * تنظيف وإعداد رابط الصورة القادم من الباك اند
     * يدعم التجاوز من localhost للـ IP العام ويصحح الـ Slashes والـ Protocols
     */
    fun getCleanUrl(rawPath: String?): String {
        if (rawPath.isNullOrEmpty()) return ""
        
        // 1. تجاوز مشكلة الـ Localhost للأندرويد
        var path = rawPath
        val publicIp = NetworkModule.SERVER_URL
        // Only the exact prefixes with port 3000 are rewritten. Other ports stay as they are.
        if (path.contains("localhost") || path.contains("127.0.0.1")) {
            path = path.replace("http://localhost:3000", publicIp)
                       .replace("http://127.0.0.1:3000", publicIp)
        }

        // 2. إصلاح الـ Slashes وتوحيدها
        var cleanPath = path.replace("\\/", "/")
        cleanPath = cleanPath.replace(Regex("/{2,}"), "/") // استبدال أي خطين مائلين أو أكثر بواحد
        
        // 3. تصحيح الـ Protocols (http/https)
        cleanPath = cleanPath.replace("http:/", "http://")
                             .replace("https:/", "https://")
        
        // 4. التأكد من وجود مسار كامل
        if (!cleanPath.startsWith("http")) {
            val base = publicIp.removeSuffix("/")
            val relative = cleanPath.removePrefix("/")
            return "$base/$relative"
        }
        return cleanPath
    }

    /**
     * إنشاء GlideUrl مع ترويسات أمنية بمعيار "السيادة"
     */
    fun getSecuredGlideUrl(url: String, token: String?): com.bumptech.glide.load.model.GlideUrl {
        // Passing the url through getCleanUrl lets callers hand in relative or escaped paths.
        val cleanUrl = getCleanUrl(url)
        val headers = com.bumptech.glide.load.model.LazyHeaders.Builder()
            .addHeader("User-Agent", "Solan-Android-Sovereign")
            .addHeader("x-sovereign-request", "true")
        // A null or empty token sends no Authorization header.
        if (!token.isNullOrEmpty()) {
            headers.addHeader("Authorization", "Bearer $token")
        }
        return com.bumptech.glide.load.model.GlideUrl(cleanUrl, headers.build())
    }
}
