/*
 * Holds the title and body text an alert dialog shows; both start empty.
 */
package app.alert

class DialogModel {
    var title: String = ""
    var dialogText: String = ""
}
