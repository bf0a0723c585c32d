/*
 * Exposes the contact name and phone number views of a call history row, and carries a
 * CallHistoryEntityWrapper as its one bindable variable. The concrete subclass only records that
 * variable, so nothing in the views changes when it is set. The getter returns whatever
 * setCallHistory last stored, or null before the first call. Instances come from the inflate and
 * bind factories, which target R.layout.history_item through ViewDataBinding.
 */
package app.collector.ua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.collector.ua.R;
import app.collector.ua.repository.database.entities.CallHistoryEntityWrapper;

/**
 * Holds the views of one history_item row plus its callHistory variable; the adapter fills the
 * two text views itself.
 */
public abstract class HistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView contactName;

  @NonNull
  public final AppCompatTextView phoneNumberTextView;

  @Bindable
  protected CallHistoryEntityWrapper mCallHistory;

  protected HistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView contactName, AppCompatTextView phoneNumberTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactName = contactName;
    this.phoneNumberTextView = phoneNumberTextView;
  }

  public abstract void setCallHistory(@Nullable CallHistoryEntityWrapper callHistory);

  @Nullable
  public CallHistoryEntityWrapper getCallHistory() {
    return mCallHistory;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HistoryItemBinding>inflateInternal(inflater, R.layout.history_item, root, attachToRoot, component);
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the root itself.
    return ViewDataBinding.<HistoryItemBinding>inflateInternal(inflater, R.layout.history_item, null, false, component);
  }

  public static HistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a history_item layout.
    return (HistoryItemBinding)bind(component, view, R.layout.history_item);
  }
}
