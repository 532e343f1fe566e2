package navgraph

/** Builder of the fitness navigation graphs (kind 0: the top-level graphs). */
typealias NavGraphBuilderLambda = app.screens2.ChallengeNavGraphLambda
