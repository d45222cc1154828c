/*
 * Dispatches one View click to one of five static handlers, chosen by the kind fixed at
 * construction; target and argument are stored as plain Objects and cast only when the click
 * arrives.
 */
package app.withdraw;

import android.view.View;

// Routes a click to the handler selected by kind.
public final class ActivityClickRouter implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActivityClickRouter(Object target, Object argument, int kind) {
        this.kind = kind; this.target = target; this.argument = argument;
    }

    @Override
    public final void onClick(View v) {
        // Cases 0 to 3 are explicit and every other kind falls to the ActionHandler branch. The
        // objects must match the casts for their kind, so kind 2 with a target that is not a
        // Function1 throws ClassCastException on the click, not when the router is built.
        switch (kind) {
            case 0: com.binance.custody.asset.activity.AddAddressActivity.onCoinSelect((com.binance.custody.asset.activity.AddAddressActivity) target, (app.model.CoinBean) argument, v); break;
            case 1: app.wallet.adapters.InstitutionAdapter.enterClick((app.wallet.adapters.InstitutionAdapter) target, (app.bean2.InstitutionBean) argument, v); break;
            case 2: app.holder2.LanguageItemViewHolder.onItemClick((functions.Function1) target, (app.locale.LanguageBean) argument, v); break;
            case 3: app.status.ViewExtKt.instrumentedClickWithTrigger((android.view.View) target, (functions.Function1) argument, v); break;
            default: verification.ActionHandler.handle((verification.ActionHandler) target, (com.veldetix.twofa.bean.VerificationBean) argument, v); break;
        }
    }
}
