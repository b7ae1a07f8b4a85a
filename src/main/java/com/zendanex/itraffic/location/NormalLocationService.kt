/*
 * Declares NormalLocationService as a direct subclass of BaseLocationService, adding no members of
 * its own.
 */
package com.zendanex.itraffic.location

import app.location4.BaseLocationService

class NormalLocationService : BaseLocationService()
