package remoteconfig;

import app.annotations.HttpGet;
import app.annotations.PathParam;

import app.call.Cancellable;
import com.zendanex.itraffic.analytics.config.AnalyticsChannelMappingEntity;
import com.zendanex.itraffic.config.ContributeDescriptor;
import com.zendanex.itraffic.config.descriptors.StadiumDescriptor;
import com.zendanex.itraffic.msgmaps.map.entities.MapSettingsDescriptor;

import java.util.List;

/**
 * Remote config endpoints; every path carries the language code, e.g. lang "en" gives
 * en/android/contribute.
 */
public interface ConfigService {

	/**
	 * Both map settings calls return the same descriptor type and differ only in path.
	 */
	@HttpGet("{lang}/android/map_settings_7_6")
	Cancellable<MapSettingsDescriptor> getMapSettings(@PathParam("lang") String lang);

	/**
	 * Returns the raw body as a String rather than a parsed descriptor.
	 */
	@HttpGet("{lang}/android/cycling/mid_points")
	Cancellable<String> getCyclingMidPoints(@PathParam("lang") String lang);

	@HttpGet("{lang}/android/map_settings_navigation_7_6")
	Cancellable<MapSettingsDescriptor> getNavigationMapSettings(@PathParam("lang") String lang);

	@HttpGet("{lang}/android/contribute")
	Cancellable<ContributeDescriptor> getContributeInfo(@PathParam("lang") String lang);

	/**
	 * Unlike the others, this path starts with config/ before the language.
	 */
	@HttpGet("config/{lang}/android/analytics/mapping")
	Cancellable<List<AnalyticsChannelMappingEntity>> getAnalyticsMapping(@PathParam("lang") String lang);

	@HttpGet("{lang}/android/stadium/search")
	Cancellable<StadiumDescriptor> searchStadiums(@PathParam("lang") String lang);
}
