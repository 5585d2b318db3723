/*
 * Supplies quiz data without a network. getQuiz suspends for a fixed delay, then asks a helper
 * whether this simulated request succeeds. On success it returns ten hand-built QuizQuestion
 * objects in a fixed order, wrapped in DataState.Success; otherwise it returns DataState.Error
 * with the unknown-error code. Nothing is kept between calls, so each successful call builds new
 * question objects. The class implements QuizRepo like QuizRepoImpl and returns the same DataState
 * shapes, so code reading the result needs no separate path for the fake.
 */
package com.quatarel.tellme.featureQuiz.data.repository

import com.quatarel.tellme.core.common.util.helper.QuestionKind
import com.quatarel.tellme.core.common.util.helper.QuestionOptionType
import com.quatarel.tellme.core.common.util.helper.isFakeRequestSuccessful
import com.quatarel.tellme.core.data.util.DataConstant
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureQuiz.data.remote.SubmitQuizRequestBody
import com.quatarel.tellme.featureQuiz.data.remote.dto.SubmitQuizResponse
import com.quatarel.tellme.featureQuiz.domain.model.Quiz
import com.quatarel.tellme.featureQuiz.domain.model.QuizQuestion
import com.quatarel.tellme.featureQuiz.domain.repository.QuizRepo
import kotlinx.coroutines.delay

/**
 * QuizRepo that answers from a fixed list of ten questions covering every kind used here:
 * ARRANGING, BLANK, SINGLE_CHOICE, MULTIPLE_CHOICE, TRUE_FALSE and MATCH_MAKING. Each question's
 * form is quizType; nothing else depends on questionIds or quizType.
 */
class FakeQuizRepoImpl : QuizRepo {
    /**
     * Suspends first and then takes one of exactly two outcomes: a Success carrying ten questions,
     * or an Error. Unlike QuizRepoImpl, which can pass a Loading state through, this method never
     * returns Loading.
     */
    override suspend fun getQuiz(questionIds: List<Int>, quizType: Int): DataState<List<QuizQuestion>> {
        // Suspends for FAKE_REPO_DELAY milliseconds without blocking the thread. If the calling
        // coroutine is cancelled during the wait, delay throws CancellationException and neither
        // branch below runs.
        delay(DataConstant.FAKE_REPO_DELAY)

        // The whole outcome of the call rests on the Boolean this helper returns. Changing the
        // argument or the helper changes which branch is taken; the inputs to getQuiz play no part
        // in that choice.
        val requestIsSuccessful = isFakeRequestSuccessful(100)

        // The if-expression is the return value itself: both branches yield a DataState subtype,
        // so the list is built only when the success branch is chosen.
        return if (requestIsSuccessful) {
            // Filled by the add calls further down. The order of those calls, not the declaration
            // order of the question values, decides the order callers receive.
            val questionList = mutableListOf<QuizQuestion>()

            // options holds the six sentence words out of order. correctAnswers holds the same
            // six words in sentence order, so both lists always have equal size and contents.
            val question1 = QuizQuestion(
                id =3,
                kind = QuestionKind.ARRANGING,
                displayWord = false,
                title = "Form a meaningful sentence",
                description = "#####",
                image = null,
                audio = null,
                video = null,
                optionsType = QuestionOptionType.TEXT,
                correctAnswerType = QuestionOptionType.TEXT,
                level = 0,
                form = quizType,
                score = 2,
                options = listOf(
                    "he",
                    "runs",
                    "his",
                    "age,",
                    "Despite",
                    "marathons.",
                ),
                correctAnswers = listOf(
                    "Despite",
                    "his",
                    "age,",
                    "he",
                    "runs",
                    "marathons.",
                )
            )
            // The description has five '#' markers and correctAnswers has five entries, one per
            // marker.
            val question2 = QuizQuestion(
                id =3,
                kind = QuestionKind.BLANK,
                displayWord = false,
                title = "Fill In The Blanks",
                description = "Tom went to the # to buy some # for his project. He needed # , # and #  to complete it .",
                image = null,
                audio = null,
                video = null,
                optionsType = QuestionOptionType.TEXT,
                correctAnswerType = QuestionOptionType.TEXT,
                level = 0,
                form = quizType,
                score = 1,
                options = listOf(
                    "nails",
                    "materials",
                    "shouldn't",
                    "Wood",
                    "Print",
                    "Store",
                    "sandwiches",
                ),
                correctAnswers = listOf(
                    "shouldn't",
                    "materials",
                    "Wood",
                    "nails",
                    "Print",
                )
            )
            // Same description and correctAnswers as the previous question, with a different
            // options. Five '#' markers match five right answers.
            val question3 = QuizQuestion(
                id =3,
                kind = QuestionKind.BLANK,
                displayWord = false,
                title = "Fill In The Blanks",
                description = "Tom went to the # to buy some # for his project. He needed # , # and #  to complete it .",
                image = null,
                audio = null,
                video = null,
                optionsType = QuestionOptionType.TEXT,
                correctAnswerType = QuestionOptionType.TEXT,
                level = 0,
                form = quizType,
                score = 1,
                options = listOf(
                    "nails",
                    "materials",
                    "Wood",
                    "shouldn't",
                    "sandwiches",
                    "Store",
                    "Print",
                ),
                correctAnswers = listOf(
                    "shouldn't",
                    "materials",
                    "Wood",
                    "nails",
                    "Print",
                )
            )
            // A single-choice question whose options are audio. correctAnswers holds exactly one
            // entry, taken from options.
            val question4 = QuizQuestion(
                id =4,
                kind = QuestionKind.SINGLE_CHOICE,
                displayWord = false,
                title = "What is the meaning of this word?",
                description = "Tom wakes up early every morning and goes for a short run around his neighborhood. " +
                        "He likes to exercise before breakfast because it makes him feel more energetic throughout the day. " +
                        "After his run, Tom takes a quick shower and then eats a healthy breakfast, usually oatmeal with fruit." +
                        " He then heads to work at the local library, where he helps people find books and answers their questions.",
                image = null,
                audio = null,
                video = null,
                optionsType = QuestionOptionType.AUDIO,
                correctAnswerType = QuestionOptionType.AUDIO,
                level = 0,
                form = quizType,
                score = 1,
                options = listOf(
                    "https://download.samplelib.com/mp3/sample-3s.mp3",
                    "https://download.samplelib.com/mp3/sample-6s.mp3",
                    "https://download.samplelib.com/mp3/sample-9s.mp3",
                    "https://download.samplelib.com/mp3/sample-12s.mp3",
                ),
                correctAnswers = listOf(
                    "https://download.samplelib.com/mp3/sample-3s.mp3",
                )
            )
            // An image prompt with no description and text options. Both correctAnswers entries
            // are copied word for word from the first two options. Editing the text in one list
            // without the other would leave an answer that no option equals.
            val question5 = QuizQuestion(
                id =5,
                kind = QuestionKind.MULTIPLE_CHOICE,
                displayWord = false,
                title = "What is the person doing?",
                description = null,
                image = "https://picsum.photos/536/354",
                audio = null,
                video = null,
                optionsType = QuestionOptionType.TEXT,
                correctAnswerType = QuestionOptionType.TEXT,
                level = 0,
                form = quizType,
                score = 1,
                options = listOf(
                    "Reading a book",
                    "Studying",
                    "a cable that connects your computer to a printer",
                    "a feature that can translate text into any language",
                ),
                correctAnswers = listOf(
                    "Reading a book",
                    "Studying",
                )
            )
            // The prompt is the reading passage in description, with no media. The joined
            // description is the same text as question4's; only the place where the space between
            // "fruit." and "He" is split across the literals differs. As in question5, the right
            // answers are the first two options, copied verbatim.
            val question6 = QuizQuestion(
                id =6,
                kind = QuestionKind.MULTIPLE_CHOICE,
                displayWord = false,
                title = "What is the purpose of this reading?",
                description = "Tom wakes up early every morning and goes for a short run around his neighborhood. " +
                        "He likes to exercise before breakfast because it makes him feel more energetic throughout the day. " +
                        "After his run, Tom takes a quick shower and then eats a healthy breakfast, usually oatmeal with fruit. " +
                        "He then heads to work at the local library, where he helps people find books and answers their questions.",
                image = null,
                audio = null,
                video = null,
                optionsType = QuestionOptionType.TEXT,
                correctAnswerType = QuestionOptionType.TEXT,
                level = 0,
                form = quizType,
                score = 1,
                options = listOf(
                    "Whatever is not the earth",
                    "the space above of us that we can see sun in there",
                    "A small city in the South Pole",
                    "table",
                ),
                correctAnswers = listOf(
                    "Whatever is not the earth",
                    "the space above of us that we can see sun in there",
                )
            )
            // The prompt is audio, given through audio, while the options stay text. Two of the
            // four options are right.
            val question7 = QuizQuestion(
                id =7,
                kind = QuestionKind.MULTIPLE_CHOICE,
                displayWord = false,
                title = "What is the meaning of this word? AudioTest",
                description = null,
                image = null,
                audio = "https://www.learningcontainer.com/wp-content/uploads/2020/02/Kalimba.mp3",
                video = null,
                optionsType = QuestionOptionType.TEXT,
                correctAnswerType = QuestionOptionType.TEXT,
                level = 0,
                form = quizType,
                score = 1,
                options = listOf(
                    "a slider that you can use to zoom the document",
                    "a toolbar with various commands",
                    "a cable that connects your computer to a printer",
                    "a feature that can translate text into any language",
                ),
                correctAnswers = listOf(
                    "a slider that you can use to zoom the document",
                    "a toolbar with various commands",
                )
            )
            // An image prompt with audio options and audio answers. Two of the four option entries
            // appear in correctAnswers.
            val question8 = QuizQuestion(
                id =8,
                kind = QuestionKind.MULTIPLE_CHOICE,
                displayWord = false,
                title = "What is the meaning of this word?",
                description = null,
                image = "https://picsum.photos/536/354",
                audio = null,
                video = null,
                optionsType = QuestionOptionType.AUDIO,
                correctAnswerType = QuestionOptionType.AUDIO,
                level = 0,
                form = quizType,
                score = 1,
                options = listOf(
                    "https://download.samplelib.com/mp3/sample-3s.mp3",
                    "https://download.samplelib.com/mp3/sample-6s.mp3",
                    "https://download.samplelib.com/mp3/sample-9s.mp3",
                    "https://download.samplelib.com/mp3/sample-12s.mp3",
                ),
                correctAnswers = listOf(
                    "https://download.samplelib.com/mp3/sample-3s.mp3",
                    "https://download.samplelib.com/mp3/sample-6s.mp3",
                )
            )

            // A single statement is the only option. The expected answer is the literal "True",
            // which does not appear in options.
            val question9 = QuizQuestion(
                id =11,
                kind = QuestionKind.TRUE_FALSE,
                displayWord = false,
                title = "Listen and answer the question.",
                description = null,
                image = null,
                audio = "https://download.samplelib.com/mp3/sample-3s.mp3",
                video = null,
                optionsType = QuestionOptionType.TEXT,
                correctAnswerType = QuestionOptionType.TEXT,
                level = 0,
                form = quizType,
                score = 1,
                options = listOf(
                    "Reading regularly helps people develop empathy.",
                ),
                correctAnswers = listOf(
                    "True",
                )
            )

            // optionsType is TEXT but correctAnswerType is AUDIO. There are six text options and six audio
            // answers, so both lists have the same length.
            val question10 = QuizQuestion(
                id =15,
                kind = QuestionKind.MATCH_MAKING,
                displayWord = false,
                title = "Match the columns",
                description = null,
                image = null,
                audio = null,
                video = null,
                optionsType = QuestionOptionType.TEXT,
                correctAnswerType = QuestionOptionType.AUDIO,
                level = 0,
                form = quizType,
                score = 1,
                options = listOf(
                    "On",
                    "Goes",
                    "North",
                    "Likes",
                    "Big",
                    "Warm",
                ),
                correctAnswers = listOf(
                    "https://download.samplelib.com/mp3/sample-3s.mp3",
                    "https://download.samplelib.com/mp3/sample-6s.mp3",
                    "https://download.samplelib.com/mp3/sample-9s.mp3",
                    "https://download.samplelib.com/mp3/sample-12s.mp3",
                    "https://download.samplelib.com/mp3/sample-14s.mp3",
                    "https://download.samplelib.com/mp3/sample-18s.mp3",
                )
            )

            // Adding in declaration order puts question1 at index 0 and question10 at index 9,
            // giving a list of size ten.
            questionList.add(question1)
            questionList.add(question2)
            questionList.add(question3)
            questionList.add(question4)
            questionList.add(question5)
            questionList.add(question6)
            questionList.add(question7)
            questionList.add(question8)
            // Ids do not follow list positions. Index 8 holds id 11 and index 9 holds id 15, so
            // position and id must not be used interchangeably.
            questionList.add(question9)
            questionList.add(question10)

            val quiz = Quiz(questionList)

            // The mutable list itself is wrapped and typed as List<QuizQuestion>, so callers see
            // it only through the read-only interface.
            DataState.Success(
                questionList
            )
        } else {
            // The error carries the unknown-error code and a fixed message that does not depend on
            // questionIds or quizType. No question is built on this path.
            DataState.Error(DataConstant.ERROR_CODE_UNKNOWN, "Unable to authenticate your account. Please try again.")
        }
    }

    override suspend fun submitQuiz(answers: List<SubmitQuizRequestBody>): DataState<List<SubmitQuizResponse>> {
        TODO("Not yet implemented")
    }
}
