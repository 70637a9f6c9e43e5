package com.galnobex.live.utils

import java.io.InputStream
import java.nio.ByteBuffer

/**
 * Reads a ByteBuffer (a slice of the memory-mapped gift pack) as an InputStream.
 */
class ByteBufferBackedInputStream(private val buffer: ByteBuffer) : InputStream() {

    override fun read(): Int = if (buffer.hasRemaining()) buffer.get().toInt() and 0xFF else -1

    override fun read(bytes: ByteArray, off: Int, len: Int): Int {
        if (len == 0) return 0
        if (!buffer.hasRemaining()) return -1
        val count = minOf(len, buffer.remaining())
        buffer.get(bytes, off, count)
        return count
    }

    override fun available(): Int = buffer.remaining()
}
