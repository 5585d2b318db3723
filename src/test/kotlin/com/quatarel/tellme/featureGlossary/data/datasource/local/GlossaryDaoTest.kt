/*
 * Robolectric tests of the glossary's Room DAOs on the database DatabaseModule builds. Each test
 * inserts rows with a DAO's batch insert and reads them back through relation queries: categories
 * nested with their lists, and words and grammars with their slides. It then changes a bookmark or
 * purchase flag in place or clears the tables. The suspend DAO calls run inside runBlocking, and
 * the database is closed after every test.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.local

import androidx.test.core.app.ApplicationProvider
import com.quatarel.tellme.core.data.di.DatabaseModule
import com.quatarel.tellme.core.data.local.TellMeDB
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.CategoryEntity
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.GrammarEntity
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.GrammarLevelEntity
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.SlideEntity
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.SubcategoryEntity
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.WordEntity
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.toGrammar
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.toWord
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The glossary cache as GlossaryRepoImpl and GrammarRepoImpl use it, on the database DatabaseModule builds. */
@RunWith(RobolectricTestRunner::class)
class GlossaryDaoTest {

    /**
     * JUnit makes a new instance for each test method, so the database is opened once per test and
     * closed by close().
     */
    private val db: TellMeDB = DatabaseModule.provideAppDatabase(ApplicationProvider.getApplicationContext())

    @After
    fun close() = db.close()

    /**
     * Only id and parent vary. A null parent makes a root category, and the other fields are fixed
     * filler.
     */
    private fun category(id: Int, parent: Int? = null) =
        CategoryEntity(id, "Category $id", "*", "10", 5, 1, "2", false, parent)

    @Test
    fun categoriesNestTheirChildrenAndListsAndKeepAPurchase() = runBlocking {
        val dao = DatabaseModule.provideCategoryDao(db)
        // Category 2 is a child of 1. The last SubcategoryEntity argument ties "Animals" to
        // category 1 and "Birds" to category 2.
        dao.insertCategoriesWithTransaction(
            listOf(category(1), category(2, parent = 1)),
            listOf(SubcategoryEntity(10, "Animals", "4", "1", 1), SubcategoryEntity(20, "Birds", "3", "0", 2))
        )
        // The purchase flag is checked below through the root's isAvailable.
        dao.updateHasPurchasedStateInCategory(categoryId = 1, hasPurchased = true)

        // single() shows that the child category is nested under its parent rather than listed as
        // a second root.
        val root = dao.getNestedCategories().single()
        assertEquals(1, root.id)
        assertTrue(root.isAvailable)
        assertEquals(listOf("Animals"), root.lists.map { it.title })
        val child = root.subcategories.single()
        assertEquals(2, child.id)
        assertEquals(listOf("Birds"), child.lists.map { it.title })

        // Subcategories are cleared through their own DAO, and the checks below confirm both
        // tables end up empty.
        dao.clearAllCategories()
        DatabaseModule.provideSubcategoryDao(db).clearAllSubcategories()
        assertTrue(dao.getNestedCategories().isEmpty())
        assertTrue(DatabaseModule.provideSubcategoryDao(db).getSubcategoriesByCategoryId(1).isEmpty())
    }

    @Test
    fun wordsComeBackWithTheirSlidesAndBookmark() = runBlocking {
        val dao = DatabaseModule.provideWordDao(db)
        // The word has id 7 in category 3, and its slide links back to it through wordId = 7.
        dao.insertWordWithSlides(
            listOf(WordEntity(7, "apple", 1, 2, categories = "[3]", categoryId = 3)),
            listOf(SlideEntity(title = "apple", bubbles1 = listOf("a", "b"), wordId = 7))
        )

        // toWord() carries the fourth constructor argument (2) into partOfSpeech, and the slide's
        // bubble list survives the round trip.
        val word = dao.getWordsByCategory(3).single().toWord()
        assertEquals("apple", word.name)
        assertEquals(2, word.partOfSpeech)
        assertEquals(listOf("a", "b"), word.slides!!.single().bubbles1)
        // A freshly inserted word is not bookmarked. After updateSavedStatus, word ids come back
        // as Long, hence 7L.
        assertTrue(dao.getBookmarkedWordsByCategory().isEmpty())

        dao.updateSavedStatus(7, true)
        assertEquals(listOf(7L), dao.getBookmarkedWordsByCategory().map { it.word.id })
    }

    @Test
    fun grammarsComeBackByLevelWithTheirSlidesAndBookmark() = runBlocking {
        val dao = DatabaseModule.provideGrammarDao(db)
        dao.insertGrammarWithSlides(
            listOf(GrammarEntity(5, "A1", "Present simple"), GrammarEntity(6, "B1", "Past perfect")),
            listOf(SlideEntity(title = "Use", body = "Habits", grammarId = 5))
        )

        val grammar = dao.getGrammarsByLevel("A1").single().toGrammar()
        assertEquals("Present simple", grammar.title)
        assertEquals("Habits", grammar.slides!!.single().body)

        // Grammar 6 is at level B1, and the bookmarked query takes no level, so it is returned
        // here. Grammar ids are Int, unlike word ids.
        dao.updateSavedStatus(6, true)
        assertEquals(listOf(6), dao.getBookmarkedGrammarsByLevel().map { it.grammarEntity.id })
    }

    @Test
    fun grammarLevelsKeepAPurchaseUntilCleared() = runBlocking {
        val dao = DatabaseModule.provideGrammarLevelDao(db)
        dao.insertGrammarLevel(GrammarLevelEntity(level = "A2", purchased = false, items = 12))
        dao.insertGrammarLevel(GrammarLevelEntity(level = "B1", purchased = false, items = 9))

        // Only the A2 row changes. B1 keeps the false it was inserted with, as the map below
        // checks.
        dao.updateHasPurchasedStateInCategory(level = "A2", hasPurchased = true)
        assertEquals(mapOf("A2" to true, "B1" to false), dao.getAllGrammarLevels().associate { it.level to it.purchased })

        dao.clearAllGrammarLevels()
        assertTrue(dao.getAllGrammarLevels().isEmpty())
    }
}
