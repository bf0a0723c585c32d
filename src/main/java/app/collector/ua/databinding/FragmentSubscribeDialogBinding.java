/*
 * Exposes the subscribe dialog's close button, price text and subscribe button as final fields,
 * and keeps the two click listeners that the layout's expressions read. Callers get an instance
 * from one of the static inflate or bind factories. Each factory hands
 * R.layout.fragment_subscribe_dialog to ViewDataBinding and casts the result. The concrete
 * subclass supplies the setters, which store a listener, mark it dirty and ask for a rebind. The
 * getters read the protected fields directly, so a value that was just set is visible here before
 * the buttons themselves are updated.
 */
package app.collector.ua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.collector.ua.R;

/**
 * Holds the views of fragment_subscribe_dialog and its two listeners, subscribe and close.
 */
public abstract class FragmentSubscribeDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final Button subscribeButton;

  @Bindable
  protected OnClickListener mSubscribeClickListener;

  @Bindable
  protected OnClickListener mCloseClickListener;

  /**
   * The three views arrive already located in the inflated tree, and _localFieldCount is passed
   * through unchanged to ViewDataBinding.
   */
  protected FragmentSubscribeDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button closeButton, TextView priceTextView, Button subscribeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.priceTextView = priceTextView;
    this.subscribeButton = subscribeButton;
  }

  public abstract void setSubscribeClickListener(@Nullable OnClickListener subscribeClickListener);

  public OnClickListener getSubscribeClickListener() {
    return mSubscribeClickListener;
  }

  public abstract void setCloseClickListener(@Nullable OnClickListener closeClickListener);

  public OnClickListener getCloseClickListener() {
    return mCloseClickListener;
  }

  @NonNull
  public static FragmentSubscribeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscribeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubscribeDialogBinding>inflateInternal(inflater, R.layout.fragment_subscribe_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscribeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscribeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubscribeDialogBinding>inflateInternal(inflater, R.layout.fragment_subscribe_dialog, null, false, component);
  }

  public static FragmentSubscribeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubscribeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_subscribe_dialog layout.
    return (FragmentSubscribeDialogBinding)bind(component, view, R.layout.fragment_subscribe_dialog);
  }
}
