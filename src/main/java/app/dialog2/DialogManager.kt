/*
 * Builds and shows the modal dialogs for one activity: confirm prompts, a blocking progress
 * dialog, a welcome card, terms acceptance, a player install prompt and the in-app review flow.
 * Most button dialogs start from buildDialog, which sets the title and any buttons, and the caller
 * then adds an icon, a message or a custom view before calling show. The progress dialog and its
 * binding are created on the first showProgress call and reused after that, and handleResponse
 * maps a response state onto showing or dismissing that dialog. The welcome dialog is kept in a
 * field, so a second call replaces the first.
 */
package app.dialog2

import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.Window
import androidx.annotation.DrawableRes
import androidx.annotation.NonNull
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.ui.base.BaseActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.app.domain.entity.AppResponse
import com.syvolin.movie.app1.R
import com.syvolin.movie.app1.libs.imageloader.GlideImageLoader
import com.google.android.play.core.review.ReviewManagerFactory
import utils.Logger2
import common.fromHtml
import app.binding.ProgressTextBinding
import app.binding.TermInfoBinding
import app.data.local.PreferenceStore
import utils.AppUtils
import utils.ExternalNavigator
import javax.inject.Inject

data class DialogManager @Inject constructor(
    private val activity: AppCompatActivity
) {
    private var welcomeDialog: MaterialDialog? = null
    /**
     * Resolved once, at construction; buildDialog turns it into a hex string that colours the
     * positive button's text.
     */
    private val dialogAccentColor = ContextCompat.getColor(activity, R.color.dialog_color_accent)
    /**
     * Stays null until the first showProgress call, and initProgressDialog sets it together with
     * progressDialog, so the two are non-null together from then on.
     */
    private var progressBinding: ProgressTextBinding? = null
    private var progressDialog: AppCompatDialog? = null

    /**
     * Returns the dialog without showing it. A null or zero string id leaves that button out, so
     * showChoiceDialog gets only a negative button. A button whose callback is null still appears.
     */
    private fun buildDialog(
        @StringRes title: Int,
        @StringRes positiveText: Int? = null,
        @StringRes negativeText: Int? = null,
        onPositiveClick: (() -> Unit)? = null,
        onNegativeClick: (() -> Unit)? = null
    ): MaterialDialog {
        var dialog = MaterialDialog(activity)
            .title(title)
        if ((positiveText != null) and (positiveText != 0)) {
            // drop the alpha byte of the ARGB color
            val colorStr = Integer.toHexString(dialogAccentColor).substring(2)
            dialog = dialog.positiveButton(
                text = fromHtml("<font color=\"#$colorStr\">${activity.getString(positiveText!!)}</font>")
            ) { onPositiveClick?.invoke() }
        }
        if ((negativeText != null) and (negativeText != 0)) {
            dialog = dialog.negativeButton(negativeText!!) { onNegativeClick?.invoke() }
        }
        return dialog
    }

    /**
     * Returning true for the back key consumes it, so back cannot close the progress dialog. Other
     * keys are passed on. This works together with setCancelable(false) below.
     */
    private fun consumeBackKeyProgress(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean =
        keyCode == KeyEvent.KEYCODE_BACK

    private fun consumeBackKeyWelcome(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean =
        keyCode == KeyEvent.KEYCODE_BACK

    private fun initProgressDialog() {
        val inflater = activity.layoutInflater
        // Inflated with no parent because its root becomes the dialog's content view.
        progressBinding = DataBindingUtil.inflate<ProgressTextBinding>(inflater, R.layout.dialog_progress_bar, null, false)
        progressDialog = AppCompatDialog(activity).also { dialog ->
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(progressBinding!!.root)
            dialog.setCancelable(false)
            dialog.setOnKeyListener(::consumeBackKeyProgress)
        }
    }

    /**
     * A non-empty message takes priority over res. For example, showProgress(message = "") shows
     * the R.string.info_loading text. When the dialog is already showing, a repeat call only
     * updates its text.
     */
    fun showProgress(@StringRes res: Int = R.string.info_loading, message: String? = null) {
        if (progressBinding == null) {
            initProgressDialog()
        }
        progressBinding?.messageView?.text = if (message.isNullOrEmpty()) activity.getString(res) else message
        if (!progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

    /**
     * Does nothing before the first showProgress call, because progressDialog is still null. Any
     * exception from dismiss is printed and not rethrown.
     */
    fun dismissProgressDialog() {
        try {
            progressDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests review info from the Play review API and launches the review flow on this activity
     * only when that request succeeds. If the request fails, nothing is shown. The launch result
     * is only logged.
     */
    fun showAppRate() {
        try {
            val manager = ReviewManagerFactory.create(activity)
            manager.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    Logger2.log("IPTV", "======>showAppRate=$reviewInfo")
                    val flow = manager.launchReviewFlow(activity, reviewInfo)
                    flow.addOnCompleteListener { taskLaunch ->
                        Logger2.log("IPTV", "======>taskLaunch=${taskLaunch.isSuccessful}")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The message is parsed as HTML. The icon is set only when it is non-null and non-zero. The
     * dialog is shown before it is returned, so the caller can still hold or dismiss it.
     */
    fun showDialog(
        @DrawableRes icon: Int? = null,
        @StringRes title: Int,
        @StringRes positiveText: Int,
        @StringRes negativeText: Int,
        message: String,
        onPositiveClick: (() -> Unit)? = null,
        onNegativeClick: (() -> Unit)? = null
    ): MaterialDialog {
        val dialog = buildDialog(title, positiveText, negativeText, onPositiveClick, onNegativeClick)
        if ((icon != null) and (icon != 0))
            dialog.icon(icon!!)
        dialog.message(text = fromHtml(message))
        dialog.show()
        return dialog
    }

    /** A titled dialog with one cancel button, for a list of choices the caller adds. */
    fun showChoiceDialog(@StringRes title: Int, @StringRes negativeText: Int): MaterialDialog =
        buildDialog(title, negativeText = negativeText)

    fun showAppWelcomeDialog(title: String, imgUrl: String, btnTitle: String, onClick: (() -> Unit)?) {
        try {
            // Dismisses any welcome dialog that is already showing, so at most one from this
            // manager is on screen.
            if (welcomeDialog != null) {
                if (welcomeDialog!!.isShowing) {
                    welcomeDialog?.dismiss()
                }
            }
            welcomeDialog = MaterialDialog(activity)
            welcomeDialog?.customView(R.layout.dialog_welcome)
            // Back presses and outside touches cannot close the dialog, so its button is the only
            // way out.
            welcomeDialog?.cancelable(false)
            welcomeDialog?.cancelOnTouchOutside(false)
            welcomeDialog?.setOnKeyListener(::consumeBackKeyWelcome)
            welcomeDialog?.findViewById<AppCompatTextView>(R.id.tvTitleWelcome)?.text = title
            val imgView = welcomeDialog!!.findViewById<AppCompatImageView>(R.id.img_welcome)
            GlideImageLoader.displayImage(activity, imgView, imgUrl, placeholder = R.drawable.logo_splash)
            welcomeDialog!!.findViewById<AppCompatTextView>(R.id.btn_welcome).apply {
                text = btnTitle
                setOnClickListener {
                    // The field is cleared before onClick runs, so the next showAppWelcomeDialog
                    // call starts with nothing to dismiss.
                    welcomeDialog?.dismiss()
                    welcomeDialog = null
                    onClick?.invoke()
                }
            }
            welcomeDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
            // If building or showing fails, onClick still runs, so the caller carries on as if the
            // button had been tapped.
            onClick?.invoke()
        }
    }

    fun showTermsDialog(sharePrefs: PreferenceStore, agreeCallback: (() -> Unit)?, cancelCallback: (() -> Unit)?) {
        val format = activity.getString(R.string.format_term_and_conditional)
        // The format receives the app name and two URLs in that order, and the result is rendered
        // as HTML. LinkMovementMethod below makes those links tappable.
        val termsText = String.format(
            format, activity.getString(R.string.app_name),
            activity.getString(R.string.url_tos),
            activity.getString(R.string.url_policy)
        )
        val spanned = fromHtml(termsText)
        val termBinding = DataBindingUtil.inflate<TermInfoBinding>(
            activity.layoutInflater,
            R.layout.dialog_term_of_condition, null, false
        )
        termBinding.termInfoView.text = spanned
        termBinding.termInfoView.movementMethod = LinkMovementMethod.getInstance()
        // Tapping agree stores "agree_term" = true before agreeCallback runs. Cancel only invokes
        // cancelCallback.
        val dialog = buildDialog(R.string.title_term_of_use, R.string.title_agree, R.string.title_cancel,
            { sharePrefs.put("agree_term", true); agreeCallback?.invoke() },
            { cancelCallback?.invoke() }
        )
        dialog.customView(view = termBinding.root)
        dialog.show()
    }

    /**
     * State 0 shows the processing text, state 1 dismisses, and state 2 dismisses and then shows
     * msg, or a no-data text when msg is null. Any other state does nothing. The message appears
     * only when the activity is a BaseActivity.
     */
    fun handleResponse(@NonNull response: AppResponse) {
        when (response.state) {
            0 -> showProgress(R.string.info_process_loading)
            1 -> dismissProgressDialog()
            2 -> {
                dismissProgressDialog()
                val message = response.msg ?: activity.getString(R.string.title_no_data)
                (activity as? BaseActivity)?.showMessage(message = message)
            }
        }
    }

    fun showPlayerInstallDialog(sharePrefs: PreferenceStore, onClick: (() -> Unit)?) {
        // The player name and package are read from preferences and used for the title, both
        // messages, the install check and the store link.
        val playerName = sharePrefs["player_name", String::class]
        val playerPkg = sharePrefs["player_pkg", String::class]
        val message = String.format(activity.getString(R.string.format_intro_player), playerName)
        val installMessage = String.format(activity.getString(R.string.format_install_app_player), playerName)
        buildDialog(
            title = 0, positiveText = R.string.title_play_now, negativeText = R.string.title_back,
            onPositiveClick = {
                if (AppUtils.isAppInstalled(activity, playerPkg)) {
                    onClick?.invoke()
                } else {
                    (activity as? BaseActivity)?.showMessage(message = installMessage)
                    val storeUrl = String.format("https://play.google.com/store/apps/details?id=%s", playerPkg)
                    ExternalNavigator.openUrl(activity, storeUrl)
                }
            }
        ).apply {
            // Replaces the title with the player name read from preferences.
            title(text = playerName)
            message(text = fromHtml(message))
        }.show()
    }
}
