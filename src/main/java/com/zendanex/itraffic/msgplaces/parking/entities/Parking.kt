package com.zendanex.itraffic.msgplaces.parking.entities

/** A parking as the data sync delivers it (DataManagerProvider.parkingStates), named by the parking screens. */
typealias Parking = app.user.model.DataChange
