/*
 * Names the "user" preferences store and the key strings for session tokens, profile fields and
 * progress flags stored there.
 */
package com.quatarel.tellme.core.data.dataStore

import com.quatarel.tellme.core.common.App

class DataStoreUser(app: App):DataStore(app, "user") {
    companion object{
        const val USER_ACCESS_TOKEN = "user_access_token"
        const val USER_REFRESH_TOKEN = "user_refresh_token"
        const val USER_REWARD_COUNT = "user_reward_count"
        const val USER_FIRST_NAME = "user_first_name"
        const val USER_LAST_NAME = "user_last_name"
        const val USER_AVATAR = "user_avatar"
        const val USER_LIFESTYLE = "user_lifeStyle"
        const val USER_LANG = "language"
        const val USER_EMAIL = "user_email"
        const val USER_DATE_JOINED = "user_date_joined"
        const val USER_FCM_TOKEN = "user_fcm_token"
        const val USER_JOB = "user_job"
        const val IS_PROFILE_INFO_COMPLETED = "is_profile_info_completed"
        const val IS_AUTHENTICATED = "is_authenticated"
        const val IS_ASSESSMENT_COMPLETED = "is_assessment_completed"
        const val IS_CHOOSE_LEVEL = "is_choose_level"
        const val OVERAL_LEVEL = "overal_level"
        const val GUIDANCE_IS_VISIBLE = "guidance_is_visible"
        const val ASSESSMENT_OPTION = "assessment_option"
        /**
         * Holds the same string as IS_PROFILE_INFO_COMPLETED, so both constants read and write a
         * single stored entry.
         */
        const val IS_SETUP_PROFILE_COMPLETED = "is_profile_info_completed"
        /**
         * The stored key is the string value, not the constant name, so changing a string leaves
         * values saved under the old key unreachable.
         */
        const val IS_ONBOARDING_COMPLETED = "hasSeenOnboarding"
        const val GAMIFICATION_MODAL = "gamification_modal"
        /**
         * Read by DataStoreSpecialMap3Collector, which treats a missing value as true.
         */
        const val IS_SOUND_EFFECT_ENABLED = "is_sound_effect_enabled"
    }
}
