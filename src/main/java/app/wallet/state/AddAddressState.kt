/*
 * Sealed outcomes of adding an address: idle, reset, success with an approval id, or failure.
 */
package app.wallet.state

/**
 *@Desc    添加地址的状态
 **/
sealed class AddAddressState {

    data class AddAddressSuccess(val approvalId: String) : AddAddressState()
    object AddAddressIdle : AddAddressState()
    object AddAddressReset : AddAddressState()

    /**
     * Subclasses pass their throwable up, so e holds the same object.
     */
    sealed class AddAddressFailure(val e: Throwable) : AddAddressState() {
        data class AddAddressError(val throwable: Throwable) : AddAddressFailure(throwable)
    }

}
