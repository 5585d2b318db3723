/*
 * Marks an annotation with the ButtonStatus values it covers; RUNTIME retention lets reflection
 * read them.
 */
package com.quatarel.tellme.core.presentation.ui.state

@Retention(AnnotationRetention.RUNTIME)
annotation class ButtonStatusTarget(
    val buttonStatus: Array<ButtonStatus>
)
