package app.ui.base2

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.ui.base.BaseActivity

/**
 * An activity whose window is one binding: BaseActivity injects, then the binding is inflated and set as the
 * content view, then checkAccess (graph and window wiring) and setupViews (view models, observers) run.
 */
abstract class BaseViewBindingActivity<VB : ViewDataBinding> : BaseActivity() {

    lateinit var viewBinding: VB

    abstract fun inflateBinding(): VB

    open fun checkAccess() {}

    open fun setupViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = inflateBinding()
        // Without a lifecycle owner, LiveData used in binding expressions never updates the views.
        viewBinding.lifecycleOwner = this
        setContentView(viewBinding.root)
        // Both hooks run after setContentView, so viewBinding and its root are ready inside them.
        checkAccess()
        setupViews()
    }
}
