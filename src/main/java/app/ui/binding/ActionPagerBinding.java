package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.binance.android.uikit.button.BNCButton;

/**
 * Binds the action button, two icons and a pager under one ConstraintLayout root.
 */
public final class ActionPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final BNCButton actionButton;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * titleText is required by the signature but not kept, so nothing can read it through this
     * binding.
     */
    public ActionPagerBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull BNCButton actionButton,
            @NonNull ImageView firstIcon,
            @NonNull ImageView secondIcon,
            @NonNull AppCompatTextView titleText,
            @NonNull ViewPager2 viewPager) {
        // The first and second icon arguments share a type, so swapping them at a call site
        // compiles but binds the wrong views.
        this.rootView = constraintLayout;
        this.actionButton = actionButton;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
