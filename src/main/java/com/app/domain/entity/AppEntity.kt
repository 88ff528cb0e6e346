package com.app.domain.entity

/** Marker for every model the app lists, caches or passes between screens. */
interface AppEntity
