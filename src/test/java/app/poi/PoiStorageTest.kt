/*
 * Tests the POI tables through an in-memory Room PoiDatabase. Each test instance gets a fresh
 * database, which is closed after the test. allowMainThreadQueries lets the DAOs run directly on
 * the test thread. Rows come from poi, which derives the latitude from the id so each row's
 * position can be checked.
 */
package app.poi

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.zendanex.itraffic.msgplaces.poi.entities.Poi
import com.zendanex.itraffic.msgplaces.poi.persistence.PoiDatabase
import com.zendanex.msgcommons.entity.GeoPoint
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import signature.PoiTimeSignature

/** Job 7's offline places: the POI table that place lists and offline search read. */
@RunWith(RobolectricTestRunner::class)
class PoiStorageTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PoiDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    private fun poi(id: Int, name: String, type: Int = 3) =
        Poi(id, type, GeoPoint(25.0 + id / 1000.0, 51.5), null, name, "ar-$name")

    @Test
    fun replaceAllDeletesThenInsertsSoAnIdInBothKeepsTheNewRow() {
        val dao = db.poiDao()
        dao.insertAll(arrayListOf(poi(1, "Souq"), poi(2, "Museum"), poi(3, "Park")))
        // Ids 1 and 2 are deleted and the new row 2 is inserted, leaving ids 2 and 3. Row 2 now
        // carries the new name and type 9.
        dao.replaceAll(arrayListOf(poi(2, "Museum of Art", 9)), arrayListOf(1, 2))

        assertEquals(listOf(2, 3), dao.getAll().map { it.id }.sorted())
        val museum = dao.getById(2)
        assertEquals("Museum of Art", museum.englishName)
        assertEquals(9, museum.poiTypeId)
        assertEquals(25.002, museum.centerPoint.latitude, 1e-9)
        assertNull(dao.getById(1))
    }

    @Test
    fun largeDeletesGoInChunks() {
        val dao = db.poiDao()
        dao.insertAll(ArrayList((1..1500).map { poi(it, "P$it") }))
        dao.replaceAll(arrayListOf(), ArrayList((1..1200).toList()))
        // Only the count is checked: 1500 inserted less 1200 deleted leaves 300.
        assertEquals(300, dao.getAll().size)
    }

    @Test
    fun timeSignatureIsZeroUntilSavedUnderIdZero() {
        val signatures = db.poiConfigDao()
        assertEquals(0L, signatures.get())
        // A signature saved under id 5 leaves get() at 0, because only the row with id 0 is read.
        signatures.saveTimeSignature(PoiTimeSignature(5, 77L))
        assertEquals(0L, signatures.get())
        signatures.saveTimeSignature(PoiTimeSignature(0, 1234L))
        assertEquals(1234L, signatures.get())
    }
}
