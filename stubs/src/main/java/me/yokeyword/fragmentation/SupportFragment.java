package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Stand-in for Fragmentation (not served here): start() adds a fragment over this one in the same
 * container (this one is hidden, not destroyed) and puts it on the back stack; popTo() pops back to a
 * fragment class. A fragment started with startForResult() hands its setFragmentResult() to the
 * starter's onFragmentResult() when it is popped. onEnterAnimationEnd() runs once the view has come
 * in, after the activity's FragmentAnimator animation if there is one.
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    private static final String KEY_REQUEST_CODE = "fragmentation_stand_in:request_code";
    private static final String KEY_REQUEST_FROM = "fragmentation_stand_in:request_from";
    private static boolean animationsOff;

    protected FragmentActivity _mActivity;
    private int resultCode = RESULT_CANCELED;
    private Bundle resultData;
    private boolean enterPending;
    private boolean enterAnimating;
    private Bundle enterState;

    /** The last shown SupportFragment of a manager: the one Back goes to. */
    static SupportFragment topOf(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enterPending = true;
        enterState = savedInstanceState;
        view.post(() -> {
            if (!enterAnimating) dispatchEnterAnimationEnd();
        });
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = null;
        // Only the activity's FragmentAnimator is asked for an animation here; in Fragmentation a
        // fragment can also supply its own through onCreateFragmentAnimator.
        if (!animationsOff && transit != 0 && _mActivity instanceof SupportActivity) {
            animation = ((SupportActivity) _mActivity).getFragmentAnimator()
                    .create(enter, transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        }
        if (animation != null && enter && enterPending) {
            enterAnimating = true;
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    enterAnimating = false;
                    dispatchEnterAnimationEnd();
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
        }
        return animation;
    }

    private void dispatchEnterAnimationEnd() {
        if (enterPending && getView() != null) {
            enterPending = false;
            onEnterAnimationEnd(enterState);
        }
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    public void start(ISupportFragment toFragment) {
        Fragment to = (Fragment) toFragment;
        String tag = to.getClass().getName();
        getParentFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(getId(), to, tag)
                .hide(this)
                .addToBackStack(tag)
                .commit();
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        Fragment to = (Fragment) toFragment;
        Bundle args = to.getArguments();
        if (args == null) {
            args = new Bundle();
            to.setArguments(args);
        }
        args.putInt(KEY_REQUEST_CODE, requestCode);
        args.putString(KEY_REQUEST_FROM, getTag());
        start(toFragment);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        getParentFragmentManager().popBackStack(targetFragmentClass.getName(),
                includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
    }

    /** Pops this fragment at once, without the animator (used after a swipe has moved it away). */
    protected void popWithoutAnimation() {
        animationsOff = true;
        try {
            getParentFragmentManager().popBackStackImmediate();
        } finally {
            animationsOff = false;
        }
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Bundle args = getArguments();
        if (isRemoving() && args != null && args.containsKey(KEY_REQUEST_CODE)) {
            Fragment from = getParentFragmentManager().findFragmentByTag(args.getString(KEY_REQUEST_FROM));
            if (from instanceof SupportFragment) {
                ((SupportFragment) from).onFragmentResult(args.getInt(KEY_REQUEST_CODE), resultCode, resultData);
            }
        }
    }
}
