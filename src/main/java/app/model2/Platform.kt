/*
 * Numeric platform codes, with each enum constant paired with an integer id.
 */
package app.model2

enum class Platform(val id: Int) {
    IOS(10),
    ANDROID(20),
    WINDOWS_PHONE(30),
    WINDOWS(40)
}
