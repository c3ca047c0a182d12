// Stand-in for the FlycoBanner library's base of indicator animations (not served by the registry).
package com.flyco.banner.anim;

import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimator {
    protected final AnimatorSet mAnimatorSet = new AnimatorSet();

    /** Fills mAnimatorSet with the animators for the view. */
    protected abstract void setAnimation(View view);

    public void playOn(View view) {
        setAnimation(view);
        mAnimatorSet.setDuration(300).start();
    }
}
