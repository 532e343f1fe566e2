package routes

/** The fitness graphs' routes under the name the lowered navigation host uses. */
typealias Destination = FitnessGraph
