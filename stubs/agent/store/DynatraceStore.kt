// Stand-in for the monitoring agent's stored configuration; see agent.DynatraceAgent.
package agent.store

import agent.config.DynatraceCallback
import agent.config.DynatraceConfig

object DynatraceStore {
    @JvmStatic
    var config: DynatraceConfig = DynatraceCallback.DEFAULT.config
}
