/*
 * Final onboarding page. setMessage may run before or after the view exists. It always stores the
 * flag and pushes it to the binding only once that is initialized, while onCreateView applies the
 * stored flag, so the warning matches either way. Next asks the host to finish with SUCCESS.
 */
package app.collector.ua.view.fragment.initial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.collector.ua.databinding.FragmentSuccessInitialBinding

/**
 * Last onboarding page. It warns when the role or a permission was not granted.
 */
class SuccessInitialFragment : Fragment() {

    companion object {
        fun newInstance(context: Context): SuccessInitialFragment {
            return Fragment.instantiate(context, SuccessInitialFragment::class.java.name, Bundle()) as SuccessInitialFragment
        }
    }

    lateinit var binding: FragmentSuccessInitialBinding
    private var permissionNotGranted = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSuccessInitialBinding.inflate(inflater, container, false)
        binding.showPermissionText = permissionNotGranted
        binding.nextClickListener = View.OnClickListener {
            (activity as? SwitchViewPagerNext)?.onSwitchNext(ActionType.SUCCESS)
        }
        return binding.root
    }

    fun setMessage(permissionNotGranted: Boolean) {
        this.permissionNotGranted = permissionNotGranted
        if (::binding.isInitialized) binding.showPermissionText = permissionNotGranted
    }

    /**
     * Call only after onCreateView, because binding is lateinit and throws before then. The image
     * starts at zero scale and grows to full size in 600 ms.
     */
    fun playAnimation() {
        binding.successImage.apply {
            scaleX = 0f
            scaleY = 0f
            animate().scaleX(1f).scaleY(1f).setDuration(600).start()
        }
    }
}
