/*
 * Shows the arrow of an expandable list group. The constructor inflates the arrow layout into this
 * FrameLayout, and setExpandedState turns its image to 180° or back to 0°, either at once or over
 * 200 ms.
 */
package com.raltazo.iweight.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.raltazo.iweight.databinding.WidgetExpandableItemIndicatorBinding;

/**
 * 可展开列表组的箭头：收起时朝下，展开时旋转180度朝上，切换时可带动画。
 */
public class ExpandableItemIndicator extends FrameLayout {

    private final WidgetExpandableItemIndicatorBinding binding;

    public ExpandableItemIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = WidgetExpandableItemIndicatorBinding.inflate(LayoutInflater.from(context), this);
    }

    public void setExpandedState(boolean isExpanded, boolean animate) {
        float rotation = isExpanded ? 180f : 0f;
        // Cancels any running turn first, so that an older animation finishing later cannot
        // override this call's angle.
        binding.imageView.animate().cancel();
        if (animate) {
            binding.imageView.animate().rotation(rotation).setDuration(200).start();
        } else {
            binding.imageView.setRotation(rotation);
        }
    }
}
