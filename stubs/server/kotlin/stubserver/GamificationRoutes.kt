// Stand-in for the app's backend: the reward modal, goals, streak, referral, achievements and the
// league. The modal hands out (once) what goals and the streak queued since the last call.
// An achievement's level is its counter / count, at most its iteration count; each level can be
// claimed once and pays the achievement's reward (400 when nothing new is reached). The league is
// the week's (Monday 00:00 UTC on) XP ranking of the seed's learners and of every learner who has
// earned XP; one without XP is not in it yet (400). The global board ranks all XP.
package stubserver

import java.time.Instant
import java.time.temporal.ChronoUnit

private fun rankJson(r: Store.Ranked, i: Int) = mapOf("id" to r.id, "first_name" to r.first, "last_name" to r.last,
    "avatar_url" to null, "current_xp" to r.xp, "rank" to i + 1, "overall_level" to r.level, "joined_at" to r.joined)

fun Router.gamificationRoutes() {
    get("api/gamification/modal") { mapOf("gamification" to user.modal.toList().also { user.modal.clear() }) }
    get("api/gamification/user") {
        val c = store.counters(user)
        val goals = seed.goals.map { g ->
            mapOf("coin" to g.reward.coin, "current_score" to minOf(c[g.field] ?: 0, g.goal), "diamond" to g.reward.diamond,
                "goal" to g.goal, "kind" to g.kind, "style" to 4, "title" to g.title, "xp" to g.reward.xp, "heart" to g.reward.heart)
        }
        mapOf("completed_goals" to goals.count { it["current_score"] == it["goal"] }, "gamification_list" to goals,
            "gamification" to emptyList<Any>())
    }
    get("api/gamification/streak") {
        mapOf("best_score" to user.bestStreak, "current" to user.streak, "rewards" to seed.streakRewards.map {
            mapOf("done" to (user.bestStreak >= it.days), "streak_days" to it.days, "title" to it.title)
        })
    }
    get("api/gamification/referral") {
        mapOf("referral_reward" to seed.referral.reward, "referral_code" to store.referralCode(user), "rewards" to seed.referral.tiers.map {
            mapOf("coin" to it.reward.coin, "count" to it.count, "diamond" to it.reward.diamond,
                "has_earned" to (user.referredCount >= it.count), "heart" to it.reward.heart, "name" to it.name, "xp" to it.reward.xp)
        })
    }
    post("api/gamification/achievements/user/claim") {
        val id = int("achievement_id")
        val a = seed.achievements.find { it.id == id } ?: throw ApiError(404, "No achievement $id")
        val reached = minOf((store.counters(user)[a.field] ?: 0) / a.count.coerceAtLeast(1), a.iteration)
        val claimed = user.claims[id]?.iteration ?: 0
        if (reached <= claimed) throw ApiError(400, "Nothing new to claim for this achievement yet")
        store.track(user) {
            user.claims[id] = Claim(claimed + 1, Instant.now().truncatedTo(ChronoUnit.SECONDS).toString())
            store.grant(user, a.reward)
        }
        mapOf("rewards" to a.reward)
    }
    get("api/gamification/achievements/list") {
        seed.achievements.map {
            mapOf("id" to it.id, "count" to it.count, "description" to it.description, "gamification_filed" to it.field,
                "icon_url" to null, "iteration" to it.iteration, "name" to it.name, "title" to it.title)
        }
    }
    get("api/gamification/achievements/user/list") {
        mapOf("user_achievements" to store.counters(user), "claimed_achievements" to user.claims.map { (id, c) ->
            mapOf("achievement" to id, "user_iteration" to c.iteration, "claim_date" to c.date)
        })
    }

    get("api/league") {
        if (user.points <= 0) throw ApiError(400, "Not in a league yet: earn XP in a lesson to join one")
        val ranking = store.ranking(true)
        val week = store.weekStart()
        mapOf("level" to seed.league.level, "created" to week.toString(), "current_xp" to store.weekXp(user),
            "total_xp" to user.points, "cache_expire_time" to "${week.plusWeeks(1)}T00:00:00Z",
            "members" to ranking.mapIndexed { i, r -> rankJson(r, i) }, "user_position" to store.rank(user, true),
            "gamification" to emptyList<Any>())
    }
    get("api/league/global-leaderboard") {
        val ranking = store.ranking(false)
        val me = ranking.indexOfFirst { it.id == user.id }
        mapOf("top_20_users" to ranking.take(20).mapIndexed { i, r -> rankJson(r, i) },
            "user_rank" to listOfNotNull(ranking.getOrNull(me)?.let { rankJson(it, me) }),
            "cache_expire_time" to Instant.now().truncatedTo(ChronoUnit.HOURS).plus(1, ChronoUnit.HOURS).toString(),
            "user_position" to me + 1, "user_overall_level" to user.overall, "user_joined_at" to user.joined.toString())
    }
    get("api/league/global-leaderboard/user/{user_id}") {
        val id = pathInt("user_id")
        seed.league.learners.find { it.id == id }?.let {
            mapOf("id" to it.id, "first_name" to it.firstName, "avatar_url" to null, "badges" to it.badges,
                "learned_words" to it.learnedWords, "learned_grammars" to it.learnedGrammars, "complete_lessons" to it.completeLessons,
                "in_app_time" to it.inAppTime, "streak_count" to it.streak, "complete_seasons" to it.completeSeasons)
        } ?: store.users.values.find { it.id == id && it.active }?.let { u ->
            val c = store.counters(u)
            mapOf("id" to u.id, "first_name" to u.firstName, "avatar_url" to null, "badges" to u.claims.keys.toList(),
                "learned_words" to u.learnedWords.size, "learned_grammars" to u.learnedGrammars.size,
                "complete_lessons" to c["lesson_count"], "in_app_time" to c["in_app_time"], "streak_count" to u.streak,
                "complete_seasons" to c["season_complete_count"])
        } ?: throw ApiError(404, "No learner $id")
    }
}
