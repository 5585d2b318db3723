/*
 * Answers glossary queries with hard-coded in-memory data instead of a network or database. Each
 * working method first asks isFakeRequestSuccessful whether to fail, and if so returns
 * DataState.Error at once. Otherwise it suspends for DataConstant.FAKE_REPO_DELAY, builds fresh
 * objects and wraps them in DataState.Success. No state is kept between calls, so every call
 * rebuilds its lists and reshuffles them.
 */
package com.quatarel.tellme.featureGlossary.data.repo

import com.quatarel.tellme.core.common.util.helper.isFakeRequestSuccessful
import com.quatarel.tellme.core.data.util.DataConstant
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.data.util.helper.WordStatus
import com.quatarel.tellme.core.domain.model.question.Grammar
import com.quatarel.tellme.core.domain.model.word.Word
import com.quatarel.tellme.featureGlossary.domain.model.Category
import com.quatarel.tellme.featureGlossary.domain.model.GeneralGlossary
import com.quatarel.tellme.featureGlossary.domain.model.GrammarLevel
import com.quatarel.tellme.featureGlossary.domain.model.Subcategory
import com.quatarel.tellme.featureGlossary.domain.model.Vocabulary
import com.quatarel.tellme.featureGlossary.domain.model.WordDetails
import com.quatarel.tellme.featureGlossary.domain.repo.GlossaryRepo
import kotlinx.coroutines.delay

/**
 * Holds no fields; each call builds its result from scratch, so callers get new list instances,
 * and possibly a new order, on every call.
 */
class FakeGlossaryRepoImpl : GlossaryRepo {

    override suspend fun getGeneralGlossary(): DataState<GeneralGlossary> {
        TODO("Not yet implemented")
    }

    /**
     * Builds a three-level tree: Vocabulary entries hold Categories, which hold Subcategories. The
     * same four subcategories sit under every category, and the same three categories under every
     * vocabulary entry, each parent getting its own shuffled copy of the child list.
     */
    override suspend fun getVocabularyList(): DataState<List<Vocabulary>> {
        // Checked before the delay, so a simulated failure returns immediately with the unknown
        // error code and that constant's name as its message.
        if (!isFakeRequestSuccessful(successPercent = 100)) {
            return DataState.Error(DataConstant.ERROR_CODE_UNKNOWN, "ERROR_CODE_UNKNOWN")
        }

        // Suspends rather than blocks the thread, so the caller's coroutine can be cancelled
        // during the wait.
        delay(DataConstant.FAKE_REPO_DELAY)

        // learnedWordCount and wordCount are strings, not numbers.
        val subcategories = listOf(
            Subcategory(
                id = 1,
                title = "Title 1",
                learnedWordCount = "10",
                wordCount = "5"
            ), Subcategory(
                id = 2,
                title = "Title 2",
                learnedWordCount = "30",
                wordCount = "5"
            ), Subcategory(
                id = 3,
                title = "Title 3",
                learnedWordCount = "80",
                wordCount = "5"
            ), Subcategory(
                id = 4,
                title = "Title 4",
                learnedWordCount = "60",
                wordCount = "5"
            )
        )
        // Each category's subcategory order is shuffled once here, when the category is built.
        // Within one call, therefore, a given category shows the same subcategory order under
        // every vocabulary entry. Only category 3 has isAvailable set to true.
        val categories = listOf(
            Category(
                id = 1,
                title = "Birds",
                learnedWordCount = "10",
                wordCount = "5",
                imageUrl = "https://picsum.photos/seed/test1/512/512",
                isAvailable = false,
                lists = subcategories.shuffled()
            ), Category(
                id = 2,
                title = "Fish and shellfish",
                learnedWordCount = "10",
                wordCount = "5",
                imageUrl = "https://api.dicebear.com/6.x/bottts/png?size=512&seed=square1",
                isAvailable = false,
                lists = subcategories.shuffled()
            ),
            Category(
                id = 3,
                title = "Insects, worms, etc",
                learnedWordCount = "10",
                wordCount = "5",
                imageUrl = "https://api.dicebear.com/6.x/adventurer/png?size=512&seed=square2",
                isAvailable = true,
                lists = subcategories.shuffled()
            )
        )
        // Each vocabulary entry gets its own shuffled copy of the categories, so the order is
        // unstable between entries and calls. The titles carry escaped characters after the text.
        val vocabularyList = listOf(
            Vocabulary(
                id = 1,
                title = "Animals \uD83D\uDC3B\u200D\u2744\uFE0F",
                wordCount = "10",
                price = 0,
                categoryList = categories.shuffled()
            ),
            Vocabulary(
                id = 2,
                title = "Appearance \uD83E\uDDCF\uD83C\uDFFB",
                wordCount = "10",
                price = 0,
                categoryList = categories.shuffled()
            ),
            Vocabulary(
                id = 3,
                title = "Communication \uD83E\uDDCF\uD83C\uDFFB",
                wordCount = "10",
                price = 0,
                categoryList = categories.shuffled()
            ),
        )

        // Three entries, each with wordCount "10" and price 0; between them, only the order of the
        // categories differs.
        return DataState.Success(vocabularyList)
    }

    override suspend fun getCategories(isForceRefresh: Boolean): DataState<List<Category>> {
        TODO("Not yet implemented")
    }

    override suspend fun purchaseCategory(categoryId: Int): DataState<Unit> {
        TODO("Not yet implemented")
    }

    override suspend fun saveWord(wordId: Int): DataState<Unit> {
        TODO("Not yet implemented")
    }

    /**
     * Returns nine fixed words after the same failure check and delay as getVocabularyList.
     */
    override suspend fun getWordList(categoryId: Int, isForceRefresh: Boolean): DataState<List<Word>> {
        if (!isFakeRequestSuccessful(successPercent = 100)) {
            return DataState.Error(DataConstant.ERROR_CODE_UNKNOWN, "ERROR_CODE_UNKNOWN")
        }

        delay(DataConstant.FAKE_REPO_DELAY)

        // Statuses are split evenly: words 1, 5 and 6 are NONE, 2 to 4 are LEARNED and 7 to 9 are
        // SAVED, so a screen filtering by status sees three of each. For each word, serverId
        // equals id and level equals the word's number. All words have partOfSpeech 1 and
        // categories 1 and 2.
        val wordList = mutableListOf(
            Word(
                id = 1L,
                serverId = 1L,
                name = "Word 1",
                level = 1,
                partOfSpeech = 1,
                categories = listOf(1, 2),
                status = WordStatus.NONE,
            ),
            Word(
                id = 2L,
                serverId = 2L,
                name = "Word 2",
                level = 2,
                partOfSpeech = 1,
                categories = listOf(1, 2),
                status = WordStatus.LEARNED,
            ),
            Word(
                id = 3L,
                serverId = 3L,
                name = "Word 3",
                level = 3,
                partOfSpeech = 1,
                categories = listOf(1, 2),
                status = WordStatus.LEARNED,
            ),
            Word(
                id = 4L,
                serverId = 4L,
                name = "Word 4",
                level = 4,
                partOfSpeech = 1,
                categories = listOf(1, 2),
                status = WordStatus.LEARNED,
            ),
            Word(
                id = 5L,
                serverId = 5L,
                name = "Word 5",
                level = 5,
                partOfSpeech = 1,
                categories = listOf(1, 2),
                status = WordStatus.NONE,
            ),
            Word(
                id = 6L,
                serverId = 6L,
                name = "Word 6",
                level = 6,
                partOfSpeech = 1,
                categories = listOf(1, 2),
                status = WordStatus.NONE,
            ),
            Word(
                id = 7L,
                serverId = 7L,
                name = "Word 7",
                level = 7,
                partOfSpeech = 1,
                categories = listOf(1, 2),
                status = WordStatus.SAVED,
            ),
            Word(
                id = 8L,
                serverId = 8L,
                name = "Word 8",
                level = 8,
                partOfSpeech = 1,
                categories = listOf(1, 2),
                status = WordStatus.SAVED,
            ),
            Word(
                id = 9L,
                serverId = 9L,
                name = "Word 9",
                level = 9,
                partOfSpeech = 1,
                categories = listOf(1, 2),
                status = WordStatus.SAVED,
            ),
        )

        // The mutable list goes out typed only as List, and because it is created per call, no two
        // callers share the same instance.
        return DataState.Success(wordList)
    }

    override suspend fun getBookmarkedWordList(): DataState<List<Word>> {
        TODO("Not yet implemented")
    }

    override suspend fun getWordDetails(wordId: Int): DataState<WordDetails> {
        TODO("Not yet implemented")
    }

    override suspend fun getGrammarLevels(isForceRefresh: Boolean): DataState<List<GrammarLevel>> {
        TODO("Not yet implemented")
    }

    override suspend fun getGrammarList(level: String, isForceRefresh: Boolean): DataState<List<Grammar>> {
        TODO("Not yet implemented")
    }

    override suspend fun getBookmarkedGrammarList(): DataState<List<Grammar>> {
        TODO("Not yet implemented")
    }

    override suspend fun purchaseGrammarLevel(level: String): DataState<Unit> {
        TODO("Not yet implemented")
    }
}
