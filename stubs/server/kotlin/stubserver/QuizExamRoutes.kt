// Stand-in for the app's backend: season quizzes and exams.
// A quiz with a price is bought with coins when its questions are first fetched (400 when short);
// an exam is bought when its session is created (400 when short). Answers are scored against the
// seed's keys: trimmed, case-insensitive; multiple choice compares the sets of chosen options,
// the other kinds compare the lists in order (a true/false question: one "true"/"false" per
// statement, the learner's choice). The exam screen sends a single choice as the option's index
// and a multiple choice as one "true"/"false" per option: both are turned into option texts
// first. A right quiz answer gives the question's score in XP once; a quiz whose
// questions are all answered pays its reward once. An exam's score is the percentage of question
// points earned; finishing gives those points as XP, and passing (score >= min_score) pays the
// exam's reward. Sessions expire 7 days after they are created.
package stubserver

import com.google.gson.JsonArray
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

private fun right(q: SeedQuestion, given: List<String>): Boolean {
    val a = given.map { it.trim().lowercase() }
    val k = q.answers.map { it.trim().lowercase() }
    return if (q.kind == 2) a.toSet() == k.toSet() else a == k
}

private fun examRight(q: SeedQuestion, given: List<String>) = right(q, when (q.kind) {
    1 -> given.mapNotNull { it.trim().toIntOrNull()?.let(q.options::getOrNull) }
    2 -> given.withIndex().filter { it.value.trim().toBoolean() }.mapNotNull { q.options.getOrNull(it.index) }
    else -> given
})

private fun strings(a: JsonArray?) = a?.map { it.asString }.orEmpty()

private fun Call.quizQuestionJson(h: Int, q: SeedQuestion, form: Int) = mapOf("id" to h, "kind" to q.kind, "display_word" to false,
    "title" to q.title, "description" to q.description, "image" to null, "audio" to q.audio?.let { base + it.trimStart('/') },
    "video" to null, "options_type" to "text", "score" to q.score, "level" to q.level, "form" to form,
    "correct_answer_type" to "text", "options" to q.options, "correct_answers" to q.answers)

private fun Call.examQuestionJson(q: SeedQuestion) = mapOf("translated_options" to emptyList<String>(), "id" to q.id,
    "created" to store.started.toString(), "updated" to store.started.toString(), "deleted" to null, "kind" to q.kind,
    "title" to q.title, "description" to q.description, "image" to null, "audio" to q.audio?.let { base + it.trimStart('/') },
    "video" to null, "duration" to q.duration, "score" to q.score, "options" to q.options, "grammar" to q.grammar,
    "form" to q.form, "display_word" to false, "options_type" to "text")

private fun examJson(e: SeedExam) = mapOf("id" to e.id, "title" to e.title, "description" to e.description,
    "min_score" to e.minScore, "level" to e.level, "section" to e.section, "is_certificate" to e.isCertificate)

private fun Call.exam(id: Int) = seed.exams.find { it.id == id } ?: throw ApiError(404, "No exam $id")

private fun Call.session(): ExamSession = user.exams[pathInt("exam_history_id")]?.takeIf { it.exam.id == pathInt("exam_id") }
    ?: throw ApiError(404, "No such exam session")

private fun Store.score(s: ExamSession): Int {
    val total = s.exam.questions.sumOf { seed.question(it).score }
    return if (total == 0) 0 else 100 * s.earned / total
}

private fun Call.examGam(e: SeedExam, score: Int) = store.gam(e.title, 1, 4, e.reward, 0, score, e.minScore)

private fun timeFrame(s: ExamSession): String {
    val d = Duration.between(s.started ?: s.created, s.finished ?: Instant.now())
    return "%02d:%02d:%02d".format(d.toHours(), d.toMinutesPart(), d.toSecondsPart())
}

fun Router.quizExamRoutes() {
    post("api/questions/quiz/list/detail/{form_id}") {
        val ids = opt("question_ids")?.asJsonArray?.map { it.asInt } ?: throw ApiError(422, "question_ids is required")
        val found = ids.mapNotNull { h -> user.history[h]?.let { h to seed.question(it) } }
        if (found.isEmpty()) throw ApiError(404, "No quiz with these questions")
        val step = user.seasons.flatMap { it.steps }.first { found.first().first in it.historyIds }
        store.unlock(user, "quiz:${step.historyIds.first()}", step.quiz!!.price)
        found.map { (h, q) -> quizQuestionJson(h, q, pathInt("form_id")) }
    }
    post("api/questions/quiz/bulk-submit") {
        val answers = array.map { it.asJsonObject }
        store.track(user) {
            val replies = answers.map { o ->
                val h = o.get("question_id")?.asInt ?: throw ApiError(422, "question_id is required")
                val q = seed.question(user.history[h] ?: throw ApiError(404, "Unknown question $h"))
                val given = strings(o.getAsJsonArray("answers"))
                val ok = right(q, given)
                if (ok && user.rewarded.add("question:$h")) store.addXp(user, q.score)
                user.answered[h] = ok
                mapOf("question_id" to h, "form_id" to (o.get("form_id")?.asInt ?: q.form), "is_correct" to ok)
            }
            user.seasons.flatMap { it.steps }.filter { it.quiz != null && store.stepDone(user, it) }
                .filter { user.rewarded.add("quiz:${it.historyIds.first()}:done") }.forEach { store.grant(user, it.quiz!!.reward) }
            replies
        }
    }

    get("api/questions/exam/list") { seed.exams.map { examJson(it) } }
    get("api/questions/exam/inquiry/{exam_id}") {
        val e = exam(pathInt("exam_id"))
        mapOf("price" to e.price, "questions" to e.questions.groupBy { seed.question(it).form }
                .map { (form, qs) -> mapOf("form" to form, "questions_count" to qs.size) },
            "approximate_time" to e.minutes, "total_question" to e.questions.size, "gamification_exam" to examGam(e, 0),
            "title" to e.title, "description" to e.description, "min_score" to e.minScore, "expire" to null,
            "is_certificate" to e.isCertificate, "has_purchased" to user.exams.values.any { it.exam.id == e.id && it.finished == null },
            "start_at" to null, "end_at" to null)
    }
    post("api/questions/exam/create") {
        val e = exam(int("exam_id"))
        val seasonId = optInt("season_id") ?: 0
        val s = user.exams.values.find { it.exam.id == e.id && it.season == seasonId && it.finished == null } ?: run {
            store.spend(user, e.price)
            val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
            ExamSession(store.nextId++, e, seasonId, now, now.plus(7, ChronoUnit.DAYS)).also { user.exams[it.id] = it }
        }
        user.seasons.find { it.id == seasonId && it.template.exam == e.id }?.examHistory = s.id
        mapOf("exam" to examJson(e), "id" to s.id, "created" to s.created.toString(), "updated" to s.created.toString(),
            "deleted" to null, "user" to user.id, "season" to seasonId, "user_score" to store.score(s),
            "is_user_passed" to (s.finished != null && store.score(s) >= e.minScore), "has_purchased" to true,
            "last_question_id" to s.lastQuestion, "expire_at" to s.expire.toString(), "time_frame" to null)
    }
    get("api/questions/exam/brief/{exam_id}/{exam_history_id}") {
        val s = session()
        mapOf("id" to s.exam.id, "title" to s.exam.title, "description" to s.exam.description, "min_score" to s.exam.minScore,
            "section" to s.exam.section, "total_question" to s.exam.questions.size, "is_certificate" to s.exam.isCertificate,
            "total_exam_time" to s.exam.minutes, "has_purchased" to true, "expire_at" to s.expire.toString(),
            "gamification_exam" to examGam(s.exam, store.score(s)))
    }
    get("api/questions/exam/detail/{exam_id}/{exam_history_id}") {
        val s = session()
        if (s.finished != null) throw ApiError(409, "This exam is already finished")
        if (Instant.now() > s.expire) throw ApiError(410, "This exam has expired")
        if (s.started == null) s.started = Instant.now()
        examQuestionJson(seed.question(s.exam.questions[s.index]))
    }
    post("api/questions/exam/submit/{exam_id}/{exam_history_id}") {
        val s = session()
        if (s.finished != null) throw ApiError(409, "This exam is already finished")
        val q = seed.question(s.exam.questions[s.index])
        if (optInt("question_id") != q.id) throw ApiError(409, "An answer to question ${q.id} is expected")
        if (opt("skip")?.asBoolean != true && examRight(q, strings(opt("answers")?.asJsonArray))) s.earned += q.score
        s.lastQuestion = q.id
        s.index++
        if (s.index < s.exam.questions.size) {
            mapOf("question" to examQuestionJson(seed.question(s.exam.questions[s.index])),
                "is_last_question" to (s.index == s.exam.questions.lastIndex))
        } else {
            store.track(user) {
                s.finished = Instant.now()
                store.addXp(user, s.earned)
                if (store.score(s) >= s.exam.minScore && user.rewarded.add("exam:${s.id}")) store.grant(user, s.exam.reward)
            }
            mapOf("question" to null, "is_last_question" to true)
        }
    }
    get("api/questions/exam/result/{exam_id}/{exam_history_id}") {
        val s = session()
        val score = store.score(s)
        mapOf("exam" to mapOf("exam" to examJson(s.exam), "id" to s.id, "season" to s.season, "user_score" to score,
                "evaluated" to (s.finished != null), "last_question_id" to (s.lastQuestion ?: 0), "expire_at" to s.expire.toString(),
                "time_frame" to timeFrame(s)),
            "gamification" to listOf(examGam(s.exam, score)))
    }
}
