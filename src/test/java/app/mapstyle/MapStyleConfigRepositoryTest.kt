/*
 * Checks how MapStyleConfigRepository maps original layer and attribute names to current ones once
 * configs are saved. repository builds a fresh repository each time with a persistor on the
 * Robolectric application; a name with no saved entry maps to itself, or for layers to a one-item
 * list of itself.
 */
package app.mapstyle

import org.robolectric.RuntimeEnvironment
import com.zendanex.itraffic.msgmaps.map.style.MapStyleConfigAttributeEntity
import com.zendanex.itraffic.msgmaps.map.style.MapStyleConfigEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapStyleConfigRepositoryTest {
    private fun repository() = MapStyleConfigRepository(
        MapStyleConfigAvailableEvent(),
        MapStyleConfigUpdatedEvent(),
        MapStyleConfigPersistor(RuntimeEnvironment.getApplication(), MapStyleConfigEntity::class.java),
        MapStyleConfigMapper()
    )

    @Test
    fun savedConfigsRenameLayersAndAttributes() {
        val repo = repository()
        repo.saveItems(listOf(
            MapStyleConfigEntity("poi-layer", listOf("poi-layer-v2", "poi-layer-v2-labels"),
                listOf(MapStyleConfigAttributeEntity("p_id", "poi_id")))
        ))
        // p_id has a saved entry on poi-layer and becomes poi_id; name_en has none and comes back
        // unchanged.
        assertEquals("poi_id", repo.findCurrentAttributeName("poi-layer", "p_id"))
        assertEquals("name_en", repo.findCurrentAttributeName("poi-layer", "name_en"))
        assertEquals(listOf("poi-layer-v2", "poi-layer-v2-labels"), repo.findCurrentLayerNames("poi-layer"))
        // dynamic has no saved config here, so its own name is the only layer returned.
        assertEquals(listOf("dynamic"), repo.findCurrentLayerNames("dynamic"))
    }

    @Test
    fun withNothingCachedTheOriginalNamesStand() {
        val repo = repository()
        assertEquals("p_id", repo.findCurrentAttributeName("poi-layer", "p_id"))
        assertEquals(listOf("poi-layer"), repo.findCurrentLayerNames("poi-layer"))
    }

    @Test
    fun aLayerWithoutCurrentNamesGivesAnEmptyList() {
        val repo = repository()
        repo.saveItems(listOf(MapStyleConfigEntity("dynamic", null, emptyList())))
        // A saved config with null current names gives an empty list, unlike the unsaved case,
        // which gives the name itself.
        assertEquals(emptyList<String>(), repo.findCurrentLayerNames("dynamic"))
    }
}
