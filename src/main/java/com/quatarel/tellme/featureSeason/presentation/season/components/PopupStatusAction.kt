/*
 * Handles an action on a step in the season popup. It first reports a local status update for the
 * step, then forwards the step to the step's own event handler, then closes the popup. Each update
 * carries the season id and an id that depends on the step type. Nothing is sent when either of
 * those ids is null. Invoking the object and calling applyStatus do the same thing.
 */
package com.quatarel.tellme.featureSeason.presentation.season.components

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.quatarel.tellme.featureSeason.domain.model.GetSeasonForUserDataModel
import com.quatarel.tellme.featureSeason.domain.model.StepsSummaryModel
import com.quatarel.tellme.featureSeason.presentation.season.UpdateLocalData

internal class PopupStatusAction(
    private val model: StepsSummaryModel,
    private val season: GetSeasonForUserDataModel,
    private val showPopup: SnapshotStateMap<Int, Boolean>,
    private val buttonId: Int,
    private val onChangeStatusUpdate: (UpdateLocalData) -> Unit
) : () -> Unit {

    override fun invoke() {
        applyStatus()
    }

    fun applyStatus() {
        // The step type is read once and passed as the third argument of every update.
        val modalType = model.data?.type
        when (model.data?.type) {
            "listening",
            "writing",
            "speaking" -> {
                // Listening, writing and speaking steps use the lesson id. If the lesson id or the
                // season id is null, no update is sent.
                model.modelData?.lessonId?.let { lessonId ->
                    println("srb5 : $lessonId ")
                    season.seasonId?.let { seasonId ->
                        println("srb5 : $seasonId ")
                        onChangeStatusUpdate(
                            UpdateLocalData(seasonId, lessonId, modalType!!, true)
                        )
                    }
                }
            }

            "quiz" -> {
                // The first question's history id is used. An empty question list sends no
                // update.
                season.seasonId?.let { seasonId ->
                    model.modelData?.questions?.firstOrNull()?.questionHistoryId?.let { questionHistoryId ->
                        onChangeStatusUpdate(
                            UpdateLocalData(
                                seasonId, questionHistoryId, modalType!!, true
                            )
                        )
                    }
                }
            }

            "vocab" -> {
                // Vocab and grammar have no item id here, so they send the fixed ids -1 and -2
                // instead.
                season.seasonId?.let { seasonId ->
                    onChangeStatusUpdate(
                        UpdateLocalData(
                            seasonId, -1, modalType!!, true
                        )
                    )
                }
            }

            "grammar" -> {
                season.seasonId?.let { seasonId ->
                    onChangeStatusUpdate(
                        UpdateLocalData(
                            seasonId, -2, modalType!!, true
                        )
                    )
                }
            }

            "seasonReviewExam" -> {
                // Both exam types use the fixed ids -3 and -4. They pass false rather than true as
                // the last argument, and they send only when their exam section is present.
                season.seasonId?.let { seasonId ->
                    if (model.data?.seasonReviewExam != null) onChangeStatusUpdate(
                        UpdateLocalData(
                            seasonId, -3, modalType!!, false
                        )
                    )
                }
            }

            "seasonFifthExam" -> {
                season.seasonId?.let { seasonId ->
                    if (model.data?.fifthSeasonExam != null) onChangeStatusUpdate(
                        UpdateLocalData(
                            seasonId, -4, modalType!!, false
                        )
                    )
                }
            }
        }

        // Types that matched no branch above, including a null type, still reach this event step
        // and still close the popup.
        if (model.data?.type == "quiz") {
            // A quiz only fires its event while it has not been evaluated yet
            if (model.modelData?.evaluated != true) {
                model.data?.onEvent(model)
            }
        } else {
            model.data?.onEvent(model)
        }
        println("srb5 : modal ${model.modelData}")
        // Marks this button's popup as hidden in the shared map on every path, whether or not an
        // update or an event ran.
        showPopup[buttonId] = false
    }
}
