/*
 * Wraps the profile endpoints of ProfileApi, running each request through the inherited call
 * helper and mapping its DataState result into domain models. In every method, Error and Loading
 * results are returned unchanged, and only Success is converted, through the DTO's toJob,
 * toLifestyle, toUserData or toCreateLesson mapper. Request bodies are built as Gson JsonObjects,
 * either by serializing a local data class or by adding properties directly. Only setupProfile
 * also writes to DataStoreUser, and it does so before returning Success.
 */
package com.quatarel.tellme.featureProfile.data.repo

import android.util.Log
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.data.util.ResponseHandler
import com.quatarel.tellme.core.domain.model.lesson.CreateLesson
import com.quatarel.tellme.core.domain.model.user.Job
import com.quatarel.tellme.core.domain.model.user.Lifestyle
import com.quatarel.tellme.core.domain.model.user.RewardCount
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.featureProfile.data.remote.ProfileApi
import com.quatarel.tellme.featureProfile.domain.repo.ProfileRepo
import com.google.gson.Gson
import com.google.gson.JsonObject

class ProfileRepoImpl(
    private val api: ProfileApi,
    private val dataStoreUser: DataStoreUser,
    private val gson: Gson
) : ResponseHandler() ,ProfileRepo{

    /**
     * Maps each job DTO one to one, so an empty server list gives Success with an empty list.
     */
    override suspend fun getJobList(): DataState<List<Job>> {
        return when (val baseResponse = call {
            api.getJobList()
        }) {
            is DataState.Error -> {
                baseResponse
            }

            is DataState.Loading -> baseResponse

            is DataState.Success -> {
                // On Success, data is asserted non-null, so a null payload throws a
                // NullPointerException here.
                DataState.Success(baseResponse.data!!.map { jobDto->
                    jobDto.toJob()
                })
            }


        }
    }

    /**
     * Follows the same pattern as getJobList, mapping each lifestyle DTO with toLifestyle.
     */
    override suspend fun getLifestyleList(): DataState<List<Lifestyle>> {
        return when (val baseResponse = call {
            api.getLifestyleList()
        }) {
            is DataState.Error -> {
                baseResponse
            }

            is DataState.Loading -> baseResponse

            is DataState.Success -> {
                DataState.Success(baseResponse.data!!.map { lifeDto->
                    lifeDto.toLifestyle()
                })
            }


        }
    }

    override suspend fun submitProfileInfo(jobId: Int,lifestyleIdList:List<Int>): DataState<UserData> {
        // Serializing and parsing back yields a JsonObject keyed by the property names, so under
        // Gson's default naming jobId 3 and ids [1, 2] become {"job":3,"lifeStyle":[1,2]}.
        data class ProfileInfo(val job: Int, val lifeStyle: List<Int>)
        val profileInfo = ProfileInfo(jobId,lifestyleIdList)
        val jsonString = gson.toJson(profileInfo)
        val jsonObject = gson.fromJson(jsonString, JsonObject::class.java)
        return when (val baseResponse = call {
            api.submitProfileInfo(jsonObject)
        }) {
            is DataState.Error -> {
                baseResponse
            }

            is DataState.Loading -> baseResponse

            is DataState.Success -> {
                DataState.Success(baseResponse.data!!.toUserData())
            }


        }
    }

    override suspend fun updateLanguage(language: Int): DataState<UserData> {
        // Sends only a language key to the same submitProfileInfo endpoint, so language 2 becomes
        // {"language":2}.
        data class ProfileInfo(val language: Int)
        val languageInfo = ProfileInfo(language)
        val jsonString = gson.toJson(languageInfo)
        val jsonObject = gson.fromJson(jsonString, JsonObject::class.java)
        return when (val baseResponse = call {
            api.submitProfileInfo(jsonObject)
        }) {
            is DataState.Error -> {
                baseResponse
            }

            is DataState.Loading -> baseResponse

            is DataState.Success -> {
                DataState.Success(baseResponse.data!!.toUserData())
            }


        }
    }

    override suspend fun setupProfile(
        firstName: String,
        lastName: String,
        referralCode: String,
        language: Int
    ): DataState<UserData> {
        // Keys are written by hand in snake_case, so they do not depend on any naming policy set
        // on the injected gson.
        val jsonObject  = JsonObject().apply {
            addProperty("first_name",firstName)
            addProperty("last_name",lastName)
            addProperty("language",language)
            addProperty("referral_code",referralCode)

        }
        return when (val baseResponse = call {
            api.setupProfile(jsonObject)
        }) {
            is DataState.Error -> {
                baseResponse
            }

            is DataState.Loading -> baseResponse

            is DataState.Success -> {
                // Before returning, the user's lifestyles, job, names and reward counters are
                // persisted under fixed DataStoreUser keys, with the lists and objects stored as
                // JSON strings.
                val userData = baseResponse.data!!.toUserData()
                val gson = Gson()
                dataStoreUser.setValue("user_lifeStyle", gson.toJson( userData.lifeStyle))
                dataStoreUser.setValue("user_job",gson.toJson(userData.job))
                // firstName and lastName must be non-null in the response, or this step throws and
                // no later value is stored.
                dataStoreUser.setValue("user_first_name",userData.firstName!!)
                dataStoreUser.setValue("user_last_name",userData.lastName!!)
                // Arguments go in the order hearts, coins, points, diamonds, which must match
                // RewardCount's constructor order.
                val rewardCountJson = gson.toJson(RewardCount(userData.heartsCount,userData.coinsCount,userData.pointsCount,userData.diamondsCount))
               val rewardCountData =  RewardCount(userData.heartsCount,userData.coinsCount,userData.pointsCount,userData.diamondsCount)
                Log.e("rewardCountData","rewardCountDatadatadata :"+rewardCountData)
                dataStoreUser.setValue("user_reward_count",rewardCountJson)
                DataState.Success(
                    userData
                )
            }


        }
    }

    /**
     * The response payload is ignored, and success is reduced to Unit.
     */
    override suspend fun createNewSeason(): DataState<Unit> {
        return when (val baseResponse = call {
            api.createNewSeason()
        }) {
            is DataState.Error -> {
                baseResponse
            }

            is DataState.Loading -> baseResponse

            is DataState.Success -> {
                DataState.Success(Unit)
            }


        }
    }

    /**
     * The caller-built body is forwarded unchanged, and a successful response is mapped with
     * toCreateLesson.
     */
    override suspend fun createLesson(body: JsonObject): DataState<CreateLesson> {
        return when (val baseResponse = call {
            api.createLesson(body)
        }) {
            is DataState.Error -> {
                baseResponse
            }

            is DataState.Loading -> baseResponse

            is DataState.Success -> {
                DataState.Success(baseResponse.data!!.toCreateLesson())
            }


        }
    }

}
