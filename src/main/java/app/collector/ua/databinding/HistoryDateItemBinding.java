/*
 * Wraps the date header row of the history list and exposes its one text view, so the caller
 * writes the date text directly. The layout declares no bindable variables. The inflate and bind
 * factories all resolve to R.layout.history_date_item through ViewDataBinding, and the shorter
 * forms supply DataBindingUtil's default component.
 */
package app.collector.ua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.collector.ua.R;

/**
 * Holds the day header of history_date_item; it has no variables.
 */
public abstract class HistoryDateItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView dateTextView;

  protected HistoryDateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView dateTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTextView = dateTextView;
  }

  @NonNull
  public static HistoryDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HistoryDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HistoryDateItemBinding>inflateInternal(inflater, R.layout.history_date_item, root, attachToRoot, component);
  }

  @NonNull
  public static HistoryDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HistoryDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The row is not attached to any parent; the caller must attach the returned root itself.
    return ViewDataBinding.<HistoryDateItemBinding>inflateInternal(inflater, R.layout.history_date_item, null, false, component);
  }

  public static HistoryDateItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HistoryDateItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a history_date_item layout.
    return (HistoryDateItemBinding)bind(component, view, R.layout.history_date_item);
  }
}
