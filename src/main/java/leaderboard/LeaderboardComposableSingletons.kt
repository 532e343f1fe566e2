package leaderboard

/** Holder of the leaderboard card's fixed composable lambdas (the close icon). */
typealias LeaderboardComposableSingletons = app.booking.ui3.CloseIconLambdaCache
