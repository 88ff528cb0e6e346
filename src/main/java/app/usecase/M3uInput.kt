package app.usecase

import base.UriInput

/**
 * Carries a bundle id; zero means no bundle was chosen.
 */
class M3uInput(
    var bundleId: Long = 0.toLong(), // Database bundle id
    uri: String = ""
) : UriInput(uri)
