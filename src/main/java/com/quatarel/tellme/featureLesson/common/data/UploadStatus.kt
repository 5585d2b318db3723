/*
 * Four stateless upload states (Idle, Uploading, Success, Failed), each a singleton compared by
 * identity.
 */
package com.quatarel.tellme.featureLesson.common.data

sealed class UploadStatus {
    object Success : UploadStatus()
    object Failed : UploadStatus()
    object Uploading : UploadStatus()
    object Idle : UploadStatus()
}
