/*
 * Chooses how trees are found, based on the plugin singleton's current state.
 */
package com.caltevia.treefinder;

import com.caltevia.TreeCapitator;

public class TreeFinder {

    public static TreeFinderTypes getTreeFinder() {
        // Read on every call, so the answer tracks the current injection state.
        if (TreeCapitator.getInstance().getLogblock().isInjected()) {
            return TreeFinderTypes.LOGBLOCK;
        } else {
            return TreeFinderTypes.LEAVES;
        }
    }

    public enum TreeFinderTypes {
        LEAVES, LOGBLOCK
    }
}
