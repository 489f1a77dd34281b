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
        val qualifier = annotations.filterIsInstance<BooleanFallbackOnNull>().firstOrNull() ?: return null
        val delegate = moshi.nextAdapter<Boolean>(this, type, annotations - qualifier)
        return BooleanFallbackOnNull.BooleanFallbackOnNullAdapter(delegate, qualifier.value)
    }
}

class IntAsBooleanAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rest = Types.nextAnnotations(annotations, IntAsBoolean::class.java) ?: return null
        return IntAsBoolean.IntAsBooleanAdapter(moshi.nextAdapter(this, type, rest))
    }
}

class AnyToBooleanAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rest = Types.nextAnnotations(annotations, AnyToBoolean::class.java) ?: return null
        return AnyToBoolean.BooleanAdapter(moshi.nextAdapter(this, type, rest))
    }
}

class EmptyArrayAsNullAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rest = Types.nextAnnotations(annotations, EmptyArrayAsNull::class.java) ?: return null
        return EmptyArrayAsNull.EmptyArrayAdapter(moshi.nextAdapter(this, type, rest))
    }
}

class EmptyArrayAsNullJsonObjectAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rest = Types.nextAnnotations(annotations, EmptyArrayAsNullJsonObject::class.java) ?: return null
        return EmptyArrayAsNullJsonObject.EmptyArrayAsNullJsonObjectAdapter(moshi.nextAdapter(this, type, rest))
    }
}

class StringFallbackOnObjectAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rest = Types.nextAnnotations(annotations, StringFallbackOnObject::class.java) ?: return null
        return StringFallbackOnObject.StringAdapter(moshi.nextAdapter(this, type, rest))
    }
}

class SingleToArrayAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rest = Types.nextAnnotations(annotations, SingleToArray::class.java) ?: return null
        val elementType = Types.collectionElementType(type, List::class.java)
        return SingleToArray.SingleToArrayAdapter(moshi.nextAdapter(this, type, rest), moshi.adapter(elementType))
    }
}
