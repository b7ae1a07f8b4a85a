/*
 * Groups typeParameter with its inProjection and outProjection values.
 */
package types.capture

import descriptors.TypeAliasInfo
import com.squareup.picasso.C_2

class TypeParameterProjection(
    @JvmField val typeParameter: TypeAliasInfo,
    @JvmField val inProjection: C_2,
    @JvmField val outProjection: C_2
)
