package com.app.data.repository.lowcost.model

/** A playable link found by an extractor, or the link itself when no extractor knows its host. */
class XVidModel(override val uri: String?) : BaseXVidModel()
