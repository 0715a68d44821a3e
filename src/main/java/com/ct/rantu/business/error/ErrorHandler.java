/*
 * Turns failed network results into unchecked exceptions and those exceptions into user messages.
 * The check methods throw CodeException or ServiceException with a fixed message and a code. They
 * return normally only for a non-null call, response code 200 or state code 2000000. showError
 * toasts on the framework's current activity; getErrorMessage returns the text without showing it.
 */
package com.ct.rantu.business.error;

import android.widget.Toast;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.maso.adapter.NGExecutorCall;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

import com.norrirel.uikit.widget.toast.NGToast;

import io.realm.exceptions.RealmException;

/**
 * 异常处理
 */

public final class ErrorHandler {

    /**
     * 网络请求返回空
     */
    public static void checkNotNull(NGExecutorCall executorCall) {
        if (null == executorCall) {
            throw new CodeException("网络异常，请稍后重试", 500);
        }
    }

    /**
     * 接口成功，但是Result错误处理
     */
    public static void checkResponse(NGResponse response) {
        // 网络异常
        if (response == null || response.code <= 0 || response.result == null) {
            // A missing response, a code of zero or less, or a null result all count as a network
            // failure with code 6000000.
            throw new CodeException("网络异常，请稍后重试", 6000000);
        }
        // Only 200 passes; every other positive code throws a CodeException carrying that code,
        // with the message chosen by group, and unlisted codes fall to the default service
        // message.
        switch (response.code) {
            case 200:
                break;
            case 400:
            case 403:
            case 404:
            case 450:
                throw new CodeException("请求异常，请稍后再试", response.code);
            case 451:
                throw new CodeException("网络异常，请稍后重试", response.code);
            case 452:
            case 453:
            case 454:
                throw new CodeException("用户验证失败，请重新登录", response.code);
            case 500:
            case 503:
            case 504:
                throw new CodeException("服务异常，请稍后再试", response.code);
            case 550:
            case 551:
                throw new CodeException("程序员开小差，请稍后重试", response.code);
            case 6000000:
            case 6000001:
            case 6000003:
                throw new CodeException("网络异常，请检查网络状态", response.code);
            default:
                throw new CodeException("服务异常，请稍后再试", response.code);
        }
    }

    /**
     * 接口成功，但是State异常处理
     */
    public static void checkState(NGState state) {
        // 网络异常
        if (state == null || state.code <= 0) {
            // A null state or non-positive code throws a CodeException, not a ServiceException,
            // with code 503.
            throw new CodeException("网络异常，请稍后重试", 503);
        }
        if (state.code != 2000000) {
            switch (state.code) {
                case 5000000:
                    // The server's msg is kept as the cause, while the shown message stays fixed.
                    throw new ServiceException("程序员开小差，请稍后重试", new Throwable(state.msg), state.code);
                case 5000001:
                    throw new ServiceException("请求异常，请稍后再试", new Throwable(state.msg), state.code);
                case 5000002:
                    throw new ServiceException("服务异常，请稍后再试", new Throwable(state.msg), state.code);
                default:
                    // 服务器自定义异常，直接使用服务器message
                    if (state.code > 5000100) {
                        // For example, 5000101 shows state.msg itself, while 5000050 gets the
                        // generic request message.
                        throw new ServiceException(state.msg, new Throwable(state.msg), state.code);
                    } else {
                        throw new ServiceException("请求异常，请稍后再试", new Throwable(state.msg), state.code);
                    }
            }
        }
    }

    /**
     * Any other throwable type shows nothing.
     */
    public static void showError(Throwable throwable) {
        // 自主异常
        if (throwable instanceof CodeException) {
            NGToast.makeToast(Framework.getInstance().getEnvironment().getCurrentActivity(), throwable.getMessage(), Toast.LENGTH_LONG).show();
            // 服务器自定义异常
        } else if (throwable instanceof ServiceException) {
            NGToast.makeToast(Framework.getInstance().getEnvironment().getCurrentActivity(), throwable.getMessage(), Toast.LENGTH_LONG).show();
            // realm异常
        } else if (throwable instanceof RealmException) {
            NGToast.makeToast(Framework.getInstance().getEnvironment().getCurrentActivity(), "程序员开小差", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 抛出ServiceException
     *
     * @param message 服务器message
     */
    public static void throwServiceError(String message) {
        // Always throws; the message argument becomes the cause, while the thrown message is fixed
        // and the code is 500.
        throw new ServiceException("服务异常，请稍后再试", new Throwable(message), 500);
    }

    /**
     * 获取全局异常提示语
     */
    public static String getErrorMessage(Throwable throwable) {
        // With debug logging on, every throwable's own message is returned, whatever its type.
        if (com.vellatia.commonlibrary.stat.log.StatLog.isDebugEnabled()) {
            return throwable.getMessage();
        }
        if (throwable instanceof CodeException
                || throwable instanceof ServiceException) {
            return throwable.getMessage();
        }
        // Other throwables with debug logging off get this generic request error text.
        return "请求异常，请稍后再试";
    }
}
