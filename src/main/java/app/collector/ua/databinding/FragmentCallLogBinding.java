/*
 * Abstract binding for the fragment_call_log layout that holds a button, a bottom frame, an
 * empty-state text, the phone list RecyclerView and an image view as final fields. A hasItems flag
 * and a close-dialog click listener are bindable properties kept in protected fields. The getters
 * here read them, and subclasses must implement the setters. Every inflate and bind overload leads
 * into ViewDataBinding helpers with R.layout.fragment_call_log, and substitutes
 * DataBindingUtil.getDefaultComponent() when no component is supplied.
 */
package app.collector.ua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.collector.ua.R;

public abstract class FragmentCallLogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton adsasd;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final AppCompatTextView emptyCart;

  @NonNull
  public final RecyclerView phoneList;

  @NonNull
  public final AppCompatImageView popupDragger;

  /**
   * False until setHasItems is called, and false is what getHasItems reports before then.
   */
  @Bindable
  protected boolean mHasItems;

  /**
   * Null until set; getCloseDialogClickListener returns whatever was last stored.
   */
  @Bindable
  protected OnClickListener mCloseDialogClickListener;

  /**
   * Views arrive in the same order as the fields and stay fixed for the binding's lifetime.
   */
  protected FragmentCallLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton adsasd, FrameLayout bottomLayout, AppCompatTextView emptyCart,
      RecyclerView phoneList, AppCompatImageView popupDragger) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsasd = adsasd;
    this.bottomLayout = bottomLayout;
    this.emptyCart = emptyCart;
    this.phoneList = phoneList;
    this.popupDragger = popupDragger;
  }

  public abstract void setHasItems(boolean hasItems);

  public boolean getHasItems() {
    return mHasItems;
  }

  /**
   * Implementations store the listener, and it is read back through the getter below.
   */
  public abstract void setCloseDialogClickListener(
      @Nullable OnClickListener closeDialogClickListener);

  public OnClickListener getCloseDialogClickListener() {
    return mCloseDialogClickListener;
  }

  @NonNull
  public static FragmentCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through the binding machinery, so the result is an instance of a concrete subclass
    // of this abstract type.
    return ViewDataBinding.<FragmentCallLogBinding>inflateInternal(inflater, R.layout.fragment_call_log, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCallLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach return the root view detached, for the caller to place.
    return ViewDataBinding.<FragmentCallLogBinding>inflateInternal(inflater, R.layout.fragment_call_log, null, false, component);
  }

  public static FragmentCallLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCallLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding to create over the existing view.
    return (FragmentCallLogBinding)bind(component, view, R.layout.fragment_call_log);
  }
}
