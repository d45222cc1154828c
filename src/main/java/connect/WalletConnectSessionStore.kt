package connect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import walletconnect.Session

/**
 * The one WalletConnect store of the process. Requests reach methodCallFlow only from a connected
 * dApp session; with none connected, nothing is emitted.
 */
class WalletConnectSessionStore : WalletConnectStore {
    private val methodCalls = MutableSharedFlow<Session.MethodCall>(extraBufferCapacity = 16)

    override val methodCallFlow: Flow<Session.MethodCall> = methodCalls
}
