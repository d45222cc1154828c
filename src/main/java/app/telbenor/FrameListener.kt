/*
 * Receives each value a BaseDataBlock channel emits, through ChannelObserver.
 */
package app.telbenor

interface FrameListener<T> {
    fun onNextFrame(frame: T)
}
