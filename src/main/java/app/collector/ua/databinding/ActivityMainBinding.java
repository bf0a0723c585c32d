/*
 * Declares the binding for activity_main: final fields for its seven views, a bindable settings
 * click listener, and static inflate and bind factories. Every factory routes to
 * ViewDataBinding.inflateInternal or bind with the activity_main layout id. The non-deprecated
 * overloads fill in DataBindingUtil's default component, and the subclass that implements
 * setSettingsClickListener decides how the listener reaches the views.
 */
package app.collector.ua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.collector.ua.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of activity_main and its one variable, settingsClickListener.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentMain;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected OnClickListener mSettingsClickListener;

  /**
   * Each view argument is stored as given; the fields are final, so they cannot be swapped after
   * construction.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentMain, FrameLayout frameLayout, ImageView settings, TabLayout tabLayout,
      AppCompatTextView textView, RelativeLayout topLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentMain = contentMain;
    this.frameLayout = frameLayout;
    this.settings = settings;
    this.tabLayout = tabLayout;
    this.textView = textView;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
  }

  public abstract void setSettingsClickListener(@Nullable OnClickListener settingsClickListener);

  @Nullable
  public OnClickListener getSettingsClickListener() {
    return mSettingsClickListener;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and attachToRoot false, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_main; the cast in the deprecated overload
   * assumes the view comes from that layout.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
