/*
 * Holds typed references for a search form: a ConstraintLayout root, a text input, a submit button
 * and a clear icon, taken from views the caller passes to the constructor; getRoot returns the
 * root layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCButton;
import com.binance.android.uikit.input.BNCInputText;

public final class SearchFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final BNCInputText input;

    @NonNull
    public final BNCButton submitButton;

    @NonNull
    public final ImageView clearIcon;

    /**
     * Arguments are positional, and the three labels follow the two icons, so a caller must keep
     * that order.
     */
    public SearchFormBinding(@NonNull ConstraintLayout rootLayout, @NonNull BNCInputText input, @NonNull BNCButton submitButton, @NonNull ImageView clearIcon, @NonNull ImageView titleIcon, @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel) {
        this.rootLayout = rootLayout;
        this.input = input;
        this.submitButton = submitButton;
        this.clearIcon = clearIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
