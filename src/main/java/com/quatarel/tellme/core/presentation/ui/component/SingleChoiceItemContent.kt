package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.QuestionOptionType
import com.quatarel.tellme.core.presentation.util.helper.OptionStatus

/**
 * Builds one single choice option per index for itemsIndexed, with its checked, playing and answer
 * status.
 */
internal class SingleChoiceItemContent(
    private val items: List<String>,
    private val playingOptionIndex: Int?,
    private val selectedSingleChoiceOptionIndex: Int?,
    private val onClick: (Int, String) -> Unit,
    private val onPlay: (Int, String) -> Unit,
    private val onStop: (Int, String) -> Unit,
    private val optionsType: QuestionOptionType,
    private val isAnswerCorrect: Boolean?,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C188@8866L26:LazyDsl.kt#428nma")
        var changed1 = changed
        // When the caller leaves the state of scope or index unknown, it is compared here: 4 or
        // 0x20 means changed, 2 or 0x10 means the same.
        if (changed and 6 == 0) {
            changed1 =
                changed1 or
                        (if (composer.changed(scope)) 4 else 2)
        }
        if (changed and 48 == 0) {
            changed1 =
                changed1 or
                        (if (composer.changed(index)) 0x20 else 0x10)
        }
        // The mask 147 checks bits 0x1, 0x2, 0x10 and 0x80. The body is skipped only when scope
        // and index are both the same, 0x80 is set, bit 0 is clear and the composer allows
        // skipping.
        if (changed1 and 147 == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711,
                    changed1,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)",
                )
            }
            // Throws if index is outside items.
            val optionText = items.get(index)
            composer.startReplaceGroup(-1289102522)
            val isPlaying =
                (playingOptionIndex != null && playingOptionIndex == index)
            val isChecked =
                (selectedSingleChoiceOptionIndex != null && selectedSingleChoiceOptionIndex == index)
            // The index is only compared again when its stability flags are not already known
            val indexFlags = (changed1 and 0x70) xor 0x30
            composer.startReplaceGroup(1482442450)
            // Index counts as changed when its flags say so (0x20) or, if they are unknown, when
            // it compares different. Flags 0x10 give indexFlags 32, so no comparison is made.
            val invalidClick =
                composer.changed(onClick as Any) or
                        ((indexFlags > 32 && composer.changed(index)) || (changed1 and 0x30 == 0x20)) or
                        composer.changed(optionText)
            var rememberedClick = composer.rememberedValue()
            if (invalidClick || rememberedClick === Composer.Empty) {
                val clickValue =
                        object : Function1<Boolean, Unit> {
                            // The checked value is ignored; every click reports this index and
                            // text.
                            override fun invoke(checked: Boolean) {
                                onClick(index, optionText)
                            }
                        }

                composer.updateRememberedValue(clickValue)
                rememberedClick = clickValue
            }
            val onOptionClick = rememberedClick as Function1<Boolean, Unit>
            composer.endReplaceGroup()
            composer.startReplaceGroup(1482444180)
            val invalidPlay = composer.changed(onPlay as Any) or
                            ((indexFlags > 32 && composer.changed(index)) || (changed1 and 0x30 == 0x20)) or
                            composer.changed(optionText) or
                            composer.changed(onStop as Any)
            var rememberedPlay = composer.rememberedValue()
            if (invalidPlay || rememberedPlay === Composer.Empty) {
                val playValue =
                            object : Function1<Boolean, Unit> {
                                override fun invoke(isPlaying: Boolean) {
                                    // The parameter shadows the field: true starts playback, false
                                    // stops it.
                                    if (isPlaying) {
                                        onPlay(index, optionText)
                                    } else {
                                        onStop(index, optionText)
                                    }
                                }
                            }

                composer.updateRememberedValue(playValue)
                rememberedPlay = playValue
            }
            val onPlayClick = rememberedPlay as Function1<Boolean, Unit>
            composer.endReplaceGroup()
            // Text is shown only for TEXT options and the play icon only for AUDIO; other types
            // get neither.
            val optionLabel =
                if (optionsType == QuestionOptionType.TEXT) {
                    optionText
                } else {
                    null
                }
            val optionIcon =
                if (optionsType == QuestionOptionType.AUDIO) {
                    R.drawable.ic_play
                } else {
                    null
                }
            // Only the selected option gets a status, and only once isAnswerCorrect is known;
            // while it is null, nothing is marked.
            val optionStatus =
                if (selectedSingleChoiceOptionIndex != null &&
                    index == selectedSingleChoiceOptionIndex &&
                    isAnswerCorrect != null
                ) {
                    if (isAnswerCorrect) OptionStatus.CORRECT else OptionStatus.INCORRECT
                } else {
                    null
                }
            SingleOption(
                isChecked = isChecked,
                isPlaying = isPlaying,
                onClick = onOptionClick,
                onPlayClick = onPlayClick,
                text = optionLabel,
                icon = optionIcon,
                optionStatus = optionStatus,
                composer = composer,
                changed = 0,
                changed1 = 0x110,
            )
            // Closes the group opened before the item state was read. It must come before the
            // trace ends.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
