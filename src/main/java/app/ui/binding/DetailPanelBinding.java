/*
 * Binds the widget_detail_panel layout, a ConstraintLayout root holding images, a nested section
 * header, two RecyclerViews, many text views, a separator and a status view. inflate builds the
 * tree without a parent and checks twenty-three children through nested null tests, each reached
 * only if every earlier view was found. If any is missing, control drops to a NullPointerException
 * naming it. Once all are found, inflate constructs the binding, which keeps sixteen of them as
 * fields, and then fills three further public fields through plain findViewById calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.binance.custody.launcher.view.StatusView;

public final class DetailPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView arrowImage;

    /**
     * Built from the section_header_layout view by SectionBinding.bind, so the header's own views
     * are reached through this nested binding.
     */
    @NonNull
    public final SectionBinding headerBinding;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final RecyclerView secondListView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final View separatorView;

    @NonNull
    public final StatusView statusView;

    /**
     * The layer shown when loading fails, and the network-fee row with its divider. Set by
     * inflate once the panel is bound.
     */
    public NoNetworkBinding layoutNoNetwork;

    /**
     * inflate fills this with findViewById, which returns null when the layout has no
     * v_network_fee_divider. A binding made with the constructor alone leaves it null.
     */
    public View vNetworkFeeDivider;

    /**
     * Set by inflate in the same way as the divider; it is null if ll_network_fee is absent or if
     * the constructor was called directly.
     */
    public LinearLayout llNetworkFee;

    /**
     * Takes twenty-four views, the root included. The seven whose names begin with footer are
     * required by inflate but are not stored.
     */
    public DetailPanelBinding(@NonNull ConstraintLayout rootLayout,
                              @NonNull ImageView backImage,
                              @NonNull ImageView iconImage,
                              @NonNull ImageView arrowImage,
                              @NonNull SectionBinding headerBinding,
                              @NonNull LinearLayout footerMoreLayout,
                              @NonNull LinearLayout contentLayout,
                              @NonNull RecyclerView listView,
                              @NonNull RecyclerView secondListView,
                              @NonNull TextView titleText,
                              @NonNull TextView labelText,
                              @NonNull TextView amountText,
                              @NonNull TextView footerAmountText,
                              @NonNull TextView priceText,
                              @NonNull TextView dateText,
                              @NonNull TextView footerValueText,
                              @NonNull TextView statusText,
                              @NonNull TextView footerLabelText,
                              @NonNull TextView footerGuideline,
                              @NonNull TextView noteText,
                              @NonNull TextView footerUpText,
                              @NonNull TextView footerDownText,
                              @NonNull View separatorView,
                              @NonNull StatusView statusView) {
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.headerBinding = headerBinding;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.secondListView = secondListView;
        this.titleText = titleText;
        this.labelText = labelText;
        this.amountText = amountText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.noteText = noteText;
        this.separatorView = separatorView;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * The only factory here. It always inflates with no parent, so the root's XML layout params
     * are not applied and the caller must add the view to a container itself.
     */
    @NonNull
    public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.widget_detail_panel, null, false);
        // id is updated before each lookup. When a test fails and control falls out of the
        // nesting, id still holds the view that was not found.
        int id = R.id.back_image;
        ImageView backImage = ViewBindings.findChildViewById(root, id);
        if (backImage != null) {
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(root, id);
            if (iconImage != null) {
                id = R.id.arrow_image;
                ImageView arrowImage = ViewBindings.findChildViewById(root, id);
                if (arrowImage != null) {
                    // The header is found as a plain View first, because its children are bound by
                    // SectionBinding rather than here.
                    id = R.id.section_header_layout;
                    View headerView = ViewBindings.findChildViewById(root, id);
                    if (headerView != null) {
                        // SectionBinding.bind runs before the remaining lookups, so anything it
                        // throws surfaces ahead of a missing-view error for scroll_layout and the
                        // views after it.
                        SectionBinding headerBinding = SectionBinding.bind(headerView);
                        id = R.id.scroll_layout;
                        // The view with id scroll_layout is held in footerMoreLayout, and the
                        // constructor takes it by position. Renaming either one means keeping this
                        // pairing intact.
                        LinearLayout footerMoreLayout = ViewBindings.findChildViewById(root, id);
                        if (footerMoreLayout != null) {
                            id = R.id.content_layout;
                            LinearLayout contentLayout = ViewBindings.findChildViewById(root, id);
                            if (contentLayout != null) {
                                id = R.id.list_view;
                                RecyclerView listView = ViewBindings.findChildViewById(root, id);
                                if (listView != null) {
                                    id = R.id.second_list_view;
                                    RecyclerView secondListView = ViewBindings.findChildViewById(root, id);
                                    if (secondListView != null) {
                                        id = R.id.title_text;
                                        TextView titleText = ViewBindings.findChildViewById(root, id);
                                        if (titleText != null) {
                                            id = R.id.label_text;
                                            TextView labelText = ViewBindings.findChildViewById(root, id);
                                            if (labelText != null) {
                                                id = R.id.amount_text;
                                                TextView amountText = ViewBindings.findChildViewById(root, id);
                                                if (amountText != null) {
                                                    id = R.id.footer_amount_text;
                                                    TextView footerAmountText = ViewBindings.findChildViewById(root, id);
                                                    if (footerAmountText != null) {
                                                        id = R.id.price_text;
                                                        TextView priceText = ViewBindings.findChildViewById(root, id);
                                                        if (priceText != null) {
                                                            id = R.id.date_text;
                                                            TextView dateText = ViewBindings.findChildViewById(root, id);
                                                            if (dateText != null) {
                                                                id = R.id.footer_value_text;
                                                                TextView footerValueText = ViewBindings.findChildViewById(root, id);
                                                                if (footerValueText != null) {
                                                                    id = R.id.status_text;
                                                                    TextView statusText = ViewBindings.findChildViewById(root, id);
                                                                    if (statusText != null) {
                                                                        id = R.id.footer_label_text;
                                                                        TextView footerLabelText = ViewBindings.findChildViewById(root, id);
                                                                        if (footerLabelText != null) {
                                                                            id = R.id.footer_guideline;
                                                                            // footer_guideline is typed as TextView here. The
                                                                            // lookup result is cast to the variable's type, so a
                                                                            // view of another type under this id throws
                                                                            // ClassCastException instead of yielding null.
                                                                            TextView footerGuideline = ViewBindings.findChildViewById(root, id);
                                                                            if (footerGuideline != null) {
                                                                                id = R.id.note_text;
                                                                                TextView noteText = ViewBindings.findChildViewById(root, id);
                                                                                if (noteText != null) {
                                                                                    id = R.id.footer_up_text;
                                                                                    TextView footerUpText = ViewBindings.findChildViewById(root, id);
                                                                                    if (footerUpText != null) {
                                                                                        id = R.id.footer_down_text;
                                                                                        TextView footerDownText = ViewBindings.findChildViewById(root, id);
                                                                                        if (footerDownText != null) {
                                                                                            id = R.id.separator_view;
                                                                                            View separatorView = ViewBindings.findChildViewById(root, id);
                                                                                            if (separatorView != null) {
                                                                                                // status_view is the last of the twenty-three
                                                                                                // checks. For example, if only it is absent,
                                                                                                // twenty-two tests pass and the final throw names
                                                                                                // id/status_view.
                                                                                                id = R.id.status_view;
                                                                                                StatusView statusView = ViewBindings.findChildViewById(root, id);
                                                                                                if (statusView != null) {
                                                                                                    // The root is cast only after every lookup succeeds,
                                                                                                    // so a non-ConstraintLayout root fails with
                                                                                                    // ClassCastException. Arguments follow the
                                                                                                    // constructor's parameter order, including the
                                                                                                    // footer views it does not keep.
                                                                                                    DetailPanelBinding binding = new DetailPanelBinding((ConstraintLayout) root,
                                                                                                            backImage, iconImage, arrowImage, headerBinding,
                                                                                                            footerMoreLayout, contentLayout, listView,
                                                                                                            secondListView, titleText, labelText,
                                                                                                            amountText, footerAmountText, priceText,
                                                                                                            dateText, footerValueText, statusText,
                                                                                                            footerLabelText, footerGuideline, noteText,
                                                                                                            footerUpText, footerDownText, separatorView,
                                                                                                            statusView);
                                                                                                    // These three lookups use root.findViewById, which
                                                                                                    // also matches the root itself and yields null
                                                                                                    // rather than jumping to the missing-view error.
                                                                                                    // NoNetworkBinding.bind receives whatever that
                                                                                                    // lookup returns.
                                                                                                    binding.layoutNoNetwork = NoNetworkBinding.bind(root.findViewById(R.id.layout_no_network));
                                                                                                    binding.vNetworkFeeDivider = root.findViewById(R.id.v_network_fee_divider);
                                                                                                    binding.llNetworkFee = root.findViewById(R.id.ll_network_fee);
                                                                                                    // Reached only when all twenty-three required views
                                                                                                    // were found; every other path falls through the
                                                                                                    // closing braces to the throw.
                                                                                                    return binding;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first view that could not be found
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
