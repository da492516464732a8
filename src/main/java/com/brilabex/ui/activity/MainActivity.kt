/*
 * Hosts activity_main and, once created, collects the storage's adbState flow on a background
 * coroutine, handing each non-null value to StartupObserver. The view model factory and getStorage
 * both reach the one shStorage held by MainApplication, so view models and the startup path share
 * that storage.
 */
package com.brilabex.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.brilabex.R
import com.brilabex.base.MainApplication
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import viewmodel.ViewModelFactory

class MainActivity : AppCompatActivity() {

    /**
     * Each starts null; the four are plain Java fields, and AtomicReference makes their reads and
     * writes visible across threads.
     */
    @JvmField val advertisingId = AtomicReference<String>()
    @JvmField val fbDeep = AtomicReference<String>()
    @JvmField val deviceId = AtomicReference<String>()
    @JvmField val campaign = AtomicReference<String>()
    /**
     * Built on first use, once the application is attached, so the cast to MainApplication holds
     * by then.
     */
    private val viewModelFactory by lazy {
        ViewModelFactory((application as MainApplication).shStorage)
    }
    fun getStorage() = (application as MainApplication).shStorage

    /**
     * View models taken from this activity, its fragments' shared ones included, are built with
     * shStorage.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Runs off the main thread and is cancelled when this activity is destroyed. Null field
        // values are dropped before StartupObserver sees them.
        lifecycleScope.launch(Dispatchers.Default) {
            getStorage()
                .adbState
                .filterNotNull()
                .collect(StartupObserver(this@MainActivity))
        }
    }
}
