/*
 * Checks the season DAO against a real database built by the app's DatabaseModule under
 * Robolectric. Two seasons are written in one transaction, read back in id order and compared with
 * the domain model they came from. Then all rows are deleted and one new season is written.
 */
package com.quatarel.tellme.featureSeason.data.local

import androidx.test.core.app.ApplicationProvider
import com.quatarel.tellme.core.data.di.DatabaseModule
import com.quatarel.tellme.core.data.local.TellMeDB
import com.quatarel.tellme.featureSeason.data.local.mapper.toEntity
import com.quatarel.tellme.featureSeason.domain.model.GetSeasonForUserDataModel
import com.quatarel.tellme.featureSeason.domain.model.StepsSummaryModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The season cache as SeasonRepoImpl uses it: replace all seasons, read them back. */
@RunWith(RobolectricTestRunner::class)
class SeasonDaoTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own database, which close()
     * releases afterwards.
     */
    private val db: TellMeDB = DatabaseModule.provideAppDatabase(ApplicationProvider.getApplicationContext())

    @After
    fun close() = db.close()

    @Test
    fun seasonsAreReplacedAndReadBack() = runBlocking {
        val dao = DatabaseModule.provideSeasonDao(db)
        val season = GetSeasonForUserDataModel(
            seasonId = 1,
            stepsSummary = listOf(StepsSummaryModel(type = "speaking")),
            words = null,
            grammar = null,
            fifthOffset = 4,
            seasonReviewOffset = 9,
        )
        dao.insertSeasonTransaction(listOf(season.toEntity(), season.copy(seasonId = 2).toEntity()))

        val stored = dao.getAllSeasonsData()
        assertEquals(listOf(1, 2), stored.map { it.seasonId })
        // Equality with the original model shows that toEntity and the read path round-trip every
        // field, including the null words and grammar.
        assertEquals(season, stored.first())

        // deleteAllSeasons returns the number of rows it removed, two here.
        assertEquals(2, dao.deleteAllSeasons())
        dao.insertSeasonTransaction(listOf(season.copy(seasonId = 3).toEntity()))
        assertEquals(listOf(3), dao.getAllSeasonsData().map { it.seasonId })
        // Season 1 must be absent from lookups by id as well, not only missing from the full list.
        assertTrue(dao.getSeasonById(1) == null)
    }
}
