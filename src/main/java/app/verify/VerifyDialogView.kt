/*
 * Actions a verification dialog view exposes: outcome dialogs, layout change, flow start, dismiss
 * and destroy.
 */
package app.verify

interface VerifyDialogView {

    fun showFailedDialog()

    fun changeDialogLayout()

    fun showSuccessDialog()

    fun dismissDialog()

    fun startFlow()

    fun destroy()

}
