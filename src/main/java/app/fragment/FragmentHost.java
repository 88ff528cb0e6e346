package app.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * The stack of screens shown over the home screen in one container: each added fragment hides the one it was
 * opened from (its parent tag) and goes on the back stack under its tag.
 */
public class FragmentHost {
    private static final String KEY_RETURNED = "fragment_host_returned";

    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    /** Set when a back press popped the last screen; the next canGoBack reports it once, so the host can show home again. */
    private boolean returnedToRoot;

    public FragmentHost(FragmentActivity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    public void bind(FragmentManager.OnBackStackChangedListener listener) {
        fragmentManager.addOnBackStackChangedListener(listener);
    }

    public int getBackStackCount() {
        return fragmentManager.getBackStackEntryCount();
    }

    @Nullable
    public String currentTag() {
        int count = getBackStackCount();
        // Entry names equal fragment tags (addFragment adds both under the same tag), so this is
        // the top screen's tag.
        return count > 0 ? fragmentManager.getBackStackEntryAt(count - 1).getName() : null;
    }

    @Nullable
    public Fragment getCurrentFragment() {
        String tag = currentTag();
        return tag != null ? fragmentManager.findFragmentByTag(tag) : null;
    }

    @Nullable
    public List<Fragment> activeFragments() {
        return fragmentManager.getFragments();
    }

    public void addFragment(String tag, int containerId, String className, int order, @Nullable String parentTag,
                            @Nullable Bundle args) {
        // Built through the FragmentFactory, as the system does on recreation; className must name
        // a Fragment the factory can build.
        Fragment fragment = fragmentManager.getFragmentFactory().instantiate(activity.getClassLoader(), className);
        fragment.setArguments(args);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment parent = parentTag != null ? fragmentManager.findFragmentByTag(parentTag) : null;
        if (parent != null) {
            // Hidden, not removed, so the parent keeps its views and state; popping this
            // transaction shows it again.
            transaction.hide(parent);
        }
        transaction.add(containerId, fragment, tag);
        // The back-stack name is the tag, which currentTag relies on.
        transaction.addToBackStack(tag);
        // commit is asynchronous: the count and currentTag show the new screen only once the
        // transaction runs.
        transaction.commit();
        // Opening a screen cancels a pending return report.
        returnedToRoot = false;
    }

    /** The current screen's own back handling (search, child screens). */
    public boolean consumeBack() {
        Fragment fragment = getCurrentFragment();
        // Only BaseSearchFragment screens handle back themselves; any other screen gives false.
        return fragment instanceof BaseSearchFragment && ((BaseSearchFragment<?>) fragment).consumeBack();
    }

    /**
     * Pops the current screen. True while screens remain; false when there was none or the last one was popped,
     * so the caller goes on to its root handling (canGoBack then reports the return once).
     */
    public boolean handleBack() {
        if (getBackStackCount() == 0) {
            return false;
        }
        // Runs synchronously, so the count read next already excludes the popped screen.
        fragmentManager.popBackStackImmediate();
        if (getBackStackCount() > 0) {
            return true;
        }
        returnedToRoot = true;
        return false;
    }

    public boolean canGoBack() {
        if (getBackStackCount() > 0) {
            return true;
        }
        // Reported once, then cleared: a second call at root gives false.
        boolean returned = returnedToRoot;
        returnedToRoot = false;
        return returned;
    }

    public boolean hasChildDialog() {
        Fragment fragment = getCurrentFragment();
        if (fragment == null || !fragment.isAdded()) {
            return false;
        }
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            // Only dialogs shown from the current screen's child manager and still showing count.
            if (child instanceof DialogFragment && ((DialogFragment) child).getDialog() != null
                    && ((DialogFragment) child).getDialog().isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** The app's screens have no multi-select mode. */
    public boolean hasSelectionMode() {
        return false;
    }

    public int childCount() {
        Fragment fragment = getCurrentFragment();
        // Counts every child fragment of the current screen; 0 with no screen or one not yet
        // added.
        return fragment != null && fragment.isAdded() ? fragment.getChildFragmentManager().getFragments().size() : 0;
    }

    public void saveState(Bundle outState) {
        outState.putBoolean(KEY_RETURNED, returnedToRoot);
    }
}
