// Stand-in for the monitoring agent's user action; see agent.DynatraceAgent.
package agent

class Action(@JvmField val identifier: Long)
