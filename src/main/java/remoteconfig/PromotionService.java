/*
 * Retrofit endpoints under pois/{lang}/android for featured promotions without stadiums and for
 * featured EV charging stations, each returned as a list for the given language.
 */
package remoteconfig;

import retrofit2.http.GET;
import retrofit2.http.Path;

import retrofit2.Call;
import com.zendanex.itraffic.evcharging.entities.EvChargingStation;
import com.zendanex.itraffic.promotions.entities.Promotion;

import java.util.List;

public interface PromotionService {
	@GET("pois/{lang}/android/featured_without_stadiums")
	Call<List<Promotion>> getFeaturedPromotions(@Path("lang") String lang);

	@GET("pois/{lang}/android/featured/evcharging")
	Call<List<EvChargingStation>> getFeaturedEvCharging(@Path("lang") String lang);
}
