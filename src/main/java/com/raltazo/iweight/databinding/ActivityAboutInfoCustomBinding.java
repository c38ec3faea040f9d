/*
 * Binds the activity_about_info_custom layout: a LinearLayout root with two LinearLayout sections,
 * two version text views, a WebView and a nested action bar. inflate produces the root view and
 * hands it to bind. bind finds each required child by ID in a fixed order and stops at the first
 * one missing. The action bar is found as a plain View and then wrapped by
 * ActionbarlayoutBinding.bind, so its own title and back views must also be present inside it.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class ActivityAboutInfoCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHtml;

  @NonNull
  public final LinearLayout llLocal;

  /**
   * Binding for the included action bar, built from the view with ID main_actionbar rather than
   * from this root.
   */
  @NonNull
  public final ActionbarlayoutBinding mainActionbar;

  @NonNull
  public final TextView tvShowVersion;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final WebView webview;

  private ActivityAboutInfoCustomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHtml, @NonNull LinearLayout llLocal,
      @NonNull ActionbarlayoutBinding mainActionbar, @NonNull TextView tvShowVersion,
      @NonNull TextView tvVersion, @NonNull WebView webview) {
    this.rootView = rootView;
    this.llHtml = llHtml;
    this.llLocal = llLocal;
    this.mainActionbar = mainActionbar;
    this.tvShowVersion = tvShowVersion;
    this.tvVersion = tvVersion;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutInfoCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutInfoCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the parent supply layout params to the root; the
    // optional add follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about_info_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutInfoCustomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ll_html;
      LinearLayout llHtml = ViewBindings.findChildViewById(rootView, id);
      if (llHtml == null) {
        break missingId;
      }

      id = R.id.ll_local;
      LinearLayout llLocal = ViewBindings.findChildViewById(rootView, id);
      if (llLocal == null) {
        break missingId;
      }

      id = R.id.main_actionbar;
      View mainActionbar = ViewBindings.findChildViewById(rootView, id);
      if (mainActionbar == null) {
        break missingId;
      }
      // If the included view lacks actionbar_title or ll_actionbar_back, this nested call throws
      // its own NullPointerException naming that child, before tv_show_version and the later IDs
      // are checked.
      ActionbarlayoutBinding binding_mainActionbar = ActionbarlayoutBinding.bind(mainActionbar);

      id = R.id.tv_show_version;
      TextView tvShowVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvShowVersion == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityAboutInfoCustomBinding((LinearLayout) rootView, llHtml, llLocal,
          binding_mainActionbar, tvShowVersion, tvVersion, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
