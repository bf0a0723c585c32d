/*
 * Abstract binding for the call_log_list_item layout that exposes its name text view, image view
 * and phone number text view as final fields, along with a bindable click listener. The getter
 * reads the listener from the protected field, while storing it is left to the abstract setter
 * that the generated implementation provides. The static inflate and bind overloads all lead into
 * ViewDataBinding helpers with R.layout.call_log_list_item, and default the component to
 * DataBindingUtil.getDefaultComponent().
 */
package app.collector.ua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.collector.ua.R;

public abstract class CallLogListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView contactName;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatTextView phoneNumberTextView;

  @Bindable
  protected OnClickListener mClickListener;

  /**
   * The three views arrive already located by the subclass and are assigned once, so the fields
   * never change after construction.
   */
  protected CallLogListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView contactName, ImageView imageView, AppCompatTextView phoneNumberTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactName = contactName;
    this.imageView = imageView;
    this.phoneNumberTextView = phoneNumberTextView;
  }

  /**
   * Implementations must store the listener and schedule a rebind so that the view receives it.
   */
  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  @Nullable
  public OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static CallLogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CallLogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through the binding machinery, so the returned object is an instance of a concrete
    // subclass rather than this abstract type.
    return ViewDataBinding.<CallLogListItemBinding>inflateInternal(inflater, R.layout.call_log_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CallLogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CallLogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned root has no parent until the caller adds it.
    return ViewDataBinding.<CallLogListItemBinding>inflateInternal(inflater, R.layout.call_log_list_item, null, false, component);
  }

  public static CallLogListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CallLogListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the call_log_list_item binding to create over the existing view.
    return (CallLogListItemBinding)bind(component, view, R.layout.call_log_list_item);
  }
}
