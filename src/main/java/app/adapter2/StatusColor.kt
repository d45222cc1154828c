/*
 * Names four status color values, with no data or behavior attached.
 */
package app.adapter2

enum class StatusColor {
    GREEN,YELLOW,RED,GRAY
}
