/*
 * Maps a category title to an emoji string for display next to that category.
 */
package com.quatarel.tellme.core.presentation.util.helper

object EmojiProvider {
    fun provideEmoji(categoryTitle: String?): String {
        // The title is lowercased first, so "Food And Drink" matches "food and drink". A null
        // title or any unlisted category falls to the else branch and returns an empty string.
        return when (categoryTitle?.lowercase()) {
            "health" -> "\ud83d\ude0c"
            "food and drink" -> "\ud83c\udf54"
            "time and space" -> "\ud83d\udd54"
            "animals" -> "\ud83d\udc3b\u200d\u2744\ufe0f"
            "leisure" -> "\ud83c\udfd6"
            "travel" -> "\u2708\ufe0f"
            "people" -> "\ud83d\udc64"
            "homes and buildings" -> "\ud83d\udecd\ufe0f"
            "appearance" -> "\ud83e\uddcd\u200d\u2640\ufe0f"
            "work and business" -> "\ud83d\udcbb"
            "the natural world" -> "\ud83c\udf0d"
            "culture" -> "\ud83c\udfdb"
            "science and technology" -> "\ud83e\uddea"
            "functions" -> "\u2699\ufe0f"
            "sport" -> "\ud83c\udfc0"
            "notions" -> "\ud83e\udde0"
            "communication" -> "\ud83e\uddcf\ud83c\udffb"
            "politics and society" -> "\ud83e\udd1d"
            else -> ""
        }
    }
}
