/*
 * Returns true, marking a link for removal, only when both its play check and its download check
 * fail.
 */
package com.syvolin.movie.app1.ui.main

import com.app.data.model.LinkModel

object LinkFilter : (LinkModel) -> Boolean {
    override fun invoke(item: LinkModel): Boolean {
        return isUnavailable(item)
    }
    private fun isUnavailable(item: LinkModel): Boolean {
        return !item.isLinkPlayOk() && !item.isLinkDownloadOk()
    }
}
