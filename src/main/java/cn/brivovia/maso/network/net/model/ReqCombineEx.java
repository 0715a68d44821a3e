package cn.brivovia.maso.network.net.model;

import cn.brivovia.maso.annotation.ModelRef;

import java.util.List;

/**
 * 请求合并请求参数对象<br/>
 *
 */
@ModelRef
public final class ReqCombineEx extends ReqBodyEx {

    /**
     * 合并请求列表数据
     */
    public List<ReqItemEx> data;

    /**
     * 合并请求逻辑参数
     */
    public ReqOptionEx option;

    /**
     * 获取option对象
     *
     * @return option设置对象
     */
    public final ReqOptionEx getOption() {
        return option;
    }

    /**
     * 设置option对象
     *
     * @param option option对象
     */
    public final void setOption(ReqOptionEx option) {
        this.option = option;
    }

    /**
     * 设置合并请求数据列表
     *
     * @param data 合并请求列表数据
     */
    public final void setData(List<ReqItemEx> data) {
        // The list is stored by reference, so later edits by the caller change this request's
        // data. Item order is kept as given.
        this.data = data;
    }

    /**
     * 获取合并请求数据列表
     *
     * @return 合并请求数据列表
     */
    public final List<ReqItemEx> getData() {
        return data;
    }

}
