/*
 * Empty marker interface that declares no methods or constants.
 */
package com.ct.rantu.business.homepage.index.model.pojo;

public interface IndexLoadMoreType {
}
