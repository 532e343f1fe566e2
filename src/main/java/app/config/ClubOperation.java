/*
 * Defers one of two club-repository calls until invoke() runs. Kind 0 adds the held club
 * asynchronously, and any other kind marks the club's entity form as the default club; invoke
 * returns what that repository call returns.
 */
package app.config;

import kotlin.jvm.functions.Function0;

import com.albelix.config.repository.ClubRepository;

import club.ClubModel;

public final class ClubOperation implements Function0 {
    public final int kind;
    public final ClubModel club;

    public ClubOperation(ClubModel club, int kind) {
        this.kind = kind;
        this.club = club;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ClubRepository.Companion.getInstance().addClubAsync(this.club);
            default:
                return ClubRepository.Companion.getInstance().setAsDefaultClubAsync(this.club.toEntity());
        }
    }
}
