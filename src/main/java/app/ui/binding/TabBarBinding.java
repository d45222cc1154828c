package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for a tab bar screen with a button, list and tabs; the right text argument is not
 * stored.
 */
public final class TabBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final BNCButton actionButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Seven of eight arguments are kept; rightText is dropped after construction.
     */
    public TabBarBinding(@NonNull ConstraintLayout rootLayout,
                         @NonNull BNCButton actionButton,
                         @NonNull ImageView iconImage,
                         @NonNull LinearLayout contentLayout,
                         @NonNull RecyclerView listView,
                         @NonNull TabLayout tabLayout,
                         @NonNull TextView titleText,
                         @NonNull TextView rightText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
