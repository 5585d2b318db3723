/*
 * Renders each answer widget alone inside TellMeTheme and turns every callback it fires into a
 * string appended to taps. The test then compares the whole list with the expected order of
 * events. JUnit creates a new instance for each test, so taps starts empty every time. Texts
 * tapped through tap must each match exactly one node, so tests that can show a word twice pick
 * one node from the matching list.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.quatarel.tellme.core.common.util.helper.QuestionOptionType
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The quiz, exam and assessment answer widgets hand a tapped answer, right or wrong, to the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class QuestionWidgetsTest {

    /**
     * This rule hosts the composable itself, which show fills through setContent.
     */
    @get:Rule
    val compose = createComposeRule()

    /**
     * The reported strings carry these positions: "went" is index 0 and "goed" is index 1.
     */
    private val options = listOf("went", "goed")
    private val taps = mutableListOf<String>()

    private fun show(content: @Composable () -> Unit) = compose.setContent { TellMeTheme { content() } }

    /**
     * onNodeWithText fails when zero or several nodes match, and the texts are clicked left to
     * right.
     */
    private fun tap(vararg texts: String) = texts.forEach { compose.onNodeWithText(it).performClick() }

    @Test
    fun singleChoiceReportsEachTappedOption() {
        show {
            // Only the first callback is recorded, and the other two are no-ops.
            SingleChoice(options, QuestionOptionType.TEXT, null, { i, o -> taps += "$i $o" }, { _, _ -> }, { _, _ -> })
        }
        tap("went", "goed")
        assertEquals(listOf("0 went", "1 goed"), taps)
    }

    @Test
    fun multipleChoiceReportsOptionsWithTheirCheckedState() {
        show {
            // The expected strings show that the reported flag equals the entry passed for that
            // index: true for "went" at 0 and false for "goed" at 1.
            MultipleChoice(options, QuestionOptionType.TEXT, listOf(true, false), { i, o, c -> taps += "$i $o $c" }, { _, _ -> }, { _, _ -> })
        }
        tap("went", "goed")
        assertEquals(listOf("0 went true", "1 goed false"), taps)
    }

    @Test
    fun trueFalseReportsBothAnswersUnlessDisabled() {
        show {
            TrueFalse(listOf("Cats bark."), 0, false, false, null, { taps += "true" }, { taps += "false" })
        }
        tap("true", "false")
        assertEquals(listOf("true", "false"), taps)
    }

    @Test
    fun fillTheBlanksCompletesWhenEveryBlankIsFilledAndReopensOnAGivenBackWord() {
        show {
            // Each "#" is a blank, so two blanks meet three words. Tapping "goed" fills one blank
            // and reports incomplete, and tapping "then" fills the second and reports "goed,
            // then".
            FillTheBlanks("I # home and # slept.", listOf("went", "goed", "then"), null, { taps += "incomplete" }, { taps += it.joinToString() })
        }
        tap("goed", "then")
        // After "goed" is placed, its text appears twice, so the first of the matching nodes is
        // clicked, and the expected list shows the widget reporting incomplete again.
        compose.onAllNodesWithText("goed")[0].performClick()
        assertEquals(listOf("incomplete", "goed, then", "incomplete"), taps)
    }

    @Test
    fun arrangingGivesTheWordsInTheOrderTapped() {
        show {
            // "##" gives two slots. The first tap reports incomplete, and the second reports both
            // words in the order they were tapped, not the order of options.
            Arranging("##", options, { taps += "incomplete" }, { taps += it.joinToString() }, null)
        }
        tap("goed", "went")
        assertEquals(listOf("incomplete", "goed, went"), taps)
    }

    @Test
    fun arrangingTakesARepeatedWordOncePerCopy() {
        show {
            Arranging("###", listOf("the", "cat", "the"), { taps += "incomplete" }, { taps += it.joinToString() }, null)
        }
        // "the" is listed twice, and each tap takes the last node still showing it. The expected
        // two incompletes before "the, the, cat" show that each copy fills its own slot.
        repeat(2) { compose.onAllNodesWithText("the").onLast().performClick() }
        tap("cat")
        assertEquals(listOf("incomplete", "incomplete", "the, the, cat"), taps)
    }
}
