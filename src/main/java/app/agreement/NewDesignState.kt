package app.agreement

/**
* Определяет разрешена ли прокатка нового дизайна
*/
interface NewDesignState {
    /**
     * Определяет разрешена ли прокатка нового дизайна
     */
    fun isEnabled(): Boolean

    /**
     * Будит проверить разрешена ли прокатка нового дизайна.
     */
    fun refresh()
}
