package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

/** Stand-in for BRVAH's row animation: the animators a row plays as it first shows. */
public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
