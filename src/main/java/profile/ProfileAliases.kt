package profile

/** A selectable profile, under the name the navigation content uses. */
typealias Profile = ProfileDetail
