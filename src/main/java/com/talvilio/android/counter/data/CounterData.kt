package com.talvilio.android.counter.data

/**
 * Tracker handed to CounterRepository; it keeps no state of its own.
 */
class CounterData
