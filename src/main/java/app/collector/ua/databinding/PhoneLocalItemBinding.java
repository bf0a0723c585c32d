/*
 * Exposes the views of a stored phone number row, and the two bindable values the layout reads: a
 * PhoneNumberLocalEntity and a listener. The concrete subclass implements both setters, and each
 * one marks only its own views for update. The getters return the stored fields, which are null
 * until set. Static factories inflate or bind R.layout.phone_local_item through ViewDataBinding,
 * and the shorter forms use DataBindingUtil's default component.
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

import app.collector.ua.R;
import app.collector.ua.repository.database.entities.PhoneNumberLocalEntity;

/**
 * Holds the views of one phone_local_item row: the number's name and number, and the remove
 * button that gets clickListener.
 */
public abstract class PhoneLocalItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView contactName;

  @NonNull
  public final AppCompatTextView phoneNumberTextView;

  @NonNull
  public final AppCompatButton removeButton;

  @Bindable
  protected PhoneNumberLocalEntity mPhoneNumber;

  @Bindable
  protected OnClickListener mClickListener;

  protected PhoneLocalItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView contactName, AppCompatTextView phoneNumberTextView,
      AppCompatButton removeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactName = contactName;
    this.phoneNumberTextView = phoneNumberTextView;
    this.removeButton = removeButton;
  }

  public abstract void setPhoneNumber(@Nullable PhoneNumberLocalEntity phoneNumber);

  @Nullable
  public PhoneNumberLocalEntity getPhoneNumber() {
    return mPhoneNumber;
  }

  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  @Nullable
  public OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static PhoneLocalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhoneLocalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhoneLocalItemBinding>inflateInternal(inflater, R.layout.phone_local_item, root, attachToRoot, component);
  }

  @NonNull
  public static PhoneLocalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhoneLocalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the root itself.
    return ViewDataBinding.<PhoneLocalItemBinding>inflateInternal(inflater, R.layout.phone_local_item, null, false, component);
  }

  public static PhoneLocalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhoneLocalItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a phone_local_item layout.
    return (PhoneLocalItemBinding)bind(component, view, R.layout.phone_local_item);
  }
}
