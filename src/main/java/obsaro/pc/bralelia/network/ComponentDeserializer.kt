/*
 * Turns a JSON object with type, value and optional itemsType fields into a Component. It passes
 * the value's JSON text and both names to getFromType on a Gson instance taken from Koin's root
 * scope.
 */
package obsaro.pc.bralelia.network

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import kotlin.LazyThreadSafetyMode
import org.koin.core.KoinComponent
import obsaro.pc.bralelia.common.presentation.extensions.getFromType

class ComponentDeserializer : JsonDeserializer<Component>, KoinComponent {

    /**
     * Looked up on the first deserialize call rather than at construction.
     */
    private val gson by lazy(LazyThreadSafetyMode.NONE) {
        getKoin()._scopeRegistry.rootScope.get<Gson>()
    }

    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): Component {
        val jsonObject = json.asJsonObject
        // The value is passed on as raw JSON text, so getFromType parses it with its own target
        // type.
        val value = jsonObject.get("value").toString()
        val type = jsonObject.get("type").asString
        // A missing itemsType becomes an empty string.
        val itemsType = jsonObject.get("itemsType")?.asString ?: ""
        val obj = gson.getFromType(value, type, itemsType)
        return Component(type, obj)
    }
}
