/*
 * Wraps two actions as one () -> Any?, so either fits a lambda parameter.
 */
package app.viewmodel

import androidx.compose.runtime.State
import com.zendanex.itraffic.modules.contribute.addMapError.AddMapErrorActivity
import uistate.ContributeUiState

// caseIndex 0: 关闭页面；其他: 取出当前的 UI 状态提供者并调用
class MapErrorAction(val caseIndex: Int, val target: Any) : () -> Any? {
  /**
   * Branch 0 yields Unit. The others return the ContributeUiState produced by the State's current
   * function.
   */
  override fun invoke(): Any? {
    return when (caseIndex) {
      0 -> {
        ((target) as AddMapErrorActivity).finish()
      }
      else -> ((target) as State<() -> ContributeUiState>).value()
    }
  }
}
