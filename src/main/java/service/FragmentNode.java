/*
 * Supplies Glide's RequestManagerTreeNode with the request managers found below one child fragment
 * manager. getDescendants starts a recursive walk of the fragment tree. The walk looks up each
 * fragment's lifecycle in the map held as the cache's payload, and that map is read at call time,
 * never copied.
 */
package service;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.albelix.mfClass.MultiCallback;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tree node of a lifecycle's request manager: its descendants are the request managers that the
 * request-manager cache (a kind 29 MultiCallback) already holds for the child fragments, found
 * depth first through the child fragment managers.
 */
public final class FragmentNode implements RequestManagerTreeNode {

    private final MultiCallback cache;
    private final FragmentManager childFragmentManager;

    public FragmentNode(MultiCallback cache, FragmentManager childFragmentManager) {
        this.cache = cache;
        this.childFragmentManager = childFragmentManager;
    }

    @Override
    public Set<RequestManager> getDescendants() {
        // A set, so a manager reached through two lifecycles is reported once.
        Set<RequestManager> result = new HashSet<>();
        collect(childFragmentManager, result);
        return result;
    }

    private void collect(FragmentManager fragmentManager, Set<RequestManager> result) {
        List<Fragment> children = fragmentManager.getFragments();
        for (Fragment child : children) {
            // The child's own fragments are searched before its lifecycle is looked up. A fragment
            // with no cached manager adds nothing itself, but its subtree is still searched.
            collect(child.getChildFragmentManager(), result);
            RequestManager fromChild = ((Map<?, RequestManager>) cache.payload).get(child.getLifecycle());
            if (fromChild != null) {
                result.add(fromChild);
            }
        }
    }
}
