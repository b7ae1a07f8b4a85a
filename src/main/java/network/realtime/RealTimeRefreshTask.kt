/*
 * Polls the server for real-time traffic changes. createOperation sends lastSyncTime. handleResult
 * applies item changes to RealTimeSubscriptionManager and set changes to the MapLayerRegistry data
 * set, then advances lastSyncTime for the next request. Each handled result also re-arms a
 * 60-second refresh timer. A network event reporting a connection while no subscriptions exist
 * restarts the task.
 */
package network.realtime

import com.zendanex.itraffic.msgmaps.realtime.operation.RealTimeRequestMode
import com.zendanex.msgcommons.exceptions.OperationException
import com.zendanex.msgcommons.operation.Operation
import com.zendanex.msgproxyserver.entity.NetworkRequestProtocolBoolean
import app.util.AppUtils
import app.insets.AppContext
import holderfactory.RealTimeHolderFactory
import java.util.HashMap
import java.util.HashSet
import java.util.Timer
import java.util.concurrent.ScheduledExecutorService
import layerfactory.HighLightHolderFactory
import layerfactory.PodiumDataFactory
import layers.MapLayerRegistry
import realtime.RealTimeSubscriptionManager
import realtime.RefreshTimerTask
import networkstatus.NetworkStatusEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import scheduler.ServerOperationTask
import app.traffic.realtime.RealTimeData
import app.traffic.realtime.RealTimeResponseParser
import app.traffic.realtime.TrafficDataOperation
import app.traffic.realtime.TrafficDataRequest

open class RealTimeRefreshTask(service: ScheduledExecutorService) :
  ServerOperationTask<RealTimeData>(service) {
  /**
   * Starts at 0, so the first request sends t=0. Only handleResult changes it.
   */
  var lastSyncTime: Long = 0 // 上次同步实时数据的时间
  private val refreshTimer = Timer() // one timer thread for every refresh

  /**
   * A rate of 30 seconds yields 30 × 1000 = 30000 ms. The configuration is read on each call.
   */
  final override fun getIntervalMillis(): Long {
    // 轮询间隔从应用配置中取得
    return AppContext.getInstance().configuration.realtimeRefreshRateInSeconds.toLong() * 1000
  }

  /**
   * Registers for network events only when `started` is false after `super.start()`.
   */
  @Synchronized
  final override fun start() {
    super.start()
    if (!started) {
      AppUtils.registerBus(this) // 注册事件总线，以便接收网络状态更新事件
    }
  }

  @Synchronized
  final override fun stop() {
    // start and stop are both @Synchronized on this task, so the restart in
    // onNetworkStatusUpdateEvent cannot interleave with another start or stop.
    super.stop()

    if (started) {
      AppUtils.unregisterBus(this) // 注销事件总线
    }
  }

  // 创建实时数据请求操作
  final override fun createOperation(): Operation {
    // 从上次同步时间开始请求
    val mode = RealTimeRequestMode.NORMAL
    val operation = TrafficDataOperation()
    val params = HashMap<String, String>()
    params["v"] = "a5.8"
    params["l"] = AppUtils.getLanguageCode()
    params["t"] = lastSyncTime.toString()
    params["m"] = mode.getMode()
    params["b"] = NetworkRequestProtocolBoolean.fromBooleanToProtocol(true).toString()
    operation.request = TrafficDataRequest(TrafficDataRequest.DEFAULT_METHOD, params)
    val parser = RealTimeResponseParser()
    // Each operation gets a new parser and an empty RealTimeData, in the same NORMAL mode as the
    // request.
    parser.result = RealTimeData()
    parser.withExtras = true
    parser.mode = mode
    operation.parser = parser
    return operation
  }

  override fun onOperationError(e: OperationException) {
    super.onOperationError(e)

    e.message
  }

  override fun handleResult(result: RealTimeData?) {
    // A null result returns before lastSyncTime moves, so the next poll repeats the same t.
    if (result == null) {
      return
    }
    // After cancelRefresh, processing continues, including re-arming the timer below.
    if (result.flag) {
      RealTimeSubscriptionManager.getInstance().cancelRefresh()
    }

    val manager = RealTimeSubscriptionManager.getInstance()
    val itemChanges = result.itemChanges
    synchronized(manager) {
      manager.refreshDue = false
      EventBus.getDefault().removeStickyEvent(manager.refreshEvent)
      // 重置 60 秒的刷新计时器
      manager.refreshTask?.cancel()
      manager.refreshTask = RefreshTimerTask(manager)
      refreshTimer.schedule(manager.refreshTask, 60000L)
      // 将节点改变信息，加入到订阅集合中
      if (itemChanges != null && !itemChanges.isEmpty()) {
        // Changes go into a copy, and the whole set is handed back rather than edited in place.
        val subscriptions = HashSet(manager.getSubscriptions())
        for (change in itemChanges) {
          AppUtils.applyChange(subscriptions, change.realTimeData, change.dataChangeOperation)
        }
        manager.updateSubscriptions(subscriptions)
      }
    }

    // 首次使用时创建全局唯一的数据集管理容器
    if (MapLayerRegistry.dataSetHolder == null) {
      MapLayerRegistry.dataSetHolder =
          MapLayerRegistry(HighLightHolderFactory(6), RealTimeHolderFactory(5), PodiumDataFactory(6))
    }

    val dataSetHolder = MapLayerRegistry.dataSetHolder!!
    // 将数据集的增量变化应用到 dataSetHolder
    val diffRoadBlocks = result.setChanges
    if (diffRoadBlocks != null && !diffRoadBlocks.isEmpty()) {
      // Road-block changes use the same copy-and-replace step. Null or empty setChanges leave the
      // data set untouched.
      val changeSet = HashSet(dataSetHolder.data)
      for (change in diffRoadBlocks) {
        AppUtils.applyChange(changeSet, change.roadBlock, change.dataChangeOperation)
      }
      dataSetHolder.setDataSet(changeSet)
    }

    // 保存本次更新时间
    lastSyncTime = result.timestamp
  }

  // 处理网络状态变化事件
  // 粘性事件：即使订阅者没有注册，该事件也会被存储，当订阅者注册时，会立即接收到该事件。
  @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
  fun onNetworkStatusUpdateEvent(networkStatusUpdateEvent: NetworkStatusEvent) {
    // 网络恢复，重新启动定时器
    // 其后定时器会自动定时拉取实时数据
    if (networkStatusUpdateEvent.connected &&
        RealTimeSubscriptionManager.getInstance().getSubscriptions().isEmpty()
    ) {
      // The event bus delivers this off the main thread. stop then start re-runs the lifecycle
      // under each method's lock.
      stop()
      start()
    }
  }
}
