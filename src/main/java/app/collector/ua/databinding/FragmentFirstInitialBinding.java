/*
 * Declares the binding for fragment_first_initial: the Next button field, a bindable Next click
 * listener with an abstract setter, and inflate factories that pass the layout id to
 * ViewDataBinding.inflateInternal.
 */
package app.collector.ua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.collector.ua.R;

/**
 * Holds the views of fragment_first_initial and its one variable, the Next listener.
 */
public abstract class FragmentFirstInitialBinding extends ViewDataBinding {
  @NonNull
  public final Button nextButton;

  /**
   * Null until setNextClickListener is called; getNextClickListener returns it as is.
   */
  @Bindable
  protected OnClickListener mNextClickListener;

  protected FragmentFirstInitialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
  }

  public abstract void setNextClickListener(@Nullable OnClickListener nextClickListener);

  public OnClickListener getNextClickListener() {
    return mNextClickListener;
  }

  @NonNull
  public static FragmentFirstInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFirstInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot true, the inflated view is added to it.
    return ViewDataBinding.<FragmentFirstInitialBinding>inflateInternal(inflater, R.layout.fragment_first_initial, root, attachToRoot, component);
  }
}
