package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.Observer
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import storage.SharedStorage

class GameViewModel(
    val shStorage: SharedStorage
) : ViewModel() {

    // Set by ImageClickAction; LiveData hands on every tap, also one with the value it holds.
    val imageFlag0 = MutableLiveData(false)
    val imageFlag1 = MutableLiveData(false)
    val imageFlag2 = MutableLiveData(false)
    val imageFlag3 = MutableLiveData(false)
    val imageFlag4 = MutableLiveData(false)
    val imageFlag5 = MutableLiveData(false)
    val imageFlag6 = MutableLiveData(false)
    val imageFlag7 = MutableLiveData(false)
    val imageFlag8 = MutableLiveData(false)

    // Slot N is image N, played through the flag of step N - 1.
    val slot1State = imageFlag0.asFlow()
    val slot2State = imageFlag1.asFlow()
    val slot3State = imageFlag2.asFlow()
    val slot4State = imageFlag3.asFlow()
    val slot5State = imageFlag4.asFlow()
    val slot6State = imageFlag5.asFlow()
    val slot7State = imageFlag6.asFlow()
    val slot8State = imageFlag7.asFlow()
    val slot9State = imageFlag8.asFlow()

    val winCounter = MutableStateFlow(0)

    // The credits under prefs "win", updated by UserWinAction.
    val status = MutableStateFlow(shStorage.prefs.getInt("win", 0).toString())

    // Every value the flag is set to, while collected on the main thread.
    private fun MutableLiveData<Boolean>.asFlow() = callbackFlow {
        val observer = Observer<Boolean> { trySend(it) }
        observeForever(observer)
        awaitClose { removeObserver(observer) }
    }

    fun isEven(count: Int) = flowOf(count % 2 == 0)

    fun incrementWinCounter() {
        winCounter.update { it + 1 }
        UserWinAction(this).perform()
    }
}
