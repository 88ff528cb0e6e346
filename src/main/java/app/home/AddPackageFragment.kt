/*
 * Lets the user add a playlist or package by its address. addPackage checks the typed URL, fills
 * the shared packageData and asks the view model to check it. The observers set up in
 * initViewModel carry the flow on from there. Results arrive as codes or ids on packageId, as a
 * package lookup on packageResult, or as parsed entries on m3uList and m3uId, and each path ends
 * in a toast. packageData, m3uBundle and selectedPackage are the state these callbacks share
 * between steps, and clearForm empties all three.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.binding.AddPackageBinding
import app.factory.AddPackageViewModel
import app.fragment.BaseSearchFragment
import app.usecase.SaveBundleInput
import com.app.data.model.PackageModel
import com.app.data.repository.database.model.LocalM3uModel
import com.app.data.repository.database.model.LocalPackageModel
import com.app.domain.entity.AppResponse
import com.app.domain.entity.AppResult
import com.syvolin.movie.app1.R
import com.syvolin.movie.app1.ui.main.MainActivity
import utils.AppUtils
import utils.Logger2
import utils.StringHelper
import java.util.Locale

class AddPackageFragment : BaseSearchFragment<AddPackageBinding>(), View.OnClickListener {
    lateinit var viewModel: AddPackageViewModel
    lateinit var mainActivity: MainActivity
    /**
     * Filled in by addPackage and onCheckResult and emptied by clearForm; this same instance is
     * passed to m3uBundle when the fragment is built.
     */
    val packageData: LocalPackageModel = LocalPackageModel()
    val m3uBundle: SaveBundleInput = SaveBundleInput(packageData)
    /**
     * Set only by onCheckResult from the first looked-up model; onSaveBundle needs it non-null to
     * treat a positive id as a saved package.
     */
    var selectedPackage: PackageModel? = null
    val binding: AddPackageBinding get() = viewBinding
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AddPackageBinding {
        return AddPackageBinding.inflate(inflater)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_back -> handleBackPress(mainActivity)
            R.id.btn_add_package -> addPackage()
        }
    }

    override fun setupViews() {
        // mainActivity is lateinit and every handler reaches it, so setupViews must run before any
        // click or observer callback.
        mainActivity = requireActivity() as MainActivity
        binding.actionBar.tvTitle.setText(R.string.title_add_package)
        binding.actionBar.btnBack.setOnClickListener(this)
        binding.actionBar.btnAction.visibility = View.GONE
        binding.btnAddPackage.setOnClickListener(this)
        initViewModel()
    }
    private fun initViewModel() {
        // Passing the fragment as owner scopes the view model to this fragment, built with the
        // activity's factory.
        viewModel = ViewModelProvider(this, mainActivity.viewModeFactory).get(AddPackageViewModel::class.java)
        viewModel.response.observe(this) { response -> onResponse(response) }
        viewModel.packageId.observe(this) { id -> onSaveBundle(id) }
        viewModel.packageResult.observe(this) { result -> onCheckResult(result) }
        viewModel.m3uId.observe(this){ id: Long? -> onSaveFinished(id) }
        viewModel.m3uList.observe(this,{listModel: ArrayList<LocalM3uModel>? -> onListLoaded(listModel)})
    }

    private fun onResponse(response: AppResponse) {
        mainActivity.dialogManager.handleResponse(response)
    }
    /**
     * A positive id with a looked-up package counts as success. The first such save sets the
     * stored flag and loads the banner ad, then the package is stored, data refreshed and the form
     * cleared. Every id then goes on to submitPendingUrl.
     */
    private fun onSaveBundle(packageId: Long?) {
        if(packageId != null && packageId > 0L && null != selectedPackage){
            if(!mainActivity.sharedPrefStorage.isPackageSaved()){
                mainActivity.sharedPrefStorage.setPackageSaved(true)
                mainActivity.loadBannerAd()
            }
            mainActivity.sharedPrefStorage.savePackage(selectedPackage!!)
            mainActivity.refreshData()
            mainActivity.showToast(R.string.info_save_package_success)
            clearForm()
            mainActivity.onPackageAdded()
        }
        submitPendingUrl(packageId!!)
    }

    private fun onCheckResult(result : AppResult<PackageModel>?) {
        // Only an online, non-empty result is used. Its first model supplies apiKey (empty when
        // null), sha1 and versionCode and takes over the typed URI before the bundle is saved. Any
        // other result shows the save error through code -2.
        if(null != result && result.isResultOnlineOk() && result.isNotEmpty()){
            selectedPackage = result.firstModel()
            selectedPackage?.uri = packageData.uri
            packageData.apiKey = selectedPackage!!.apiKey ?: ""
            packageData.sha1 = selectedPackage!!.sha1
            packageData.versionCode = selectedPackage!!.versionCode
            viewModel.addPackage(m3uBundle)
        }else{
            showErrorMessage(-2L)
        }
    }
    /**
     * Both outcomes clear the form; only the toast differs, and a positive id means the M3U
     * entries were saved.
     */
    private fun onSaveFinished(packageId: Long?) {
        if(packageId != null && packageId > 0L){
            mainActivity.showToast(R.string.info_save_package_success)
            clearForm()
        }else{
            mainActivity.showToast(R.string.info_save_package_error)
            clearForm()
        }
    }
    /**
     * A parsed list is attached to m3uBundle and saved through addM3uPackage, whose id later
     * reaches onSaveFinished; a null or empty list ends the flow with an error.
     */
    private fun onListLoaded(listModel: ArrayList<LocalM3uModel>?) {
        if(null != listModel && listModel.isNotEmpty()){
            m3uBundle.items = listModel
            viewModel.addM3uPackage(m3uBundle)
        }else{
            mainActivity.showToast(R.string.info_save_package_error)
            clearForm()
        }
    }
    /**
     * Code -3 sends the URL still in the field on to a second step: M3U addresses are loaded as
     * items and others are validated as a package. Any other code only reaches showErrorMessage.
     */
    private fun submitPendingUrl(packageId:Long){
        if(packageId == -3L) {
            val url = binding.uriInput.text?.toString()?.trim()?:""
            if(packageData.isM3u == 1){
                viewModel.loadM3uItems(url)
            }else{
                viewModel.validatePackage(url)
            }
        }else{
            showErrorMessage(packageId)
        }
    }
    /**
     * Resets the fields and all shared state so the next addPackage starts empty; items is cleared
     * before it is dropped.
     */
    private fun clearForm(){
        binding.nameInput.setText("")
        binding.uriInput.setText("")
        packageData.resetData()
        m3uBundle.items?.clear()
        m3uBundle.items = null
        selectedPackage = null
    }
    /**
     * -1 means the bundle already exists and -2 a failed save; any other code shows nothing.
     */
    private fun showErrorMessage(packageId: Long){
        if(packageId == -1L){
            mainActivity.showToast(R.string.info_bundle_existed)
        }else if(packageId == -2L){
            mainActivity.showToast(R.string.info_save_package_error)
        }
    }

    /**
     * Checks run in order, and each failure returns with a toast: empty URL, malformed URL, a file
     * name not ending in .m3u, then no network. An address with no file name passes and is treated
     * as a non-M3U package.
     */
    private fun addPackage() {
        AppUtils.hideKeyboard(mainActivity,binding.uriInput)
        AppUtils.hideKeyboard(mainActivity,binding.nameInput)
        val url = binding.uriInput.text?.toString()?.trim()?:""
        val typedName = binding.nameInput.text?.toString()?.trim()?:""
        if(url.isEmpty()){
            mainActivity.showToast(message = String.format(getString(R.string.format_empty_field),getString(R.string.title_package_url)))
            return
        }
        if(!StringHelper.isValidUrl(url)){
            mainActivity.showToast(R.string.info_invalid_url_m3u)
            return
        }
        val fileName = StringHelper.getFileName(url)?: ""
        if(fileName.isNotEmpty() && !fileName.lowercase(Locale.ROOT).endsWith(".m3u")){
            mainActivity.showToast(R.string.info_invalid_url_m3u)
            return
        }
        if(!AppUtils.isNetworkAvailable(mainActivity)){
            mainActivity.showToast(R.string.info_lose_internet)
            return
        }
        // Example: if getFileName returns "news.list.M3U", isM3u is 1, the whole URL is kept as
        // uri and, with no typed name, the name becomes "news", the text before the first dot.
        packageData.isM3u = if(fileName.lowercase(Locale.ROOT).endsWith(".m3u")) 1 else 0
        packageData.name = typedName
        if(packageData.isM3u==1){
            packageData.uri = url
        }else{
            // strip scheme, a leading "www." and whitespace from a non-M3U address
            val domain = url.replace("https://","").replace("http://","")
                    .removePrefix("www.").replace("\\s".toRegex(), "")
            packageData.uri = domain
        }
        if(typedName.isEmpty()){
            if(fileName.isNotEmpty()){
                packageData.name = fileName.split(".")[0]
            }else{
                packageData.name = packageData.uri
            }
        }
        Logger2.debug("IPTV", "====>start check bundle=$packageData")
        // Both branches above set uri, so the non-null assertion holds here.
        viewModel.checkPackage(packageData.uri!!)
    }
}
