/*
 * Picks a dialog's button layout: no buttons, a single button, or a negative and positive pair.
 */
package app.ui.button

sealed class DialogButtons{
    object NoButtons: DialogButtons()
    data class SingleButton(val buttonData: ActionButtonData): DialogButtons()
    data class TwoButton(val negativeButton: ActionButtonData, val positiveButton: ActionButtonData): DialogButtons()
}
