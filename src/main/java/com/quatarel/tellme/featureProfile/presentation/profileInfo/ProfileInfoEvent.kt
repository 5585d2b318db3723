/*
 * Defines the closed set of user actions the profile info screen reports: dismissing sheets,
 * picking a job or lifestyle, saving, skipping and going back. Because the class is sealed, a
 * `when` over it can cover every case without an else branch.
 */
package com.quatarel.tellme.featureProfile.presentation.profileInfo

import com.quatarel.tellme.core.domain.model.user.Job
import com.quatarel.tellme.core.domain.model.user.Lifestyle
import com.quatarel.tellme.core.presentation.base.BaseEvent

sealed class ProfileInfoEvent : BaseEvent(){
    data object LifeStyleBottomSheetDismiss: ProfileInfoEvent()
    data object JobBottomSheetDismiss: ProfileInfoEvent()
    data object BottomSheetDismiss: ProfileInfoEvent()
    data object AddLifeStyleClick: ProfileInfoEvent()
    data object JobSelectorClick: ProfileInfoEvent()
    /**
     * Carries both the list position and the job itself.
     */
    data class JobClick(val index: Int, val job: Job): ProfileInfoEvent()
    data class SelectedLifeStyleClick(val index: Int, val lifestyle: Lifestyle): ProfileInfoEvent()
    /**
     * Carries the whole chosen lifestyle list in one event rather than one item at a time.
     */
    data class SaveLifestyleClick(val selectedLifestyleList: List<Lifestyle>): ProfileInfoEvent()
    data object BackClick: ProfileInfoEvent()
    data object SaveClick: ProfileInfoEvent()
    data object Start : ProfileInfoEvent()
    data object SkipClick: ProfileInfoEvent()
}
