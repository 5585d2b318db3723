// Stand-in for the Amplituda audio-waveform library, which no registry serves: only the members
// the app calls. It reads the audio it is given (a File, or a String holding a file path, a
// file:// or content:// URI, or an http(s) URL) and computes one amplitude per 40 ms frame:
// - WAV with 8- or 16-bit PCM: the RMS of each frame's samples (all channels), in 16-bit units;
// - any other format (mp3, m4a/aac, other WAV encodings), which it can't decode: the mean
//   distance from 128 of the bytes of each 1 KiB chunk, in the same units (a rough shape only).
// A missing, unreadable or empty source goes to the error listener as an AmplitudaIOException.
// The work is done at once on the calling thread; get() then hands out the result.
package com.linc.amplituda

import android.content.Context
import android.net.Uri
import com.linc.amplituda.exceptions.AmplitudaException
import com.linc.amplituda.exceptions.io.AmplitudaIOException
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sqrt

private const val FRAMES_PER_SECOND = 25
private const val CHUNK_BYTES = 1024

class Amplituda(private val context: Context) {

    fun processAudio(audio: File, listener: AmplitudaProgressListener): AmplitudaOutput<File> =
        process(listener) { readFile(audio) }

    fun processAudio(audio: String, listener: AmplitudaProgressListener): AmplitudaOutput<String> = process(listener) {
        when {
            audio.startsWith("http://") || audio.startsWith("https://") -> {
                listener.onProgress(ProgressOperation.DOWNLOADING, 0)
                URL(audio).openStream().use { it.readBytes() }
            }
            audio.startsWith("content:") -> context.contentResolver.openInputStream(Uri.parse(audio))?.use { it.readBytes() }
                ?: throw FileNotFoundException("Can't open $audio")
            else -> readFile(File(audio.removePrefix("file://")))
        }
    }

    private fun readFile(file: File): ByteArray {
        if (!file.isFile) throw FileNotFoundException("Audio file not found: ${file.path}")
        return file.readBytes()
    }

    private fun <T> process(listener: AmplitudaProgressListener, read: () -> ByteArray): AmplitudaOutput<T> {
        listener.onStartProgress()
        try {
            listener.onProgress(ProgressOperation.DECODING, 0)
            val bytes = read()
            if (bytes.isEmpty()) throw IOException("The audio is empty")
            listener.onProgress(ProgressOperation.DECODING, 50)
            val amplitudes = wavAmplitudes(bytes) ?: byteAmplitudes(bytes)
            listener.onProgress(ProgressOperation.PROCESSING, 100)
            return AmplitudaOutput(AmplitudaResult(amplitudes), null)
        } catch (e: IOException) {
            return AmplitudaOutput(null, AmplitudaIOException(e.message ?: "Can't read the audio", e))
        } catch (e: RuntimeException) {
            return AmplitudaOutput(null, AmplitudaException("Can't process the audio: $e", e))
        } finally {
            listener.onStopProgress()
        }
    }

    private fun wavAmplitudes(b: ByteArray): List<Int>? {
        if (b.size < 12 || String(b, 0, 4, Charsets.US_ASCII) != "RIFF" || String(b, 8, 4, Charsets.US_ASCII) != "WAVE") return null
        val buf = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN)
        var format = 0
        var channels = 0
        var rate = 0
        var bits = 0
        var pos = 12
        while (pos + 8 <= b.size) {
            val id = String(b, pos, 4, Charsets.US_ASCII)
            val size = buf.getInt(pos + 4)
            val start = pos + 8
            if (id == "fmt " && start + 16 <= b.size) {
                format = buf.getShort(start).toInt()
                channels = buf.getShort(start + 2).toInt()
                rate = buf.getInt(start + 4)
                bits = buf.getShort(start + 14).toInt()
            } else if (id == "data") {
                if (format != 1 || channels < 1 || rate < 1 || (bits != 8 && bits != 16)) return null
                val end = if (size < 0 || start + size > b.size) b.size else start + size
                val bytesPerSample = bits / 8
                val frame = maxOf(1, rate / FRAMES_PER_SECOND) * bytesPerSample * channels
                return (start until end step frame).map { from ->
                    var sum = 0.0
                    var n = 0
                    var i = from
                    while (i + bytesPerSample <= minOf(end, from + frame)) {
                        val s = if (bits == 16) buf.getShort(i).toDouble() else ((b[i].toInt() and 0xff) - 128) * 256.0
                        sum += s * s
                        n++
                        i += bytesPerSample
                    }
                    if (n == 0) 0 else sqrt(sum / n).roundToInt()
                }
            }
            if (size < 0) return null
            pos = start + size + (size and 1)
        }
        return null
    }

    private fun byteAmplitudes(b: ByteArray): List<Int> = (b.indices step CHUNK_BYTES).map { from ->
        val to = minOf(b.size, from + CHUNK_BYTES)
        var sum = 0L
        for (i in from until to) sum += abs((b[i].toInt() and 0xff) - 128)
        (sum * 256 / (to - from)).toInt()
    }
}
