package remoteconfig;

import app.annotations.HttpGet;
import app.annotations.PathParam;

import app.call.Cancellable;
import com.zendanex.itraffic.evcharging.entities.EvChargingStation;
import com.zendanex.itraffic.promotions.entities.Promotion;

import java.util.List;

/**
 * Promotion endpoints under pois/{lang}/android, each returning a list.
 */
public interface PromotionService {
	@HttpGet("pois/{lang}/android/featured_without_stadiums")
	Cancellable<List<Promotion>> getFeaturedPromotions(@PathParam("lang") String lang);

	/**
	 * EV stations come from their own featured path with a separate entity type.
	 */
	@HttpGet("pois/{lang}/android/featured/evcharging")
	Cancellable<List<EvChargingStation>> getFeaturedEvCharging(@PathParam("lang") String lang);
}
