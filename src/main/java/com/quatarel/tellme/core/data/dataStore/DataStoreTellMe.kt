/*
 * Names the "tell_me" preferences store and the keys for app-wide language and theme settings kept
 * in it.
 */
package com.quatarel.tellme.core.data.dataStore

import com.quatarel.tellme.core.common.App

class DataStoreTellMe(app: App):DataStore(app, "tell_me") {

    companion object{
        const val LANGUAGE_CODE = "language_code"
        const val APP_LANGUAGE = "app_language"
        const val IS_DARK_THEME_SELECTED = "is_dark_theme_selected"
    }
}
