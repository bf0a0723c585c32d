/*
 * Declares the binding for fragment_history: final fields for the empty text, the history list and
 * the remove-all button, the two bindable variables with their abstract setters, and inflate and
 * bind factories that pass the layout id to ViewDataBinding. The getters read the protected fields
 * back directly, without waiting for a rebind.
 */
package app.collector.ua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.collector.ua.R;

/**
 * Holds the views of fragment_history and two variables, hasItems and removeAllHistory.
 */
public abstract class FragmentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView emptyHistoryText;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final AppCompatButton removeAllHistoryButton;

  /**
   * False until setHasItems is called.
   */
  @Bindable
  protected boolean mHasItems;

  /**
   * Null until setRemoveAllHistory is called.
   */
  @Bindable
  protected OnClickListener mRemoveAllHistory;

  /**
   * Each view argument is stored as passed and cannot be replaced later, because the fields are
   * final.
   */
  protected FragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView emptyHistoryText, RecyclerView historyList,
      AppCompatButton removeAllHistoryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyHistoryText = emptyHistoryText;
    this.historyList = historyList;
    this.removeAllHistoryButton = removeAllHistoryButton;
  }

  /**
   * FragmentHistoryBindingImpl records the change and requests a rebind; the base class only keeps
   * the value.
   */
  public abstract void setHasItems(boolean hasItems);

  /**
   * Returns the stored flag, which may be newer than what the views show until the pending rebind
   * runs.
   */
  public boolean getHasItems() {
    return mHasItems;
  }

  /**
   * A null listener is accepted.
   */
  public abstract void setRemoveAllHistory(@Nullable OnClickListener removeAllHistory);

  @Nullable
  public OnClickListener getRemoveAllHistory() {
    return mRemoveAllHistory;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHistoryBinding>inflateInternal(inflater, R.layout.fragment_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHistoryBinding>inflateInternal(inflater, R.layout.fragment_history, null, false, component);
  }

  public static FragmentHistoryBinding bind(@NonNull View view) {
    // The cast in the deprecated overload assumes the view was inflated from fragment_history.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHistoryBinding)bind(component, view, R.layout.fragment_history);
  }
}
