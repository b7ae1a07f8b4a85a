/*
 * Retrofit endpoints for remote configuration: map settings, navigation map settings, cycling mid
 * points, contribute info, analytics channel mapping and stadium search. Each call takes a
 * language code that Retrofit puts into the {lang} path segment; for example, "en" gives
 * en/android/contribute. Only the analytics mapping path has the config/ prefix. Mid points come
 * back as a raw String, and the other endpoints return their declared types.
 */
package remoteconfig;

import retrofit2.http.GET;
import retrofit2.http.Path;

import retrofit2.Call;
import com.zendanex.itraffic.analytics.config.AnalyticsChannelMappingEntity;
import com.zendanex.itraffic.config.ContributeDescriptor;
import com.zendanex.itraffic.config.descriptors.StadiumDescriptor;
import com.zendanex.itraffic.msgmaps.map.entities.MapSettingsDescriptor;

import java.util.List;

public interface ConfigService {

	@GET("{lang}/android/map_settings_7_6")
	Call<MapSettingsDescriptor> getMapSettings(@Path("lang") String lang);

	@GET("{lang}/android/cycling/mid_points")
	Call<String> getCyclingMidPoints(@Path("lang") String lang);

	@GET("{lang}/android/map_settings_navigation_7_6")
	Call<MapSettingsDescriptor> getNavigationMapSettings(@Path("lang") String lang);

	@GET("{lang}/android/contribute")
	Call<ContributeDescriptor> getContributeInfo(@Path("lang") String lang);

	@GET("config/{lang}/android/analytics/mapping")
	Call<List<AnalyticsChannelMappingEntity>> getAnalyticsMapping(@Path("lang") String lang);

	@GET("{lang}/android/stadium/search")
	Call<StadiumDescriptor> searchStadiums(@Path("lang") String lang);
}
