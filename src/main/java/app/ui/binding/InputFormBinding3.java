package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCButton;

/**
 * Binds a form with an input field, icon, title and submit button.
 */
public final class InputFormBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText inputField;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final BNCButton submitButton;

    @NonNull
    public final TextView title;

    /**
     * Argument order differs from field order; subtitle is taken but not stored.
     */
    public InputFormBinding3(@NonNull ConstraintLayout rootView,
            @NonNull BNCButton submitButton, @NonNull AppCompatEditText inputField,
            @NonNull ImageView icon, @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
