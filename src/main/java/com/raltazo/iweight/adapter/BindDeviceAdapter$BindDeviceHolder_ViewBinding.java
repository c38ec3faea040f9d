/*
 * Connects a BindDeviceAdapter.BindDeviceHolder to the views inside its row layout. The
 * constructor looks up each view by resource id in the given source view and stores it in the
 * matching holder field, and unbind() clears those fields again. Construction must come before
 * unbind, and unbind works only once, because the first call drops the holder reference.
 */
package com.raltazo.iweight.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltazo.iweight.R;

@SuppressWarnings({"unchecked", "deprecation"})
public class BindDeviceAdapter$BindDeviceHolder_ViewBinding implements Unbinder {
  // Holder whose fields are filled. unbind() sets it to null so that a second call can be
  // detected.
  private BindDeviceAdapter.BindDeviceHolder target;

  @UiThread
  public BindDeviceAdapter$BindDeviceHolder_ViewBinding(BindDeviceAdapter.BindDeviceHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so all four views must exist in the layout.
    target.tvBindDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_bind_device_name, "field 'tvBindDeviceName'", TextView.class);
    target.tvBindDeviceAddress = Utils.findRequiredViewAsType(source, R.id.tv_bind_device_address, "field 'tvBindDeviceAddress'", TextView.class);
    target.ivIsLight = Utils.findRequiredViewAsType(source, R.id.iv_is_light, "field 'ivIsLight'", ImageView.class);
    target.img_bind_device_rssi = Utils.findRequiredViewAsType(source, R.id.img_bind_device_rssi, "field 'img_bind_device_rssi'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDeviceAdapter.BindDeviceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBindDeviceName = null;
    target.tvBindDeviceAddress = null;
    target.ivIsLight = null;
    target.img_bind_device_rssi = null;
  }
}
