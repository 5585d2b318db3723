// Stand-in for the app's backend: the user record (profile, job, lifestyles, language, referral),
// level choice and the placement assessment with its result.
// Assessment rules: vocabulary shows each level's words over three parts; a level counts as known
// when at least half of its shown words were picked, and the vocabulary (and reading) level is 2x
// the highest known CEFR band (A1=2 ... C1=10; none known = 1). Grammar level = the share of
// grammar questions whose right answer is among the submitted answers, in tenths (1-10); writing
// follows it. Listening and speaking: the picked option n of N gives 10*n/N (1-10). When speaking
// is submitted, any level still 0 becomes 1 and the overall level is the rounded mean of the six.
// A referral code pays its owner the seed's referral coins once per new referred learner, plus
// each referral tier's reward once.
package stubserver

import kotlin.math.roundToInt

private fun Store.applyReferral(u: User, code: String) {
    if (u.referredBy != null) return
    val owner = users.values.find { it.active && referralCode(it) == code.trim().uppercase() }
    if (owner == null || owner === u) throw ApiError(400, "Unknown referral code")
    u.referredBy = owner
    track(owner) {
        owner.referredCount++
        grant(owner, Reward(coin = seed.referral.reward))
        seed.referral.tiers.filter { owner.referredCount >= it.count && owner.rewarded.add("tier:${it.name}") }
            .forEach { grant(owner, it.reward) }
    }
}

private fun Call.vocabPart(part: Int) = seed.assessment.vocab.map { lv ->
    val words = partWords(lv, part)
    mapOf("level" to lv.level, "split" to words.chunked(3).size,
        "vocabs" to words.chunked(3).map { row -> row.map { mapOf("word" to mapOf("id" to it.id, "name" to it.name)) } })
}

private fun partWords(lv: VocabLevel, part: Int): List<IdName> {
    val size = (lv.words.size + 2) / 3
    return lv.words.drop((part - 1) * size).take(size)
}

private fun Store.finishVocab(u: User) {
    var best = -1
    seed.assessment.vocab.forEachIndexed { i, lv ->
        val shown = (1..3).sumOf { u.assessment["shown:$it:${lv.level}"] ?: 0 }
        val known = (1..3).sumOf { u.assessment["known:$it:${lv.level}"] ?: 0 }
        if (shown > 0 && known * 2 >= shown) best = i
    }
    val level = if (best < 0) 1 else 2 * (best + 1)
    u.levels["word"] = level
    u.levels["reading"] = level
}

private fun Call.pickLevel(task: AssessTask): Int {
    val n = int("level")
    return if (n <= 0 || task.options.isEmpty()) 1 else (10 * n / task.options.size).coerceIn(1, 10)
}

private fun User.setOverall() { overall = levels.values.average().roundToInt() }

fun Router.profileRoutes() {
    get("api/accounts/user") { store.userJson(user) }
    patch("api/accounts/user") {
        opt("referral_code")?.asString?.takeIf { it.isNotBlank() }?.let { store.applyReferral(user, it) }
        opt("first_name")?.let { user.firstName = it.asString.trim() }
        opt("last_name")?.let { user.lastName = it.asString.trim() }
        opt("birth_date")?.let { user.birthDate = it.asString }
        opt("phone")?.let { user.phone = it.asString }
        optInt("language")?.let { user.language = it }
        optInt("job")?.let { id -> user.job = seed.jobs.find { it.id == id }?.id ?: throw ApiError(422, "Unknown job $id") }
        (opt("lifeStyle") ?: opt("life_style"))?.let { arr ->
            val ids = runCatching { arr.asJsonArray.map { it.asInt } }.getOrNull() ?: throw ApiError(422, "lifeStyle must be a list of ids")
            if (ids.any { id -> seed.lifestyles.none { it.id == id } }) throw ApiError(422, "Unknown lifestyle in $ids")
            user.lifeStyle = ids
        }
        store.userJson(user)
    }
    get("api/accounts/jobs") { seed.jobs }
    get("api/accounts/lifestyles") { seed.lifestyles }
    patch("api/accounts/user/levels/update") {
        val chosen = user.levels.keys.associateWith { k -> int("${k}_level").takeIf { it in 1..10 } ?: throw ApiError(422, "${k}_level must be 1-10") }
        user.levels.putAll(chosen)
        user.setOverall()
        null
    }

    get("api/assessment/vocab/start") {
        user.assessment.clear()
        vocabPart(1)
    }
    post("api/assessment/vocab/submit") {
        val part = int("part").takeIf { it in 1..3 } ?: throw ApiError(422, "part must be 1, 2 or 3")
        val picked = opt("answers")?.asJsonArray?.map { it.asJsonObject }.orEmpty()
        for (lv in seed.assessment.vocab) {
            val shown = partWords(lv, part).map { it.id }.toSet()
            val ids = picked.filter { it.get("level")?.asString == lv.level }
                .flatMap { o -> o.getAsJsonArray("ids")?.map { it.asInt }.orEmpty() }.toSet()
            user.assessment["shown:$part:${lv.level}"] = shown.size
            user.assessment["known:$part:${lv.level}"] = ids.count { it in shown }
        }
        if (part < 3) vocabPart(part + 1) else { store.finishVocab(user); null }
    }
    get("api/assessment/grammar/start") {
        seed.assessment.grammar.mapIndexed { i, id ->
            val q = seed.question(id)
            val g = seed.grammar(q.grammar)
            mapOf("id" to q.id, "title" to "Grammar", "description" to "Choose the word that fills the gap.",
                "question" to mapOf("id" to q.id, "title" to q.title, "form" to q.form, "kind" to q.kind, "options" to q.options,
                    "priority" to i + 1, "image" to null,
                    "grammar" to mapOf("id" to (g?.id ?: 0), "created" to store.started.toString(), "updated" to store.started.toString(),
                        "deleted" to null, "title" to g?.name.orEmpty(), "level" to (g?.level ?: 1), "description" to g?.description.orEmpty())))
        }
    }
    post("api/assessment/grammar/submit") {
        val given = array.mapNotNull { e -> e.asJsonObject.get("answer")?.takeUnless { it.isJsonNull }?.asString?.trim() }
        val questions = seed.assessment.grammar.map { seed.question(it) }
        val right = questions.count { q -> given.any { it.equals(q.answers.firstOrNull()?.trim(), ignoreCase = true) } }
        val level = if (questions.isEmpty()) 1 else (10.0 * right / questions.size).roundToInt().coerceIn(1, 10)
        user.levels["grammar"] = level
        user.levels["writing"] = level
        null
    }
    get("api/assessment/listening/start") {
        val t = seed.assessment.listening
        mapOf("id" to t.id, "title" to t.title, "description" to t.description, "options" to t.options.map { base + it.trimStart('/') })
    }
    post("api/assessment/listening/submit") {
        user.levels["listening"] = pickLevel(seed.assessment.listening)
        null
    }
    get("api/assessment/speaking/start") {
        val t = seed.assessment.speaking
        mapOf("id" to t.id, "title" to t.title, "description" to t.description, "options" to t.options)
    }
    post("api/assessment/speaking/submit") {
        user.levels["speaking"] = pickLevel(seed.assessment.speaking)
        user.levels.keys.toList().forEach { if (user.levels[it] == 0) user.levels[it] = 1 }
        user.setOverall()
        null
    }
    get("api/assessment/result") {
        val u = user
        val overall = u.overall ?: 0
        val inLevel = seed.words.filter { levelTag(it.level) == levelTag(overall) }
        val peers = store.users.values.count { it.active && it.overall != null && levelTag(it.overall!!) == levelTag(overall) } +
            seed.league.learners.count { levelTag(it.overallLevel) == levelTag(overall) }
        mapOf("listening_level" to u.levels["listening"], "speaking_level" to u.levels["speaking"],
            "reading_level" to u.levels["reading"], "writing_level" to u.levels["writing"], "grammar_level" to u.levels["grammar"],
            "vocab_level" to u.levels["word"], "overall_level" to overall, "count_user_in_level" to (if (overall > 0) peers else 0),
            "get_learned_word_level" to u.levels["word"], "word_count_learned" to u.learnedWords.size,
            "all_word_in_level" to inLevel.size, "count_word_learned_in_level" to inLevel.count { it.id in u.learnedWords })
    }
}
