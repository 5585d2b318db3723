/*
 * Navigation signals sent once from the exam view model's effect flow; ObserveToEffects in
 * ExamScreen maps each one to a NavController call.
 */
package com.quatarel.tellme.featureExam.presentation.exam

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class ExamEffect : BaseEffect() {
    data object NavStartExam : ExamEffect()
    data object NavClose : ExamEffect()
    data object NavSkip : ExamEffect()
    data object NavBack : ExamEffect()
    data object NavResultExam : ExamEffect()
    data object NavBilling : ExamEffect()
}
