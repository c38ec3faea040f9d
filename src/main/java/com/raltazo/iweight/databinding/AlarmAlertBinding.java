/*
 * Holds typed references to the alarm_alert layout: four text views and two buttons under a
 * LinearLayout root. inflate creates the tree unattached, adds it to a parent when requested, then
 * calls bind. bind resolves six required children in order and throws on the first that is absent.
 * The fields are final and set once in the private constructor.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class AlarmAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView amPm;

  @NonNull
  public final Button dismiss;

  @NonNull
  public final Button golook;

  @NonNull
  public final TextView timeDisplay;

  @NonNull
  public final TextView tvJuli;

  private AlarmAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView alertTitle,
      @NonNull TextView amPm, @NonNull Button dismiss, @NonNull Button golook,
      @NonNull TextView timeDisplay, @NonNull TextView tvJuli) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.amPm = amPm;
    this.dismiss = dismiss;
    this.golook = golook;
    this.timeDisplay = timeDisplay;
    this.tvJuli = tvJuli;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here means the inflater never attaches the view itself, and parent only supplies
    // layout parameters. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.alarm_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmAlertBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every lookup writes its id before searching, so on a break id names exactly the view that
    // was missing. If alertTitle and golook were both absent, only alertTitle would be reported.
    missingId: {
      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.am_pm;
      TextView amPm = ViewBindings.findChildViewById(rootView, id);
      if (amPm == null) {
        break missingId;
      }

      id = R.id.dismiss;
      Button dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.golook;
      Button golook = ViewBindings.findChildViewById(rootView, id);
      if (golook == null) {
        break missingId;
      }

      id = R.id.timeDisplay;
      TextView timeDisplay = ViewBindings.findChildViewById(rootView, id);
      if (timeDisplay == null) {
        break missingId;
      }

      id = R.id.tv_juli;
      TextView tvJuli = ViewBindings.findChildViewById(rootView, id);
      if (tvJuli == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new AlarmAlertBinding((LinearLayout) rootView, alertTitle, amPm, dismiss, golook,
          timeDisplay, tvJuli);
    }
    // getResourceName turns the integer id back into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
