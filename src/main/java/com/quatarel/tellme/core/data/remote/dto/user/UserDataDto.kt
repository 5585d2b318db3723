/*
 * Holds the user record as Gson parses it from the remote API and turns it into the domain
 * UserData. Each property is filled from the JSON key in its SerializedName annotation. toUserData
 * passes the values on, converts the nested job and lifestyle DTOs with their own mappers, and
 * adds two flags derived from the fields.
 */
package com.quatarel.tellme.core.data.remote.dto.user

import com.quatarel.tellme.core.domain.model.user.UserData
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "username" fills the property named email, and that value goes to UserData in the
 * email position. Nullable properties are the fields the response may omit or send as null.
 */
data class UserDataDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("date_joined")
    val dateJoined: String,
    @SerializedName("username")
    val email: String,
    @SerializedName("language")
    val language: Int,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("birth_date")
    val birthDate: String?,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("coins_count")
    val coinsCount: Int,
    @SerializedName("points_count")
    val pointsCount: Int,
    @SerializedName("diamonds_count")
    val diamondsCount: Int,
    @SerializedName("keys_count")
    val keysCount: Int,
    @SerializedName("hearts_count")
    val heartsCount: Int,
    @SerializedName("avatar_url")
    val avatarUrl: String?,
    @SerializedName("login_streak")
    val loginStreak: Int,
    @SerializedName("job")
    val jobDto: JobDto?,
    @SerializedName("life_style")
    val lifeStyleDto: List<LifestyleDto>,
    @SerializedName("referral_code")
    val referralCode: String?,
    @SerializedName("referred_user")
    val referredUser: String?,
    @SerializedName("listening_level")
    val listeningLevel: Int,
    @SerializedName("speaking_level")
    val speakingLevel: Int,
    @SerializedName("reading_level")
    val readingLevel: Int,
    @SerializedName("writing_level")
    val writingLevel: Int,
    @SerializedName("grammar_level")
    val grammarLevel: Int,
    @SerializedName("word_level")
    val wordLevel: Int,
    @SerializedName("last_learned_word")
    val lastLearnedWord: Int?,
    @SerializedName("last_learned_grammar")
    val lastLearnedGrammar: Int?,
    @SerializedName("is_verify")
    val isVerify: Boolean,
    @SerializedName("overall_level")
    val overallLevel: Int?
) {
    // Arguments are positional, so their order must match the UserData constructor exactly. A swap
    // between two same-typed values, such as readingLevel and writingLevel, would still compile. A
    // null job stays null, and an empty lifestyle list maps to an empty list. The level flag
    // leaves out wordLevel: if the five checked levels are 0 and wordLevel is 3, the flag is still
    // false.
    fun toUserData(): UserData = UserData(
        id,
        dateJoined,
        email,
        language,
        phone,
        birthDate,
        firstName,
        lastName,
        // true when both name parts are present
        firstName != null && lastName != null,
        coinsCount,
        pointsCount,
        diamondsCount,
        keysCount,
        heartsCount,
        avatarUrl,
        loginStreak,
        jobDto?.toJob(),
        lifeStyleDto.map { it.toLifestyle() },
        referralCode,
        referredUser,
        listeningLevel,
        speakingLevel,
        readingLevel,
        writingLevel,
        grammarLevel,
        wordLevel,
        // true once a skill level has been set (the assessment sets them)
        !(listeningLevel == 0 && speakingLevel == 0 && readingLevel == 0 && writingLevel == 0 && grammarLevel == 0),
        lastLearnedWord,
        lastLearnedGrammar,
        isVerify,
        overallLevel
    )
}
