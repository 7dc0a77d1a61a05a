/*
 * Declares the typed entry points for the activity_challenge_information layout binding. Each
 * inflate overload inflates the layout through ViewDataBinding.inflateInternal and each bind
 * overload wraps a view that is already inflated, returning the concrete binding the data binding
 * runtime creates for this layout id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones that take it explicitly, so
 * every call ends in the same two paths.
 */
package ae.welrivel.cycling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the activity_challenge_information layout. The screen looks its views up by id, so
 * the binding holds none.
 */
public abstract class ActivityChallengeInformationBinding extends ViewDataBinding {
  /**
   * _localFieldCount, the number of observed fields, is handed to ViewDataBinding unchanged.
   */
  protected ActivityChallengeInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityChallengeInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so this overload shares the deprecated overload's path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChallengeInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding class the runtime has for
    // activity_challenge_information.
    return (ActivityChallengeInformationBinding)ViewDataBinding.<ActivityChallengeInformationBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.activity_challenge_information, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChallengeInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChallengeInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root is detached and the caller attaches
    // it, for example with setContentView.
    return (ActivityChallengeInformationBinding)ViewDataBinding.<ActivityChallengeInformationBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.activity_challenge_information, null, false, component);
  }

  public static ActivityChallengeInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChallengeInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_challenge_information rather than inflating a
    // new one.
    return (ActivityChallengeInformationBinding)bind(component, view, ae.welrivel.cycling.R.layout.activity_challenge_information);
  }
}
