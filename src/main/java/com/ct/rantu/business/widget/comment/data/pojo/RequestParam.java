package com.ct.rantu.business.widget.comment.data.pojo;

/**
 * 功能：请求参数，下拉刷新、加载更多
 */

public interface RequestParam {
}
