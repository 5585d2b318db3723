package com.quatarel.tellme.core.data.dataStore

import kotlinx.coroutines.flow.FlowCollector

// Emits the default value in place of the error.
internal suspend fun emitDefaultForIntFlow(collector: FlowCollector<Int?>, defaultValue: Int?, e: Throwable)
= collector.emit(defaultValue)
