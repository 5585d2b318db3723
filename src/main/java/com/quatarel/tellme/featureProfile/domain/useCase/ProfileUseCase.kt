/*
 * Groups seven use cases, five from this package plus season and lesson creation from the
 * assessment feature, into one data class; equals, hashCode and copy come from these properties.
 */
package com.quatarel.tellme.featureProfile.domain.useCase

import com.quatarel.tellme.featureAssessment.domain.useCase.CreateLessonUseCase
import com.quatarel.tellme.featureAssessment.domain.useCase.CreateNewSeasonUseCase

data class ProfileUseCase (
    val getJobListUseCase: GetJobListUseCase,
    val getLifestyleListUseCase: GetLifestyleListUseCase,
    val submitProfileInfoUseCase: SubmitProfileInfoUseCase,
    val setupProfileUserUseCase: SetupProfileUseCase,
    val updateLanguageUseCase: UpdateLanguageUseCase,
    val createNewSeason: CreateNewSeasonUseCase,
    val createLesson: CreateLessonUseCase
)
