/*
 * Presenter contract; AccountActivity calls subscribe in onResume and unsubscribe in onPause.
 */
package eu.calbelia.webapp.presentation

interface BasePresenter {

    fun subscribe()

    fun unsubscribe()

}
