package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.GameViewModel
import app.viewmodel.SplashViewModel
import app.viewmodel.WebViewViewModel
import storage.SharedStorage

class ViewModelFactory(private val shStorage: SharedStorage) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        SplashViewModel::class.java -> SplashViewModel(shStorage)
        GameViewModel::class.java -> GameViewModel(shStorage)
        WebViewViewModel::class.java -> WebViewViewModel(shStorage)
        else -> throw IllegalArgumentException("Unknown view model $modelClass")
    } as T
}
