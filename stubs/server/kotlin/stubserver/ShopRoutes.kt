// Stand-in for the app's backend: the shop. Hearts are spent one by one (400 when none are left).
// An exchange turns coins (or another currency) into hearts or diamonds at the seed's rate: "count"
// is the amount bought and must be a whole number of the offer's to_amount; the price is taken
// from the balance or refused with 400 when short. Coin packages are listed, but purchase
// verification always refuses (403): no store can vouch for a purchase here.
package stubserver

private fun balance(u: User, currency: String): Int = when {
    currency.contains("coin", true) -> u.coins
    currency.contains("heart", true) -> u.hearts
    currency.contains("diamond", true) -> u.diamonds
    currency.contains("key", true) -> u.keys
    else -> throw ApiError(422, "Unknown currency $currency")
}

private fun add(u: User, currency: String, n: Int) {
    when {
        currency.contains("coin", true) -> u.coins += n
        currency.contains("heart", true) -> u.hearts += n
        currency.contains("diamond", true) -> u.diamonds += n
        else -> u.keys += n
    }
}

fun Router.shopRoutes() {
    post("api/pricing/decrease/heart") {
        val n = optInt("count") ?: 1
        if (n < 1) throw ApiError(422, "count must be at least 1")
        if (user.hearts < n) throw ApiError(400, "Not enough hearts")
        user.hearts -= n
        store.rewardJson(user)
    }
    get("api/pricing/packages/list") { seed.packages }
    post("api/pricing/purchase/verify/android") {
        throw ApiError(403, "The purchase could not be verified: no store can vouch for it here")
    }
    get("api/pricing/exchange") { seed.exchanges }
    post("api/pricing/exchange") {
        val id = int("exchange_id")
        val x = seed.exchanges.find { it.id == id } ?: throw ApiError(404, "No exchange offer $id")
        val count = int("count")
        if (count <= 0 || count % x.toAmount != 0) throw ApiError(422, "count must be a multiple of ${x.toAmount}")
        val price = x.fromAmount * (count / x.toAmount)
        if (balance(user, x.fromCurrency) < price) throw ApiError(400, "Not enough ${x.fromCurrency}s: $price needed")
        add(user, x.fromCurrency, -price)
        add(user, x.toCurrency, count)
        store.rewardJson(user)
    }
}
