/*
 * Holds typed references into the share-style picker screen: four image and caption pairs numbered
 * one to four, a tip label and an included action bar, all under a ConstraintLayout root. inflate
 * creates the layout and passes its root to bind, while bind alone is enough for a root inflated
 * elsewhere. bind checks the action bar first, then each numbered image before its caption, and
 * fails on the first id it cannot find; the finished object just stores what was found.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class FragmentSelectShareStyleBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts its argument to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included action bar, built from the included view's root.
   */
  @NonNull
  public final ActionbarlayoutBinding ilShareActionbar;

  /**
   * Image and caption fields come in matching pairs, shareStyleN with shareStyleNText, for N from
   * 1 to 4.
   */
  @NonNull
  public final ImageView shareStyle1;

  @NonNull
  public final TextView shareStyle1Text;

  @NonNull
  public final ImageView shareStyle2;

  @NonNull
  public final TextView shareStyle2Text;

  @NonNull
  public final ImageView shareStyle3;

  @NonNull
  public final TextView shareStyle3Text;

  @NonNull
  public final ImageView shareStyle4;

  @NonNull
  public final TextView shareStyle4Text;

  @NonNull
  public final TextView tip;

  private FragmentSelectShareStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionbarlayoutBinding ilShareActionbar, @NonNull ImageView shareStyle1,
      @NonNull TextView shareStyle1Text, @NonNull ImageView shareStyle2,
      @NonNull TextView shareStyle2Text, @NonNull ImageView shareStyle3,
      @NonNull TextView shareStyle3Text, @NonNull ImageView shareStyle4,
      @NonNull TextView shareStyle4Text, @NonNull TextView tip) {
    this.rootView = rootView;
    this.ilShareActionbar = ilShareActionbar;
    this.shareStyle1 = shareStyle1;
    this.shareStyle1Text = shareStyle1Text;
    this.shareStyle2 = shareStyle2;
    this.shareStyle2Text = shareStyle2Text;
    this.shareStyle3 = shareStyle3;
    this.shareStyle3Text = shareStyle3Text;
    this.shareStyle4 = shareStyle4;
    this.shareStyle4Text = shareStyle4Text;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectShareStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectShareStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root bind needs, since an
    // attaching inflate returns the parent; the view is added to the parent by hand below instead.
    View root = inflater.inflate(R.layout.fragment_select_share_style, parent, false);
    // parent may be null only when attachToParent is false, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectShareStyleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The order of checks sets which id is reported: if both share_style2 and tip are absent, the
    // block is left at share_style2 and tip is never looked up.
    missingId: {
      id = R.id.il_share_actionbar;
      View ilShareActionbar = ViewBindings.findChildViewById(rootView, id);
      if (ilShareActionbar == null) {
        break missingId;
      }
      // The included view is found by the id it has in this layout; its own children are resolved
      // by the nested binding.
      ActionbarlayoutBinding binding_ilShareActionbar = ActionbarlayoutBinding.bind(ilShareActionbar);

      id = R.id.share_style1;
      ImageView shareStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (shareStyle1 == null) {
        break missingId;
      }

      id = R.id.share_style1_text;
      TextView shareStyle1Text = ViewBindings.findChildViewById(rootView, id);
      if (shareStyle1Text == null) {
        break missingId;
      }

      id = R.id.share_style2;
      ImageView shareStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (shareStyle2 == null) {
        break missingId;
      }

      id = R.id.share_style2_text;
      TextView shareStyle2Text = ViewBindings.findChildViewById(rootView, id);
      if (shareStyle2Text == null) {
        break missingId;
      }

      id = R.id.share_style3;
      ImageView shareStyle3 = ViewBindings.findChildViewById(rootView, id);
      if (shareStyle3 == null) {
        break missingId;
      }

      id = R.id.share_style3_text;
      TextView shareStyle3Text = ViewBindings.findChildViewById(rootView, id);
      if (shareStyle3Text == null) {
        break missingId;
      }

      id = R.id.share_style4;
      ImageView shareStyle4 = ViewBindings.findChildViewById(rootView, id);
      if (shareStyle4 == null) {
        break missingId;
      }

      id = R.id.share_style4_text;
      TextView shareStyle4Text = ViewBindings.findChildViewById(rootView, id);
      if (shareStyle4Text == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even
      // though every child lookup succeeded.
      return new FragmentSelectShareStyleBinding((ConstraintLayout) rootView, binding_ilShareActionbar,
          shareStyle1, shareStyle1Text, shareStyle2, shareStyle2Text, shareStyle3, shareStyle3Text,
          shareStyle4, shareStyle4Text, tip);
    }
    // id is the value set just before the failed lookup, so its resource name identifies the
    // missing view in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
