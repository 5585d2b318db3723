package com.quatarel.tellme.core.common.util.audio

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Wraps a recorded file as the multipart part named partName, under the file's own name. The
 * recorder writes MPEG-4 (AAC) files, so the part is typed audio/mp4.
 */
fun File.createAudioMultipart(partName: String): MultipartBody.Part =
    MultipartBody.Part.createFormData(partName, name, asRequestBody("audio/mp4".toMediaTypeOrNull()))
