/*
 * Converts UpdateEntity objects, such as those UpdatesApi returns, into Update models through
 * EntityMapper's convert hook. No field is transformed or defaulted.
 */
package app.updates

import com.zendanex.itraffic.entity.Update
import com.zendanex.itraffic.entity.UpdateEntity
import app.mapping.EntityMapper

class UpdateEntityMapper : EntityMapper<UpdateEntity, Update>() {

  /**
   * All fields are copied one-to-one.
   */
  override fun convert(obj: UpdateEntity): Update {
    return Update(id = obj.id,
                  title = obj.title,
                  text = obj.text,
                  thumbUrl = obj.thumbUrl,
                  imageUrl = obj.imageUrl,
                  date = obj.date)
  }
}
