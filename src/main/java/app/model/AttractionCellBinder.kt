/*
 * Binds one Attraction from a ComponentBinding into a cell layout. It sets the click handler,
 * shows a placeholder, and then starts a Picasso image load with a randomly chosen placeholder
 * drawable. It shows or hides the title, date and footer sections according to the holder's
 * enabled, active and visible flags. bindDateRange picks one of three date layouts, and its
 * formatting helpers use currentLocale, which resolves to Arabic or English only. Flag lookups map
 * a country code to a drawable.
 */
package app.model

import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import app.cell.CellImageLoader
import app.databinding2.ContentGroupBinding
import app.databinding2.InfoGridBindingBase
import app.flags.FlagResources
import app.personalization.Attraction
import androidx.core.app.LocaleManagerCompat
import com.zendanex.itraffic.R
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.squareup.picasso.Picasso
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Utility to bind data to a Attraction item
 */
object AttractionCellBinder {
    /**
     * The order matters: the click listener and placeholder are set before any image request, so a
     * reused cell never keeps a previous attraction's state.
     */
    fun bind(holder: ComponentBinding) {
        val binder = holder.source
        val attraction = holder.item

        // Set click listener first
        binder.root.setOnClickListener(AttractionClickListener(holder, attraction))

        // Load the right image
        val leftImageUrl = attraction.thumbUrl
        // The binding is held weakly and passed on to CellImageLoader; every later access goes
        // through get(), and the safe calls skip a step once the binding has been collected.
        val weakReference = WeakReference(binder)

        // Show placeholder
        showPlaceholder(weakReference)
        if (leftImageUrl != null) {
            // The placeholder comes from randomImageResource over 1..13, so itraffic_018 (values
            // 12 and 13) is twice as likely as any other drawable.
            val imageRequestCreator = Picasso.get().load(leftImageUrl)

            // Random drawable from the cell image set
            imageRequestCreator.placeholder((1..13).random()
                .randomImageResource())
            imageRequestCreator.into(weakReference.get()?.cellImage, CellImageLoader(weakReference))
        } else {
            // With no URL, cancelling any pending request keeps an earlier load for this reused
            // ImageView from filling it later, and resource 0 clears the current image.
            weakReference.get()?.cellImage?.let { Picasso.get().cancelRequest(it) }
            weakReference.get()?.cellImage?.setImageResource(0)
            showPlaceholder(weakReference)
        }

        // Title
        if (holder.enabled) {
            // The title appears only when holder.enabled is set.
            binder.titleText.visibility = View.VISIBLE
            binder.titleText.text = attraction.title
        } else {
            binder.titleText.visibility = View.GONE
        }

        // Content
        binder.contentSection.root.run {
            // The date section appears only when holder.active is set, and it uses the green date
            // background.
            if (holder.active) {
                visibility = View.VISIBLE
                AttractionCellBinder.bindDateRange(attraction, binder.contentSection, R.drawable.bg_cmh_date_green)
            } else {
                visibility = View.GONE
            }
        }

        // Footer
        binder.footerSection.run {
            // The footer needs both holder.visible and a non-null mainTag; with no tag it is
            // hidden again right after being made visible.
            if (holder.visible) {
                root.visibility = View.VISIBLE
                val tag = attraction.mainTag
                if (tag == null) {
                    root.visibility = View.GONE
                } else {
                    root.visibility = View.VISIBLE
                    label.text = tag.name
                }
            } else {
                root.visibility = View.GONE
            }
        }
    }


    /**
     * Hides the whole block when either date is null. Otherwise it resets all three sub-layouts to
     * GONE and shows exactly one of them, so a reused binding never shows two at once.
     */
    fun bindDateRange(attraction: Attraction,
                      binding: InfoGridBindingBase,
                      backgroundRes: Int) {
        // Set visibility and background
        with(binding.root) {
            val start = attraction.startDate
            val end = attraction.endDate
            if (start == null || end == null) {
                visibility = View.GONE
                return
            } else {
                visibility = View.VISIBLE
                setBackgroundResource(backgroundRes)
            }

            binding.rootLayout.visibility = View.GONE
            binding.titleText.visibility = View.GONE
            binding.secondCell.visibility = View.GONE

            when {
                // Branch order matters: an event starting today shows "today" even when it is a
                // single-day or multi-day event.
                DateUtils.isToday(start) -> {
                    binding.titleText.apply {
                        visibility = View.VISIBLE
                        setText(R.string.today)
                    }
                }
                // Starting tomorrow means start minus one day falls today; for example, a start at
                // 09:00 tomorrow becomes 09:00 today.
                DateUtils.isToday(start - DateUtils.DAY_IN_MILLIS) -> {
                    binding.titleText.apply {
                        visibility = View.VISIBLE
                        setText(R.string.tommorow)
                    }
                }
                (start / DateUtils.DAY_IN_MILLIS == end / DateUtils.DAY_IN_MILLIS) -> {
                    // The same-day test divides epoch millis by DAY_IN_MILLIS, so days are counted
                    // in UTC, unlike isToday, which uses local time; for example, 1_000 and
                    // 86_399_999 both give day 0.
                    binding.secondCell.visibility = View.VISIBLE
                    binding.labelText.text = formatDay(start)
                    binding.hintText.text = formatMonth(start)
                }
                else -> {
                    // Multi-day range: the start day and month go in the footer fields, and the
                    // end day and month go in the value and unit fields.
                    binding.rootLayout.visibility = View.VISIBLE
                    binding.footerText.text = formatDay(start)
                    binding.footerHint.text = formatMonth(start)
                    binding.valueText.text = formatDay(end)
                    binding.unitText.text = formatMonth(end)
                }
            }
        }
    }

    @Suppress("SpellCheckingInspection")
    fun formatTime(timeStamp: Long): String {
        // Gives a 12-hour clock with an AM/PM marker; a new formatter is built on each call.
        return SimpleDateFormat("hh:mm a", currentLocale()).format(timeStamp)
    }

    fun formatDay(timeStamp: Long): String {
        // Gives the day of the month without a leading zero, for example "5".
        return SimpleDateFormat("d", currentLocale()).format(timeStamp)
    }

    @Suppress("SpellCheckingInspection")
    fun formatMonth(timeStamp: Long): String {
        // Gives the abbreviated month name in the resolved locale.
        return SimpleDateFormat("MMM", currentLocale()).format(timeStamp)
    }

    /**
     * Values outside 1..11 all fall to the else branch.
     */
    private fun Int.randomImageResource(): Int {
        return when (this) {
            1 -> R.drawable.itraffic_015
            2 -> R.drawable.itraffic_019
            3 -> R.drawable.itraffic_020
            4 -> R.drawable.itraffic_021
            5 -> R.drawable.itraffic_022
            6 -> R.drawable.itraffic_023
            7 -> R.drawable.itraffic_024
            8 -> R.drawable.itraffic_025
            9 -> R.drawable.itraffic_026
            10 -> R.drawable.itraffic_016
            11 -> R.drawable.itraffic_017
            else -> R.drawable.itraffic_018
        }
    }

    /**
     * Falls back to x_01 for a null or unknown code; uppercasing with Locale.ENGLISH keeps keys
     * from changing under locale-specific case rules.
     */
    fun getFlagResource(countryCode: String?): Int {
        if (countryCode == null) {
            return R.drawable.x_01
        }

        return FlagResources.resourceIds[countryCode.uppercase(Locale.ENGLISH)] ?: R.drawable.x_01
    }

    /**
     * Unlike getFlagResource, this returns null instead of a default drawable.
     */
    fun findFlagResource(countryCode: String?): Int? {
        if (countryCode == null) {
            return null
        }
        return FlagResources.alternateResourceIds[countryCode.uppercase(Locale.ENGLISH)]
    }

    /**
     * Prefers the app-level locales and falls back to the first system locale; a null result
     * becomes English.
     */
    fun currentLocale(): Locale {
        val context = ConsumerItrafficApp.getContext()
        val systemAppLocales = AppCompatDelegate.getApplicationLocales()
        val currentLocale = when {
            !systemAppLocales.isEmpty -> systemAppLocales[0]
            else -> LocaleManagerCompat.getSystemLocales(context)[0]
        } ?: Locale.ENGLISH

        // Every language other than one starting with "ar" resolves to English.
        return if (currentLocale.language?.startsWith("ar", ignoreCase = true) == true) {
            Locale("ar")
        } else {
            Locale.ENGLISH
        }
    }

    fun setFlag(imageView: ImageView, countryCode: String?) {
        val resId = getFlagResource(countryCode)
        imageView.setImageResource(resId)
    }

    /**
     * Does nothing if the binding has been collected; otherwise it hides the image and veil, and
     * shows the placeholder and blueVeil.
     */
    fun showPlaceholder(weakReference: WeakReference<ContentGroupBinding>) {
        val binder = weakReference.get() ?: return

        val imageView = binder.cellPlaceholderImage
        val leftGroup = binder.cellImage
        val spaceView = binder.veil
        val rightGroup = binder.blueVeil

        leftGroup.visibility = View.GONE
        imageView.visibility = View.VISIBLE
        rightGroup.visibility = View.VISIBLE
        spaceView.visibility = View.GONE
    }
}
