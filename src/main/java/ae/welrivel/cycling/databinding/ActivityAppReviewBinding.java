/*
 * Declares the typed entry points for the activity_app_review layout binding. The inflate
 * overloads inflate the layout through ViewDataBinding.inflateInternal, and bind wraps a view that
 * is already inflated; each returns the concrete binding the data binding runtime creates for that
 * layout id. The overloads without a component fill in DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated ones that take a component explicitly.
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
 * Binding for the activity_app_review layout. The screen looks its views up by id, so the binding
 * holds none.
 */
public abstract class ActivityAppReviewBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observed fields and is passed straight to ViewDataBinding.
   */
  protected ActivityAppReviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityAppReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps this overload and the deprecated one on a single path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding class the runtime has for
    // activity_app_review.
    return (ActivityAppReviewBinding)ViewDataBinding.<ActivityAppReviewBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.activity_app_review, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the root view comes back detached for the caller to
    // attach, for example with setContentView.
    return (ActivityAppReviewBinding)ViewDataBinding.<ActivityAppReviewBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.activity_app_review, null, false, component);
  }

  public static ActivityAppReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_app_review instead of inflating a new one.
    return (ActivityAppReviewBinding)bind(component, view, ae.welrivel.cycling.R.layout.activity_app_review);
  }
}
