/*
 * Two push channel kinds, each carrying a fixed integer id.
 */
package app.model2

enum class PushChannel(val id: Int) {
    CONNECT(10),
    PUSH(20);
}
