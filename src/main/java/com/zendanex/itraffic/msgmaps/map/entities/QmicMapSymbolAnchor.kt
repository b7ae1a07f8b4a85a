/*
 * Names the two anchor points for placing a map symbol: center or bottom.
 */
package com.zendanex.itraffic.msgmaps.map.entities

public enum class QmicMapSymbolAnchor {
  CENTER,

  BOTTOM
}
