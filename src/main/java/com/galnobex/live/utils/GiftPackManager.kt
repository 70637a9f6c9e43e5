/*
 * Maps a gift pack file read-only into memory, checks its magic and parses a little-endian index
 * of fixed-size records into indexMap, keyed by the decimal gift id. Getters look up a record and
 * copy its byte range from a duplicate of the shared mapped buffer. Thumbnails go into an LRU
 * cache, and sound and animation are written to cache-dir files that are reused when their length
 * matches. Animation can also be streamed as a slice. Until init has parsed a record, every getter
 * returns null for that id.
 */
package com.galnobex.live.utils

import android.content.Context
import android.util.Log
import android.util.LruCache
import java.io.File
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import kotlin.text.Charsets

object GiftPackManager {

    // ذاكرة مؤقتة لبيانات الصور المصغرة
    val thumbnailCache = LruCache<Int, ByteArray>(100)
    /**
     * Null until init maps a pack; readers work on duplicates, so this buffer's position stays
     * where index parsing ended.
     */
    var mappedBuffer: MappedByteBuffer? = null
    val indexMap = HashMap<String, GiftMetadata>()

    /**
     * One index record; offsets are absolute positions in the pack file, and a size of zero or
     * less makes the getters treat that asset as absent.
     */
    data class GiftMetadata(
        val id: Int,
        val animOffset: Long,
        val animSize: Int,
        val thumbOffset: Long, // ✅ إزاحة الصورة
        val thumbSize: Int,
        val soundOffset: Long, // ✅ إزاحة الصوت
        val soundSize: Int,
        val type: Int,
        val isCompressed: Boolean
    )

    fun init(packFile: File): Boolean {
        if (!packFile.exists()) return false
        try {
            // The map is cleared so that a repeated init does not keep entries from the previous
            // pack, even when the new one turns out unreadable.
            indexMap.clear()
            // Cleared because getGiftThumbnail checks the cache before indexMap, so bytes from an
            // earlier pack would otherwise still be returned.
            thumbnailCache.evictAll()
            val raf = RandomAccessFile(packFile, "r")
            val channel = raf.channel
            // use closes the file once it is mapped; the mapping stays valid after the channel
            // closes.
            mappedBuffer = raf.use { channel.map(FileChannel.MapMode.READ_ONLY, 0L, channel.size()) }
            mappedBuffer?.order(ByteOrder.LITTLE_ENDIAN)
            val buffer = mappedBuffer ?: return false

            val magic = ByteArray(4)
            buffer.get(magic)
            // A wrong magic returns false with the buffer still mapped but no records, so later
            // lookups return null.
            if (String(magic, Charsets.UTF_8) != "SOLA") return false

            val version = buffer.getInt()
            val giftCount = buffer.getInt()
            val headerSize = buffer.getInt()

            // Records start right after the 16-byte header and take 44 bytes each, so three gifts
            // occupy bytes 16 to 147. A count larger than the data throws
            // BufferUnderflowException, which is caught below and leaves the records read so far
            // in indexMap.
            for (i in 0 until giftCount) {
                val giftId = buffer.getInt()
                val animOffset = buffer.getLong()
                val animSize = buffer.getInt()

                // ✅ قراءة بيانات الصورة
                val thumbOffset = buffer.getLong()
                val thumbSize = buffer.getInt()

                // ✅ قراءة بيانات الصوت
                val soundOffset = buffer.getLong()
                val soundSize = buffer.getInt()

                val type = buffer.get().toInt()
                val isCompressed = buffer.get().toInt() == 1
                buffer.short // skip reserved

                // A repeated id overwrites the earlier record.
                indexMap[giftId.toString()] = GiftMetadata(
                    giftId, animOffset, animSize,
                    thumbOffset, thumbSize,
                    soundOffset,soundSize,
                    type, isCompressed
                )
            }
            return true
        } catch (e: Exception) {
            Log.e("GiftPackManager", "❌ خطأ دمج المفاعل: ${e.message}")
            return false
        }
    }

    fun isVideoGift(path: String?): Boolean {
        // Null gives false; the extension check ignores case.
        return path?.endsWith(".mp4", ignoreCase = true) == true
    }

    fun getGiftThumbnail(giftId: Int): ByteArray? {
        val cached = thumbnailCache.get(giftId)
        if (cached != null) return cached
        val meta = indexMap[giftId.toString()]
        if (meta == null) return null
        if (meta.thumbSize <= 0) return null
        val buffer = mappedBuffer ?: return null
        return try {
            val bufferDup = buffer.duplicate()
            // An offset or size past the end of the mapping throws, and the method returns null
            // without caching anything.
            bufferDup.position(meta.thumbOffset.toInt())
            val data = ByteArray(meta.thumbSize)
            bufferDup.get(data)
            thumbnailCache.put(giftId, data) // تخزين في الكاش
            data
        } catch (e: Exception) { null }
    }
    fun getGiftSoundFile(context: Context, giftId: Int): File? {
        val meta = indexMap[giftId.toString()] ?: return null
        if (meta.soundSize <= 0) return null
        val buffer = mappedBuffer ?: return null
        // إعادة استخدام الملف المستخرج مسبقاً إذا تطابق حجمه
        val tempFile = File(context.cacheDir, "sola_snd_$giftId.mp3")
        // Only the length is compared, so a 2048-byte sound reuses any existing 2048-byte file of
        // that name.
        if (tempFile.exists() && tempFile.length() == meta.soundSize.toLong()) {
            return tempFile
        }
        return try {
            val bufferDup = buffer.duplicate()
            bufferDup.position(meta.soundOffset.toInt())
            val data = ByteArray(meta.soundSize)
            bufferDup.get(data)
            tempFile.writeBytes(data)
            tempFile
        } catch (e: Exception) { null }
    }
    fun getGiftFile(context: Context, giftId: Int): File? {
        val meta = indexMap[giftId.toString()] ?: return null
        if (meta.animSize <= 0) return null // ✅ حماية من حجم الملف التالف
        val buffer = mappedBuffer ?: return null // ✅ حماية من التطبيق إذا كان المؤشر فارغاً

        val tempFile = File(context.cacheDir, "sola_tmp_$giftId.mp4")

        // ✅ التحقق مما إذا كان الملف موجوداً بالفعل
        if (tempFile.exists() && tempFile.length() == meta.animSize.toLong()) {
            return tempFile
        }

        return try {
            // نستخدم duplicate لضمان أننا لا نؤثر على الـ MappedByteBuffer الأساسي
            val bufferDup = buffer.duplicate()
            bufferDup.position(meta.animOffset.toInt())

            val data = ByteArray(meta.animSize)
            bufferDup.get(data) // استخراج البيانات

            // ✅ كتابة الملف بشكل متزامن
            tempFile.writeBytes(data)

            tempFile
        } catch (e: Exception) {
            null
        }
    }
    /**
     * يوفر مجرى بيانات (Stream) من الذاكرة مباشرة بدون كتابة ملفات
     */
    fun getGiftStream(giftId: Int): InputStream? {
        val meta = indexMap[giftId.toString()] ?: return null
        if (meta.animSize <= 0) return null
        val buffer = mappedBuffer ?: return null

        val bufferDup = buffer.duplicate()
        bufferDup.position(meta.animOffset.toInt())
        // With animOffset 1000 and animSize 500 the limit becomes 1500, so the slice spans exactly
        // 500 bytes and shares the mapped memory instead of copying it; there is no try here, so a
        // bad range throws to the caller.
        bufferDup.limit((meta.animOffset + meta.animSize).toInt())
        val slice = bufferDup.slice()

        return ByteBufferBackedInputStream(slice)
    }

    /**
     * تنظيف النظام (Cleanup)
     * يحذف الملفات المؤقتة المستخرجة من ذاكرة التخزين المؤقت
     */
    fun clearTempFiles(context: Context) {
        try {
            // listFiles returns null when the directory cannot be listed, and any error during
            // deletion is ignored.
            context.cacheDir.listFiles()?.forEach { file ->
                if (file.name.startsWith("sola_tmp_") || file.name.startsWith("sola_snd_")) {
                    file.delete()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * True only for ids present in the current index.
     */
    fun hasGift(giftId: Int): Boolean {
        return indexMap.containsKey(giftId.toString())
    }

}
