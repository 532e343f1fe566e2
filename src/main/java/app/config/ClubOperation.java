package app.config;

import app.functions.Function0;

import com.albelix.config.repository.ClubRepository;

import club.Club;

public final class ClubOperation implements Function0 {
    public final int kind;
    public final Club club;

    public ClubOperation(Club club, int kind) {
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
