package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of layout_no_network, the panel a list shows when its load failed: a message and a button
 * that loads again.
 */
public final class NoNetworkBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView retryButton;

    public NoNetworkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView retryButton) {
        this.rootView = rootView;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoNetworkBinding bind(@NonNull View rootView) {
        int id = R.id.retry_button;
        TextView retryButton = ViewBindings.findChildViewById(rootView, id);
        if (retryButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new NoNetworkBinding((ConstraintLayout) rootView, retryButton);
    }
}
