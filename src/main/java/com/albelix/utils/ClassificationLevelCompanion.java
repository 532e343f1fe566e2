/*
 * Splits the ClassificationLevel constants into two fixed, disjoint groups, T, S, R, H and M, C,
 * V, K, which together cover all eight.
 */
package com.albelix.utils;

import java.util.List;

public final class ClassificationLevelCompanion {

    public final List<ClassificationLevel> getഉത്പ്പാദനസൂചിക() {
        return kotlin.collections.CollectionsKt.listOf(new ClassificationLevel[]{ClassificationLevel.T, ClassificationLevel.S, ClassificationLevel.R, ClassificationLevel.H});
    }

    public final List<ClassificationLevel> getഗുണനിലവാരപട്ടിക() {
        return kotlin.collections.CollectionsKt.listOf(new ClassificationLevel[]{ClassificationLevel.M, ClassificationLevel.C, ClassificationLevel.V, ClassificationLevel.K});
    }

}
