/*
 * Lists the drawing tools; startDrawing sends a constant's exact name across the channel.
 */
package app.chart3

enum class DrawingType {
    trend,
    extended,
    ray,
    horizontal_line,
    horizontal_extended,
    vertical_extended,
    price_line,
    parallel_line,
    rect,
    triple_waves,
    penta_waves,
    fibonacci
}
