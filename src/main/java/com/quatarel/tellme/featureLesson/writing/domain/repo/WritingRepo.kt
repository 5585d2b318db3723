/*
 * The contract for the writing feature's suspending operations: loading a task by id, loading the
 * user, and sending a written answer, each wrapped in DataState.
 */
package com.quatarel.tellme.featureLesson.writing.domain.repo

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.featureLesson.writing.domain.model.GetDetailWritingModel
import com.quatarel.tellme.featureLesson.writing.domain.model.request.TextSubmissionModel

interface WritingRepo {
    suspend fun getDetailWriting(id: Int ): DataState<GetDetailWritingModel>
    suspend fun getUserData(): DataState<UserData>
    /**
     * The task id is passed apart from the submission body; a successful result carries only Unit.
     */
    suspend fun sendResponseWriting(id: Int, textSubmission: TextSubmissionModel):DataState<Unit>
}
