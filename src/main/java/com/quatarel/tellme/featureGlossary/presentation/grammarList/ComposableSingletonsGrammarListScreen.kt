/*
 * Holds a lazily built composable lambda that renders GrammarListScreen with fixed sample data and
 * inert callbacks.
 */
package com.quatarel.tellme.featureGlossary.presentation.grammarList

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.quatarel.tellme.core.domain.model.question.Grammar
import com.quatarel.tellme.core.presentation.ui.route.GrammarListRoute
import kotlinx.coroutines.flow.emptyFlow

/**
 * Created once on first access, then reused.
 */
val lambda1 : @Composable () -> kotlin.Unit by lazy {
	 @Composable {
		
		// Events are dropped and the effect flow never emits; the NavController reads
		// LocalContext.current, which is available only during composition.
		GrammarListScreen(
			args = GrammarListRoute(
				screenTitle = "A1 Surface",
				level = "A1"
			),
			uiState = GrammarListState(
				screenTitle = "Screen title",
				grammars = listOf(
					Grammar(
						description = "This a sample description",
						level = "A1",
						title = "Grammar Title",
						id = 0
					)
				),
			),
			event = {  },
			navController = NavController(context = LocalContext.current),
			effect = emptyFlow()
		)
	}
	
}
