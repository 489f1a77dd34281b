package com.talvilio.android.analytics;

import com.jalriza.EmptyModuleDataBinderMapper;

/** This module's generated mapper: none of its layouts are data-bound in this tree. */
public class DataBinderMapperImpl extends EmptyModuleDataBinderMapper {
}
