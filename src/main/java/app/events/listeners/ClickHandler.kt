/*
 * Turns a View click into one of several UI actions, chosen by the integer code given at
 * construction; source is cast to the type that code needs. The three constants cover going back
 * from events browsing, opening destination search for a result, and switching the map to type 0.
 * Any other code runs the extra action of a destination search fragment, which is either voice
 * input or clearing the search text. The code and source are checked only when a click happens, so
 * a mismatched pair fails then with a ClassCastException.
 */
package app.events.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.widget.Toast
import app.layers.MapSettingsLayersSheet
import app.map.analytics.MapSymbolAnalytics
import app.runnables.EventLocationFragment
import com.zendanex.itraffic.R
import com.zendanex.itraffic.msgplaces.search.ui.AbstractDestinationSearchFragment
import com.zendanex.itraffic.ui.activities.GlobalDestinationSearchActivity
import com.zendanex.itraffic.ui.activities.events.EventsBrowsingActivity

class ClickHandler(val code: Int, val source: Any) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // Any code other than the three constants falls through to the search-fragment branch, so
        // source must then be a AbstractDestinationSearchFragment.
        when (code) {
                  EVENTS_BROWSING_ACTIVITY_BACK_PRESSED -> {
                     val activity = source as EventsBrowsingActivity
                    activity.onBackPressed()
                  }
                  EVENT_LOCATION_ACTIVITY_SEARCH_CLICKED -> {
                      val fragment = source as EventLocationFragment
                      val intent = Intent(fragment.requireActivity(), GlobalDestinationSearchActivity::class.java)
                      // The search activity is started from the fragment, not the activity, so its
                      // result comes back to that fragment's onActivityResult under request code
                      // 1985.
                      fragment.startActivityForResult(intent, 1985)
                  }
                  MAPSETTING_SHEET_TYPE_REGULAR_CLICKED -> {
                      val sheet = source as MapSettingsLayersSheet
                        // The same value 0 is given to setMapType and reported in the event. The
                        // buttons are refreshed last so that they show the type that was just set.
                        sheet.setMapType(0)
                        MapSymbolAnalytics.logEvent("maps.map_type_changed", mapOf("type" to 0), System.currentTimeMillis())
                        sheet.updateMapTypeButtons()
                    }
                  else -> {
                      val fragment = source as AbstractDestinationSearchFragment
                      // The fragment's additionalAction picks the behaviour. Any value other than
                      // MIC or CLEAR throws IllegalArgumentException, so a new action needs its
                      // own branch here.
                      when (fragment.additionalAction) {
                          AbstractDestinationSearchFragment.SearchAdditionalActions.MIC -> {
                              try {
                                  // If no installed app handles speech recognition,
                                  // startActivityForResult throws ActivityNotFoundException. The
                                  // catch below turns that into a short toast. The recognition
                                  // result returns to the fragment under its speechRequestCode.
                                  val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                                  intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                                  fragment.startActivityForResult(intent, fragment.speechRequestCode)
                              } catch (e: ActivityNotFoundException) {
                                  Toast.makeText(
                                      fragment.requireContext(),
                                      fragment.resources.getString(R.string.voice_not_supported),
                                      Toast.LENGTH_SHORT
                                  )
                                      .show()
                              }
                          }
                          AbstractDestinationSearchFragment.SearchAdditionalActions.CLEAR -> {
                              val text = fragment.searchEditText

                              // searchEditText may be null, and then the ?. call leaves the search
                              // text as it is.
                              text?.setText("")
                          }
                          else -> throw IllegalArgumentException("Unsupported Search Action!")
                      }
                  }
            }
    }



                companion object {
                                 /**
                                  * These codes select the first three branches of onClick, and
                                  * every other value goes to the search-fragment branch.
                                  */
                                 const val EVENTS_BROWSING_ACTIVITY_BACK_PRESSED: Int = 0

                                 const val MAPSETTING_SHEET_TYPE_REGULAR_CLICKED: Int = 1

                                 const val EVENT_LOCATION_ACTIVITY_SEARCH_CLICKED: Int = 2
                            }
}
