/*
 * A Robolectric test that the cached leaderboard is replaced rather than added to. It writes one
 * board, deletes it, writes a newer one and checks that reading returns exactly the newer one.
 */
package com.quatarel.tellme.featureLeague.data.local

import androidx.test.core.app.ApplicationProvider
import com.quatarel.tellme.core.data.di.DatabaseModule
import com.quatarel.tellme.core.data.local.TellMeDB
import com.quatarel.tellme.featureLeague.data.local.mapper.toEntity
import com.quatarel.tellme.featureLeague.domain.model.LeaderboardDataModel
import com.quatarel.tellme.featureLeague.domain.model.UserRankModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The leaderboard cache as LeagueRepoImpl uses it: delete the old board, insert the new one, read it. */
@RunWith(RobolectricTestRunner::class)
class LeagueDaoTest {

    private val db: TellMeDB = DatabaseModule.provideAppDatabase(ApplicationProvider.getApplicationContext())

    @After
    fun close() = db.close()

    @Test
    fun theLatestBoardReplacesTheOldOne() = runBlocking {
        val dao = DatabaseModule.provideLeagueDao(db)
        val you = UserRankModel(id = 3, firstName = "Sam", avatarUrl = null, currentXp = 120, rank = 2, isYou = true)
        val old = LeaderboardDataModel(topUsers = listOf(you), userRank = you, userPosition = 2, cacheExpireTime = "t1")
        dao.insertLeaderboardTransaction(old.toEntity())

        // deleteLeagueBoard returns the number of rows removed, which is 1 after a single insert.
        assertEquals(1, dao.deleteLeagueBoard())
        val latest = old.copy(userPosition = 1, cacheExpireTime = "t2")
        dao.insertLeaderboardTransaction(latest.toEntity())

        // Data-class equality means every field, the rank lists included, survives the round trip
        // to entities and back, and none of the old board's values come back.
        assertEquals(latest, dao.getLeagueBoardData())
    }
}
