/*
 * Handles a tap on a season step. Purchase and evaluation flags and the step type decide whether
 * the tap opens the step's popup in a shared map, or reports a status update through a callback
 * and then fires the step's own event. In every case the reward shown for the step is refreshed
 * afterwards. All decisions read the step summary and season given at construction, and nothing is
 * returned. The caller learns the outcome only through the popup map, the callback, the step's
 * onEvent and rewardSeason.
 */
package com.quatarel.tellme.featureSeason.presentation.season.components

import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.quatarel.tellme.featureGamification.presentation.gamification.screens.goal.imageRightDelete
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.goal.returnNumberForProgress
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.goal.returnTypeGoals
import com.quatarel.tellme.featureSeason.domain.model.GetSeasonForUserDataModel
import com.quatarel.tellme.featureSeason.domain.model.StepsSummaryModel
import com.quatarel.tellme.featureSeason.presentation.season.UpdateLocalData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * showPopup is keyed by buttonId, and this handler only ever sets its own entry to true. Each
 * update it builds goes to onChangeStatusUpdate.
 */
class StepClickHandler(
    private val stepsSummary: StepsSummaryModel,
    private val season: GetSeasonForUserDataModel,
    private val onChangeStatusUpdate: (UpdateLocalData) -> Unit,
    private val scope: CoroutineScope,
    private val showPopup: SnapshotStateMap<Int, Boolean>,
    private val buttonId: Int
) : (Int) -> Unit {

    override fun invoke(it: Int) {
        // The popup is skipped once the step or either season exam is purchased or evaluated, and
        // it is always skipped for vocab and grammar steps. For example, an unpurchased,
        // unevaluated speaking step gives false and opens the popup. Null data and null modelData
        // also give false.
        val skipsPopup =
            stepsSummary.modelData?.hasPurchased == true ||
                    stepsSummary.modelData?.evaluated == true ||
                    stepsSummary.data?.fifthSeasonExam?.evaluated == true ||
                    stepsSummary.data?.seasonReviewExam?.evaluated == true ||
                    stepsSummary.data?.fifthSeasonExam?.hasPurchased == true ||
                    stepsSummary.data?.seasonReviewExam?.hasPurchased == true ||
                    stepsSummary.data?.type == "vocab" ||
                    stepsSummary.data?.type == "grammar"

        if (!skipsPopup) {
            // The map write is launched as a coroutine on scope, so when it takes effect depends
            // on that scope's dispatcher.
            scope.launch {
                showPopup[buttonId] = true
            }
        } else {
            // Each branch sends a bare updateStatus = true if the item is already evaluated, or
            // else a full update holding the season id, an id and the step type. A null season id
            // or id sends nothing, and a type not listed here sends no update at all.
            when (stepsSummary.data?.type) {
                "speaking",
                "listening",
                "writing" -> {
                    if (stepsSummary.modelData?.evaluated == true) {
                        onChangeStatusUpdate(
                            UpdateLocalData(updateStatus = true)
                        )
                    } else {
                        // The id here is the step's lessonId. If modelData or lessonId is null, no
                        // update is sent.
                        stepsSummary.modelData?.let {
                            it.lessonId?.let { lesson ->
                                season.seasonId?.let { sId ->
                                    onChangeStatusUpdate(
                                        UpdateLocalData(
                                            sId,
                                            lesson,
                                            stepsSummary.data?.type!!,
                                            true
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                "vocab" -> {
                    // Vocab checks the season's words flag instead of the step's modelData, and
                    // passes the fixed value -1 as the second argument.
                    if (season.words?.evaluated == true) {
                        onChangeStatusUpdate(
                            UpdateLocalData(updateStatus = true)
                        )
                    } else {
                        season.seasonId?.let { sId ->
                            onChangeStatusUpdate(
                                UpdateLocalData(
                                    sId,
                                    -1,
                                    stepsSummary.data?.type!!,
                                    true
                                )
                            )
                        }
                    }
                }

                "grammar" -> {
                    // Same shape as vocab, but it reads season.grammar and passes -2.
                    if (season.grammar?.evaluated == true) {
                        onChangeStatusUpdate(
                            UpdateLocalData(updateStatus = true)
                        )
                    } else {
                        season.seasonId?.let { sId ->
                            onChangeStatusUpdate(
                                UpdateLocalData(
                                    sId,
                                    -2,
                                    stepsSummary.data?.type!!,
                                    true
                                )
                            )
                        }
                    }
                }

                "quiz" -> {
                    if (stepsSummary.modelData?.evaluated == true) {
                        onChangeStatusUpdate(
                            UpdateLocalData(updateStatus = true)
                        )
                    } else {
                        // The score id comes from the first question only. An empty question
                        // list sends no update.
                        season.seasonId?.let { seasonId ->
                            stepsSummary.modelData?.questions?.firstOrNull()?.questionHistoryId?.let { scoreId ->
                                onChangeStatusUpdate(
                                    UpdateLocalData(
                                        seasonId,
                                        scoreId,
                                        stepsSummary.data?.type!!,
                                        true
                                    )
                                )
                            }
                        }
                    }
                }

                "seasonReviewExam" -> {
                    // The review exam sends an update only when the exam object exists. It passes
                    // -3, and its last argument is false, which makes it the only branch here that
                    // passes false.
                    if (stepsSummary.data?.seasonReviewExam?.evaluated == true) {
                        onChangeStatusUpdate(
                            UpdateLocalData(updateStatus = true)
                        )
                    } else {
                        if (stepsSummary.data?.seasonReviewExam != null) {
                            season.seasonId?.let { sId ->
                                onChangeStatusUpdate(
                                    UpdateLocalData(
                                        sId,
                                        -3,
                                        stepsSummary.data?.type!!,
                                        false
                                    )
                                )
                            }
                        }
                    }
                }

                "seasonFifthExam" -> {
                    // The seasonFifthExam type reads fifthSeasonExam, passes -4 and true, and
                    // sends nothing when that exam object is null.
                    if (stepsSummary.data?.fifthSeasonExam?.evaluated == true) {
                        onChangeStatusUpdate(
                            UpdateLocalData(updateStatus = true)
                        )
                    } else {
                        if (stepsSummary.data?.fifthSeasonExam != null) {
                            season.seasonId?.let { sId ->
                                onChangeStatusUpdate(
                                    UpdateLocalData(
                                        sId,
                                        -4,
                                        stepsSummary.data?.type!!,
                                        true
                                    )
                                )
                            }
                        }
                    }
                }

            }
            // onEvent runs for every step except an already evaluated quiz. For example, an
            // evaluated quiz sends only the updateStatus update, while an unevaluated quiz sends
            // its score update and then fires its event. Nothing fires when data is null.
            if (stepsSummary.data?.type == "quiz" && stepsSummary.modelData?.evaluated != true)
                stepsSummary.data?.onEvent(stepsSummary)
            else if (stepsSummary.data?.type != "quiz")
                stepsSummary.data?.onEvent(stepsSummary)

        }
        // This runs after both branches, so even a tap that opens the popup replaces rewardSeason.
        // Coin, xp, heart and diamond each default to 0 when modelData or its reward is missing.
        // The same four values feed both the progress text and the choice of image.
        rewardSeason =
            RewardSeason(
                returnNumberForProgress(
                    stepsSummary.modelData?.gamificationReward?.coin ?: 0,
                    stepsSummary.modelData?.gamificationReward?.xp ?: 0,
                    stepsSummary.modelData?.gamificationReward?.heart ?: 0,
                    stepsSummary.modelData?.gamificationReward?.diamond ?: 0
                ).toString(),
                imageRightDelete(
                    returnTypeGoals(
                        stepsSummary.modelData?.gamificationReward?.coin ?: 0,
                        stepsSummary.modelData?.gamificationReward?.xp ?: 0,
                        stepsSummary.modelData?.gamificationReward?.heart ?: 0,
                        stepsSummary.modelData?.gamificationReward?.diamond ?: 0
                    )
                ),
            )
    }
}
