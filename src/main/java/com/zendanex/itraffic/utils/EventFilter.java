/*
 * Narrows and orders a list of Destination entries whose originalIdentifiable is an Event,
 * according to public fields set before filter is called. filter copies the input and applies its
 * steps in a fixed order: trending, ownership or expiry, subscription, search, time window,
 * category, sorting, distance and finally the limit. Sorting uses the inner EventComparator, which
 * ranks events by the time labels EventTextFormatter gives for the current timeFilter and
 * otherwise falls back to start times. A value of -1 switches off limit, maxDistance and the
 * category step.
 */
package com.zendanex.itraffic.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zendanex.itraffic.constants.EventSortType;
import com.zendanex.itraffic.constants.EventTimeFilterValue;
import com.zendanex.itraffic.events.entities.Event;
import com.zendanex.itraffic.events.entities.EventCategory;
import com.zendanex.msgcommons.entity.Destination;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import com.zendanex.itraffic.app.ConsumerItrafficApp;
import app.events.EventTextFormatter;
import app.util.AppUtils;
import app.navigation.PermissionUtils;
import normalizer.TextNormalizer;
import androidx.preference.PreferenceManager;
import similarity.SimilarityScorer;
import app.stores.EventCategoryStore;
import text.TextOptions;
import timeutils.TimeRangeUtils;

public final class EventFilter {

    //filter
    public int limit;

    //sort
    public EventSortType sortType;

    //search
    public String searchQuery;

    //filter
    public int maxDistance;
    /**
     * subscribedOnly and trendingOnly narrow the list; createdByUserOnly also replaces the expiry
     * check; a null category skips the category step.
     */
    public boolean subscribedOnly;
    public boolean createdByUserOnly;
    public boolean trendingOnly;
    public EventCategory category;
    public EventTimeFilterValue timeFilter;


    /**
     * Casts both arguments to Destination whose originalIdentifiable is an Event. Any other
     * element fails with ClassCastException.
     */
    public final class EventComparator implements Comparator {
        // Maps display labels to priorities; labels with higher values sort first.
        public HashMap priorityMap;
        /**
         * Guards the lazy creation of priorityMap, so only one thread builds it.
         */
        public final Object lock = new Object();

        // PriorityMap initialization
        public final void initPriorityMap() {
            // Keys are read from app string resources, so they follow the device language;
            // priorities run from 10 down to 7.
            synchronized (lock) {
                priorityMap = new HashMap<>();
                priorityMap.put(ConsumerItrafficApp.context.getString(2131952894), 10);
                priorityMap.put(ConsumerItrafficApp.context.getString(2131952895),
                        9);
                priorityMap.put(ConsumerItrafficApp.context.getString(2131952142), 8);
                priorityMap.put(ConsumerItrafficApp.context.getString(2131952699), 7);
            }
        }

        public final boolean hasPriority(String name) {
            // Goes through getPriorityMap, so the map is built on first use.
            return getPriorityMap().containsKey(name);
        }

        public final HashMap getPriorityMap() {
            synchronized (lock) {
                if (priorityMap == null) {
                    initPriorityMap();
                }
                return priorityMap;
            }
        }

        @Override
        public final int compare(Object obj1, Object obj2) {
            // Both elements must be Destination entries wrapping an Event, as filter supplies
            // them.
            Destination destObj1 = (Destination) obj1;
            Destination destObj2 = (Destination) obj2;
            Event obj1Event = (Event) destObj1.originalIdentifiable;
            Event obj2Event = (Event) destObj2.originalIdentifiable;

            String obj1EventName = obj1Event.getName();
            String obj2EventName = obj2Event.getName();

            // Event's start times in milliseconds.
            long obj1EventStartTime = obj1Event.getStartTimestampMillis();
            long obj2EventStartTime = obj2Event.getStartTimestampMillis();

            if (destObj1.getLocalizedName().contains("Zumba") &&
                    destObj2.getLocalizedName().contains("\u0627\u0644\u0645\u064a\u0643\u0627\u0646\u064a\u0643\u064a\u0629")) {
            }


            // This is the label for the enclosing filter's timeFilter; when the formatter returns
            // null, Date.toString is used, so the lookups below never see null.
            String obj1TimeBasedName = EventTextFormatter.getTimeFilterLabel(ConsumerItrafficApp.context, obj1Event, timeFilter);
            if (obj1TimeBasedName == null) obj1TimeBasedName = new Date(obj1Event.getStartTimestampMillis()).toString();
            String obj2TimeBasedName = EventTextFormatter.getTimeFilterLabel(ConsumerItrafficApp.context, obj2Event, timeFilter);
            if (obj2TimeBasedName == null) obj2TimeBasedName = new Date(obj2Event.getStartTimestampMillis()).toString();

            // Events sharing a priority label are ordered by time of day alone, ignoring the date.
            // 1000*60*60*24 = 86,400,000 fits in an int, and a start of 90,000,000 ms gives
            // 3,600,000, which is 01:00 on a device at UTC.
            if (hasPriority(obj1TimeBasedName) && hasPriority(obj2TimeBasedName) &&
                    obj1TimeBasedName.equals(obj2TimeBasedName)) {
                // Milliseconds elapsed since the start of the (local) day
                obj1EventStartTime += TimeZone.getDefault().getOffset(obj1EventStartTime);
                obj2EventStartTime += TimeZone.getDefault().getOffset(obj2EventStartTime);
                int obj1EventTimeInMinutes = (int) (obj1EventStartTime % (1000 * 60 * 60 *
                        24));

                int obj2EventTimeInMinutes = (int) (obj2EventStartTime % (1000 * 60 * 60 *
                        24));

                // Ascending order
                int timeDiff = obj1EventTimeInMinutes - obj2EventTimeInMinutes;

                // Only the sign is returned; equal times of day give 0, and the stable
                // Collections.sort then keeps their earlier order.
                if (timeDiff > 0) {
                    return 1;
                } else if (timeDiff < 0) {
                    return -1;
                } else {
                    return 0;
                }
            } else if (hasPriority(obj1TimeBasedName) && hasPriority(obj2TimeBasedName)) {
                int score_1, score_2;
                if (getPriorityMap().get(obj1TimeBasedName) == null) {
                    score_1 = -1;
                } else {
                    score_1 = (int) getPriorityMap().get(obj1TimeBasedName);
                }
                if (getPriorityMap().get(obj2TimeBasedName) == null) {
                    score_2 = -1;
                } else {
                    score_2 = (int) getPriorityMap().get(obj2TimeBasedName);
                }
                if (score_1 > score_2) {
                    return -1;
                } else if (score_2 > score_1) {
                    return 1;
                } else {
                    // Ascending order
                    long timeDiff = obj1EventStartTime - obj2EventStartTime;
                    if (timeDiff > 0) {
                        return 1;
                    } else if (timeDiff < 0) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            } else if (hasPriority(obj1TimeBasedName) && (!hasPriority(obj2TimeBasedName))) {
                return -1;
            } else if ((!hasPriority(obj1TimeBasedName)) && hasPriority(obj2TimeBasedName)) {
                return 1;
            } else {
                // Ascending order
                long timeDiff = obj1EventStartTime - obj2EventStartTime;
                // When neither label has a priority, order is ascending by full start timestamp;
                // starts of 1,000 and 2,000 return -1.
                if (timeDiff > 0) {
                    return 1;
                } else if (timeDiff < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }
        }
    }

    /**
     * Returns a new raw ArrayList; each step prunes or rebuilds result, so a step only sees
     * entries that survived the earlier ones.
     */
    public final ArrayList filter(List<Destination> events) {
        // A null input yields an empty list rather than an exception.
        if (events == null) { return new ArrayList(); }
        // The copy keeps the removals below from touching the caller's list.
        ArrayList result = new ArrayList(events);

        // Trending
        if (this.trendingOnly) {
            ArrayList trendingEvents = new ArrayList();

            for (Destination d : (ArrayList<Destination>) result)
                if (((Event) d.originalIdentifiable).isTrending()) {
                    trendingEvents.add(d);
                }

            result.clear();

            Context context = ConsumerItrafficApp.context;
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Trending entries are re-added in the order of the stored id list, not input order.
            // Trending events whose id is absent are dropped, a repeated id adds its entry twice,
            // and with no stored value the result becomes empty. For example, stored [7, 3] gives
            // event 7, then event 3.
            String json = preferences.getString("TRENDING_EVENTS_IDS", null);
            List<Integer> ids = json == null ? new ArrayList<>() : PermissionUtils.parseIntegers(json);
            for (int id : ids) {
                for (Destination d : (ArrayList<Destination>) trendingEvents) {
                    if (d.destinationId == id) result.add(d);
                }
            }
        }

        // Events created by the logged-in user
        if (this.createdByUserOnly) {
            // Own events stay even when expired, because this branch replaces the expiry check.
            for (Iterator<Destination> iterator = result.iterator(); iterator.hasNext(); ) {
                Destination d = iterator.next();
                if (!((Event) d.originalIdentifiable).isCreatedByLogedInUser()) {
                    iterator.remove();
                }
            }
            // Events that have not expired
        } else {
            for (Iterator<Destination> iterator = result.iterator(); iterator.hasNext(); ) {
                Destination d = iterator.next();
                Event e = (Event) d.originalIdentifiable;
                // Removes events flagged as expired and also those whose end time has already
                // passed.
                if (e.isExpired() || e.getEndTimestampMillis() < System.currentTimeMillis()) {
                    iterator.remove();
                }
            }
        }

        // Subscribed events
        if (this.subscribedOnly) {
            for (Iterator<Destination> iterator = result.iterator(); iterator.hasNext(); ) {
                Destination d = iterator.next();
                if (!((Event) d.originalIdentifiable).isSubscribed()) {
                    iterator.remove();
                }
            }
        }

        // Search
        if (!AppUtils.isStringEmpty(this.searchQuery)) {
            // A name counts as similar only when its score is strictly above 60.
            int similarityThreshold = 60;

            // Insertion order fixes the group order (category, then prefix, then similar text); an
            // entry already added keeps its earlier place instead of appearing twice.
            final Set<Destination> exactMatch = new LinkedHashSet<>();
            final String query = this.searchQuery;

            // Category matching
            EventCategoryStore categoryStore = EventCategoryStore.getInstance();
            Iterator categoryIterator = categoryStore.categories.iterator();
            for (EventCategory c; categoryIterator.hasNext();) {
                c = (EventCategory) categoryIterator.next();

                // Only the first category whose name equals the query exactly is used; the break
                // ends the scan.
                if (query.equals(c.getName())) {
                    final List<Destination> categoryMatching = new ArrayList<>();
                    for (Destination d : (ArrayList<Destination>) result) {
                        Event e = (Event) d.originalIdentifiable;

                        String categoryName = categoryStore.getById(e.getCategory()).getName();
                        if (categoryName.equals(query)) {
                            categoryMatching.add(d);
                        }
                    }

                    // Category matches are always sorted by time
                    EventSortType categorySortType = EventSortType.TIME;
                    // Because of the fixed TIME value this check always passes, so category
                    // matches ignore this.sortType.
                    if (categorySortType != null && categorySortType != EventSortType.DISTANCE) {
                        Collections.sort(categoryMatching, new EventComparator());
                    }

                    exactMatch.addAll(categoryMatching);
                    break;
                }
            }
            // Sizes taken after each group show how many new entries that group added beyond the
            // earlier ones.
            int sizeCategoryMatching = exactMatch.size();

            // Name starts with query text
            final List<Destination> substringMatching = new ArrayList<>();
            for (Iterator<Destination> iterator = result.iterator(); iterator.hasNext(); ) {
                Destination d = iterator.next();
                // A case-sensitive prefix test of the raw event name against the raw query.
                if (((Event) d.originalIdentifiable).getName().startsWith(query)) {
                    substringMatching.add(d);
                }
            }
            exactMatch.addAll(substringMatching);
            int sizeSubstringMatching = exactMatch.size() - sizeCategoryMatching;

            // Similar text
            final List<Destination> similarTextMatching = new ArrayList<>();
            for (Destination d : (ArrayList<Destination>) result) {
                String name = ((Event) d.originalIdentifiable).getName();
                // Name and query are normalized with the same options before scoring.
                final TextOptions options = new TextOptions();
                if (new SimilarityScorer().similarity(
                        TextNormalizer.normalize(name, options),
                        TextNormalizer.normalize(query, options)
                ) > similarityThreshold) {
                    similarTextMatching.add(d);
                }
            }
            exactMatch.addAll(similarTextMatching);
            int sizeSimilarTextMatching = exactMatch.size() - sizeSubstringMatching - sizeCategoryMatching;

            // Entries that match none of the three groups are dropped here.
            result.clear();
            result.addAll(exactMatch);
        }

        // Time
        if (this.timeFilter != EventTimeFilterValue.ANY) {
            ArrayList clone = new ArrayList(result);
            result.clear();
            for (Destination candidate : (ArrayList<Destination>) clone) {

                Event event = (Event) candidate.originalIdentifiable;
                // Starts as true, so any enum value not listed in the switch keeps the event.
                boolean inFilter = true;
                switch (this.timeFilter) {
                    case TODAY:
                        // The window runs from now to TimeRangeUtils.startOfDayAfter(1).
                        inFilter = TimeRangeUtils.isInRange(event, System.currentTimeMillis(), TimeRangeUtils.startOfDayAfter(1));
                        break;
                    case TOMORROW:
                        inFilter = TimeRangeUtils.isInRange(event, TimeRangeUtils.startOfDayAfter(1), TimeRangeUtils.startOfDayAfter(2));
                        break;
                    case WEEKEND:
                        inFilter = TimeRangeUtils.isInRange(event, TimeRangeUtils.weekendStart(), TimeRangeUtils.weekendEnd());
                        break;
                    case THIS_WEEK:
                        // Ends at 23:59:59 seven days from today, with milliseconds left
                        // uncleared; at Monday 10:00 the window runs to the next Monday at
                        // 23:59:59.
                        Calendar endOfWeek = Calendar.getInstance();
                        endOfWeek.set(Calendar.HOUR_OF_DAY, 23);
                        endOfWeek.set(Calendar.MINUTE, 59);
                        endOfWeek.set(Calendar.SECOND, 59);
                        endOfWeek.add(Calendar.DATE, 7);
                        inFilter = TimeRangeUtils.isInRange(event, System.currentTimeMillis(), endOfWeek.getTimeInMillis());
                        break;
                    case THIS_MONTH:
                        // Ends at midnight on the first of next month; on the 15th the window
                        // closes at 00:00:00 on the 1st of the following month.
                        Calendar endOfMonth = Calendar.getInstance();
                        endOfMonth.set(Calendar.DAY_OF_MONTH, 1);
                        endOfMonth.set(Calendar.HOUR_OF_DAY, 0);
                        endOfMonth.set(Calendar.MINUTE, 0);
                        endOfMonth.set(Calendar.SECOND, 0);
                        endOfMonth.add(Calendar.MONTH, 1);
                        inFilter = TimeRangeUtils.isInRange(event, System.currentTimeMillis(), endOfMonth.getTimeInMillis());
                        break;
                }
                if (inFilter) {
                    result.add(candidate);
                }
            }
        }

        // Category
        if ((this.category != null) && (this.category.getId() != -1)) {
            ArrayList clone = new ArrayList(result);
            result.clear();

            for (Destination candidate : (ArrayList<Destination>) clone)
                if (((Event) candidate.originalIdentifiable).getCategory() == category.getId()) {
                    result.add(candidate);
                }
        }

        // Sorting
        if (this.sortType != null && this.sortType != EventSortType.DISTANCE) {
            Collections.sort(result, new EventComparator());
        }

        // Distance
        if (this.maxDistance != -1) {
            ArrayList clone = new ArrayList(result);
            result.clear();
            for (Destination candidate : (ArrayList<Destination>) clone)
                if (candidate.distanceToTargetMeters < this.maxDistance) {
                    result.add(candidate);
                }
        }

        // Limit
        if (this.limit != -1 && result.size() >= this.limit) {
            ArrayList clone = new ArrayList(result);
            result.clear();
            for (int i = 0; i < this.limit; i++) {
                result.add(clone.get(i));
            }
        }
        return result;
    }
}
