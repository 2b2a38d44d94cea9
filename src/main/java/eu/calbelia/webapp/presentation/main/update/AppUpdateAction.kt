/*
 * Actions the app update sheet can send; ChangeReminderVeto carries the checkbox's new state.
 */
package eu.calbelia.webapp.presentation.main.update

internal sealed interface AppUpdateAction {

  object DismissSheet : AppUpdateAction

  object OpenPlayStore : AppUpdateAction

  object OpenSettings : AppUpdateAction

  data class ChangeReminderVeto(val isReminderVetoChecked: Boolean) : AppUpdateAction
}
