/*
 * Starts the real application under Robolectric. It checks that the injected worker factory is the
 * one WorkManager was configured with, and that the worker's entry point serves its use case. The
 * ViewModel check builds a plain ComponentActivity with a serialized route in its extras. It wraps
 * that activity's generated Hilt component in a HiltViewModelFactory, then asks a
 * ViewModelProvider for each class named in the component's key provider.
 */
package com.quatarel.tellme.core.common

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.quatarel.tellme.core.presentation.ui.route.GamificationModalRoute
import com.quatarel.tellme.core.presentation.ui.route.TypeFrom
import com.quatarel.tellme.featureLesson.speaking.worker.VoiceUploadWorkerEntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The real App starting under Robolectric: injection through its component, WorkManager's configuration, the graph. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val app: App = ApplicationProvider.getApplicationContext()

    @Test
    fun onCreateInjectsTheWorkerFactoryThatWorkManagerUses() {
        assertSame(app, App.instance)
        assertSame(app.workerFactory, app.workManagerConfiguration.workerFactory)
        // This passes only if the WorkManager instance was initialized from this same
        // configuration, not just built from it.
        assertSame(app.workerFactory, WorkManager.getInstance(app).configuration.workerFactory)
    }

    @Test
    fun theComponentHandsOutEveryViewModelAndTheWorkersUseCases() {
        assertNotNull(EntryPoints.get(app, VoiceUploadWorkerEntryPoint::class.java).sendUserResponseUseCase())

        // GamificationModalViewModel reads its route from the SavedStateHandle, here the activity's extras.
        val route = Json.encodeToString(GamificationModalRoute.serializer(), GamificationModalRoute(emptyList(), TypeFrom.NONE))
        val intent = Intent(app, ComponentActivity::class.java).putExtra("routeData", route)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java, intent).setup().get()
        // The cast to ActivityC ties the test to Hilt's generated component class. That class
        // supplies both the key map and the builder the factory needs.
        val activityComponent = ActivityComponentManager(activity).generatedComponent() as App_HiltComponents.ActivityC
        val factory = HiltViewModelFactory(activityComponent.viewModelKeys, activity.defaultViewModelProviderFactory, activityComponent.viewModelComponentBuilder)
        val provider = ViewModelProvider(activity, factory)
        // The component's key list (LazyClassKeyMap can't enumerate its keys): every name must be a
        // key the activity offers and give a ViewModel of that class.
        val names = Class.forName("${DaggerApp_HiltComponents_SingletonC::class.java.name}\$ActivityCImpl\$LazyClassKeyProvider")
            .declaredFields.filter { it.type == String::class.java }.map { it.isAccessible = true; it.get(null) as String }
        // The names come from the String fields of the generated key provider. Because the count
        // must be exact, adding or removing a ViewModel makes this test fail until the number is
        // changed.
        assertEquals(41, names.size)
        for (name in names) {
            @Suppress("UNCHECKED_CAST")
            val key = Class.forName(name) as Class<ViewModel>
            assertTrue(name, activityComponent.viewModelKeys.containsKey(key))
            // provider[key] goes through the Hilt factory, so this fails if a ViewModel's
            // dependencies can't be built in the activity's component.
            assertTrue(name, key.isInstance(provider[key]))
        }
    }
}
