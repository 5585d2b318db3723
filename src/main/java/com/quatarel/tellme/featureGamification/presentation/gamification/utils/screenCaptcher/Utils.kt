/*
 * Prepares captured content for sharing: it wraps a content Uri or plain text in ClipData, and it
 * writes a Bitmap as a JPEG into a subfolder of the app cache and returns a FileProvider content
 * Uri for that file. The Uri from saveThumbnail can then be passed to getClipDataThumbnail. Both
 * ClipData helpers return null instead of throwing when they catch FileNotFoundException or
 * IOException.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.utils.screenCaptcher

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class Utils(private val context: Context) {

    companion object {
        private const val TAG = "SHARING"
    }

    fun getClipDataThumbnail(uri: Uri, contentResolver: ContentResolver): ClipData? {
        return try {
            ClipData.newUri(contentResolver, null, uri)
        } catch (e: FileNotFoundException) {
            null
        } catch (e: IOException) {
            null
        }
    }

    fun getClipDataText(text: String): ClipData? {
        return try {
            ClipData.newPlainText("SMS: ", text)
        } catch (e: FileNotFoundException) {
            null
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Writes to <cacheDir>/<imageCacheDir>/<imageFile>; for example, "images" and "shot.jpg" give
     * <cacheDir>/images/shot.jpg. If mkdirs fails, the stream throws FileNotFoundException.
     */
    @Throws(IOException::class)
    fun saveThumbnail(
        bmScreenShot: Bitmap,
        imageCacheDir: String,
        imageFile: String,
        fileProviderAuthority: String
    ): Uri {
        val imagePath = File(context.cacheDir, imageCacheDir)
        imagePath.mkdirs()

        FileOutputStream("$imagePath/$imageFile").use { fos ->
            bmScreenShot.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        }

        val newFile = File(context.cacheDir, imageCacheDir)
        val file = File(newFile, imageFile)
        // Throws IllegalArgumentException if the authority has no provider whose configured paths
        // cover this cache folder.
        return FileProvider.getUriForFile(
            context,
            fileProviderAuthority,
            file
        )
    }
}
