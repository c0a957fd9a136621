/*
 * Animates a view's LinearLayout weight to a target over 200 ms, writing each interpolated weight
 * through LayoutUtils.
 */
package com.lornevo.android.presentation.widgets.swipeLayout;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class WeightAnimation extends Animation {

  private final float targetWeight;
  private float startWeight = -1;
  private float weightDelta = -1;
  private View view;

  WeightAnimation(float weight, View view) {
    this.targetWeight = weight;
    this.view = view;
    setDuration(200);
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t) {
    // The -1 sentinel defers reading the start weight to the first frame, so start 0 and target 1
    // give weight 0.5 at half time.
    if (startWeight < 0) {
      startWeight = LayoutUtils.getWeight(view);
      weightDelta = this.targetWeight - startWeight;
    }
    LayoutUtils.setWeight(view, startWeight + (weightDelta * interpolatedTime));
  }

  @Override
  public boolean willChangeBounds() {
    return true;
  }
}
