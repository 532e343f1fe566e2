/*
 * Event carrying a selected score as a plain int. Equality and hashing depend on the score alone,
 * so two events with score 7 are equal.
 */
package com.albelix.v2.nps.vm;

import androidx.compose.material3.v6_2;

public final class ScoreSelected extends NpsEvent {
    public final int score;

    public final ScoreSelected copy(int score) {
        return new ScoreSelected(score);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ScoreSelected)) {
            return false;
        } else {
            ScoreSelected selected = (ScoreSelected)other;
            return this.score == selected.score;
        }
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.score);
    }

    @Override
    public String toString() {
        // The label is built by v6_2.f from the score with the given prefix and suffix.
        return v6_2.f(this.score, "ScoreSelected(score=", ")");
    }

    public ScoreSelected(int score) {
        this.score = score;
    }
}
