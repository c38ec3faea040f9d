/*
 * Binds the share_qr_code_view layout, rooted at a RelativeLayout, to typed references for an icon
 * container, a QR code container, a date TextView, a CircleImageView and a name TextView. Each
 * inflate overload inflates the layout and passes the root to bind. bind resolves the five
 * required children in a fixed order. It either returns an instance with every field set or throws
 * a NullPointerException naming the first missing child.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.customview.CircleImageView;

public final class ShareQrCodeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout iconPlace;

  @NonNull
  public final LinearLayout qrCodePlace;

  @NonNull
  public final TextView shareDate;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final TextView userName;

  private ShareQrCodeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout iconPlace, @NonNull LinearLayout qrCodePlace,
      @NonNull TextView shareDate, @NonNull CircleImageView userIcon, @NonNull TextView userName) {
    this.rootView = rootView;
    this.iconPlace = iconPlace;
    this.qrCodePlace = qrCodePlace;
    this.shareDate = shareDate;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareQrCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareQrCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is decided below rather than by the inflater; a non-null parent still supplies
    // layout parameters, while attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.share_qr_code_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareQrCodeViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run icon_place, qr_code_place, share_date, user_icon, user_name; for example, if
    // only user_icon is missing, the first three succeed and id holds R.id.user_icon when the
    // block is left.
    missingId: {
      id = R.id.icon_place;
      RelativeLayout iconPlace = ViewBindings.findChildViewById(rootView, id);
      if (iconPlace == null) {
        break missingId;
      }

      id = R.id.qr_code_place;
      LinearLayout qrCodePlace = ViewBindings.findChildViewById(rootView, id);
      if (qrCodePlace == null) {
        break missingId;
      }

      id = R.id.share_date;
      TextView shareDate = ViewBindings.findChildViewById(rootView, id);
      if (shareDate == null) {
        break missingId;
      }

      id = R.id.user_icon;
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ShareQrCodeViewBinding((RelativeLayout) rootView, iconPlace, qrCodePlace,
          shareDate, userIcon, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
