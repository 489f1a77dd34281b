/*
 * Each factory is registered with Moshi and consulted for every property lookup. A factory that
 * finds its qualifier removes it and asks Moshi for the next adapter for the rest. The built-in or
 * other adapters therefore still parse the plain type, and the wrapper adds only the lenient step.
 */
package adapterfactory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import soltalia.android.architecture.network.adapter.AnyToBoolean
import soltalia.android.architecture.network.adapter.BooleanFallbackOnNull
import soltalia.android.architecture.network.adapter.EmptyArrayAsNull
import soltalia.android.architecture.network.adapter.EmptyArrayAsNullJsonObject
import soltalia.android.architecture.network.adapter.IntAsBoolean
import soltalia.android.architecture.network.adapter.SingleToArray
import soltalia.android.architecture.network.adapter.StringFallbackOnObject
import java.lang.reflect.Type

/**
 * Moshi factories behind the lenient JSON qualifiers: each answers only for a property carrying
 * its qualifier, wraps the adapter Moshi would otherwise use, and declines everything else.
 */
class BooleanFallbackOnNullAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Takes the qualifier instance rather than its class, because its value is the fallback
        // the adapter needs.
        val qualifier = annotations.filterIsInstance<BooleanFallbackOnNull>().firstOrNull() ?: return null
        // The qualifier is removed first; otherwise Moshi would look for another adapter carrying
        // the same qualifier and find none.
        val delegate = moshi.nextAdapter<Boolean>(this, type, annotations - qualifier)
        return BooleanFallbackOnNull.BooleanFallbackOnNullAdapter(delegate, qualifier.value)
    }
}

/**
 * The shape most lenient factories share: answer only when the qualifier is present, and wrap the
 * adapter Moshi would use for the property without it.
 */
abstract class QualifiedAdapterFactory<T>(
    private val qualifier: Class<out Annotation>,
    private val wrap: (JsonAdapter<T>) -> JsonAdapter<*>
) : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // nextAnnotations gives null when the qualifier is absent, which declines the lookup; the
        // qualifier class must be a JsonQualifier for this call.
        val rest = Types.nextAnnotations(annotations, qualifier) ?: return null
        // T is not checked against type, so each qualifier belongs only on properties of its
        // factory's T.
        return wrap(moshi.nextAdapter(this, type, rest))
    }
}

/**
 * The subclasses below pair a qualifier with its adapter's constructor, passed as a function
 * reference that takes the delegate.
 */
class IntAsBooleanAdapterFactory :
    QualifiedAdapterFactory<Boolean>(IntAsBoolean::class.java, IntAsBoolean::IntAsBooleanAdapter)

class AnyToBooleanAdapterFactory :
    QualifiedAdapterFactory<Boolean>(AnyToBoolean::class.java, AnyToBoolean::BooleanAdapter)

class EmptyArrayAsNullAdapterFactory :
    QualifiedAdapterFactory<Any>(EmptyArrayAsNull::class.java, EmptyArrayAsNull::EmptyArrayAdapter)

/**
 * Here the delegate reads the property as a Map of String to Any.
 */
class EmptyArrayAsNullJsonObjectAdapterFactory : QualifiedAdapterFactory<Map<String, Any>>(
    EmptyArrayAsNullJsonObject::class.java, EmptyArrayAsNullJsonObject::EmptyArrayAsNullJsonObjectAdapter
)

class StringFallbackOnObjectAdapterFactory :
    QualifiedAdapterFactory<String>(StringFallbackOnObject::class.java, StringFallbackOnObject::StringAdapter)

/**
 * Implements create itself because its adapter needs two adapters, the list's own and one for its
 * element type.
 */
class SingleToArrayAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rest = Types.nextAnnotations(annotations, SingleToArray::class.java) ?: return null
        // For a List<String> property this gives String.
        val elementType = Types.collectionElementType(type, List::class.java)
        // The element adapter is looked up from the start without the qualifier, so elements are
        // parsed plainly.
        return SingleToArray.SingleToArrayAdapter(moshi.nextAdapter(this, type, rest), moshi.adapter(elementType))
    }
}
