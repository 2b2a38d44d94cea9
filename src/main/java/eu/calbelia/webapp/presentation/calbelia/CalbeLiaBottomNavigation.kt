/*
 * Fragment for a bottom bar with two fixed buttons (nav and actions) and a row of icons built from
 * the bottom bar items of a ConfigResponse. setupDynamicBottomNavigation clears the row and builds
 * one clickable, equally weighted frame per item. Each frame's icon is loaded from a URL and
 * recorded in targetUrls under its target URL without a trailing slash. Selection is shown by
 * saturation: resetIcons grays every dynamic icon and tints the fixed icons inactive, and then a
 * click or setDynamicMenuActive restores full color on one icon. The public setters use the view
 * binding, so they can only run after onCreateView has bound the layout.
 */
package eu.calbelia.webapp.presentation.calbelia

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.view.children
import androidx.fragment.app.Fragment

import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.target

import eu.calbelia.webapp.R
import eu.calbelia.webapp.api.data.config.ConfigItem
import eu.calbelia.webapp.api.data.config.ConfigResponse
import eu.calbelia.webapp.databinding.FragmentCalbeliaBottomNavigationBinding

class CalbeLiaBottomNavigation : Fragment() {
    /**
     * Assigned in onCreateView; reading binding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: FragmentCalbeliaBottomNavigationBinding
    private val binding get() = _binding

    /**
     * Maps a normalized target URL to its icon so setDynamicMenuActive can find the icon for a
     * loaded page; emptied and refilled on each setup.
     */
    private val targetUrls = mutableMapOf<String, ImageFilterView>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_calbelia_bottom_navigation, container, false)
        _binding = FragmentCalbeliaBottomNavigationBinding.bind(view)
        resetIcons()
        return view
    }

    /**
     * Queues an asynchronous Coil request that fades the image in over 500 ms, with no placeholder
     * or error drawable.
     */
    private fun ImageView.loadUrl(url: String) {
        val imageLoader = context.imageLoader
        val request = ImageRequest.Builder(context)
            .crossfade(true)
            .crossfade(500)
            .placeholder { null }
            .error { null }
            .data(url)
            .target(this)
            .build()
        imageLoader.enqueue(request)
    }

    private fun createImageView(item: ConfigItem): ImageFilterView {
        val imageView =
            ImageFilterView(context).apply {
                // Fixed 64 by 64 pixel size, centered inside its frame.
                layoutParams = FrameLayout.LayoutParams(64, 64, Gravity.CENTER)
                contentDescription = item.label
                setBackgroundColor(Color.TRANSPARENT)

            }
        // Keys go through unifyUrl so that, for example, "/home/" and "/home" both map to this
        // same icon.
        targetUrls[unifyUrl(item.targetUrl)] = imageView
        imageView.loadUrl(item.icon.url)
        return imageView
    }

    private fun createModuleMenuEntry(item: ConfigItem, webViewCallable: (String) -> Unit): FrameLayout {
        val entry=  createImageView(item)
        val frameLayout = FrameLayout(this.requireContext())
        frameLayout.id = View.generateViewId()
        // Zero width with weight 1 shares the row equally among all entries, so with three items
        // each takes a third.
        val params = LinearLayout.LayoutParams(
              0,
              LinearLayout.LayoutParams.MATCH_PARENT
          ).apply {
              weight = 1f
          }
        frameLayout.layoutParams = params
        frameLayout.addView(entry)
        // A click reports the raw target URL, then grays all icons and gives only this one full
        // saturation.
        frameLayout.setOnClickListener {
            webViewCallable(item.targetUrl)
            resetIcons()
            entry.saturation = 1F
        }
        return frameLayout
    }

    private fun setIconColor(imageView: ImageView?, color: Int) {
        // SRC_IN paints the drawable's shape in the given color, using BlendModeColorFilter on Q
        // and later and the PorterDuff equivalent before; nothing happens when the view or its
        // drawable is null.
        imageView?.drawable?.colorFilter =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                BlendModeColorFilter(color, BlendMode.SRC_IN)
            } else {
                @Suppress("DEPRECATION")
                PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
    }

    private fun setIconActive(imageView: ImageView?) {
        setIconColor(imageView, requireContext().getColor(R.color.buttonActive))
    }

    private fun setIconInactive(imageView: ImageView?) {
        setIconColor(imageView, requireContext().getColor(R.color.buttonInactive))
    }

    private fun resetIcons() {
        setIconInactive(binding.iconNav)
        setIconInactive(binding.iconActions)
        // Relies on each dynamic child being a ViewGroup whose first child is an ImageFilterView,
        // as createModuleMenuEntry builds it; saturation 0 shows the icon in grayscale.
        binding.dynamicMenu.children.forEach {
            (it as ViewGroup).children.first().apply { (this as ImageFilterView).saturation = 0F }
        }
    }

    private fun clearDynamicMenu() {
        // Clears the URL map together with the views so no removed icon can still be looked up.
        targetUrls.clear()
        binding.dynamicMenu.removeAllViews()
    }

    private fun addDynamicMenuEntry(item: ConfigItem, webViewCallable: (String) -> Unit) {
        val entry= createModuleMenuEntry(item, webViewCallable)
        binding.dynamicMenu.addView(entry)
        resetIcons()
    }

    private fun unifyUrl(url: String): String {
        return url.removeSuffix("/")
    }

    /**
     * Rebuilds the icon row from scratch in the order of the config's bottom bar items, then makes
     * the row visible.
     */
    fun setupDynamicBottomNavigation(mobileConfigData: ConfigResponse, webViewCallable: (String) -> Unit) {
        clearDynamicMenu()
        mobileConfigData.bottomBar.items.forEach {
            addDynamicMenuEntry(it, webViewCallable)
        }
        binding.dynamicMenu.visibility = View.VISIBLE
    }

    fun setNavOnClickListener(listener: View.OnClickListener) {
        binding.menuNav.setOnClickListener(listener)
    }

    fun setActionsOnClickListener(listener: View.OnClickListener) {
        binding.menuActions.setOnClickListener(listener)
    }

    fun setActionsActive(isActive: Boolean) {
        if (isActive) {
            setIconActive(binding.iconActions)
        } else {
            setIconInactive(binding.iconActions)
        }
    }

    fun setDynamicMenuActive(url: String) {
        // The lookup happens before the reset; an unknown URL simply leaves every dynamic icon
        // gray.
        val target = targetUrls[unifyUrl(url)]
        resetIcons()
        target?.apply {
            saturation = 1F
        }
    }

    /**
     * GONE rather than INVISIBLE also removes the nav button from the layout.
     */
    fun showHamburger(show: Boolean) {
        if (show) {
            binding.menuNav.visibility = View.VISIBLE
        } else {
            binding.menuNav.visibility = View.GONE
        }
    }
}
