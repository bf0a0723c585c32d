/*
 * Abstract binding for the fragment_black_list layout. It holds a floating action menu with three
 * option buttons, a separate material fab, an empty-state text and the phone list RecyclerView.
 * Four bindable properties, a hasItems flag and three click listeners, live in protected fields
 * that the generated implementation's setters write and that the getters here read back. Static
 * inflate and bind overloads all end in ViewDataBinding helpers for R.layout.fragment_black_list,
 * and fill in DataBindingUtil.getDefaultComponent() when no component is given.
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
import androidx.recyclerview.widget.RecyclerView;

import app.collector.ua.R;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentBlackListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionMenu buttonFloatingActionsMenuOrderSettings;

  @NonNull
  public final AppCompatTextView emptyCart;

  /**
   * This is the material-components FloatingActionButton, unlike the three menu buttons below,
   * which come from the clans fab library.
   */
  @NonNull
  public final FloatingActionButton fakeFab;

  @NonNull
  public final com.github.clans.fab.FloatingActionButton floatingActionButtonLastCall;

  @NonNull
  public final com.github.clans.fab.FloatingActionButton floatingActionButtonTypeNumber;

  @NonNull
  public final com.github.clans.fab.FloatingActionButton floatingActionContacts;

  @NonNull
  public final RecyclerView phoneList;

  /**
   * Defaults to false, which is the value bound if nothing calls setHasItems before the first
   * binding pass.
   */
  @Bindable
  protected boolean mHasItems;

  /**
   * The three listener properties start null; the implementation passes each one straight to
   * setOnClickListener, so a null leaves its button with no click handler.
   */
  @Bindable
  protected OnClickListener mAddNumberManuallyClick;

  @Bindable
  protected OnClickListener mAddNumberFromContactsClick;

  @Bindable
  protected OnClickListener mAddNumberFromCallLogClick;

  /**
   * Takes the already-located views in field order; the implementation picks each one from its
   * mapped slot.
   */
  protected FragmentBlackListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionMenu buttonFloatingActionsMenuOrderSettings, AppCompatTextView emptyCart,
      FloatingActionButton fakeFab,
      com.github.clans.fab.FloatingActionButton floatingActionButtonLastCall,
      com.github.clans.fab.FloatingActionButton floatingActionButtonTypeNumber,
      com.github.clans.fab.FloatingActionButton floatingActionContacts, RecyclerView phoneList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFloatingActionsMenuOrderSettings = buttonFloatingActionsMenuOrderSettings;
    this.emptyCart = emptyCart;
    this.fakeFab = fakeFab;
    this.floatingActionButtonLastCall = floatingActionButtonLastCall;
    this.floatingActionButtonTypeNumber = floatingActionButtonTypeNumber;
    this.floatingActionContacts = floatingActionContacts;
    this.phoneList = phoneList;
  }

  /**
   * Abstract so that the implementation can record its own dirty bit and request a rebind as well
   * as store the value.
   */
  public abstract void setHasItems(boolean hasItems);

  public boolean getHasItems() {
    return mHasItems;
  }

  public abstract void setAddNumberManuallyClick(@Nullable OnClickListener addNumberManuallyClick);

  public OnClickListener getAddNumberManuallyClick() {
    return mAddNumberManuallyClick;
  }

  public abstract void setAddNumberFromContactsClick(
      @Nullable OnClickListener addNumberFromContactsClick);

  public OnClickListener getAddNumberFromContactsClick() {
    return mAddNumberFromContactsClick;
  }

  public abstract void setAddNumberFromCallLogClick(
      @Nullable OnClickListener addNumberFromCallLogClick);

  public OnClickListener getAddNumberFromCallLogClick() {
    return mAddNumberFromCallLogClick;
  }

  @NonNull
  public static FragmentBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through the binding machinery, so the returned object is an instance of a concrete
    // subclass of this abstract type.
    return ViewDataBinding.<FragmentBlackListBinding>inflateInternal(inflater, R.layout.fragment_black_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attaching leave the root detached for the caller to place.
    return ViewDataBinding.<FragmentBlackListBinding>inflateInternal(inflater, R.layout.fragment_black_list, null, false, component);
  }

  public static FragmentBlackListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBlackListBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding over a view that is already inflated from fragment_black_list.
    return (FragmentBlackListBinding)bind(component, view, R.layout.fragment_black_list);
  }
}
