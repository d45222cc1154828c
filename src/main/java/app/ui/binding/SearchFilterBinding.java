package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.search.BNCSearchBar;
import com.binance.android.uikit.selection.BNCCheckBox;

/**
 * Holds the views of one inflated layout so callers reach them through fields instead of repeated
 * lookups. Every field is assigned once in the constructor and never changes.
 */
public final class SearchFilterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final BNCCheckBox checkBox;
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final BNCSearchBar searchBar;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;

    /**
     * Takes more views than it keeps: mainView is accepted but not stored, so callers must still
     * pass a non-null view in that position.
     */
    public SearchFilterBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull BNCCheckBox checkBox,
            @NonNull ConstraintLayout mainView,
            @NonNull Group contentGroup,
            @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon,
            @NonNull BNCSearchBar searchBar,
            @NonNull TextView firstLabel,
            @NonNull TextView secondLabel,
            @NonNull TextView thirdLabel) {
        // rootView is the view getRoot returns; the other fields are children inside it.
        this.rootView = constraintLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.checkBox = checkBox;
        this.contentGroup = contentGroup;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.searchBar = searchBar;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
