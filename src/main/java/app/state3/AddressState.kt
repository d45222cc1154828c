/*
 * UI states for an address whitelist list: success states carry WhiteListInfo pages, and every
 * failure subtype exposes its cause through the shared e property, so callers can handle Failure
 * in one place.
 */
package app.state3

import whitelist.WhiteListInfo

sealed class AddressState {

    object Empty: AddressState()

    object Idle : AddressState()


    data class RefreshAddressListSuccess(val data: List<WhiteListInfo>) : AddressState()

    /**
     * Unlike refresh success, the data may be null, so consumers must handle a missing page.
     */
    data class LoadMoreAddressListSuccess(val data: List<WhiteListInfo>?) : AddressState()


    sealed class Failure(val e: Throwable) : AddressState() {

        data class RefreshAddressListError(val throwable: Throwable) :
            Failure(throwable)

        data class LoadMoreAddressListError(val throwable: Throwable) :
            Failure(throwable)

        data class DeleteAddressError(val throwable: Throwable):
            Failure(throwable)
    }

     object Loading : AddressState()
}
