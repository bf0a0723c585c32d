/*
 * Binds one phone_remote_item row. The abstract class exposes the contactName text view and a
 * bindable click listener, and each inflate and bind overload ends in ViewDataBinding against the
 * row layout. Overloads without a component pass DataBindingUtil's default one. setClickListener
 * is left to the subclass, which records the change and schedules the rebind that attaches the
 * listener.
 */
package app.collector.ua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.collector.ua.R;

/**
 * Holds the views of the phone_remote_item row (the server list's count) and its click listener.
 */
public abstract class PhoneRemoteItemBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the inflated layout's contact_name view.
   */
  @NonNull
  public final AppCompatTextView contactName;

  /**
   * Read by getClickListener and written by the subclass's setClickListener, which also marks it
   * for rebinding.
   */
  @Bindable
  protected OnClickListener mClickListener;

  protected PhoneRemoteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView contactName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactName = contactName;
  }

  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  /**
   * Returns the last listener stored, which may not be attached to the view until pending bindings
   * run.
   */
  @Nullable
  public OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static PhoneRemoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent, attachToRoot keeps LayoutInflater's meaning: true adds the row to that
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhoneRemoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhoneRemoteItemBinding>inflateInternal(inflater, R.layout.phone_remote_item, root, attachToRoot, component);
  }

  @NonNull
  public static PhoneRemoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhoneRemoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PhoneRemoteItemBinding>inflateInternal(inflater, R.layout.phone_remote_item, null, false, component);
  }

  public static PhoneRemoteItemBinding bind(@NonNull View view) {
    // Expects a view inflated from phone_remote_item; the cast fails for a view from any other
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhoneRemoteItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PhoneRemoteItemBinding)bind(component, view, R.layout.phone_remote_item);
  }
}
