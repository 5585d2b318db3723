// Stand-in for the app's backend: a learner's seasons (the home map), new seasons and lessons,
// and the speaking, listening and writing lessons with their answers and results.
// A lesson with a price is bought with coins the first time its detail is opened (400 when
// short). An answer is evaluated at once, but like a reviewing server the lesson detail first
// shows it in review (user_mission.is_processing true, not evaluated) until the app has asked
// once or REVIEW_MS have passed; the first evaluation of a lesson pays its seed reward.
// Evaluation here can't be what the real backend does (it listens to and reads the answer).
// Plain rules instead, computed from the answer:
// - Speaking and listening (audio is kept and served back, not transcribed): accuracy =
//   100 * recorded seconds / required seconds, at most 100; word count = 2 words per recorded
//   second (an estimate); no transcript, no corrections; an empty audio file is refused (422).
// - Writing: words = whitespace-separated tokens. Each sentence is "corrected" mechanically
//   (spaces collapsed, first letter and a lone "i" capitalised, an end mark added). Accuracy =
//   60 * min(1, words / minimum words) + 20 * share of the lesson's words used + 20 * share of
//   sentences that needed no correction. The grammar focus counts as used when the text holds one
//   of the rule's marker words.
// A new season (POST season/create) is the next seed season, given once the last one is complete.
package stubserver

import kotlin.math.min
import kotlin.math.roundToInt

private fun Call.stepJson(step: UserStep): Map<String, Any?> {
    val lesson = step.lesson
    val quiz = step.quiz
    val type = lesson?.type ?: "quiz"
    val bought = if (lesson != null) lesson.price <= 0 || "lesson:${lesson.id}" in user.unlocked
        else quiz!!.price <= 0 || "quiz:${step.historyIds.firstOrNull()}" in user.unlocked
    val rule = lesson?.grammar?.let { seed.grammar(it) }
    return mapOf("type" to type,
        "data" to mapOf("awarded" to false, "lesson_type" to type, "per_grammar_question" to 0, "per_word_question" to 0,
            "quiz_type" to (quiz?.form ?: 0), "word_related_number" to (lesson?.words?.size ?: 0)),
        "model_data" to mapOf("evaluated" to store.stepDone(user, step), "gamification_reward" to (lesson?.reward ?: quiz?.reward),
            "grammar_rule" to rule?.let { mapOf("grammar" to it.id, "grammar_title" to it.name) }, "has_purchased" to bought,
            "lesson_id" to lesson?.id,
            "questions" to quiz?.let { step.historyIds.zip(it.questions) { h, q -> mapOf("question_history_id" to h, "question_id" to q) } },
            "quiz_price" to quiz?.price, "quiz_type" to quiz?.form, "subject_id" to lesson?.id, "subject_title" to lesson?.title,
            "word_count" to lesson?.minWordCount?.takeIf { it > 0 }))
}

private fun Call.seasonJson(s: UserSeason): Map<String, Any?> {
    val session = s.examHistory?.let { user.exams[it] }
    return mapOf("season_id" to s.id, "steps_summary" to s.steps.map { stepJson(it) },
        "grammar" to mapOf("evaluated" to s.grammarDone, "data" to s.template.grammars.mapNotNull { seed.grammar(it) }
            .map { mapOf("grammar" to it.id, "grammar_title" to it.name) }),
        "words" to mapOf("evaluated" to s.wordsDone, "data" to s.template.words.mapNotNull { seed.word(it) }
            .map { mapOf("word" to it.id, "word_text" to it.name) }),
        "season_review_exam" to mapOf("exam_history_id" to (session?.id ?: 0), "evaluated" to (session?.finished != null),
            "has_purchased" to (session != null), "exist_exam" to (s.template.exam != 0)),
        "fifth_season_review_exam" to null)
}

/** The lesson of this type named by the path, bought on first opening. */
private fun Call.openLesson(type: String): SeedLesson {
    val id = pathInt("lesson_id")
    val l = seed.lesson(id)?.takeIf { it.type == type } ?: throw ApiError(404, "No $type lesson $id")
    store.unlock(user, "lesson:${l.id}", l.price)
    return l
}

private fun Call.seasonOf(l: SeedLesson) = user.seasons.find { s -> s.steps.any { it.lesson?.id == l.id } }?.id

private const val REVIEW_MS = 10_000L

private fun Call.mission(l: SeedLesson) = user.missions[l.id]?.let { m ->
    val inReview = !m.asked && System.currentTimeMillis() - m.sent < REVIEW_MS
    m.asked = true
    m.json + ("audio_url" to m.audio?.let { base + "media/" + it }) +
        if (inReview) mapOf("is_processing" to true, "evaluated" to false) else emptyMap()
}

private fun tooltip(slides: List<com.google.gson.JsonObject>) = slides.firstOrNull().let { s ->
    mapOf("body" to s?.get("body")?.asString,
        "example" to s?.getAsJsonArray("example_1")?.firstOrNull()?.asJsonObject?.get("text")?.asString)
}

private fun Call.subject(l: SeedLesson) = mapOf("description" to l.description, "level" to l.level, "title" to l.title)

private fun Call.evaluate(l: SeedLesson, m: Mission) = store.track(user) {
    user.missions[l.id] = m
    if (user.rewarded.add("lesson:${l.id}")) store.grant(user, l.reward)
}

private fun missionJson(l: SeedLesson, u: User, accuracy: Int, answerMs: Long, lessonMs: Long, words: Int, feedback: List<String>,
                        extra: Map<String, Any?> = emptyMap()) = mapOf(
    "is_processing" to false, "feedback" to feedback, "vocabulary_used" to emptyList<String>(), "accuracy" to accuracy.toString(),
    "answer_duration" to answerMs.toDouble(), "corrected" to "", "evaluated" to true, "id" to l.id, "submitted_text" to null,
    "total_lesson_duration" to lessonMs.toDouble(), "transcript" to "", "user" to u.id, "word_count" to words,
    "paragraph_corrections" to emptyList<Any>(), "grammar_used" to false, "is_inappropriate" to false, "inappropriate_reason" to null) + extra

private fun Call.voiceAnswer(type: String): Any? {
    val l = openLesson(type)
    val parts = multipart()
    val audio = parts["audio_file"]?.takeIf { it.data.isNotEmpty() } ?: throw ApiError(422, "No audio file in the answer")
    val answerMs = parts["answer_duration"]?.text?.trim()?.toLongOrNull() ?: 0L
    val lessonMs = parts["total_lesson_duration"]?.text?.trim()?.toLongOrNull() ?: 0L
    val name = "voice-${user.id}-${l.id}." + (audio.filename?.substringAfterLast('.', "")?.ifEmpty { null } ?: "mp4")
    store.media[name] = Media(audio.data, audio.type ?: "application/octet-stream")
    val seconds = answerMs / 1000.0
    val accuracy = if (l.requiredLength > 0) min(100.0, 100 * seconds / l.requiredLength).roundToInt() else 100
    val feedback = listOf("You recorded ${seconds.roundToInt()} s of the ${l.requiredLength} s asked for.",
        "Your recording (${audio.data.size / 1024} KB) was received.")
    evaluate(l, Mission(type, lessonMs, answerMs, accuracy, name,
        missionJson(l, user, accuracy, answerMs, lessonMs, (seconds * 2).roundToInt(), feedback)))
    return null
}

private fun fixSentence(s: String): String {
    val t = s.trim().replace(Regex("\\s+"), " ").replace(Regex("\\bi\\b"), "I")
    val c = t.replaceFirstChar { it.uppercaseChar() }
    return if (c.isEmpty() || c.last() in ".!?") c else "$c."
}

private fun Call.writingAnswer(): Any? {
    val l = openLesson("writing")
    val text = str("submitted_text").trim().ifEmpty { throw ApiError(422, "The answer is empty") }
    val lessonMs = opt("total_lesson_duration")?.asLong ?: 0L
    val answerMs = opt("answer_duration")?.asLong ?: lessonMs
    val words = text.split(Regex("\\s+")).filter { it.isNotEmpty() }
    val sentences = Regex("[^.!?]+[.!?]*").findAll(text).map { it.value.trim() }.filter { it.isNotEmpty() }.toList()
    val pairs = sentences.map { it to fixSentence(it) }
    val lower = words.map { it.lowercase().trim(',', '.', '!', '?', ';', ':', '"', '\'') }
    val related = l.words.mapNotNull { seed.word(it)?.name }
    val used = related.filter { it.lowercase() in lower }
    val rule = seed.grammar(l.grammar)
    val grammarUsed = rule?.markers?.any { it.lowercase() in lower } ?: false
    val length = if (l.minWordCount > 0) min(1.0, words.size.toDouble() / l.minWordCount) else 1.0
    val vocab = if (related.isEmpty()) 1.0 else used.size.toDouble() / related.size
    val clean = if (pairs.isEmpty()) 1.0 else pairs.count { it.first == it.second }.toDouble() / pairs.size
    val accuracy = (60 * length + 20 * vocab + 20 * clean).roundToInt()
    val feedback = listOfNotNull("You wrote ${words.size} words; the task asks for at least ${l.minWordCount}.",
        "You used ${used.size} of the ${related.size} lesson words" + (if (used.isEmpty()) "." else ": ${used.joinToString()}."),
        rule?.let { "Grammar focus \"${it.name}\": " + if (grammarUsed) "used." else "not found in your text." },
        "${pairs.count { it.first != it.second }} sentence(s) needed a capital letter, spacing or an end mark.")
    evaluate(l, Mission("writing", lessonMs, answerMs, accuracy, null, missionJson(l, user, accuracy, answerMs, lessonMs, words.size,
        feedback, mapOf("submitted_text" to text, "vocabulary_used" to used, "grammar_used" to grammarUsed,
            "corrected" to pairs.joinToString(" ") { it.second },
            "paragraph_corrections" to listOf(mapOf("sentence_pairs" to pairs.map { mapOf("original" to it.first, "corrected" to it.second) }))))))
    return null
}

fun Router.lessonRoutes() {
    get("api/season/user/season/list") { user.seasons.map { seasonJson(it) } }
    post("api/season/create") {
        val last = user.seasons.lastOrNull()
        if (last == null || store.seasonDone(user, last)) {
            val next = seed.seasons.getOrNull(user.seasons.size) ?: throw ApiError(404, "No new season is available yet")
            store.addSeason(user, next)
        }
        null
    }
    post("api/lesson/create") {
        val type = str("lesson_type")
        val l = user.seasons.flatMap { it.steps }.mapNotNull { it.lesson }.firstOrNull { it.type == type && it.id !in user.missions }
            ?: seed.lessons.firstOrNull { it.type == type } ?: throw ApiError(404, "No $type lesson")
        mapOf("lesson_id" to l.id, "lesson_type" to l.type, "awarded" to (l.price <= 0), "word_related_number" to l.words.size)
    }
    get("api/lesson/lesson_mission/speaking/get_detail/{lesson_id}") {
        val l = openLesson("speaking")
        mapOf("awarded" to (l.price <= 0), "gamification" to null, "id" to l.id,
            "related_vocabulary" to l.words.mapNotNull { seed.word(it) }.map { mapOf("id" to it.id.toString(), "name" to it.name, "tooltip" to tooltip(it.slides)) },
            "required_length" to l.requiredLength, "season" to seasonOf(l), "subject" to subject(l), "type" to 1, "user_mission" to mission(l))
    }
    post("api/lesson/lesson_mission/speaking/send_response/{lesson_id}") { voiceAnswer("speaking") }
    get("api/lesson/lesson_mission/listening/get_detail/{lesson_id}") {
        val l = openLesson("listening")
        mapOf("audio_file" to mapOf("audio_url" to base + l.audio.trimStart('/'), "created" to store.started.toString(), "deleted" to null,
                "id" to l.id.toString(), "level" to levelTag(l.level), "transcript" to l.transcript, "updated" to store.started.toString()),
            "awarded" to (l.price <= 0), "id" to l.id, "question" to l.question, "required_length" to l.requiredLength,
            "season" to seasonOf(l), "subject" to l.title, "type" to 2, "user_mission" to mission(l))
    }
    post("api/lesson/lesson_mission/listening/send_response/{lesson_id}") { voiceAnswer("listening") }
    get("api/lesson/lesson_mission/writing/get_detail/{lesson_id}") {
        val l = openLesson("writing")
        val rule = seed.grammar(l.grammar)
        val focus = rule?.let { mapOf("description" to it.description, "id" to it.id.toString(), "title" to it.name, "tooltip" to tooltip(it.slides)) }
        mapOf("awarded" to (l.price <= 0), "grammar_focus" to focus, "id" to l.id, "min_word_count" to l.minWordCount.toString(),
            "season" to seasonOf(l), "subject" to subject(l), "type" to 3, "user_mission" to mission(l),
            "related_grammar" to listOfNotNull(rule?.let { mapOf("id" to it.id.toString(), "name" to it.name, "tooltip" to tooltip(it.slides),
                "isUsed" to (user.missions[l.id]?.json?.get("grammar_used") == true)) }))
    }
    post("api/lesson/lesson_mission/writing/send_response/{lesson_id}") { writingAnswer() }
}
