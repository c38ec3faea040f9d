/*
 * Binds the activity_zh_share layout, whose root is a single FrameLayout that bind exposes both
 * through getRoot and as zhShareFragmentContain. No child lookups are done, so bind cannot fail
 * for a missing view.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.iweight.R;

public final class ActivityZhShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout zhShareFragmentContain;

  private ActivityZhShareBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout zhShareFragmentContain) {
    this.rootView = rootView;
    this.zhShareFragmentContain = zhShareFragmentContain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZhShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZhShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zh_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZhShareBinding bind(@NonNull View rootView) {
    // The parameter annotation does not stop a null at run time, so this explicit check raises
    // NullPointerException with the message rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up as the same object, so changes made through either one affect the one
    // view.
    FrameLayout zhShareFragmentContain = (FrameLayout) rootView;

    return new ActivityZhShareBinding((FrameLayout) rootView, zhShareFragmentContain);
  }
}
