package app.viewmodel

/**
 * Инкапсулирует действие по установке флага изображения в ViewModel
 * в зависимости от переданной позиции (step).
 *
 * Позиции от 0 до 8; при других значениях ничего не происходит.
 */
class ImageClickAction(
    private val step: Int,
    private val viewModel: GameViewModel
) {
    /**
     * Выполняет действие: устанавливает соответствующий флаг imageFlagX в viewModel.
     */
    fun perform() {
        when (step) {
            0 -> viewModel.imageFlag0.value = true
            1 -> viewModel.imageFlag1.value = true
            2 -> viewModel.imageFlag2.value = true
            3 -> viewModel.imageFlag3.value = true
            4 -> viewModel.imageFlag4.value = true
            5 -> viewModel.imageFlag5.value = true
            6 -> viewModel.imageFlag6.value = true
            7 -> viewModel.imageFlag7.value = true
            8 -> viewModel.imageFlag8.value = true
        }
    }
}
