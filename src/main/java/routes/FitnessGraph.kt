/*
 * Each entry holds the string key that names its route.
 */
package routes

/**
 * Routes of the two top-level fitness graphs: the tabbed landing graph and the separate
 * "see all" list graph.
 */
enum class FitnessGraph(val key: String) {
    LANDING("fitness_landing"),
    SEE_ALL("fitness_see_all"),
}
