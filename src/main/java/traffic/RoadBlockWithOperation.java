/*
 * Pairs a RoadBlock with a DataChangeOperation, with no methods beyond those of Object.
 */
package traffic;

import com.zendanex.msgproxyserver.entity.DataChangeOperation;

public final class RoadBlockWithOperation {

    public DataChangeOperation dataChangeOperation;
    public RoadBlock roadBlock;

}
