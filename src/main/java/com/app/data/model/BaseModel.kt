package com.app.data.model

/** Plain server reply with no fields of its own (updateMovieView). */
class BaseModel
