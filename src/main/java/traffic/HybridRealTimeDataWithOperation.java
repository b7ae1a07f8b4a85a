/*
 * Pairs a DataChangeOperation with a RealTimeData record; with no equals override, two instances
 * are equal only if they are the same object.
 */
package traffic;

import com.zendanex.msgproxyserver.entity.DataChangeOperation;

public final class HybridRealTimeDataWithOperation {

    public DataChangeOperation dataChangeOperation;
    public RealTimeData realTimeData;

    @Override
    public final String toString() {
        return "HybridRealTimeDataWithOperation{" +
                "dataChangeOperation=" + dataChangeOperation +
                ", realTimeData=" + realTimeData +
                '}';
    }

}
