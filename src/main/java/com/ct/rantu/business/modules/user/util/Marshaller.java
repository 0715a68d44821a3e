/*
 * Converts values both ways between a source type and a destination type.
 */
package com.ct.rantu.business.modules.user.util;

/**
 * 双向穿行返序列化
 */
public interface Marshaller<SRC, DST> {

    DST marshall(SRC src);

    SRC unmarshall(DST dst);
}
