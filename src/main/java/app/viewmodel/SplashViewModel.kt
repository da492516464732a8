package app.viewmodel

import android.provider.Settings
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.facebook.FacebookSdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import storage.SharedStorage

/**
 * ViewModel для SplashFragment:
 *   – Определяет, включён ли ADB (Settings.Global.ADB_ENABLED).
 *   – Логирует и сохраняет результат.
 *   – Выбирает код следующего шага и публикует его через LiveData.
 */
class SplashViewModel(
    val shStorage: SharedStorage
) : ViewModel() {

    // "0" — URL уже сохранён, "1" — ADB включён, "3" — в остальных случаях
    val adbStateLazy = lazy<MutableLiveData<String>> {
        MutableLiveData()
    }

    init {

        // Получаем ADB_ENABLED из Settings.Global
        val adbEnableValue = Settings.Global.getInt(
            FacebookSdk.getApplicationContext().contentResolver,
            Settings.Global.ADB_ENABLED,
            0
        ).toString()

        // Сохраняем состояние ADB в фоне
        viewModelScope.launch(Dispatchers.IO) {
            Log.d("SplashFragment", "adbState = $adbEnableValue is save")
            shStorage.prefs.edit().putString("adbState", adbEnableValue).apply()
            shStorage.adbState.value = adbEnableValue
        }

        if (shStorage.prefs.getString("url", null) != null) {
            adbStateLazy.value.value = "0"
        } else {
            if (adbEnableValue == "1") {
                adbStateLazy.value.value = "1"
            } else {
                adbStateLazy.value.value = "3"
            }
        }
    }
}
