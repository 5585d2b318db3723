/*
 * Sealed set of inputs for the glossary screen: one start signal, back and sheet-dismiss actions,
 * and a click for each of the six glossary options.
 */
package com.quatarel.tellme.featureGlossary.presentation.glossary

import com.quatarel.tellme.core.presentation.base.BaseEvent

sealed class GlossaryEvent : BaseEvent() {
    data object Start : GlossaryEvent()

    data object BackClick : GlossaryEvent()
    data object BottomSheetDismiss : GlossaryEvent()

    data object VocabularyClick : GlossaryEvent()
    data object GrammarClick : GlossaryEvent()
    data object IdiomsClick : GlossaryEvent()
    data object WritingClick : GlossaryEvent()
    data object SpeakingClick : GlossaryEvent()
    data object ListeningClick : GlossaryEvent()
}
