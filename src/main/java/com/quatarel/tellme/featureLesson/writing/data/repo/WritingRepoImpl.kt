/*
 * Connects the writing-lesson API to domain models, with each method sending one API request
 * through the call wrapper inherited from ResponseHandler and branching on the DataState it
 * returns. Error and Loading results are passed back unchanged. Success is rebuilt with the
 * response body mapped to a domain model, or to Unit for a submission. The class keeps no state
 * beyond the api it is given.
 */
package com.quatarel.tellme.featureLesson.writing.data.repo

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.data.util.ResponseHandler
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.featureLesson.writing.data.remote.WritingApi
import com.quatarel.tellme.featureLesson.writing.domain.model.GetDetailWritingModel
import com.quatarel.tellme.featureLesson.writing.domain.model.request.TextSubmissionModel
import com.quatarel.tellme.featureLesson.writing.domain.repo.WritingRepo

class WritingRepoImpl(private val api: WritingApi) : ResponseHandler(), WritingRepo {

    override suspend fun getDetailWriting(id: Int): DataState<GetDetailWritingModel> {
        return when (val safeCall = call { api.getDetailWriting(id) }) {
            is DataState.Error -> safeCall
            is DataState.Loading -> safeCall
            is DataState.Success -> {
                // The !! throws a NullPointerException when a Success carries null data, rather
                // than turning it into an Error.
                DataState.Success(safeCall.data!!.toGetDetailWritingModel())
            }
        }
    }

    override suspend fun sendResponseWriting(
        id: Int,
        textSubmission: TextSubmissionModel
    ): DataState<Unit> {
        return when (val safeCall = call {
            api.sendResponseWriting(
                id,
                textSubmission.toTextSubmissionDto()
            )
        }) {
            is DataState.Error -> safeCall
            is DataState.Loading -> safeCall
            is DataState.Success -> {
                // The body is not checked, so a null body still counts as Success.
                DataState.Success(Unit)
            }
        }
    }

    override suspend fun getUserData(): DataState<UserData> {
        return when (val safeCall = call {
            api.getUserData()
        }) {
            is DataState.Error -> safeCall
            is DataState.Loading -> safeCall
            is DataState.Success -> {
                // As in getDetailWriting, a Success with null data throws here instead of yielding
                // an Error.
                DataState.Success(safeCall.data!!.toUserData())
            }
        }
    }

}
