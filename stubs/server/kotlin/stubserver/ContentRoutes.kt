// Stand-in for the app's backend: the glossary (vocabulary categories, words, grammar levels and
// rules), bookmarks, unlocking categories and grammar levels with coins, and a season's words and
// grammar. A category or level with a price is locked until bought (400 when coins are short);
// its words or rules are refused with 403 while locked. Marking a season's words (grammar) as
// evaluated makes them learned and gives 1 XP per word (2 XP per rule), once.
package stubserver

/** The categories from the top down to the one holding [id] (a category or a word list id). */
private fun Seed.chain(id: Int, cs: List<SeedCategory> = categories, path: List<SeedCategory> = emptyList()): List<SeedCategory>? {
    for (c in cs) {
        val p = path + c
        if (c.id == id || c.lists.any { it.id == id }) return p
        chain(id, c.subcategories, p)?.let { return it }
    }
    return null
}

private fun listIds(c: SeedCategory): List<Int> = c.lists.map { it.id } + c.subcategories.flatMap { listIds(it) }

private fun Call.open(c: SeedCategory) = c.price <= 0 || "category:${c.id}" in user.unlocked
private fun Call.wordOpen(w: SeedWord) = seed.chain(w.list)?.all { open(it) } ?: true
private fun Call.levelOpen(l: SeedLevel) = l.price <= 0 || "level:${l.level}" in user.unlocked

private fun Call.countWords(lists: Collection<Int>): String {
    val ws = seed.words.filter { it.list in lists }
    return "${ws.count { it.id in user.learnedWords }}/${ws.size}"
}

private fun Call.categoryJson(c: SeedCategory, parent: Int): Map<String, Any?> = mapOf(
    "id" to c.id, "title" to c.title, "word_count" to countWords(listIds(c)), "price" to c.price,
    "subcategory_count" to c.subcategories.size, "subcategories" to c.subcategories.map { categoryJson(it, c.id) },
    "lists" to c.lists.map { mapOf("id" to it.id, "title" to it.title, "word_count" to countWords(listOf(it.id))) },
    "parent_id" to parent, "has_purchased" to open(c))

fun Call.wordJson(w: SeedWord): Map<String, Any?> {
    val owner = seed.chain(w.list)?.lastOrNull()
    return mapOf("id" to w.id, "name" to w.name, "level" to w.level, "part_of_speech" to w.partOfSpeech, "image" to null,
        "video" to null, "slides" to w.slides, "is_saved" to (w.id in user.savedWords),
        "categories" to listOfNotNull(owner?.let { mapOf("id" to it.id, "title" to it.title, "price" to it.price,
            "parent_id" to (seed.chain(it.id)?.dropLast(1)?.lastOrNull()?.id ?: 0), "has_purchased" to open(it)) }))
}

fun Call.grammarJson(g: SeedGrammar) = mapOf("id" to g.id, "level" to g.level, "slides" to g.slides, "name" to g.name,
    "is_saved" to (g.id in user.savedGrammars))

fun Call.season(): UserSeason = pathInt("season_id").let { id -> user.seasons.find { it.id == id } ?: throw ApiError(404, "No season $id") }

private fun Call.word(): SeedWord = pathInt("word_id").let { id -> seed.word(id.toLong()) ?: throw ApiError(404, "No word $id") }

private fun Call.saveFlag(current: Boolean) = opt("is_save")?.asBoolean ?: !current

fun Router.contentRoutes() {
    get("api/vocabs/glossary/general") {
        mapOf("count_grammar_topic" to seed.grammars.size, "count_idiom_topic" to 0,
            "count_vocab_topic" to seed.categories.sumOf { it.subcategories.size.coerceAtLeast(1) },
            "count_word_learned" to user.learnedWords.size, "count_grammar_learned" to user.learnedGrammars.size,
            "time_in_app" to store.counters(user)["in_app_time"], "gamification" to emptyList<Any>())
    }
    get("api/vocabs/vocabs/word/list") {
        var words = seed.words.filter { wordOpen(it) }
        q("category_id")?.let { raw ->
            val id = raw.toIntOrNull() ?: throw ApiError(422, "category_id must be a number")
            val chain = seed.chain(id) ?: throw ApiError(404, "No category $id")
            if (!chain.all { open(it) }) throw ApiError(403, "This category is locked: unlock it first")
            val lists = if (chain.last().id == id) listIds(chain.last()) else listOf(id)
            words = seed.words.filter { it.list in lists }
        }
        q("is_learned")?.toBoolean()?.let { l -> words = words.filter { (it.id in user.learnedWords) == l } }
        q("is_saved")?.toBoolean()?.let { s -> words = words.filter { (it.id in user.savedWords) == s } }
        q("level")?.toIntOrNull()?.let { l -> words = words.filter { it.level == l } }
        page(words.map { wordJson(it) })
    }
    patch("api/vocabs/vocabs/word/save/{word_id}") {
        val w = word()
        if (saveFlag(w.id in user.savedWords)) user.savedWords += w.id else user.savedWords -= w.id
        null
    }
    get("api/vocabs/vocabs/category/list") { page(seed.categories.map { categoryJson(it, 0) }) }
    get("api/vocabs/vocabs/word/detail/{word_id}") {
        val w = word()
        if (!wordOpen(w)) throw ApiError(403, "This word's category is locked: unlock it first")
        mapOf("Id" to w.id, "category" to seed.chain(w.list)?.lastOrNull()?.title, "created" to store.started.toString(),
            "updated" to store.started.toString(), "deleted" to null, "name" to w.name, "level" to w.level,
            "part_of_speech" to w.partOfSpeech, "image" to null, "video" to null, "slides" to w.slides, "categories" to listOf(w.list))
    }
    post("api/vocabs/vocabs/category/list/purchase") {
        val id = q("category_id")?.toIntOrNull() ?: throw ApiError(422, "category_id is required")
        val c = seed.chain(id)?.last()?.takeIf { it.id == id } ?: throw ApiError(404, "No category $id")
        store.unlock(user, "category:${c.id}", c.price)
        null
    }
    get("api/grammar/grammar/level/list") {
        seed.grammarLevels.map { l ->
            mapOf("level" to l.level, "purchased" to levelOpen(l), "items" to seed.grammars.count { levelTag(it.level) == l.level })
        }
    }
    get("api/grammar/grammar/list") {
        val tag = q("cefr_level")
        if (tag == null) {
            // Without a level (the grammar feature's list): every open rule, nested one "data" deeper.
            val items = seed.grammars.filter { g -> seed.grammarLevels.any { it.level == levelTag(g.level) && levelOpen(it) } }
                .map { mapOf("id" to it.id, "level" to it.level, "slides" to it.slides, "title" to it.name) }
            return@get mapOf("data" to mapOf("count" to items.size, "items" to items, "total_page" to 1))
        }
        val l = seed.grammarLevels.find { it.level.equals(tag, ignoreCase = true) } ?: throw ApiError(404, "No grammar level $tag")
        if (!levelOpen(l)) throw ApiError(403, "Grammar level ${l.level} is locked: unlock it first")
        val items = seed.grammars.filter { levelTag(it.level) == l.level }.map { grammarJson(it) }
        mapOf("count" to items.size, "items" to items, "total_page" to 1)
    }
    post("api/grammar/grammar/level/purchase") {
        val tag = q("cefr_level") ?: throw ApiError(422, "cefr_level is required")
        val l = seed.grammarLevels.find { it.level.equals(tag, ignoreCase = true) } ?: throw ApiError(404, "No grammar level $tag")
        store.unlock(user, "level:${l.level}", l.price)
        null
    }
    get("api/grammar/grammar/list/season/{season_id}") {
        mapOf("grammars" to season().template.grammars.mapNotNull { seed.grammar(it) }.map { grammarJson(it) },
            "gamification" to emptyList<Any>())
    }
    patch("api/grammar/grammar/save/{grammar_id}") {
        val g = pathInt("grammar_id").let { id -> seed.grammar(id) ?: throw ApiError(404, "No grammar rule $id") }
        if (saveFlag(g.id in user.savedGrammars)) user.savedGrammars += g.id else user.savedGrammars -= g.id
        null
    }
    get("api/vocabs/vocabs/word/season/list/{season_id}") {
        mapOf("words" to season().template.words.mapNotNull { seed.word(it) }.map { wordJson(it) })
    }
    post("api/season/user/season/detail/{season_id}/evaluate-words") {
        val s = season()
        store.track(user) {
            if (!s.wordsDone) {
                s.wordsDone = true
                val new = s.template.words.filter { user.learnedWords.add(it) }
                store.addXp(user, new.size)
            }
        }
        null
    }
    post("api/season/user/season/detail/{season_id}/evaluate-grammar") {
        val s = season()
        store.track(user) {
            if (!s.grammarDone) {
                s.grammarDone = true
                val new = s.template.grammars.filter { user.learnedGrammars.add(it) }
                store.addXp(user, 2 * new.size)
            }
        }
        null
    }
}
