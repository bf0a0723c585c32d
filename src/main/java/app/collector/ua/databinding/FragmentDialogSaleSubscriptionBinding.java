/*
 * Declares the binding for fragment_dialog_sale_subscription: final fields for six views, two
 * bindable click listeners, a bindable LocalizedVars holder, and inflate and bind factories that
 * pass the layout id to ViewDataBinding. The setters are abstract, so the generated subclass
 * decides which changes trigger a rebind; the getters only read the protected fields back.
 */
package app.collector.ua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.collector.ua.R;
import app.collector.ua.view.fragment.dialog.SaleSubscriptionDialogFragment;

/**
 * Holds the views of fragment_dialog_sale_subscription, its two listeners and the localized texts.
 */
public abstract class FragmentDialogSaleSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomTextFirst;

  @NonNull
  public final TextView bottomTextThird;

  @NonNull
  public final LinearLayout durationLayout;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final TextView oldPriceTextView;

  @NonNull
  public final TextView priceTextView;

  /**
   * Null until setSubscribeClickListener is called.
   */
  @Bindable
  protected OnClickListener mSubscribeClickListener;

  /**
   * Null until setCloseClickListener is called.
   */
  @Bindable
  protected OnClickListener mCloseClickListener;

  /**
   * Null until setTexts is called.
   */
  @Bindable
  protected SaleSubscriptionDialogFragment.LocalizedVars mTexts;

  /**
   * Views are stored in the order the subclass supplies them, and the final fields keep them fixed
   * afterwards.
   */
  protected FragmentDialogSaleSubscriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bottomTextFirst, TextView bottomTextThird,
      LinearLayout durationLayout, TextView durationTextView, TextView oldPriceTextView,
      TextView priceTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTextFirst = bottomTextFirst;
    this.bottomTextThird = bottomTextThird;
    this.durationLayout = durationLayout;
    this.durationTextView = durationTextView;
    this.oldPriceTextView = oldPriceTextView;
    this.priceTextView = priceTextView;
  }

  public abstract void setSubscribeClickListener(@Nullable OnClickListener subscribeClickListener);

  /**
   * Returns the stored field directly; reading it needs no rebind.
   */
  public OnClickListener getSubscribeClickListener() {
    return mSubscribeClickListener;
  }

  public abstract void setCloseClickListener(@Nullable OnClickListener closeClickListener);

  public OnClickListener getCloseClickListener() {
    return mCloseClickListener;
  }

  /**
   * Takes the fragment's nested LocalizedVars type, so this binding depends on
   * SaleSubscriptionDialogFragment.
   */
  public abstract void setTexts(@Nullable SaleSubscriptionDialogFragment.LocalizedVars texts);

  @Nullable
  public SaleSubscriptionDialogFragment.LocalizedVars getTexts() {
    return mTexts;
  }

  @NonNull
  public static FragmentDialogSaleSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, a non-null root only supplies layout
    // params for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogSaleSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogSaleSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_dialog_sale_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogSaleSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogSaleSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogSaleSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_dialog_sale_subscription, null, false, component);
  }

  public static FragmentDialogSaleSubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogSaleSubscriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_dialog_sale_subscription.
    return (FragmentDialogSaleSubscriptionBinding)bind(component, view, R.layout.fragment_dialog_sale_subscription);
  }
}
