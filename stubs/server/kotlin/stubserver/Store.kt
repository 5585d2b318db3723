// Stand-in for the app's backend: the seed content it starts from and the state it keeps in memory
// while it runs (users, passwords, codes, tokens, wallets, purchases, bookmarks, progress).
// Server rules kept here: a new account starts with the seed's wallet; XP adds to points_count and
// to the week's league XP; goals pay their reward once when their counter reaches the goal; the
// daily streak grows by one on the first call of each consecutive UTC day and pays each streak
// reward once. Each change of a goal counter or of the streak is queued for the reward modal.
package stubserver

import com.google.gson.JsonObject
import java.security.SecureRandom
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters

// Seed model. Every parameter has a default, so Gson builds these through the no-arg constructor.
class Reward(val coin: Int = 0, val diamond: Int = 0, val heart: Int = 0, val xp: Int = 0)
class IdTitle(val id: Int = 0, val title: String = "")
class IdName(val id: Int = 0, val name: String = "")
class AppInfo(val lastVersion: String = "", val minVersion: String = "", val description: String = "", val googleClientId: String = "")
class Wallet(val coins: Int = 0, val hearts: Int = 0, val diamonds: Int = 0, val keys: Int = 0)
class SeedCategory(val id: Int = 0, val title: String = "", val price: Int = 0,
                   val subcategories: List<SeedCategory> = emptyList(), val lists: List<IdTitle> = emptyList())
class SeedWord(val id: Long = 0, val name: String = "", val level: Int = 1, val partOfSpeech: Int = 1, val list: Int = 0,
               val slides: List<JsonObject> = emptyList())
class SeedLevel(val level: String = "", val price: Int = 0)
class SeedGrammar(val id: Int = 0, val name: String = "", val level: Int = 1, val description: String = "",
                  val markers: List<String> = emptyList(), val slides: List<JsonObject> = emptyList())
class SeedLesson(val id: Int = 0, val type: String = "", val title: String = "", val description: String = "", val level: Int = 1,
                 val price: Int = 0, val requiredLength: Int = 0, val minWordCount: Int = 0, val question: String = "",
                 val audio: String = "", val transcript: String = "", val words: List<Long> = emptyList(), val grammar: Int = 0,
                 val reward: Reward = Reward())
class SeedQuestion(val id: Int = 0, val kind: Int = 1, val title: String = "", val description: String? = null,
                   val options: List<String> = emptyList(), val answers: List<String> = emptyList(), val score: Int = 1,
                   val level: Int = 1, val form: Int = 1, val grammar: Int = 0, val duration: Int = 60, val audio: String? = null)
class SeedQuiz(val id: Int = 0, val form: Int = 1, val price: Int = 0, val questions: List<Int> = emptyList(), val reward: Reward = Reward())
class SeedExam(val id: Int = 0, val title: String = "", val description: String = "", val section: Int = 3, val level: Int = 1,
               val price: Int = 0, val minScore: Int = 60, val minutes: Int = 10, val isCertificate: Boolean = false,
               val questions: List<Int> = emptyList(), val reward: Reward = Reward())
class SeedStep(val lesson: Int = 0, val quiz: Int = 0)
class SeedSeason(val id: Int = 0, val words: List<Long> = emptyList(), val grammars: List<Int> = emptyList(),
                 val steps: List<SeedStep> = emptyList(), val exam: Int = 0)
class VocabLevel(val level: String = "", val words: List<IdName> = emptyList())
class AssessTask(val id: Int = 0, val title: String = "", val description: String = "", val options: List<String> = emptyList())
class SeedAssessment(val vocab: List<VocabLevel> = emptyList(), val grammar: List<Int> = emptyList(),
                     val listening: AssessTask = AssessTask(), val speaking: AssessTask = AssessTask())
class Learner(val id: Int = 0, val firstName: String = "", val lastName: String = "", val weekXp: Int = 0, val totalXp: Int = 0,
              val overallLevel: Int = 1, val joinedAt: String = "", val learnedWords: Int = 0, val learnedGrammars: Int = 0,
              val completeLessons: Int = 0, val inAppTime: Int = 0, val streak: Int = 0, val completeSeasons: Int = 0,
              val badges: List<Int> = emptyList())
class SeedLeague(val level: Int = 1, val learners: List<Learner> = emptyList())
class SeedAchievement(val id: Int = 0, val name: String = "", val title: String = "", val description: String = "",
                      val field: String = "", val count: Int = 1, val iteration: Int = 1, val reward: Reward = Reward())
class SeedGoal(val id: Int = 0, val title: String = "", val kind: Int = 0, val field: String = "", val goal: Int = 1, val reward: Reward = Reward())
class SeedStreak(val days: Int = 0, val title: String = "", val reward: Reward = Reward())
class SeedTier(val name: String = "", val count: Int = 1, val reward: Reward = Reward())
class SeedReferral(val reward: Int = 0, val tiers: List<SeedTier> = emptyList())
class SeedPackage(val id: String = "", val name: String = "", val coinAmount: Int = 0, val basePrice: String = "", val description: String = "")
class SeedExchange(val id: Int = 0, val fromCurrency: String = "", val fromAmount: Int = 0, val toCurrency: String = "", val toAmount: Int = 0)

class Seed(
    val app: AppInfo = AppInfo(), val wallet: Wallet = Wallet(),
    val jobs: List<IdTitle> = emptyList(), val lifestyles: List<IdTitle> = emptyList(),
    val categories: List<SeedCategory> = emptyList(), val words: List<SeedWord> = emptyList(),
    val grammarLevels: List<SeedLevel> = emptyList(), val grammars: List<SeedGrammar> = emptyList(),
    val lessons: List<SeedLesson> = emptyList(), val questions: List<SeedQuestion> = emptyList(),
    val quizzes: List<SeedQuiz> = emptyList(), val exams: List<SeedExam> = emptyList(),
    val seasons: List<SeedSeason> = emptyList(), val assessment: SeedAssessment = SeedAssessment(),
    val league: SeedLeague = SeedLeague(), val achievements: List<SeedAchievement> = emptyList(),
    val goals: List<SeedGoal> = emptyList(), val streakRewards: List<SeedStreak> = emptyList(),
    val referral: SeedReferral = SeedReferral(), val packages: List<SeedPackage> = emptyList(),
    val exchanges: List<SeedExchange> = emptyList(),
) {
    fun word(id: Long) = words.find { it.id == id }
    fun grammar(id: Int) = grammars.find { it.id == id }
    fun lesson(id: Int) = lessons.find { it.id == id }
    fun question(id: Int) = questions.find { it.id == id } ?: throw ApiError(404, "Unknown question $id")

    companion object {
        fun load(): Seed = Seed::class.java.getResourceAsStream("/stubserver/seed.json")!!
            .reader().use { gson.fromJson(it, Seed::class.java) }
    }
}

// Per-user state.
class UserStep(val lesson: SeedLesson?, val quiz: SeedQuiz?, val historyIds: List<Int>)
class UserSeason(val id: Int, val template: SeedSeason, val steps: List<UserStep>) {
    var wordsDone = false
    var grammarDone = false
    var examHistory: Int? = null
}
class Mission(val type: String, val lessonMs: Long, val answerMs: Long, val accuracy: Int, val audio: String?, val json: Map<String, Any?>) {
    val sent = System.currentTimeMillis()
    var asked = false // the app has seen the answer in review
}
class ExamSession(val id: Int, val exam: SeedExam, val season: Int, val created: Instant, val expire: Instant) {
    var index = 0
    var earned = 0
    var started: Instant? = null
    var finished: Instant? = null
    var lastQuestion: Int? = null
}
class Claim(val iteration: Int, val date: String)
class Otp(val code: Int, val purpose: String)
class Media(val data: ByteArray, val type: String)

class User(val id: Int, val email: String, wallet: Wallet) {
    var password: String? = null
    var active = false
    var resetVerified = false
    val joined: Instant = Instant.now().truncatedTo(ChronoUnit.MILLIS)
    var firstName: String? = null
    var lastName: String? = null
    var language = 0
    var phone: String? = null
    var birthDate: String? = null
    var job: Int? = null
    var lifeStyle: List<Int> = emptyList()
    var referredBy: User? = null
    var referredCount = 0
    val levels = linkedMapOf("listening" to 0, "speaking" to 0, "reading" to 0, "writing" to 0, "grammar" to 0, "word" to 0)
    var overall: Int? = null
    var coins = wallet.coins
    var hearts = wallet.hearts
    var diamonds = wallet.diamonds
    var keys = wallet.keys
    var points = 0
    var streak = 0
    var bestStreak = 0
    var lastDay = Long.MIN_VALUE
    var week = Long.MIN_VALUE
    var weekXp = 0
    val unlocked = mutableSetOf<String>()      // "category:12", "level:A2", "lesson:3", "quiz:<first history id>"
    val savedWords = mutableSetOf<Long>()
    val savedGrammars = mutableSetOf<Int>()
    val learnedWords = linkedSetOf<Long>()
    val learnedGrammars = linkedSetOf<Int>()
    val seasons = mutableListOf<UserSeason>()
    val missions = mutableMapOf<Int, Mission>() // by lesson id
    val history = mutableMapOf<Int, Int>()      // quiz question history id -> question id
    val answered = mutableMapOf<Int, Boolean>() // history id -> last answer right
    val exams = mutableMapOf<Int, ExamSession>()
    val claims = mutableMapOf<Int, Claim>()     // achievement id -> last claimed iteration
    val rewarded = mutableSetOf<String>()       // one-time rewards already paid
    val modal = mutableListOf<Map<String, Any?>>()
    val assessment = mutableMapOf<String, Int>()
}

class Store(val seed: Seed) {
    val users = mutableMapOf<String, User>()
    private val access = mutableMapOf<String, User>()
    private val refresh = mutableMapOf<String, User>()
    val otps = mutableMapOf<String, Otp>()
    val media = mutableMapOf<String, Media>()
    val refused = mutableListOf<String>() // calls answered 401, for a failing test's message
    val started: Instant = Instant.now().truncatedTo(ChronoUnit.SECONDS)
    private val random = SecureRandom()
    private var nextUser = 1
    var nextId = 1

    fun newUser(email: String) = User(nextUser++, email, seed.wallet).also { users[email] = it }

    fun deleteUser(u: User) {
        users.remove(u.email)
        access.values.removeAll { it === u }
        refresh.values.removeAll { it === u }
        otps.remove(u.email)
    }

    private fun token(prefix: String) = prefix + ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    fun authJson(u: User): Map<String, Any?> {
        val a = token("acc-").also { access[it] = u }
        val r = token("ref-").also { refresh[it] = u }
        return mapOf("access" to a, "refresh" to r, "user_data" to userJson(u))
    }

    fun userByToken(t: String) = access[t]

    /** Forgets every access token issued, as a real server's expire: the next call with one gets 401, and a refresh token gets a new one; [all] forgets the refresh tokens too. */
    fun expireAccess(all: Boolean = false) { access.clear(); if (all) refresh.clear() }
    fun refreshAccess(t: String?): String? = t?.let { refresh[it] }?.let { u -> token("acc-").also { access[it] = u } }

    fun issueOtp(email: String, purpose: String): Int {
        val code = 10000 + random.nextInt(90000)
        otps[email] = Otp(code, purpose)
        println("OTP for $email ($purpose): $code")
        return code
    }

    fun checkOtp(email: String, purpose: String, code: Int) {
        val otp = otps[email]
        if (otp == null || otp.purpose != purpose || otp.code != code) throw ApiError(400, "Wrong or expired code")
        otps.remove(email)
    }

    fun referralCode(u: User) = "REF${1000 + u.id}"

    fun userJson(u: User): Map<String, Any?> = mapOf(
        "id" to u.id, "date_joined" to u.joined.toString().take(10), "username" to u.email, "language" to u.language,
        "phone" to u.phone, "birth_date" to u.birthDate, "first_name" to u.firstName, "last_name" to u.lastName,
        "coins_count" to u.coins, "points_count" to u.points, "diamonds_count" to u.diamonds, "keys_count" to u.keys,
        "hearts_count" to u.hearts, "avatar_url" to null, "login_streak" to u.streak,
        "job" to seed.jobs.find { it.id == u.job }, "life_style" to seed.lifestyles.filter { it.id in u.lifeStyle },
        "referral_code" to referralCode(u), "referred_user" to u.referredBy?.let { referralCode(it) },
        "listening_level" to u.levels["listening"], "speaking_level" to u.levels["speaking"],
        "reading_level" to u.levels["reading"], "writing_level" to u.levels["writing"],
        "grammar_level" to u.levels["grammar"], "word_level" to u.levels["word"],
        "last_learned_word" to u.learnedWords.lastOrNull(), "last_learned_grammar" to u.learnedGrammars.lastOrNull(),
        "is_verify" to u.active, "overall_level" to u.overall,
    )

    fun rewardJson(u: User) = mapOf("coins_count" to u.coins, "diamonds_count" to u.diamonds,
        "hearts_count" to u.hearts, "points_count" to u.points)

    // Wallet and XP.
    fun spend(u: User, coins: Int) {
        if (coins <= 0) return
        if (u.coins < coins) throw ApiError(400, "Not enough coins: $coins needed, ${u.coins} available")
        u.coins -= coins
    }

    /** Unlocks [key] once, paying [price] coins (400 when short). */
    fun unlock(u: User, key: String, price: Int) {
        if (price <= 0 || key in u.unlocked) return
        spend(u, price)
        u.unlocked += key
    }

    private fun rollWeek(u: User) {
        val week = weekStart().toEpochDay()
        if (u.week != week) { u.week = week; u.weekXp = 0 }
    }

    fun weekStart(): LocalDate = LocalDate.now(ZoneOffset.UTC).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))

    fun weekXp(u: User): Int { rollWeek(u); return u.weekXp }

    fun addXp(u: User, xp: Int) {
        rollWeek(u)
        u.points += xp
        u.weekXp += xp
    }

    fun grant(u: User, r: Reward) {
        u.coins += r.coin
        u.diamonds += r.diamond
        u.hearts += r.heart
        addXp(u, r.xp)
    }

    fun gam(title: String, kind: Int, style: Int, r: Reward, previous: Int, current: Int, target: Int) = mapOf(
        "title" to title, "kind" to kind, "style" to style, "coin" to r.coin, "xp" to r.xp, "diamond" to r.diamond,
        "heart" to r.heart, "progress" to mapOf("previous" to previous, "current" to current, "target" to target))

    fun touch(u: User) {
        val today = LocalDate.now(ZoneOffset.UTC).toEpochDay()
        if (u.lastDay == today) return
        val before = u.streak
        u.streak = if (u.lastDay == today - 1) u.streak + 1 else 1
        u.lastDay = today
        u.bestStreak = maxOf(u.bestStreak, u.streak)
        seed.streakRewards.filter { u.streak >= it.days && u.rewarded.add("streak:${it.days}") }.forEach { grant(u, it.reward) }
        val next = seed.streakRewards.firstOrNull { it.days > u.streak }
        u.modal += gam(next?.title ?: "Daily streak", 10, 2, next?.reward ?: Reward(), before, u.streak, next?.days ?: u.streak)
    }

    // Progress.
    fun stepDone(u: User, s: UserStep) =
        s.lesson?.let { u.missions.containsKey(it.id) } ?: s.historyIds.all { it in u.answered }

    fun seasonDone(u: User, s: UserSeason) = s.wordsDone && s.grammarDone && s.steps.all { stepDone(u, it) }

    fun addSeason(u: User, t: SeedSeason) {
        val steps = t.steps.map { st ->
            val quiz = seed.quizzes.find { it.id == st.quiz }
            UserStep(seed.lesson(st.lesson), quiz, quiz?.questions.orEmpty().map { q -> nextId++.also { u.history[it] = q } })
        }
        u.seasons += UserSeason(nextId++, t, steps)
    }

    class Ranked(val id: Int, val first: String, val last: String, val xp: Int, val level: Int?, val joined: String)

    /** Seed learners and every learner with XP, best first: by this week's XP or by all XP. */
    fun ranking(weekly: Boolean): List<Ranked> = (seed.league.learners.map {
        Ranked(it.id, it.firstName, it.lastName, if (weekly) it.weekXp else it.totalXp, it.overallLevel, it.joinedAt)
    } + users.values.filter { it.active && it.points > 0 }.map {
        Ranked(it.id, it.firstName.orEmpty(), it.lastName.orEmpty(), if (weekly) weekXp(it) else it.points, it.overall, it.joined.toString())
    }).sortedByDescending { it.xp }

    fun rank(u: User, weekly: Boolean) = ranking(weekly).indexOfFirst { it.id == u.id } + 1

    /** The counters that achievements and goals read (names as in the achievements reply). */
    fun counters(u: User): Map<String, Int> {
        val done = u.missions.values
        return mapOf(
            "key_count" to u.keys, "visit_streak_count" to u.bestStreak, "lesson_count" to done.size,
            "speaking_lesson_count" to done.count { it.type == "speaking" },
            "listening_lesson_count" to done.count { it.type == "listening" },
            "writing_lesson_count" to done.count { it.type == "writing" },
            "exam_count" to u.exams.values.count { it.finished != null },
            "quiz_count" to u.seasons.sumOf { s -> s.steps.count { it.quiz != null && stepDone(u, it) } },
            "league_rank" to rank(u, true), "learn_word_count" to u.learnedWords.size,
            "learn_grammar_count" to u.learnedGrammars.size, "full_mark_lesson" to done.count { it.accuracy >= 100 },
            "game_complete_count" to 0, "season_complete_count" to u.seasons.count { seasonDone(u, it) },
            "referred_users_count" to u.referredCount,
            "voice_time" to (done.filter { it.type != "writing" }.sumOf { it.answerMs } / 1000).toInt(),
            "in_app_time" to (done.sumOf { it.lessonMs } / 1000).toInt(), "fast_in_league_complete" to 0,
        )
    }

    /** Runs [action], then pays goals that it completed and queues their progress for the modal. */
    fun <T> track(u: User, action: () -> T): T {
        val before = counters(u)
        val result = action()
        val after = counters(u)
        for (g in seed.goals) {
            val b = before[g.field] ?: 0
            val a = after[g.field] ?: 0
            if (a <= b || b >= g.goal) continue
            if (a >= g.goal && u.rewarded.add("goal:${g.id}")) grant(u, g.reward)
            u.modal += gam(g.title, g.kind, 4, g.reward, b, minOf(a, g.goal), g.goal)
        }
        return result
    }
}

/** The CEFR tag the app derives from a 1-10 level. */
fun levelTag(n: Int) = when (n) { 3, 4 -> "A2"; 5, 6 -> "B1"; 7, 8 -> "B2"; 9, 10 -> "C1"; else -> "A1" }
