/*
 * Converts stored stadium entities (gates, geofences, map pins, nearby places, walking paths and
 * gate routes) into the app's stadium models. One shared instance of each mapper lives on this
 * object, and the nested mappers reach one another through those instances. A StadiumModel
 * conversion therefore fans out into near-place, geofence, gate and map-pin conversions, and
 * PointMapper turns points into coordinates at the leaves. Mappers call convert where the entity
 * field has a non-null type and the nullable helpers otherwise. String type and status fields are
 * matched case-sensitively against fixed names and fall back to a default constant when unknown.
 */
package com.zendanex.itraffic.worldcup.data

import app.mapping.EntityMapper
import app.stadium.model.Coordinate
import app.stadium.model.Gate
import app.stadium.model.GateCategory
import app.stadium.model.GateRoute
import app.stadium.model.GatesModel
import app.stadium.model.Geofence
import app.stadium.model.MapPin
import app.stadium.model.NearPoi
import app.stadium.model.StadiumInfo
import app.stadium.model.StadiumModel
import app.stadium.model.StadiumSummaryModel
import model.WalkingPath

/** Mappers from stored entities to the stadium models. */
object EntityMappers {

    /**
     * The nested classes look up these shared fields instead of creating their own mappers, so
     * every nested conversion reuses the same instances.
     */
    val gateCategoryMapper = GateCategoryMapper()
    val gateMapper = GateMapper()
    val gatesModelMapper = GatesModelMapper()
    val stadiumModelMapper = StadiumModelMapper()
    val geofenceMapper = GeofenceMapper()
    val gateRouteMapper = GateRouteMapper()
    val walkingPathMapper = WalkingPathMapper()
    val nearPoiMapper = NearPoiMapper()
    val stadiumSummaryMapper = StadiumSummaryMapper()
    val stadiumInfoMapper = StadiumInfoMapper()
    val pointMapper = PointMapper()
    val mapPinMapper = MapPinMapper()

    /**
     * Keeps the category name and converts its gate list. The ?.toMutableList() step gives a fresh
     * mutable list and leaves a null result null.
     */
    class GateCategoryMapper : EntityMapper<GateCategoryEntity, GateCategory>() {
        override fun convert(entity: GateCategoryEntity): GateCategory =
            GateCategory(entity.name, gateMapper.mapAllNullable(entity.gates)?.toMutableList())
    }

    /**
     * Gate location goes through mapNullable, unlike map pins, nearby places and stadium info,
     * which pass location straight to convert.
     */
    class GateMapper : EntityMapper<GateEntity, Gate>() {
        override fun convert(entity: GateEntity): Gate =
            Gate(entity.number, pointMapper.mapNullable(entity.location))
    }

    class GatesModelMapper : EntityMapper<GatesModelEntity, GatesModel>() {
        override fun convert(entity: GatesModelEntity): GatesModel =
            GatesModel(gateCategoryMapper.mapAllNullable(entity.categories)?.toMutableList())
    }

    /**
     * The type string maps to PoiType: "PARKING" gives PARKING, and anything else gives OTHER,
     * including "OTHER", lowercase "parking" or any other value. Edges go through mapAll rather
     * than mapAllNullable, and the result is copied into a mutable list.
     */
    class GeofenceMapper : EntityMapper<GeofenceEntity, Geofence>() {
        override fun convert(entity: GeofenceEntity): Geofence =
            Geofence(
                entity.poiId,
                when (entity.type) {
                    "PARKING" -> PoiType.PARKING
                    "OTHER" -> PoiType.OTHER
                    else -> PoiType.OTHER
                },
                pointMapper.mapAll(entity.edges).toMutableList()
            )
    }

    /**
     * Both the enum and the raw type string are kept. An unrecognised value such as "ATM" becomes
     * Type.OTHER while "ATM" itself still travels in the third argument. A null isNavigable
     * becomes false.
     */
    class MapPinMapper : EntityMapper<MapPinEntity, MapPin>() {
        override fun convert(entity: MapPinEntity): MapPin =
            MapPin(
                entity.surId,
                when (entity.type) {
                    "MOSQUE" -> Type.MOSQUE
                    "RESTAURANT" -> Type.RESTAURANT
                    "FANZONE" -> Type.FANZONE
                    "PARKING" -> Type.PARKING
                    "BUS" -> Type.BUS
                    "TAXI" -> Type.TAXI
                    "OTHER" -> Type.OTHER
                    else -> Type.OTHER
                },
                entity.type,
                entity.categoryName,
                pointMapper.convert(entity.location),
                entity.refPoiId,
                entity.description,
                entity.parentId,
                entity.isNavigable ?: false
            )
    }

    /**
     * Every field is copied across unchanged except location, which becomes a Coordinate.
     * Distances and ETAs pass through with no unit change.
     */
    class NearPoiMapper : EntityMapper<NearPoiEntity, NearPoi>() {
        override fun convert(entity: NearPoiEntity): NearPoi =
            NearPoi(
                entity.id,
                entity.name,
                entity.locationName,
                entity.categoryName,
                pointMapper.convert(entity.location),
                entity.distanceToCurrentLocationMeters,
                entity.etaMins,
                entity.walkingEtaMins,
                entity.additionalInfo,
                entity.additionalInt
            )
    }

    /**
     * This is the leaf conversion that every mapper handling points relies on, and it keeps
     * latitude before longitude.
     */
    class PointMapper : EntityMapper<PointEntity, Coordinate>() {
        override fun convert(entity: PointEntity): Coordinate =
            Coordinate(entity.latitude, entity.longitude)
    }

    /**
     * Location is converted with convert, while the default zoom centre goes through mapNullable.
     * The zoom level is passed on as stored.
     */
    class StadiumInfoMapper : EntityMapper<StadiumInfoEntity, StadiumInfo>() {
        override fun convert(entity: StadiumInfoEntity): StadiumInfo =
            StadiumInfo(
                entity.id,
                entity.name,
                entity.shortName,
                entity.locationName,
                entity.categoryName,
                pointMapper.convert(entity.location),
                entity.iconUrl,
                entity.seatingImageUrl,
                entity.defaultZoomLevel,
                pointMapper.mapNullable(entity.defaultZoomCenterLocation)
            )
    }

    /**
     * Builds the full stadium view by delegating each part. stadiumInfo and both metro stations go
     * through the near-place mapper, and the four parking lists go through its list form.
     * Geofences, gates and map pins use their own mappers, and each list result is copied into a
     * mutable list when present.
     */
    class StadiumModelMapper : EntityMapper<StadiumModelEntity, StadiumModel>() {
        override fun convert(entity: StadiumModelEntity): StadiumModel =
            StadiumModel(
                stadiumInfo = nearPoiMapper.mapNullable(entity.stadiumInfo),
                nearestMetroStation = nearPoiMapper.mapNullable(entity.nearestMetroStation),
                nearestMetroLinkStation = nearPoiMapper.mapNullable(entity.nearestMetroLinkStation),
                availableParkings = nearPoiMapper.mapAllNullable(entity.availableParkings)?.toMutableList(),
                vipParkings = nearPoiMapper.mapAllNullable(entity.vipParkings)?.toMutableList(),
                mediaParkings = nearPoiMapper.mapAllNullable(entity.mediaParkings)?.toMutableList(),
                hospitalityParkings = nearPoiMapper.mapAllNullable(entity.hospitalityParkings)?.toMutableList(),
                geofences = geofenceMapper.mapAllNullable(entity.geofences)?.toMutableList(),
                gatesModel = gatesModelMapper.mapNullable(entity.gatesModel),
                mapPins = mapPinMapper.mapAllNullable(entity.mapPins)?.toMutableList(),
            )
    }

    /**
     * info goes straight to StadiumInfoMapper.convert, so it is always converted, while the pin
     * list may stay null.
     */
    class StadiumSummaryMapper : EntityMapper<StadiumSummaryModelEntity, StadiumSummaryModel>() {
        override fun convert(entity: StadiumSummaryModelEntity): StadiumSummaryModel =
            StadiumSummaryModel(
                info = stadiumInfoMapper.convert(entity.info),
                mapPins = mapPinMapper.mapAllNullable(entity.mapPins)?.toMutableList()
            )
    }


    /**
     * Start, end and each point of geom become Coordinates, while distance and ETA are copied as
     * stored.
     */
    class WalkingPathMapper : EntityMapper<WalkingPathEntity, WalkingPath>() {
        override fun convert(entity: WalkingPathEntity): WalkingPath =
            WalkingPath(
                pointMapper.mapNullable(entity.startPoint),
                pointMapper.mapNullable(entity.endPoint),
                pointMapper.mapAllNullable(entity.geom)?.toMutableList(),
                entity.distanceMeters,
                entity.etaMins
            )
    }

    /**
     * Status "AT_PARKING" and "AT_GATE" map to their own constants, and any other value becomes
     * NORMAL, so a status of "EN_ROUTE" reads as NORMAL. The driving destination and walking path
     * go through the point and walking-path mappers. The driving, parking and walking figures and
     * the total ETA are copied as stored.
     */
    class GateRouteMapper : EntityMapper<GateRouteEntity, GateRoute>() {
        override fun convert(entity: GateRouteEntity): GateRoute =
            GateRoute(
                entity.id,
                when (entity.status) {
                    "AT_PARKING" -> Status.AT_PARKING
                    "AT_GATE" -> Status.AT_GATE
                    else -> Status.NORMAL
                },
                drivingDestination = pointMapper.mapNullable(entity.drivingDestination),
                entity.drivingEtaMins,
                entity.drivingDistanceMeters,
                entity.parkingId,
                entity.parkingName,
                entity.parkingAvailability,
                entity.parkingAvailabilityPercentage,
                entity.walkingEtaMins,
                entity.walkingDistanceMeters,
                walkingPath = walkingPathMapper.mapNullable(entity.walkingPath),
                entity.totalEtaMins
            )
    }
}
