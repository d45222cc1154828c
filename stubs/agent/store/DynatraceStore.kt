// Stand-in for the monitoring agent's stored configuration; see agent.DynatraceAgent.
package agent.store

import agent.config.DynatraceCallback
import agent.config.DynatraceConfig

object DynatraceStore {
    @Volatile
    private var config: DynatraceConfig = DynatraceCallback.DEFAULT.config

    @JvmStatic
    fun getConfig() = config

    @JvmStatic
    fun setConfig(config: DynatraceConfig) {
        this.config = config
    }
}
