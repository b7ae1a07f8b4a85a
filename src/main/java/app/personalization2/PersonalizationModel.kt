/*
 * Builds a FullPersonalizedAttractionsContainer from the stored personalized attractions, the
 * loaded attractions and the cached personalization config, and publishes it on dataLiveData. The
 * sticky EventBus subscribers run on the main thread: each "available" event sets its flag, and
 * the first publish happens only once both flags are set, whatever order the events arrive in.
 * Each "updated" event republishes at once. publishData resolves ids through AttractionRepository
 * and team acronyms through PersonalizationConfigCache, while the companion supplies the language
 * parameter for API calls, relation descriptors and main-thread posting of Resources. The job
 * classes reach the network through the api field.
 */
package app.personalization2

import app.parking.DataManagerProvider
import destinationmapping.LocatableMapper
import app.util.AppUtils
import androidx.core.app.LocaleManagerCompat
import app.network.api.RetrofitServiceHolder
import app.personalization.AttractionRelationsDescriptor
import app.personalization.FullAttractionRelationsDescriptor
import app.personalization.FullPersonalizedAttractionsContainer
import app.personalization.FullTeamWithMatches
import app.personalization.Team
import app.personalization.TeamMatchesGroup
import app.personalization.defaults.PersonalizationDefaults
import app.personalization.mapping.PersonalizationMappers
import com.zendanex.msgcommons.viewmodel.Resource
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.MutableLiveData
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.personalization.data.MatchEntity
import com.zendanex.itraffic.utils.NavigationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import androidx.lifecycle.Observer
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

internal class PersonalizationModel {
  /**
   * The job classes call getService() on this holder to send their requests.
   */
  val api = RetrofitServiceHolder(PersonalizationApi::class.java)

  /**
   * Written with .value, so writes must happen on the main thread, which the MAIN thread mode of
   * the subscribers provides.
   */
  val dataLiveData = MutableLiveData<FullPersonalizedAttractionsContainer>()

  /**
   * Once set, neither flag is ever cleared, so later "available" events publish again at once.
   */
  private var personalizedReady = false
  private var attractionsReady = false

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun onPersonalizedAttractionsDataSourceAvailableEvent(personalizedAttractionsDataSourceAvailableEvent: PersonalizedAttractionsDataSourceAvailableEvent) {
    personalizedReady = true
    synchronized(this@PersonalizationModel) {
      // Because the events are sticky, an event posted before this model registered is still
      // delivered on registration and still counts toward readiness.
      if (personalizedReady && attractionsReady) {
        this@PersonalizationModel.publishData()
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun onPersonalizedAttractionsDataSourceUpdatedEvent(personalizedAttractionsDataSourceUpdatedEvent: PersonalizedAttractionsDataSourceUpdatedEvent) {
    // Publishes without checking the readiness flags, so this can run before both sources have
    // reported available.
    publishData()
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun onAttractionsDataSourceAvailableEvent(attractionsDataSourceAvailableEvent: AttractionsDataSourceAvailableEvent) {
    attractionsReady = true
    synchronized(this@PersonalizationModel) {
      if (personalizedReady && attractionsReady) {
        this@PersonalizationModel.publishData()
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun onAttractionsDataSourceUpdatedEvent(attractionsDataSourceUpdatedEvent: AttractionsDataSourceUpdatedEvent) {
    publishData()
  }

  /**
   * Refreshes the personalized attractions in the background; when the refresh succeeds, the data
   * published last is handed to observer on the main thread.
   */
  fun forceUpdatePersonalizedAttractions(observer: Observer<FullPersonalizedAttractionsContainer>) {
    GlobalScope.launch(Dispatchers.IO) {
      // Fully qualified so that it calls the package-level function and not this member function,
      // which the bare name would resolve to.
      app.personalization2.forceUpdatePersonalizedAttractions { success ->
        if (success) {
          // Passes whatever dataLiveData holds when the callback runs; the observer gets nothing
          // if no value was ever published.
          dataLiveData.value?.let { observer.onChanged(it) }
        }
      }
    }
  }

  private fun publishData() {

    val dataLiveData = dataLiveData
    // When the holder returns null, every helper below also returns null, so the published
    // container holds only nulls.
    val personalizedAttractions = PersonalizedAttractionsHolder.getPersonalizedAttractions()
    val ticketMatches = personalizedAttractions?.ticketMatches
    val toTeamMatches = toTeamMatches(personalizedAttractions?.teamMatches)
    // Ids the repository cannot resolve are dropped, e.g. ids [3, 7] with only 3 loaded give a
    // one-element list.
    val toAttractions = toAttractions(personalizedAttractions?.placesIds)
    val eventAttractions = toAttractions(personalizedAttractions?.eventsIds)
    val featuredAttractions = toAttractions(personalizedAttractions?.featuredIds)

    dataLiveData.value = FullPersonalizedAttractionsContainer(ticketMatches, toTeamMatches, toAttractions, eventAttractions, featuredAttractions, personalizedAttractions?.categories, personalizedAttractions?.locations)

  }

  companion object {

    @JvmStatic
    fun getLanguageParam(): String {
      val context = ConsumerItrafficApp.getContext()
      val localeStore = AppCompatDelegate.getApplicationLocales()
      // The app-level locale set through AppCompatDelegate wins, and the first system locale is
      // used only when none is set.
      var locale = if (localeStore.isEmpty) {
        LocaleManagerCompat.getSystemLocales(context)[0]
      } else
        localeStore[0]

      val lang = locale?.language
      // Only one bit of the locale reaches AppUtils: whether the language starts with "ar",
      // ignoring case, and a null language counts as false.
      return AppUtils.getLanguagePart(lang != null && lang.startsWith("ar", true))
    }

    private fun toAttractions(attractionsIds: List<Int>?) =
        attractionsIds?.mapNotNullTo(arrayListOf(), AttractionRepository::getAttraction)

    @JvmStatic
    fun buildSelection(attractionRelations: AttractionRelationsDescriptor): FullAttractionRelationsDescriptor? {

      val loadedAttractions = AttractionRepository.attractionsById
      // Returns null until attractions are loaded, so callers must handle a missing descriptor
      // while data is still arriving.
      if (loadedAttractions == null || loadedAttractions.isEmpty()) {
        return null
      }
      val allDestinations = DataManagerProvider.getInstance().parkingStates
      val matches = PersonalizationConfigCache.getInstance().get()?.matches
      // Falls back to PersonalizationDefaults.MATCHES when mapping yields null.
      val mappedMatches = PersonalizationMappers.matchMapper.mapAllNullable(matches)?.toList() ?: PersonalizationDefaults.MATCHES
      val matchId = attractionRelations.matchId
      // match stays null when there is no matchId or no mapped match has that id.
      val match = if (matchId == null) null
      else mappedMatches.firstOrNull {it.id == matchId}

      val gamesSourceAttractions =
          attractionRelations.relatedAttractionIds?.mapNotNull {
            AttractionRepository.getAttraction(it)
          }
      val destinationsAttractions =
          attractionRelations.relatedWhereToWatchAttractionIds?.mapNotNull {
            AttractionRepository.getAttraction(it)
          }
      val venuesAttractions =
          attractionRelations.relatedFanZoneAttractionIds?.mapNotNull {
            AttractionRepository.getAttraction(it)
          }
      val carParks =
          attractionRelations.relatedParkingIds?.mapNotNull { id -> allDestinations?.firstOrNull { it.id == id } }?.map {
            LocatableMapper.fromParking(it, NavigationUtils.distanceToEntity(it.location.asLatLng()) ?: -1)
          }

      return FullAttractionRelationsDescriptor(
          attractionRelations.attractionId,
          gamesSourceAttractions,
          destinationsAttractions,
          venuesAttractions,
          carParks,
          match
      )

    }

    /**
     * Turns stored team/match-id groups into teams with full match data from the cached config,
     * and returns null when the config or the input is missing.
     */
    private fun toTeamMatches(teamMatches: List<TeamMatchesGroup>?): List<FullTeamWithMatches>? {
      val config = PersonalizationConfigCache.getInstance().get()
      if (config == null || teamMatches == null) {
        return null
      }
      val teams = config.teams;
      val matches = config.matches;
      val fullTeamWithMatches = ArrayList<FullTeamWithMatches>()
      for (teamMatch in teamMatches) {
        // The team is found by acronym, and the first team in the config with that acronym is
        // used.
        val team = teams?.firstOrNull{it.acronym == teamMatch.teamAcronym}
        val teamMatches: MutableList<MatchEntity> = ArrayList<MatchEntity>()
        for (matchId in teamMatch.matchIds!!) {
          // Match ids with no entry in the config are skipped.
          val matchEntity = matches?.firstOrNull{it.id == matchId}
          if (matchEntity != null) {
            teamMatches.add(matchEntity)
          };
        }
        // A group is left out when its team is unknown or none of its matches resolve, so the
        // result can be shorter than the input or empty.
        if (team == null || teamMatches.isEmpty()) {
          continue;
        }
        val teamResult = Team(team.id, team.acronym, team.name, team.shortName)
        val teamMatchResult = PersonalizationMappers.matchMapper.mapAll(teamMatches)
        val fullTeamWithMatch = FullTeamWithMatches(teamResult, teamMatchResult.toList());


        fullTeamWithMatches.add(fullTeamWithMatch)
      }
      return fullTeamWithMatches;
    }

    /**
     * Posts the whole resource, so observers see loading and error states as well as data.
     */
    suspend fun <T> postToLiveData(liveData: MutableLiveData<Resource<T>>, container: Resource<T>) {
      // Setting .value requires the main thread, and the caller stays suspended until the
      // assignment has finished.
      withContext(Dispatchers.Main) {
        liveData.value = container
      }
    }
  }
}
