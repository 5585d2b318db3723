package com.quatarel.tellme.featureExam.domain.model

// Data class to hold the formatted time components
data class TimeData(
    val days: String,
    val hours: String,
    val minutes: String,
    val seconds: String
)
