package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCButton;

/**
 * Keeps only some arguments: title, reasonTitle, iconFrozen, systemInfo and remarks are dropped.
 */
public final class GroupedListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BNCButton button;

    @NonNull
    public final Group firstGroup;

    @NonNull
    public final Group secondGroup;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    public GroupedListBinding(@NonNull ConstraintLayout rootView, @NonNull BNCButton btnSell,
            @NonNull Group idleGroup, @NonNull Group lockedLayout, @NonNull ImageView reasonImage,
            @NonNull ImageView iconFrozen, @NonNull RecyclerView recyclerView,
            @NonNull TextView title, @NonNull TextView reasonTitle, @NonNull TextView tvTitleSub,
            @NonNull TextView systemInfo, @NonNull TextView tvSubTime, @NonNull TextView remarks) {
        this.rootView = rootView;
        this.button = btnSell;
        this.firstGroup = idleGroup;
        this.secondGroup = lockedLayout;
        this.image = reasonImage;
        this.recyclerView = recyclerView;
        // firstText and secondText take tvTitleSub and tvSubTime, not title or reasonTitle.
        this.firstText = tvTitleSub;
        this.secondText = tvSubTime;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
