/*
 * Builds a crowd report popup and drops it in just below an anchor view. show drives the sequence:
 * measureAnchor records the anchor's position and size in the attach group, addContainer adds an
 * empty RelativeLayout sized from those numbers, addReportView inflates the report into that
 * container, and the container then scales in vertically. That order is required, because
 * addContainer reads the measured fields and addReportView writes into the container addContainer
 * creates. Activity, group and anchor are held weakly, so steps return early once one is gone.
 */
package com.zendanex.itraffic.ui.utils

import calendar.EventClickListener
import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.Rect
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ui.animation.DampedOscillationInterpolator
import com.zendanex.itraffic.R
import com.zendanex.itraffic.entity.CymeMexReport
import com.zendanex.itraffic.utils.CrowdVoteRepository
import com.zendanex.itraffic.utils.DoneCallback
import com.zendanex.itraffic.utils.NavigationUtils
import com.zendanex.itraffic.utils.RouteLabelBinder
import com.squareup.picasso.Picasso
import app.stores.CymeMexCategoryStore
import updates.UpdateClickListener
import app.events.parsers.GeofenceUpdater
import app.logging.AppLogger
import java.lang.ref.WeakReference

/**
 * A utility class that builds and displays a "Crowd Report" notification.
 *
 * This class creates a view containing report details (icon, description and votes)
 * and adds it below an anchor view of the current activity's UI with a scale animation.
 */
class CrowdReportNotifier(context: WeakReference<Activity>, attachTo: WeakReference<ViewGroup>?, anchorView: WeakReference<View>?) {

  interface Listener {
  }

  @JvmField
  var attachToGroup: WeakReference<ViewGroup>? = null
  @JvmField
  var anchorRef: WeakReference<View>? = null
  /**
   * Assigned only in init, and only when the activity is still alive; otherwise it stays null
   * along with the anchor and group references.
   */
  var activityRef: WeakReference<Activity>? = null
  @JvmField
  var listenerRef: WeakReference<DoneCallback>? = null

  /**
   * Anchor's left edge in attach-group coordinates, written by measureAnchor; the four view fields
   * stay 0 until it runs.
   */
  @JvmField
  var viewX = 0
  @JvmField
  var viewY = 0
  @JvmField
  var viewWidth = 0
  @JvmField
  var viewHeight = 0
  @JvmField
  var layout: RelativeLayout? = null
  var layout2: RelativeLayout? = null
  /**
   * Toolbar height in pixels; show passes it to addContainer, where it becomes the container's
   * height.
   */
  var topOffset = 0
  /**
   * Set by show, and notifyListener does nothing until it is true; it is set before the build
   * steps, so it stays true even if they fail.
   */
  @JvmField
  var ready = false

  init {
    topOffset = 0
    val activity = context.get()
    if (activity != null) {
      anchorRef = anchorView
      activityRef = context
      attachToGroup = attachTo
      topOffset = activity.resources.getDimension(R.dimen.toolbar_height).toInt()
    }
  }

  fun addReportView(cymeMexReport: CymeMexReport, listener: RouteLabelBinder, index: Int) {
    val activity = activityRef!!.get() ?: return

    // Inflated without a parent; the MATCH_PARENT params given when it is added to the container
    // decide its size.
    layout2 = LayoutInflater.from(activity).inflate(R.layout.crowd_source_notification_popup, null) as RelativeLayout

    val iconImage = layout2!!.findViewById<View>(R.id.note_img) as ImageView

    val subCategory = CymeMexCategoryStore.instance.findSubcategory(cymeMexReport.subcategory)

    val width = activity.resources.getDimension(R.dimen.source_marker_icon_width).toInt()
    val height = activity.resources.getDimension(R.dimen.source_marker_icon_height).toInt()

    val picasso = Picasso.get()
    // The icon URL is built from the marker width and the subcategory's image, and Picasso loads
    // it asynchronously, resized to the marker size and centre-cropped.
    val url = GeofenceUpdater.buildUrl(width, subCategory.image)
    picasso.load(url).resize(width, height).centerCrop().into(iconImage)

    val description = layout2!!.findViewById<View>(R.id.note_description) as TextView

    val subCategoryData = CymeMexCategoryStore.instance.findSubcategory(cymeMexReport.subcategory)

    description.text = NavigationUtils.pickByLocale(subCategoryData.descriptionAr, subCategoryData.descriptionEn)

    RouteLabelBinder.bindLabels(activity, layout2!!, index)

    //////////////  Vote ------- up vote down vote

    val upvote: View = layout2!!.findViewById<View>(R.id.up_vote)!!
    val downVote: View = layout2!!.findViewById<View>(R.id.down_vote)!!
    val upvoteText: TextView = layout2!!.findViewById<TextView>(R.id.up_vote_text)!!
    val downVoteText: TextView = layout2!!.findViewById<TextView>(R.id.down_vote_text)!!

    upvote.setOnClickListener(EventClickListener(listener, 1, cymeMexReport))
    downVote.setOnClickListener(UpdateClickListener(listener, 1, cymeMexReport))

    // Counts of zero or below show as "0": upvotes 5 gives "5", upvotes -2 gives "0".
    if (cymeMexReport.upvotes > 0) {
      upvoteText.text = "" + cymeMexReport.upvotes
    } else {
      upvoteText.text = "0"
    }

    if (cymeMexReport.downvotes > 0) {
      downVoteText.text = "" + cymeMexReport.downvotes
    } else {
      downVoteText.text = "0"

    }

    val cymeMexReportId = cymeMexReport.id
    // The stored map is keyed by report id: true highlights the up-vote button, false the
    // down-vote button, and a missing entry leaves both on the plain box set just below.
    val currentVoteMap = CrowdVoteRepository.loadVoteMap()
    val isVoted = currentVoteMap[cymeMexReportId]

    upvote.setBackgroundResource(R.drawable.light_grey_box)
    downVote.setBackgroundResource(R.drawable.light_grey_box)
    if (isVoted != null) {
      if (isVoted) {
        upvote.setBackgroundResource(R.drawable.grey_circle_box)
      } else {
        downVote.setBackgroundResource(R.drawable.grey_circle_box)
      }
    }
    layout2!!.findViewById<View>(R.id.close_btn)!!.setOnClickListener(ClickDelegate(this))

    val locationRow = layout2!!.findViewById<View>(R.id.locationRow) as RelativeLayout
    locationRow!!.setBackgroundColor(activity.resources.getColor(R.color.background))

    val dividerRow = layout2!!.findViewById<View>(R.id.divideLineView) as RelativeLayout
    dividerRow!!.setBackgroundColor(activity.resources.getColor(R.color.background))

    val trailingIcon = layout2!!.findViewById<View>(R.id.side_image) as ImageView
    trailingIcon!!.setColorFilter(ContextCompat.getColor(activity, R.color.background), PorterDuff.Mode.MULTIPLY)


    val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
    layout!!.addView(layout2, layoutParams)
  }

  /**
   * topPosition becomes the container's height and the anchor's measured width its width; with
   * viewWidth 1080 and topPosition 168 the container is 1080 by 168 pixels, and with viewY 300 and
   * viewHeight 100 its top sits at 388, 12 pixels above the anchor's bottom.
   */
  fun addContainer(topPosition: Int) {
    val activity = activityRef!!.get() ?: return
    val attachGroup = attachToGroup!!.get() ?: return
    val anchor = anchorRef!!.get() ?: return

    layout = RelativeLayout(activity)

    // Define the layout parameters for the RelativeLayout
    val layoutParams = RelativeLayout.LayoutParams(viewWidth, topPosition)

    // Calculate margins based on anchor view's margin
    val anchorLayoutParams = anchor.layoutParams as ConstraintLayout.LayoutParams
    // The anchor must carry ConstraintLayout params or this cast throws; its left margin is copied
    // so the container lines up with it.
    val leftMargin = anchorLayoutParams.leftMargin

    // Set margins for the RelativeLayout
    layoutParams.setMargins(leftMargin, 0, 0, 0)

    // Place the container just above the bottom edge of the anchor
    layout!!.y = (viewY + viewHeight - 12).toFloat()

    // Add the container to the group
    attachGroup.addView(layout, layoutParams)
  }

  /**
   * Posts a BubbleShowRunnable for this notifier onto the UI thread, only after show has set ready
   * and while the activity is alive.
   */
  fun notifyListener(listener: CymeMexReportCallback) {
    val activity = activityRef!!.get() ?: return
    if (!ready) return
    activity.runOnUiThread(BubbleShowRunnable(this, listener))
  }


  fun show(width: CymeMexReport, height: RouteLabelBinder, button: Int) {
    try {
      measureAnchor()

      ready = true
      addContainer(topOffset)
      addReportView(width, height, button)

      // Create the animation
      val scaleAnimation = ScaleAnimation(
          1f, 1f, // scaleX stays the same
          0f, 1f, // scaleY will animate from 0 to 1
          (viewX + viewWidth / 2).toFloat(),
          (viewY + viewHeight).toFloat()
      )
      // The animation keeps width and grows height from 0 to 1 over 1000 ms, pivoting on the
      // anchor's measured horizontal centre and bottom edge.
      scaleAnimation.interpolator = DampedOscillationInterpolator()
      scaleAnimation.startOffset = 0
      scaleAnimation.duration = 1_000
      layout!!.startAnimation(scaleAnimation)

    } catch (e: Exception) {
      // Any exception from the steps above, such as a failed cast, is logged with its stack trace
      // instead of propagating.
      AppLogger.logError("legacy notification generation issue", "a problem while attempt to show crowd report notification " + Log.getStackTraceString(e))
    }

  }

  /**
   * getDrawingRect gives the anchor's bounds in its own coordinates and
   * offsetDescendantRectToMyCoords shifts them into the attach group's, so the anchor must be a
   * descendant of that group; an anchor at 40,300 inside the group gives viewX 40 and viewY 300.
   */
  fun measureAnchor() {
    val attachTo = attachToGroup!!.get() ?: return
    val anchor = anchorRef!!.get() ?: return

    val rect = Rect()
    anchor.getDrawingRect(rect)
    attachTo.offsetDescendantRectToMyCoords(anchor, rect)
    viewX = rect.left
    viewY = rect.top
    viewWidth = anchor.getWidth()
    viewHeight = anchor.getHeight()
  }

}
