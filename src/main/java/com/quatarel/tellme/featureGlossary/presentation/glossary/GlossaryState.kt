/*
 * Read-only snapshot of the glossary screen: loading and toast flags, bottom sheet content, lock
 * flags and description texts for each option, and the loaded glossary.
 */
package com.quatarel.tellme.featureGlossary.presentation.glossary

import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ToastState
import com.quatarel.tellme.featureGlossary.domain.model.GeneralGlossary

 /**
  * Defaults give the first screen: isLoading starts true, no option is locked, and generalGlossary
  * and bottomSheetState stay null until set; since every field is a val, each change needs a new
  * instance, such as one from copy.
  */
 data class GlossaryState (
    val isLoading: Boolean = true,
    val isToastVisible: Boolean = false,
    val toastState: ToastState = ToastState(),
    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState? = null,

    val isGrammarOptionLock: Boolean = false,
    val isIdiomsOptionLock: Boolean = false,
    val isVocabularyOptionLock: Boolean = false,
    val isSpeakingOptionLock: Boolean = false,
    val isWritingOptionLock: Boolean = false,
    val isListeningOptionLock: Boolean = false,
    val speakingOptionDescription: String = "",
    val writingOptionDescription: String = "",
    val listeningOptionDescription: String = "",
    val idiomsOptionDescription: String = "",

    val generalGlossary: GeneralGlossary? = null
) : BaseState
