/*
 * Holds one user's profile, currency balances, skill levels and learning progress as a single
 * immutable value, with optional details such as phone, names, job and referral data typed as
 * nullable.
 */
package com.quatarel.tellme.core.domain.model.user

/**
 * As a data class it is equal to another only when every field matches, and changes go through
 * copy; dates stay unparsed strings, and lifeStyle is never null but may be empty.
 */
data class UserData(
    val id: Int,
    val dateJoined: String,
    val email: String,
    val language: Int,
    val phone: String?,
    val birthDate: String?,
    val firstName: String?,
    val lastName: String?,
    val isFullNameEntered: Boolean,
    val coinsCount: Int,
    val pointsCount: Int,
    val diamondsCount: Int,
    val keysCount: Int,
    val heartsCount: Int,
    val avatarUrl: String?,
    val loginStreak: Int,
    val job: Job?,
    val lifeStyle: List<Lifestyle>,
    val referralCode: String?,
    val referredUser: String?,
    val listeningLevel: Int,
    val speakingLevel: Int,
    val readingLevel: Int,
    val writingLevel: Int,
    val grammarLevel: Int,
    val wordLevel: Int,
    val isAssessmentCompleted: Boolean,
    val lastLearnedWord: Int?,
    val lastLearnedGrammar: Int?,
    val isVerify: Boolean,
    val overallLevel: Int?
)
