/*
 * First step after the network call: it unwraps a ListModulesResponse into its item list while
 * writing hasMore and lastRecordId to the model. A negative nextPage means no further page, so -1
 * gives false, while 0 or above gives true.
 */
package com.ct.rantu.business.homepage.index.list;

import com.ct.rantu.business.homepage.index.model.api.noah_server.home.ListModulesResponse;

import rx.functions.Func1;

final class ListResponseUnpacker implements Func1 {
    final IndexListModel model;

    ListResponseUnpacker(IndexListModel indexListModel) {
        model = indexListModel;
    }

    @Override
    public final Object call(Object o) {
        ListModulesResponse response = (ListModulesResponse) o;
        model.hasMore = response.result.data.page.nextPage >= 0;
        model.lastRecordId = response.result.data.lastRecordId;
        return response.result.data.items;
    }
}
