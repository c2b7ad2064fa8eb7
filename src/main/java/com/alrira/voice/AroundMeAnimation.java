/*
 * Slides a recycler row's item view vertically into its resting place over 750 ms, starting 100
 * pixels below it when goesDown is true and 100 pixels above otherwise.
 */
package com.alrira.voice;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class AroundMeAnimation {


    public static void animate(RecyclerView.ViewHolder holder, boolean goesDown) {

        AnimatorSet animatorSet = new AnimatorSet();
        // Animates from +100 or -100 to 0, so the row always ends at its laid-out position.
        ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(holder.itemView, "translationY", goesDown == true ? 100 : -100, 0);
        animatorTranslateY.setDuration(750);
        animatorSet.playTogether(animatorTranslateY);// 装进套娃属性动画组里面
        animatorSet.start();
    }
}
