/*
 * Reports a fragment load: the loaded BaseFragment on success, nothing on failure.
 */
package cn.brivovia.genericframework.basic;

import cn.brivovia.genericframework.ui.BaseFragment;

public interface ILoadFragmentListener {
    void onSucess(BaseFragment fragment);

    void onFailed();
}
