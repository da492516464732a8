package app.viewmodel

/**
 * Управляет логикой начисления выигрыша пользователя и
 * сохраняет результат в SharedPreferences и в состоянии ViewModel.
 */
class UserWinAction(
    private val viewModel: GameViewModel
) {

    /**
     * При выигрыше начисляет пользователю +10,
     * сохраняет обновлённое значение победного счётчика и публикует его как текст.
     */
    fun perform() {
        viewModel.shStorage.prefs.let { storage ->
            val win = storage.getInt("win", 0) + 10  // +10 очков
            storage.edit().putInt("win", win).apply()
            viewModel.status.value = viewModel.shStorage.prefs.getInt("win", 0).toString()
        }
    }
}
