package eu.calbelia.webapp.presentation.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calbelia.webapp.appauth.TokenRevocationHandler
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.permission.AppPermission
import eu.calbelia.webapp.permission.PermissionChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AccountListViewModel(
    private val accountManager: AccountManager,
    private val tokenRevocationHandler: TokenRevocationHandler,
    private val permissionChecker: PermissionChecker,
) : ViewModel() {

    /**
     * The account list is null until the stored accounts are read, so the page shows its skeleton
     * until then.
     */
    private val _uiState = MutableStateFlow(AccountListUiState(accountList = null))
    val uiState: StateFlow<AccountListUiState> = _uiState.asStateFlow()

    init {
        // Every change of the stored accounts (added, deactivated, deleted) redraws the list.
        viewModelScope.launch(Dispatchers.IO) {
            accountManager.observeAccounts().collect { accounts ->
                // Sorted by Auth's natural ordering, as the account adapter did.
                val accountList = accounts.sorted().map { AccountState(it, accountManager.isActive(it)) }
                _uiState.update { it.copy(accountList = accountList) }
            }
        }
    }

    fun refreshMissingPermissions() {
        _uiState.update { it.copy(missingPermission = AppPermission.getMissingPermissions(permissionChecker)) }
    }

    fun openDeleteDialog(accountState: AccountState) {
        _uiState.update { it.copy(dialogState = DialogState.DeleteAccount(accountState)) }
    }

    fun dismissDeleteDialog() {
        _uiState.update { it.copy(dialogState = null) }
    }

    /**
     * The user confirmed the deletion: the token is revoked while the account is still stored,
     * then the account is deleted, which tells the account-changed listeners. The list follows
     * through [AccountManager.observeAccounts].
     */
    fun onAccountDeleted(accountState: AccountState) {
        dismissDeleteDialog()
        viewModelScope.launch(Dispatchers.IO) {
            val account = accountManager.find(accountState.username, accountState.server) ?: return@launch
            tokenRevocationHandler.revokeToken(account)
            accountManager.delete(account)
        }
    }
}
