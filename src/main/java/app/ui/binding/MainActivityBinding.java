/*
 * Holds typed references to the views of main_activity so the activity can drive its pager and
 * bottom bar without repeated lookups. There are five tabs (account, approval, convert, market and
 * wallet), each with an animated icon and a label, and three of them also have a tip text. The
 * inflate overloads build the layout and pass its root to bind. bind looks up seventeen children
 * in a fixed order, binds the included keyboard panel in the middle of that order, and stops at
 * the first view missing, naming it in the exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The main screen: the tab pager, the bottom bar with five tab icons, labels and badges, the
 * floating WalletConnect button and the panel that sticks above the soft keyboard.
 */
public final class MainActivityBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Each tab icon is a LottieAnimationView, so callers drive it through the Lottie API rather
     * than by setting a plain image.
     */
    @NonNull
    public final LottieAnimationView accountTabIcon;
    @NonNull
    public final TextView accountTabText;
    @NonNull
    public final LottieAnimationView approvalTabIcon;
    @NonNull
    public final TextView approvalTabText;
    @NonNull
    public final LottieAnimationView convertTabIcon;
    @NonNull
    public final TextView convertTabText;
    @NonNull
    public final LinearLayout llBottomBtn;
    @NonNull
    public final LottieAnimationView marketTabIcon;
    @NonNull
    public final TextView marketTabText;
    @NonNull
    public final FrameLayout sflWalletConnectBtn;
    /**
     * This is a nested binding, not a view. It wraps the view found under stick_keyboard_panel,
     * and its inner views are reached through it.
     */
    @NonNull
    public final StickKeyboardPanelBinding stickKeyboardPanel;
    /**
     * Tip texts exist only for the account, approval and convert tabs. The market and wallet tabs
     * have no tip view in this binding.
     */
    @NonNull
    public final TextView tvAccountTip;
    @NonNull
    public final TextView tvApprovalTip;
    @NonNull
    public final TextView tvConvertTip;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final LottieAnimationView walletTabIcon;
    @NonNull
    public final TextView walletTabText;
    /**
     * Public, so callers can assemble the binding from existing views without bind's lookups and
     * checks.
     */
    public MainActivityBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView accountTabIcon, @NonNull TextView accountTabText, @NonNull LottieAnimationView approvalTabIcon, @NonNull TextView approvalTabText, @NonNull LottieAnimationView convertTabIcon, @NonNull TextView convertTabText, @NonNull LinearLayout llBottomBtn, @NonNull LottieAnimationView marketTabIcon, @NonNull TextView marketTabText, @NonNull FrameLayout sflWalletConnectBtn, @NonNull StickKeyboardPanelBinding stickKeyboardPanel, @NonNull TextView tvAccountTip, @NonNull TextView tvApprovalTip, @NonNull TextView tvConvertTip, @NonNull ViewPager2 viewPager, @NonNull LottieAnimationView walletTabIcon, @NonNull TextView walletTabText) {
        this.rootView = rootView;
        this.accountTabIcon = accountTabIcon;
        this.accountTabText = accountTabText;
        this.approvalTabIcon = approvalTabIcon;
        this.approvalTabText = approvalTabText;
        this.convertTabIcon = convertTabIcon;
        this.convertTabText = convertTabText;
        this.llBottomBtn = llBottomBtn;
        this.marketTabIcon = marketTabIcon;
        this.marketTabText = marketTabText;
        this.sflWalletConnectBtn = sflWalletConnectBtn;
        this.stickKeyboardPanel = stickKeyboardPanel;
        this.tvAccountTip = tvAccountTip;
        this.tvApprovalTip = tvApprovalTip;
        this.tvConvertTip = tvConvertTip;
        this.viewPager = viewPager;
        this.walletTabIcon = walletTabIcon;
        this.walletTabText = walletTabText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params, so its XML width and height are
        // dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. attachToParent true requires a non-null parent,
        // because the root is added to it by hand.
        View root = inflater.inflate(R.layout.main_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainActivityBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the exception below can name the view that
        // was missing.
        int id;
        // The lookups run in the order below and stop at the first null. For example, if
        // view_pager is absent, the first fourteen views are found, the wallet tab icon and text
        // are never looked up, and the message names view_pager.
        missingId: {
            id = R.id.account_tab_icon;
            LottieAnimationView accountTabIcon = ViewBindings.findChildViewById(rootView, id);
            if (accountTabIcon == null) {
                break missingId;
            }
            id = R.id.account_tab_text;
            TextView accountTabText = ViewBindings.findChildViewById(rootView, id);
            if (accountTabText == null) {
                break missingId;
            }
            id = R.id.approval_tab_icon;
            LottieAnimationView approvalTabIcon = ViewBindings.findChildViewById(rootView, id);
            if (approvalTabIcon == null) {
                break missingId;
            }
            id = R.id.approval_tab_text;
            TextView approvalTabText = ViewBindings.findChildViewById(rootView, id);
            if (approvalTabText == null) {
                break missingId;
            }
            id = R.id.convert_tab_icon;
            LottieAnimationView convertTabIcon = ViewBindings.findChildViewById(rootView, id);
            if (convertTabIcon == null) {
                break missingId;
            }
            id = R.id.convert_tab_text;
            TextView convertTabText = ViewBindings.findChildViewById(rootView, id);
            if (convertTabText == null) {
                break missingId;
            }
            id = R.id.ll_bottom_btn;
            LinearLayout llBottomBtn = ViewBindings.findChildViewById(rootView, id);
            if (llBottomBtn == null) {
                break missingId;
            }
            id = R.id.market_tab_icon;
            LottieAnimationView marketTabIcon = ViewBindings.findChildViewById(rootView, id);
            if (marketTabIcon == null) {
                break missingId;
            }
            id = R.id.market_tab_text;
            TextView marketTabText = ViewBindings.findChildViewById(rootView, id);
            if (marketTabText == null) {
                break missingId;
            }
            id = R.id.sfl_wallet_connect_btn;
            FrameLayout sflWalletConnectBtn = ViewBindings.findChildViewById(rootView, id);
            if (sflWalletConnectBtn == null) {
                break missingId;
            }
            id = R.id.stick_keyboard_panel;
            // Only the root of the include is checked here. Its inner views are handled by
            // StickKeyboardPanelBinding.bind on the next line.
            View stickKeyboardPanelView = ViewBindings.findChildViewById(rootView, id);
            if (stickKeyboardPanelView == null) {
                break missingId;
            }
            // An exception thrown by this call comes from StickKeyboardPanelBinding, not from the
            // message at the end of bind. It runs before the tip texts are looked up, so a broken
            // panel stops binding first.
            StickKeyboardPanelBinding stickKeyboardPanel = StickKeyboardPanelBinding.bind(stickKeyboardPanelView);
            id = R.id.tv_account_tip;
            TextView tvAccountTip = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountTip == null) {
                break missingId;
            }
            id = R.id.tv_approval_tip;
            TextView tvApprovalTip = ViewBindings.findChildViewById(rootView, id);
            if (tvApprovalTip == null) {
                break missingId;
            }
            id = R.id.tv_convert_tip;
            TextView tvConvertTip = ViewBindings.findChildViewById(rootView, id);
            if (tvConvertTip == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.wallet_tab_icon;
            LottieAnimationView walletTabIcon = ViewBindings.findChildViewById(rootView, id);
            if (walletTabIcon == null) {
                break missingId;
            }
            id = R.id.wallet_tab_text;
            TextView walletTabText = ViewBindings.findChildViewById(rootView, id);
            if (walletTabText == null) {
                break missingId;
            }
            // The cast requires the root of main_activity to be a ConstraintLayout, otherwise it
            // throws ClassCastException.
            return new MainActivityBinding((ConstraintLayout) rootView, accountTabIcon, accountTabText, approvalTabIcon, approvalTabText, convertTabIcon, convertTabText, llBottomBtn, marketTabIcon, marketTabText, sflWalletConnectBtn, stickKeyboardPanel, tvAccountTip, tvApprovalTip, tvConvertTip, viewPager, walletTabIcon, walletTabText);
        }
        // getResourceName gives the package:id/name form of the failed id, which is appended to
        // the fixed message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
