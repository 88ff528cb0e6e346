/*
 * Shows the package list and lets the user open, share, reload or delete a package. createAdapter
 * sends item taps to mainActivity.openPackage and each item's menu button to showPackageMenu.
 * setUpRecycler gets a PackagePageViewModel and observes its response and deleteResult streams.
 * The popup menu confirms through the dialog manager before calling reloadM3uPackage or
 * deletePackage. For a delete it first stores the package in selectedPackage, and the deleteResult
 * observer reads that field to choose between refreshing all data and removing one row.
 */
package app.home

import app.ui.adapter.PackageAdapter
import app.analytics.Analytics
import android.view.View
import android.widget.PopupMenu
import androidx.lifecycle.ViewModelProvider
import app.ui.base.ItemAdapter
import listener.ItemClickListener
import listener.ItemMenuListener
import com.app.data.model.PackageModel
import com.syvolin.movie.app1.R
import app.factory.PackagePageViewModel
import listfragment.BaseListFragment

class PackageListFragment:BaseListFragment<PackageModel,Analytics>() {
    //***PROPERTY***
    private var selectedPackage: PackageModel? = null
    //***LIFECYCLE***
    override fun createAdapter(items: ArrayList<PackageModel>): ItemAdapter<PackageModel> {
        return PackageAdapter(mainActivity,items).apply {
            setOnItemClickListener(object: ItemClickListener<PackageModel>{
                override fun onItemClick(item: PackageModel) = mainActivity.openPackage(item)
            })
            setOnItemMenuListener(object: ItemMenuListener<PackageModel>{
                override fun onMenuClick(view: View, item: PackageModel) = showPackageMenu(view,item)
            })
        }
    }

    override fun setUpRecycler() {
        // The view model is scoped to this fragment, so later casts of viewModel to
        // PackagePageViewModel in the menu rely on this assignment having run first.
        viewModel = ViewModelProvider(this,mainActivity.viewModeFactory).get(PackagePageViewModel::class.java).also { pagedVM ->
            pagedVM.response.observe(this,{ mainActivity.dialogManager.handleResponse(it) })
            pagedVM.deleteResult.observe(this, { result ->
                // 2: package deleted, 1: package reloaded, anything else: failure
                when(result){
                    2 -> {
                        mainActivity.sharedPrefStorage.onPackageDeleted()
                        mainActivity.showMessage(R.string.info_delete_successfully)
                        // A package with isM3u == 0 is handled as local: local-package state is
                        // cleared and all data reloaded. Any other package, or a null
                        // selectedPackage, takes the else branch, which removes the row in place.
                        if(selectedPackage != null && selectedPackage!!.isM3u == 0){
                            mainActivity.sharedPrefStorage.onLocalPackageDeleted()
                            mainActivity.refreshData()
                        }else { items.remove(selectedPackage); notifyDataset() }
                    }
                    1 ->mainActivity.showMessage(R.string.info_reload_success)
                    else ->mainActivity.showMessage(R.string.info_save_package_error)
                }
            })
        }
    }

    override fun setUpLayoutManager() {
        viewBinding.recyclerView.setVerticalRecyclerView()
        viewBinding.recyclerView.setPadding(0,0,0,0)
    }

    override fun loadData(refresh: Boolean, isSilent: Boolean) {
        // prepareLoad runs before the loading flag is set and the reload is issued. The current
        // query() is passed so a refresh keeps the active filter.
        prepareLoad(refresh,isSilent)
        viewModel.config?.setLoading(true)
        viewModel.reload(refresh,isSilent,query())
    }

    override fun getEmptyTextRes()= R.string.info_no_package
    //***MENU***
    private fun showPackageMenu(view:View,packageModel:PackageModel){
        PopupMenu(mainActivity,view).apply {
            inflate(R.menu.bundle_menu)
            // Reload is offered only when isM3u is exactly 1, so any other value hides it.
            menu.findItem(R.id.action_reload).isVisible=(packageModel.isM3u==1)
            setOnMenuItemClickListener { item ->
                when(item.itemId){
                    R.id.action_reload->{
                        mainActivity.dialogManager.showDialog(
                        title = R.string.title_confirm,
                        positiveText = R.string.title_reload,
                        negativeText = R.string.title_cancel,
                        message = mainActivity.getString(R.string.info_confirm_reload_package),
                        onPositiveClick = {(viewModel as PackagePageViewModel).reloadM3uPackage(
                            packageModel.id,
                            packageModel.uri ?:"")})
                    }
                    R.id.action_share->mainActivity.shareEntity(packageModel)
                    R.id.action_delete->{
                        mainActivity.dialogManager.showDialog(
                        title = R.string.title_confirm,
                        positiveText = R.string.title_delete,
                        negativeText = R.string.title_cancel,
                        message = mainActivity.getString(R.string.info_confirm_delete_package),
                        onPositiveClick = {
                            selectedPackage = packageModel
                            (viewModel as PackagePageViewModel).deletePackage(packageModel.id)})
                    }
                }
                // True is returned for every item id, including ids not matched above, so the
                // popup always treats the click as handled.
                return@setOnMenuItemClickListener true
            }
            show()
        }
    }
}
