/*
 * Gives Gson the generic map type for reading saved layer states.
 */
package app.layers

import com.google.gson.reflect.TypeToken

class LayerStatusTypeToken : TypeToken<HashMap<Int, Boolean>>()
