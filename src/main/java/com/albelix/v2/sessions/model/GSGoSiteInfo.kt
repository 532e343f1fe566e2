/*
 * Gathers one site's details into an immutable record that nests the address, location and contact
 * types, with value equality and copy from being a data class.
 */
package com.albelix.v2.sessions.model

/**
 * Only the last four fields accept null; they, like the URLs and dates, are kept as raw text
 * rather than parsed types.
 */
data class GSGoSiteInfo(
    val id: String,
    val name: String,
    val legalName: String,
    val vatId: String,
    val description: String,

    val address: GSGoSiteAddress,
    val location: GSGoSiteLocation,
    val contact: GSGoSiteContact,

    val websiteUrl: String,
    val logoUrl: String,
    val termsConditionsUrl: String,
    val privacyPolicyUrl: String,
    val openActiveTaxMode: String,

    val isActive: Boolean,
    val isWebVisible: Boolean,

    val openingDate: String?,
    val organisations: String?,
    val images: String?,
    val socialMedia: String?
)
