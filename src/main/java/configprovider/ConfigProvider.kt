package configprovider

import android.content.Context

/** Hands FeatureConfig the context whose remote config preferences it reads. */
class ConfigProvider(val context: Context)
