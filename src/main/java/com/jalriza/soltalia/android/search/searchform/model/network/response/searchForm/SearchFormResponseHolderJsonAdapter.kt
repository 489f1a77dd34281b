package com.jalriza.soltalia.android.search.searchform.model.network.response.searchForm

import com.squareup.moshi.internal.Util as JsonUtil
import com.jalriza.soltalia.android.search.searchform.model.network.response.SearchFormResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * Generated code - do not edit.
 */
class SearchFormResponseHolderJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchFormResponseHolder>() {
    
    private val options: JsonReader.Options = JsonReader.Options
        .of("code", "message", "response")
    
    private val codeAdapter: JsonAdapter<Int?> = 
        moshi.adapter(Int::class.javaObjectType, emptySet(), "code")
    
    private val messageAdapter: JsonAdapter<String?> = 
        moshi.adapter(String::class.java, emptySet(), "message")
    
    private val responseAdapter: JsonAdapter<SearchFormResponse> = 
        moshi.adapter(SearchFormResponse::class.java, emptySet(), "response")
    
    @Volatile
    private var constructorRef: Constructor<SearchFormResponseHolder>? = null
    
    override fun toString() = "GeneratedJsonAdapter(SearchFormResponseHolder)"
    
    override fun fromJson(reader: JsonReader): SearchFormResponseHolder {
        reader.beginObject()
        
        var code: Int? = null
        var message: String? = null
        var response: SearchFormResponse? = null
        
        var mask0 = -1
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = codeAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                
                1 -> {
                    message = messageAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                
                2 -> {
                    response = responseAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("response", "response", reader)
                    
                }
                
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffc.toInt()) {
            return SearchFormResponseHolder(
                code = code,
                message = message,
                response = response ?: throw JsonUtil.missingProperty("response", "response", reader)
            )
        } else {
            val localConstructor = this.constructorRef ?:
                        SearchFormResponseHolder::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        String::class.java,
                        SearchFormResponse::class.java,
                        Int::class.javaPrimitiveType,
                        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                        }
            return localConstructor.newInstance(
                code,
                message,
                response ?: throw JsonUtil.missingProperty("response", "response", reader),
                mask0,
                null
            )
        }
    }
    
    override fun toJson(writer: JsonWriter, value: SearchFormResponseHolder?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value.code)
        
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        
        writer.name("response")
        responseAdapter.toJson(writer, value.response)
        
        writer.endObject()
    }
}
