/*
 * Shows a bottom sheet with three language rows: the first for Arabic, the second for English, the
 * third for following the system. The active row gets a green border and a visible image while the
 * other two get white borders and hidden images. onViewCreated highlights the row for the current
 * app language, and onClick moves the highlight and calls changeAppLanguage. That method compares
 * whether Arabic was active before and after, applies the choice through AppLanguageHelper, may
 * show a restart notice, and finally sets the AppCompat application locales.
 */
package app.more.fragments

import android.app.Dialog
import android.app.LocaleManager
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.LocaleManagerCompat
import androidx.core.os.LocaleListCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.databinding2.RelativeRowsBinding
import app.dialogs.showMessageDialog
import app.receiver.AppLanguageHelper
import app.viewmodel.MoreViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zendanex.itraffic.R
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.language.AppLangChoice
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MoreDialogFragment : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView, so it must not be read before the view is created.
     */
    lateinit var viewDataBinding: RelativeRowsBinding
    private val viewModel: MoreViewModel by viewModels({ requireActivity() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.relative_rows, container, false, null)
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewDataBinding.secondRow.setOnClickListener(this)
        viewDataBinding.firstRow.setOnClickListener(this)
        viewDataBinding.thirdRow.setOnClickListener(this)
        // Row order is fixed: first is Arabic, second English, third system default; onClick
        // relies on the same mapping.
        val currentAppLanguage = AppLanguageHelper.currentAppLanguage()
        if(currentAppLanguage == AppLangChoice.AR){
            viewDataBinding.firstRow.setBackgroundResource(R.drawable.round_green_border)
            viewDataBinding.secondRow.setBackgroundResource(R.drawable.round_white_border)
            viewDataBinding.thirdRow.setBackgroundResource(R.drawable.round_white_border)
            viewDataBinding.firstImage.visibility = View.VISIBLE
            viewDataBinding.secondImage.visibility = View.GONE
            viewDataBinding.thirdImage.visibility = View.GONE
        }
        else if(currentAppLanguage == AppLangChoice.EN){
            viewDataBinding.secondRow.setBackgroundResource(R.drawable.round_green_border)
            viewDataBinding.firstRow.setBackgroundResource(R.drawable.round_white_border)
            viewDataBinding.thirdRow.setBackgroundResource(R.drawable.round_white_border)
            viewDataBinding.secondImage.visibility = View.VISIBLE
            viewDataBinding.firstImage.visibility = View.GONE
            viewDataBinding.thirdImage.visibility = View.GONE
        }
        else{
            viewDataBinding.thirdRow.setBackgroundResource(R.drawable.round_green_border)
            viewDataBinding.firstRow.setBackgroundResource(R.drawable.round_white_border)
            viewDataBinding.secondRow.setBackgroundResource(R.drawable.round_white_border)
            viewDataBinding.thirdImage.visibility = View.VISIBLE
            viewDataBinding.firstImage.visibility = View.GONE
            viewDataBinding.secondImage.visibility = View.GONE
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Opens the sheet fully expanded instead of at its peek height.
        dialog.setOnShowListener(ExpandOnShowListener())
        return dialog
    }

    /**
     * Works out whether the new choice means Arabic and whether the language in effect now is
     * Arabic, then does the work in a coroutine so the restart notice can stay up for three
     * seconds before the locales change.
     */
    fun changeAppLanguage(langChoice: AppLangChoice) {
        val isNewLangArabic = when (langChoice) {
            AppLangChoice.AR -> true
            // For SYSTEM, the answer depends on the device's first locale, read through
            // LocaleManager on API 33 and later and through the system Resources configuration
            // before that.
            AppLangChoice.SYSTEM -> {
                val systemLocale = if (Build.VERSION.SDK_INT >= 33) {
                    ConsumerItrafficApp.getContext().getSystemService(LocaleManager::class.java)
                        ?.systemLocales?.takeIf { !it.isEmpty }?.get(0)
                } else {
                    Resources.getSystem().configuration.locales.takeIf { !it.isEmpty }?.get(0)
                }
                // With no system locale the language is null, and the null-safe equals returns
                // false, so the choice counts as not Arabic.
                systemLocale?.language.equals("ar", ignoreCase = true)
            }

            else -> false
        }
        val context = ConsumerItrafficApp.getContext()
        // An empty list here means the app follows the system locales.
        val appLocales = AppCompatDelegate.getApplicationLocales()
        // Without app-specific locales the app follows the system locales
        val currentLocale = if (!appLocales.isEmpty) {
            appLocales[0]
        } else {
            LocaleManagerCompat.getSystemLocales(context)[0]
        }
        // A prefix test, so a tag such as "ar-EG" counts as Arabic; a null locale counts as not
        // Arabic.
        val isOldLangArabic =
            currentLocale?.language?.startsWith("ar", ignoreCase = true) == true

        // The coroutine is tied to this sheet's view and is cancelled if the view is destroyed
        // first, so later steps in it do not run then.
        viewLifecycleOwner.lifecycleScope.launch {
            AppLanguageHelper.applyLanguage(isNewLangArabic)
            // The notice appears only when the Arabic state flips. For example, an app locale of
            // "en" with AR chosen gives old false and new true, so the message shows for 3000 ms
            // before the locales are set; choosing EN from "en" shows nothing.
            if (isOldLangArabic != isNewLangArabic) {
                val dialog = requireContext().showMessageDialog(getString(R.string.restart_app))
                delay(3000L)
                dialog?.dismiss()
            }
            // This when has no else, so it lists every AppLangChoice value; SYSTEM maps to an
            // empty list so the app goes back to the system locales.
            val newLocales: LocaleListCompat = when(langChoice) {
                AppLangChoice.AR -> LocaleListCompat.forLanguageTags("ar")
                AppLangChoice.EN -> LocaleListCompat.forLanguageTags("en")
                AppLangChoice.SYSTEM -> LocaleListCompat.getEmptyLocaleList()
            }
            AppCompatDelegate.setApplicationLocales(newLocales)
        }
    }

    /**
     * Each branch repeats the highlight pattern of onViewCreated for the tapped row, then requests
     * the matching language; taps on other views are ignored.
     */
    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.thirdRow -> {
                    viewDataBinding.firstRow.setBackgroundResource(R.drawable.round_white_border)
                    viewDataBinding.secondRow.setBackgroundResource(R.drawable.round_white_border)
                    viewDataBinding.thirdRow.setBackgroundResource(R.drawable.round_green_border)
                    viewDataBinding.thirdImage.visibility = View.VISIBLE
                    viewDataBinding.firstImage.visibility = View.GONE
                    viewDataBinding.secondImage.visibility = View.GONE
                    changeAppLanguage(AppLangChoice.SYSTEM)
                }
                R.id.secondRow -> {
                    viewDataBinding.firstRow.setBackgroundResource(R.drawable.round_white_border)
                    viewDataBinding.thirdRow.setBackgroundResource(R.drawable.round_white_border)
                    viewDataBinding.secondRow.setBackgroundResource(R.drawable.round_green_border)
                    viewDataBinding.secondImage.visibility = View.VISIBLE
                    viewDataBinding.firstImage.visibility = View.GONE
                    viewDataBinding.thirdImage.visibility = View.GONE
                    changeAppLanguage(AppLangChoice.EN)
                }
                R.id.firstRow -> {
                    viewDataBinding.secondRow.setBackgroundResource(R.drawable.round_white_border)
                    viewDataBinding.thirdRow.setBackgroundResource(R.drawable.round_white_border)
                    viewDataBinding.firstRow.setBackgroundResource(R.drawable.round_green_border)
                    viewDataBinding.firstImage.visibility = View.VISIBLE
                    viewDataBinding.secondImage.visibility = View.GONE
                    viewDataBinding.thirdImage.visibility = View.GONE
                    changeAppLanguage(AppLangChoice.AR)
                }
            }
        }
    }

}
