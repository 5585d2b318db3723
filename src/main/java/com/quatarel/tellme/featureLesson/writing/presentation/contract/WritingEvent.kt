/*
 * Lists the inputs the writing screen sends to its presentation layer: loading lesson details,
 * submitting a response, editing the note, dismissing a bottom sheet and navigation requests.
 */
package com.quatarel.tellme.featureLesson.writing.presentation.contract

import com.quatarel.tellme.core.presentation.base.BaseEvent
import com.quatarel.tellme.core.presentation.ui.route.WritingRoute

sealed class WritingEvent:BaseEvent() {
    data class  OnGetDetailWritingCallApi(val args: WritingRoute):WritingEvent()
    /**
     * Carries only the lesson id; no response text travels with this event.
     */
    data class OnSendUserResponseCallApi(val lessonId:Int) : WritingEvent()
    data object OnNavWaitingResponseScreen: WritingEvent()
    data object BottomSheetDismiss:WritingEvent()
    data object OnNavRefinedWritingScreen: WritingEvent()
    data object OnNavPointsWritingScreen: WritingEvent()
    data object OnPobBackClick: WritingEvent()
    data object OnBackClick: WritingEvent()
    data class OnChangeValueNote(val note:String):WritingEvent()
}
