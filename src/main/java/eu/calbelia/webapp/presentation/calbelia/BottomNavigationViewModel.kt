package eu.calbelia.webapp.presentation.calbelia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import eu.calbelia.webapp.api.repository.config.MobileConfigRepository
import eu.calbelia.webapp.api.repository.messengernotifications.MessengerNotificationsRepository
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.notification.MessengerNotificationsChangeNotifier

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * State of the portal's bottom bar. The repositories are created per account; the messenger badge
 * is reloaded whenever the change notifier names the account shown.
 */
class BottomNavigationViewModel(
    private val mobileConfigRepository: (Auth) -> MobileConfigRepository,
    private val messengerNotificationsRepository: (Auth) -> MessengerNotificationsRepository,
    private val changeNotifier: MessengerNotificationsChangeNotifier,
) : ViewModel() {
    private val _uiState = MutableStateFlow(BottomNavigationUiState())
    val uiState: StateFlow<BottomNavigationUiState> = _uiState.asStateFlow()

    /**
     * The account whose menu was loaded last; badge changes of other accounts are ignored.
     */
    private var account: Auth? = null

    init {
        viewModelScope.launch {
            changeNotifier.changes.collect { localAccountId ->
                val account = account
                if (account != null && account.localAccountId == localAccountId) {
                    loadMessengerBadge(account)
                }
            }
        }
    }

    fun loadDynamicMenu(auth: Auth) {
        account = auth
        viewModelScope.launch {
            mobileConfigRepository(auth).getMobileConfig()
                .onSuccess { config -> _uiState.update { it.copy(items = config.bottomBar.items) } }
                // The menu keeps its entries when the config cannot be loaded.
                .onFailure { Timber.e(it, "Failed to load the mobile config") }
            loadMessengerBadge(auth)
        }
    }

    suspend fun onMessengerChanged(localAccountId: String) {
        changeNotifier.notifyChanged(localAccountId)
    }

    fun onPageStarted(url: String) {
        // A new page may show the side menu again, until it reports an HTTP error.
        _uiState.update { it.copy(currentUrl = url, isHamburgerVisible = true) }
    }

    fun setIsHamburgerVisible(isVisible: Boolean) {
        _uiState.update { it.copy(isHamburgerVisible = isVisible) }
    }

    fun setPageIsCalbeLia(isCalbeLia: Boolean) {
        _uiState.update { it.copy(isCalbeLiaPage = isCalbeLia) }
    }

    private suspend fun loadMessengerBadge(auth: Auth) {
        messengerNotificationsRepository(auth).getUnreadMessengerNotifications()
            // No count from the server means no badge.
            .onSuccess { count -> _uiState.update { it.copy(unreadMessengerNotifications = count ?: 0) } }
            .onFailure { Timber.e(it, "Failed to load the messenger badge") }
    }
}
