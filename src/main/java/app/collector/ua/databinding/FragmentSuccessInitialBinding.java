/*
 * Gives the success screen its Next button, permission text and success image, and holds the two
 * bindable values the layout reads: the Next listener and a flag for the permission text. The
 * concrete subclass implements both setters, which schedule the view updates. The getters read the
 * protected fields directly. Instances are made by the inflate factories, which pass
 * R.layout.fragment_success_initial to ViewDataBinding.
 */
package app.collector.ua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.collector.ua.R;

/**
 * Holds the views of fragment_success_initial and two variables: the Next listener and whether the
 * not-granted text shows.
 */
public abstract class FragmentSuccessInitialBinding extends ViewDataBinding {
  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView permissionText;

  @NonNull
  public final ImageView successImage;

  @Bindable
  protected OnClickListener mNextClickListener;

  @Bindable
  protected boolean mShowPermissionText;

  protected FragmentSuccessInitialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button nextButton, TextView permissionText, ImageView successImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.permissionText = permissionText;
    this.successImage = successImage;
  }

  public abstract void setNextClickListener(@Nullable OnClickListener nextClickListener);

  public OnClickListener getNextClickListener() {
    return mNextClickListener;
  }

  public abstract void setShowPermissionText(boolean showPermissionText);

  public boolean getShowPermissionText() {
    return mShowPermissionText;
  }

  @NonNull
  public static FragmentSuccessInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component on to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuccessInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is also added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentSuccessInitialBinding>inflateInternal(inflater, R.layout.fragment_success_initial, root, attachToRoot, component);
  }
}
