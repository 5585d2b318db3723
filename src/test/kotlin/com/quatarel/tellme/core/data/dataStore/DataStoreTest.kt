package com.quatarel.tellme.core.data.dataStore

import com.quatarel.tellme.AppTest
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Test

/** The app's stores as its interceptor and screens use them at once. */
class DataStoreTest : AppTest() {

    /**
     * The interceptor reads the access token on every call while screens write other keys (the season path stores
     * the reward counts as its own call goes out). A read during a write must still see the token: a miss sends
     * the call unsigned, and its 401 takes a signed-in learner to Log in.
     */
    @Test
    fun aReadDuringAnotherKeysWriteStillSeesTheToken() {
        userStore.setValue("user_access_token", "token")
        val misses = AtomicInteger()
        val done = AtomicBoolean(false)
        val readers = List(3) { Thread { while (!done.get()) if (userStore.getString("user_access_token") == null) misses.incrementAndGet() } }
        readers.forEach { it.start() }
        repeat(2000) { userStore.setValue("user_reward_count", "$it") }
        done.set(true)
        readers.forEach { it.join() }
        assertEquals(0, misses.get())
    }
}
