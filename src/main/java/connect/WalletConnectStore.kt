package connect

import kotlinx.coroutines.flow.Flow
import walletconnect.Session

/**
 * The app-wide holder of the WalletConnect session. Screens never talk to the session directly;
 * they watch the requests the connected dApp sends through methodCallFlow.
 */
interface WalletConnectStore {
    val methodCallFlow: Flow<Session.MethodCall>
}
