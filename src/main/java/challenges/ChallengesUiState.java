package challenges;

import java.util.List;

import app.challenge.ChallengeItem;

/**
 * The challenges a see-all tab shows.
 */
public final class ChallengesUiState {
    private final List<ChallengeItem> challenges;

    public ChallengesUiState(List<ChallengeItem> challenges) {
        this.challenges = challenges;
    }

    public List<ChallengeItem> getChallenges() {
        return challenges;
    }
}
