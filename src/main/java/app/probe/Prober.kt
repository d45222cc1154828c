/*
 * Probes sources either as a stream or blocking with a timeout.
 */
package app.probe

import io.reactivex.Observable

interface Prober {
    fun probe(sources: List<ProbeSource>, delay2: Long, delay3: Long): Observable<ProbeSource>
    fun probeBlock(sources: List<ProbeSource>, timeout: Long): ProbeSource?
}
