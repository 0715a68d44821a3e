/*
 * flatMap step turning a VerifyResult into a one-item Observable of its isSuccess flag.
 */
package com.ct.rantu.business.modules.realname;

import rx.Observable;
import rx.functions.Func1;

final class VerifyResultMapper implements Func1 {
    @Override
    public final Object call(Object o) {
        return Observable.just(((VerifyResult) o).isSuccess);
    }
}
