/*
 * Holds the link that SubmitLinkUseCase sends; it must be non-null there, because execute
 * dereferences it with !!.
 */
package app.usecase

import base.BaseInputs
import com.app.data.model.LinkModel

class LinkInput(
    var link: LinkModel? = null
) : BaseInputs.Input()
