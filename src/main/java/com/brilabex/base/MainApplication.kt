package com.brilabex.base

import android.app.Application
import storage.SharedStorage

class MainApplication : Application() {

    val shStorage by lazy { SharedStorage(this) }
}
