/*
 * Binds the wallet_connect_connecting layout, which holds a waiting state, a failed state with
 * retry, and the DApp details with a list. All views are found once in bind, and the private
 * constructor leaves bind as the only way to build a binding. Callers then switch states by
 * changing these fields' visibility and content. Every view is required, so a binding exists only
 * when all eleven are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.binance.android.uikit.button.BNCButton;
import com.binance.custody.R;

/**
 * Views of wallet_connect_connecting: the countdown or failure, and for an unsupported DApp its data and the supported list.
 */
public final class WalletConnectConnectingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    /**
     * A Lottie animation view, so the waiting state plays an animation rather than a still image.
     */
    @NonNull
    public final LottieAnimationView lottieHourglass;

    @NonNull
    public final ImageView ivFailedIcon;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final BNCButton btnRetry;

    /**
     * A constraint Group holds no pixels of its own. Setting its visibility sets the visibility of
     * every view it references together.
     */
    @NonNull
    public final Group gSupportList;

    @NonNull
    public final ImageView ivDappIcon;

    @NonNull
    public final TextView tvDappName;

    @NonNull
    public final TextView tvDappUrl;

    /**
     * The list's adapter and layout manager are not set here; they are left to the screen that
     * owns the binding.
     */
    @NonNull
    public final RecyclerView rvSupportList;

    /**
     * Private, so the non-null guarantee rests on the check in bind.
     */
    private WalletConnectConnectingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull LottieAnimationView lottieHourglass, @NonNull ImageView ivFailedIcon, @NonNull TextView tvTitle, @NonNull TextView tvDescription, @NonNull BNCButton btnRetry, @NonNull Group gSupportList, @NonNull ImageView ivDappIcon, @NonNull TextView tvDappName, @NonNull TextView tvDappUrl, @NonNull RecyclerView rvSupportList) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.lottieHourglass = lottieHourglass;
        this.ivFailedIcon = ivFailedIcon;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.btnRetry = btnRetry;
        this.gSupportList = gSupportList;
        this.ivDappIcon = ivDappIcon;
        this.tvDappName = tvDappName;
        this.tvDappUrl = tvDappUrl;
        this.rvSupportList = rvSupportList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletConnectConnectingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's layout_ attributes are ignored and it is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletConnectConnectingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with false so the root's layout params suit that parent.
        // attachToParent true then needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.wallet_connect_connecting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletConnectConnectingBinding bind(@NonNull View rootView) {
        // Every lookup runs before any check, so a missing view is found only after all eleven
        // searches. Each search looks among the root's descendants, not at the root itself.
        ImageView btnBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);
        LottieAnimationView lottieHourglass = ViewBindings.findChildViewById(rootView, R.id.lottie_hourglass);
        ImageView ivFailedIcon = ViewBindings.findChildViewById(rootView, R.id.iv_failed_icon);
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        TextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tv_description);
        BNCButton btnRetry = ViewBindings.findChildViewById(rootView, R.id.btn_retry);
        Group gSupportList = ViewBindings.findChildViewById(rootView, R.id.g_support_list);
        ImageView ivDappIcon = ViewBindings.findChildViewById(rootView, R.id.iv_dapp_icon);
        TextView tvDappName = ViewBindings.findChildViewById(rootView, R.id.tv_dapp_name);
        TextView tvDappUrl = ViewBindings.findChildViewById(rootView, R.id.tv_dapp_url);
        RecyclerView rvSupportList = ViewBindings.findChildViewById(rootView, R.id.rv_support_list);
        // One combined test, so the message names only the layout. Finding which of the eleven ids
        // is absent means checking them against the layout by hand.
        if (btnBack == null || lottieHourglass == null || ivFailedIcon == null || tvTitle == null || tvDescription == null || btnRetry == null || gSupportList == null || ivDappIcon == null || tvDappName == null || tvDappUrl == null || rvSupportList == null) {
            throw new NullPointerException("Missing required view in wallet_connect_connecting");
        }
        // The root is cast, so a wallet_connect_connecting whose root is not a ConstraintLayout
        // throws a ClassCastException here.
        return new WalletConnectConnectingBinding((ConstraintLayout) rootView, btnBack, lottieHourglass, ivFailedIcon, tvTitle, tvDescription, btnRetry, gSupportList, ivDappIcon, tvDappName, tvDappUrl, rvSupportList);
    }
}
