package promotiondata

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.LocaleManagerCompat
import app.network.api.RetrofitServiceHolder
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.promotions.entities.Promotion
import com.zendanex.msgcommons.exceptions.ServerException
import app.info.AppVersionInfo
import promotions.PromotionsState
import remoteconfig.PromotionService
import java.util.concurrent.Executor

/**
 * Fetches the featured promotions (pois/{lang}/android/featured_without_stadiums), keeps them in
 * [PromotionsDataSource] and reports the result.
 */
class PromotionsService(private val executor: Executor?) {
    private val api = RetrofitServiceHolder(PromotionService::class.java)

    /**
     * Fetches and stores the promotions on the calling thread; throws on a failed request.
     */
    fun fetch(): List<Promotion> {
        val locales = AppCompatDelegate.getApplicationLocales()
        val locale = if (!locales.isEmpty) locales[0] else LocaleManagerCompat.getSystemLocales(ConsumerItrafficApp.getContext())[0]
        val language = AppVersionInfo.languageCode(locale?.language?.startsWith("ar", true) == true)
        val response = api.getService().getFeaturedPromotions(language).execute()
        if (!response.isSuccessful) {
            throw ServerException(response.code())
        }
        val promotions = response.body() ?: emptyList()
        PromotionsDataSource.instance.save(PromotionsState(promotions))
        return promotions
    }

    /**
     * Runs [fetch] on the executor (or a new thread); [onLoaded] gets the promotions, [onFailed]
     * runs when the request fails.
     */
    fun loadPromotions(onLoaded: (List<Promotion>) -> Unit, onFailed: () -> Unit) {
        val task = Runnable {
            val promotions = try {
                fetch()
            } catch (e: Exception) {
                null
            }
            if (promotions != null) onLoaded(promotions) else onFailed()
        }
        if (executor != null) executor.execute(task) else Thread(task).start()
    }
}
