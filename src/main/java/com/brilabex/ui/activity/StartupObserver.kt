/*
 * Runs StartWorkCoroutine for the activity only when a collected value equals "0", suspending
 * collection until that work ends.
 */
package com.brilabex.ui.activity

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.startup.StartWorkCoroutine

class StartupObserver<T>(private val activity: MainActivity) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value == "0") {
            coroutineScope { StartWorkCoroutine(this, activity).run() }
        }
    }
}
