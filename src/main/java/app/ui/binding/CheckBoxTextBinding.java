package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.selection.BNCCheckBox;

/**
 * iconLayout and iconName are accepted but not kept.
 */
public final class CheckBoxTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BNCCheckBox checkBox;

    @NonNull
    public final TextView text;

    public CheckBoxTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull BNCCheckBox checkBoxName, @NonNull LinearLayout iconLayout,
            @NonNull TextView iconName, @NonNull TextView name) {
        this.rootView = rootView;
        this.checkBox = checkBoxName;
        // text takes the name argument, not iconName.
        this.text = name;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
