package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCButton;

/**
 * Binds a button, two Groups, an image and a list; of the header views, only headerTitle is kept.
 */
public final class GroupListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final BNCButton actionButton;
    @NonNull
    public final Group firstGroup;
    @NonNull
    public final Group secondGroup;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;

    /**
     * secondImage, headerLayout and headerAction are accepted and dropped, and so is the titleText
     * name used elsewhere: the field takes headerTitle.
     */
    public GroupListBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull BNCButton actionButton,
            @NonNull Group firstGroup,
            @NonNull Group secondGroup,
            @NonNull ImageView imageView,
            @NonNull ImageView secondImage,
            @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout headerLayout,
            @NonNull TextView headerTitle,
            @NonNull AppCompatTextView headerAction) {
        this.rootView = constraintLayout;
        this.actionButton = actionButton;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        // titleText is the header title view, not a separate title.
        this.titleText = headerTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
