package anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.List;

/** Helpers for AnimatorSet. */
public final class AnimatorSets {
    private AnimatorSets() {
    }

    /** Plays the animators together; the set lasts as long as the longest of them. */
    public static void playTogether(AnimatorSet set, List<Animator> animators) {
        long longest = 0;
        for (Animator animator : animators) {
            longest = Math.max(longest, animator.getStartDelay() + animator.getDuration());
        }
        // An empty animator of that length keeps the set's end at the longest child's end.
        Animator pad = ValueAnimator.ofInt(0, 0);
        pad.setDuration(longest);
        animators.add(0, pad);
        set.playTogether(animators);
    }
}
