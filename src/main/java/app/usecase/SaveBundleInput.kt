/*
 * Pairs a bundle to look up with optional items to store. FindBundleIdUseCase reads only bundle,
 * while SaveBundleUseCase reads both.
 */
package app.usecase

import base.BaseInputs
import com.app.data.repository.database.model.LocalM3uModel
import com.app.data.repository.database.model.LocalPackageModel

class SaveBundleInput(
    val bundle: LocalPackageModel,
    var items: ArrayList<LocalM3uModel>? = null
) : BaseInputs.Input()
