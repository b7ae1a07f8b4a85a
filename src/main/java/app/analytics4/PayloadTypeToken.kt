/*
 * Gson type token whose captured type is Map<String, Any>.
 */
package app.analytics4

import com.google.gson.reflect.TypeToken

class PayloadTypeToken : TypeToken<Map<String, Any>>()
